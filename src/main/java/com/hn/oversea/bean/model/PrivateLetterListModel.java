/*
 * Response model that adds a PrivateLetterList payload, held in d, to BaseResponseModel. It has
 * the same shape as PrivateLetterList.
 */
package com.hn.oversea.bean.model;

import com.hn.library.http.BaseResponseModel;
import com.hn.oversea.bean.PrivateLetterList;

/**
 * 功能描述：私信列表model
 */
public class PrivateLetterListModel extends BaseResponseModel {
    private PrivateLetterList d;

    public PrivateLetterList getD() {
        return d;
    }

    public void setD(PrivateLetterList d) {
        this.d = d;
    }
}
