/*
 * Response model that holds a list of LiveType entries in d. Each entry has an id, a type, a name,
 * an open flag and a PriceBean range.
 */
package com.hn.oversea.bean.model;

import com.hn.library.http.BaseResponseModel;

import java.io.Serializable;
import java.util.List;

public class LiveTypeModel extends BaseResponseModel {

    public List<LiveType> d;

    public List<LiveType> getD() {
        return d;
    }

    public void setD(List<LiveType> d) {
        this.d = d;
    }

    /**
     * Static and Serializable, so an entry can be created without a model instance and serialized
     * on its own.
     */
    public static class LiveType implements Serializable {

        public String id;
        public String type;
        public String name;
        /**
         * A primitive, so it reads false until set.
         */
        public boolean is_open;
        public PriceBean price;

        /**
         * Both bounds are ints that read 0 when unset; nothing here checks that min is not above
         * max.
         */
        public static class PriceBean implements Serializable {

            public int min;
            public int max;
        }
    }
}
