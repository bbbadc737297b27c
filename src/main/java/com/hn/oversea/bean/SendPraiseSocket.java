package com.hn.oversea.bean;

/**
 * Socket "attitude". is_first is top-level: 1 on the sender's first praise.
 */
public class SendPraiseSocket {

    public int is_first;
    private DataBean data;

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
