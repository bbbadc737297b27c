/*
 * Lists gift and balance records in a RecyclerView built on the refresh library's
 * BaseRecyclerAdapter. The isAnchor flag, fixed at construction, picks both the three column
 * captions and how the content cell is written. Anchors see a sentence built from sender, count
 * and gift name when all three are present, while others see the record's note. The time and
 * amount cells come straight from each record.
 */
package com.hn.oversea.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.hn.library.utils.HnUiUtils;
import com.hn.oversea.R;
import com.hn.oversea.bean.model.AcceptModel;

import java.util.List;

public class HnAcceptDrawalAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder> {
    private List<AcceptModel.AcceptModelList.ItemsBean> data;
    /**
     * Inflates with the context from HnUiUtils.getContext, not the parent's context.
     */
    private LayoutInflater mInflater = LayoutInflater.from(HnUiUtils.getContext());
    private final boolean isAnchor;

    public HnAcceptDrawalAdapter(List<AcceptModel.AcceptModelList.ItemsBean> data, boolean isAnchor) {
        this.data = data;
        this.isAnchor = isAnchor;
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(View view) {
        // Any view the base adapter passes in is wrapped in the same holder type that
        // onCreateViewHolder builds.
        return new HnAcceptHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        // The parent is passed only for layout params; RecyclerView attaches the view itself.
        View inflate = mInflater.inflate(R.layout.accept_gift, parent, false);
        HnAcceptHolder viewHolder = new HnAcceptHolder(inflate);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, boolean isItem) {
        HnAcceptHolder viewHolder = (HnAcceptHolder) holder;
        // Captions are reset on every bind, though they depend only on isAnchor.
        if (isAnchor) {
            viewHolder.mTvTime.setText(HnUiUtils.getString(R.string.accept_gift));
            viewHolder.mTvContent.setText(HnUiUtils.getString(R.string.accept_gift_content));
            viewHolder.mTvNum.setText(HnUiUtils.getString(R.string.get_bobi));
        } else {
            viewHolder.mTvTime.setText(HnUiUtils.getString(R.string.send_time));
            viewHolder.mTvContent.setText(HnUiUtils.getString(R.string.send_content));
            viewHolder.mTvNum.setText(HnUiUtils.getString(R.string.pay_le));
        }
        AcceptModel.AcceptModelList.ItemsBean itemsBean = data.get(position);
        if (isAnchor) {
            // All three fields must be non-empty. For example, sender A, count 3 and gift B read
            // as the rece text, A, the send_ed text, 3, the ge text, B, with no spaces added.
            if (!TextUtils.isEmpty(itemsBean.getFname()) && !TextUtils.isEmpty(itemsBean.getNum()) && !TextUtils.isEmpty(itemsBean.getGname())) {
                viewHolder.accept_gift_content.setText(HnUiUtils.getString(R.string.rece) + itemsBean.getFname() + HnUiUtils.getString(R.string.send_ed) + itemsBean.getNum() + HnUiUtils.getString(R.string.ge) + itemsBean.getGname());
            } else {
                viewHolder.accept_gift_content.setText(itemsBean.getNote());
            }
        } else {
            viewHolder.accept_gift_content.setText(itemsBean.getNote());
        }


        // Gain and creation time are shown as given, with no formatting.
        viewHolder.get_bobi.setText(itemsBean.getGain());
        viewHolder.accept_gift.setText(itemsBean.getCtime());
    }


    @Override
    public int getAdapterItemCount() {
        // Counts the list passed to the constructor, which is held by reference and must not be
        // null.
        return data.size();
    }

    public static class HnAcceptHolder extends RecyclerView.ViewHolder {

        TextView get_bobi;
        TextView accept_gift_content;
        TextView accept_gift;
        TextView mTvTime;
        TextView mTvContent;
        TextView mTvNum;

        /**
         * Each of the six text views is looked up once per holder, so binds only set text.
         */
        public HnAcceptHolder(View itemView) {
            super(itemView);
            get_bobi = (TextView) itemView.findViewById(R.id.get_bobi);
            accept_gift_content = (TextView) itemView.findViewById(R.id.accept_gift_content);
            accept_gift = (TextView) itemView.findViewById(R.id.accept_gift);
            mTvTime = (TextView) itemView.findViewById(R.id.tv_time);
            mTvContent = (TextView) itemView.findViewById(R.id.tv_content);
            mTvNum = (TextView) itemView.findViewById(R.id.tv_num);
        }
    }
}
