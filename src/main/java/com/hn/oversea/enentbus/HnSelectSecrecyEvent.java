package com.hn.oversea.enentbus;

/**
 * <p><b>Package</b> com.hn.oversea.enentbus </p>
 * <p><b>Project</b> HnOverSea </p>
 * <p><b>Classname</b> HnSelectSecrecyEvent </p>
 */
public class HnSelectSecrecyEvent {
    /**
     * Keeps the city text exactly as passed; the field stays public.
     */
    public HnSelectSecrecyEvent(String city){
        this.city = city;
    }

    public String city;

    public String getCity() {
        return city;
    }
}
