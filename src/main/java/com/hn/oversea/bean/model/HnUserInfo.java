/*
 * Holds the signed-in user's profile as strings and ints, and is Serializable so it can be passed
 * or stored as a whole. Nick, intro, phone, email and language have setters and can be updated in
 * place; every other field stays as received.
 */
package com.hn.oversea.bean.model;

import java.io.Serializable;

/**
 * The signed-in user's own profile, from login and getProfile.
 */
public class HnUserInfo implements Serializable {
    /**
     * No serialVersionUID is declared, so adding or removing a field changes the derived id and
     * older serialized copies fail with InvalidClassException.
     */
    private String id;
    /**
     * "user" or "anchor".
     */
    private String user_type;
    /**
     * 1 when the user is an anchor.
     */
    private int is_anchor;
    private String username;
    private String nick;
    private String intro;
    private String avatar;
    private String addr;
    private String sex;
    private String viplvl;
    private String followings;
    private String followers;
    /**
     * coin is a string while anchor_coin and dot are ints that read 0 when never set.
     */
    private String coin;
    private int anchor_coin;
    private int dot;
    private String phone;
    private String email;
    /**
     * 1 when private messages are refused.
     */
    private int rejectmsg;
    /**
     * "zh-CN" or "es".
     */
    private String language;

    public String getId() {
        return id;
    }

    public String getUser_type() {
        return user_type;
    }

    public int getIs_anchor() {
        return is_anchor;
    }

    public String getUsername() {
        return username;
    }

    public String getNick() {
        return nick;
    }

    /**
     * Only this object changes; a copy serialized earlier keeps the old value.
     */
    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getAddr() {
        return addr;
    }

    public String getSex() {
        return sex;
    }

    public String getViplvl() {
        return viplvl;
    }

    public String getFollowings() {
        return followings;
    }

    public String getFollowers() {
        return followers;
    }

    public String getCoin() {
        return coin;
    }

    public int getAnchor_coin() {
        return anchor_coin;
    }

    public int getDot() {
        return dot;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public int getRejectmsg() {
        return rejectmsg;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }
}
