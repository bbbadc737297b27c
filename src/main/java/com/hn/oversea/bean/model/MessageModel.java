/*
 * Response model that adds a PublicMessageInfo payload, held in d, to BaseResponseModel, with
 * plain accessors.
 */
package com.hn.oversea.bean.model;

import com.hn.library.http.BaseResponseModel;
import com.hn.oversea.bean.PublicMessageInfo;

public class MessageModel extends BaseResponseModel {
    private PublicMessageInfo d;

    public PublicMessageInfo getD() {
        return d;
    }

    public void setD(PublicMessageInfo d) {
        this.d = d;
    }
}
