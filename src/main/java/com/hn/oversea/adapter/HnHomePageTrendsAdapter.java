/*
 * Fills a BaseAdapter with trend posts, where each row shows the poster's avatar, nick, post time,
 * text, a three-column image grid, reply count and like count. getView recycles rows through a
 * ViewHolder stored as the row's tag and binds one ItemsBean together with its TopicBean. It also
 * wires click listeners that open the post detail screen through goToTrendsDes or send a follow
 * request through requestFocus. goToTrendsDes and the follow branch in getView both read
 * UserUtils.getUserId(), and an empty id makes goToTrendsDes show a visitor login dialog instead.
 * After a successful follow, requestFocus changes the shared item and calls notifyDataSetChanged,
 * so getView runs again with the new state.
 */
package com.hn.oversea.adapter;

import com.hn.oversea.global.HnUrl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hn.library.http.BaseResponseModel;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.http.RequestParam;
import com.hn.library.utils.HnLogUtils;
import com.hn.oversea.utils.HnToast;
import com.hn.library.utils.HnUtil;
import com.hn.oversea.R;
import com.hn.oversea.activity.HnTrendsDesActivity;
import com.hn.oversea.activity.home.HnHomePageActivity;
import com.hn.oversea.bean.HnDisHotBean;
import com.hn.oversea.common.UserUtils;
import com.hn.oversea.config.Constants;
import com.hn.oversea.dialog.HnVisitorLoginDialog;
import com.hn.oversea.http.HnHttpUtils;
import com.hn.oversea.widget.FrescoImageView;
import com.hn.oversea.widget.HnRecyclerView;
import com.orhanobut.logger.Logger;

import java.util.List;

/**
 * 发现-首页动态适配器。
 */
public class HnHomePageTrendsAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Held by reference and not copied: requestFocus changes items in this list, and changes made
     * by the list's owner appear after notifyDataSetChanged.
     */
    private List<HnDisHotBean.ItemsBean> mTrendItemsBeen;
    /**
     * Created on the first click by a user without an id, then reused for later clicks.
     */
    private HnVisitorLoginDialog mVisitorLonginDialog;
    private Activity mActivity;
    /**
     * Replaced on every getView call, so it refers only to the image adapter of the row bound most
     * recently.
     */
    private HnDisHotImgAdapter mAdapter;


    public HnHomePageTrendsAdapter(HnHomePageActivity hnHomePageActivity, List<HnDisHotBean.ItemsBean> trendItemsBeen) {
        mContext = hnHomePageActivity;
        this.mTrendItemsBeen = trendItemsBeen;
        mActivity = hnHomePageActivity;
    }

    @Override
    public int getCount() {
        // Returns 0 for a null or empty list, so getView is not asked for positions in a null
        // list.
        return mTrendItemsBeen != null && mTrendItemsBeen.size() > 0 ? mTrendItemsBeen.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns null for a null or empty list. Otherwise position must lie in 0..size-1, or
        // List.get throws.
        return mTrendItemsBeen != null && mTrendItemsBeen.size() > 0 ? mTrendItemsBeen.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflates only when no recycled row is offered. The holder is stored as the view's
            // tag so later calls reuse its bound fields without another lookup.
            convertView = View.inflate(mContext, R.layout.item_dis_hot, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final HnDisHotBean.ItemsBean itemsBean = mTrendItemsBeen.get(position);
        final HnDisHotBean.ItemsBean.TopicBean topicBean = itemsBean.getTopic();
        List<HnDisHotBean.ItemsBean.ImagesBean> imagesBeen = itemsBean.getImages();

        holder.mItemHeadImg.setImageURI(HnUrl.FILE_SERVER + itemsBean.getAvatar());
        holder.mItemUsernameTv.setText(itemsBean.getNick());
        holder.mItemTimeTv.setText(topicBean.getAdd_time());
        holder.mItemDesTv.setText(topicBean.getTopic_content());
        Logger.d("----onBindViewHolder--1-");

        // A new image adapter and a three-column GridLayoutManager are set on every bind, so a
        // recycled row does not keep the previous post's images.
        mAdapter = new HnDisHotImgAdapter(mContext, imagesBeen);
        holder.mItemRecview.setLayoutManager(new GridLayoutManager(mContext, 3));
        holder.mItemRecview.setAdapter(mAdapter);

        Logger.d("----onBindViewHolder--2-");
        holder.mItemCommentTv.setText(topicBean.getTopic_reply_count());
        holder.mItemPraiseTv.setText(topicBean.getLike_count());

        //打开帖子的详情界面
        holder.mItemHeadImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToTrendsDes(itemsBean);
            }
        });

        //打开帖子的详情界面
        holder.mItemDesTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToTrendsDes(itemsBean);
            }
        });
        //打开帖子的详情界面
        holder.mItemInfoRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToTrendsDes(itemsBean);
            }
        });

        //打开帖子的详情界面
        holder.mItemCommentLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToTrendsDes(itemsBean);
            }
        });

        //设置点赞小手的样式
        String isLike = itemsBean.getIs_like();
        // Only "1" and "0" change the icon. Any other value, null included, leaves whatever icon
        // the recycled row showed last.
        if ("1".equals(isLike)) {
            holder.mItemPraiseImg.setImageResource(R.mipmap.fabulous_click);
        } else if ("0".equals(isLike)) {
            holder.mItemPraiseImg.setImageResource(R.mipmap.fabulous);
        }
        holder.mItemPraiseLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        String isFollowed = itemsBean.getIs_followed();
        HnLogUtils.d("---是否关注-->" + isFollowed);
        final ViewHolder finalHolder = holder;
        // The listener is cleared first because a recycled row may still carry the follow listener
        // of an earlier post; only the "0" branch below sets a new one.
        holder.mItemLoveRl.setOnClickListener(null);
        // Example: is_followed "1", or a topic whose user_id equals the signed-in user's id, takes
        // this branch and gets no listener. A "0" post from another user takes the next branch,
        // and a null value takes neither.
        if ((isFollowed != null && "1".equals(isFollowed)) || (isFollowed != null && UserUtils.getUserId().equals(topicBean.getUser_id()))) {
            holder.mItemLoveImg.setVisibility(View.GONE);
        } else if (isFollowed != null && "0".equals(isFollowed)) {
            holder.mItemLoveImg.setVisibility(View.VISIBLE);
            holder.mItemLoveImg.setImageResource(R.mipmap.discovery_concerns);
            //点击关注
            holder.mItemLoveRl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // finalHolder and itemsBean are captured so the callback updates this row's
                    // icon and this item's follow state.
                    requestFocus(topicBean.getUser_id(), finalHolder.mItemLoveImg, itemsBean);
                }
            });
        }
        holder.mItemLoveImg.setVisibility(View.GONE);
        return convertView;
    }

    /**
     * 跳转到详情界面。
     */
    private void goToTrendsDes(HnDisHotBean.ItemsBean itemsBean) {
        // An empty user id counts as a visitor. The login dialog is shown with the tag "longin"
        // and the detail screen is not opened.
        if (HnUtil.isEmpty(UserUtils.getUserId())) {
            if (mVisitorLonginDialog == null) {
                mVisitorLonginDialog = new HnVisitorLoginDialog();
            }
            mVisitorLonginDialog.show(mActivity.getFragmentManager(), "longin");
        } else {
            Intent intent = new Intent(mContext, HnTrendsDesActivity.class);
            // The whole item is passed as an extra under Constants.Intent.DIS_TRENDS_DATA, so
            // ItemsBean must be Serializable or Parcelable for putExtra to accept it.
            intent.putExtra(Constants.Intent.DIS_TRENDS_DATA, itemsBean);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        }
    }


    /**
     * 关注
     */
    private void requestFocus(final String userid, final ImageView loveImg, final HnDisHotBean.ItemsBean topicBean) {
        RequestParam param = RequestParam.builder(mContext);
        // An empty user id sends no request and leaves the icon unchanged.
        if (!HnUtil.isEmpty(userid)) {
            param.put("uid", userid);
            // Sends uid to /app/1/addFollow through HnHttpUtils. The callbacks below update
            // loveImg and the item.
            HnHttpUtils.request(mContext, "/app/1/addFollow", param, "点击关注", new HnResponseHandler<BaseResponseModel>(BaseResponseModel.class) {
                @Override
                public void hnErr(int errCode, String msg) {
                    HnToast.showToastShort(msg);
                    // On failure the server's message is shown and the icon goes back to the
                    // not-followed image.
                    loveImg.setImageResource(R.mipmap.discovery_concerns);
                }

                @Override
                public void hnSuccess(String response) {
                    HnToast.showToastShort("关注成功");
                    loveImg.setImageResource(R.mipmap.discovery_concerns_already);
                    String userId = topicBean.getTopic().getUser_id();
                    if (userid.equals(userId)) {
                        topicBean.setIs_followed("1");
                    }
                    // Once the item is marked followed, notifyDataSetChanged makes the next
                    // getView take the followed branch for this item.
                    topicBean.setIs_followed("1");
                    notifyDataSetChanged();
                }
            });
        }
    }


    static class ViewHolder {
        @Bind(R.id.item_head_img)
        FrescoImageView mItemHeadImg;
        @Bind(R.id.item_love_img)
        ImageView mItemLoveImg;
        @Bind(R.id.item_love_rl)
        LinearLayout mItemLoveRl;
        @Bind(R.id.item_username_tv)
        TextView mItemUsernameTv;
        @Bind(R.id.item_time_tv)
        TextView mItemTimeTv;
        @Bind(R.id.item_info_rl)
        LinearLayout mItemInfoRl;
        @Bind(R.id.dichot_top_rl)
        RelativeLayout mDichotTopRl;
        @Bind(R.id.item_des_tv)
        TextView mItemDesTv;
        @Bind(R.id.item_recview)
        HnRecyclerView mItemRecview;
        @Bind(R.id.item_praise_img)
        ImageView mItemPraiseImg;
        @Bind(R.id.item_praise_tv)
        TextView mItemPraiseTv;
        @Bind(R.id.item_praise_ll)
        LinearLayout mItemPraiseLl;
        @Bind(R.id.item_comment_tv)
        TextView mItemCommentTv;
        @Bind(R.id.item_comment_ll)
        LinearLayout mItemCommentLl;
        @Bind(R.id.item_dic_lr)
        RelativeLayout mItemDicLr;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }


}
