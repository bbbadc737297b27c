/*
 * Shows resale records as rows of time, coin amount and the other party's name, reading straight
 * from the list passed in. The record's sell type picks the name: "pay" shows the receiver's name
 * and "get" shows the payer's name. Only binding reads the list; clear is the only method here
 * that changes it.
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
import com.hn.oversea.bean.model.ReselRecordsModel;

import java.util.List;

public class HnReselRecordsAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder> {


    private List<ReselRecordsModel.ReselRecordsList.ItemsBean> data;

    public HnReselRecordsAdapter(List<ReselRecordsModel.ReselRecordsList.ItemsBean> resselList) {
        this.data = resselList;
    }

    /**
     * Empties the shared list in place, so the caller's list is emptied too; nothing is notified,
     * so the caller must refresh the view itself to redraw.
     */
    public void clear() {
        if (data != null) {
            data.clear();
        }
    }

    /**
     * Built when the object is created, from the context HnUiUtils supplies, so the constructor
     * needs no context.
     */
    private LayoutInflater mInflater = LayoutInflater.from(HnUiUtils.getContext());

    @Override
    public RecyclerView.ViewHolder getViewHolder(View view) {
        return new HnRecelRecordsHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        View inflate = mInflater.inflate(R.layout.resel_records, parent, false);
        HnRecelRecordsHolder viewHolder = new HnRecelRecordsHolder(inflate);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, boolean isItem) {
        HnRecelRecordsHolder viewHolder = (HnRecelRecordsHolder) holder;
        ReselRecordsModel.ReselRecordsList.ItemsBean itemsBean = data.get(position);
        viewHolder.resell_time.setText(itemsBean.getResellLog().getAdd_time());
        viewHolder.resell_bobi.setText(itemsBean.getResellLog().getCoin());
        // Any sell type other than "pay" or "get", including null, leaves receive_man with the
        // text of the holder's previous row.
        if ("pay".equals(itemsBean.getSell_type())) {
            viewHolder.receive_man.setText(itemsBean.getGet_name());
        } else if ("get".equals(itemsBean.getSell_type())) {
            viewHolder.receive_man.setText(itemsBean.getPay_name());
        }
    }

    @Override
    public int getAdapterItemCount() {
        // Unlike clear, this reads data with no null check, so the list must be non-null.
        return data.size();
    }

    public static class HnRecelRecordsHolder extends RecyclerView.ViewHolder {
        TextView resell_time;
        TextView resell_bobi;
        TextView receive_man;
        TextView give_man_tv;

        public HnRecelRecordsHolder(View itemView) {
            super(itemView);
            resell_time = (TextView) itemView.findViewById(R.id.resell_time);
            // The resell_bobi field is bound to the resell_bobis id.
            resell_bobi = (TextView) itemView.findViewById(R.id.resell_bobis);
            receive_man = (TextView) itemView.findViewById(R.id.receive_man);
            give_man_tv = (TextView) itemView.findViewById(R.id.give_man_tv);
        }
    }
}
