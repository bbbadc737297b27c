/*
 * Serializable response model that adds an HnUserInfo payload, held in d, to BaseResponseModel.
 */
package com.hn.oversea.bean.model;

import com.hn.library.http.BaseResponseModel;

import java.io.Serializable;

public class HnUserInfoModel extends BaseResponseModel implements Serializable {

    /**
     * Public as well as exposed through getD and setD.
     */
    public HnUserInfo d;

    public HnUserInfo getD() {
        return d;
    }

    public void setD(HnUserInfo d) {
        this.d = d;
    }
}
