/*
 * Response model for one page of ticket records: d holds the paging counters and a list of
 * ItemsBean rows.
 */
package com.hn.oversea.bean.model;

import com.hn.library.http.BaseResponseModel;

import java.util.List;

public class HnTicketDetailModel extends BaseResponseModel {

    public HnTicketDetail d;

    /**
     * Non-static inner class; its int counters stay 0 and items stays null when unset.
     */
    public class HnTicketDetail {

        public int total;
        public int pagetotal;
        public int page;
        public int prev;
        public int next;
        public int pagesize;
        public List<ItemsBean> items;

        /**
         * Every field is a String, so the fee, duration and start time are left for the caller to
         * parse.
         */
        public class ItemsBean {

            public String ticket_type;
            public String duration;
            public String ticket_fee;
            public String from_user_nick;
            public String to_user_nick;
            public String description;
            public String ticket_start_time;
        }
    }
}
