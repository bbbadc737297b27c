package com.hn.oversea.bean;

/**
 * topicReply d: the comment just posted.
 */
public class HnCommentBean {

    private String avatar;
    private String user_nick;
    private String parent_nick;
    private TopicReplyBean topicReply;

    public String getAvatar() {
        return avatar;
    }

    public String getUser_nick() {
        return user_nick;
    }

    public String getParent_nick() {
        return parent_nick;
    }

    public TopicReplyBean getTopicReply() {
        return topicReply;
    }

    public static class TopicReplyBean {

        private String reply_id;
        private String topic_id;
        private String parent_id;
        private String user_id;
        private String reply_content;
        private String add_time;
        private String is_read;

        public String getReply_id() {
            return reply_id;
        }

        public String getTopic_id() {
            return topic_id;
        }

        public String getParent_id() {
            return parent_id;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getReply_content() {
            return reply_content;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getIs_read() {
            return is_read;
        }
    }
}
