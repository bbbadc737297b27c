package com.hn.oversea.bean.model;

import com.hn.library.http.BaseResponseModel;

public class GetCaptcha extends BaseResponseModel {
    /**
     * The captcha text, drawn locally into a bitmap.
     */
    private String d;

    public String getD() {
        return d;
    }

    public void setD(String d) {
        this.d = d;
    }
}
