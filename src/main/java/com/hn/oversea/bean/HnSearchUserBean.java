/*
 * Wraps one page of user search hits. Each ItemsBean is read-only except the follow flag, which
 * has a setter and so can be changed on the held object after loading.
 */
package com.hn.oversea.bean;

import java.util.List;

/**
 * searchUsers d.
 */
public class HnSearchUserBean {

    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public static class ItemsBean {

        /**
         * A primitive boolean, so it is false unless set; its getter takes the is prefix, giving
         * the name isIs_follow.
         */
        private boolean is_follow;
        private String id;
        private String avatar;
        private String nick;
        private String sex;
        private String richlvl;
        private String intro;
        private String followers;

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

        public String getIntro() {
            return intro;
        }

        public String getFollowers() {
            return followers;
        }

        public boolean isIs_follow() {
            return is_follow;
        }

        public void setIs_follow(boolean is_follow) {
            this.is_follow = is_follow;
        }
    }
}
