/*
 * Response model whose payload d is a single boolean flag.
 */
package com.hn.oversea.bean.model;

import com.hn.library.http.BaseResponseModel;

public class GetXpModel extends BaseResponseModel {
    /**
     * A primitive, so it reads false until it is set.
     */
    private boolean d;

    public boolean getD() {
        return d;
    }

    public void setD(boolean d) {
        this.d = d;
    }
}
