/*
 * Response model whose public d, an HnHotAnchorBean, is also returned by getD.
 */
package com.hn.oversea.bean;

import com.hn.library.http.BaseResponseModel;

public class HnHotAnchorModer extends BaseResponseModel {

    public HnHotAnchorBean d;

    public HnHotAnchorBean getD() {
        return d;
    }
}
