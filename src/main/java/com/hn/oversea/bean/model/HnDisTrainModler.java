/*
 * Response model whose payload d is a list of HnDisTrainBean entries. It has no setter, so d is
 * written directly.
 */
package com.hn.oversea.bean.model;

import com.hn.library.http.BaseResponseModel;
import com.hn.oversea.bean.HnDisTrainBean;

import java.util.List;

/**
 * 功能描述：发现推荐模特Model
 */
public class HnDisTrainModler extends BaseResponseModel {

    public HnDisTrainModler() {
        super();
    }


    /**
     * Stays null until assigned, so callers of getD must handle null as well as an empty list.
     */
    public List<HnDisTrainBean> d;

    public List<HnDisTrainBean> getD() {
        return d;
    }
}
