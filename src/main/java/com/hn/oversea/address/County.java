package com.hn.oversea.address;

/**
 * A county (district) of the address picker.
 */
public class County {
    private String region_name;

    public String getRegion_name() {
        return region_name;
    }

    public void setRegion_name(String region_name) {
        this.region_name = region_name;
    }
}
