/*
 * Response model that holds a list of HnHotBackLiveBean entries in d, plus a page number.
 */
package com.hn.oversea.bean.model;

import com.hn.library.http.BaseResponseModel;
import com.hn.oversea.bean.HnHotBackLiveBean;

import java.util.List;

/**
 * 功能描述：热门直播model
 */
public class HnHotBackLiveModer extends BaseResponseModel {

    /**
     * Public, with no accessor; it is 0 until set.
     */
    public int page;
    public List<HnHotBackLiveBean> d;

    public List<HnHotBackLiveBean> getD() {
        return d;
    }
}
