/*
 * Response model that adds a GetUserApplys payload, held in d, to BaseResponseModel, with plain
 * accessors.
 */
package com.hn.oversea.bean.model;

import com.hn.library.http.BaseResponseModel;
import com.hn.oversea.bean.GetUserApplys;

public class GetUserApplysModel extends BaseResponseModel {
    private GetUserApplys d;

    public GetUserApplys getD() {
        return d;
    }

    public void setD(GetUserApplys d) {
        this.d = d;
    }
}
