/*
 * Reads a reward event as data.fuser, the user in the event, and data.money, the amount as text.
 */
package com.hn.oversea.bean;

/**
 * Socket "reward".
 */
public class RewardSocket {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private SocketFuserBean fuser;
        private String money;

        public SocketFuserBean getFuser() {
            return fuser;
        }

        public String getMoney() {
            return money;
        }
    }
}
