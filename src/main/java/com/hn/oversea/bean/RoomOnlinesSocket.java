/*
 * Reads a viewer update as a count string and a list of viewers, each with a numeric uid and an
 * avatar.
 */
package com.hn.oversea.bean;

import java.util.List;

/**
 * Socket "roomonlines": the viewer count and the viewers shown in the header.
 */
public class RoomOnlinesSocket {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String count;
        private List<OnlinesBean> onlines;

        public String getCount() {
            return count;
        }

        public List<OnlinesBean> getOnlines() {
            return onlines;
        }

        public static class OnlinesBean {

            /**
             * A long, while other beans carry user ids as strings; matching against them needs a
             * conversion such as String.valueOf(uid).
             */
            private long uid;
            private String avatar;

            public long getUid() {
                return uid;
            }

            public String getAvatar() {
                return avatar;
            }
        }
    }
}
