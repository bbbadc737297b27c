/*
 * Serializable aggregate for a room. It holds nested Anchor, ShareInfo, EnterRoomRoomInfo and
 * EnterRoomUser objects beside top-level String fields and an int is_need_auth, all reached
 * through plain getters and setters.
 */
package com.hn.oversea.bean;

import java.io.Serializable;

public class RoomInfo implements Serializable {

    /**
     * Java serialization writes these four nested objects too, so each non-null one must be
     * Serializable or writing a RoomInfo throws NotSerializableException. EnterRoomRoomInfo and
     * EnterRoomUser both implement it.
     */
    private Anchor anchor;
    private ShareInfo share;
    private EnterRoomRoomInfo room;
    private EnterRoomUser user;
    private String nick;
    private String coin;
    private String id;
    private String avatar;
    /**
     * is_need_auth is an int, not a boolean, and reads 0 when unset; nothing here limits it to
     * particular values.
     */
    private int is_need_auth;
    /**
     * This live_price and room's live_price are separate fields, so setting one does not change
     * the other.
     */
    private String live_price;

    public String getLive_type_name() {
        return live_type_name;
    }

    public void setLive_type_name(String live_type_name) {
        this.live_type_name = live_type_name;
    }

    private String live_type_name;

    public Anchor getAnchor() {
        return anchor;
    }

    public void setAnchor(Anchor anchor) {
        this.anchor = anchor;
    }

    public ShareInfo getShare() {
        return share;
    }

    public void setShare(ShareInfo share) {
        this.share = share;
    }

    public EnterRoomRoomInfo getRoom() {
        return room;
    }

    public void setRoom(EnterRoomRoomInfo room) {
        this.room = room;
    }

    public EnterRoomUser getUser() {
        return user;
    }

    public void setUser(EnterRoomUser user) {
        this.user = user;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getCoin() {
        return coin;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getIs_need_auth() {
        return is_need_auth;
    }

    public void setIs_need_auth(int is_need_auth) {
        this.is_need_auth = is_need_auth;
    }

    public String getLive_price() {
        return live_price;
    }

    public void setLive_price(String live_price) {
        this.live_price = live_price;
    }
}
