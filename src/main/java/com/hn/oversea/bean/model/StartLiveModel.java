/*
 * Response model that wraps one StartLive as d; it adds no logic beyond the getter and setter.
 */
package com.hn.oversea.bean.model;

import com.hn.library.http.BaseResponseModel;
import com.hn.oversea.bean.StartLive;

public class StartLiveModel extends BaseResponseModel {
    private StartLive d;

    public StartLive getD() {
        return d;
    }

    public void setD(StartLive d) {
        this.d = d;
    }
}
