/*
 * Response model that holds a list of HnSelectAreaBean entries in d. The field is public and there
 * is no setter.
 */
package com.hn.oversea.bean.model;

import com.hn.library.http.BaseResponseModel;
import com.hn.oversea.bean.HnSelectAreaBean;

import java.util.List;

/**
 * 功能描述：选择地区Model
 */
public class HnSelectAreaModer extends BaseResponseModel {

    public List<HnSelectAreaBean> d;

    public List<HnSelectAreaBean> getD() {
        return d;
    }
}
