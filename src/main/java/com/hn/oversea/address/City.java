/*
 * Holds one city's name and its counties. The county list starts empty and is filled through
 * getCounties, which hands out the live list.
 */
package com.hn.oversea.address;

import java.util.ArrayList;
import java.util.List;

/**
 * A city of the address picker with its counties.
 */
public class City {
    private String region_name;
    private final List<County> counties = new ArrayList<>();

    public String getRegion_name() {
        return region_name;
    }

    public void setRegion_name(String region_name) {
        this.region_name = region_name;
    }

    public List<County> getCounties() {
        return counties;
    }
}
