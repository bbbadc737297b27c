package com.hn.oversea.privateletter;

import com.hn.oversea.global.HnUrl;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.hn.oversea.widget.FrescoImageView;
import com.hn.oversea.R;
import com.hn.oversea.base.HnBaseAdapter;
import com.hn.oversea.base.HnViewHolder;
import com.hn.oversea.bean.PrivateLetterList;

import java.util.List;

/**
 * 私信的适配器
 */
public class PrivLetterAdapter extends HnBaseAdapter<PrivateLetterList.ItemsBean> {
    public PrivLetterAdapter(int mLayoutId, List<PrivateLetterList.ItemsBean> mList, Context mContext) {
        super(mLayoutId, mList, mContext);
    }

    /**
     * Rows are reused, so a missing value clears what the reused row showed before.
     */
    @Override
    public void setContent(HnViewHolder holder, PrivateLetterList.ItemsBean itemsBean, int postion) {
        FrescoImageView fiFriendAvatar = (FrescoImageView) holder.getViews(R.id.fi_friend_avatar);
        TextView tvFriendNick = (TextView) holder.getViews(R.id.tv_friend_nick);
        TextView tvFriendLevel = (TextView) holder.getViews(R.id.tv_friend_level);
        TextView tvFriendLatest = (TextView) holder.getViews(R.id.tv_friend_latest);
        TextView tvUnreadPri = (TextView) holder.getViews(R.id.tv_unread_pri);
        if (itemsBean.getFriend_avatar() != null) {
            // The avatar value is a path relative to the upload base, for example "a.jpg" becomes
            // the base followed by "a.jpg".
            Uri mUri = Uri.parse(HnUrl.FILE_SERVER + itemsBean.getFriend_avatar());
            fiFriendAvatar.setImageURI(mUri);
        } else {
            fiFriendAvatar.setImageURI((Uri) null);
        }
        if (itemsBean.getFriend_richlvl() != null) {
            tvFriendLevel.setText(itemsBean.getFriend_richlvl());
        } else {
            tvFriendLevel.setText("");
        }
        if (itemsBean.getFriend_nick() != null) {
            tvFriendNick.setText(itemsBean.getFriend_nick());
        } else {
            tvFriendNick.setText("");
        }
        if (itemsBean.getLatest() != null) {
            tvFriendLatest.setText(itemsBean.getLatest());
        } else {
            tvFriendLatest.setText("");
        }
        String unReadCount = itemsBean.getUnread();
        // The badge shows only for a count above zero. An empty count hides it. A non-empty
        // count must parse as an int.
        if (!TextUtils.isEmpty(unReadCount)) {
            if (Integer.parseInt(unReadCount) > 0) {
                tvUnreadPri.setVisibility(View.VISIBLE);
                tvUnreadPri.setText(unReadCount);
            } else {
                tvUnreadPri.setVisibility(View.GONE);
            }
        } else {
            tvUnreadPri.setVisibility(View.GONE);
        }

    }
}
