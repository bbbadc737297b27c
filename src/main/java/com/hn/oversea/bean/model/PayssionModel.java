/*
 * Response model that adds a PayssionBean payload, held in d, to BaseResponseModel, with plain
 * accessors.
 */
package com.hn.oversea.bean.model;

import com.hn.library.http.BaseResponseModel;
import com.hn.oversea.bean.PayssionBean;

public class PayssionModel extends BaseResponseModel {
    private PayssionBean d;

    public PayssionBean getD() {
        return d;
    }

    public void setD(PayssionBean d) {
        this.d = d;
    }
}
