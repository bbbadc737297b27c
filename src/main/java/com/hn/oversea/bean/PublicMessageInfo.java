package com.hn.oversea.bean;

/**
 * Socket "sendpubmsg": a chat line.
 */
public class PublicMessageInfo {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private SocketFuserBean fuser;
        private String msg;

        public SocketFuserBean getFuser() {
            return fuser;
        }

        public String getMsg() {
            return msg;
        }

        /**
         * The sender as held by a notify row.
         */
        public static class FuserBean {
        }
    }
}
