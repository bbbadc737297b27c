/*
 * Shows the summary screen after a live stream ends, in one of two layouts chosen by an intent
 * flag. The streamer version shows duration, viewer count and coins from a serialized StopLive.
 * The viewer version shows watch time and spend and blurs the streamer's avatar as a background on
 * a worker thread. getContentViewId reads the extras first and onCreateNew fills the views, while
 * getInitData prepares the share objects that onClick uses through selectShareWay and shareConfig.
 * Share results come back via onActivityResult to mUMShareListene, and a successful result reports
 * to the server in onShareSuccess.
 */
package com.hn.oversea.live;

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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.hn.library.http.BaseResponseModel;
import com.hn.library.http.HnResponseHandler;
import com.hn.oversea.utils.HnToast;
import com.hn.library.utils.HnUiUtils;
import com.hn.library.utils.HnUtil;
import com.hn.oversea.widget.FrescoImageView;
import com.hn.oversea.R;
import com.hn.oversea.activity.HnMainActivity;
import com.hn.oversea.base.BaseActivity;
import com.hn.oversea.bean.StopLive;
import com.hn.oversea.common.UserUtils;
import com.hn.oversea.config.Defaultcontent;
import com.hn.oversea.http.HnHttpUtils;
import com.hn.oversea.utils.BitmapBlur;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.utils.Log;

/**
 * 结束直播页
 */

public class HnStopLiveActivity extends BaseActivity {


    /**
     * These fields are filled by the matching ViewBinder and set back to null on unbind, which is
     * why some later code checks them for null.
     */
    @Bind(R.id.fv_user_header)
    FrescoImageView mFvUserHeader;
    @Bind(R.id.tv_live_time)
    TextView mTvLiveTime;
    @Bind(R.id.tv_wtach_num)
    TextView mTvWtachNum;
    @Bind(R.id.tv_get_money)
    TextView mTvGetMoney;
    @Bind(R.id.tv_share)
    TextView mTvShare;
    @Bind(R.id.share_friends_rb)
    RadioButton mShareFriendsRb;
    @Bind(R.id.share_wechat_rb)
    RadioButton mShareWechatRb;
    @Bind(R.id.share_qq_rb)
    RadioButton mShareQqRb;
    @Bind(R.id.share_sina_rb)
    RadioButton mShareSinaRb;
    @Bind(R.id.share_qqzone_rb)
    RadioButton mShareQqzoneRb;
    @Bind(R.id.rg_share_con)
    RadioGroup mRgShareCon;
    @Bind(R.id.to_homepage)
    TextView mToHomepage;
    @Bind(R.id.fiv_bg)
    ImageView mFivBg;
    @Bind(R.id.tv_stop)
    TextView mTvStop;
    @Bind(R.id.ll_time_con)
    LinearLayout mLlTimeCon;
    @Bind(R.id.ll_watch_con)
    LinearLayout mLlWatchCon;
    @Bind(R.id.ll_get_con)
    LinearLayout mLlGetCon;
    @Bind(R.id.ll_stop_con)
    RelativeLayout mLlStopCon;
    @Bind(R.id.tv_time)
    TextView mTvTime;
    @Bind(R.id.tv_peo_pri)
    TextView mTvPeoPri;

    private UMShareAPI mShareAPI;
    /**
     * A single ShareAction is reused for every share; shareConfig overwrites its text, URL, title,
     * media, platform and callback each time.
     */
    private ShareAction mShareAction;

    /**
     * Internal codes stored in selectShare and turned into a platform by selectShareWay; nothing
     * beyond that switch uses their values.
     */
    private static final int SINA_SHARE = 1;//新浪
    private static final int WECHAT_SHARE = 2;//微信
    private static final int QQ_SHATE = 3;//QQ
    private static final int QQ_ZONE_SHATE = 4;//QQ空间
    private static final int WECHAT_FRIEND_SHARE = 5;//微信朋友圈

    private SHARE_MEDIA platform = null;//上次分享的哪个平台
    private boolean isShareed = false;//上次有没有分享过
    private int selectShare = 0;

    /**
     * This is null if the intent carries no "stoplive" extra, and the streamer layout and
     * shareConfig then skip their work.
     */
    private StopLive mStoplive;
    private String TAG = "StopLiveActivity";
    /**
     * If the "isanchor" extra is missing this defaults to true, so the streamer layout is shown.
     */
    private boolean mIsanchor;//isanchor 要显示哪种样式,true为主播结束页，false为观众结束页
    private long mWatchtime;//watchtime 观众端结束页要显示的观看时间
    private long mWatchprice;//watchprice 观众端结束页要显示的总共消费
    private String mAnchorAvatar;


    @Override
    public int getContentViewId() {
        mIsanchor = getIntent().getBooleanExtra("isanchor", true);
        mStoplive = (StopLive) getIntent().getSerializableExtra("stoplive");
        mWatchtime = getIntent().getLongExtra("watchtime", 0);
        mWatchprice = getIntent().getLongExtra("watchprice", 0);
        mAnchorAvatar = getIntent().getStringExtra("avatar");
        HnUiUtils.setFullScreen(this);
        return R.layout.activity_stop_live;
    }


    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        // Both branches hide the share label and radio group, so the share buttons are bound but
        // not visible in either layout.
        if (mIsanchor) {
            //主播结束页
            if (mTvShare != null && mRgShareCon != null) {
                mTvShare.setVisibility(View.GONE);
                mRgShareCon.setVisibility(View.GONE);
            }
            if (mTvTime != null) {
                mTvTime.setText(R.string.live_time);
            }
            if (mTvPeoPri != null) {
                mTvPeoPri.setText(R.string.watch_num);
            }
            if (mStoplive != null) {
                // Hour, minute and second come from the server as strings and are joined without
                // padding, unlike the viewer branch, which pads to two digits.
                StopLive.DurationBean durationBean = mStoplive.getDuration();
                if (durationBean != null) {
                    String hour = durationBean.getHour();
                    String min = durationBean.getMin();
                    String sec = durationBean.getSec();
                    mTvLiveTime.setText(hour + ":" + min + ":" + sec);
                }
                String avatar = mStoplive.getAvatar();
                // If the avatar is empty, both the header and the background keep whatever the
                // layout gave them.
                if (!TextUtils.isEmpty(avatar)) {
                    mFvUserHeader.setImageURI(Uri.parse(HnUrl.FILE_SERVER + avatar));
                    mFivBg.setImageResource(R.mipmap.live_default_background);

                }
                if (!TextUtils.isEmpty(mStoplive.getWatch_num())) {
                    mTvWtachNum.setText(mStoplive.getWatch_num());
                }
                // The coin value is already a String, so the + "" changes nothing.
                if (!TextUtils.isEmpty(mStoplive.getCoin())) {
                    mTvGetMoney.setText(mStoplive.getCoin() + "");
                }
            }
        } else {
            //观众结束页
            if (mTvShare != null && mRgShareCon != null) {
                mTvShare.setVisibility(View.GONE);
                mRgShareCon.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(mAnchorAvatar)) {
                mFvUserHeader.setImageURI(Uri.parse(HnUrl.FILE_SERVER + mAnchorAvatar));
                // An avatar name with this prefix uses the local default background and skips the
                // network fetch and blur.
                if (mAnchorAvatar.startsWith("def_user_icon")) {
                    mFivBg.setImageResource(R.mipmap.live_default_background);
                } else {
                    // Fetching and blurring the image happens off the main thread, and only the
                    // view update is posted back to the UI thread.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // The fetched avatar is blurred with an argument of 3; a null result
                            // means the fetch failed.
                            final Bitmap blurBitmap = BitmapBlur.GetUrlBitmap(HnUrl.FILE_SERVER + mAnchorAvatar, 3);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // This runs later on the UI thread, by which time unbind may
                                    // have cleared the field, so the check avoids a null
                                    // dereference.
                                    if (mFivBg != null) {
                                        if (blurBitmap == null) {
                                            // If the fetch fails, the bundled default background
                                            // is decoded and blurred with an argument of 15 in its
                                            // place.
                                            mFivBg.setImageBitmap(
                                                    BitmapBlur.createBlurBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.live_default_background), 15)
                                            );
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
            // The coins-earned row only makes sense for the streamer, so it is hidden here.
            if (mLlGetCon != null && mLlGetCon.getVisibility() == View.VISIBLE) {
                mLlGetCon.setVisibility(View.GONE);
            }
            if (mTvTime != null) {
                mTvTime.setText(R.string.watch_time);
                // Splits mWatchtime seconds into h:m:s, each padded to at least two digits; for
                // example 3725 gives hour 1, min (3725-3600)/60=2, sec 125%60=5, shown as
                // "01:02:05". Hours of 100 or more show three digits.
                long hour = mWatchtime / 3600;
                String hourstr = String.valueOf(hour);
                if (hourstr.length() < 2) {
                    hourstr = "0" + hourstr;
                }
                long min = (mWatchtime - hour * 3600) / 60;
                String minstr = String.valueOf(min);
                if (minstr.length() < 2) {
                    minstr = "0" + min;
                }
                long sec = (mWatchtime - hour * 3600) % 60;
                String secstr = String.valueOf(sec);
                if (secstr.length() < 2) {
                    secstr = "0" + secstr;
                }

                if (mTvLiveTime != null) {
                    mTvLiveTime.setText(hourstr + ":" + minstr + ":" + secstr);
                }
            }
            // On the viewer page the watch-count text view shows the total spend instead, as a
            // bare number.
            if (mTvPeoPri != null) {
                mTvPeoPri.setText(R.string.total_pri);
                mTvWtachNum.setText(mWatchprice + "");
            }
        }
    }

    @Override
    public void getInitData() {
        // These share objects have to exist before a share button is tapped, because shareConfig
        // uses mShareAction directly.
        mShareAPI = UMShareAPI.get(this);
        mShareAction = new ShareAction(this);
    }

    @OnClick({R.id.share_friends_rb, R.id.share_qq_rb, R.id.share_qqzone_rb,
            R.id.share_wechat_rb, R.id.share_sina_rb, R.id.to_homepage})
    public void onClick(View view) {
        // Each share case stores its code in selectShare and sends it through selectShareWay; an
        // id not listed here does nothing.
        switch (view.getId()) {
            //微信朋友圈
            case R.id.share_friends_rb:
                isShareed = true;
                selectShare = WECHAT_FRIEND_SHARE;
                selectShareWay(selectShare);
                break;
            case R.id.share_wechat_rb:
                //微信好友
                isShareed = true;
                selectShare = WECHAT_SHARE;
                selectShareWay(selectShare);
                break;
            case R.id.share_qq_rb:
                //QQ
                isShareed = true;
                selectShare = QQ_SHATE;
                selectShareWay(selectShare);
                break;
            case R.id.share_sina_rb:
                //新浪
                isShareed = true;
                selectShare = SINA_SHARE;
                selectShareWay(selectShare);
                break;
            case R.id.share_qqzone_rb:
                //QQ空间
                isShareed = true;
                selectShare = QQ_ZONE_SHATE;
                selectShareWay(selectShare);
                break;
            case R.id.to_homepage:
                //返回首页
                Intent intent = new Intent(this, HnMainActivity.class);
                startActivity(intent);
                finish();
                break;
        }
    }

    /**
     * Turns an internal share code into the SDK platform; an unknown code falls through without
     * sharing.
     */
    private void selectShareWay(int flag) {
        switch (flag) {
            case SINA_SHARE:
                shareConfig(SHARE_MEDIA.SINA);
                break;
            case WECHAT_SHARE:
                //微信
                shareConfig(SHARE_MEDIA.WEIXIN);
                break;
            case QQ_SHATE:
                //qq
                shareConfig(SHARE_MEDIA.QQ);
                break;
            case QQ_ZONE_SHATE:
                //QQ空间
                shareConfig(SHARE_MEDIA.QZONE);
                break;
            case WECHAT_FRIEND_SHARE:
                //微信朋友圈
                shareConfig(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
        }
    }

    private void shareConfig(SHARE_MEDIA platform) {
        // Nothing is shared without a StopLive, because the share text and log_id both come from
        // it.
        if (mStoplive != null) {
            StopLive.ShareBean shareBean = mStoplive.getShare();
            mShareAction.withText(shareBean.getTitle());
            // The share link names the current user, type=end and this stream's log_id, for
            // example SERVER + "/base/share?uid=7&type=end&log_id=42".
            String url = HnUrl.SERVER + "/base/share?" + "uid=" + UserUtils.getUserId() + "&type=end&log_id=" + mStoplive.getLog_id();
            mShareAction.withTargetUrl(url);
            mShareAction.withTitle(Defaultcontent.title);
            mShareAction.withMedia(new UMImage(HnUiUtils.getContext(), R.mipmap.icon));
            //发送第三方平台，指定平台名称
            mShareAction.setPlatform(platform)
                    .setCallback(mUMShareListene)
                    //执行分享
                    .share();
        }
    }

    /**
     * The share SDK calls this listener with the outcome of each share started in shareConfig.
     */
    private UMShareListener mUMShareListene = new UMShareListener() {

        @Override
        public void onResult(SHARE_MEDIA platform) {
            isShareed = true;
            // Both branches call onShareSuccess, so every successful result, whatever the
            // platform, is reported to the server.
            if (platform.name().equals("WEIXIN_FAVORITE")) {
                onShareSuccess();
            } else {
                onShareSuccess();
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // The failure toast always appears; isShareed and the log entry are only set when a
            // throwable is supplied.
            HnToast.showToastShort(HnUiUtils.getString(R.string.share_faile));
            if (t != null) {
                isShareed = true;
                HnUtil.log("throw", "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            isShareed = true;
            HnToast.showToastShort(HnUiUtils.getString(R.string.share_cancel));
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is passed to the share SDK so it can finish a platform's share flow and call
        // mUMShareListene.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        Log.d("result", "onActivityResult");
    }

    public void onShareSuccess() {
        // Posts to /base/shareSuccess with no parameters; the user sees a toast only on success,
        // and errors are silently ignored.
        HnHttpUtils.request(this, "/base/shareSuccess", null, "", new HnResponseHandler<BaseResponseModel>(BaseResponseModel.class) {
            @Override
            public void hnSuccess(String msg) {
                HnToast.showToastShort(HnUiUtils.getString(R.string.share_succeed));
            }

            @Override
            public void hnErr(int code, String msg) {
            }
        });

    }


}
