/*
 * Serializable response model that adds an HnUserInfo payload, held privately in d, to
 * BaseResponseModel.
 */
package com.hn.oversea.bean.model;

import com.hn.library.http.BaseResponseModel;

import java.io.Serializable;

public class LoginModel extends BaseResponseModel implements Serializable {
    private HnUserInfo d;

    public HnUserInfo getD() {
        return d;
    }

    public void setD(HnUserInfo d) {
        this.d = d;
    }
}
