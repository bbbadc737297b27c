package com.hn.oversea.bean.model;

import com.hn.library.http.BaseResponseModel;

public class SendGiftModel extends BaseResponseModel {
    /**
     * The sender's coin balance after the gift.
     */
    private String d;

    public String getD() {
        return d;
    }

    public void setD(String d) {
        this.d = d;
    }
}
