/*
 * Holds one replay entry as plain strings: who broadcast it, its title, cover, place, view count
 * and access flag. Values are only read back through getters; nothing here converts or checks
 * them.
 */
package com.hn.oversea.bean;

/**
 * getHomePlayBackList item. view_limit: "1" paid, "2" free.
 */
public class HnHotBackLiveBean {

    private String id;
    private String uid;
    private String avatar;
    private String nick;
    private String watch_num;
    private String addr;
    private String livetitle;
    private String livelogo;
    /**
     * A String, so test it with "1".equals(view_limit); == would compare references, not text.
     */
    private String view_limit;

    public String getId() {
        return id;
    }

    public String getUid() {
        return uid;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNick() {
        return nick;
    }

    public String getWatch_num() {
        return watch_num;
    }

    public String getAddr() {
        return addr;
    }

    public String getLivetitle() {
        return livetitle;
    }

    public String getLivelogo() {
        return livelogo;
    }

    public String getView_limit() {
        return view_limit;
    }
}
