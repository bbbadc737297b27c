/*
 * Carries one page of the conversation list: page, page total, next page, an applicant count and
 * the rows, where each row holds the other party's id, nick, avatar, level and sex plus the latest
 * text, unread count and time.
 */
package com.hn.oversea.bean;

import java.util.List;

/**
 * getSessions d: a page of conversations. page == pagetotal means the last page; apply_total
 * counts private-live applicants.
 */
public class PrivateLetterList {

    private int page;
    /**
     * Example: page 2 with pagetotal 3 means more follow; page 3 with pagetotal 3 is the last.
     * Both default to 0, so a missing pair also compares equal.
     */
    private int pagetotal;
    private int next;
    private int apply_total;
    private List<ItemsBean> items;

    public int getPage() {
        return page;
    }

    public int getPagetotal() {
        return pagetotal;
    }

    public int getNext() {
        return next;
    }

    public int getApply_total() {
        return apply_total;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public static class ItemsBean {

        private String friend;
        private String friend_nick;
        private String friend_avatar;
        private String friend_richlvl;
        private String friend_sex;
        private String latest;
        /**
         * The unread count is a string; parse it before adding counts together.
         */
        private String unread;
        private String ctime;

        public String getFriend() {
            return friend;
        }

        public String getFriend_nick() {
            return friend_nick;
        }

        public String getFriend_avatar() {
            return friend_avatar;
        }

        public String getFriend_richlvl() {
            return friend_richlvl;
        }

        public String getFriend_sex() {
            return friend_sex;
        }

        public String getLatest() {
            return latest;
        }

        public String getUnread() {
            return unread;
        }

        public String getCtime() {
            return ctime;
        }
    }
}
