/*
 * Shows a list of users, each row with avatar, nickname, gender icon, wealth level, intro and a
 * follow toggle, and lets the signed-in user follow or unfollow them. Binding reads each
 * ItemsBean's is_both_follow flag to choose the toggle's icon and its click action. A tap first
 * checks for a logged-in user id, then calls the addFollow or cancelFollow endpoint. On success
 * the callback sets the bean's flag to the opposite value and calls notifyDataSetChanged, so the
 * next bind attaches the opposite action. Taps on a whole row go to an optional
 * OnRecyclerViewItemClickListener along with the row's user id.
 */
package com.hn.oversea.adapter;

import com.hn.oversea.global.HnUrl;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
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
import com.hn.library.utils.HnUiUtils;
import com.hn.library.utils.HnUtil;
import com.hn.oversea.R;
import com.hn.oversea.activity.my.HnMyFocusOnActivity;
import com.hn.oversea.bean.model.UserFollowingsModel;
import com.hn.oversea.common.UserUtils;
import com.hn.oversea.dialog.HnVisitorLoginDialog;
import com.hn.oversea.http.HnHttpUtils;
import com.hn.oversea.utils.HnToast;
import com.hn.oversea.widget.FrescoImageView;

import java.util.List;

public class HnFansOrFocusOnAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder> implements View.OnClickListener{
    private Context mContext;
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;
    private LayoutInflater mInflater;
    /**
     * Rows are read from this list by position, and its beans are changed in place when a follow
     * request succeeds; the adapter keeps the caller's list reference rather than making a copy.
     */
    private List<UserFollowingsModel.Followings.ItemsBean> mData;
    private Activity mActivity;
    /**
     * Created on the first follow tap by a user without an id, then reused for later taps.
     */
    private HnVisitorLoginDialog mVisitorLonginDialog;

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, String msg);
    }

    /**
     * The activity is stored both as the Context for requests and as the Activity whose fragment
     * manager shows the login dialog, while the inflater comes from HnUiUtils.getContext().
     */
    public HnFansOrFocusOnAdapter(List<UserFollowingsModel.Followings.ItemsBean> data , HnMyFocusOnActivity context) {
        mInflater = LayoutInflater.from(HnUiUtils.getContext());
        mData = data;
        mActivity = context;
        mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(View view) {
        return new HnFocusOnOrFansViewHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        View inflate = mInflater.inflate(R.layout.fans_focuson_item, parent, false);
        HnFocusOnOrFansViewHolder viewHolder = new HnFocusOnOrFansViewHolder(inflate);
        // Every row root uses the adapter as its click listener, and onClick reads the tag that
        // onBindViewHolder sets to the user id.
        inflate.setOnClickListener(this);
        return viewHolder;
    }

    @Override
    public void onClick(View view) {
        if (mOnItemClickListener != null) {
            // The tag is cast to String, so it must be the value set from getId(); if no listener
            // has been set, the tap does nothing.
            mOnItemClickListener.onItemClick(view,(String) view.getTag());
        }
    }

    //绑定事件监听
    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, boolean isItem) {
        final HnFocusOnOrFansViewHolder viewHolder = (HnFocusOnOrFansViewHolder) holder;
        final UserFollowingsModel.Followings.ItemsBean itemsBean = mData.get(position);
        // Any other sex value, including null, gets the man icon.
        if ("女".equals(itemsBean.getSex())) {
            viewHolder.iv_gender.setImageResource(R.mipmap.women);
        } else {
            viewHolder.iv_gender.setImageResource(R.mipmap.man);
        }
        // Kept for onClick, which hands it to the item listener.
        viewHolder.itemView.setTag(itemsBean.getId());
        viewHolder.iv_head.setImageURI(HnUrl.FILE_SERVER + itemsBean.getAvatar());
        viewHolder.tv_name.setText(itemsBean.getNick());
        // The icon and listener are reset first because a recycled holder still carries the
        // previous row's state; if is_both_follow is neither "1" nor "0", the button keeps this
        // icon and ignores taps.
        viewHolder.iv_addOrCacel.setImageResource(R.mipmap.already_concerned);
        viewHolder.iv_addOrCacel.setOnClickListener(null);
        final String isFollow = itemsBean.getIs_both_follow();
        HnLogUtils.d("--是否关注-->" + isFollow);
        if ("1".equals(isFollow)) {
            viewHolder.iv_addOrCacel.setImageResource(R.mipmap.already_concerned);
            viewHolder.iv_addOrCacel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Without a user id the unfollow tap only shows a toast, whereas the follow
                    // branch below opens the visitor login dialog.
                    if (HnUtil.isEmpty(UserUtils.getUserId())) {
                        HnToast.showToastShort(HnUiUtils.getString(R.string.please_login));
                        return;
                    }
                    requestCancelFocus(itemsBean.getId(),viewHolder.iv_addOrCacel,itemsBean);
                }
            });
        } else if ("0".equals(isFollow)) {
            viewHolder.iv_addOrCacel.setImageResource(R.mipmap.pay_attention);
            viewHolder.iv_addOrCacel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (HnUtil.isEmpty(UserUtils.getUserId())) {
                        if (mVisitorLonginDialog == null) {
                            mVisitorLonginDialog = new HnVisitorLoginDialog();
                        }
                        // Shown through the platform fragment manager of the activity given to the
                        // constructor.
                        mVisitorLonginDialog.show(mActivity.getFragmentManager(), "longin");
                        return;
                    }
                    requestFocus(itemsBean.getId(),viewHolder.iv_addOrCacel,itemsBean);
                }
            });
        }
        viewHolder.tv_praise.setText(itemsBean.getRichlvl());//财富等级
        viewHolder.tv_desc.setText(itemsBean.getIntro());
    }

    @Override
    public int getAdapterItemCount() {
        return mData.size();
    }

    //取消关注
    private void requestCancelFocus(String userid, final ImageView loveImg, final UserFollowingsModel.Followings.ItemsBean itemsBean) {
        RequestParam param = RequestParam.builder(mContext);

        if (!HnUtil.isEmpty(userid)) {
            param.put("uid", userid);
            HnHttpUtils.request(mContext, "/app/1/cancelFollow", param, "取消关注", new HnResponseHandler<BaseResponseModel>(BaseResponseModel.class) {

                @Override
                public void hnSuccess(String response) {
                    HnToast.showToastShort(HnUiUtils.getString(R.string.focus_fail_state));//已取消关注
                    // The icon changes at once, then the bean's flag is set to "0" and the list is
                    // rebound, so the button now carries the follow action.
                    loveImg.setImageResource(R.mipmap.pay_attention);//点击关注
                    itemsBean.setIs_both_follow("0");
                    notifyDataSetChanged();
                }

                @Override
                public void hnErr(int errCode, String msg) {
                    HnToast.showToastShort(msg);
                    // On failure the icon goes back to the followed state the row already showed.
                    loveImg.setImageResource(R.mipmap.already_concerned);
                }
            });
        }
    }

    //关注
    private void requestFocus(String userid, final ImageView loveImg, final UserFollowingsModel.Followings.ItemsBean itemsBean) {
        RequestParam param = RequestParam.builder(mContext);
        if (!HnUtil.isEmpty(userid)) {
            param.put("uid", userid);
            HnHttpUtils.request(mContext, "/app/1/addFollow", param, "点击关注", new HnResponseHandler<BaseResponseModel>(BaseResponseModel.class) {

                @Override
                public void hnErr(int errCode, String msg) {
                    HnToast.showToastShort(msg);
                    loveImg.setImageResource(R.mipmap.pay_attention);
                }

                @Override
                public void hnSuccess(String response) {
                    HnToast.showToastShort(HnUiUtils.getString(R.string.focus_succeed_state));//已关注
                    loveImg.setImageResource(R.mipmap.already_concerned);
                    itemsBean.setIs_both_follow("1");
                    notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Holds one row's views, looked up once for each inflated layout.
     */
    public static class HnFocusOnOrFansViewHolder extends RecyclerView.ViewHolder {
        private FrescoImageView iv_head;
        private TextView tv_name;
        private TextView tv_praise;
        private TextView tv_desc;
        private ImageView iv_gender;
        private ImageView iv_addOrCacel;

        public HnFocusOnOrFansViewHolder(View itemView) {
            super(itemView);
            //头像
            iv_head = itemView.findViewById(R.id.iv_head);
            //名字
            tv_name = itemView.findViewById(R.id.tv_name);
            //财富等级
            tv_praise = itemView.findViewById(R.id.tv_praise);
            //简介
            tv_desc = itemView.findViewById(R.id.tv_desc);
            //性别
            iv_gender = itemView.findViewById(R.id.iv_gender);
            //财富等级
            tv_praise = itemView.findViewById(R.id.tv_praise);
            //关注
            iv_addOrCacel = itemView.findViewById(R.id.iv_addOrCacel);
        }
    }
}
