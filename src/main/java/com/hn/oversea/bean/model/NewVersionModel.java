/*
 * Response model that adds a NewVersion payload, held in d, to BaseResponseModel, with plain
 * accessors.
 */
package com.hn.oversea.bean.model;

import com.hn.library.http.BaseResponseModel;
import com.hn.oversea.bean.NewVersion;

public class NewVersionModel extends BaseResponseModel {
    private NewVersion d;

    public NewVersion getD() {
        return d;
    }

    public void setD(NewVersion d) {
        this.d = d;
    }
}
