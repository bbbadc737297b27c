/*
 * Fills a list of home-page playback entries and opens a playback when a row is tapped. getView
 * recycles rows through a ViewHolder. It shows a paid label, the item's avatar, title, watch
 * count, length and start time from the item's PlayBack data, and wires the row's click to
 * requestEnterBack. That method posts the playback id to /app/1/getPlayBackDet. From the returned
 * EnterBackRoom it opens BackActivity for free playbacks, or HnBackTipsActivity for paid ones, or
 * shows a dialog when the user type is anchor.
 */
package com.hn.oversea.adapter;

import com.hn.oversea.global.HnUrl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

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
import com.hn.oversea.bean.HnHomePageBean;
import com.hn.oversea.bean.model.EnterBackRoomModel;
import com.hn.oversea.common.UserUtils;
import com.hn.oversea.http.HnHttpUtils;
import com.hn.oversea.utils.ActivityUtil;
import com.hn.oversea.widget.FrescoImageView;

import java.util.List;

public class HnHomePageBackAdapter extends BaseAdapter {

    private List<HnHomePageBean.ItemsBean> mBackItemsBeen;
    private Context mContext;
    private String TAG = "HnHomePageBackAdapter";
    /**
     * Used only for the anchor dialog and its switch to login; mContext serves inflation, requests
     * and intents.
     */
    private final Activity mActivity;

    public HnHomePageBackAdapter(Context context, List<HnHomePageBean.ItemsBean> backItemsBeen,
                                 Activity activity) {
        mContext = context;
        mBackItemsBeen = backItemsBeen;
        mActivity = activity;
    }

    @Override
    public int getCount() {
        // A null list and an empty list both count as zero rows, so the list shows nothing instead
        // of failing.
        return mBackItemsBeen != null && mBackItemsBeen.size() > 0 ? mBackItemsBeen.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mBackItemsBeen != null && mBackItemsBeen.size() > 0 ? mBackItemsBeen.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated and its holder stored as the tag only when no recycled view is
        // offered; otherwise the holder comes back from the tag and no lookups are repeated.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_sc_back, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        HnHomePageBean.ItemsBean itemsBean = mBackItemsBeen.get(position);
        HnHomePageBean.ItemsBean.PlayBackBean playBack = itemsBean.getPlayBack();
        String viewLimit = playBack.getView_limit();
        // A view_limit of "1" marks a paid playback and shows the paid label; "0" and "2" hide it
        // with INVISIBLE, which keeps its space in the row layout.
        if ("1".equals(viewLimit)) {
            //付费
            holder.mItemSbPayTv.setVisibility(View.VISIBLE);
            holder.mItemSbPayTv.setText(HnUiUtils.getString(R.string.search_pay));
        } else if ("2".equals(viewLimit) || "0".equals(viewLimit)) {
            holder.mItemSbPayTv.setVisibility(View.INVISIBLE);
        }
        // The avatar value is appended to HnUrl.FILE_SERVER to build the image address.
        holder.mHeadSlImg.setImageURI(HnUrl.FILE_SERVER + itemsBean.getAvatar());
        holder.mItemSlTitleTv.setText(playBack.getLivetitle());
        holder.mItemSbSeeTv.setText(playBack.getWatch_num() + HnUiUtils.getString(R.string
                .already_look));
        // Length is end_time minus start_time, both parsed as long; for example 7200 and 3600 give
        // 3600, passed as the string "3600" to getDateFromSeconds for display. Both times must be
        // numeric strings.
        holder.mItemLiveTimeTv.setText(HnUiUtils.getDateFromSeconds("" + (Long.parseLong
                (itemsBean.getPlayBack().getEnd_time()) - Long.parseLong(itemsBean.getPlayBack()
                .getStart_time()))));
        //开始直播时间
        holder.mItemSlLivestateTv.setText(HnUiUtils.timestamp2Date(playBack.getStart_time()));
        // The listener is replaced on every bind so a recycled row requests the position it now
        // shows, not the one it was first created for.
        holder.mRlReleaseCon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestEnterBack(position);
            }
        });
        return convertView;
    }

    /**
     * 进入回放
     */
    private void requestEnterBack(int position) {
        // The id is read from the list at click time, so the list must still hold that position
        // when the row is tapped.
        final String backId = mBackItemsBeen.get(position).getPlayBack().getId();
        // An empty or null id sends no request, and the tap does nothing.
        if (!TextUtils.isEmpty(backId)) {
            RequestParam param = RequestParam.builder(mContext);
            param.put("id", backId);
            // The handler casts mContext to OnRequestErrCallBack, so the context given to the
            // constructor must implement it; errors reported through hnErr are shown as a short
            // toast.
            HnHttpUtils.request(mContext, "/app/1/getPlayBackDet", param, TAG, new
                    HnResponseHandler<EnterBackRoomModel>((OnRequestErrCallBack) mContext,
                            EnterBackRoomModel.class) {
                        @Override
                        public void hnErr(int err, String msg) {
                            HnToast.showToastShort(msg);
                        }

                        @Override
                        public void hnSuccess(String response) {
                            HnLogUtils.d(TAG, "获取回放信息成功：" + response);
                            final EnterBackRoom enterBackRoom = model.getD();
                            // A null d payload ends the tap without any message.
                            if (enterBackRoom != null) {
                                boolean is_free = enterBackRoom.isIs_free();
                                HnLogUtils.d(TAG, "是否免费：" + is_free);
                                if (is_free) {
                                    Intent intent = new Intent(mContext, BackActivity.class);
                                    intent.putExtra("roomInfo", enterBackRoom);
                                    // NEW_TASK lets the playback start from a Context that is not
                                    // an Activity, and EXCLUDE_FROM_RECENTS keeps the playback
                                    // screen out of the recent-tasks list.
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                            Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                                    mContext.startActivity(intent);
                                } else {
                                    String userType = UserUtils.getUserType();
                                    // For a paid playback with an empty user type, nothing
                                    // happens.
                                    if (!TextUtils.isEmpty(userType)) {
                                        // The anchor check ignores case, so "Anchor" also gets the
                                        // dialog; confirming it switches to HnLoginActivity
                                        // instead of opening the paid playback.
                                        if ("anchor".equalsIgnoreCase(userType)) {
                                            //如果是主播身份，则不能消费
                                            HnUtil.dialog(mActivity,
                                                    R.string.ensure, R.string.cancel, R.color.main_color,
                                                    R.color.black_tran, R.string.ph_dialog_point, R
                                                            .string.anchor_cannot_consume, new View
                                                            .OnClickListener() {
                                                        @Override
                                                        public void onClick(View view) {
                                                            ActivityUtil.switchTo(mActivity,
                                                                    HnLoginActivity.class);
                                                        }
                                                    }).show();
                                        } else {
                                            // Any other user type goes to the tips screen, which
                                            // receives both the room data and the playback id
                                            // under the keys roomInfo and backId.
                                            Intent intent = new Intent(mContext, HnBackTipsActivity
                                                    .class);
                                            intent.putExtra("roomInfo", enterBackRoom);
                                            intent.putExtra("backId", backId);
                                            mContext.startActivity(intent);
                                        }
                                    }
                                }
                            }
                        }
                    });
        }
    }

    static class ViewHolder {
        @Bind(R.id.item_sb_pay_tv)
        TextView mItemSbPayTv;
        @Bind(R.id.head_sl_img)
        FrescoImageView mHeadSlImg;
        @Bind(R.id.item_sl_title_tv)
        TextView mItemSlTitleTv;
        @Bind(R.id.item_sl_livestate_tv)
        TextView mItemSlLivestateTv;
        @Bind(R.id.item_sb_see_tv)
        TextView mItemSbSeeTv;
        @Bind(R.id.item_live_time_tv)
        TextView mItemLiveTimeTv;
        @Bind(R.id.item_sc_info_rv)
        RelativeLayout mLinearLayout;
        @Bind(R.id.rl_release_con)
        RelativeLayout mRlReleaseCon;

        /**
         * Binding runs once per inflated row; a missing id in item_sc_back fails here rather than
         * later in getView.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
