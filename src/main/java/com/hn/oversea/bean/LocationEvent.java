package com.hn.oversea.bean;

/**
 * EventBus message about the device location: "LOCATION" asks for a fix, "location_success" /
 * "location_fail" answer it.
 */
public class LocationEvent {

    private String type;
    private int code;
    private Object data;

    public LocationEvent(String type, int code, Object data) {
        this.type = type;
        this.code = code;
        this.data = data;
    }

    public String getType() {
        return type;
    }
}
