/*
 * Shows the topic feed of followed users. Each row holds an avatar, nickname, post time, text, a
 * three-column image grid from a nested HnDisHotImgAdapter, reply and like counts, and a like
 * icon. Tapping the text, the info area or the row opens the topic detail screen if a user id is
 * stored, and otherwise shows a login toast. Tapping the avatar opens the poster's home page, or a
 * visitor login dialog when no user id is stored. Tapping like posts the topic id to the server;
 * on success the item's count and like flag change in place and the whole list is re-bound.
 */
package com.hn.oversea.adapter;

import com.hn.oversea.global.HnUrl;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.hn.library.http.BaseResponseModel;
import com.hn.library.http.HnResponseHandler;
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
import com.hn.oversea.utils.ActivityUtil;
import com.hn.oversea.widget.FrescoImageView;
import com.hn.oversea.widget.HnRecyclerView;
import com.loopj.android.http.RequestParams;
import com.orhanobut.logger.Logger;

import java.util.List;

/**
 * desc  :  关注列表界面
 */

public class HnDisFocusAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder> {


    private FragmentActivity mActivity;
    private LayoutInflater mInflater;
    /**
     * Holds only the image adapter of the row bound most recently, since every bind makes a new
     * one and overwrites this field.
     */
    private HnDisHotImgAdapter mAdapter;
    private Context mContext;
    private List<HnDisHotBean.ItemsBean> mItemsBeen;
    /**
     * Created on the first avatar tap without a login, then reused for later taps.
     */
    private HnVisitorLoginDialog mVisitorLonginDialog;


    public HnDisFocusAdapter(FragmentActivity activity, List<HnDisHotBean.ItemsBean> data) {
        // Unlike the other adapters here, rows are inflated with the activity passed in.
        mInflater = LayoutInflater.from(activity);
        mContext = activity;
        mItemsBeen = data;
        mActivity = activity;
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(View view) {
        return new HnDisHotAdapter.ViewHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        View inflate = mInflater.inflate(R.layout.item_dis_hot, parent, false);
        final ViewHolder viewHolder = new ViewHolder(inflate);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, boolean isItem) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        // position indexes the list directly; getAdapterItemCount returns 0 for a null list, so no
        // bind happens then.
        final HnDisHotBean.ItemsBean itemsBean = mItemsBeen.get(position);
        final HnDisHotBean.ItemsBean.TopicBean topicBean = itemsBean.getTopic();
        final List<HnDisHotBean.ItemsBean.ImagesBean> imagesBeen = itemsBean.getImages();
        // An item whose topic is null gets no text, image or listener on its holder. Its row is
        // hidden instead.
        if (mItemsBeen != null && topicBean != null) {
            // Visibility is reset on every bind because a recycled holder may still be INVISIBLE
            // from an earlier item that had no topic.
            viewHolder.itemView.setVisibility(View.VISIBLE);
            viewHolder.headImg.setImageURI(HnUrl.FILE_SERVER + itemsBean.getAvatar());
            viewHolder.userNameTv.setText(itemsBean.getNick());

            viewHolder.timeTv.setText(topicBean.getAdd_time());
            // The heart icon is always hidden in this list.
            viewHolder.loveImg.setVisibility(View.GONE);
            viewHolder.desTv.setText(topicBean.getTopic_content());
            Logger.d("----onBindViewHolder--1-");
            // A new image adapter and a GridLayoutManager with 3 columns are attached on every
            // bind, so a recycled row never shows the images of its earlier item.
            mAdapter = new HnDisHotImgAdapter(mContext, imagesBeen);
            viewHolder.recvlew.setLayoutManager(new GridLayoutManager(mContext, 3));
            viewHolder.recvlew.setAdapter(mAdapter);
            Logger.d("----onBindViewHolder--2-");
            viewHolder.commentTv.setText(topicBean.getTopic_reply_count());
            viewHolder.praiseTv.setText(topicBean.getLike_count());
            viewHolder.headImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    goHomePage(topicBean);
                }
            });

            viewHolder.desTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    goToTrendsDes(itemsBean);
                }
            });
            viewHolder.infoLr.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    goToTrendsDes(itemsBean);

                }
            });
            //点赞状态为"1"则将小图标设置为亮的，为"0"则是暗的
            String isLike = itemsBean.getIs_like();
            // Only "1" and "0" set the icon. Any other value, null included, leaves whatever icon
            // the recycled holder showed last.
            if ("1".equals(isLike)) {
                viewHolder.praiseImg.setImageResource(R.mipmap.fabulous_click);
            } else if ("0".equals(isLike)) {
                viewHolder.praiseImg.setImageResource(R.mipmap.fabulous);
            }
            //点赞逻辑
            viewHolder.praisell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passes the like count as it was at bind time. notifyDataSetChanged after a
                    // like re-binds the row, so the next listener gets the updated count.
                    requestPraise(topicBean.getTopic_id(), topicBean, topicBean.getLike_count(), itemsBean);

                }
            });
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    goToTrendsDes(itemsBean);
                }
            });
        } else {
            viewHolder.itemView.setVisibility(View.INVISIBLE);
        }

    }

    private void goToTrendsDes(final HnDisHotBean.ItemsBean itemsBean) {
        // An empty stored user id is taken as no login, and only a toast is shown.
        if (HnUtil.isEmpty(UserUtils.getUserId())) {
            HnToast.showToastShort("请登录");
        } else {
            Intent intent = new Intent(mContext, HnTrendsDesActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The whole item goes to the detail screen as an intent extra, so its type must be one
            // that putExtra accepts, such as Serializable or Parcelable.
            intent.putExtra(Constants.Intent.DIS_TRENDS_DATA, itemsBean);
            mContext.startActivity(intent);
        }
    }

    /**
     * desc:进入主页逻辑
     */
    private void goHomePage(HnDisHotBean.ItemsBean.TopicBean itemsBean) {
        if (HnUtil.isEmpty(UserUtils.getUserId())) {
            if (null == mVisitorLonginDialog) {
                mVisitorLonginDialog = new HnVisitorLoginDialog();
            }
            // Uses the framework fragment manager of the activity, under the tag "longin".
            mVisitorLonginDialog.show(mActivity.getFragmentManager(), "longin");
        } else {
            // Opens the home page of the topic's user_id, passed under the USER_ID key.
            ActivityUtil.switchTo(mActivity,HnHomePageActivity.class,Constants.Intent.USER_ID, itemsBean.getUser_id());
        }
    }

    @Override
    public int getAdapterItemCount() {
        // A null list gives zero rows instead of throwing.
        return mItemsBeen != null ? mItemsBeen.size() : 0;
    }

    /**
     * desc：点赞功能
     */
    private void requestPraise(String topic_id, final HnDisHotBean.ItemsBean.TopicBean itemsBean, final String likeCount, final HnDisHotBean.ItemsBean trendsData) {
        RequestParams param = new RequestParams();
        // An empty topic id sends no request and shows no message, so the tap has no visible
        // effect.
        if (!HnUtil.isEmpty(topic_id)) {
            param.put("topic_id", topic_id);
            HnHttpUtils.requestPost("/app/1/likeTopic", param, "",
                    new HnResponseHandler<BaseResponseModel>(BaseResponseModel.class) {
                        @Override
                        public void hnSuccess(String result) {
                            HnToast.showToastShort("点赞成功");
                            // The count is a decimal string that is bumped by one, for example
                            // "12" becomes "13". A count that is not numeric makes parseInt throw
                            // NumberFormatException inside the success callback.
                            itemsBean.setLike_count(Integer.parseInt(likeCount) + 1 + "");
                            //将点赞之后的状态设置给集合相应处
                            trendsData.setIs_like("1");
                            //刷新布局
                            HnDisFocusAdapter.this.notifyDataSetChanged();
                        }

                        @Override
                        public void hnErr(int errCode, String errMsg) {
                            // The server's message is shown and the flag set to "0", but nothing
                            // is refreshed, so the icon only changes on the next bind.
                            HnToast.showToastShort(errMsg);
                            trendsData.setIs_like("0");
                        }


                    });
        }
    }

    /**
     * Looks up every child view once per inflated row, so bind only sets content and listeners.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public FrescoImageView headImg;
        public TextView userNameTv; //用户名
        public TextView timeTv; //时间
        public ImageView loveImg; //爱心
        public TextView desTv;
        public HnRecyclerView recvlew;
        public TextView commentTv;
        public TextView praiseTv;
        private LinearLayout commentll;
        private LinearLayout praisell;
        private LinearLayout infoLr;
        private ImageView praiseImg;

        public ViewHolder(View itemView) {
            super(itemView);

            headImg = (FrescoImageView) itemView.findViewById(R.id.item_head_img);
            userNameTv = (TextView) itemView.findViewById(R.id.item_username_tv);
            timeTv = (TextView) itemView.findViewById(R.id.item_time_tv);
            loveImg = (ImageView) itemView.findViewById(R.id.item_love_img);
            desTv = (TextView) itemView.findViewById(R.id.item_des_tv);
            recvlew = (HnRecyclerView) itemView.findViewById(R.id.item_recview);
            commentTv = (TextView) itemView.findViewById(R.id.item_comment_tv);
            praiseTv = (TextView) itemView.findViewById(R.id.item_praise_tv);

            commentll = (LinearLayout) itemView.findViewById(R.id.item_comment_ll);
            praisell = (LinearLayout) itemView.findViewById(R.id.item_praise_ll);
            infoLr = (LinearLayout) itemView.findViewById(R.id.item_info_rl);

            //点赞小图标
            praiseImg = (ImageView) itemView.findViewById(R.id.item_praise_img);

        }
    }
}
