/*
 * Response model that adds a PrivateLetterList payload to BaseResponseModel, with the same layout
 * as PrivateLetterListModel.
 */
package com.hn.oversea.bean.model;

import com.hn.library.http.BaseResponseModel;
import com.hn.oversea.bean.PrivateLetterList;

public class PrimsgList extends BaseResponseModel {
    private PrivateLetterList d;

    public PrivateLetterList getD() {
        return d;
    }

    public void setD(PrivateLetterList d) {
        this.d = d;
    }
}
