/*
 * Response model that adds an HnPayPalBean payload, held in d, to BaseResponseModel.
 */
package com.hn.oversea.bean.model;

import com.hn.library.http.BaseResponseModel;
import com.hn.oversea.bean.HnPayPalBean;

public class HnPayPalModer extends BaseResponseModel {

    public HnPayPalBean d;

    public HnPayPalBean getD() {
        return d;
    }
}
