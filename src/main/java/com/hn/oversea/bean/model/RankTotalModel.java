/*
 * Response model that holds a list of RankTotalBean entries in d, without a setter.
 */
package com.hn.oversea.bean.model;

import com.hn.library.http.BaseResponseModel;
import com.hn.oversea.bean.RankTotalBean;

import java.util.List;

public class RankTotalModel extends BaseResponseModel {

    public List<RankTotalBean> d;

    public List<RankTotalBean> getD() {
        return d;
    }
}
