/*
 * d is a Followings, which adds nothing to FansModel.FansList and inherits all of its fields, so a
 * page of followings is read exactly like a page of fans.
 */
package com.hn.oversea.bean.model;

import com.hn.library.http.BaseResponseModel;

public class UserFollowingsModel extends BaseResponseModel {
    private Followings d;

    public Followings getD() {
        return d;
    }

    public void setD(Followings d) {
        this.d = d;
    }

    /** The same page of users as getUserFollowers. */
    public static class Followings extends FansModel.FansList {
    }
}
