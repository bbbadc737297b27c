/*
 * Response model holding a public HotBannerBean list in d.
 */
package com.hn.oversea.bean;

import com.hn.library.http.BaseResponseModel;

import java.util.List;

public class HotBannerModel extends BaseResponseModel {

    public List<HotBannerBean> d;

    public List<HotBannerBean> getD() {
        return d;
    }

    public void setD(List<HotBannerBean> d) {
        this.d = d;
    }

    /**
     * Output relies on the list's own toString, for example HotBannerModel{d=null} when d is
     * unset.
     */
    @Override
    public String toString() {
        return "HotBannerModel{" +
                "d=" + d +
                '}';
    }
}
