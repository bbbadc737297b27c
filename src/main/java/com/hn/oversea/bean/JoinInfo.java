/*
 * One class serves both events; getType holds the event name, and data.fuser the user who came or
 * went.
 */
package com.hn.oversea.bean;

/**
 * Socket "join" and "leave".
 */
public class JoinInfo {

    private String type;
    private DataBean data;

    public String getType() {
        return type;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private SocketFuserBean fuser;

        public SocketFuserBean getFuser() {
            return fuser;
        }
    }
}
