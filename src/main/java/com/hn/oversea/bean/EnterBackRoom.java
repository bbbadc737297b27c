/*
 * Serializable data holder that pairs a nested AnchorBean with the coin, is_free, ticket_price,
 * watch_num, has_follow and recordurl fields. Each getter and setter only stores and returns its
 * value, with no checks or conversion.
 */
package com.hn.oversea.bean;

import java.io.Serializable;

public class EnterBackRoom implements Serializable {

    /**
     * Java serialization writes this field too, which is why AnchorBean implements Serializable. A
     * non-serializable value here would make writing an EnterBackRoom throw
     * NotSerializableException.
     */
    private AnchorBean anchor;
    /**
     * coin, ticket_price and watch_num are Strings that are not parsed here, and they stay null
     * until set.
     */
    private String coin;
    /**
     * Booleans default to false, so an is_free or has_follow that was never set reads as false.
     */
    private boolean is_free;
    private String ticket_price;
    private String watch_num;
    private boolean has_follow;

    public String getRecordurl() {
        return recordurl;
    }

    public void setRecordurl(String recordurl) {
        this.recordurl = recordurl;
    }

    private String recordurl;

    public AnchorBean getAnchor() {
        return anchor;
    }

    public void setAnchor(AnchorBean anchor) {
        this.anchor = anchor;
    }

    public String getCoin() {
        return coin;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }

    public boolean isIs_free() {
        return is_free;
    }

    public void setIs_free(boolean is_free) {
        this.is_free = is_free;
    }

    public String getTicket_price() {
        return ticket_price;
    }

    public void setTicket_price(String ticket_price) {
        this.ticket_price = ticket_price;
    }

    public String getWatch_num() {
        return watch_num;
    }

    public void setWatch_num(String watch_num) {
        this.watch_num = watch_num;
    }

    public boolean isHas_follow() {
        return has_follow;
    }

    public void setHas_follow(boolean has_follow) {
        this.has_follow = has_follow;
    }

    /**
     * Static nested class, so it can be created and serialized without an EnterBackRoom instance.
     * All six of its fields are Strings that stay null until set.
     */
    public static class AnchorBean implements Serializable{

        private String id;
        private String nick;
        private String sex;
        private String avatar;
        private String richlvl;
        private String logintype;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getNick() {
            return nick;
        }

        public void setNick(String nick) {
            this.nick = nick;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getRichlvl() {
            return richlvl;
        }

        public void setRichlvl(String richlvl) {
            this.richlvl = richlvl;
        }

        public String getLogintype() {
            return logintype;
        }

        public void setLogintype(String logintype) {
            this.logintype = logintype;
        }
    }
}
