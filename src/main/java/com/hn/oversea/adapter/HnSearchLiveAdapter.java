/*
 * Lists live-room search results and enters a room when a row is tapped. onBindViewHolder fills
 * each row and attaches a click handler that checks the user type read at bind time. Anchors get a
 * dialog whose confirm opens the login screen. Everyone else, including users with an empty type,
 * goes through requestEnterRoom. That method posts the item id as "rid" to the enter-room
 * endpoint. Response code 40001 opens a live-type tips screen, and code 1 opens the audience
 * screen with a flag derived from the room price.
 */
package com.hn.oversea.adapter;

import com.hn.oversea.global.HnUrl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.http.RequestParam;
import com.hn.oversea.utils.HnToast;
import com.hn.library.utils.HnUtil;
import com.hn.oversea.R;
import com.hn.oversea.activity.regist.HnLoginActivity;
import com.hn.oversea.bean.HnSearchLiveBean;
import com.hn.oversea.bean.RoomInfo;
import com.hn.oversea.bean.model.RoomModel;
import com.hn.oversea.common.UserUtils;
import com.hn.oversea.http.HnHttpUtils;
import com.hn.oversea.play.HnAudienceActivity;
import com.hn.oversea.play.HnLiveTypeTipsActivity;
import com.hn.oversea.utils.ActivityUtil;
import com.hn.oversea.widget.FrescoImageView;

import java.util.List;

public class HnSearchLiveAdapter extends BaseRecyclerAdapter<HnSearchLiveAdapter.ViewHolder> {
    private LayoutInflater mInflater;
    private List<HnSearchLiveBean.ItemsBean> mItemsBeen;
    private Context mContext;
    /**
     * Overwritten with the anchor id from each successful enter-room response; it is only read for
     * logging.
     */
    private String mId;
    private final Activity mActivity;
    /**
     * Tag used in log lines and passed as the request tag to HnHttpUtils.request.
     */
    private String TAG = "HnSearchLiveAdapter";

    /**
     * context inflates rows, builds requests and starts every activity. activity hosts the anchor
     * dialog and its switch to the login screen.
     */
    public HnSearchLiveAdapter(Context context, List<HnSearchLiveBean.ItemsBean> itemsBeen, Activity activity) {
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
        View view = mInflater.inflate(R.layout.item_sc_live, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position, boolean isItem) {
        final HnSearchLiveBean.ItemsBean itemsBean = mItemsBeen.get(position);
        if (itemsBean != null) {
            ViewHolder viewHolder = holder;
            // The avatar address is the file-server prefix joined to the item's avatar path, then
            // parsed into a Uri.
            viewHolder.headImg.setImageURI(Uri.parse(HnUrl.FILE_SERVER + itemsBean.getAvatar()));
            viewHolder.titleTv.setText(itemsBean.getLivetitle());
            viewHolder.liveStateTv.setText(itemsBean.getLive_type_name());
            viewHolder.seeTv.setText(itemsBean.getLiveonlines());
            // Concatenating with an empty string makes the value text. If the praise value were
            // passed to setText as a bare int, it would be read as a resource id.
            viewHolder.praiseTv.setText(itemsBean.getPraise() + "");
            // The user type is read once, when the row is bound. A later click uses the type as it
            // was then, not as it is at click time.
            final String userType = UserUtils.getUserType();

            viewHolder. mRlRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //判断用户身份，主播或者普通用户
                    if (!TextUtils.isEmpty(userType)) {
                        // The comparison ignores case. Anchors never send a room request from
                        // here, and confirming the dialog switches to the login screen.
                        if ("anchor".equalsIgnoreCase(userType)) {
                            HnUtil.dialog(mActivity, R.string.ensure, R.string.cancel, R.color.main_color, R.color.black_tran,
                                    R.string.ph_dialog_point, R.string.anchor_cannot_consume, new View.OnClickListener(){
                                        @Override
                                        public void onClick(View v) {
                                            ActivityUtil.switchTo(mActivity,HnLoginActivity.class);
                                        }
                                    }).show();
                        } else {
                            // The item's id is sent as the room id "rid".
                            requestEnterRoom(itemsBean.getId());

                        }
                    } else {
                        //防止用户类型为空
                        requestEnterRoom(itemsBean.getId());
                    }
                }
            });
        }
    }

    private void requestEnterRoom(String anchorId) {
        // An empty id sends no request and shows nothing.
        if (TextUtils.isEmpty(anchorId)) return;
        RequestParam param = RequestParam.builder(mContext);
        param.put("rid", anchorId);
        HnHttpUtils.request(mContext, "/app/1/enterroom", param, TAG, new HnResponseHandler<RoomModel>(RoomModel.class) {
            @Override
            public void hnErr(int errCode, String msg) {
                // Only codes 5 and 6 give feedback: 5 shows a generic failure string, and 6 shows
                // the server's message. Any other error code is silent.
                if (errCode == 5) HnToast.showToastShort(R.string.request_failure);
                if (errCode == 6) {
                    HnToast.showToastShort(msg);
                }
            }

            @Override
            public void hnSuccess(String response) {
                // Any response code other than 40001 and 1 ends here with no screen change.
                if (model.getC() == 40001) {
                    //用户还没同意过直播类型，先弹出确认窗
                    final RoomInfo roomInfo = model.getD();
                    if (roomInfo != null) {
                        Intent intent = new Intent(mContext, HnLiveTypeTipsActivity.class);
                        // The tips screen receives only the room's id, not the full room info.
                        intent.putExtra("anchorId", roomInfo.getId());
                        mContext.startActivity(intent);
                    }
                } else if (model.getC() == 1) {
                    if (model.getD() != null) {
                        // getRoom and getAnchor are called without null checks, so a payload
                        // missing either one throws here.
                        String chatUrl = model.getD().getRoom().getNotify();
                        mId = model.getD().getAnchor().getId();
                        HnUtil.log(TAG, "请求进入直播房间结果：" + response);
                        HnUtil.log(TAG, "主播的房间号是：" + mId);
                        HnUtil.log(TAG, "获取主播拉流地址是：" + model.getD().getRoom().getLive());
                        HnUtil.log(TAG, "用户获取聊天室地址是：" + chatUrl);
                        String live_price = model.getD().getRoom().getLive_price();
                        // Only the exact string "0" counts as free; null or "0.00" take the paid
                        // branch. For example, "0" sends isFirst 2 and "10" sends isFirst 1. Both
                        // branches otherwise launch the same screen with the same extras and
                        // flags.
                        if ("0".equals(live_price)) {
                            //免费
                            Intent intent = new Intent(mContext, HnAudienceActivity.class);
                            intent.putExtra("roomInfo", model.getD());
                            intent.putExtra("isFirst", 2);
                            // FLAG_ACTIVITY_NEW_TASK lets the launch work from a non-Activity
                            // context. EXCLUDE_FROM_RECENTS keeps the audience screen out of the
                            // recent-apps list.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                            mContext.startActivity(intent);
                        } else {//收费
                            Intent intent = new Intent(mContext, HnAudienceActivity.class);
                            intent.putExtra("roomInfo", model.getD());
                            intent.putExtra("isFirst", 1);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                            mContext.startActivity(intent);
                        }
                    }

                }
            }
        });
    }

    @Override
    public int getAdapterItemCount() {
        // A null list and an empty list both count as zero rows.
        return mItemsBeen != null && mItemsBeen.size() > 0 ? mItemsBeen.size() : 0;
    }

    /**
     * Views are looked up once per inflated row. rl_root is the click target covering the whole
     * row.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public FrescoImageView headImg;
        public TextView titleTv;
        public TextView liveStateTv;
        public TextView seeTv;
        public TextView praiseTv;
        public TextView livePayTv;
        public RelativeLayout scInfoLv;
        public RelativeLayout mRlRoot;

        public ViewHolder(View itemView) {
            super(itemView);
            headImg = (FrescoImageView) itemView.findViewById(R.id.head_sl_img);
            titleTv = (TextView) itemView.findViewById(R.id.item_sl_title_tv);

            liveStateTv = (TextView) itemView.findViewById(R.id.item_sl_livestate_tv);
            seeTv = (TextView) itemView.findViewById(R.id.item_sl_see_tv);
            praiseTv = (TextView) itemView.findViewById(R.id.item_sl_praise_tv);
            scInfoLv = (RelativeLayout) itemView.findViewById(R.id.sc_info_rv);
            mRlRoot = (RelativeLayout) itemView.findViewById(R.id.rl_root);
        }
    }
}
