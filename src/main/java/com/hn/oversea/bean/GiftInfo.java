package com.hn.oversea.bean;

/**
 * Socket "sendgift".
 */
public class GiftInfo {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private SocketFuserBean fuser;
        private GiftBean gift;
        private int num;

        public SocketFuserBean getFuser() {
            return fuser;
        }

        public GiftBean getGift() {
            return gift;
        }

        public int getNum() {
            return num;
        }

        public static class GiftBean {

            private String gid;
            private String name;
            private String icon;

            public String getGid() {
                return gid;
            }

            public String getName() {
                return name;
            }

            public String getIcon() {
                return icon;
            }
        }
    }
}
