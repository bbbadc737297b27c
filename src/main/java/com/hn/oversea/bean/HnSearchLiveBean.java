/*
 * Wraps one page of live-room search hits; each ItemsBean carries the room's id, cover, title,
 * category name, viewer count and praise count, all as strings.
 */
package com.hn.oversea.bean;

import java.util.List;

/**
 * searchAnchors d.
 */
public class HnSearchLiveBean {

    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public static class ItemsBean {

        private String id;
        private String avatar;
        private String livetitle;
        private String live_type_name;
        /**
         * Counts arrive as strings here; arithmetic needs Integer.parseInt, which throws
         * NumberFormatException on non-numeric text.
         */
        private String liveonlines;
        private String praise;

        public String getId() {
            return id;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getLivetitle() {
            return livetitle;
        }

        public String getLive_type_name() {
            return live_type_name;
        }

        public String getLiveonlines() {
            return liveonlines;
        }

        public String getPraise() {
            return praise;
        }
    }
}
