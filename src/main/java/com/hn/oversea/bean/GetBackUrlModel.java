/*
 * Response model extending BaseResponseModel, with its payload in d as a GetBackUrl read through
 * getD.
 */
package com.hn.oversea.bean;

import com.hn.library.http.BaseResponseModel;

public class GetBackUrlModel extends BaseResponseModel {


    private GetBackUrl d;

    public GetBackUrl getD() {
        return d;
    }

    public void setD(GetBackUrl d) {
        this.d = d;
    }
}
