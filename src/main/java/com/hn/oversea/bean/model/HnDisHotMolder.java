/*
 * Response model that adds an HnDisHotBean payload, held in d, to BaseResponseModel.
 */
package com.hn.oversea.bean.model;

import com.hn.library.http.BaseResponseModel;
import com.hn.oversea.bean.HnDisHotBean;

/**
 * 功能描述：发现热门Model
 */
public class HnDisHotMolder extends BaseResponseModel {

    public HnDisHotBean d;

    public HnDisHotBean getD() {
        return d;
    }
}
