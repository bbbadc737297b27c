/*
 * Binds user search results into rows and lets the signed-in viewer follow or unfollow each listed
 * user. Each bound row opens that user's home page on a tap of the avatar or info area. Its follow
 * icon and click handler are picked from the row's is_follow flag at bind time. A click either
 * shows a login prompt to a visitor with no user id, or sends an add/cancel follow request. On
 * success the request updates the bean's flag and rebinds every row, so the icon and handler flip
 * to the opposite action.
 */
package com.hn.oversea.adapter;

import com.hn.oversea.global.HnUrl;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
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
import com.hn.library.http.RequestParam;
import com.hn.library.utils.HnLogUtils;
import com.hn.oversea.utils.HnToast;
import com.hn.library.utils.HnUiUtils;
import com.hn.library.utils.HnUtil;
import com.hn.oversea.R;
import com.hn.oversea.activity.home.HnHomePageActivity;
import com.hn.oversea.bean.HnSearchUserBean;
import com.hn.oversea.common.UserUtils;
import com.hn.oversea.config.Constants;
import com.hn.oversea.dialog.HnVisitorLoginDialog;
import com.hn.oversea.http.HnHttpUtils;
import com.hn.oversea.widget.FrescoImageView;

import java.util.List;

/**
 * 搜索用户适配器
 */

public class HnSearchUserAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder> {
    /**
     * Built once from the constructor's context and reused to inflate every row.
     */
    private final LayoutInflater mInflater;
    private Context mContext;
    /**
     * Backing list owned by the caller; rows index straight into it, so it must hold at least as
     * many entries as the item count reported.
     */
    private List<HnSearchUserBean.ItemsBean> mItemsBeen;
    /**
     * Supplies the fragment manager that the visitor login dialog is shown in.
     */
    private FragmentActivity mActivity;
    /**
     * Created lazily on the first visitor click and then reused for every later click in any row.
     */
    private HnVisitorLoginDialog mVisitorLonginDialog;


    /**
     * Caches the row's child views so binding does not search the layout again.
     */
    public static class Viewholder extends RecyclerView.ViewHolder{
        public FrescoImageView headImg; //用户头像
        public TextView nameTv; //用户昵称
        public ImageView sexImg; //性别图标
        public TextView rankTv; //等级
        public TextView titleTv; //签名
        public TextView fansTv; //粉丝数
        public ImageView addImg; //关注
        public LinearLayout suInfoLv;//个人信息;

        public Viewholder(View itemView) {
            super(itemView);
            headImg = (FrescoImageView)itemView.findViewById(R.id.item_su_head_img);
            nameTv = (TextView) itemView.findViewById(R.id.item_su_name_tv);
            sexImg = (ImageView)itemView.findViewById(R.id.item_su_sex_img);
            rankTv = (TextView)itemView.findViewById(R.id.item_su_rank_tv);
            titleTv = (TextView)itemView.findViewById(R.id.item_su_title_tv);
            fansTv = (TextView)itemView.findViewById(R.id.item_su_fans_tv);
            addImg=(ImageView) itemView.findViewById(R.id.item_su_add_img);
            suInfoLv=(LinearLayout) itemView.findViewById(R.id.item_su_info_lr);
        }
    }


    /**
     * The context is used for inflating, for HTTP requests and for starting the home page
     * activity.
     */
    public HnSearchUserAdapter(Context context, List<HnSearchUserBean.ItemsBean> itemsBeen, FragmentActivity activity){
        mInflater = LayoutInflater.from(context);
        mContext = context;
        mItemsBeen = itemsBeen;
        mActivity = activity;
    }


    /**
     * Wraps an already inflated view in the same holder type that onCreateViewHolder returns, so
     * binding can cast either one.
     */
    @Override
    public RecyclerView.ViewHolder getViewHolder(View view) {
        return new HnSearchUserAdapter.Viewholder(view);
    }




    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        View view = mInflater.inflate(R.layout.item_sc_user, parent, false);
        HnSearchUserAdapter.Viewholder viewHolder = new HnSearchUserAdapter.Viewholder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, boolean isItem) {
        // A null entry leaves the row's views unbound.
        final HnSearchUserBean.ItemsBean itemsBean = mItemsBeen.get(position);
        if (itemsBean!=null){
            final HnSearchUserAdapter.Viewholder viewHolder = (HnSearchUserAdapter.Viewholder) holder;
            viewHolder.headImg.setImageURI(HnUrl.FILE_SERVER+itemsBean.getAvatar());
            // The avatar and the info block both open the same home page for this row's user id.
            viewHolder.headImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toHomePage(itemsBean.getId());
                }
            });
            viewHolder.suInfoLv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toHomePage(itemsBean.getId());
                }
            });
            viewHolder.nameTv.setText(itemsBean.getNick());
            if ( "女".equals(itemsBean.getSex())){
                viewHolder.sexImg.setImageResource(R.mipmap.women);
            }else if ("男".equals(itemsBean.getSex())){
                viewHolder.sexImg.setImageResource(R.mipmap.man);
            }
            viewHolder.rankTv.setText(itemsBean.getRichlvl());
            viewHolder.titleTv.setText(itemsBean.getIntro());
            viewHolder.fansTv.setText(itemsBean.getFollowers());
            boolean isFollow = itemsBean.isIs_follow();
            HnLogUtils.d("--是否关注-->"+isFollow);
            // The follow button is hidden only when a logged-in viewer's id equals the row's id; a
            // visitor with no id always sees it.
            if (!HnUtil.isEmpty(UserUtils.getUserId())){
                if (UserUtils.getUserId().equals(itemsBean.getId())) { //自己不能关注自己，隐藏关注按钮
                    viewHolder.addImg.setVisibility(View.GONE);
                }else {
                    viewHolder.addImg.setVisibility(View.VISIBLE);
                }

            }else {
                viewHolder.addImg.setVisibility(View.VISIBLE);
            }
            // The listener is chosen here from the flag read at bind time, so it stays stale until
            // the row is bound again.
            if (isFollow){
                viewHolder.addImg.setImageResource(R.mipmap.already_concerned);
                viewHolder.addImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A user id that HnUtil.isEmpty rejects is treated as a visitor: no
                        // request is sent and the login dialog is shown instead.
                        if (HnUtil.isEmpty(UserUtils.getUserId())) {   //游客关注，弹出提示登录的dialog
                            if (mVisitorLonginDialog == null) {
                                mVisitorLonginDialog = new HnVisitorLoginDialog();
                            }
                            mVisitorLonginDialog.show(mActivity.getFragmentManager(), "longin");

                        } else {
                            requestCancelFocus(itemsBean.getId(), viewHolder.addImg, itemsBean);
                        }
                    }
                });
            }else {
                viewHolder.addImg.setImageResource(R.mipmap.pay_attention);
                viewHolder.addImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (HnUtil.isEmpty(UserUtils.getUserId())) {   //游客关注，弹出提示登录的dialog
                            if (mVisitorLonginDialog == null) {
                                mVisitorLonginDialog = new HnVisitorLoginDialog();
                            }
                            mVisitorLonginDialog.show(mActivity.getFragmentManager(), "longin");

                        } else {
                            requestFocus(itemsBean.getId(), viewHolder.addImg, itemsBean);
                        }
                    }
                });
            }
        }

    }

    @Override
    public int getAdapterItemCount() {
        // Reports zero when the list is null or empty, otherwise its size.
        return mItemsBeen != null && mItemsBeen.size() > 0 ? mItemsBeen.size() : 0;
    }


    /**
     * 取消关注
     */
    private  void requestCancelFocus(String userid,final ImageView loveImg,final HnSearchUserBean.ItemsBean itemsBean){
        RequestParam param = RequestParam.builder(mContext);
        // When the id is empty no request is sent and neither the icon nor the flag changes.
        if (!HnUtil.isEmpty(userid)){
            param.put("uid",userid);
            HnHttpUtils.request(mContext, "/app/1/cancelFollow",param, "取消关注", new HnResponseHandler<BaseResponseModel>(BaseResponseModel.class) {
                @Override
                public void hnSuccess(String response) {
                    HnToast.showToastShort(HnUiUtils.getString(R.string.focus_fail_state));
                    loveImg.setImageResource(R.mipmap.pay_attention);
                    // The flag has to be cleared before the rebind, because onBindViewHolder picks
                    // the icon and listener from it.
                    itemsBean.setIs_follow(false);
                    // Rebinding all rows attaches the follow listener to this row in place of the
                    // unfollow one.
                    notifyDataSetChanged();
                }

                @Override
                public void hnErr(int errCode, String msg) {
                    HnToast.showToastShort(msg);
                    // On failure the icon goes back to the followed state it had before the click,
                    // and the flag is left true.
                    loveImg.setImageResource(R.mipmap.already_concerned);
                }
            });
        }

    }


    /**
     * Opens the home page for the given user id, passed as the USER_ID extra.
     */
    private void toHomePage(String id) {
        Intent intent = new Intent(mContext, HnHomePageActivity.class);
        intent.putExtra(Constants.Intent.USER_ID,id);
        // Android requires this flag to start an activity from a context that is not an Activity,
        // such as an application context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }


    /**
     * 关注
     */
    private  void requestFocus(final String userid,final ImageView loveImg,final HnSearchUserBean.ItemsBean itemsBean){
        RequestParam param = RequestParam.builder(mContext);
        if (!HnUtil.isEmpty(userid)){
            param.put("uid",userid);
            HnHttpUtils.request(mContext, "/app/1/addFollow",param, "点击关注", new HnResponseHandler<BaseResponseModel>(BaseResponseModel.class) {
                @Override
                public void hnErr(int errCode, String msg) {
                    // On failure the icon is reset to the unfollowed state and is_follow stays
                    // false, so the row still offers the follow action.
                    HnToast.showToastShort(msg);
                    loveImg.setImageResource(R.mipmap.pay_attention);
                }
                @Override
                public void hnSuccess(String response) {
                    HnToast.showToastShort(HnUiUtils.getString(R.string.addFollow_sucess));
                    loveImg.setImageResource(R.mipmap.already_concerned);
                    if (userid.equals(itemsBean.getId())){
                        itemsBean.setIs_follow(true);
                    }
                    // Setting the flag before notifyDataSetChanged makes the rebind attach the
                    // unfollow listener to this row.
                    itemsBean.setIs_follow(true);
                    notifyDataSetChanged();

                }
            });
        }

    }

}
