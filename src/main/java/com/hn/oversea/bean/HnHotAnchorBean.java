/*
 * Read-only holder for one page of live rooms: a page number and ItemsBean entries with the room
 * id, host avatar and nick, and the live fields, all as strings. Fields lack setters, so they are
 * filled reflectively, and absent keys give null, or 0 for page. HnNewAnchorBean extends this
 * class for the same shape.
 */
package com.hn.oversea.bean;

import java.util.List;

/**
 * getHotAnchors d: a page of live rooms; an item id is the room id for enterroom.
 */
public class HnHotAnchorBean {

    private int page;
    private List<ItemsBean> items;

    public int getPage() {
        return page;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public static class ItemsBean {

        private String id;
        private String avatar;
        private String nick;
        private String livelogo;
        private String livetitle;
        private String live_device;
        /**
         * The online count is a string, so it must be parsed before any arithmetic or sorting by
         * audience size.
         */
        private String liveonlines;
        private String liveaddr;

        public String getId() {
            return id;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getNick() {
            return nick;
        }

        public String getLivelogo() {
            return livelogo;
        }

        public String getLivetitle() {
            return livetitle;
        }

        public String getLive_device() {
            return live_device;
        }

        public String getLiveonlines() {
            return liveonlines;
        }

        public String getLiveaddr() {
            return liveaddr;
        }
    }
}
