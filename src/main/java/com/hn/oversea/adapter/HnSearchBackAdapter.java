/*
 * Lists playback search results and opens a playback when a row's avatar or info area is tapped.
 * onBindViewHolder fills each row from the item list and wires both taps to requestEnterBack with
 * the position bound at that time. requestEnterBack posts the item id to the playback-detail
 * endpoint and chooses the next screen from the response. Free playbacks open the player directly.
 * For paid ones, anchors get a dialog whose confirm goes to login, and other users go to a tips
 * screen with the room info and id.
 */
package com.hn.oversea.adapter;

import com.hn.oversea.global.HnUrl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.http.OnRequestErrCallBack;
import com.hn.library.http.RequestParam;
import com.hn.library.utils.HnLogUtils;
import com.hn.oversea.utils.HnToast;
import com.hn.library.utils.HnUiUtils;
import com.hn.library.utils.HnUtil;
import com.hn.oversea.R;
import com.hn.oversea.activity.regist.HnLoginActivity;
import com.hn.oversea.back.BackActivity;
import com.hn.oversea.back.HnBackTipsActivity;
import com.hn.oversea.bean.EnterBackRoom;
import com.hn.oversea.bean.HnSearchBacklBean;
import com.hn.oversea.bean.model.EnterBackRoomModel;
import com.hn.oversea.common.UserUtils;
import com.hn.oversea.http.HnHttpUtils;
import com.hn.oversea.utils.ActivityUtil;
import com.hn.oversea.widget.FrescoImageView;

import java.util.List;

public class HnSearchBackAdapter extends BaseRecyclerAdapter<HnSearchBackAdapter.ViewHolder> {
    private LayoutInflater mInflater;
    private List<HnSearchBacklBean.ItemsBean> mItemsBeen;
    private Context mContext;
    private final Activity mActivity;
    /**
     * Tag used in log lines and passed as the request tag to HnHttpUtils.request.
     */
    private String TAG = "HnSearchBackAdapter";

    /**
     * context must implement OnRequestErrCallBack, because requestEnterBack casts it to that type.
     * It is also used to inflate rows and start activities. activity is only used for the anchor
     * dialog and its switch to the login screen.
     */
    public HnSearchBackAdapter(Context context, List<HnSearchBacklBean.ItemsBean> itemsBeen, Activity activity) {
        mInflater = LayoutInflater.from(context);
        mContext = context;
        mItemsBeen = itemsBeen;
        mActivity = activity;
    }

    @Override
    public ViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        View view = mInflater.inflate(R.layout.item_sc_back, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position, boolean isItem) {
        HnSearchBacklBean.ItemsBean itemsBean = mItemsBeen.get(position);
        // A null entry is skipped entirely, so the recycled row keeps whatever it showed before.
        if (itemsBean != null) {
            String viewLimit = itemsBean.getView_limit();
            // view_limit "1" shows the pay label. "0" and "2" hide it with INVISIBLE, so the row
            // keeps its layout space. Any other value, including null, leaves the label as it was
            // after the holder's previous bind.
            if ("1".equals(viewLimit)) {
                holder.mItemSbPayTv.setVisibility(View.VISIBLE);
                holder.mItemSbPayTv.setText(HnUiUtils.getString(R.string.search_pay));
            } else if ("2".equals(viewLimit) || "0".equals(viewLimit)) {
                holder.mItemSbPayTv.setVisibility(View.INVISIBLE);
            }
            holder.mHeadSlImg.setImageURI(HnUrl.FILE_SERVER + itemsBean.getAvatar());
            // The avatar and the info area both send the same request. The position is captured
            // when the row is bound.
            holder.mHeadSlImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    requestEnterBack(position);
                }
            });

            holder.itemInfoRv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    requestEnterBack(position);
                }
            });
            holder.mItemSlTitleTv.setText(itemsBean.getLivetitle());
            holder.mItemSbSeeTv.setText(itemsBean.getWatch_num() + HnUiUtils.getString(R.string.already_look));
            // Both times are parsed as whole seconds and subtracted to get the length. For
            // example, start 3600 and end 7200 pass "3600" to getDateFromSeconds. A null or
            // non-numeric value makes parseLong throw during binding.
            holder.liveTimeTv.setText(HnUiUtils.getDateFromSeconds(
                    (Long.parseLong(itemsBean.getEnd_time()) - Long.parseLong(itemsBean.getStart_time())) + ""));
            // This state field shows the start timestamp converted to a date.
            holder.mItemSlLivestateTv.setText(HnUiUtils.timestamp2Date(itemsBean.getStart_time()));
        }
    }

    private void requestEnterBack(int position) {
        final String backId = mItemsBeen.get(position).getId();
        // An item without an id sends no request and gives no feedback.
        if (TextUtils.isEmpty(backId)) return;
        RequestParam param = RequestParam.builder(mContext);
        param.put("id", backId);
        // Failures reach hnErr, which only toasts the server message. Success reaches hnSuccess,
        // where the parsed response is available as model.
        HnHttpUtils.request(mContext, "/app/1/getPlayBackDet", param, TAG, new
                HnResponseHandler<EnterBackRoomModel>((OnRequestErrCallBack) mContext, EnterBackRoomModel.class) {
                    @Override
                    public void hnErr(int errCode, String msg) {
                        HnToast.showToastShort(msg);
                    }

                    @Override
                    public void hnSuccess(String response) {
                        HnLogUtils.d(TAG, "获取回放信息成功：" + response);
                        final EnterBackRoom enterBackRoom = model.getD();
                        // A null payload ends the flow silently.
                        if (enterBackRoom != null) {
                            //是否免费
                            boolean isFree = enterBackRoom.isIs_free();
                            HnLogUtils.d(TAG, "是否免费：" + isFree);
                            if (isFree) {
                                //  免费进入回放
                                Intent intent = new Intent(mContext, BackActivity.class);
                                intent.putExtra("roomInfo", enterBackRoom);
                                // FLAG_ACTIVITY_NEW_TASK lets startActivity work from a
                                // non-Activity context. EXCLUDE_FROM_RECENTS keeps the player out
                                // of the recent-apps list.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                                mContext.startActivity(intent);
                            } else {
                                //不免费需要支付，判断用户类型
                                String userType = UserUtils.getUserType();
                                // If the user type is empty, a paid playback does nothing at all.
                                if (!TextUtils.isEmpty(userType)) {
                                    // The comparison ignores case, so "Anchor" or "ANCHOR" also
                                    // takes the dialog branch, and no playback screen is opened.
                                    if ("anchor".equalsIgnoreCase(userType)) {
                                        //主播
                                        HnUtil.dialog(mActivity, R.string.ensure, R.string.cancel, R.color.main_color, R.color
                                                .black_tran, R.string
                                                .ph_dialog_point, R.string.anchor_cannot_consume, new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // Confirming the dialog switches to the login
                                                // screen.
                                                ActivityUtil.switchTo(mActivity, HnLoginActivity.class);
                                            }
                                        }).show();
                                    } else {
                                        //普通用户
                                        Intent intent = new Intent(mContext, HnBackTipsActivity.class);
                                        intent.putExtra("roomInfo", enterBackRoom);
                                        // backId travels with the room info, so the tips screen
                                        // has the same id the request used.
                                        intent.putExtra("backId", backId);
                                        mContext.startActivity(intent);
                                    }
                                }
                            }
                        }
                    }
                }

        );
    }


    @Override
    public int getAdapterItemCount() {
        // Returns 0 for a null list as well as an empty one, so the adapter can be built before
        // any results exist.
        return mItemsBeen != null && mItemsBeen.size() > 0 ? mItemsBeen.size() : 0;
    }

    /**
     * Views are looked up once per inflated row and reused on every later bind.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView mItemSbPayTv;
        FrescoImageView mHeadSlImg;
        TextView mItemSlTitleTv;
        TextView mItemSlLivestateTv;
        TextView mItemSbSeeTv;
        TextView liveTimeTv;
        RelativeLayout itemInfoRv;

        public ViewHolder(View itemView) {
            super(itemView);
            mItemSbPayTv = (TextView) itemView.findViewById(R.id.item_sb_pay_tv);
            mHeadSlImg = (FrescoImageView) itemView.findViewById(R.id.head_sl_img);
            mItemSlTitleTv = (TextView) itemView.findViewById(R.id.item_sl_title_tv);
            mItemSlLivestateTv = (TextView) itemView.findViewById(R.id.item_sl_livestate_tv);
            mItemSbSeeTv = (TextView) itemView.findViewById(R.id.item_sb_see_tv);
            liveTimeTv = (TextView) itemView.findViewById(R.id.item_live_time_tv);
            itemInfoRv = (RelativeLayout) itemView.findViewById(R.id.item_sc_info_rv);
        }
    }
}
