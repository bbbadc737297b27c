/*
 * Response model that adds a CanLive payload, held in d, to BaseResponseModel.
 */
package com.hn.oversea.bean.model;

import com.hn.library.http.BaseResponseModel;
import com.hn.oversea.bean.CanLive;

public class CanLiveModel extends BaseResponseModel {
    private CanLive d;

    public CanLive getD() {
        return d;
    }

    public void setD(CanLive d) {
        this.d = d;
    }
}
