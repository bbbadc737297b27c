/*
 * Fills a RecyclerView list of the newest live rooms by binding each item's live logo, nick,
 * viewer count and device icon into an inflated item_newlive row with a fixed state label. Tapping
 * the row's enter area checks the user type read at bind time: anchors get a dialog whose confirm
 * opens the login screen, and everyone else has the item's id posted to the enter-room endpoint. A
 * 40001 reply opens the live-type tips screen. A code-1 reply opens the audience screen with
 * isFirst 2 for a room priced exactly "0" and 1 otherwise. The list is held by reference and read
 * when counting and binding, while click handlers use the item captured at bind time.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.http.RequestParam;
import com.hn.oversea.utils.HnToast;
import com.hn.library.utils.HnUiUtils;
import com.hn.library.utils.HnUtil;
import com.hn.oversea.R;
import com.hn.oversea.activity.regist.HnLoginActivity;
import com.hn.oversea.bean.HnNewAnchorBean;
import com.hn.oversea.bean.RoomInfo;
import com.hn.oversea.bean.model.RoomModel;
import com.hn.oversea.common.UserUtils;
import com.hn.oversea.http.HnHttpUtils;
import com.hn.oversea.play.HnAudienceActivity;
import com.hn.oversea.play.HnLiveTypeTipsActivity;
import com.hn.oversea.utils.ActivityUtil;
import com.hn.oversea.widget.FrescoImageView;

import java.util.List;

/**
 * 描述：最新直播
 */

public class HnHomeNewLiveAdapter  extends BaseRecyclerAdapter<HnHomeNewLiveAdapter.ViewHolder>{
    /**
     * Serves as both the log tag and the request tag.
     */
    private String TAG = "HnHomeNewLiveAdapter";
    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * The caller's list, kept by reference; null gives zero rows.
     */
    private List<HnNewAnchorBean.ItemsBean> mNewAnchoreBean;
    /**
     * Used for the anchor dialog and the login switch; mContext handles inflation, requests and
     * the other screens.
     */
    private final Activity mActivity;
    /**
     * Set from the last code-1 reply and read only by the log lines there.
     */
    private String  mId;

    public HnHomeNewLiveAdapter(Context context, List<HnNewAnchorBean.ItemsBean> newAnchoreBean,Activity activity) {
        mInflater = LayoutInflater.from(context);
        mContext = context;
        mNewAnchoreBean = newAnchoreBean;
        mActivity = activity;
    }

    @Override
    public ViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent,int viewType,boolean isItem) {
        // Inflates item_newlive unattached; the view type and isItem flags do not change the
        // layout.
        View view = mInflater.inflate(R.layout.item_newlive, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position,boolean isItem) {
        ViewHolder viewHolder = holder;
        if (mNewAnchoreBean != null){
            final HnNewAnchorBean.ItemsBean itemsBean = mNewAnchoreBean.get(position);
            // The head image shows the live logo, not the avatar, prefixed with the file server
            // base because paths are relative.
            viewHolder.headImg.setImageURI(HnUrl.FILE_SERVER+itemsBean.getLivelogo());
            viewHolder.nameTv.setText(itemsBean.getNick());
            // The viewer count is set as given, with no empty check, unlike the location handling
            // in the hot list.
            viewHolder.seeTv.setText(itemsBean.getLiveonlines());
            // Every row gets the same fixed label from ph_back_list.
            viewHolder.liveStateTv.setText(HnUiUtils.getString(R.string.ph_back_list));
            String liveDevice = itemsBean.getLive_device();
            // Only "app" and "pc" set an icon. Any other value clears the image view.
            if("app".equals(liveDevice)){
                viewHolder.liveStateImg.setImageResource(R.mipmap.mobile_phone);
            }else if("pc".equals(liveDevice)){
                viewHolder.liveStateImg.setImageResource(R.mipmap.computer);
            }else{
                viewHolder.liveStateImg.setImageDrawable(null);
            }

            // Read once per bind, so a later change of user type shows only after rebinding.
            final String userType = UserUtils.getUserType();
            viewHolder.enterRoom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taken from the item captured at bind time rather than looked up by position
                    // at click time.
                    final String anchorId = itemsBean.getId();
                    // An empty user type, and any type other than anchor (case-insensitive), goes
                    // to the request; only anchors see the dialog.
                    if(!TextUtils.isEmpty(userType)) {
                        if("anchor".equalsIgnoreCase(userType)) {
                            //主播不能看直播
                            HnUtil.dialog(mActivity, R.string.ensure, R.string.cancel,
                                    R.color.main_color, R.color.black_tran, R.string.ph_dialog_point, R.string.anchor_cannot_consume,
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            ActivityUtil.switchTo(mActivity,HnLoginActivity.class);
                                        }
                                    }).show();
                        }else{
                            requestEnterRoom(anchorId);
                        }
                    }else {
                        requestEnterRoom(anchorId);
                    }
                }
            });

        }
    }

    /**
     * 请求进入房间
     */
    private void requestEnterRoom(String anchorId ) {
        // An empty or null id sends no request.
        if(!TextUtils.isEmpty(anchorId)) {
            RequestParam params = RequestParam.builder(mContext);
            params.put("rid", anchorId);
            HnHttpUtils.request(mContext, "/app/1/enterroom", params, TAG, new HnResponseHandler<RoomModel>(RoomModel.class) {
                @Override
                public void hnErr(int errCode, String msg) {
                    // Code 5 shows a fixed failure string and code 6 the server message; other
                    // codes show nothing.
                    if (errCode == 5) {
                        HnToast.showToastShort(HnUiUtils.getString(R.string.request_fail));
                    }
                    if(errCode == 6){
                        HnToast.showToastShort(msg);
                    }
                }

                @Override
                public void hnSuccess(String response) {
                    // model holds the reply parsed as RoomModel; only codes 40001 and 1 lead
                    // anywhere.
                    if(model.getC() == 40001){//请先选择直播类型
                        RoomInfo roomInfo = model.getD();
                        if(roomInfo != null ) {
                            Intent intent = new Intent(mContext, HnLiveTypeTipsActivity.class);
                            intent.putExtra("anchorId",roomInfo.getId());
                            mContext.startActivity(intent);
                        }
                    } else if (model.getC() == 1) {
                        if (model.getD() != null) {
                            // The room and the anchor in d are both dereferenced directly, so a
                            // code-1 reply must carry them.
                            String chatUrl = model.getD().getRoom().getNotify();
                            mId = model.getD().getAnchor().getId();
                            HnUtil.log(TAG, "请求进入直播房间结果：" + response);
                            HnUtil.log(TAG, "主播的房间号是：" + mId);
                            HnUtil.log(TAG, "获取主播拉流地址是：" + model.getD().getRoom().getLive());
                            HnUtil.log(TAG, "用户获取聊天室地址是：" + chatUrl);
                            String livePrice = model.getD().getRoom().getLive_price();
                            // The check is a string comparison: "0" opens with isFirst 2, while
                            // "0.0" or null opens with isFirst 1.
                            if ("0".equals(livePrice)) {//免费
                                Intent intent = new Intent(mContext, HnAudienceActivity.class);
                                intent.putExtra("roomInfo", model.getD());
                                intent.putExtra("isFirst",2);
                                // NEW_TASK permits starting from a non-activity context;
                                // EXCLUDE_FROM_RECENTS keeps this screen out of the recent tasks
                                // list.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                                mContext.startActivity(intent);
                            } else {
                                Intent intent = new Intent(mContext, HnAudienceActivity.class);
                                intent.putExtra("roomInfo", model.getD());
                                intent.putExtra("isFirst", 1);//判断免费还是收费
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                                mContext.startActivity(intent);
                            }
                        }
                    }
                }
            });
        }
    }

    @Override
    public int getAdapterItemCount() {
        // Returns zero for a null list, so no bind is asked for against it.
        return mNewAnchoreBean != null ? mNewAnchoreBean.size():0;
    }

    /**
     * Caches the row's views once; the casts must match the widget types in item_newlive, for
     * example a LinearLayout for the enter area.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public FrescoImageView headImg;
        public ImageView liveStateImg;//直播状态
        public TextView liveStateTv;
        public TextView nameTv;//会员名字
        public TextView seeTv;//看的人的数量
        public LinearLayout enterRoom;

        public ViewHolder(View itemView) {
            super(itemView);
            headImg = (FrescoImageView) itemView.findViewById(R.id.item_nl_head_img);
            liveStateImg = (ImageView) itemView.findViewById(R.id.item_nl_live_state_img);
            liveStateTv = (TextView) itemView.findViewById(R.id.item_nl_live_state_tv);
            nameTv   = (TextView) itemView.findViewById(R.id.item_nl_name_tv);
            seeTv    = (TextView) itemView.findViewById(R.id.item_nl_see_tv);
            enterRoom    = (LinearLayout) itemView.findViewById(R.id.ll_enter_room);
        }
    }
}
