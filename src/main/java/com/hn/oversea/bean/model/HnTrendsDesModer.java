/*
 * Response model whose payload d is a list of HnTrendsDesBean entries. The list is public and
 * there is no setter.
 */
package com.hn.oversea.bean.model;

import com.hn.library.http.BaseResponseModel;
import com.hn.oversea.bean.HnTrendsDesBean;

import java.util.List;

/**
 * 功能描述：动态详情Model
 */
public class HnTrendsDesModer extends BaseResponseModel {

    public HnTrendsDesModer() {
        super();
    }

    public List<HnTrendsDesBean> d;

    public List<HnTrendsDesBean> getD() {
        return d;
    }
}
