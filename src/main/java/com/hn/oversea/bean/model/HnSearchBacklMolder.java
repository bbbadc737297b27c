/*
 * Response model that adds an HnSearchBacklBean payload, held in d, to BaseResponseModel. There is
 * no setter.
 */
package com.hn.oversea.bean.model;

import com.hn.library.http.BaseResponseModel;
import com.hn.oversea.bean.HnSearchBacklBean;

public class HnSearchBacklMolder extends BaseResponseModel {

    /**
     * Does nothing beyond calling the BaseResponseModel constructor.
     */
    public HnSearchBacklMolder() {
        super();
    }

    public HnSearchBacklBean d;

    public HnSearchBacklBean getD() {
        return d;
    }

}
