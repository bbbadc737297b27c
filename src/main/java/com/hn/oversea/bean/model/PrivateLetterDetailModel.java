/*
 * Response model that wraps a single PrivateLetterDetail as d, with only a getter and a setter.
 */
package com.hn.oversea.bean.model;

import com.hn.library.http.BaseResponseModel;
import com.hn.oversea.bean.PrivateLetterDetail;

public class PrivateLetterDetailModel extends BaseResponseModel {
    private PrivateLetterDetail d;

    public PrivateLetterDetail getD() {
        return d;
    }

    public void setD(PrivateLetterDetail d) {
        this.d = d;
    }
}
