/*
 * Shows the current user's fans, each with avatar, name, gender icon, level, intro and a follow
 * toggle. Whole-row taps go to this adapter's own onClick. That method reads the row's user id
 * from the view tag set during binding and hands it to a registered
 * OnRecyclerViewItemClickListener. The follow toggle is driven by the bean's is_both_follow
 * string. Success callbacks rewrite that string and redraw the list, so the next bind swaps the
 * handler.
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
import com.hn.oversea.activity.my.HnMyFansActivity;
import com.hn.oversea.bean.model.FansModel;
import com.hn.oversea.common.UserUtils;
import com.hn.oversea.dialog.HnVisitorLoginDialog;
import com.hn.oversea.http.HnHttpUtils;
import com.hn.oversea.utils.HnToast;
import com.hn.oversea.widget.FrescoImageView;

import java.util.List;

/**
 * Acts as the click listener for every row view, so one instance serves all rows.
 */
public class HnFansListAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    private List<FansModel.FansList.ItemsBean> mData;
    private Context mContext;
    private Activity mActivity;
    //动态添加布局
    private LayoutInflater mInflater=LayoutInflater.from(HnUiUtils.getContext());
   //添加点击事件
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;

    private HnVisitorLoginDialog mVisitorLonginDialog;
    /**
     * The activity is stored as a Context for requests and as an Activity for the login dialog's
     * fragment manager.
     */
    public HnFansListAdapter(HnMyFansActivity context, List<FansModel.FansList.ItemsBean> data) {
        mData=data;
        mContext=context;
        mActivity=context;
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(View itemView) {
        return new HnFocusOnOrFansViewHolder(itemView);
    }
    //设置回调接口
    public interface OnRecyclerViewItemClickListener
    {
        /**
         * Receives the tapped row view and the user id that was stored in its tag.
         */
        void onItemClick(View view,String data);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener){
        this.mOnItemClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        // The tag must be a String, as set in onBindViewHolder; a view bound with no id passes
        // null.
        if(mOnItemClickListener != null)
        {
            //使用getTag方法获取数据
            mOnItemClickListener.onItemClick(v,(String)v.getTag());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position, boolean misItem) {
        //动态创建布局
        View view = mInflater.inflate(R.layout.fans_focuson_item,parent, false);
        HnFocusOnOrFansViewHolder hnFocusOnOrFansViewHolder = new HnFocusOnOrFansViewHolder(view);

        // Only the row's own click goes here; the follow button has its own listener set during
        // binding.
        view.setOnClickListener(this);

        return hnFocusOnOrFansViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position, boolean misItem) {
        //进行界面数据绑定
        final HnFocusOnOrFansViewHolder holder1 = (HnFocusOnOrFansViewHolder) holder;
        // The position must lie within getAdapterItemCount; a null entry fails on the first getter
        // call.
        final FansModel.FansList.ItemsBean itemsBean = mData.get(position);
        //将数据保存在itemView的Tag中，以便于点击的时候进行获取
        holder1.itemView.setTag(itemsBean.getId());
        // Any value other than the female one, null included, shows the man icon.
        if ("女".equals(itemsBean.getSex())) {
            holder1. iv_gender.setImageResource(R.mipmap.women);
        }else {
            holder1. iv_gender.setImageResource(R.mipmap.man);
        }
        holder1.iv_head.setImageURI(HnUrl.FILE_SERVER + itemsBean.getAvatar());
        holder1.tv_name.setText(itemsBean.getNick());

      String isfollow= itemsBean.getIs_both_follow();
        HnLogUtils.d("--是否关注-->" + isfollow);
       // The old listener is cleared first, so a value other than 1 or 0 leaves the button with no
       // handler and its previous icon.
       holder1.iv_addOrCacel.setOnClickListener(null);
       // A value of 1 means followed: the button shows the followed icon and a tap sends the
       // unfollow request.
       if ("1".equals(isfollow)) {
           holder1. iv_addOrCacel .setImageResource(R.mipmap.already_concerned);
           holder1.  iv_addOrCacel.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   if (HnUtil.isEmpty(UserUtils.getUserId())) {
                       // A visitor gets a login toast here, while in the unfollowed state a
                       // visitor gets the login dialog.
                       HnToast.showToastShort(HnUiUtils.getString(R.string.please_login));
                   } else {
                       requestCancelFocus(itemsBean.getId(), holder1.iv_addOrCacel,itemsBean);
                   }
               }
           });
        }else if ("0".equals(isfollow)){
          holder1.iv_addOrCacel .setImageResource(R.mipmap.pay_attention);
          holder1.  iv_addOrCacel.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                  if (HnUtil.isEmpty(UserUtils.getUserId())) {
                      if(mVisitorLonginDialog==null){
                          mVisitorLonginDialog =new HnVisitorLoginDialog();
                      }
                      mVisitorLonginDialog.show(   mActivity.getFragmentManager(),"longin");
                  } else {
                      requestFocus(itemsBean.getId(), holder1.iv_addOrCacel,itemsBean);
                  }
              }
          });
        }
        //等级
        holder1.tv_praise.setText(itemsBean.getRichlvl());
        //签名
        holder1.tv_desc.setText(itemsBean.getIntro());

    }

    @Override
    public int getAdapterItemCount() {
        // A null list counts as zero rows.
        if (mData != null) {
            return mData.size();
        } else {
            return 0;
        }

    }

    /**
     * Caches the row's child views; the fields are private, so only this adapter's code reads
     * them.
     */
    public static class HnFocusOnOrFansViewHolder extends RecyclerView.ViewHolder {
        private FrescoImageView iv_head;
        private ImageView iv_addOrCacel , iv_gender;
        private TextView tv_name,tv_praise,tv_desc;
        public HnFocusOnOrFansViewHolder(View itemView) {
            super(itemView);
            //初始化各组件
            iv_head = (FrescoImageView) itemView.findViewById(R.id.iv_head);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_praise = (TextView) itemView.findViewById(R.id.tv_praise);
            tv_desc = (TextView) itemView.findViewById(R.id.tv_desc);
            iv_gender = (ImageView) itemView.findViewById(R.id.iv_gender);
            tv_praise = (TextView) itemView.findViewById(R.id.tv_praise);
            iv_addOrCacel = (ImageView) itemView.findViewById(R.id.iv_addOrCacel);
        }
    }
    /**
     * 取消关注
     */
    private void requestCancelFocus(String userid, final ImageView loveImg, final FansModel.FansList.ItemsBean itemsBean) {
        // With an empty user id no request is sent and nothing visible happens.
        RequestParam param = RequestParam.builder(mContext);
        if (!HnUtil.isEmpty(userid)) {
            param.put("uid", userid);

            HnHttpUtils.request(mContext, "/app/1/cancelFollow", param, "取消关注", new HnResponseHandler<BaseResponseModel>(BaseResponseModel.class) {
                @Override
                public void hnSuccess(String model) {
                        HnToast.showToastShort(HnUiUtils.getString(R.string.focus_fail_state));
                        loveImg.setImageResource(R.mipmap.pay_attention);
                        // Setting the value to 0 makes the next bind show the follow icon and
                        // install the follow handler.
                        itemsBean.setIs_both_follow("0");
                        notifyDataSetChanged();

                }

                @Override
                public void hnErr(int errCode, String errMsg) {
                    HnToast.showToastShort(errMsg);
                    // A failure shows the server message and puts back the followed icon; the bean
                    // keeps 1.
                    loveImg.setImageResource(R.mipmap.already_concerned);
                }
            });
        }
    }

    /**
     * 关注
     */
    private void requestFocus(String userid, final ImageView loveImg, final FansModel.FansList.ItemsBean itemsBean) {
        RequestParam param = RequestParam.builder(mContext);
        if (!HnUtil.isEmpty(userid)) {
            param.put("uid", userid);

            HnHttpUtils.request(mContext, "/app/1/addFollow", param, "点击关注", new HnResponseHandler<BaseResponseModel>(BaseResponseModel.class) {
                @Override
                public void hnErr(int errCode, String errMsg) {
                    // A failure shows the server message and puts back the follow icon; the bean
                    // keeps 0.
                    HnToast.showToastShort(errMsg);
                    loveImg.setImageResource(R.mipmap.pay_attention);
                }

                @Override
                public void hnSuccess(String model) {
                        HnToast.showToastShort(HnUiUtils.getString(R.string.focus_succeed_state));
                        loveImg.setImageResource(R.mipmap.already_concerned);
                        // Setting the value to 1 makes notifyDataSetChanged rebind this row with
                        // the unfollow handler.
                        itemsBean.setIs_both_follow("1");
                        notifyDataSetChanged();

                }
            });
        }
    }
}
