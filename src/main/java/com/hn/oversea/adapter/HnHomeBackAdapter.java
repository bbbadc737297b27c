/*
 * Lists recordings of past live streams, each row showing the streamer's avatar, nickname, viewer
 * count, location, title, cover and a paid or free label. Tapping the avatar opens that user's
 * home page. Tapping the row area asks the server for the recording's details by its id. The
 * response decides the next step: a free recording opens the playback player, an anchor account
 * gets a dialog, and any other user goes to a pay prompt. The player and the pay prompt both
 * receive the details as the roomInfo extra.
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
import android.widget.ImageView;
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
import com.hn.oversea.activity.home.HnHomePageActivity;
import com.hn.oversea.activity.regist.HnLoginActivity;
import com.hn.oversea.back.BackActivity;
import com.hn.oversea.back.HnBackTipsActivity;
import com.hn.oversea.bean.EnterBackRoom;
import com.hn.oversea.bean.HnHotBackLiveBean;
import com.hn.oversea.bean.model.EnterBackRoomModel;
import com.hn.oversea.common.UserUtils;
import com.hn.oversea.config.Constants;
import com.hn.oversea.http.HnHttpUtils;
import com.hn.oversea.utils.ActivityUtil;
import com.hn.oversea.widget.FrescoImageView;

import java.util.List;

public class HnHomeBackAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder> {

    private String VIEWERS_URL;
    private String mId;
    /**
     * Serves as both the log tag and the request tag passed to HnHttpUtils.
     */
    private String TAG = "HnHomeHotAdapter";
    /**
     * May be null; binding then sets nothing and the item count is 0.
     */
    private List<HnHotBackLiveBean> mItemsBeen;
    private LayoutInflater mInflater;
    /**
     * Starts the next screens and is cast to OnRequestErrCallBack when a playback request is made,
     * so it must implement that interface.
     */
    private Context mContext;
    /**
     * Used for the anchor dialog and for switching to the login screen.
     */
    private final Activity mActivity;

    public HnHomeBackAdapter(Context context, List<HnHotBackLiveBean> itemsBeen, Activity activity) {
        mInflater = LayoutInflater.from(context);
        this.mContext = context;
        this.mItemsBeen = itemsBeen;
        mActivity = activity;
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        View view = mInflater.inflate(R.layout.item_homehot, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position, boolean isItem) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        if (null != mItemsBeen) {
            final HnHotBackLiveBean itemsBean = mItemsBeen.get(position);
            viewHolder.headImg.setImageURI(HnUrl.FILE_SERVER + itemsBean.getAvatar());
            viewHolder.headImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passes the user's uid, whereas the row tap works with the recording id.
                    toHomePage(itemsBean.getUid());
                }
            });
            viewHolder.userNameTv.setText(itemsBean.getNick());
            viewHolder.liveSeeTv.setText(itemsBean.getWatch_num());
            viewHolder.positionTv.setText(itemsBean.getAddr());
            String livetitle = itemsBean.getLivetitle();
            // An empty title clears whatever text the recycled view already holds.
            if (!HnUtil.isEmpty(livetitle)) {
                viewHolder.liveTitleTv.setText(livetitle);
            } else {
                viewHolder.liveTitleTv.setText("");
            }
            viewHolder.liveBgImg.setImageURI(HnUrl.FILE_SERVER + itemsBean.getLivelogo());
            // The type marker is hidden on every row.
            viewHolder.liveStateImg.setVisibility(View.GONE);
            String viewLimit = itemsBean.getView_limit();
            // A view_limit of "1" shows the public_charge string and "2" shows the public_free
            // string; any other value leaves whatever text the recycled view already had.
            if ("1".equals(viewLimit)) {
                viewHolder.liveStateTv.setText(HnUiUtils.getString(R.string.public_charge));//收费
            }else if ("2".equals(viewLimit) ) {
                viewHolder.liveStateTv.setText(HnUiUtils.getString(R.string.public_free));//免费
            }
            viewHolder.enterToRoomContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reads the item at the position captured when this row was bound.
                    requestEnterBack(position);
                }
            });

        }
    }

    /**
     * Requests getPlayBackDet for the recording at position; an empty id sends no request.
     */
    private void requestEnterBack(final int position) {
        final String backId = mItemsBeen.get(position).getId();
        if (!TextUtils.isEmpty(backId)) {
            RequestParam param = RequestParam.builder(mContext);
            param.put("id", backId);
            // The error callback is the Context cast to OnRequestErrCallBack, so a Context without
            // that interface throws ClassCastException here.
            HnHttpUtils.request(mContext, "/app/1/getPlayBackDet", param, TAG, new HnResponseHandler<EnterBackRoomModel>((OnRequestErrCallBack)mContext, EnterBackRoomModel.class) {

                @Override
                public void hnSuccess(String response) {
                    HnLogUtils.d(TAG, "获取回放信息成功：" + response);
                    // If the response carries no d, handling ends without opening anything.
                    EnterBackRoom enterBackRoom = model.getD();
                    if (enterBackRoom != null) {
                        boolean isFree = enterBackRoom.isIs_free();
                        HnLogUtils.d(TAG, "是否免费：" + isFree);
                        if (isFree) {
                            Intent intent = new Intent(mContext, BackActivity.class);
                            intent.putExtra("roomInfo",enterBackRoom);
                            // NEW_TASK lets the player start from a Context that is not an
                            // activity, and EXCLUDE_FROM_RECENTS keeps the player out of the
                            // recents list.
                            intent.setFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS | Intent.FLAG_ACTIVITY_NEW_TASK);
                            mContext.startActivity(intent);
                        } else {
                            String userType = UserUtils.getUserType();
                            // With no stored user type, the paid path stops without any message.
                            if (TextUtils.isEmpty(userType)) {
                                return;
                            }
                            // The comparison ignores case; the dialog's confirm button switches to
                            // the login screen.
                            if ("anchor".equalsIgnoreCase(userType)) {
                                HnUtil.dialog(mActivity, R.string.ensure, R.string.cancel,
                                        R.color.main_color, R.color.black_tran,
                                        R.string.ph_dialog_point, R.string.anchor_cannot_consume,
                                        new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                ActivityUtil.switchTo(mActivity, HnLoginActivity.class);
                                            }
                                        }).show();
                            } else {
                                //跳转到付费提示页面
                                Intent intent = new Intent(mContext, HnBackTipsActivity.class);
                                // The pay prompt receives both the details and the recording id.
                                intent.putExtra("roomInfo", enterBackRoom);
                                intent.putExtra("backId", backId);
                                mContext.startActivity(intent);
                            }
                        }
                    }
                }

                @Override
                public void hnErr(int errCode, String msg) {
                    // Only shows the server message; the row stays as it was.
                    HnToast.showToastShort(msg);
                }
            });
        }
    }

    //跳转到主页
    private void toHomePage(String id) {
        Intent intent = new Intent(mContext, HnHomePageActivity.class);
        intent.putExtra(Constants.Intent.USER_ID, id);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    @Override
    public int getAdapterItemCount() {
        return mItemsBeen != null ? mItemsBeen.size() : 0;
    }

    /**
     * The fields are public so the adapter reads the row views directly; each is found once per
     * inflated row.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public FrescoImageView headImg; //主播的头像
        public TextView userNameTv; //昵称
        public TextView positionTv; //位置
        public TextView liveStateTv; //直播状态 收费或者免费
        public FrescoImageView liveBgImg; //直播封面
        public TextView liveTitleTv; //直播标题
        public TextView liveSeeTv; //看的人数
        public ImageView liveStateImg; //直播类型标记
        public RelativeLayout enterToRoomContainer; //进入房间布局

        public ViewHolder(View itemView) {
            super(itemView);
            headImg = itemView.findViewById(R.id.item_head_img);
            userNameTv = itemView.findViewById(R.id.item_username_tv);
            positionTv = itemView.findViewById(R.id.item_position_tv);
            liveStateTv = itemView.findViewById(R.id.item_live_state_tv);
            liveBgImg = itemView.findViewById(R.id.item_live_bg_img);
            liveTitleTv = itemView.findViewById(R.id.item_live_title_tv);
            liveSeeTv = itemView.findViewById(R.id.item_live_see);
            liveStateImg = itemView.findViewById(R.id.item_live_type_img);
            enterToRoomContainer = itemView.findViewById(R.id.item_live_rela);
        }
    }
}
