/*
 * Response model with no field of its own, holding only what BaseResponseModel holds.
 */
package com.hn.oversea.bean.model;

import com.hn.library.http.BaseResponseModel;

/**
 * 功能描述：退出成功Model
 */
public class HnUserExitMode extends BaseResponseModel {

    public HnUserExitMode() {

    }

}
