/*
 * Binds a RecyclerView list of live anchors. Each row shows avatar, nickname, cover, title,
 * location, viewer count and a device icon. Tapping the avatar opens the anchor's home page, and
 * tapping the row card tries to enter the room. Before entering, the stored user type is checked:
 * an anchor account gets a dialog instead, while anyone else, including someone not logged in,
 * triggers the enterroom request. The response code then decides between a live-type tips screen
 * and the audience screen, which receives isFirst 2 for a free room or 1 for a paid one.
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
import com.hn.oversea.utils.HnToast;
import com.hn.library.utils.HnUtil;
import com.hn.oversea.R;
import com.hn.oversea.activity.home.HnHomePageActivity;
import com.hn.oversea.activity.regist.HnLoginActivity;
import com.hn.oversea.bean.HnNewAnchorBean;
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

public class HnTopicAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder> {

    /**
     * The list is read at bind and click time, so changes made by its owner show once the adapter
     * is notified.
     */
    private List<HnNewAnchorBean.ItemsBean> mItemsBeen;
    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * Passed as the request tag to HnHttpUtils.request and used as the log tag.
     */
    private String TAG = "HnHomeHotAdapter";
    /**
     * The anchor dialog is built on this activity, while mContext is used to start activities.
     */
    private final Activity mActivity;
    /**
     * Holds the anchor id from the last successful enterroom response; here it is only written and
     * logged.
     */
    private String mId;

    public HnTopicAdapter(Context context, List<HnNewAnchorBean.ItemsBean> itemsBeen, Activity activity) {

        this.mInflater = LayoutInflater.from(context);
        this.mContext = context;
        this.mItemsBeen = itemsBeen;
        this.mActivity = activity;

    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(View view) {
        // This must return the same holder type that onCreateViewHolder builds, because
        // onBindViewHolder casts to HnHomeHotAdapter.ViewHolder.
        return new HnHomeHotAdapter.ViewHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        View view = mInflater.inflate(R.layout.item_homehot, parent, false);
        HnHomeHotAdapter.ViewHolder viewHolder = new HnHomeHotAdapter.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position, boolean isItem) {
        HnHomeHotAdapter.ViewHolder viewHolder = (HnHomeHotAdapter.ViewHolder) holder;
        // When the list is null, the row keeps whatever the recycled holder last showed.
        if (mItemsBeen != null) {
            final HnNewAnchorBean.ItemsBean itemsBean = mItemsBeen.get(position);

            // Image addresses are the file server base followed by the relative path from the
            // item.
            viewHolder.headImg.setImageURI(HnUrl.FILE_SERVER + itemsBean.getAvatar());
            viewHolder.headImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toHomePage(itemsBean.getId());
                }
            });
            viewHolder.userNameTv.setText(itemsBean.getNick());

            viewHolder.liveBgImg.setImageURI(HnUrl.FILE_SERVER + itemsBean.getLivelogo());
            viewHolder.liveTitleTv.setText(itemsBean.getLivetitle());
            // The state label is always set to the live text; the item carries no state that is
            // checked here.
            viewHolder.liveStateTv.setText("直播中");

            // Only "app" and "pc" set an icon; any other value clears the icon.
            String livetype = itemsBean.getLive_device();
            if ("app".equals(livetype)) {
                viewHolder.liveStateImg.setImageResource(R.mipmap.mobile_phone);
            } else if ("pc".equals(livetype)) {
                viewHolder.liveStateImg.setImageResource(R.mipmap.computer);
            } else {
                viewHolder.liveStateImg.setImageDrawable(null);
            }

            String liveonlines = itemsBean.getLiveonlines();
            // Empty values clear the text.
            if (!HnUtil.isEmpty(liveonlines)) {
                viewHolder.liveSeeTv.setText(liveonlines);
            } else {
                viewHolder.liveSeeTv.setText("");
            }

            String liveaddr = itemsBean.getLiveaddr();  //城市或者位置
            if (!HnUtil.isEmpty(liveaddr)) {  //判断城市或者位置是否为空
                viewHolder.positionTv.setText(liveaddr);
            } else {
                viewHolder.positionTv.setText("");
            }
            String livetitle = itemsBean.getLivetitle();  //直播标题
            if (!HnUtil.isEmpty(livetitle)) {
                viewHolder.liveTitleTv.setText(livetitle);
            }


            // The user type is read once per bind, so a login change after binding takes effect
            // only when the row is bound again.
            final String userType = UserUtils.getUserType();
            viewHolder.enterToRoomContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The id is read from the list at click time using the bound position, not
                    // from the itemsBean captured above.
                    String anchorId = mItemsBeen.get(position).getId();
                    if (TextUtils.isEmpty(userType)) {  //未登录，直接请求进入房间
                        requestEnterRoom(anchorId);
                    } else {  //已登录，如果不是主播，就请求进入房间，否则提示主播不能消费
                        if ("anchor".equalsIgnoreCase(userType)) {
                            // For anchors, a confirm dialog says they cannot spend, and its
                            // confirm button opens the login screen.
                            HnUtil.dialog(mActivity, R.string.ensure, R.string.cancel, R.color.main_color, R.color.black_tran, R.string.ph_dialog_point, R.string.anchor_cannot_consume, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {  //主播前往登录
                                    ActivityUtil.switchTo(mActivity, HnLoginActivity.class);
                                }
                            }).show();
                        } else {
                            requestEnterRoom(anchorId);
                        }
                    }

                }
            });

        }
    }


    private void requestEnterRoom(String anchorId) {
        // An empty or null anchor id sends no request and shows no feedback.
        if (!TextUtils.isEmpty(anchorId)) {
            RequestParam param = RequestParam.builder(mContext);
            // The anchor's id is sent as the room id parameter.
            param.put("rid", anchorId);
            HnHttpUtils.request(mContext, "/app/1/enterroom", param, TAG, new HnResponseHandler<RoomModel>(RoomModel.class) {

                @Override
                public void hnErr(int errCode, String msg) {
                    // Only error codes 5 and 6 show a toast. Code 5 shows a fixed retry message,
                    // code 6 shows the server's message, and any other code is silent.
                    if (errCode == 5) {
                        HnToast.showToastShort("请求失败，请稍后重试！");
                    }
                    if (errCode == 6) {
                        HnToast.showToastShort(msg);
                    }
                }

                @Override
                public void hnSuccess(String response) {
                    // Code 40001 opens the live-type tips screen with the returned room's id
                    // instead of entering, and only when data came back.
                    if (model.getC() == 40001) {
                        RoomInfo roomInfo = model.getD();
                        if (roomInfo != null) {
                            Intent intent = new Intent(mContext, HnLiveTypeTipsActivity.class);
                            intent.putExtra("anchorId", roomInfo.getId());
                            mContext.startActivity(intent);
                        }
                    } else if (model.getC() == 1) {
                        // Code 1 with no data object ends here without opening anything.
                        if (model.getD() == null) {
                            return;
                        }
                        String chatUrl = model.getD().getRoom().getNotify();  //聊天地址
                        mId = model.getD().getAnchor().getId();
                        HnUtil.log(TAG, "请求进入直播房间结果：" + response);
                        HnUtil.log(TAG, "主播的房间号是：" + mId);
                        HnUtil.log(TAG, "获取主播拉流地址是：" + model.getD().getRoom().getLive());
                        HnUtil.log(TAG, "用户获取聊天室地址是：" + chatUrl);
                        //根据是否是收费房间，传入不同的isFirst进入房间
                        String livePrice = model.getD().getRoom().getLive_price();
                        if ("0".equals(livePrice)) {  //免费房间
                            Intent intent = new Intent(mContext, HnAudienceActivity.class);
                            intent.putExtra("roomInfo", model.getD());
                            intent.putExtra("isFirst", 2);
                            // NEW_TASK lets the start work from a non-activity context, and
                            // EXCLUDE_FROM_RECENTS keeps the room out of the recent-apps list.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                            mContext.startActivity(intent);
                        } else {  //收费房间
                            Intent intent = new Intent(mContext, HnAudienceActivity.class);
                            intent.putExtra("roomInfo", model.getD());
                            intent.putExtra("isFirst", 1);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                            mContext.startActivity(intent);
                        }
                    }
                }
            });

        }
    }

    /**
     * 跳转主播的个人主页
     *
     * @param id 用户的id
     */
    private void toHomePage(String id) {
        // NEW_TASK is set here as well, so the start works from a non-activity context.
        Intent intent = new Intent(mContext, HnHomePageActivity.class);
        intent.putExtra(Constants.Intent.USER_ID, id); //传递用户的id，来确定是个人还是他人
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);

    }


    @Override
    public int getAdapterItemCount() {
        // An empty list yields 0 rows.
        return mItemsBeen.size() > 0 ? mItemsBeen.size() : 0;
    }


    /**
     * Looks up each row view once by id, so a bind only has to set data on them.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public FrescoImageView headImg;  //主播头像
        public TextView userNameTv;       //主播昵称
        public TextView positionTv;       //主播位置
        public TextView liveStateTv;      //直播状态
        public FrescoImageView liveBgImg;    //直播封面
        public TextView liveTitleTv;      //直播标题
        public TextView liveSeeTv;  //直播观看人数
        public RelativeLayout enterToRoomContainer;  //直播的整个框框，用来点击跳转房间用的
        public ImageView liveStateImg;

        public ViewHolder(View itemView) {
            super(itemView);
            headImg = (FrescoImageView) itemView.findViewById(R.id.item_head_img);
            userNameTv = (TextView) itemView.findViewById(R.id.item_username_tv);
            positionTv = (TextView) itemView.findViewById(R.id.item_position_tv);
            liveStateTv = (TextView) itemView.findViewById(R.id.item_live_state_tv);
            liveBgImg = (FrescoImageView) itemView.findViewById(R.id.item_live_bg_img);
            liveTitleTv = (TextView) itemView.findViewById(R.id.item_live_title_tv);
            liveSeeTv = (TextView) itemView.findViewById(R.id.item_live_see);
            liveStateImg = (ImageView) itemView.findViewById(R.id.item_live_type_img);
            enterToRoomContainer = (RelativeLayout) itemView.findViewById(R.id.item_live_rela);

        }
    }
}
