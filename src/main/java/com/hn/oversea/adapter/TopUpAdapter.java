/*
 * Shows the recharge packages as a grid followed by one extra row where the user types a custom
 * amount. Package rows highlight the index stored in selected and report taps through
 * OnRecyclerViewItemClickListener. The custom row converts the typed amount with ratio, checks it
 * against minMonery and reports the converted value through OnRecyclerViewLastItemClickListener.
 * Tapping a package does not move the highlight by itself; the caller does that with setSelected.
 */
package com.hn.oversea.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hn.oversea.utils.HnToast;
import com.hn.library.utils.HnUiUtils;
import com.hn.oversea.R;
import com.hn.oversea.bean.model.PayListModel;

import java.util.List;

public class TopUpAdapter extends RecyclerView.Adapter<TopUpAdapter.TopUpHolder> {

    private static final int TYPE_DEFAULT = 0;
    private static final int TYPE_LAST = 1;

    /**
     * -1 means no package is highlighted, which getItemClickPosstion reports as 0.
     */
    private int selected = -1;
    private List<PayListModel.PayListD.ListBean> mData;
    private OnRecyclerViewLastItemClickListener mOnLastItemClickListener = null;
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;
    private int payMentPrice = 0;

    /**
     * Both strings are parsed with Float.parseFloat while the user types, so they must hold
     * numbers or parsing fails inside the text watcher.
     */
    private String ratio;
    private String minMonery;


    public TopUpAdapter(List<PayListModel.PayListD.ListBean> mData, String ratio, String minMonery) {
        this.mData = mData;
        this.ratio = ratio;
        this.minMonery = minMonery;
    }

    public void setOnLastItemClickListener(OnRecyclerViewLastItemClickListener listener) {
        this.mOnLastItemClickListener = listener;
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public void setSelected(int postioin) {
        // A negative position is clamped to 0, so this call cannot return the adapter to the
        // no-highlight state.
        selected = postioin < 0 ? 0 : postioin;
        notifyDataSetChanged();
    }

    public int getItemClickPosstion() {
        // Falls back to the first package when nothing has been selected yet.
        return selected > -1 ? selected : 0;
    }

    /**
     * Returns 0 for text that is not a number, such as "" or ".", and the watcher treats 0 as no
     * amount.
     */
    private static float parseOrZero(String text) {
        try {
            return Float.parseFloat(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public TopUpHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        TopUpHolder holder;

        if (viewType == TYPE_DEFAULT) {
            View view = LayoutInflater.from(HnUiUtils.getContext()).inflate(R.layout.topup_gridview_item, parent, false);
            holder = new TopUpViewHolder(view);
            // The holder is captured so the click reads its current layout position rather than
            // one fixed at creation; it reports that package's money string and index.
            final TopUpHolder createdHolder = holder;
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(mData.get(createdHolder.getLayoutPosition()).getMoney(),createdHolder.getLayoutPosition());

                    }

                }
            });
            return holder;
        } else {
            View lastView = LayoutInflater.from(HnUiUtils.getContext()).inflate(R.layout.topup_lastitem, parent, false);
            holder = new TopUpViewLastHolder(lastView);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(TopUpHolder holder, int position) {

        if (holder instanceof TopUpViewHolder) {

            TopUpViewHolder itemHolder = (TopUpViewHolder) holder;

            itemHolder.tv_LePointCouint.setText(mData.get(position).getCoin() + HnUiUtils.getString(R.string.le_point));
            itemHolder.tv_price.setText(mData.get(position).getMoney());

            // Only the selected package gets the highlight text colour and bordered background;
            // the else branch resets recycled views so an earlier highlight does not carry over.
            if (position == selected) {
                itemHolder.tv_LePointCouint.setTextColor(Color.parseColor("#F060A1"));
                itemHolder.tv_price.setTextColor(Color.parseColor("#F060A1"));
                itemHolder.ll_button.setBackgroundDrawable(HnUiUtils.getResources().getDrawable(R.drawable.bg_pink_border_styles));
            } else {
                itemHolder.tv_LePointCouint.setTextColor(Color.parseColor("#333333"));
                itemHolder.tv_price.setTextColor(Color.parseColor("#999999"));
                itemHolder.ll_button.setBackgroundDrawable(null);
            }

        } else if (holder instanceof TopUpViewLastHolder) {
            final TopUpViewLastHolder lastHolder = (TopUpViewLastHolder) holder;

            // A recycled custom row still carries the watcher from its last bind; removing it
            // first keeps exactly one watcher, so each edit causes one conversion and one listener
            // call.
            if (lastHolder.mWatcher != null) {
                lastHolder.et_input.removeTextChangedListener(lastHolder.mWatcher);
            }
            lastHolder.mWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                    // Empty input, text that is not a number, zero or a negative amount shows a
                    // price of "0" and does not notify the listener.
                    float inputPrice = parseOrZero(s.toString());
                    if (inputPrice >0) {

                        float fminMonery = Float.parseFloat(minMonery);
                        // Amounts below the minimum only show a toast naming it and leave the
                        // shown price and the listener untouched; e.g. with minMonery "10", typing
                        // 5 shows the toast.
                        if (inputPrice < fminMonery){
                            HnToast.showToastShort(HnUiUtils.getString(R.string.input_min_desc)+fminMonery);
                        }else{
                            // With ratio "10", typing 5 shows "50.0" here and passes 50.0 to the
                            // listener; the text is parsed again and gives the same value as
                            // inputPrice.
                            lastHolder.tv_Price.setText(Float.parseFloat(lastHolder.et_input.getText().toString()) * Float.parseFloat(ratio) + "");
                            if (mOnLastItemClickListener != null) {
                                mOnLastItemClickListener.onLastItemClick(inputPrice*Float.parseFloat(ratio));
                            }
                        }

                    } else {
                        lastHolder.tv_Price.setText("0");
                    }
                }
            };
            lastHolder.et_input.addTextChangedListener(lastHolder.mWatcher);
        }

    }


    /**
     * The custom amount row; mWatcher keeps the watcher installed on et_input so the next bind can
     * remove it.
     */
    class TopUpViewLastHolder extends TopUpHolder {
        private EditText et_input;
        private TextView tv_Price;
        private ImageView iv_lastPic;
        private TextWatcher mWatcher;

        public TopUpViewLastHolder(View itemView) {
            super(itemView);
            et_input = itemView.findViewById(R.id.et_input);
            tv_Price = itemView.findViewById(R.id.tv_Price);
            iv_lastPic = itemView.findViewById(R.id.iv_lastPic);
        }
    }


    @Override
    public int getItemViewType(int position) {
        // The position right after the last package, index mData.size(), is the custom row; e.g.
        // four packages put it at index 4.
        return position == mData.size() ? TYPE_LAST : TYPE_DEFAULT;
    }

    @Override
    public int getItemCount() {
        // One extra slot for the custom row; a null list gives no rows at all, not even that one.
        return mData == null ? 0 : mData.size() + 1;
    }

    static class TopUpViewHolder extends TopUpHolder {

        private TextView tv_price;
        private TextView tv_LePointCouint;
        private LinearLayout ll_button;

        public TopUpViewHolder(View itemView) {
            super(itemView);
            tv_price = itemView.findViewById(R.id.tv_price);
            tv_LePointCouint = itemView.findViewById(R.id.tv_LePointCouint);
            ll_button = itemView.findViewById(R.id.ll_button);
        }
    }

    static class TopUpHolder extends RecyclerView.ViewHolder {
        public TopUpHolder(View itemView) {
            super(itemView);
        }
    }

    public interface OnRecyclerViewLastItemClickListener {
        /**
         * Receives the typed amount already multiplied by ratio.
         */
        void onLastItemClick(float lepoint);
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(String price, int poistion);
    }


}
