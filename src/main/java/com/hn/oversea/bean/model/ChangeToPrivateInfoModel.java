/*
 * Response model that adds a ChangeToPrivateInfo payload, held in d, to BaseResponseModel.
 */
package com.hn.oversea.bean.model;

import com.hn.library.http.BaseResponseModel;
import com.hn.oversea.bean.ChangeToPrivateInfo;

public class ChangeToPrivateInfoModel extends BaseResponseModel {
    /**
     * Public as well as reachable through getD and setD, so direct writes bypass the setter.
     */
    public ChangeToPrivateInfo d;

    public ChangeToPrivateInfo getD() {
        return d;
    }

    public void setD(ChangeToPrivateInfo d) {
        this.d = d;
    }
}
