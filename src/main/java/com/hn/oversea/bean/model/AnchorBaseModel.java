/*
 * Response model that adds an AnchorBase payload, held in d, to BaseResponseModel.
 */
package com.hn.oversea.bean.model;

import com.hn.library.http.BaseResponseModel;
import com.hn.oversea.bean.AnchorBase;

public class AnchorBaseModel extends BaseResponseModel{
    /**
     * Package access, so classes in this package can read d directly.
     */
    AnchorBase d;

    public AnchorBase getD() {
        return d;
    }

    public void setD(AnchorBase d) {
        this.d = d;
    }
}
