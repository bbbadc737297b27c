/*
 * Response model whose payload d carries a single h5_url string.
 */
package com.hn.oversea.bean.model;

import com.hn.library.http.BaseResponseModel;

public class HnPayTrainModel extends BaseResponseModel {

    public HnPayTrain d;

    /**
     * Non-static inner class, so creating one needs an enclosing instance.
     */
    public class HnPayTrain {

        public String h5_url;
    }
}
