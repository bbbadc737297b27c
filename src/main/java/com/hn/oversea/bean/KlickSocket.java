/*
 * Reads the target user of a kick from data.tuser; data is null when never assigned.
 */
package com.hn.oversea.bean;

/**
 * Socket "addkick": tuser is the target.
 */
public class KlickSocket {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private SocketFuserBean tuser;

        public SocketFuserBean getTuser() {
            return tuser;
        }
    }
}
