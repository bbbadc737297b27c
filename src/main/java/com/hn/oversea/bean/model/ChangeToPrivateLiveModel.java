/*
 * Response model that adds a ChangeToPrivateLive payload, held in d, to BaseResponseModel, with a
 * plain getter and setter.
 */
package com.hn.oversea.bean.model;

import com.hn.library.http.BaseResponseModel;
import com.hn.oversea.bean.ChangeToPrivateLive;

public class ChangeToPrivateLiveModel extends BaseResponseModel {
    private ChangeToPrivateLive d;

    public ChangeToPrivateLive getD() {
        return d;
    }

    public void setD(ChangeToPrivateLive d) {
        this.d = d;
    }
}
