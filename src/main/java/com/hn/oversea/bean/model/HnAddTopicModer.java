/*
 * Response model that adds no field of its own and holds only what BaseResponseModel holds.
 */
package com.hn.oversea.bean.model;

import com.hn.library.http.BaseResponseModel;

public class HnAddTopicModer extends BaseResponseModel {

    public HnAddTopicModer() {
        super();
    }
}
