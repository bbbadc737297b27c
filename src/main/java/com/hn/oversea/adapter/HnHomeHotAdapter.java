/*
 * Fills a RecyclerView list of live rooms by binding each anchor item's avatar, cover, name,
 * title, location, viewer count and device icon into an inflated item_homehot row. Tapping the
 * avatar opens that user's home page. Tapping the room area checks the signed-in user type:
 * anchors get a dialog, and everyone else has the anchor id posted to the enter-room endpoint. The
 * reply code picks the next screen: a live-type tips screen for 40001, or the audience screen for
 * 1, with a flag that tells free rooms from paid ones. The adapter keeps the caller's list by
 * reference and reads it both at bind time and inside click handlers.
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
import com.hn.library.http.RequestParam;
import com.hn.library.utils.HnLogUtils;
import com.hn.oversea.utils.HnToast;
import com.hn.library.utils.HnUiUtils;
import com.hn.library.utils.HnUtil;
import com.hn.oversea.R;
import com.hn.oversea.activity.home.HnHomePageActivity;
import com.hn.oversea.activity.regist.HnLoginActivity;
import com.hn.oversea.bean.HnHotAnchorBean;
import com.hn.oversea.bean.RoomInfo;
import com.hn.oversea.bean.model.RoomModel;
import com.hn.oversea.common.UserUtils;
import com.hn.oversea.config.Constants;
import com.hn.oversea.http.HnHttpUtils;
import com.hn.oversea.play.HnAudienceActivity;
import com.hn.oversea.play.HnLiveTypeTipsActivity;
import com.hn.oversea.utils.ActivityUtil;
import com.hn.oversea.widget.FrescoImageView;

import java.util.List;

public class HnHomeHotAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder>{
    /**
     * Used both as the log tag and as the request tag handed to HnHttpUtils.request.
     */
    private String TAG = "HnHomeHotAdapter";
    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * The caller's list, stored by reference; a null list gives a count of zero and binds nothing.
     */
    private List<HnHotAnchorBean.ItemsBean> mItemsBeen;
    /**
     * Host activity used for the anchor dialog and the switch to the login screen, while mContext
     * is used for inflation, requests and starting the other screens.
     */
    private final Activity mActivity;
    /**
     * Anchor id from the last successful enter-room reply; it is written only there and read only
     * by the log line that follows.
     */
    private String mId;

    public HnHomeHotAdapter(Context context, List<HnHotAnchorBean.ItemsBean> itemsBeen, Activity activity) {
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
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,int viewType,boolean isItem) {
        View view = mInflater.inflate(R.layout.item_homehot, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position,boolean isItem) {
        ViewHolder viewHolder = (ViewHolder) holder;
        if (mItemsBeen != null) {
            final HnHotAnchorBean.ItemsBean itemsBean = mItemsBeen.get(position);
            // Image paths are relative, so each is prefixed with the file server base; the avatar
            // goes to the head image and the live logo to the cover below.
            viewHolder.headImg.setImageURI(HnUrl.FILE_SERVER+itemsBean.getAvatar());
            HnLogUtils.d("--id-->" + itemsBean.getId());

            // Uses the item captured at bind time, so the page opened matches the row as it was
            // bound.
            viewHolder.headImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toHomePage(itemsBean.getId());
                }
            });

            viewHolder.userNameTv.setText(itemsBean.getNick());
            viewHolder.liveBgImg.setImageURI(HnUrl.FILE_SERVER+itemsBean.getLivelogo());
            viewHolder.liveTitleTv.setText(itemsBean.getLivetitle());
            // Every row is labelled as live whatever the item data says.
            viewHolder.liveStateTv.setText(HnUiUtils.getString(R.string.liveing));

            // Only "app" and "pc" set an icon. Any other value clears the image view.
            String livetype = itemsBean.getLive_device();
            if ("app".equals(livetype)) {
                viewHolder.liveStateImg.setImageResource(R.mipmap.mobile_phone);
            } else if ("pc".equals(livetype)) {
                viewHolder.liveStateImg.setImageResource(R.mipmap.computer);
            } else {
                viewHolder.liveStateImg.setImageDrawable(null);
            }

            String liveonlines = itemsBean.getLiveonlines();
            // An empty viewer count clears the text view.
            if (!HnUtil.isEmpty(liveonlines)) {
                viewHolder.liveSeeTv.setText(liveonlines);
            } else {
                viewHolder.liveSeeTv.setText("");
            }

            // Clearing on empty matters because holders are reused; without it a recycled row
            // would keep the previous item's location.
            String liveaddr = itemsBean.getLiveaddr();
            if (!HnUtil.isEmpty(liveaddr)) {
                viewHolder.positionTv.setText(liveaddr);
            } else {
                viewHolder.positionTv.setText("");
            }

            // The title was already set from the same getter above; this repeats it only when it
            // is non-empty.
            String livetitle = itemsBean.getLivetitle();
            if (!HnUtil.isEmpty(livetitle)) {
                viewHolder.liveTitleTv.setText(livetitle);
            }

            // The user type is read once at bind time, so a change of account shows only after the
            // row is bound again.
            final String userType = UserUtils.getUserType();
            viewHolder.enterToRoomContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the id from the list at click time through the bound position, unlike
                    // the avatar click, which uses the captured item.
                    String anchorId = mItemsBeen.get(position).getId();
                    // An empty user type, like any type other than anchor (case-insensitive), goes
                    // straight to the request; only anchors get the dialog, whose confirm button
                    // opens the login screen.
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
                        }else {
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
        // An empty or null anchor id sends no request, so the tap has no effect.
        if(!TextUtils.isEmpty(anchorId)) {
            RequestParam params = RequestParam.builder(mContext);
            // The anchor id is sent as the room id parameter rid.
            params.put("rid", anchorId);
            HnHttpUtils.request(mContext, "/app/1/enterroom", params, TAG, new HnResponseHandler<RoomModel>(RoomModel.class) {
                @Override
                public void hnErr(int errCode, String msg) {
                    // Only codes 5 and 6 show a toast: 5 a fixed failure text, 6 the server's own
                    // message; any other code is silent.
                    if (errCode == 5) {
                        HnToast.showToastShort(R.string.request_failure);
                    }
                    if(errCode == 6){
                        HnToast.showToastShort(msg);
                    }
                }

                @Override
                public void hnSuccess(String response) {
                    // model is the reply parsed into RoomModel by the handler; its code c picks
                    // the next screen, and codes other than 40001 and 1 do nothing.
                    if(model.getC() == 40001){//请先选择直播类型
                        RoomInfo roomInfo = model.getD();
                        if(roomInfo != null ) {
                            Intent intent = new Intent(mContext, HnLiveTypeTipsActivity.class);
                            // The tips screen receives the returned room info id under the key
                            // anchorId.
                            intent.putExtra("anchorId",roomInfo.getId());
                            mContext.startActivity(intent);
                        }
                    } else if (model.getC() == 1) {
                        if (model.getD() != null) {
                            // A code-1 reply must carry both a room and an anchor in d, since both
                            // are dereferenced directly.
                            String chatUrl = model.getD().getRoom().getNotify();
                            mId = model.getD().getAnchor().getId();
                            HnUtil.log(TAG, "请求进入直播房间结果：" + response);
                            HnUtil.log(TAG, "主播的房间号是：" + mId);
                            HnUtil.log(TAG, "获取主播拉流地址是：" + model.getD().getRoom().getLive());
                            HnUtil.log(TAG, "用户获取聊天室地址是：" + chatUrl);
                            String livePrice = model.getD().getRoom().getLive_price();
                            // The price is compared as a string, so only exactly "0" counts as
                            // free: "0" gives isFirst 2, while "0.00" or null gives isFirst 1.
                            if ("0".equals(livePrice)) {//免费
                                Intent intent = new Intent(mContext, HnAudienceActivity.class);
                                intent.putExtra("roomInfo", model.getD());
                                intent.putExtra("isFirst",2);
                                // NEW_TASK allows starting from a non-activity context, and
                                // EXCLUDE_FROM_RECENTS keeps the audience screen out of the recent
                                // tasks list.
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

    /**
     * Opens the home page of the given user id, passed under Constants.Intent.USER_ID; NEW_TASK
     * lets this work when mContext is not an activity.
     */
    private void toHomePage(String id) {
        Intent intent = new Intent(mContext,HnHomePageActivity.class);
        intent.putExtra(Constants.Intent.USER_ID, id);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    @Override
    public int getAdapterItemCount() {
        // Returns 0 for a null list, so no bind is asked for against a missing list.
        return mItemsBeen != null ? mItemsBeen.size():0;
    }

    /**
     * Looks up each row's views once so binding does not search the layout again; the casts must
     * match the widget types in item_homehot.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public FrescoImageView headImg;
        public TextView userNameTv;
        public TextView positionTv;//位置信息
        public TextView liveStateTv;//正在直播
        public FrescoImageView liveBgImg;//直播的背景图
        public TextView liveTitleTv;//直播的标题
        public TextView liveSeeTv;//正在看的人数
        public ImageView liveStateImg;//直播的标志
        public RelativeLayout enterToRoomContainer;//进入房间

        public ViewHolder(final View itemView) {
            super(itemView);
            headImg   = (FrescoImageView) itemView.findViewById(R.id.item_head_img);
            userNameTv   = (TextView) itemView.findViewById(R.id.item_username_tv);
            positionTv   = (TextView) itemView.findViewById(R.id.item_position_tv);
            liveStateTv  = (TextView) itemView.findViewById(R.id.item_live_state_tv);
            liveBgImg   =  (FrescoImageView) itemView.findViewById(R.id.item_live_bg_img);
            liveTitleTv  = (TextView) itemView.findViewById(R.id.item_live_title_tv);
            liveSeeTv  = (TextView) itemView.findViewById(R.id.item_live_see);
            liveStateImg = (ImageView) itemView.findViewById(R.id.item_live_type_img);
            enterToRoomContainer = (RelativeLayout) itemView.findViewById(R.id.item_live_rela);
        }
    }
}
