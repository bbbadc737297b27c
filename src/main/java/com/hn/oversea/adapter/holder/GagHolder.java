/*
 * Caches a chat row's views, looked up by id once in the constructor, together with the
 * SocketFuserBean most recently passed to setData.
 */
package com.hn.oversea.adapter.holder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hn.oversea.R;
import com.hn.oversea.bean.SocketFuserBean;

public class GagHolder {
    /**
     * A lookup gives null if the row layout lacks that id, and the cast throws if the id belongs
     * to another widget type.
     */
    public GagHolder(View convertView) {
        mLv = (TextView) convertView.findViewById(R.id.userLv);
        mNick = (TextView) convertView.findViewById(R.id.userNick);
        mMsg = (TextView) convertView.findViewById(R.id.userMsg);

        mInfo = (RelativeLayout) convertView.findViewById(R.id.msg_info);
        mContainer = (RelativeLayout) convertView.findViewById(R.id.msg_container);
    }

    public TextView mLv;
    public TextView mNick;
    public TextView mMsg;
    public RelativeLayout mInfo;
    public RelativeLayout mContainer;
    private SocketFuserBean mData;

    public void setData(SocketFuserBean data) {
        this.mData = data;
    }

    public SocketFuserBean getData() {
        return mData;
    }
}
