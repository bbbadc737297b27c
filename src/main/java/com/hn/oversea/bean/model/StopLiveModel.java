/*
 * Response model that adds a StopLive payload, held in d, to BaseResponseModel, with plain
 * accessors.
 */
package com.hn.oversea.bean.model;

import com.hn.library.http.BaseResponseModel;
import com.hn.oversea.bean.StopLive;

public class StopLiveModel extends BaseResponseModel {
    private StopLive d;

    public StopLive getD() {
        return d;
    }

    public void setD(StopLive d) {
        this.d = d;
    }
}
