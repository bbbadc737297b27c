/*
 * Response model that adds an HnUserInfoBean payload, held in d, to BaseResponseModel.
 */
package com.hn.oversea.bean.model;

import com.hn.library.http.BaseResponseModel;
import com.hn.oversea.bean.HnUserInfoBean;

/**
 * 功能描述：编辑个人资料Model
 */
public class HnUserInfoModer extends BaseResponseModel {

    public HnUserInfoBean d;

    public HnUserInfoBean getD() {
        return d;
    }
}
