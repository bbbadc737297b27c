/*
 * Response model that adds an HnNewAnchorBean payload, held in d, to BaseResponseModel.
 */
package com.hn.oversea.bean.model;

import com.hn.library.http.BaseResponseModel;
import com.hn.oversea.bean.HnNewAnchorBean;

public class HnNewAnchorModer extends BaseResponseModel {

    public HnNewAnchorBean d;

    public HnNewAnchorBean getD() {
        return d;
    }
}
