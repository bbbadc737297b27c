/*
 * Shows a gate screen in front of an anchor's live room. It reads "anchorId" from the intent,
 * fetches the room's base info, and fills in the live type, avatar, blurred background, nickname,
 * price and balance. It also sets the enter button from the is_need_auth value. mIsNeedAuth, mCoin
 * and mLivePrice are filled by that response and read later by onClick; before it arrives they are
 * 0, null and null. Depending on the state, the enter button either checks the balance and enters
 * the room (0 and 3) or checks the balance and applies for access (1). An EventBus agreement event
 * switches the state to 3 through the base class's message handler. EventBus registration in
 * onCreateNew is paired with unregistering in onDestroy.
 */
package com.hn.oversea.play;

import com.hn.oversea.global.HnUrl;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.hn.library.http.HnResponseHandler;
import com.hn.library.http.RequestParam;
import com.hn.oversea.utils.HnToast;
import com.hn.library.utils.PrefUtils;
import com.hn.oversea.widget.FrescoImageView;
import com.hn.oversea.R;
import com.hn.oversea.activity.HnMainActivity;
import com.hn.oversea.activity.home.HnHomePageActivity;
import com.hn.oversea.activity.my.HnWalletActivity;
import com.hn.oversea.activity.regist.HnLoginActivity;
import com.hn.oversea.base.BaseActivity;
import com.hn.oversea.bean.AnchorBase;
import com.hn.oversea.bean.model.AnchorBaseModel;
import com.hn.oversea.bean.model.ApplyPrivateModel;
import com.hn.oversea.bean.model.HnUserInfo;
import com.hn.oversea.bean.model.RoomModel;
import com.hn.oversea.common.UserUtils;
import com.hn.oversea.config.Constants;
import com.hn.oversea.enentbus.AnchorAgreePriEvent;
import com.hn.oversea.http.HnHttpUtils;
import com.hn.oversea.utils.ActivityUtil;
import com.hn.oversea.utils.BitmapBlur;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 直播间的门票，付费等
 */
public class HnLiveTypeTipsActivity extends BaseActivity {

    @Bind(R.id.iv_close)
    ImageView mIvClose;
    @Bind(R.id.tv_live_type)
    TextView mTvLiveType;
    @Bind(R.id.tv_jishi)
    TextView mTvJishi;
    @Bind(R.id.fiv_img)
    FrescoImageView mFivImg;
    @Bind(R.id.tv_nick)
    TextView mTvNick;
    @Bind(R.id.tv_price_tips)
    TextView mTvPriceTips;
    @Bind(R.id.tv_price)
    TextView mTvPrice;
    @Bind(R.id.tv_balc)
    TextView mTvBalc;
    @Bind(R.id.tv_enter)
    TextView mTvEnter;
    @Bind(R.id.fiv_bg)
    ImageView mFivBg;
    @Bind(R.id.ll_user_info)
    LinearLayout mLlUserInfo;
    @Bind(R.id.rl_type_tips)
    RelativeLayout mRlTypeTips;

    /**
     * Room id from the intent; it is sent as "rid" to all three endpoints and used as the user id
     * for the home page.
     */
    private String mAnchorId;
    /**
     * Access state from the server, 0 to 3, as listed in onClick; it is 0 until the info response
     * arrives.
     */
    private int mIsNeedAuth;
    /**
     * Price and balance are kept as the server's strings and parsed to long only when the enter
     * button is tapped.
     */
    private String mLivePrice;
    private String mCoin;
    /**
     * Message code that the agreement event posts, so handleMsg can recognise it.
     */
    private int ANCHOR_AGREE=1;

    @Override
    public int getContentViewId() {
        return R.layout.activity_live_type_tips;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {

        EventBus.getDefault().register(this);
        // If the extra is missing, requestAnchorInfo sends nothing and the views keep their layout
        // defaults.
        mAnchorId = getIntent().getStringExtra("anchorId");
        requestAnchorInfo();
    }

    /**
     * 请求主播信息
     *
     */
    private void requestAnchorInfo() {

        if (!TextUtils.isEmpty(mAnchorId)) {

            String language = PrefUtils.getString(Constants.SP.SET_LANGUAGE, "");


            RequestParam param = RequestParam.builder(this);
            param.put("rid",mAnchorId);
            // is_chinese is "1" only when the saved language equals "zh-CN", ignoring case. An
            // unset preference reads as "" and gives "0".
            param.put("is_chinese","zh-CN".equalsIgnoreCase(language) ? "1" : "0" );
            HnHttpUtils.request(this, "/app/1/getRoomBaseInfo",param,TAG, new HnResponseHandler<AnchorBaseModel>(this,AnchorBaseModel.class) {
                @Override
                public void hnErr(int errCode, String msg) {
                    // Code 5 shows the generic request-failure text and code 6 shows the server's
                    // message. Any other code is silently ignored.
                    if (errCode == 5) {
                        //数据请求失败，请检查网络后重试
                        HnToast.showToastShort(R.string.request_failure);
                    }

                    if (errCode == 6) {
                        HnToast.showToastShort(msg);
                    }
                }

                @Override
                public void hnSuccess(String response) {

                    // model is the AnchorBaseModel that the handler parsed from the response; its
                    // d part carries the room fields.
                    final AnchorBase anchorBase = this.model.getD();

                    // The tips container is revealed only once data arrives, and only if it is
                    // currently GONE.
                    if (mRlTypeTips != null&&mRlTypeTips.getVisibility()==View.GONE) {
                        mRlTypeTips.setVisibility(View.VISIBLE);
                    }

                    if (anchorBase != null) {

                        if (!TextUtils.isEmpty(anchorBase.getLive_type_name())) {
                            if (mTvLiveType != null) {
                                mTvLiveType.setText(anchorBase.getLive_type_name());
                            }
                        }

                        if (!TextUtils.isEmpty(anchorBase.getAvatar())) {
                            if (mFivBg != null) {

                                // Avatars are relative paths, so FILE_SERVER is prefixed to build
                                // the full image URL.
                                mFivImg.setImageURI(Uri.parse(HnUrl.FILE_SERVER+anchorBase.getAvatar()));

                                // Avatars whose path starts with "def_user_icon" use the bundled
                                // background directly, without a download or blur.
                                if(anchorBase.getAvatar().startsWith("def_user_icon")){
                                    mFivBg.setImageResource(R.mipmap.live_default_background);
                                }else{

                                    // Fetching and blurring the avatar runs on a new thread
                                    // because Android does not allow network access on the main
                                    // thread.
                                    new Thread(new Runnable() {
                                        @Override
                                        public void run() {
                                            final int scaleRatio = 3;
                                            final Bitmap blurBitmap = BitmapBlur.GetUrlBitmap(HnUrl.FILE_SERVER + anchorBase.getAvatar(), scaleRatio);
                                            // The result goes back to the UI thread, and mFivBg is
                                            // checked again because the activity may have been
                                            // unbound while the download ran.
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    if(mFivBg!=null){

                                                        // A null bitmap means the avatar could not be
                                                        // loaded, so the bundled background is blurred with
                                                        // a radius argument of 15 instead.
                                                        if(blurBitmap==null){
                                                            //如果网络头像错误，设置默认图片
                                                            mFivBg.setImageBitmap(BitmapBlur.createBlurBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.live_default_background), 15));
                                                        }else{
                                                            mFivBg.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                                            mFivBg.setImageBitmap(blurBitmap);
                                                        }



                                                    }
                                                }
                                            });
                                        }
                                    }).start();

                                }

                            }
                        }

                        if (!TextUtils.isEmpty(anchorBase.getNick())) {
                            mTvNick.setText(anchorBase.getNick());
                        }

                        mLivePrice = anchorBase.getLive_price();
                        if (!TextUtils.isEmpty(mLivePrice)) {
                            mTvPrice.setText(mLivePrice);
                        }

                        mCoin = anchorBase.getCoin();
                        if (!TextUtils.isEmpty(mCoin)) {
                            //余额%s>
                            mTvBalc.setText(mCoin + ">");
                        }

                        // Any value outside 0 to 3 leaves the button with its layout text.
                        mIsNeedAuth = anchorBase.getIs_need_auth();
                        if (mIsNeedAuth == 0) {
                            mTvEnter.setText(R.string.enter_watch);
                        } else if (mIsNeedAuth == 1) {
                            mTvEnter.setText(R.string.apply_watch);
                        } else if (mIsNeedAuth == 2) {
                            //申请私密直播间
                            // 等待主播同意
                            mTvEnter.setText(R.string.private_wait_anchor);
                            // State 2 means a request is already pending, so the button is
                            // restyled and disabled until the agreement event re-enables it.
                            mTvEnter.setBackgroundResource(R.drawable.apply_private_wait_shape);
                            mTvEnter.setEnabled(false);
                        } else if (mIsNeedAuth == 3) {
                            // 主播已同意邀请
                            mTvEnter.setText(R.string.private_anchor_adopt);
                        }

                    }

                }
            });
        }




    }

    @Override
    public void getInitData() {

    }

    /**
     * One handler serves all four clickable views and branches on the id of the view that was
     * clicked.
     */
    @OnClick({R.id.iv_close, R.id.tv_enter, R.id.tv_balc, R.id.fiv_img})
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.iv_close:
                finish();

                break;

            case R.id.fiv_img:

                toHomePage(mAnchorId);
                break;

            case R.id.tv_balc:

                // A missing user id means a visitor, who is asked to log in before opening the
                // wallet.
                if (TextUtils.isEmpty(UserUtils.getUserId())) {
                    toLogin();
                    return;
                }

                // The wallet opens only when HnMainActivity has cached user info; otherwise the
                // tap does nothing.
                HnUserInfo mUserInfo = HnMainActivity.getUserInfo();
                if (mUserInfo != null) {
                    Bundle bundle1 = new Bundle();
                    bundle1.putSerializable("userInfo", mUserInfo);
                    ActivityUtil.switchTo(this, HnWalletActivity.class, bundle1);
                }
                break;

            case R.id.tv_enter:

                //是否需要验证(0 公开直播间; 1 门票直播间; 2 申请私密直播; 3 邀请私密直播)
                if (mIsNeedAuth == 0 || mIsNeedAuth == 3) {

                    if (TextUtils.isEmpty(UserUtils.getUserId())) {
                        toLogin();
                        return;
                    }

                    // If either the balance or the price is empty, for example before the info
                    // response arrives, the tap does nothing. Both must parse as long; for
                    // example, coin "50" and price "100" gives 50 < 100 and shows the top-up
                    // dialog, while coin "100" enters the room.
                    if (!TextUtils.isEmpty(mCoin) && !TextUtils.isEmpty(mLivePrice)) {
                        if (Long.parseLong(mCoin) < Long.parseLong(mLivePrice)) {
                            // "余额不足" "直接充值";
                            dialog(R.string.topup, R.string.cancel, R.color.main_color, R.color.black_tran, R.string.ph_dialog_point, R.string.apply_private_blance_not_enough, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    HnUserInfo mUserInfo = HnMainActivity.getUserInfo();
                                    if (mUserInfo != null) {
                                        Bundle bundle1 = new Bundle();
                                        bundle1.putSerializable("userInfo", mUserInfo);
                                        ActivityUtil.switchTo(HnLiveTypeTipsActivity.this, HnWalletActivity.class, bundle1);
                                    }
                                }
                            });
                        } else {

                            requestEnterRoom(mAnchorId);
                        }
                    }

                } else if (mIsNeedAuth == 1) {//1 门票直播间

                    if (TextUtils.isEmpty(UserUtils.getUserId())) {
                        toLogin();
                        return;
                    }

                    // Type 1 uses the same login and balance checks as entry, but a sufficient
                    // balance leads to an access request instead of entering the room.
                    if (!TextUtils.isEmpty(mCoin) && !TextUtils.isEmpty(mLivePrice)) {
                        if (Long.parseLong(mCoin) < Long.parseLong(mLivePrice)) {
                            //您的余额不足以支付当前支出，是否前往充值?
                            dialog(R.string.topup, R.string.cancel, R.color.main_color, R.color.black_tran, R.string.ph_dialog_point, R.string.apply_private_blance_not_enough, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    HnUserInfo mUserInfo = HnMainActivity.getUserInfo();
                                    if (mUserInfo != null) {
                                        Bundle bundle1 = new Bundle();
                                        bundle1.putSerializable("userInfo", mUserInfo);
                                        ActivityUtil.switchTo(HnLiveTypeTipsActivity.this, HnWalletActivity.class, bundle1);
                                    }
                                }
                            });
                        } else {
                            //申请加入私密直播间
                            requestApplyPrivate(mAnchorId);
                        }
                    }

                }
                break;
        }

    }

    /**
     * Asks the visitor to confirm before the login screen opens.
     */
    private void toLogin() {
        //游客登录，要不要登录？
        dialog(R.string.ensure, R.string.cancel, R.color.main_color, R.color.black_tran, R.string.ph_dialog_point, R.string.visitor_no_login, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityUtil.switchTo(HnLiveTypeTipsActivity.this, HnLoginActivity.class);
            }
        });
    }


    private void toHomePage(String id) {
        Intent intent = new Intent(this, HnHomePageActivity.class);
        intent.putExtra(Constants.Intent.USER_ID, id);
        // FLAG_ACTIVITY_NEW_TASK starts the anchor's home page in a new task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }


    /**
     * On success only the button's text and background change; mIsNeedAuth stays 1 and moves to 3
     * only when the agreement event arrives.
     */
    private void requestApplyPrivate(String anchorId) {

        if (!TextUtils.isEmpty(anchorId)) {

            RequestParam param = RequestParam.builder(this);
            param.put("rid", anchorId);
            HnHttpUtils.request(this, "/app/1/applyPrivacyLive", param, TAG, new HnResponseHandler<ApplyPrivateModel>(this, ApplyPrivateModel.class) {
                @Override
                public void hnErr(int errCode, String msg) {
                    if (errCode == 5) {
                        //数据请求失败，请检查网络后重试
                        HnToast.showToastShort(R.string.request_failure);
                    }

                    if (errCode == 6) {
                        HnToast.showToastShort(msg);
                    }
                }

                @Override
                public void hnSuccess(String response) {

                    mTvEnter.setText(R.string.private_wait_anchor);
                    mTvEnter.setBackgroundResource(R.drawable.apply_private_wait_shape);


                }
            });
        }
    }

    /**
     * Instead of changing views on the thread that posted the event, this posts ANCHOR_AGREE to
     * the base class handler so the view update happens in handleMsg.
     */
    @Subscribe
    public void receiveAnchorAgree(AnchorAgreePriEvent anchorAgreePriEvent) {
        Message message  = handler.obtainMessage();
        message.what = ANCHOR_AGREE;
        handler.sendMessage(message);
    }

    @Override
    public void handleMsg(Message message) {
        // Switching to state 3 re-enables the button, so the next tap takes the room-entry path
        // with its balance check.
        if(message.what==ANCHOR_AGREE&&mTvEnter!=null){
            mTvEnter.setText(R.string.private_anchor_adopt);
            mTvEnter.setBackgroundResource(R.drawable.bg_send_shape);
            mTvEnter.setEnabled(true);
            mIsNeedAuth = 3;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops events from being delivered to a destroyed activity.
        EventBus.getDefault().unregister(this);
    }


    /**
     * 请求进入房间
     *
     */
    private void requestEnterRoom(String anchorId) {

        if (!TextUtils.isEmpty(anchorId)) {

            RequestParam param = RequestParam.builder(this);
            param.put("rid",anchorId);
            // is_confirm_charge "1" is sent with every entry request.
            param.put("is_confirm_charge","1");
            HnHttpUtils.request(this, "/app/1/enterroom",param,TAG, new HnResponseHandler<RoomModel>(this,RoomModel.class) {
                @Override
                public void hnErr(int errCode, String msg) {
                    // Unlike the other two requests, every error code shows the server's message.
                    HnToast.showToastShort(msg);
                }

                @Override
                public void hnSuccess(String response) {

                        // Result code 40003 arrives as a success but only shows the server's
                        // message; otherwise room data opens the audience screen with isFirst 0.
                        if (model.getC() == 40003) {
                            HnToast.showToastShort(model.getM());
                        } else {
                            if (model.getD() != null) {
                                Intent intent = new Intent(HnLiveTypeTipsActivity.this, HnAudienceActivity.class);
                                intent.putExtra("roomInfo", model.getD());
                                intent.putExtra("isFirst", 0);
                                // The audience screen is kept out of recents, and this gate screen
                                // finishes so that Back does not return to it.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                                HnLiveTypeTipsActivity.this.startActivity(intent);
                                HnLiveTypeTipsActivity.this.finish();
                            }
                        }
                }
            });
        }



    }
}
