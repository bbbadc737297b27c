package com.hn.oversea.bean;

import java.util.List;

/**
 * getUserApplys d: a page of private-live applicants. page == next means the last page.
 */
public class GetUserApplys {

    private int page;
    private int next;
    private List<ItemsBean> items;

    public int getPage() {
        return page;
    }

    public int getNext() {
        return next;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public static class ItemsBean {

        private String uid;
        private String avatar;
        private String richlvl;
        private String nick;
        /**
         * Local selection state of the row, not sent by the server.
         */
        private boolean checked;

        public String getUid() {
            return uid;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getRichlvl() {
            return richlvl;
        }

        public String getNick() {
            return nick;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
