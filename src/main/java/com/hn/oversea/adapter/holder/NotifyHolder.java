/*
 * Caches only the message TextView of a row, found by id once, plus the
 * PublicMessageInfo.DataBean.FuserBean last given to setData, which getData returns unchanged.
 */
package com.hn.oversea.adapter.holder;

import android.view.View;
import android.widget.TextView;

import com.hn.oversea.R;
import com.hn.oversea.bean.PublicMessageInfo;

public class NotifyHolder {
    public NotifyHolder(View convertView) {
        mMsg = (TextView) convertView.findViewById(R.id.userMsg);
    }

    public TextView mMsg;
    private PublicMessageInfo.DataBean.FuserBean mData;

    public void setData(PublicMessageInfo.DataBean.FuserBean data) {
        this.mData = data;
    }

    public PublicMessageInfo.DataBean.FuserBean getData() {
        return mData;
    }
}
