/*
 * Shows a ranking of users who gave gifts, across day, week, month and total lists, with medals
 * for the first three places. Rows come from a list of BaseRichRankItemModel. Binding checks which
 * of the four bean types an item is and passes its fields to setData, which fills the shared row
 * layout. Each row's tag holds the user's uid, and a tap on a row forwards that uid to the
 * optional item listener. clear and addData only change the held list, so the RecyclerView has to
 * be refreshed separately after them.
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
import com.hn.oversea.bean.BaseRichRankItemModel;
import com.hn.oversea.bean.model.RankingListModel;
import com.hn.oversea.widget.FrescoImageView;

import java.util.List;

public class HnGiftGivingImplAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder> implements View.OnClickListener{

    private OnRecyclerViewItemClickListener mOnItemClickListener = null;
    private LayoutInflater mInflater;
    /**
     * The caller's list, read by position and changed in place by clear and addData.
     */
    private List<BaseRichRankItemModel> mData;

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, String msg);
    }

    public HnGiftGivingImplAdapter(List<BaseRichRankItemModel> data) {
        mInflater = LayoutInflater.from(HnUiUtils.getContext());
        this.mData = data;
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(View view) {
        return new GivtGivingImplViewHolder(view);
    }

    @Override
    public void onClick(View view) {
        // Passes the uid stored in the row tag; if no listener has been set, the tap does nothing.
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(view,(String) view.getTag());
        }
    }

    //绑定事件监听
    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        View view = mInflater.inflate(R.layout.gift_givingimpl_item, parent, false);
        GivtGivingImplViewHolder viewHolder = new GivtGivingImplViewHolder(view);
        // The adapter listens for taps on every row root.
        view.setOnClickListener(this);
        return viewHolder;
    }

    public void clear() {
        if (mData != null) {
            mData.clear();
        }
    }

    /**
     * Appends dataList to the end of the held list; a null list is ignored.
     */
    public void addData(List<BaseRichRankItemModel> dataList, int itemCount) {
        if (dataList != null) {
            mData.addAll(dataList);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, boolean isItem) {
        GivtGivingImplViewHolder viewHolder = (GivtGivingImplViewHolder) holder;
        BaseRichRankItemModel baseRichRankItemModel = mData.get(position);
        // All four bean types carry the same fields, so each branch casts the item and hands its
        // fields to setData. An item of any other type leaves the row's views untouched.
        if (baseRichRankItemModel instanceof RankingListModel.GiftGivingBean.DayBean) {
            RankingListModel.GiftGivingBean.DayBean item = (RankingListModel.GiftGivingBean.DayBean) baseRichRankItemModel;
            setData(viewHolder, item.getSex(),item.getAvatar(),item.getNick(),
                    item.getValue(),item.getRank(),item.getRichlvl());
            viewHolder.itemView.setTag(item.getUid());
        } else if (baseRichRankItemModel instanceof RankingListModel.GiftGivingBean.WeekBean) {
            RankingListModel.GiftGivingBean.WeekBean item = (RankingListModel.GiftGivingBean.WeekBean) baseRichRankItemModel;
            setData(viewHolder, item.getSex(),item.getAvatar(),item.getNick(),
                    item.getValue(),item.getRank(),item.getRichlvl());
            viewHolder.itemView.setTag(item.getUid());
        } else if (baseRichRankItemModel instanceof RankingListModel.GiftGivingBean.MonthBean) {
            RankingListModel.GiftGivingBean.MonthBean item = (RankingListModel.GiftGivingBean.MonthBean) baseRichRankItemModel;
            setData(viewHolder, item.getSex(),item.getAvatar(),item.getNick(),
                    item.getValue(),item.getRank(),item.getRichlvl());
            viewHolder.itemView.setTag(item.getUid());
        } else if (baseRichRankItemModel instanceof RankingListModel.GiftGivingBean.TotalBean) {
            RankingListModel.GiftGivingBean.TotalBean item = (RankingListModel.GiftGivingBean.TotalBean) baseRichRankItemModel;
            setData(viewHolder, item.getSex(),item.getAvatar(),item.getNick(),
                    item.getValue(),item.getRank(),item.getRichlvl());
            viewHolder.itemView.setTag(item.getUid());
        }
    }

    /**
     * Fills one row: value is followed by the point string, gender "男" picks the man icon, and any
     * other value, including null, picks the women icon.
     */
    private void setData(GivtGivingImplViewHolder viewHolder,String gender,String avatar,String nick,String value,
                         String rank,String richlvl) {
        viewHolder.tv_LePoint_count.setText(value+HnUiUtils.getString(R.string.point));
        viewHolder.tv_name.setText(nick);
        viewHolder.tv_praise.setText(richlvl);
        viewHolder.iv_head.setImageURI(HnUrl.FILE_SERVER+avatar);
        if ("男".equals(gender)) {
            viewHolder.iv_gender.setImageResource(R.mipmap.man);
        }else {
            viewHolder.iv_gender.setImageResource(R.mipmap.women);
        }
        // rank must be a decimal integer string; a null or non-numeric rank makes Integer.valueOf
        // throw NumberFormatException.
        int rk = Integer.valueOf(rank);
        // Background and text are cleared first, so a recycled row that showed a medal or a number
        // does not keep it.
        viewHolder.tv_rank.setBackgroundResource(R.color.translucent_background);
        viewHolder.tv_rank.setText("");
        // For example, rank "1" shows the gold medal with empty text, while rank "7" keeps the
        // translucent background and shows "7".
        if (rk == 1) {
            viewHolder.tv_rank.setBackgroundResource(R.mipmap.gold_medal);
        }else if (rk == 2) {
            viewHolder.tv_rank.setBackgroundResource(R.mipmap.silver_medal);
        }else if (rk == 3) {
            viewHolder.tv_rank.setBackgroundResource(R.mipmap.bronze_medal);
        }else {
            viewHolder.tv_rank.setText(rank);
        }
    }

    @Override
    public int getAdapterItemCount() {
        return mData.size();
    }

    /**
     * Views of one ranking row, found once when the row is inflated.
     */
    public static class GivtGivingImplViewHolder extends RecyclerView.ViewHolder {
        private FrescoImageView iv_head;
        private TextView tv_praise;
        private TextView tv_name;
        private TextView tv_LePoint_count;
        private ImageView iv_gender;
        private TextView tv_rank;
        public GivtGivingImplViewHolder(View itemView) {
            super(itemView);
            iv_head = itemView.findViewById(R.id.iv_head);
            tv_praise = itemView.findViewById(R.id.tv_praise);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_LePoint_count = itemView.findViewById(R.id.tv_LePoint_count);
            iv_gender = itemView.findViewById(R.id.iv_gender);
            tv_rank = itemView.findViewById(R.id.tv_rank);
        }
    }
}
