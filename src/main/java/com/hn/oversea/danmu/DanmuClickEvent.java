/*
 * Immutable pair of a clicked view and the danmu message shown in it, set once in the constructor
 * and read through the getters.
 */
package com.hn.oversea.danmu;

import android.view.View;

import com.hn.oversea.bean.DanmuMessageInfo;

public class DanmuClickEvent {
    private final DanmuMessageInfo.DataBean entity;
    private final  View v;
    public DanmuClickEvent(View v,DanmuMessageInfo.DataBean entity) {
        this.entity = entity;
        this.v = v;
    }

    public DanmuMessageInfo.DataBean getEntity() {
        return entity;
    }

    public View getV() {
        return v;
    }
}
