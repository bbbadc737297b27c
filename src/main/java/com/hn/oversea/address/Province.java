package com.hn.oversea.address;

import java.util.ArrayList;
import java.util.List;

/**
 * A province of the address picker with its cities.
 */
public class Province {
    private String region_name;
    private final List<City> cities = new ArrayList<>();

    public String getRegion_name() {
        return region_name;
    }

    public void setRegion_name(String region_name) {
        this.region_name = region_name;
    }

    public List<City> getCities() {
        return cities;
    }
}
