/*
 * Binds the rows of the hot-topic feed. Each row shows the author's avatar, nickname and post
 * time, the topic text, a three-column image grid, the reply and like counts, a like button and a
 * follow button. Clicks on the avatar, the row body, like and follow check whether a user id is
 * stored, and guests get a login prompt instead. Like and follow send requests whose callbacks
 * change the shared item list in place and then call notifyDataSetChanged, so the new state
 * appears through a fresh onBindViewHolder pass.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.hn.library.http.BaseResponseModel;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.http.RequestParam;
import com.hn.library.utils.HnLogUtils;
import com.hn.oversea.utils.HnToast;
import com.hn.library.utils.HnUtil;
import com.hn.oversea.R;
import com.hn.oversea.activity.HnTrendsDesActivity;
import com.hn.oversea.activity.home.HnHomePageActivity;
import com.hn.oversea.activity.regist.HnLoginActivity;
import com.hn.oversea.bean.HnDisHotBean;
import com.hn.oversea.common.UserUtils;
import com.hn.oversea.config.Constants;
import com.hn.oversea.dialog.HnVisitorLoginDialog;
import com.hn.oversea.http.HnHttpUtils;
import com.hn.oversea.utils.ActivityUtil;
import com.hn.oversea.widget.FrescoImageView;
import com.hn.oversea.widget.HnRecyclerView;
import com.loopj.android.http.RequestParams;

import java.util.List;

/**
 * 发现 - 热门 - 适配器
 */

public class HnDisHotAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder> {
    private LayoutInflater mInflater;
    /**
     * Backing list is held by reference, not copied, so bean changes made in the request callbacks
     * also change the caller's list.
     */
    private List<HnDisHotBean.ItemsBean> mItemsBeen;
    private Context mContext;

    /**
     * Overwritten on every bind, because each row gets its own image adapter; the field only holds
     * the most recently bound one.
     */
    private HnDisHotImgAdapter mAdapter;
    private FragmentActivity mActivity;
    /**
     * Created lazily on the first guest click and then reused by the like, follow and avatar
     * handlers.
     */
    private HnVisitorLoginDialog mVisitorLonginDialog;

    public HnDisHotAdapter(Context context, List<HnDisHotBean.ItemsBean> itemsBeen, FragmentActivity activity) {
        mInflater = LayoutInflater.from(context);
        mContext = context;
        mItemsBeen = itemsBeen;
        mActivity = activity;
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        // Inflates with attachToRoot false so RecyclerView can add the view itself; viewType and
        // isItem are ignored, so every row uses the same layout.
        View inflate = mInflater.inflate(R.layout.item_dis_hot, parent, false);
        ViewHolder viewHolder = new ViewHolder(inflate);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, boolean isItem) {
        ViewHolder viewHolder = (ViewHolder) holder;

        // The list is dereferenced here before the null check below, so this method expects a
        // non-null list. Rows with no topic are left unbound and hidden.
        final HnDisHotBean.ItemsBean itemsBean = mItemsBeen.get(position);
        final HnDisHotBean.ItemsBean.TopicBean topicBean = itemsBean.getTopic();
        List<HnDisHotBean.ItemsBean.ImagesBean> imagesBeen = itemsBean.getImages();

        if (mItemsBeen != null && topicBean != null) {
            // Visibility is reset because a recycled holder may have been hidden by the else
            // branch for a row without a topic.
            viewHolder.itemView.setVisibility(View.VISIBLE);
            viewHolder.headImg.setImageURI(HnUrl.FILE_SERVER + itemsBean.getAvatar());
            viewHolder.userNameTv.setText(itemsBean.getNick());
            viewHolder.timeTv.setText(topicBean.getAdd_time());
            viewHolder.desTv.setText(topicBean.getTopic_content());

            // A new grid adapter is built on each bind, so the images match the current row even
            // when the holder is recycled.
            mAdapter = new HnDisHotImgAdapter(mContext, imagesBeen);
            viewHolder.recvlew.setLayoutManager(new GridLayoutManager(mContext, 3));
            viewHolder.recvlew.setAdapter(mAdapter);
            viewHolder.commentTv.setText(topicBean.getTopic_reply_count());//评论量
            viewHolder.praiseTv.setText(topicBean.getLike_count());//点赞量
            //头像
            viewHolder.headImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //跳转用户详情页
                    goHomePage(topicBean);
                }
            });

            viewHolder.mRlRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //跳转话题详情
                    goToTrendsDes(itemsBean);
                }
            });
            // Values other than "1" or "0" leave the icon as the recycled holder last had it.
            String isLike = itemsBean.getIs_like();
            if ("1".equals(isLike)) {
                //已赞
                viewHolder.praiseImg.setImageResource(R.mipmap.fabulous_click);
            } else if ("0".equals(isLike)) {
                //未赞
                viewHolder.praiseImg.setImageResource(R.mipmap.fabulous);
            }
            // The login check runs at click time, not at bind time, so a user who logs in later
            // can like without a rebind; the like count passed along is the one read at bind time.
            viewHolder.praisell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //点赞
                    // 判断是否登陆
                    if (HnUtil.isEmpty(UserUtils.getUserId())) {
                        if (mVisitorLonginDialog == null) {
                            mVisitorLonginDialog = new HnVisitorLoginDialog();
                        }
                        mVisitorLonginDialog.show(mActivity.getFragmentManager(), "longin");
                    } else {
                        //请求点赞
                        requestPraise(topicBean.getTopic_id(), topicBean, topicBean.getLike_count(), itemsBean);
                    }

                }
            });
            String followed = itemsBean.getIs_followed();//是否已关注
            HnLogUtils.d("---是否关注-->" + followed);
            // An empty flag installs a listener that only shows the login prompt for guests; for a
            // logged-in user the click does nothing. A later branch may replace this listener,
            // since a view keeps only the last one set.
            if (HnUtil.isEmpty(followed)) {
                viewHolder.loveRl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //判断是否登录
                        if (HnUtil.isEmpty(UserUtils.getUserId())) {
                            if (mVisitorLonginDialog == null) {
                                mVisitorLonginDialog = new HnVisitorLoginDialog();
                            }
                            mVisitorLonginDialog.show(mActivity.getFragmentManager(), "login");
                        }
                    }
                });
            }
            //判断是否已关注
            if (followed != null && "1".equals(followed)) {
                //已关注
                viewHolder.loveImg.setVisibility(View.GONE);
                // Clearing the listener matters because a recycled holder may still carry the
                // follow handler from an unfollowed row.
                viewHolder.loveRl.setOnClickListener(null);
            } else if (followed != null && UserUtils.getUserId().equals(topicBean.getUser_id())) {
                //手动判断自己
                viewHolder.loveImg.setVisibility(View.GONE);
                // The author's own posts show no follow button even when the flag is "0", because
                // this branch is checked before the "0" branch.
                viewHolder.loveRl.setOnClickListener(null);
            } else if (followed != null && "0".equals(followed)) {
                //未关注
                viewHolder.loveImg.setVisibility(View.VISIBLE);
                viewHolder.loveImg.setImageResource(R.mipmap.discovery_concerns);
                // The holder's image view is passed so the success callback can switch its icon
                // before the list refresh.
                viewHolder.loveRl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //关注
                        requestFocus(topicBean.getUser_id(), viewHolder.loveImg, itemsBean);
                    }
                });
            }
        } else {
            // INVISIBLE rather than GONE keeps the row's space in the list.
            viewHolder.itemView.setVisibility(View.INVISIBLE);
        }


    }

    /**
     * 请求关注
     */
    private void requestFocus(final String userid, final ImageView loveImg, final HnDisHotBean.ItemsBean topicBean) {
        RequestParam param = RequestParam.builder(mContext);
        // An empty user id sends no request, so the click has no effect.
        if (!HnUtil.isEmpty(userid)) {
            param.put("uid", userid);
            HnHttpUtils.request(mContext, "/app/1/addFollow", param, "点击关注", new HnResponseHandler<BaseResponseModel>(BaseResponseModel.class) {
                @Override
                public void hnErr(int errCode, String msg) {
                    HnToast.showToastShort(msg);
                    // The error path shows the server message and restores the unfollowed icon.
                    loveImg.setImageResource(R.mipmap.discovery_concerns);

                }

                @Override
                public void hnSuccess(String response) {
                    HnToast.showToastShort("关注成功");
                    loveImg.setImageResource(R.mipmap.discovery_concerns_already);

                    // Every row by the same author is marked followed, not just the clicked one;
                    // for example, three posts by one user all lose their follow button after the
                    // refresh.
                    for (HnDisHotBean.ItemsBean item : mItemsBeen) {
                        if (item.getTopic() != null && userid.equals(item.getTopic().getUser_id())) {
                            item.setIs_followed("1");
                        }
                    }

                    topicBean.setIs_followed("1");
                    notifyDataSetChanged();

                }
            });
        }
    }


    /**
     * Sends a like for one topic as a POST with loopj RequestParams, unlike the RequestParam
     * builder used for follow; an empty topic id sends nothing.
     */
    private void requestPraise(String topic_id, final HnDisHotBean.ItemsBean.TopicBean topicBean, final String likeCount, final HnDisHotBean.ItemsBean itemsBean) {
        RequestParams params = new RequestParams();
        if (!HnUtil.isEmpty(topic_id)) {
            params.put("topic_id", topic_id);

            HnHttpUtils.requestPost("/app/1/likeTopic", params, "", new HnResponseHandler<BaseResponseModel>(BaseResponseModel.class) {
                @Override
                public void hnSuccess(String response) {
                    HnToast.showToastShort("点赞成功");
                    //将点赞数加一
                    topicBean.setLike_count("" + (Integer.parseInt(likeCount) + 1));
                    itemsBean.setIs_like("1");
                    notifyDataSetChanged();
                }

                @Override
                public void hnErr(int errCode, String msg) {
                    HnToast.showToastShort(msg);
                    // No refresh follows here, so the reset flag shows only on the next rebind.
                    itemsBean.setIs_like("0");

                }
            });
        }

    }

    /**
     * 跳转话题详情
     */
    private void goToTrendsDes(HnDisHotBean.ItemsBean itemsBean) {
        // Guests get a confirm dialog whose ensure button opens the login screen; logged-in users
        // go to the topic detail page with the whole item passed as an extra.
        if (HnUtil.isEmpty(UserUtils.getUserId())) {
            HnUtil.dialog(mActivity, R.string.ensure, R.string.cancel, R.color.main_color, R.color.black_tran, R.string.ph_dialog_point, R.string.not_login_tip, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityUtil.switchTo(mActivity, HnLoginActivity.class);
                }
            }).show();
        } else {
            Intent intent = new Intent(mContext, HnTrendsDesActivity.class);
            intent.putExtra(Constants.Intent.DIS_TRENDS_DATA, itemsBean);
            // FLAG_ACTIVITY_NEW_TASK lets startActivity work when mContext is not an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        }

    }

    /**
     * 跳转用户详情页
     */
    private void goHomePage(HnDisHotBean.ItemsBean.TopicBean itemsBean) {
        // 判断是否登陆
        if (HnUtil.isEmpty(UserUtils.getUserId())) {
            // Shares the lazily created visitor dialog with the like and follow handlers; a
            // logged-in user goes to the author's home page, keyed by the topic's user id.
            if (mVisitorLonginDialog == null) {
                mVisitorLonginDialog = new HnVisitorLoginDialog();
            }
            mVisitorLonginDialog.show(mActivity.getFragmentManager(), "longin");
        } else {
            //跳转详情页
            ActivityUtil.switchTo(mActivity, HnHomePageActivity.class, Constants.Intent.USER_ID, itemsBean.getUser_id());
        }
    }

    @Override
    public int getAdapterItemCount() {
        // A null list yields an empty feed instead of an exception.
        return mItemsBeen != null ? mItemsBeen.size() : 0;
    }

    /**
     * Caches the row views from item_dis_hot once per holder, so binds avoid repeated findViewById
     * lookups.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private FrescoImageView headImg;
        private TextView userNameTv;
        private TextView timeTv;
        private ImageView loveImg;
        private LinearLayout loveRl;
        private TextView desTv;
        private HnRecyclerView recvlew;
        private TextView commentTv;
        private TextView praiseTv;
        private ImageView praiseImg;
        private LinearLayout infoLr;
        private LinearLayout commentll;
        private LinearLayout praisell;
        private RelativeLayout mRlRoot;

        public ViewHolder(View itemView) {
            super(itemView);
            headImg = (FrescoImageView) itemView.findViewById(R.id.item_head_img);
            userNameTv = (TextView) itemView.findViewById(R.id.item_username_tv);
            timeTv = (TextView) itemView.findViewById(R.id.item_time_tv);
            loveImg = (ImageView) itemView.findViewById(R.id.item_love_img);
            loveRl = (LinearLayout) itemView.findViewById(R.id.item_love_rl);
            desTv = (TextView) itemView.findViewById(R.id.item_des_tv);
            recvlew = (HnRecyclerView) itemView.findViewById(R.id.item_recview);
            commentTv = (TextView) itemView.findViewById(R.id.item_comment_tv);
            commentll = (LinearLayout) itemView.findViewById(R.id.item_comment_ll);
            praiseTv = (TextView) itemView.findViewById(R.id.item_praise_tv);
            infoLr = (LinearLayout) itemView.findViewById(R.id.item_info_rl);
            praiseImg = (ImageView) itemView.findViewById(R.id.item_praise_img);
            praisell = (LinearLayout) itemView.findViewById(R.id.item_praise_ll);
            mRlRoot = (RelativeLayout) itemView.findViewById(R.id.item_dis_rv);
        }
    }
}
