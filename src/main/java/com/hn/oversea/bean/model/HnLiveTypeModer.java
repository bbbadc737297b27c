/*
 * Response model that holds a list of HnLiveTypeBean entries in d. The field is public and there
 * is no setter.
 */
package com.hn.oversea.bean.model;

import com.hn.library.http.BaseResponseModel;
import com.hn.oversea.bean.HnLiveTypeBean;

import java.util.List;

/**
 * 功能描述：直播分类Model
 */
public class HnLiveTypeModer extends BaseResponseModel {

    public List<HnLiveTypeBean> d;

    public List<HnLiveTypeBean> getD() {
        return d;
    }
}
