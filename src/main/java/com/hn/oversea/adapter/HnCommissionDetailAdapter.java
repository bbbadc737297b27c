/*
 * Shows commission detail rows in a refreshable RecyclerView: each item's nickname, time and
 * commission amount go into three text views. The list is read on each bind and never changed
 * here.
 */
package com.hn.oversea.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.hn.library.utils.HnUiUtils;
import com.hn.oversea.R;
import com.hn.oversea.bean.model.HnCommissionDetailModel;

import java.util.List;

/**
 * desc  : 佣金明细界面的adapter
 */

public class HnCommissionDetailAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder> {

    private LayoutInflater mInflater;
    private List<HnCommissionDetailModel.HnCommissionDetail.ItemsBean> mData;
    private Activity mActivity;
    private Context mContext;

    /**
     * 构造方法
     *
     * @param data 数据
     */
    public HnCommissionDetailAdapter(List<HnCommissionDetailModel.HnCommissionDetail.ItemsBean> data,Activity activity) {
        // Rows are inflated with the global context from HnUiUtils, while the activity passed in
        // is only stored.
        this.mInflater = LayoutInflater.from(HnUiUtils.getContext());
        this.mData = data;
        // mActivity and mContext hold the same activity object; neither is read elsewhere in this
        // adapter.
        this.mActivity=activity;
        this.mContext =activity;
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(View view) {
        return new HnCommissionDetailViewHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        // attachToRoot is false so the RecyclerView attaches the row itself after applying the
        // parent's layout params.
        View inflate = mInflater.inflate(R.layout.item_commission_detail, parent, false);
        HnCommissionDetailViewHolder viewHolder = new HnCommissionDetailViewHolder(inflate);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position, boolean isItem) {
        final HnCommissionDetailViewHolder viewHolder = (HnCommissionDetailViewHolder) holder;
        // position indexes mData directly; there is no null or range check, so the list must match
        // getAdapterItemCount.
        final HnCommissionDetailModel.HnCommissionDetail.ItemsBean itemsBean = mData.get(position);
        viewHolder.mTvNick.setText(itemsBean.nick);
        viewHolder.mTvTime.setText(itemsBean.ctime);
        // The bean fields are read directly with no formatting, so the amount and time appear
        // exactly as stored in the item.
        viewHolder.mTvComm.setText(itemsBean.commission_fund);
    }

    @Override
    public int getAdapterItemCount() {
        // A null mData would throw here, so the constructor must get a non-null list.
        return mData.size();
    }

    public static class HnCommissionDetailViewHolder extends RecyclerView.ViewHolder {
        private TextView mTvNick;
        private TextView mTvTime;
        private TextView mTvComm;

        public HnCommissionDetailViewHolder(View itemView) {
            super(itemView);
            mTvNick = (TextView) itemView.findViewById(R.id.tv_nick);
            mTvTime = (TextView) itemView.findViewById(R.id.tv_time);
            mTvComm = (TextView) itemView.findViewById(R.id.tv_get_comm);
        }
    }
}
