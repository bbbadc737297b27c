/*
 * Response model whose payload d describes a wallet: fund totals as Strings plus recharge contact
 * details. The data nests as HnWallet, then RechagreInfo, then KefuBean and BrokerBean, and every
 * level is a non-static inner class.
 */
package com.hn.oversea.bean.model;

import com.hn.library.http.BaseResponseModel;

public class HnWalletModel extends BaseResponseModel {

    public HnWallet d;

    public class HnWallet {

        /**
         * Every amount is a String, so sums or comparisons need parsing first.
         */
        public String broker_id;
        public String fund;
        public String total_recharge_fund;
        public String total_giving_gifts_fund;
        public String total_receiving_gifts_fund;
        public String total_resell_fund;
        public String total_reward_fund;
        public String total_commission_fund;
        public String total_ticket_fund;
        public String total_playback_fund;
        public String total_private_space_fund;
        public String total_live_fund;
        public String resell_message_number;
        /**
         * Stays null unless set, so any read of kefu or broker must check this first.
         */
        public RechagreInfo recharge_info;

        public class RechagreInfo {


            public KefuBean kefu;
            public BrokerBean broker;


            /**
             * Same three fields as BrokerBean, but a separate type, so values of one cannot be
             * assigned to the other.
             */
            public class KefuBean {
                public String ali_account;
                public String wechat_account;
                public String phone_account;
            }


            public class BrokerBean {
                public String ali_account;
                public String wechat_account;
                public String phone_account;
            }
        }
    }
}
