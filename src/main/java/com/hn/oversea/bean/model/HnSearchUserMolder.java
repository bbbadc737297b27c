/*
 * Response model that adds an HnSearchUserBean payload, held in d, to BaseResponseModel.
 */
package com.hn.oversea.bean.model;

import com.hn.library.http.BaseResponseModel;
import com.hn.oversea.bean.HnSearchUserBean;

/**
 * 功能描述：搜索内容Model
 */
public class HnSearchUserMolder extends BaseResponseModel {

    /**
     * The empty body still calls the no-argument BaseResponseModel constructor implicitly.
     */
    public HnSearchUserMolder() {

    }

    public HnSearchUserBean d;

    public HnSearchUserBean getD() {
        return d;
    }

}
