/*
 * Holds rich ranking lists. GiftGivingBean carries four lists, one each for day, week, month and
 * total. Each entry type extends RankItem, so all four share uid, rank, avatar, nick, rich level,
 * sex and value. Because RankItem implements BaseRichRankItemModel, rows of any period can be
 * passed wherever that interface is expected.
 */
package com.hn.oversea.bean.model;

import com.hn.library.http.BaseResponseModel;
import com.hn.oversea.bean.BaseRichRankItemModel;

import java.util.List;

public class RankingListModel extends BaseResponseModel {
    private GiftGivingBean d;

    public GiftGivingBean getD() {
        return d;
    }

    public void setD(GiftGivingBean d) {
        this.d = d;
    }

    public static class GiftGivingBean {
        private List<DayBean> day;
        private List<WeekBean> week;
        private List<MonthBean> month;
        private List<TotalBean> total;

        public List<DayBean> getDay() {
            return day;
        }

        public List<WeekBean> getWeek() {
            return week;
        }

        public List<MonthBean> getMonth() {
            return month;
        }

        public List<TotalBean> getTotal() {
            return total;
        }

        /** One row of a rich ranking; the four periods share its shape. */
        public static class RankItem implements BaseRichRankItemModel {
            private String uid;
            /**
             * rank and value are text; parse them before comparing, since as strings "9" sorts
             * after "10".
             */
            private String rank;
            private String avatar;
            private String nick;
            private String richlvl;
            private String sex;
            private String value;

            public String getUid() {
                return uid;
            }

            public String getRank() {
                return rank;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getNick() {
                return nick;
            }

            public String getRichlvl() {
                return richlvl;
            }

            public String getSex() {
                return sex;
            }

            public String getValue() {
                return value;
            }
        }

        /**
         * These four are empty subclasses: each period keeps its own element type while every
         * field comes from RankItem, so a field added there shows up in all four lists.
         */
        public static class DayBean extends RankItem {
        }

        public static class WeekBean extends RankItem {
        }

        public static class MonthBean extends RankItem {
        }

        public static class TotalBean extends RankItem {
        }
    }
}
