/*
 * Response model for one page of commission records: d holds the paging counters and a list of
 * ItemsBean rows.
 */
package com.hn.oversea.bean.model;

import com.hn.library.http.BaseResponseModel;

import java.util.List;

public class HnCommissionDetailModel extends BaseResponseModel {

    public HnCommissionDetail d;

    /**
     * A non-static inner class, so constructing one with new needs an enclosing
     * HnCommissionDetailModel instance.
     */
    public class HnCommissionDetail {

        /**
         * The paging counters are ints that stay 0 when unset; items stays null until assigned.
         */
        public int total;
        public int pagetotal;
        public int page;
        public int prev;
        public int next;
        public int pagesize;
        public List<ItemsBean> items;

        /**
         * Also non-static and nested inside HnCommissionDetail. Every field except level is a
         * String, so amounts and times stay unparsed.
         */
        public class ItemsBean {

            public String uid;
            public String type;
            public String recommend_uid;
            public String recommend_parent_uid;
            public String commission_fund;
            public String sex;
            public int level;
            public String richlvl;
            public String nick;
            public String avatar;
            public String intro;
            public String followers;
            public String ctime;
        }
    }
}
