/*
 * Lists ticket records, and labels the amount column differently for an anchor or a viewer. The
 * isAnchor flag is fixed in the constructor. It decides whether the watcher block with the
 * sender's nickname is shown, and which of three captions the coin label gets. Rows read fields
 * straight from the caller's list, which clear() empties in place.
 */
package com.hn.oversea.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.hn.library.utils.HnUiUtils;
import com.hn.oversea.R;
import com.hn.oversea.bean.model.HnTicketDetailModel;

import java.util.List;

public class HnTicketAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder>{
    /**
     * Inflates with the application-wide context from HnUiUtils, not a context passed in.
     */
    private LayoutInflater mInflater =  LayoutInflater.from(HnUiUtils.getContext());
    private List<HnTicketDetailModel.HnTicketDetail.ItemsBean> data;
    /**
     * True shows the watcher's nickname and anchor-side captions; false hides the watcher block
     * and uses the payer caption for non-live tickets.
     */
    private final boolean isAnchor;

    public HnTicketAdapter(List<HnTicketDetailModel.HnTicketDetail.ItemsBean> data, boolean isAnchor){
        this.data = data;
        this.isAnchor=isAnchor;
    }
    /**
     * Empties the shared backing list but does not notify the view, so the caller must refresh
     * afterwards.
     */
    public void  clear(){
        if (data!=null){
            data.clear();
        }
    }

    /**
     * Binding uses llWatcher, tvCoin and the four m-prefixed fields; tvTime, tvWatcher and
     * tvContent are looked up but never written.
     */
    public static class HnRecelRecordsHolder extends RecyclerView.ViewHolder {

        TextView tvTime;
        TextView tvWatcher;
        TextView tvContent;
        TextView tvCoin;
        LinearLayout llWatcher;

        TextView mTvTime;
        TextView mTvWat;
        TextView mTvCon;
        TextView mTvCoi;



        public HnRecelRecordsHolder(View itemView) {
            super(itemView);
            tvTime=(TextView) itemView.findViewById(R.id.tv_time);
            tvWatcher=(TextView) itemView.findViewById(R.id.tv_watcher);
            tvContent=(TextView) itemView.findViewById(R.id.tv_content);
            tvCoin=(TextView) itemView.findViewById(R.id.tv_coin);
            llWatcher=(LinearLayout) itemView.findViewById(R.id.ll_watcher);
            mTvTime=(TextView) itemView.findViewById(R.id.resell_time);
            mTvWat=(TextView) itemView.findViewById(R.id.tv_wat);
            mTvCon=(TextView) itemView.findViewById(R.id.resell_bobis);
            mTvCoi=(TextView) itemView.findViewById(R.id.receive_man);

        }
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(View view) {

        return new HnRecelRecordsHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        View inflate = mInflater.inflate(R.layout.item_ticket_record, parent, false);
        HnRecelRecordsHolder viewHolder=new HnRecelRecordsHolder(inflate);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, boolean isItem) {
        HnRecelRecordsHolder viewHolder = (HnRecelRecordsHolder) holder;
        HnTicketDetailModel.HnTicketDetail.ItemsBean itemsBean = data.get(position);
        // The start time is shown as given, with no formatting.
        viewHolder.mTvTime.setText(itemsBean.ticket_start_time);
        if (isAnchor){
            viewHolder.mTvWat.setText(itemsBean.from_user_nick);
            // A ticket type of "live" in any letter case gets the total-price caption in both
            // branches; only other types differ between anchor and viewer.
            if ("live".equalsIgnoreCase(itemsBean.ticket_type)){
                viewHolder.tvCoin.setText(HnUiUtils.getString(R.string.le_total_price));
            }else {
                viewHolder.tvCoin.setText(HnUiUtils.getString(R.string.get_bobi));
            }
            // Visibility is set in both branches, so a reused row never keeps the other mode's
            // state.
            viewHolder.llWatcher.setVisibility(View.VISIBLE);
        }else {
            if ("live".equalsIgnoreCase(itemsBean.ticket_type)){
                viewHolder.tvCoin.setText(HnUiUtils.getString(R.string.le_total_price));
            }else {
                viewHolder.tvCoin.setText(HnUiUtils.getString(R.string.pay_le));
            }
            viewHolder.llWatcher.setVisibility(View.GONE);
        }
        viewHolder.mTvCon.setText(itemsBean.description);
        // Into mTvCoi go the description and fee, set the same way for anchors and viewers.
        viewHolder.mTvCoi.setText(itemsBean.ticket_fee);
    }

    @Override
    public int getAdapterItemCount() {
        // The list must be non-null, since size() is called without a check.
        return data.size();
    }
}
