/*
 * Holds another user's profile card: identity, counters and live state as strings, the anchor coin
 * as an int, and four booleans describing the relation to the viewer. Only followed and
 * inblacklist have setters, so after loading just those two can change on the held object; the
 * rest stay as received.
 */
package com.hn.oversea.bean;

/**
 * getUserInfo d: another user's card as seen by the caller.
 */
public class HnUserInfoBean {

    private String id;
    private String avatar;
    private String nick;
    private String sex;
    private String richlvl;
    private String addr;
    private String intro;
    private String anchorexp;
    private String followings;
    private String followers;
    private String livestatus;
    private String livename;
    /**
     * The only numeric field; unlike the string counters it reads 0 when never set, not null.
     */
    private int anchor_coin;
    private boolean followed;
    private boolean inblacklist;
    private boolean isself;
    private boolean has_mute;

    public String getId() {
        return id;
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

    public String getRichlvl() {
        return richlvl;
    }

    public String getAddr() {
        return addr;
    }

    public String getIntro() {
        return intro;
    }

    public String getAnchorexp() {
        return anchorexp;
    }

    public String getFollowings() {
        return followings;
    }

    public String getFollowers() {
        return followers;
    }

    public String getLivestatus() {
        return livestatus;
    }

    public String getLivename() {
        return livename;
    }

    public int getAnchor_coin() {
        return anchor_coin;
    }

    public boolean isFollowed() {
        return followed;
    }

    /**
     * Changes the local copy only; nothing in this class sends the change anywhere.
     */
    public void setFollowed(boolean followed) {
        this.followed = followed;
    }

    public boolean isInblacklist() {
        return inblacklist;
    }

    public void setInblacklist(boolean inblacklist) {
        this.inblacklist = inblacklist;
    }

    public boolean isIsself() {
        return isself;
    }

    public boolean isHas_mute() {
        return has_mute;
    }
}
