/*
 * Response model that adds an HnSearchLiveBean payload, held in d, to BaseResponseModel.
 */
package com.hn.oversea.bean.model;

import com.hn.library.http.BaseResponseModel;
import com.hn.oversea.bean.HnSearchLiveBean;

public class HnSearchLiveMolder extends BaseResponseModel {

    public HnSearchLiveBean d;

    public HnSearchLiveBean getD() {
        return d;
    }

}
