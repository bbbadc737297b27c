package com.hn.oversea.bean.model;

import com.hn.library.http.BaseResponseModel;

public class PubNotifyModel extends BaseResponseModel {
    /**
     * The logged-in user's own socket address (letters, a private room's agree).
     */
    private String d;

    public String getD() {
        return d;
    }
}
