package com.hn.oversea.bean;

/**
 * Socket "addmute": tuser is the target.
 */
public class GagSocket {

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
