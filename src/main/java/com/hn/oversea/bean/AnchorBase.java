package com.hn.oversea.bean;

/**
 * getRoomBaseInfo d.
 */
public class AnchorBase {

    private String live_type_name;
    private String avatar;
    private String nick;
    private String live_price;
    private String coin;
    private int is_need_auth;

    public String getLive_type_name() {
        return live_type_name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNick() {
        return nick;
    }

    public String getLive_price() {
        return live_price;
    }

    public String getCoin() {
        return coin;
    }

    public int getIs_need_auth() {
        return is_need_auth;
    }
}
