/*
 * Carries one page of a conversation: paging numbers plus an ArrayList of messages, each with its
 * text, sender id, sender avatar and time as strings.
 */
package com.hn.oversea.bean;

import java.util.ArrayList;

/**
 * getSessionMsgs d: a page of one conversation, newest first. page == next means no more.
 */
public class PrivateLetterDetail {

    private int page;
    /**
     * Ints default to 0, so a payload missing both page and next leaves them equal, which the page
     * == next rule reads as no more pages.
     */
    private int next;
    private ArrayList<ItemsBean> items;

    public int getPage() {
        return page;
    }

    public int getNext() {
        return next;
    }

    public ArrayList<ItemsBean> getItems() {
        return items;
    }

    public static class ItemsBean {

        private String content;
        private String fuser_id;
        private String fuser_avatar;
        private String ctime;

        public String getContent() {
            return content;
        }

        public String getFuser_id() {
            return fuser_id;
        }

        public String getFuser_avatar() {
            return fuser_avatar;
        }

        public String getCtime() {
            return ctime;
        }
    }
}
