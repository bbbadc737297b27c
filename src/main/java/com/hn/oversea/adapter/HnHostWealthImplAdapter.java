/*
 * Shows a wealth ranking list in a RecyclerView. Each row gets an avatar, nick, level, gender
 * icon, value with a point suffix, and a rank shown as a medal for places 1 to 3 and as a number
 * otherwise. onBindViewHolder accepts four kinds of RankingListModel.GiftGivingBean entry (day,
 * week, month and total), reads the same fields from each and passes them to setData. Every row
 * carries its uid as a tag, and the adapter itself is each row's click listener, so onClick
 * forwards that uid to the listener set through setOnItemClickListener. The list is shared with
 * the caller, and clear and addData change it in place.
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

/**
 * 主播财富排行适配器
 */
public class HnHostWealthImplAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder>
        implements View.OnClickListener {

    /**
     * Caches the row's child views, found once by id, so binding does not search the layout again.
     */
    public static class HnHostWealthImplViewHolder extends RecyclerView.ViewHolder {
        private FrescoImageView iv_head;
        private TextView tv_praise;
        private TextView tv_name;
        private TextView tv_LePoint_count;
        private ImageView iv_gender;
        private TextView tv_rank;
        private TextView sendMoney;

        public HnHostWealthImplViewHolder(View itemView) {
            super(itemView);
            iv_head = (FrescoImageView) itemView.findViewById(R.id.iv_head);
            tv_praise = (TextView) itemView.findViewById(R.id.tv_praise);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_LePoint_count = (TextView) itemView.findViewById(R.id.tv_LePoint_count);
            iv_gender = (ImageView) itemView.findViewById(R.id.iv_gender);
            tv_rank = (TextView) itemView.findViewById(R.id.tv_rank);
            sendMoney = (TextView) itemView.findViewById(R.id.send_money_tv);
        }

    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, String data);
    }

    /**
     * Typed as HnGiftGivingImplAdapter's listener interface, so callers pass that type to
     * setOnItemClickListener. While it is null, clicks are ignored.
     */
    private HnGiftGivingImplAdapter.OnRecyclerViewItemClickListener mOnItemClickListener = null;
    private LayoutInflater mInflater;
    private List<BaseRichRankItemModel> mData;

    public HnHostWealthImplAdapter(List<BaseRichRankItemModel> mData) {
        // The inflater comes from HnUiUtils.getContext() rather than from the parent view's
        // context.
        this.mInflater = LayoutInflater.from(HnUiUtils.getContext());
        this.mData = mData;
    }

    /**
     * Empties the list passed to the constructor in place. Nothing here notifies the RecyclerView,
     * so the caller must refresh it.
     */
    public void clear() {
        if (mData != null) {
            mData.clear();
        }

    }

    /**
     * Appends to the same list. A null data list is ignored, and no change notification is sent
     * here.
     */
    public void addData(List<BaseRichRankItemModel> data,int popularNumList) {
        if (data != null) {
            mData.addAll(data);
        }
    }
    @Override
    public RecyclerView.ViewHolder getViewHolder(View view) {
        return new HnHostWealthImplViewHolder(view);
    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            // The tag is the uid set in onBindViewHolder and is cast to String here.
            mOnItemClickListener.onItemClick(v, (String) v.getTag());
        }

    }

    public void setOnItemClickListener(HnGiftGivingImplAdapter.OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        // Rows use the gift_givingimpl_item layout. The parent is used only for layout params,
        // since attachToRoot is false.
        View inflate = mInflater.inflate(R.layout.gift_givingimpl_item, parent, false);
        RecyclerView.ViewHolder viewHolder = new HnHostWealthImplViewHolder(inflate);
        // One listener serves all rows, and the clicked row is identified by its view's tag.
        inflate.setOnClickListener(this);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, boolean isItem) {
        HnHostWealthImplViewHolder viewHolder = (HnHostWealthImplViewHolder) holder;
        BaseRichRankItemModel baseRichRankItemModel = mData.get(position);
        // Each branch reads rank, avatar, nick, richlvl, sex and value from its own bean type. An
        // item of any other type is left unbound and keeps the recycled row's previous content and
        // tag.
        if (baseRichRankItemModel instanceof RankingListModel.GiftGivingBean.DayBean) {
            RankingListModel.GiftGivingBean.DayBean giftGivingBean = (RankingListModel.GiftGivingBean.DayBean) baseRichRankItemModel;
            String rank = giftGivingBean.getRank();
            String avatar = giftGivingBean.getAvatar();
            String nick = giftGivingBean.getNick();
            String richlvl = giftGivingBean.getRichlvl();
            String sex = giftGivingBean.getSex();
            String value = giftGivingBean.getValue();
            //设置数据
            setData(viewHolder, sex, avatar, nick, value, rank, richlvl);
            viewHolder.itemView.setTag(giftGivingBean.getUid());
        } else if (baseRichRankItemModel instanceof RankingListModel.GiftGivingBean.WeekBean) {
            RankingListModel.GiftGivingBean.WeekBean giftGivingBean = (RankingListModel.GiftGivingBean.WeekBean) baseRichRankItemModel;
            String rank = giftGivingBean.getRank();
            String avatar = giftGivingBean.getAvatar();
            String nick = giftGivingBean.getNick();
            String richlvl = giftGivingBean.getRichlvl();
            String sex = giftGivingBean.getSex();
            String value = giftGivingBean.getValue();
            //设置数据
            setData(viewHolder, sex, avatar, nick, value, rank, richlvl);
            viewHolder.itemView.setTag(giftGivingBean.getUid());
        } else if (baseRichRankItemModel instanceof RankingListModel.GiftGivingBean.MonthBean) {
            RankingListModel.GiftGivingBean.MonthBean giftGivingBean = (RankingListModel.GiftGivingBean.MonthBean) baseRichRankItemModel;
            String rank = giftGivingBean.getRank();
            String avatar = giftGivingBean.getAvatar();
            String nick = giftGivingBean.getNick();
            String richlvl = giftGivingBean.getRichlvl();
            String sex = giftGivingBean.getSex();
            String value = giftGivingBean.getValue();
            //设置数据
            setData(viewHolder, sex, avatar, nick, value, rank, richlvl);
            viewHolder.itemView.setTag(giftGivingBean.getUid());
        } else if (baseRichRankItemModel instanceof RankingListModel.GiftGivingBean.TotalBean) {
            RankingListModel.GiftGivingBean.TotalBean giftGivingBean = (RankingListModel.GiftGivingBean.TotalBean) baseRichRankItemModel;
            String rank = giftGivingBean.getRank();
            String avatar = giftGivingBean.getAvatar();
            String nick = giftGivingBean.getNick();
            String richlvl = giftGivingBean.getRichlvl();
            String sex = giftGivingBean.getSex();
            String value = giftGivingBean.getValue();
            //设置数据
            setData(viewHolder, sex, avatar, nick, value, rank, richlvl);
            viewHolder.itemView.setTag(giftGivingBean.getUid());
        }
    }


    //设置数据
    private void setData(HnHostWealthImplViewHolder viewHolder, String sex, String avatar, String nick, String value, String rank, String richlvl) {
        // Example: value "120" is shown as "120" followed by the point string.
        viewHolder.tv_LePoint_count.setText(value + HnUiUtils.getString(R.string.point));
        viewHolder.tv_name.setText(nick);
        viewHolder.tv_praise.setText(richlvl);
        viewHolder.iv_head.setImageURI(HnUrl.FILE_SERVER + avatar);
        // Only the exact string "男" picks the man icon. Any other value, null included, picks the
        // women icon.
        if ("男".equals(sex)) {
            viewHolder.iv_gender.setImageResource(R.mipmap.man);
        } else {
            viewHolder.iv_gender.setImageResource(R.mipmap.women);
        }
        // rank must be a decimal integer string, or Integer.valueOf throws NumberFormatException.
        int rk = Integer.valueOf(rank);
        // Background and text are reset first because the holder may have shown another rank. Rank
        // "1" then shows the gold medal with empty text, while rank "7" keeps the translucent
        // background and shows "7".
        viewHolder.tv_rank.setBackgroundResource(R.color.translucent_background);
        viewHolder.tv_rank.setText("");
        if (rk == 1) {
            viewHolder.tv_rank.setBackgroundResource(R.mipmap.gold_medal);
        } else if (rk == 2) {
            viewHolder.tv_rank.setBackgroundResource(R.mipmap.silver_medal);
        } else if (rk == 3) {
            viewHolder.tv_rank.setBackgroundResource(R.mipmap.bronze_medal);
        } else {
            viewHolder.tv_rank.setText(rank);
        }
        // The send-money text is hidden on every row.
        viewHolder.sendMoney.setVisibility(View.GONE);
    }

    @Override
    public int getAdapterItemCount() {
        // Counts from mData, so the list must not be null.
        return mData.size();
    }

}
