/*
 * Serializable holder of the user fields nested in RoomInfo; its getters and setters only store
 * and return values, with no checks.
 */
package com.hn.oversea.bean;

import java.io.Serializable;

/**
 * RoomInfo holds this type in its user field, so it must stay Serializable for a RoomInfo that
 * holds one to serialize.
 */
public class EnterRoomUser implements Serializable {

    /**
     * user_consume_coin is an int while coin is a String; the two are independent and nothing
     * converts between them.
     */
    private int user_consume_coin;
    /**
     * When unset, followed reads false and the int fields read 0.
     */
    private boolean followed;
    private String ownerid;
    private String coin;
    private String richlvl;
    private String avatar;
    private int flower;
    private String logintype;

    public boolean isFollowed() {
        return followed;
    }

    public void setFollowed(boolean followed) {
        this.followed = followed;
    }

    public String getOwnerid() {
        return ownerid;
    }

    public void setOwnerid(String ownerid) {
        this.ownerid = ownerid;
    }

    public String getRichlvl() {
        return richlvl;
    }

    public void setRichlvl(String richlvl) {
        this.richlvl = richlvl;
    }

    public String getCoin() {
        return coin;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getFlower() {
        return flower;
    }

    public void setFlower(int flower) {
        this.flower = flower;
    }

    public String getLogintype() {
        return logintype;
    }

    public void setLogintype(String logintype) {
        this.logintype = logintype;
    }

    public int getUser_consume_coin() {
        return user_consume_coin;
    }

    public void setUser_consume_coin(int user_consume_coin) {
        this.user_consume_coin = user_consume_coin;
    }
}
