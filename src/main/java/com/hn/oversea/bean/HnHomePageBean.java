/*
 * Read-only holder for one page of a user's replays: a page number, then items that each pair an
 * avatar with a PlayBackBean. There are no setters, so the fields are filled reflectively, for
 * example by JSON mapping. A missing key leaves null, or 0 for page.
 */
package com.hn.oversea.bean;

import java.util.List;

/**
 * getUserPlayBackList d: a page of one user's replays.
 */
public class HnHomePageBean {

    private int page;
    private List<ItemsBean> items;

    public int getPage() {
        return page;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public static class ItemsBean {

        private String avatar;
        private PlayBackBean playBack;

        public String getAvatar() {
            return avatar;
        }

        public PlayBackBean getPlayBack() {
            return playBack;
        }

        public static class PlayBackBean {

            private String id;
            /**
             * Every PlayBackBean value, including the watch count and the start and end times, is
             * kept as a string. Callers must parse watch_num or the times before doing arithmetic
             * or comparisons.
             */
            private String view_limit;
            private String livetitle;
            private String watch_num;
            private String start_time;
            private String end_time;

            public String getId() {
                return id;
            }

            public String getView_limit() {
                return view_limit;
            }

            public String getLivetitle() {
                return livetitle;
            }

            public String getWatch_num() {
                return watch_num;
            }

            public String getStart_time() {
                return start_time;
            }

            public String getEnd_time() {
                return end_time;
            }
        }
    }
}
