/*
 * Response model that adds a SendPrivateLetter payload, held in d, to BaseResponseModel, with
 * plain accessors.
 */
package com.hn.oversea.bean.model;

import com.hn.library.http.BaseResponseModel;
import com.hn.oversea.bean.SendPrivateLetter;

public class SendPrivatLetterModel extends BaseResponseModel {
    private SendPrivateLetter d;

    public SendPrivateLetter getD() {
        return d;
    }

    public void setD(SendPrivateLetter d) {
        this.d = d;
    }
}
