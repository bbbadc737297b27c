package com.hn.oversea.gift;

import java.io.Serializable;

/**
 * One gift of the getGifts catalogue. consume is the price in coins; bag marks an item from the
 * user's bag. icon is a path under the upload server.
 */
public class Gift implements Serializable {

    private String id;
    private String name;
    private String icon;
    private String consume;
    private boolean bag;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getConsume() {
        return consume;
    }

    public boolean isBag() {
        return bag;
    }
}
