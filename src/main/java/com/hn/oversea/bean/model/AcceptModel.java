/*
 * Adds to BaseResponseModel a payload d whose items list holds rows of fname, num, gname, note,
 * gain and ctime, all strings read through getters.
 */
package com.hn.oversea.bean.model;

import com.hn.library.http.BaseResponseModel;

import java.util.List;

public class AcceptModel extends BaseResponseModel {
    private AcceptModelList d;

    public AcceptModelList getD() {
        return d;
    }

    /**
     * Replaces the whole payload; the nested item fields have only getters.
     */
    public void setD(AcceptModelList d) {
        this.d = d;
    }

    public static class AcceptModelList {
        private List<ItemsBean> items;

        public List<ItemsBean> getItems() {
            return items;
        }

        /**
         * num and gain are text; parse them before summing, and expect NumberFormatException on
         * non-numeric values.
         */
        public static class ItemsBean {
            private String fname;
            private String num;
            private String gname;
            private String note;
            private String gain;
            private String ctime;

            public String getFname() {
                return fname;
            }

            public String getNum() {
                return num;
            }

            public String getGname() {
                return gname;
            }

            public String getNote() {
                return note;
            }

            public String getGain() {
                return gain;
            }

            public String getCtime() {
                return ctime;
            }
        }
    }
}
