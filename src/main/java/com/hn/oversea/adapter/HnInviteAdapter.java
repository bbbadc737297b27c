/*
 * Shows a list of invited users in a RecyclerView through a BaseRecyclerAdapter.
 * onCreateViewHolder inflates a row, and the holder finds its child views once. onBindViewHolder
 * then fills those views from the list entry at that position. The adapter keeps the caller's list
 * by reference, so changes to that list, including clear(), show up in counts and bindings once
 * the view is notified.
 */
package com.hn.oversea.adapter;

import com.hn.oversea.global.HnUrl;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.hn.library.utils.HnUiUtils;
import com.hn.oversea.R;
import com.hn.oversea.bean.model.MyInviteModel;
import com.hn.oversea.widget.FrescoImageView;

import java.util.List;

public class HnInviteAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder> {

    /**
     * Kept by reference, not copied. getAdapterItemCount and onBindViewHolder read it with no null
     * check, so it must be non-null whenever the view counts or binds rows.
     */
    private List<MyInviteModel.InviteModelList.ItemsBean> mData;
    private LayoutInflater mInflater;

    public HnInviteAdapter(List<MyInviteModel.InviteModelList.ItemsBean> mData) {
        this.mInflater = LayoutInflater.from(HnUiUtils.getContext());
        this.mData = mData;
    }

    /**
     * Empties the shared list in place but sends no notification, so the caller must refresh the
     * view afterwards; a null list is left alone.
     */
    public void clear(){
        if (mData != null){
            mData.clear();
        }
    }
    @Override
    public RecyclerView.ViewHolder getViewHolder(View view) {
        return new MyInviteViewHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        View inflate = mInflater.inflate(R.layout.my_directmessages_item, parent, false);
        MyInviteViewHolder viewHolder = new MyInviteViewHolder(inflate);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, boolean isItem) {
        MyInviteViewHolder viewHolder = (MyInviteViewHolder) holder;
        MyInviteModel.InviteModelList.ItemsBean itemsBean = mData.get(position);
        // A null entry binds nothing, so a recycled holder keeps whatever it last showed.
        if (itemsBean != null){
            viewHolder.tv_name.setText(itemsBean.getNick());
            // Only the two literal sex values set a gender icon; any other value sets none here.
            if ("男".equals(itemsBean.getSex())){
                viewHolder.iv_gender.setImageResource(R.mipmap.man);
            }else if ("女".equals(itemsBean.getSex())){
                viewHolder.iv_gender.setImageResource(R.mipmap.women);
            }
            // Level 1 picks the first-class badge; every other level, including 0, picks the
            // second.
            if (itemsBean.getLevel() == 1){
                viewHolder.iv_invate.setImageResource(R.mipmap.invitation_class_one);
            }else {
                viewHolder.iv_invate.setImageResource(R.mipmap.invitation_class_two);
            }
            // The stored avatar is a path that is appended to the file server base to form the
            // image address.
            viewHolder.fiv_head_img.setImageURI(HnUrl.FILE_SERVER+itemsBean.getAvatar());
            viewHolder.tv_praise.setText(itemsBean.getRichlvl());
            viewHolder.tv_Desc.setText(itemsBean.getIntro());
        }
    }

    @Override
    public int getAdapterItemCount() {
        return mData.size();
    }

    public static class MyInviteViewHolder extends RecyclerView.ViewHolder {
        private  FrescoImageView fiv_head_img ;
        private  TextView tv_name;
        private  ImageView iv_gender;
        private  TextView tv_praise;
        private  TextView tv_Desc;
        private ImageView iv_invate;
        private TextView tv_Date;
        public MyInviteViewHolder(View itemView) {
            super(itemView);
            fiv_head_img = (FrescoImageView) itemView.findViewById(R.id.fiv_head_img);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            iv_gender = (ImageView) itemView.findViewById(R.id.iv_gender);
            tv_praise = (TextView) itemView.findViewById(R.id.tv_praise);
            tv_Desc = (TextView) itemView.findViewById(R.id.tv_Desc);
            iv_invate = (ImageView) itemView.findViewById(R.id.iv_invate);
        }
    }
}
