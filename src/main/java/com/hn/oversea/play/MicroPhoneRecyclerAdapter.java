/*
 * Adapter for the mic queue avatars. The list starts with one entry, the logged-in user's avatar,
 * taken from UserUtils when the adapter is built, or it starts empty when no user info is
 * available. Each row shows FILE_SERVER plus the stored avatar path. The activity is used only as
 * the Context for inflating rows.
 */
package com.hn.oversea.play;

import com.hn.oversea.global.HnUrl;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.hn.oversea.R;
import com.hn.oversea.base.BaseActivity;
import com.hn.oversea.bean.model.HnUserInfo;
import com.hn.oversea.common.UserUtils;
import com.hn.oversea.widget.FrescoImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Avatars of the mic queue; applying puts the logged-in viewer in it.
 */
public class MicroPhoneRecyclerAdapter extends RecyclerView.Adapter<MicroPhoneRecyclerAdapter.ViewHolder> {

    private final BaseActivity mActivity;
    /**
     * Avatar paths relative to HnUrl.FILE_SERVER, in display order.
     */
    private final List<String> mAvatars = new ArrayList<>();

    public MicroPhoneRecyclerAdapter(BaseActivity activity) {
        mActivity = activity;
        // Read once, here: a later login does not add the user to an adapter that already exists.
        HnUserInfo me = UserUtils.getUserInfo();
        if (me != null) {
            mAvatars.add(me.getAvatar());
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the root layout params of online_recyclerview are not
        // applied.
        return new ViewHolder(View.inflate(mActivity, R.layout.online_recyclerview, null));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Joins the server prefix and the stored path, so each entry must be a relative path.
        holder.header.setImageURI(Uri.parse(HnUrl.FILE_SERVER + mAvatars.get(position)));
    }

    @Override
    public int getItemCount() {
        return mAvatars.size();
    }

    /**
     * Caches the avatar view, so binding avoids a findViewById for each row.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final FrescoImageView header;

        ViewHolder(View itemView) {
            super(itemView);
            header = (FrescoImageView) itemView.findViewById(R.id.online_header);
        }
    }
}
