/*
 * Immutable EventBus message that carries the three names picked in an address selection: a
 * province, a city and an area.
 */
package com.hn.oversea.enentbus;

/**
 * Posted when a province / city / area has been picked.
 */
public class HnSelectAddEvent {
    private final String province;
    private final String city;
    private final String area;

    public HnSelectAddEvent(String province, String city, String area) {
        this.province = province;
        this.city = city;
        this.area = area;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getArea() {
        return area;
    }
}
