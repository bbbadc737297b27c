/*
 * Serializable holder of the room fields nested in RoomInfo: seven String values and two int
 * values, each only stored and returned through its getter and setter.
 */
package com.hn.oversea.bean;

import java.io.Serializable;

/**
 * RoomInfo keeps an instance of this class in its room field, so without Serializable, serializing
 * a RoomInfo whose room is set would throw NotSerializableException.
 */
public class EnterRoomRoomInfo implements Serializable {

    private String notify;
    private String live;
    private String live_device;
    private String pri_live_price;
    /**
     * laba_price and free_watch_time are ints, so unset values read as 0 rather than null, unlike
     * the String fields.
     */
    private int laba_price;
    private String live_notice;
    private int free_watch_time;
    private String live_type;
    /**
     * RoomInfo has its own live_price as well; the two fields are separate and nothing here keeps
     * them equal.
     */
    private String live_price;

    public String getNotify() {
        return notify;
    }

    public void setNotify(String notify) {
        this.notify = notify;
    }

    public String getLive() {
        return live;
    }

    public void setLive(String live) {
        this.live = live;
    }

    public String getLive_device() {
        return live_device;
    }

    public void setLive_device(String live_device) {
        this.live_device = live_device;
    }

    public String getPri_live_price() {
        return pri_live_price;
    }

    public void setPri_live_price(String pri_live_price) {
        this.pri_live_price = pri_live_price;
    }

    public int getLaba_price() {
        return laba_price;
    }

    public void setLaba_price(int laba_price) {
        this.laba_price = laba_price;
    }

    public String getLive_notice() {
        return live_notice;
    }

    public void setLive_notice(String live_notice) {
        this.live_notice = live_notice;
    }

    public int getFree_watch_time() {
        return free_watch_time;
    }

    public void setFree_watch_time(int free_watch_time) {
        this.free_watch_time = free_watch_time;
    }

    public String getLive_type() {
        return live_type;
    }

    public void setLive_type(String live_type) {
        this.live_type = live_type;
    }

    public String getLive_price() {
        return live_price;
    }

    public void setLive_price(String live_price) {
        this.live_price = live_price;
    }
}
