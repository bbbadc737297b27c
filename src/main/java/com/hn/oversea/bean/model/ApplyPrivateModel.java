/*
 * Response model that adds an ApplyPrivate payload, held in d, to BaseResponseModel, with a plain
 * getter and setter.
 */
package com.hn.oversea.bean.model;

import com.hn.library.http.BaseResponseModel;
import com.hn.oversea.bean.ApplyPrivate;

/**
 * 功能描述：请求连麦model
 */
public class ApplyPrivateModel extends BaseResponseModel {
    private ApplyPrivate d;

    public ApplyPrivate getD() {
        return d;
    }

    public void setD(ApplyPrivate d) {
        this.d = d;
    }
}
