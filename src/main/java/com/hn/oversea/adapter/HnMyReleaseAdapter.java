/*
 * Shows the user's own replay recordings as rows, and lets each row change who may watch it,
 * delete it or open it. Binding fills a row from the item's playBack record and wires three click
 * targets. The lock opens a type dialog whose choice goes to setMyReplay; the paid choice first
 * passes through showSetPriceDialog to get a ticket price. The delete icon goes to deleteMyReplay,
 * and the row body goes to requestEnterBack. The two change calls post to the server and, on
 * success, edit the shared mData list and call notifyDataSetChanged, so later binds read the new
 * state.
 */
package com.hn.oversea.adapter;

import com.hn.oversea.global.HnUrl;

import android.app.Activity;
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
import com.hn.library.http.BaseResponseModel;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.http.OnRequestErrCallBack;
import com.hn.library.http.RequestParam;
import com.hn.library.utils.HnLogUtils;
import com.hn.library.utils.HnUiUtils;
import com.hn.library.utils.HnUtil;
import com.hn.library.utils.StringUtils;
import com.hn.oversea.R;
import com.hn.oversea.activity.regist.HnLoginActivity;
import com.hn.oversea.back.BackActivity;
import com.hn.oversea.back.HnBackTipsActivity;
import com.hn.oversea.bean.EnterBackRoom;
import com.hn.oversea.bean.model.EnterBackRoomModel;
import com.hn.oversea.bean.model.MyLiveModel;
import com.hn.oversea.common.UserUtils;
import com.hn.oversea.dialog.HnSetLiveTypeDialog;
import com.hn.oversea.dialog.SetPriceDialog;
import com.hn.oversea.http.HnHttpUtils;
import com.hn.oversea.utils.ActivityUtil;
import com.hn.oversea.utils.HnToast;
import com.hn.oversea.widget.FrescoImageView;
import com.loopj.android.http.RequestParams;

import java.util.List;

public class HnMyReleaseAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder> {

    private static final int TYPE_TIME = 1;
    private static final int TYPE_TITLE = 0;
    private String TAG = HnMyReleaseAdapter.class.getSimpleName();
    private LayoutInflater mInflater;
    /**
     * Holds the caller's list itself rather than a copy, so removals in deleteMyReplay and
     * view_limit edits in setMyReplay are seen by the caller too.
     */
    private List<MyLiveModel.LiveModels.ItemsBean> mData;
    /**
     * Built on the first lock click and reused for every row; each click replaces its item
     * listener, so a choice acts on the row whose lock was tapped last.
     */
    private HnSetLiveTypeDialog mLiveTypeDialog;
    /**
     * Used to inflate rows, to reach the fragment manager for both dialogs and to start screens;
     * requestEnterBack also casts it to OnRequestErrCallBack.
     */
    private final Activity context;
    /**
     * Used only for the anchor warning dialog and the switch to the login screen that it offers.
     */
    private final Activity mActivity;

    private onDataSizeListener mOnDataSizeListener;
    private SetPriceDialog mSetPriceDialog;
    private int mPosition;

    public HnMyReleaseAdapter(Activity context, List<MyLiveModel.LiveModels.ItemsBean> mData, Activity activity) {
        this.mInflater = LayoutInflater.from(context);
        this.mData = mData;
        this.context = context;
        this.mActivity = activity;
    }


    @Override
    public RecyclerView.ViewHolder getViewHolder(View view) {
        return new MyReleaseViewHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        // Every row comes from one layout; viewType and isItem are not consulted.
        View inflate = mInflater.inflate(R.layout.my_release_item, parent, false);
        MyReleaseViewHolder viewHolder = new MyReleaseViewHolder(inflate);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position, boolean isItem) {

        // position indexes mData directly; a null entry skips all binding, so the holder keeps the
        // text and listeners of the row it last showed.
        final MyLiveModel.LiveModels.ItemsBean itemsBean = mData.get(position);
        if (itemsBean != null) {
            final MyReleaseViewHolder viewHolder = (MyReleaseViewHolder) holder;
            // The fee bounds are read once at bind time and captured for the price dialog; if
            // either is empty, the paid choice does nothing.
            final String maxFee = itemsBean.playback_max_fee;
            final String minFee = itemsBean.playback_min_fee;
            //设置我的回放
            viewHolder.iv_my_lock.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mLiveTypeDialog == null) {
                        mLiveTypeDialog = HnSetLiveTypeDialog.newInstance();
                    }
                    mLiveTypeDialog.setOnImteListener(new HnSetLiveTypeDialog.onItemListener() {
                        @Override
                        public void setNumber(int position) {
                            // Only index 1 needs a ticket price, so it goes through the price
                            // dialog; 0 and 2 are sent at once with no price.
                            if (position == 0) {
                                // 私密
                                setMyReplay(itemsBean.getPlayBack().getId(), 0, null, viewHolder);

                            } else if (1 == position) {
                                // 付费
                                if (TextUtils.isEmpty(minFee) || TextUtils.isEmpty(maxFee)) {
                                    // Without both bounds the price dialog is never built, and the
                                    // paid choice ends here with no request and no message.
                                    return;
                                }
                                showSetPriceDialog(itemsBean, viewHolder, minFee, maxFee);

                            } else if (2 == position) {
                                // 公开
                                setMyReplay(itemsBean.getPlayBack().getId(), 2, null, viewHolder);

                            }
                        }
                    });

                    // Shown on the activity's fragment manager under a fixed tag.
                    mLiveTypeDialog.show(context.getFragmentManager(), "set_live_type");
                }
            });

            // 删除我的回放
            viewHolder.iv_Delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Although position is passed, deleteMyReplay picks the item to remove by id,
                    // so the row removed is the one whose id was captured at bind time.
                    deleteMyReplay(itemsBean.getPlayBack().getId(), position);
                }
            });
            // The logo value is a relative path appended to the file server base.
            viewHolder.iv_head.setImageURI(HnUrl.FILE_SERVER + itemsBean.getPlayBack().getLivelogo());
            viewHolder.tv_releaseDesc.setText(itemsBean.getPlayBack().getLivetitle());
            viewHolder.tv_lookCount.setText(itemsBean.getPlayBack().getWatch_num() + HnUiUtils.getString(R.string.already_look));
            String backTime = HnUiUtils.getString(R.string.back_time);
            // The duration in seconds is turned into a time string by HnUiUtils and placed into
            // the back_time format.
            String time = String.format(backTime, HnUiUtils.getDateFromSeconds(itemsBean.getPlayBack().getDuration()));
            viewHolder.tv_durition.setText(time);
            viewHolder.tv_Date.setText(HnUiUtils.timestamp2Date(itemsBean.getPlayBack().getStart_time()));
            // view_limit is text: "0", "1" and "2" pick the private, paid and free public labels;
            // any other value, including null, leaves the label the holder showed before.
            String limit = itemsBean.getPlayBack().getView_limit();
            if ("0".equals(limit)) {
                viewHolder.tv_visibleOrno.setText(HnUiUtils.getString(R.string.me_visibility));
            } else if ("1".equals(limit)) {
                viewHolder.tv_visibleOrno.setText(HnUiUtils.getString(R.string.public_charge));
            } else if ("2".equals(limit)) {
                viewHolder.tv_visibleOrno.setText(HnUiUtils.getString(R.string.public_free));

            }
            //回复详情
            viewHolder.rl_ReleaseCon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the bind-time index; requestEnterBack reads mData again with it when
                    // the tap happens.
                    requestEnterBack(position);
                }
            });
        }

    }

    /**
     * 请求进入我的回放房间
     *
     * @param position 我的回放列表中的position
     */
    private void requestEnterBack(int position) {
        final String backId = mData.get(position).getPlayBack().getId();

        // An empty replay id sends no request, so the tap does nothing.
        if (!TextUtils.isEmpty(backId)) {
            RequestParam param = RequestParam.builder(context);

            param.put("id", backId);//回放记录ID

            // The error callback is context cast to OnRequestErrCallBack, so the hosting activity
            // must implement that interface or this call throws ClassCastException.
            HnHttpUtils.request(context, "/app/1/getPlayBackDet", param, TAG, new HnResponseHandler<EnterBackRoomModel>((OnRequestErrCallBack) context, EnterBackRoomModel.class) {
                @Override
                public void hnErr(int errCode, String msg) {
                    HnLogUtils.d(TAG, "获取回放信息失败：" + msg);
                    HnToast.showToastShort(msg);
                }

                @Override
                public void hnSuccess(String response) {
                    HnLogUtils.d(TAG, "获取回放信息成功：" + response);

                    EnterBackRoom enterBackRoom = model.getD();

                    // A reply with no data part ends the tap with nothing launched and no message.
                    if (enterBackRoom != null) {
                        boolean isFree = enterBackRoom.isIs_free();
                        HnLogUtils.d(TAG, "是否免费：" + isFree);
                        // A free replay opens the player directly; the new-task and
                        // exclude-from-recents flags are set only on this intent.
                        if (isFree) {
                            Intent inte = new Intent(context, BackActivity.class);
                            inte.putExtra("roomInfo", enterBackRoom);
                            inte.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                            context.startActivity(inte);
                        } else {
                            // For a paid replay, the user type decides the outcome: an empty type
                            // launches nothing, "anchor" in any letter case gets a warning dialog,
                            // and every other type goes to the tips screen.
                            final String userType = UserUtils.getUserType();
                            if (!TextUtils.isEmpty(userType)) {
                                if ("anchor".equalsIgnoreCase(userType)) {
                                    // 是主播----> 弹出提醒框
                                    HnUtil.dialog(mActivity, R.string.ensure, R.string.cancel, R.color.main_color, R.color.black_tran, R.string.ph_dialog_point, R.string.anchor_cannot_consume, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Confirming the warning switches to the login screen.
                                            ActivityUtil.switchTo(mActivity, HnLoginActivity.class);
                                        }
                                    }).show();
                                } else {
                                    // 不是主播
                                    Intent inte = new Intent(context, HnBackTipsActivity.class);
                                    inte.putExtra("roomInfo", enterBackRoom);
                                    // The tips screen gets the replay id as well as the room info.
                                    inte.putExtra("backId", backId);
                                    context.startActivity(inte);
                                }
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * A new price dialog is built on every call from this row's fee bounds, and the listener is
     * attached after show is called.
     */
    private void showSetPriceDialog(final MyLiveModel.LiveModels.ItemsBean itemsBean, final MyReleaseViewHolder viewHolder, final String minFee, final String maxFee) {
        mSetPriceDialog = null;
        if (mSetPriceDialog == null) {
            mSetPriceDialog = SetPriceDialog.newInstance(minFee, maxFee);
        }
        mSetPriceDialog.show(context.getFragmentManager(), "SetPrice");
        // 实现接口
        mSetPriceDialog.setOnSetPriceListener(new SetPriceDialog.OnGetSetPriceListener() {
            @Override
            public void getSetPrice(String lprice, SetPriceDialog dialog) {
                // An empty price closes the dialog and sends nothing; a non-empty one sends limit
                // 1 with that price, and this code does not dismiss the dialog in that case.
                if (StringUtils.isEmpty(lprice)) {
                    dialog.dismiss();
                } else {
                    setMyReplay(itemsBean.getPlayBack().getId(), 1, lprice, viewHolder);
                }
            }
        });
    }

    /**
     * 设置我的回放  --->id  limit  ticket_price
     *
     * @param id           ---> 回放id
     * @param limit        ---> 0:私密 1:付费 2:公开
     * @param ticket_price ---> 门票价格
     */
    private void setMyReplay(String id, final int limit, String ticket_price, final MyReleaseViewHolder viewHolder) {
        // An empty id sends nothing and leaves both the row and the list unchanged.
        if (StringUtils.isEmpty(id)) {
            return;
        } else {
            // Posted as loopj RequestParams, unlike the RequestParam builder used for the detail
            // request.
            RequestParams params = new RequestParams();
            params.put("id", id);
            params.put("limit", limit);
            // ticket_price is sent only when given, so the private and public choices send just id
            // and limit.
            if (!StringUtils.isEmpty(ticket_price)) {
                params.put("ticket_price", ticket_price);
            }

            HnHttpUtils.requestPost("/app/1/setMyReplay", params, HnMyReleaseAdapter.this.getClass().getSimpleName(), new HnResponseHandler<BaseResponseModel>(BaseResponseModel.class) {
                @Override
                public void hnSuccess(String response) {
                    // The captured holder's label is set at once from limit, before the list is
                    // refreshed.
                    if (limit == 0) {
                        viewHolder.tv_visibleOrno.setText(HnUiUtils.getString(R.string.me_visibility) + "");
                    } else if (1 == limit) {
                        viewHolder.tv_visibleOrno.setText(HnUiUtils.getString(R.string.public_charge) + "");
                    } else if (2 == limit) {
                        viewHolder.tv_visibleOrno.setText(HnUiUtils.getString(R.string.public_free) + "");
                    }
                    // The item keeps the new limit, so a rebind shows it on this row and no other.
                    for (MyLiveModel.LiveModels.ItemsBean item : mData) {
                        // Matched by id rather than position, so every item with this id gets the
                        // new limit, for example "1" after a paid choice.
                        if (item != null && id.equals(item.getPlayBack().getId())) {
                            item.getPlayBack().setView_limit(String.valueOf(limit));
                        }
                    }
                    // Rebinding all rows makes each label follow its stored view_limit.
                    notifyDataSetChanged();
                    HnToast.showToastShort(HnUiUtils.getString(R.string.setting_ssucess));
                }

                @Override
                public void hnErr(int errCode, String msg) {
                    HnToast.showToastShort(msg);
                }
            });
        }
    }

    private void deleteMyReplay(final String id, final int position) {
        // An empty id sends no request.
        if (StringUtils.isEmpty(id)) {
            return;
        } else {
            RequestParams params = new RequestParams();
            params.put("id", id);
            HnHttpUtils.requestPost("/app/1/deleteMyReplay", params, HnMyReleaseAdapter.this.getClass().getSimpleName(), new HnResponseHandler<BaseResponseModel>(BaseResponseModel.class) {
                @Override
                public void hnSuccess(String response) {
                    HnToast.showToastShort(HnUiUtils.getString(R.string.delete_sucess));
                    // Only the first item with this id is removed; the break stops the loop right
                    // after the removal, so the shifted indexes are never read.
                    for (int i = 0; i < mData.size(); i++) {
                        MyLiveModel.LiveModels.ItemsBean item = mData.get(i);
                        if (item != null && id.equals(item.getPlayBack().getId())) {
                            mData.remove(i);
                            break;
                        }
                    }
                    // A full refresh redraws every row after the removal.
                    notifyDataSetChanged();

                }

                @Override
                public void hnErr(int errCode, String msg) {
                    HnToast.showToastShort(msg);
                }
            });
        }
    }


    @Override
    public int getAdapterItemCount() {
        // The count equals mData.size() in both branches; mData must be non-null here.
        return mData.size() > 0 ? mData.size() : 0;
    }

    public interface onDataSizeListener {
        void setDataSize(int listSize);
    }

    public void setOnDataSizeListener(onDataSizeListener listener) {
        this.mOnDataSizeListener = listener;
    }

    /**
     * Finds each view once per inflated row; the row body is bound to the rl_release_con id.
     */
    public static class MyReleaseViewHolder extends RecyclerView.ViewHolder {
        private FrescoImageView iv_head;
        private TextView tv_releaseDesc;
        private TextView tv_lookCount;
        private TextView tv_durition;
        private TextView tv_Date;
        private TextView tv_visibleOrno;
        private ImageView iv_my_lock;
        private ImageView iv_Delete;
        private RelativeLayout rl_ReleaseCon;

        public MyReleaseViewHolder(View itemView) {
            super(itemView);
            iv_head = (FrescoImageView) itemView.findViewById(R.id.iv_head);
            tv_releaseDesc = (TextView) itemView.findViewById(R.id.tv_releaseDesc);
            tv_lookCount = (TextView) itemView.findViewById(R.id.tv_lookCount);
            tv_durition = (TextView) itemView.findViewById(R.id.tv_durition);
            tv_Date = (TextView) itemView.findViewById(R.id.tv_Date);
            tv_visibleOrno = (TextView) itemView.findViewById(R.id.tv_visibleOrno);
            iv_my_lock = (ImageView) itemView.findViewById(R.id.iv_my_lock);
            iv_Delete = (ImageView) itemView.findViewById(R.id.iv_Delete);
            rl_ReleaseCon = (RelativeLayout) itemView.findViewById(R.id.rl_release_con);
        }
    }


}
