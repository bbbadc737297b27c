/*
 * Holds the end-of-show summary: duration split into hour, minute and second strings, avatar,
 * watch count, coin total, share title and a log id.
 */
package com.hn.oversea.bean;

import java.io.Serializable;

/**
 * stopLive d: the anchor's end-of-show summary. Travels as a Serializable extra.
 */
public class StopLive implements Serializable {

    /**
     * Both nested types implement Serializable; without that, serializing StopLive would throw
     * NotSerializableException. No serialVersionUID is declared, so the runtime derives one from
     * the class shape and a change to the fields can break reading older serialized copies.
     */
    private DurationBean duration;
    private String avatar;
    private String watch_num;
    private String coin;
    private ShareBean share;
    private String log_id;

    public DurationBean getDuration() {
        return duration;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getWatch_num() {
        return watch_num;
    }

    public String getCoin() {
        return coin;
    }

    public ShareBean getShare() {
        return share;
    }

    public String getLog_id() {
        return log_id;
    }

    public static class DurationBean implements Serializable {

        private String hour;
        private String min;
        private String sec;

        public String getHour() {
            return hour;
        }

        public String getMin() {
            return min;
        }

        public String getSec() {
            return sec;
        }
    }

    public static class ShareBean implements Serializable {

        private String title;

        public String getTitle() {
            return title;
        }
    }
}
