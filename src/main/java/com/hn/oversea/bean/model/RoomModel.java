/*
 * Response model that wraps one RoomInfo as d, with only a getter and a setter.
 */
package com.hn.oversea.bean.model;

import com.hn.library.http.BaseResponseModel;
import com.hn.oversea.bean.RoomInfo;

public class RoomModel extends BaseResponseModel {
    private RoomInfo d;

    public RoomInfo getD() {
        return d;
    }

    public void setD(RoomInfo d) {
        this.d = d;
    }
}
