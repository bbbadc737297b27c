/*
 * Shows the entry screen for watching a recorded broadcast. The room is read from the 'roomInfo'
 * intent extra and the record id from 'backId'; getInitData fills in the anchor's avatar, a
 * blurred background, the nick and the ticket price from that room, while requestUserInfo fetches
 * the viewer's coin balance into the balance label. Pressing enter calls requestGetBackUrl, which
 * stores the returned record url in the same room object and passes it on to BackActivity. The
 * other clickable views close the screen, open the anchor's home page or open the wallet.
 */
package com.hn.oversea.back;

import com.hn.oversea.global.HnUrl;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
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
import com.hn.library.utils.HnUiUtils;
import com.hn.oversea.widget.FrescoImageView;
import com.hn.oversea.R;
import com.hn.oversea.activity.HnMainActivity;
import com.hn.oversea.activity.home.HnHomePageActivity;
import com.hn.oversea.activity.my.HnWalletActivity;
import com.hn.oversea.base.BaseActivity;
import com.hn.oversea.bean.EnterBackRoom;
import com.hn.oversea.bean.GetBackUrl;
import com.hn.oversea.bean.GetBackUrlModel;
import com.hn.oversea.bean.model.HnUserInfo;
import com.hn.oversea.bean.model.HnUserInfoModel;
import com.hn.oversea.config.Constants;
import com.hn.oversea.http.HnHttpUtils;
import com.hn.oversea.utils.ActivityUtil;
import com.hn.oversea.utils.BitmapBlur;
import com.hn.oversea.utils.HnToast;

/**
 * Describe:回看
 */
public class HnBackTipsActivity extends BaseActivity {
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
     * Room passed in by the caller; it later also carries the record url, so it is both the input
     * and the payload handed to BackActivity.
     */
    private EnterBackRoom mEnterBackRoom;
    private String mLivePrice;
    /**
     * Coin balance text from getProfile; null until that request succeeds with user data.
     */
    private String mUserCoin;

    @Override
    public int getContentViewId() {
        return R.layout.activity_back_tips;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // getInitData dereferences mEnterBackRoom without a check, so the caller must supply a
        // 'roomInfo' extra of type EnterBackRoom.
        mEnterBackRoom = (EnterBackRoom) intent.getSerializableExtra("roomInfo");
        mBackId = intent.getStringExtra("backId");
        requestUserInfo();
    }

    @Override
    public void getInitData() {
        final EnterBackRoom.AnchorBean anchor = mEnterBackRoom.getAnchor();
        if (anchor != null) {
            mAnchorId = anchor.getId();
            if (!TextUtils.isEmpty(anchor.getAvatar())) {
                mFivImg.setImageURI(Uri.parse(HnUrl.FILE_SERVER + anchor.getAvatar()));
                // Avatars whose path starts with def_user_icon get the bundled default background
                // instead of a blurred copy fetched over the network.
                if (anchor.getAvatar().startsWith("def_user_icon")) {
                    mFivBg.setImageResource(R.mipmap.live_default_background);
                } else {
                    // Load and blur the avatar off the UI thread for the background
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            int scaleRatio = 3;
                            final Bitmap blurBitmap = BitmapBlur.GetUrlBitmap(HnUrl.FILE_SERVER + anchor.getAvatar(), scaleRatio);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The binder's unbind clears this field, and the download can
                                    // finish after that, so the null check skips the update.
                                    if (mFivBg != null) {
                                        // When GetUrlBitmap returns null, the bundled default
                                        // background is blurred locally and shown instead.
                                        if (blurBitmap == null) {
                                            mFivBg.setImageBitmap(BitmapBlur.createBlurBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.live_default_background), 15));
                                        } else {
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
            if (!TextUtils.isEmpty(anchor.getNick())) {
                mTvNick.setText(anchor.getNick());
            }
            // The price is read only when the anchor is present; a missing anchor leaves
            // mLivePrice, mAnchorId and the labels unset.
            mLivePrice = mEnterBackRoom.getTicket_price();
            if (!TextUtils.isEmpty(mLivePrice)) {
                mTvPrice.setText(mLivePrice);
            }
        }

    }

    private String mAnchorId;
    /**
     * Record id sent as 'id' to /app/1/getRecordurl; it is set from the 'backId' extra.
     */
    private String mBackId;

    @OnClick({R.id.iv_close, R.id.fiv_img, R.id.tv_balc, R.id.tv_enter})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.fiv_img:
                // mAnchorId is null when the room had no anchor, and is then passed on as the user
                // id extra.
                toHomePage(mAnchorId);
                break;
            case R.id.tv_balc:
                // The wallet opens only when HnMainActivity holds a user object; otherwise the tap
                // does nothing.
                HnUserInfo mUserInfo = HnMainActivity.getUserInfo();
                if (mUserInfo != null) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("userInfo", mUserInfo);
                    ActivityUtil.switchTo(this, HnWalletActivity.class, bundle);
                }
                break;
            case R.id.tv_enter:
                requestGetBackUrl();//先请求url
                break;
            default:
                break;
        }
    }

    private void toHomePage(String id) {
        Intent intent = new Intent(this, HnHomePageActivity.class);
        intent.putExtra(Constants.Intent.USER_ID, id);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    private void requestGetBackUrl() {
        RequestParam param = RequestParam.builder(this);
        param.put("id", mBackId);
        HnHttpUtils.request(HnUiUtils.getContext(), "/app/1/getRecordurl", param, TAG, new HnResponseHandler<GetBackUrlModel>(this, GetBackUrlModel.class) {
            @Override
            public void hnSuccess(String result) {
                // On code 1 the reply's record url is copied into mEnterBackRoom before that
                // object is serialized into the intent, so BackActivity receives room and url
                // together, and this screen then finishes. Code 20000 shows the server's message,
                // and any other code leaves the screen as it is.
                if (model.getC() == 1) {
                    GetBackUrl d = model.getD();
                    String recordurl = d.getRecordurl();
                    mEnterBackRoom.setRecordurl(recordurl);
                    Intent intent = new Intent(HnBackTipsActivity.this, BackActivity.class);
                    intent.putExtra("roomInfo", mEnterBackRoom);
                    // FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS keeps the started activity's task out of
                    // the recent-apps list.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                    startActivity(intent);
                    finish();
                } else if (model.getC() == 20000) {
                    HnToast.showToastShort(model.getM());
                }
            }

            @Override
            public void hnErr(int errCode, String msg) {
                HnToast.showToastShort(msg);
            }
        });
    }

    private void requestUserInfo() {
        HnHttpUtils.request(HnUiUtils.getContext(), "/app/1/getProfile", null, TAG, new HnResponseHandler<HnUserInfoModel>(this, HnUserInfoModel.class) {

            @Override
            public void hnSuccess(String result) {
                HnUserInfo hnUserInfoInfo = model.getD();
                if (hnUserInfoInfo != null) {
                    mUserCoin = hnUserInfoInfo.getCoin();
                }
                // mTvBalc may already be unbound when the reply arrives. The balance is shown with
                // a trailing '>' on the label that opens the wallet when tapped.
                if (mTvBalc != null && !TextUtils.isEmpty(mUserCoin)) {
                    mTvBalc.setText(mUserCoin + ">");
                }
            }

            @Override
            public void hnErr(int errCode, String msg) {

            }
        });
    }
}
