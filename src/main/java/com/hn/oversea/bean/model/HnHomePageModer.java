/*
 * Response model that adds an HnHomePageBean payload, held in d, to BaseResponseModel.
 */
package com.hn.oversea.bean.model;

import com.hn.library.http.BaseResponseModel;
import com.hn.oversea.bean.HnHomePageBean;

public class HnHomePageModer extends BaseResponseModel {

    public HnHomePageBean d;

    public HnHomePageBean getD() {
        return d;
    }
}
