/*
 * Shows reward records in a RecyclerView, one row per item of the list given to the constructor.
 * The isAnchor flag is fixed at construction and decides two things for every row: which label
 * texts are shown, and whose nickname is shown (the sender when true, the recipient when false).
 * Rows are inflated from one layout, their views are looked up once in the holder, and
 * onBindViewHolder fills them.
 */
package com.hn.oversea.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.hn.library.utils.HnUiUtils;
import com.hn.oversea.R;
import com.hn.oversea.bean.model.HnRewardModel;

import java.util.List;

public class HnRewardAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder> {

    /**
     * The list is held by reference, not copied, so the next bind reads whatever the caller has
     * put in it. It must be non-null, because getAdapterItemCount calls size() on it directly.
     */
    private List<HnRewardModel.WithDraw.ItemsBean> data;
    private LayoutInflater mInflater;
    private final boolean isAnchor;

    public HnRewardAdapter(List<HnRewardModel.WithDraw.ItemsBean> withDraw, boolean isAnchor) {
        this.data = withDraw;
        mInflater = LayoutInflater.from(HnUiUtils.getContext());
        this.isAnchor = isAnchor;
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(View view) {
        // Returns the same holder type as onCreateViewHolder, which the cast in onBindViewHolder
        // depends on.
        return new HnWithDrawalHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        View inflate=mInflater.inflate(R.layout.withdrawal_record, parent, false);
        HnWithDrawalHolder viewHolder=new HnWithDrawalHolder(inflate);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, boolean isItem) {
        HnWithDrawalHolder viewHolder = (HnWithDrawalHolder) holder;

        // The time label is the same in both branches. The person and amount labels are set again
        // on every bind, so a recycled row never keeps the other role's text.
        if (isAnchor) {
            viewHolder.tvTime.setText( HnUiUtils.getString(R.string.reward_time));
            viewHolder.tvPerson.setText( HnUiUtils.getString(R.string.reward_person));
            viewHolder.tvCoin.setText( HnUiUtils.getString(R.string.get_bobi));
        } else {
            viewHolder.tvTime.setText( HnUiUtils.getString(R.string.reward_time));
            viewHolder.tvPerson.setText( HnUiUtils.getString(R.string.reward_anchor));
            viewHolder.tvCoin.setText(HnUiUtils.getString(R.string.reward_coin));
        }

        //为每个条目设置数据
        HnRewardModel.WithDraw.ItemsBean itemsBean = data.get(position);
        viewHolder.tv_exchangeTime.setText(itemsBean.create_time);
        // When isAnchor is true the row names who sent the reward (from_user_nick). Otherwise it
        // names who received it (to_user_nick).
        if (isAnchor) {
            viewHolder.tv_exchangeBobi.setText(itemsBean.from_user_nick);
        } else {
            viewHolder.tv_exchangeBobi.setText(itemsBean.to_user_nick);
        }
        // fee is shown exactly as given, with no formatting.
        viewHolder.tv_getYuan.setText(itemsBean.fee);
    }

    @Override
    public int getAdapterItemCount() {
        return data.size();
    }

    public static class HnWithDrawalHolder extends RecyclerView.ViewHolder {

        TextView tv_exchangeTime;
        TextView tv_exchangeBobi;
        TextView tv_getYuan;
        TextView tvTime;
        TextView tvPerson;
        TextView tvCoin;


        public HnWithDrawalHolder(View itemView) {
            super(itemView);
            this.tv_exchangeTime = (TextView) itemView.findViewById(R.id.tv_exchangeTime);
            this.tv_exchangeBobi = (TextView) itemView.findViewById(R.id.tv_exchangeBobi);
            this.tv_getYuan = (TextView) itemView.findViewById(R.id.tv_getYuan);
            this.tvTime = (TextView) itemView.findViewById(R.id.tv_time);
            this.tvPerson = (TextView) itemView.findViewById(R.id.tv_person);
            this.tvCoin = (TextView) itemView.findViewById(R.id.tv_coin);
        }
    }

}
