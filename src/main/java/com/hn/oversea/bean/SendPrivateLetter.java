/*
 * Same shape as PrivateMsgSocket: data.fuser for the user and data.msg for the letter text, both
 * read-only.
 */
package com.hn.oversea.bean;

/**
 * sendPrimsg d: the letter just sent.
 */
public class SendPrivateLetter {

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
