package com.hn.oversea.bean;

import java.io.Serializable;

/**
 * enterroom d.anchor. Serializable because RoomInfo travels as an extra. The key is spelled "avator".
 */
public class Anchor implements Serializable {

    private String id;
    private String nick;
    private String avator;
    private String coin;
    private DurationBean duration;

    public String getId() {
        return id;
    }

    public String getNick() {
        return nick;
    }

    public String getAvator() {
        return avator;
    }

    public String getCoin() {
        return coin;
    }

    public DurationBean getDuration() {
        return duration;
    }

    /**
     * Only tested for null: present means the anchor is live.
     */
    public static class DurationBean implements Serializable {
    }
}
