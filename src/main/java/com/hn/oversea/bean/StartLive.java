/*
 * Holds the start-of-live reply: notify text, an upload URL, a notice, a price string and the
 * anchor object. Every field is a String or AnthorBean, both serializable, so the whole object can
 * be written as an extra.
 */
package com.hn.oversea.bean;

import java.io.Serializable;

/**
 * startLive / changePriLive d. Travels as a Serializable extra. The key "anthor" is spelled so.
 */
public class StartLive implements Serializable {

    private String notify;
    private String up_url;
    private String live_notice;
    private String laba_price;
    private AnthorBean anthor;

    public String getNotify() {
        return notify;
    }

    public String getUp_url() {
        return up_url;
    }

    public String getLive_notice() {
        return live_notice;
    }

    public String getLaba_price() {
        return laba_price;
    }

    public AnthorBean getAnthor() {
        return anthor;
    }

    /**
     * Must stay Serializable: a non-serializable field type would make writing StartLive throw
     * NotSerializableException.
     */
    public static class AnthorBean implements Serializable {

        private String id;
        private String live_type;
        private String nick;
        private String avatar;
        /**
         * A String here, while HnUserInfo keeps anchor_coin as an int.
         */
        private String anchor_coin;

        public String getId() {
            return id;
        }

        public String getLive_type() {
            return live_type;
        }

        public String getNick() {
            return nick;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getAnchor_coin() {
            return anchor_coin;
        }
    }
}
