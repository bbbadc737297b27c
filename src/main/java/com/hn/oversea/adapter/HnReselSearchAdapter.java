/*
 * Shows resale search results as user cards with avatar, nick, level text, intro and a gender
 * icon, and passes the tapped user to a listener. Two callbacks are set from outside.
 * OnGetReselPointUser receives the chosen item when its exchange button is tapped, and
 * onDataSizeListener is told the list size on each bind. The list given to the constructor is read
 * directly, so the caller changes it and then refreshes the adapter.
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
import com.hn.library.utils.HnLogUtils;
import com.hn.library.utils.HnUiUtils;
import com.hn.oversea.R;
import com.hn.oversea.bean.model.ReselSearchModel;
import com.hn.oversea.widget.FrescoImageView;

import java.util.List;

public class HnReselSearchAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder> {

    private LayoutInflater mInflater = LayoutInflater.from(HnUiUtils.getContext());
    private List<ReselSearchModel.SearchReselData.ItemsBean> mData;
    private OnGetReselPointUser listener;
    /**
     * Called on each bind with no null check, so setOnDataSizeListener must run before the first
     * row is bound.
     */
    private onDataSizeListener mOnDataSizeListener;

    public HnReselSearchAdapter(List<ReselSearchModel.SearchReselData.ItemsBean> selectList) {
        this.mData = selectList;
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(View view) {
        return new HnReselSearchHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        View inflate = mInflater.inflate(R.layout.resel_item, parent, false);
        HnReselSearchHolder viewHolder = new HnReselSearchHolder(inflate);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, boolean isItem) {

        HnReselSearchHolder viewHolder = (HnReselSearchHolder) holder;
        final ReselSearchModel.SearchReselData.ItemsBean itemsBean = mData.get(position);
        // Reports the whole list size, not this position, and does so on every bind; with 5 items,
        // each of the 5 binds reports 5.
        mOnDataSizeListener.setDataSize(mData.size());
        HnLogUtils.d("--position-->" +  mData.size());
        // A null item skips binding, so the holder keeps the text and click listener of the row it
        // last showed.
        if (itemsBean != null) {

            // The avatar value is a relative path appended to the file server base.
            viewHolder.fiv_head_img.setImageURI(HnUrl.FILE_SERVER + itemsBean.getAvatar());
            viewHolder.tv_name.setText(itemsBean.getNick());
            // The VIP level string is shown in the tv_praise view.
            viewHolder.tv_praise.setText(itemsBean.getViplvl());
            viewHolder.tv_Desc.setText(itemsBean.getIntro());
            // Only the exact value "男" picks the man icon; any other value, including null or
            // empty, shows the women icon.
            if ("男".equals(itemsBean.getSex())) {
                viewHolder.iv_gender.setImageResource(R.mipmap.man);
            } else {
                viewHolder.iv_gender.setImageResource(R.mipmap.women);
            }
            viewHolder.tv_exchangeToHe.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                   // Taps made before a listener is set are ignored.
                   if (listener != null) {
                       listener.getSelectUser(itemsBean);
                   }

                }
            });
        }
    }

    public void setOnSelectUserListener(OnGetReselPointUser listener) {
        this.listener = listener;
    }

    @Override
    public int getAdapterItemCount() {
        // mData must be non-null; the count is its size.
        return mData.size();
    }

    public interface OnGetReselPointUser {
        void getSelectUser(ReselSearchModel.SearchReselData.ItemsBean user);
    }

    public interface onDataSizeListener {
        void setDataSize(int listSize);
    }

    public void setOnDataSizeListener(onDataSizeListener listener) {
        this.mOnDataSizeListener = listener;
    }

    public static class HnReselSearchHolder extends RecyclerView.ViewHolder {
        FrescoImageView fiv_head_img;
        TextView tv_name;
        TextView tv_praise;
        TextView tv_Desc;
        TextView tv_exchangeToHe;
        ImageView iv_gender;

        public HnReselSearchHolder(View itemView) {
            super(itemView);
            fiv_head_img = (FrescoImageView) itemView.findViewById(R.id.fiv_head_img);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_praise = (TextView) itemView.findViewById(R.id.tv_praise);
            tv_Desc = (TextView) itemView.findViewById(R.id.tv_Desc);
            tv_exchangeToHe = (TextView) itemView.findViewById(R.id.tv_exchangeToHe);
            iv_gender = (ImageView) itemView.findViewById(R.id.iv_gender);
        }
    }
}
