package com.hn.oversea.bean.model;

import com.hn.library.http.BaseResponseModel;

public class FeedBackModel extends BaseResponseModel {
    /**
     * The web page URL of the about screen.
     */
    private String d;

    public String getD() {
        return d;
    }

    public void setD(String d) {
        this.d = d;
    }
}
