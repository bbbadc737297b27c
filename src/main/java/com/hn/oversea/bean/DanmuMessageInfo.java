package com.hn.oversea.bean;

/**
 * Socket "sendlaba".
 */
public class DanmuMessageInfo {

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
    }
}
