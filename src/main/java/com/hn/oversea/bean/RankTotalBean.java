/*
 * Holds one ranked contributor with id, avatar, nick, sex, level and contributed value as strings,
 * plus a follow flag.
 */
package com.hn.oversea.bean;

/**
 * getFansRank / getRankTotal item: one contributor.
 */
public class RankTotalBean {

    private String uid;
    private String avatar;
    private String nick;
    private String sex;
    private String value;
    private String richlvl;
    private boolean has_follow;

    public String getUid() {
        return uid;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNick() {
        return nick;
    }

    public String getSex() {
        return sex;
    }

    public String getValue() {
        return value;
    }

    public String getRichlvl() {
        return richlvl;
    }

    public boolean getHas_follow() {
        return has_follow;
    }

    /**
     * The only setter, so the follow flag alone can change on a held row after loading; its getter
     * keeps the get prefix although the field is boolean.
     */
    public void setHas_follow(boolean has_follow) {
        this.has_follow = has_follow;
    }
}
