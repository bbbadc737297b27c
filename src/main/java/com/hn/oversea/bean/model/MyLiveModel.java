/*
 * Holds a page of past lives. LiveModels carries a total and a list of items. Each item pairs two
 * fee bounds with one PlayBackBean, which holds the replay's id, logo, title, watch count,
 * duration, start time and view limit. Every value is a String, so counts, times and fees must be
 * parsed by whoever reads them.
 */
package com.hn.oversea.bean.model;

import com.hn.library.http.BaseResponseModel;

import java.util.List;

public class MyLiveModel extends BaseResponseModel {
    private LiveModels d;

    public LiveModels getD() {
        return d;
    }

    public void setD(LiveModels d) {
        this.d = d;
    }

    public static class LiveModels {
        private String total;
        private List<ItemsBean> items;

        public String getTotal() {
            return total;
        }

        public List<ItemsBean> getItems() {
            return items;
        }

        public static class ItemsBean {
            /**
             * These two fee bounds are public fields read directly, with no getters, and they sit
             * on the item beside playBack rather than inside it.
             */
            public String playback_min_fee;
            public String playback_max_fee;
            /**
             * Holds the replay itself; a reader goes item.getPlayBack() to reach every replay
             * field.
             */
            private PlayBackBean playBack;

            public PlayBackBean getPlayBack() {
                return playBack;
            }

            public static class PlayBackBean {
                private String id;
                private String livelogo;
                private String livetitle;
                private String watch_num;
                private String duration;
                private String start_time;
                /**
                 * "0" private, "1" paid, "2" public.
                 */
                private String view_limit;

                public String getId() {
                    return id;
                }

                public String getLivelogo() {
                    return livelogo;
                }

                public String getLivetitle() {
                    return livetitle;
                }

                public String getWatch_num() {
                    return watch_num;
                }

                public String getDuration() {
                    return duration;
                }

                public String getStart_time() {
                    return start_time;
                }

                public String getView_limit() {
                    return view_limit;
                }

                /**
                 * This is the only setter in the nested beans, so view_limit is the one replay
                 * value a caller can change in place after loading, e.g. set to "1" when a replay
                 * is made paid.
                 */
                public void setView_limit(String view_limit) {
                    this.view_limit = view_limit;
                }
            }
        }
    }
}
