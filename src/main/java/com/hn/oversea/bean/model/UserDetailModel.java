/*
 * Response model that adds a UserDetail payload, held in d, to BaseResponseModel, with a plain
 * getter and setter.
 */
package com.hn.oversea.bean.model;

import com.hn.library.http.BaseResponseModel;
import com.hn.oversea.bean.UserDetail;

/**
 * 功能描述：查询用户资料model
 */
public class UserDetailModel extends BaseResponseModel {
        private UserDetail d;

    public UserDetail getD() {
        return d;
    }

    public void setD(UserDetail d) {
        this.d = d;
    }
}
