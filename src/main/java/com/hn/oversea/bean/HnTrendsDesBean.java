/*
 * Models one comment under a trend as an outer row (author avatar, author nick, parent nick) plus
 * a nested TopicReplyBean with the reply's ids, text and time. Unlike most beans here, every outer
 * field has a setter, so a row can be built or edited in code as well as read from a response.
 */
package com.hn.oversea.bean;

/**
 * replyList item: a comment on a trend. topicReply.parent_id "0" marks a top-level comment.
 */
public class HnTrendsDesBean {

    private String avatar;
    private String user_nick;
    private String parent_nick;
    /**
     * Null until assigned; getTopicReply().getParent_id() would then throw NullPointerException,
     * so set it before any code reads the nested fields.
     */
    private TopicReplyBean topicReply;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getUser_nick() {
        return user_nick;
    }

    public void setUser_nick(String user_nick) {
        this.user_nick = user_nick;
    }

    public String getParent_nick() {
        return parent_nick;
    }

    public void setParent_nick(String parent_nick) {
        this.parent_nick = parent_nick;
    }

    public TopicReplyBean getTopicReply() {
        return topicReply;
    }

    public void setTopicReply(TopicReplyBean topicReply) {
        this.topicReply = topicReply;
    }

    /**
     * Ids and add_time are strings, so numeric ordering or arithmetic on them needs parsing first.
     */
    public static class TopicReplyBean {

        private String reply_id;
        private String topic_id;
        /**
         * A string, so the top-level check is "0".equals(getParent_id()) rather than ==.
         */
        private String parent_id;
        private String user_id;
        private String reply_content;
        private String add_time;
        private String is_read;

        public void setReply_id(String reply_id) {
            this.reply_id = reply_id;
        }

        public String getTopic_id() {
            return topic_id;
        }

        public void setTopic_id(String topic_id) {
            this.topic_id = topic_id;
        }

        public String getParent_id() {
            return parent_id;
        }

        public void setParent_id(String parent_id) {
            this.parent_id = parent_id;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getReply_content() {
            return reply_content;
        }

        public void setReply_content(String reply_content) {
            this.reply_content = reply_content;
        }

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public void setIs_read(String is_read) {
            this.is_read = is_read;
        }
    }
}
