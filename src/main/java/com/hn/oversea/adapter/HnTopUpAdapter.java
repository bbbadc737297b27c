/*
 * Lists top-up records, each showing the order number, time, coin amount, money amount and a
 * success or failure state. Units are added from string resources after the raw values. Only a
 * status of exactly "1" counts as success.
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
import com.hn.oversea.bean.model.PayRecordModel;

import java.util.List;

public class HnTopUpAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder>{

    /**
     * Inflates with the application-wide context from HnUiUtils rather than a caller's context.
     */
    private LayoutInflater mInflater =  LayoutInflater.from(HnUiUtils.getContext());
    /**
     * Caller-owned list that is read directly and never copied or checked for null.
     */
    private List<PayRecordModel.PayRecordList.ItemsBean> data;

    public HnTopUpAdapter(List<PayRecordModel.PayRecordList.ItemsBean> data){
        this.data = data;
    }

    /**
     * Holds the five text views one record fills.
     */
    public static class HnTopUpViewHolder extends RecyclerView.ViewHolder {


        TextView tv_Transaction;
        TextView tv_topup_lepoint;
        TextView tv_topup_time;
        TextView tv_topup_amount;
        TextView tv_topup_state;

        public HnTopUpViewHolder(View itemView) {
            super(itemView);

            tv_Transaction=(TextView)itemView.findViewById(R.id.tv_Transaction);
            tv_topup_lepoint=(TextView)itemView.findViewById(R.id.tv_topup_lepoint);
            tv_topup_time=(TextView)itemView.findViewById(R.id.tv_topup_time);
            tv_topup_amount=(TextView)itemView.findViewById(R.id.tv_topup_amount);
            tv_topup_state=(TextView)itemView.findViewById(R.id.tv_topup_state);
        }
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(View view) {
        return new HnTopUpAdapter.HnTopUpViewHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        View inflate = mInflater.inflate(R.layout.topup_records, parent, false);
        HnTopUpViewHolder viewHolder=new HnTopUpViewHolder(inflate);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, boolean isItem) {
        HnTopUpViewHolder viewHolder = (HnTopUpViewHolder) holder;
        PayRecordModel.PayRecordList.ItemsBean itemsBeans = data.get(position);
        viewHolder.tv_Transaction.setText(itemsBeans.getOrderno());
        viewHolder.tv_topup_time.setText(itemsBeans.getCtime());
        // The unit text is appended to the raw value, for example a coin value of "100" becomes
        // "100" followed by the topup_dot string.
        viewHolder.tv_topup_lepoint.setText(itemsBeans.getCoin()+HnUiUtils.getString(R.string.topup_dot));
        viewHolder.tv_topup_amount.setText(itemsBeans.getMoney()+HnUiUtils.getString(R.string.topup_cur));
        // Only the exact string "1" shows the success text; every other status shows the failure
        // text, and a null status throws here.
        if (itemsBeans.getStatus().equals("1")){
            viewHolder.tv_topup_state.setText(HnUiUtils.getString(R.string.topUp_ssucess));
        }else {
            viewHolder.tv_topup_state.setText(HnUiUtils.getString(R.string.topUp_err));
        }
    }

    @Override
    public int getAdapterItemCount() {
        // The list must be non-null, since size() is called without a check.
        return data.size();
    }
}
