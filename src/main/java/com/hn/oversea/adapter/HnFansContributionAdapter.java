/*
 * Shows a ranked list of fans by contribution, with one row per RankTotalBean, and lets the user
 * follow or unfollow each one. onBindViewHolder fills a row from its bean and picks the follow
 * icon and click handler from the bean's follow flag. A click sends either the follow or the
 * unfollow request. On success the handler flips the flag on that same bean and calls
 * notifyDataSetChanged, so the next bind shows the new state. Visitors without a user id get a
 * login dialog instead of a request.
 */
package com.hn.oversea.adapter;

import com.hn.oversea.global.HnUrl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.hn.library.http.BaseResponseModel;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.http.RequestParam;
import com.hn.library.utils.HnLogUtils;
import com.hn.oversea.utils.HnToast;
import com.hn.library.utils.HnUiUtils;
import com.hn.library.utils.HnUtil;
import com.hn.oversea.R;
import com.hn.oversea.activity.home.HnHomePageActivity;
import com.hn.oversea.activity.my.HnFansContributionActivity;
import com.hn.oversea.bean.RankTotalBean;
import com.hn.oversea.common.UserUtils;
import com.hn.oversea.config.Constants;
import com.hn.oversea.dialog.HnVisitorLoginDialog;
import com.hn.oversea.http.HnHttpUtils;
import com.hn.oversea.widget.FrescoImageView;

import java.util.List;

/**
 * Binds the caller's RankTotalBean list to fanscontribution_item rows and adds a medal or a rank
 * number by list position.
 */
public class HnFansContributionAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder> {

    /**
     * Built from the application context taken from HnUiUtils, not from the activity passed to the
     * constructor.
     */
    private LayoutInflater mInflater=LayoutInflater.from(HnUiUtils.getContext());
    /**
     * Holds the same list object the caller passed in, so the caller's later changes show up after
     * a notify call.
     */
    private List<RankTotalBean> mItemsBeen;
    private Context mContext;
    private Activity mActivity;
    /**
     * Created on the first visitor click and then reused for every later visitor click, from any
     * row.
     */
    private HnVisitorLoginDialog mVisitorLonginDialog;
    /**
     * The activity is kept twice: as a Context to start activities and send requests, and as an
     * Activity to reach its fragment manager for the login dialog.
     */
    public HnFansContributionAdapter(HnFansContributionActivity context , List<RankTotalBean> beanlist) {
      mItemsBeen = beanlist;
      mContext = context;
      mActivity=context;
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(View view) {
        return new Viewholder(view) ;}

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position, boolean misItem) {
        View inflate = mInflater.inflate(R.layout.fanscontribution_item, parent, false);
        Viewholder viewholder = new Viewholder(inflate);

        return viewholder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, boolean misItem) {
        // The position must lie within getAdapterItemCount; a null entry skips all binding, so the
        // row keeps whatever it showed before.
        final RankTotalBean itemsBean = mItemsBeen.get(position);
        if (itemsBean != null) {
            final Viewholder mHolder = (Viewholder) holder;
            //加载头像
            mHolder.headImg.setImageURI(HnUrl.FILE_SERVER + itemsBean.getAvatar());
            // Tapping the avatar opens the home page of that row's user id.
            mHolder.headImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toHomePage(itemsBean.getUid());
                }
            });
            mHolder. nameTv.setText(itemsBean.getNick());
            //根据性别显示不同图标
            if ("女".equals(itemsBean.getSex())) {
                mHolder.sexImg.setImageResource(R.mipmap.women);
            }else if ("男".equals(itemsBean.getSex())){
                mHolder.sexImg.setImageResource(R.mipmap.man);
            }
            String lepoint = itemsBean.getValue();
            //贡献
            mHolder.fansTv.setText(Html.fromHtml("<font color='#F060A1'>" +lepoint + "</font>" + HnUiUtils.getString(R.string.le_point)));
            //等级,只有等级，无对应的图标


           mHolder.rankTv.setText(itemsBean.getRichlvl());
           //是否关注
            final boolean follow = itemsBean.getHas_follow();
            HnLogUtils.d("--是否关注-->" + follow);
            // Each bind sets both the icon and a new click listener, so a recycled view never
            // keeps the previous row's handler.
            if (follow ==true ) {
                mHolder.addImg.setImageResource(R.mipmap.already_concerned);
                mHolder.addImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // An empty current user id means a visitor, and visitors get the login
                        // dialog instead of a network call.
                        if (HnUtil.isEmpty(UserUtils.getUserId())) {
                            if(mVisitorLonginDialog==null){
                                mVisitorLonginDialog =new HnVisitorLoginDialog();
                            }
                            mVisitorLonginDialog.show(   mActivity.getFragmentManager(),"longin");
                        } else {
                            // The ImageView and the bean are passed on so the response callback
                            // can update both the visible icon and the stored state.
                            requestCancelFocus(itemsBean.getUid(), mHolder.addImg,itemsBean);
                        }
                    }
                });
            } else {
                mHolder.addImg.setImageResource(R.mipmap.pay_attention);
                mHolder.addImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (HnUtil.isEmpty(UserUtils.getUserId())) {
                            if(mVisitorLonginDialog==null){
                                mVisitorLonginDialog =new HnVisitorLoginDialog();
                            }
                            mVisitorLonginDialog.show(   mActivity.getFragmentManager(),"longin");
                        } else {
                            requestFocus(itemsBean.getUid(), mHolder.addImg,itemsBean);
                        }
                    }
                });
            }
            //前三名显示奖牌，其余显示名次
            if (position == 0) {
                mHolder.goldTv.setBackgroundResource(R.mipmap.gold_medal);
                mHolder.goldTv.setText("");
            } else if (position == 1) {
                mHolder.goldTv.setBackgroundResource(R.mipmap.silver_medal);
                mHolder.goldTv.setText("");
            } else if (position == 2) {
                mHolder.goldTv.setBackgroundResource(R.mipmap.bronze_medal);
                mHolder.goldTv.setText("");
            }else {
                mHolder.goldTv.setBackgroundResource(0);
                mHolder.goldTv.setText("" + (position + 1));
            }
        }

    }

    @Override
    public int getAdapterItemCount() {
        // Returns 0 for a null or empty list and the list size otherwise.
        return mItemsBeen != null && mItemsBeen.size() > 0 ? mItemsBeen.size() : 0;
    }

    /**
     * Looks up each child view once when the row is created, so binding only sets values.
     */
    public static class Viewholder extends RecyclerView.ViewHolder {
        public FrescoImageView headImg;
        public TextView nameTv;
        public ImageView sexImg;
        public TextView rankTv;
        public TextView fansTv;
        public ImageView addImg;
        public TextView goldTv;

        public Viewholder(View itemView) {
            super(itemView);
            headImg = (FrescoImageView) itemView.findViewById(R.id.item_su_head_img);
            nameTv = (TextView) itemView.findViewById(R.id.item_su_name_tv);
            sexImg = (ImageView) itemView.findViewById(R.id.item_su_sex_img);
            rankTv = (TextView) itemView.findViewById(R.id.item_su_rank_tv);
            fansTv = (TextView) itemView.findViewById(R.id.item_su_fans_tv);
            addImg = (ImageView) itemView.findViewById(R.id.item_su_add_img);
            goldTv = (TextView) itemView.findViewById(R.id.itme_gold_tv);
        }
    }


    /**
     * 跳转到主页
     */
    private void toHomePage(String id) {
        // Sends the user id under Constants.Intent.USER_ID and sets FLAG_ACTIVITY_NEW_TASK before
        // starting the page.
        Intent intent = new Intent(mContext, HnHomePageActivity.class);
        intent.putExtra(Constants.Intent.USER_ID, id);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    /**
     * 取消关注
     */
    private void requestCancelFocus(String userid, final ImageView loveImg, final RankTotalBean itemsBean) {
        // With an empty user id no request is sent and the user sees no feedback.
        RequestParam param = RequestParam.builder(mContext);
        if (!HnUtil.isEmpty(userid)) {
            param.put("uid", userid);

            HnHttpUtils.request(mContext, "/app/1/cancelFollow", param, "取消关注", new HnResponseHandler<BaseResponseModel>(BaseResponseModel.class) {
                @Override
                public void hnSuccess(String model) {
                        // On success the icon switches to the follow button and the bean's flag is
                        // cleared. notifyDataSetChanged then rebinds every row, which installs the
                        // follow handler on this row.
                        HnToast.showToastShort(HnUiUtils.getString(R.string.focus_fail_state));
                        loveImg.setImageResource(R.mipmap.pay_attention);
                        itemsBean.setHas_follow(false);
                        notifyDataSetChanged();

                }

                @Override
                public void hnErr(int errCode, String errMsg) {
                    HnToast.showToastShort(errMsg);
                    // A failure shows the server message and puts back the already-followed icon,
                    // leaving the bean unchanged.
                    loveImg.setImageResource(R.mipmap.already_concerned);
                }
            });
        }
    }

    /**
     * 关注
     */
    private void requestFocus(String userid, final ImageView loveImg,final RankTotalBean itemsBean) {
        RequestParam param = RequestParam.builder(mContext);
        if (!HnUtil.isEmpty(userid)) {
            param.put("uid", userid);

            HnHttpUtils.request(mContext, "/app/1/addFollow", param, "点击关注", new HnResponseHandler<BaseResponseModel>(BaseResponseModel.class) {
                @Override
                public void hnSuccess(String model) {
                    // On success the bean is marked as followed and every row is redrawn, so this
                    // row's next click sends the unfollow request.
                    HnToast.showToastShort(HnUiUtils.getString(R.string.focus_succeed_state));
                    loveImg.setImageResource(R.mipmap.already_concerned);
                    itemsBean.setHas_follow(true);
                    notifyDataSetChanged();

                }

                @Override
                public void hnErr(int errCode, String errMsg) {
                    HnToast.showToastShort(errMsg);
                    // A failure shows the server message and puts back the follow icon; the bean's
                    // flag stays false.
                    loveImg.setImageResource(R.mipmap.pay_attention);
                }
            });
        }
    }
}
