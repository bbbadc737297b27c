/*
 * Response model that adds an HnCommentBean payload, held in d, to BaseResponseModel.
 */
package com.hn.oversea.bean.model;

import com.hn.library.http.BaseResponseModel;
import com.hn.oversea.bean.HnCommentBean;

public class HnCommentModel extends BaseResponseModel {

    /**
     * No setter exists, so d is assigned directly through this public field.
     */
    public HnCommentBean d;

    public HnCommentBean getD() {
        return d;
    }
}
