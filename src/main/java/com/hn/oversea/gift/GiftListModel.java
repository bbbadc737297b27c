/*
 * Reply of the gift-list request; d holds the gift categories, one per dialog tab.
 */
package com.hn.oversea.gift;

import com.hn.library.http.BaseResponseModel;

import java.util.ArrayList;

public class GiftListModel extends BaseResponseModel {


    private ArrayList<GiftType> d;

    public ArrayList<GiftType> getD() {
        return d;
    }

    public void setD(ArrayList<GiftType> d) {
        this.d = d;
    }
}
