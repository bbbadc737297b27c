/*
 * Response model that adds an EnterBackRoom payload, held in d, to BaseResponseModel, with plain
 * accessors.
 */
package com.hn.oversea.bean.model;

import com.hn.library.http.BaseResponseModel;
import com.hn.oversea.bean.EnterBackRoom;

public class EnterBackRoomModel extends BaseResponseModel {
    private EnterBackRoom d;

    public EnterBackRoom getD() {
        return d;
    }

    public void setD(EnterBackRoom d) {
        this.d = d;
    }
}
