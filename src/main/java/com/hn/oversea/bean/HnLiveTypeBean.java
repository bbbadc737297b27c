package com.hn.oversea.bean;

/**
 * getLiveType item: an anchor category.
 */
public class HnLiveTypeBean {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
