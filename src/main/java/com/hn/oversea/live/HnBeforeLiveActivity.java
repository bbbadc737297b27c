/*
 * Runs the screen shown before a broadcast: an AlivcMediaRecorder camera preview, a city label, an
 * uploaded cover image, a live type returned through an EventBus TypeSettingEvent, and at most one
 * checked share target. getInitData creates the recorder and registers the surface callback. The
 * callback and onResume/onPause then prepare, resize and reset the recorder, always reading the
 * camera facing from mConfigure. Pressing start_live either shares first, with the share listener
 * starting the broadcast, or posts /app/1/startLive directly. A successful reply opens
 * HnAnchorActivity with the returned URLs and closes this screen.
 */
package com.hn.oversea.live;

import com.hn.oversea.global.HnUrl;

import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.livecloud.live.AlivcMediaRecorder;
import com.alibaba.livecloud.live.AlivcMediaRecorderFactory;
import com.hn.library.http.BaseResponseModel;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.http.HnUploadHandler;
import com.hn.library.http.RequestParam;
import com.hn.library.http.UploadFileResponseModel;
import com.hn.library.utils.HnLogUtils;
import com.hn.oversea.utils.HnToast;
import com.hn.library.utils.HnUiUtils;
import com.hn.library.utils.HnUtil;
import com.hn.library.utils.PrefUtils;
import com.hn.oversea.R;
import com.hn.oversea.base.BaseActivity;
import com.hn.oversea.bean.LocationEvent;
import com.hn.oversea.bean.StartLive;
import com.hn.oversea.bean.model.StartLiveModel;
import com.hn.oversea.common.UserUtils;
import com.hn.oversea.config.Defaultcontent;
import com.hn.oversea.dialog.HnSelectHeadDialog;
import com.hn.oversea.enentbus.TypeSettingEvent;
import com.hn.oversea.http.HnHttpUtils;
import com.hn.oversea.utils.HnPhotoUtils;
import com.hn.oversea.widget.HnEditTextNoImg;
import com.orhanobut.logger.Logger;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.utils.Log;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HnBeforeLiveActivity extends BaseActivity {
    private String TAG = "HnBeforeLiveActivity";
    @Bind(R.id.city)
    TextView mTvCity;
    @Bind(R.id.close)
    ImageView mClose;
    @Bind(R.id.live_title)
    HnEditTextNoImg mLiveTitle;
    @Bind(R.id.add_photo)
    ImageView mAddPhoto;
    @Bind(R.id.tv_type_setting)
    TextView mTvTypeSetting;

    @Bind(R.id.share_friends_rb)
    CheckBox mShareFriendsRb;
    @Bind(R.id.share_wechat_rb)
    CheckBox mShareWechatRb;
    @Bind(R.id.share_qq_rb)
    CheckBox mShareQqRb;
    @Bind(R.id.share_sina_rb)
    CheckBox mShareSinaRb;
    @Bind(R.id.share_qqzone_rb)
    CheckBox mShareQqzoneRb;
    @Bind(R.id.start_live)
    TextView mStartLive;
    @Bind(R.id.surface)
    SurfaceView mSurface;
    @Bind(R.id.cam_switch)
    ImageView mCamSwitch;
    /**
     * Recorder settings passed to every prepare call. cam_switch updates camera-facing, so a
     * recreated surface or a resumed activity reopens the camera chosen last.
     */
    private Map<String,Object> mConfigure = new HashMap<>();
    private AlivcMediaRecorder mMediaRecorder;
    private Surface mPreviewSurface;
    private String mUid;

    private String mChatUrl;
    private Intent mIntent;
    private String mLiveUrl;
    /**
     * Share choices stored in selectShare and mapped to Umeng platforms by selectShareWay. Any
     * other value, such as 0, matches no case and shares nothing.
     */
    private static final int SINA_SHARE = 1;
    private static final int WECHAT_SHARE = 2;
    private static final int QQ_SHATE = 3;
    private static final int QQ_ZONE_SHATE = 4;
    private static final int WECHAT_FRIEND_SHARE = 5;
    private UMShareAPI mShareAPI;
    private ShareAction mShareAction;
    /**
     * Cover image URL returned by the upload. It is sent as live_logo only after an upload has
     * succeeded.
     */
    private String mUrl;
    private String mPrivatePrice;
    private String mLedianPrice;
    /**
     * Filled by typeSetting from a TypeSettingEvent. While mLiveType is empty, start_live stops
     * with a toast.
     */
    private String mLiveType;
    private SHARE_MEDIA platform = null;
    /**
     * True while a share checkbox is checked, and decides whether start_live shares before
     * starting. The share listener keeps it true after a result, a cancel, or an error that
     * carries a throwable.
     */
    private boolean isShareed = false;

    /**
     * Starts true to match the front camera put in mConfigure. It is flipped on each camera switch
     * and passed to HnAnchorActivity as isFront.
     */
    private boolean isFront = true;
    private int selectShare = 0;

    @Override
    public int getContentViewId() {
        // Full-screen mode is applied here, before the layout id is returned.
        HnUiUtils.setFullScreen(this);
        return R.layout.activity_before_live;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        // Registration lets typeSetting and onEventbusCallBack receive events; onDestroy
        // unregisters.
        EventBus.getDefault().register(this);
        mShareAPI = UMShareAPI.get(this);
        mShareAction = new ShareAction(this);
        mCity = PrefUtils.getString("city", "");

        String province = PrefUtils.getString("province", "");

        HnLogUtils.i(TAG,"省份："+province+"---》城市:"+mCity);

        // If either stored value is missing, a LOCATION event is posted and the label stays empty
        // until onEventbusCallBack receives location_success. Otherwise the stored city shows at
        // once.
        if(TextUtils.isEmpty(province) ||TextUtils.isEmpty(mCity)){
            EventBus.getDefault().post(new LocationEvent("LOCATION",0,null));
        }else {
            mTvCity.setText(mCity);
        }

    }

    @Override
    public void getInitData() {

        // The recorder must exist before the surface callback is added, because surfaceCreated
        // calls prepare on it.
        mMediaRecorder = AlivcMediaRecorderFactory.createMediaRecorder();
        mMediaRecorder.init(this);
        mConfigure.put("camera-facing", Camera.CameraInfo.CAMERA_FACING_FRONT);
        mConfigure.put("max-zoom-level", 3);
        mSurface.getHolder().addCallback(_CameraSurfaceCallback);

        isShareed = false;
        // WECHAT_SHARE is only a default. While isShareed is false, nothing is shared until a
        // checkbox is checked.
        selectShare = WECHAT_SHARE;

        mShareFriendsRb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking one box unchecks the others, and their listeners fire with false and
                // clear isShareed. Setting isShareed to true after those unchecks keeps the final
                // value true. Example: with QQ checked, checking this box unchecks QQ (isShareed
                // becomes false), then sets isShareed true and selectShare to 5. Unchecking the
                // active box sets isShareed false but leaves selectShare unchanged.
                if(isChecked){
                    mShareWechatRb.setChecked(false);
                    mShareQqRb.setChecked(false);
                    mShareSinaRb.setChecked(false);
                    mShareQqzoneRb.setChecked(false);
                    isShareed = true;
                    selectShare = WECHAT_FRIEND_SHARE;
                }else{
                    isShareed = false;
                }
            }
        });
        mShareWechatRb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    mShareFriendsRb.setChecked(false);
                    mShareQqzoneRb.setChecked(false);
                    mShareQqRb.setChecked(false);
                    mShareSinaRb.setChecked(false);
                    isShareed = true;
                    selectShare = WECHAT_SHARE;
                }else{
                    isShareed = false;
                }
            }
        });
        mShareQqRb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    mShareFriendsRb.setChecked(false);
                    mShareWechatRb.setChecked(false);
                    mShareSinaRb.setChecked(false);
                    mShareQqzoneRb.setChecked(false);
                    isShareed = true;
                    selectShare = QQ_SHATE;
                }else{
                    isShareed = false;
                }
            }
        });
        mShareSinaRb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    mShareFriendsRb.setChecked(false);
                    mShareWechatRb.setChecked(false);
                    mShareQqRb.setChecked(false);
                    mShareQqzoneRb.setChecked(false);
                    isShareed = true;
                    selectShare = SINA_SHARE;
                }else{
                    isShareed = false;
                }
            }
        });
        mShareQqzoneRb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    mShareFriendsRb.setChecked(false);
                    mShareWechatRb.setChecked(false);
                    mShareQqRb.setChecked(false);
                    mShareSinaRb.setChecked(false);
                    isShareed = true;
                    selectShare = QQ_ZONE_SHATE;
                }else{
                    isShareed = false;
                }
            }
        });

    }

    /**
     * Drives the recorder from the preview surface's life cycle: prepare on create, set the
     * preview size on change, reset on destroy.
     */
    private final SurfaceHolder.Callback _CameraSurfaceCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            HnUtil.log("AlivcMediaRecorder", "走到surfaceCreated中");
            holder.setKeepScreenOn(true);
            mPreviewSurface = holder.getSurface();
            // Prepared with mConfigure, so the camera facing last stored by cam_switch is reopened
            // when the surface is recreated.
            mMediaRecorder.prepare(mConfigure, mPreviewSurface);
            if ((Integer) mConfigure.get("camera-facing") == Camera.CameraInfo.CAMERA_FACING_FRONT) {
              // 前置摄像头时镜像预览
              mMediaRecorder.addFlag(1);
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            HnUtil.log(TAG, "surfaceChanged");
            // The preview size follows the surface's current pixel size on each change.
            mMediaRecorder.setPreviewSize(width, height);
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            HnUtil.log(TAG, "surfaceDestroyed");
            // Nulling the surface stops onResume from preparing against a destroyed surface.
            // surfaceCreated prepares again once a new surface exists.
            mPreviewSurface = null;
            mMediaRecorder.reset();
        }
    };

    @Override
    protected void onDestroy() {
        if(null != mMediaRecorder){
            // release is the recorder's final call here. onPause and surfaceDestroyed use reset
            // instead, so the recorder can be prepared again.
            mMediaRecorder.release();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-prepares only while a surface is held. If the surface was destroyed during the pause,
        // surfaceCreated does the prepare instead.
        if (mPreviewSurface != null) {
            mMediaRecorder.prepare(mConfigure, mPreviewSurface);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mMediaRecorder != null) {
            // reset stops the preview while paused; onResume or surfaceCreated prepares it again.
            mMediaRecorder.reset();
        }
    }
    @OnClick({R.id.close, R.id.cam_switch, R.id.add_photo, R.id.tv_type_setting,R.id.start_live, R.id.city})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.city://显示/隐藏城市
                // Tapping the city toggles the label: non-empty text is cleared, and empty text is
                // refilled from mCity. requestPushStartLive reads this label, so a hidden city is
                // not sent as live_addr.
                String city = mTvCity.getText().toString().trim();
                if(!TextUtils.isEmpty(city)){
                    mTvCity.setText("");
                }else{
                    mTvCity.setText(mCity);
                }
                break;
            case R.id.cam_switch:
                // switchCamera returns the new facing. It is stored so later prepare calls reopen
                // that camera.
                int currFacing = mMediaRecorder.switchCamera();
                mConfigure.put("camera-facing", currFacing);
                isFront = !isFront;
                break;
            case R.id.close:
                finish();
                break;
            case R.id.add_photo://上传图片
                HnSelectHeadDialog uploadHead = HnSelectHeadDialog.newInstance("add_photo");
                uploadHead.show(getFragmentManager(), "add_photo");
                uploadHead.setOnImageCallBack(new HnSelectHeadDialog.OnImageCallBack() {
                    @Override
                    public void onImage(Bitmap bitmap, Uri uri) {
                        // The picked bitmap is uploaded; the cover preview changes only when the
                        // upload succeeds.
                        executeLoadImage(bitmap);
                    }
                });
                break;
            case R.id.tv_type_setting://选择直播类型
                Intent typeInt = new Intent(this,HnLiveTypeSettingActivity.class);
                startActivity(typeInt);
                break;
            case R.id.start_live://开始直播

                String title = mLiveTitle.getText().toString().trim();

                // A live type is required. Without one, nothing is shared and nothing is
                // requested.
                if(TextUtils.isEmpty(mLiveType)){
                    HnToast.showToastShort(R.string.live_type_no_selected);
                    return;
                }

                // When sharing, the broadcast is started from the share listener's onResult
                // instead of here.
                if(isShareed){
                    selectShareWay(selectShare);
                }else{
                    requestPushStartLive(title);
                }
                break;
        }
    }

    private void executeLoadImage(final Bitmap bitmap) {
        // The current time in milliseconds makes the temporary file name differ for each upload.
        File fileImg = HnPhotoUtils.bitmapToFile(bitmap, "imgpath" + System.currentTimeMillis() + ".jpg");
        final String path = fileImg.getAbsolutePath();
        HnHttpUtils.uploadFile(path, new HnUploadHandler<UploadFileResponseModel>(UploadFileResponseModel.class) {
            @Override
            public void hnErr(int errCode, String msg) {
                // On failure mUrl keeps any URL from an earlier upload, and that URL is still sent
                // as live_logo.
                HnToast.showToastShort(R.string.up_faliure);
            }

            @Override
            public void hnSuccess(String response) {
                HnToast.showToastShort(R.string.up_success);
                HnLogUtils.e("IMAGEPATH", "----------------->" + response);
                // The server's path is kept as is and later sent as live_logo. The preview shows
                // the picked bitmap that was uploaded.
                HnBeforeLiveActivity.this.mUrl = model.getUrl();
                //这边上传图片路径的话要加上一些地址
                mAddPhoto.setImageBitmap(bitmap);
            }

            @Override
            public void hnProgress(long bytesWritten, long totalSize) {
                Logger.d("--上传进度-->" + bytesWritten);
            }
        });

    }

    @Subscribe
    public void typeSetting(TypeSettingEvent event){
         // The event's values replace any earlier choice, prices included, with whatever the event
         // carries.
         mLiveType = event.getLiveType();
         mLedianPrice = event.getLedianPrice();
         mPrivatePrice = event.getPrivatePrice();

        // Only the four known types change the label. Any other value is still stored, lets
        // start_live proceed, and leaves the label as it was.
        if(mLiveType.equals("public")){
            mTvTypeSetting.setText(R.string.public_type);
        }else if(mLiveType.equals("niche")){
            mTvTypeSetting.setText(R.string.niche_type);
        }else if (mLiveType.equals("private")){
            mTvTypeSetting.setText(R.string.private_type);
        }else if (mLiveType.equals("topic")){
            mTvTypeSetting.setText(R.string.topic_type);
        }

    }


    /**
     * 标题，图片  logo  直播类型
     * @param title
     */
    private void requestPushStartLive(String title) {
        // Only live_type is always sent; every other parameter is added only when non-empty.
        // Example: type public, no upload, no prices, title Hello and city hidden sends just
        // live_type=public and live_title=Hello.
        RequestParam param = RequestParam.builder(this);
        param.put("live_type",mLiveType);
        if(!TextUtils.isEmpty(mLedianPrice))
        param.put("live_price",mLedianPrice);
        if(!TextUtils.isEmpty(mUrl))
        param.put("live_logo",mUrl);
        if(!TextUtils.isEmpty(mPrivatePrice))
        param.put("pri_live_price",mPrivatePrice);
        if(!TextUtils.isEmpty(title))
        param.put("live_title",title);

        String city = mTvCity.getText().toString().trim();
        if(!TextUtils.isEmpty(city)){
            param.put("live_addr",city);
        }
        HnHttpUtils.request(this, "/app/1/startLive", param, TAG, new HnResponseHandler<StartLiveModel>(this, StartLiveModel.class) {
            @Override
            public void hnErr(int errCode, String msg) {
                // Only error codes 5 and 6 show a toast. Code 5 shows a fixed request-failure
                // text, code 6 shows the server's message, and other codes are silent.
                if (errCode == 5) {
                    HnToast.showToastShort(R.string.request_failure);
                }
                if (errCode == 6) {
                    HnToast.showToastShort(msg);
                }
            }

            @Override
            public void hnSuccess(String response) {
                HnUtil.log(TAG, "推送开始直播消息成功");
                // The reply's notify and up_url become the chat and stream URLs handed to
                // HnAnchorActivity, along with the notice, the whole StartLive object and isFront.
                StartLive startLive = model.getD();
                mChatUrl = startLive.getNotify();
                mLiveUrl = startLive.getUp_url();
                String notice = startLive.getLive_notice();
                StartLive.AnthorBean anchorInfo = startLive.getAnthor();
                mUid = anchorInfo.getId();

                HnUtil.log(TAG, "聊天室Url:" + mChatUrl);
                HnUtil.log(TAG, "主播ID:" + mUid);
//              跳转至主播界面
                mIntent = new Intent(HnBeforeLiveActivity.this, HnAnchorActivity.class);
                mIntent.putExtra("liveurl", mLiveUrl);
                mIntent.putExtra("chaturl", mChatUrl);
                mIntent.putExtra("notice", notice);
                mIntent.putExtra("startlive", startLive);
                mIntent.putExtra("isFront",isFront);
                startActivity(mIntent);
                // Finishing leads to onDestroy, which releases this screen's recorder.
                finish();
            }
        });
    }

    private void selectShareWay(int way){

        // Maps the stored share constant to a Umeng platform. For an unknown value nothing
        // happens, so neither a share nor a broadcast start follows.
        switch (way){
            case SINA_SHARE:
                shareConfig(SHARE_MEDIA.SINA);
                break;
            case WECHAT_SHARE:
                shareConfig(SHARE_MEDIA.WEIXIN);
                break;
            case QQ_SHATE:
                shareConfig(SHARE_MEDIA.QQ);
                break;
            case QQ_ZONE_SHATE:
                shareConfig(SHARE_MEDIA.QZONE);
                break;
            case WECHAT_FRIEND_SHARE:
                shareConfig(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            default:
                break;
        }
    }

    private void shareConfig(SHARE_MEDIA platform) {
        mShareAction.withText(Defaultcontent.text);
        // The shared link points at the server's share page for the current user, with type=live.
        String shareUrl = HnUrl.SERVER + "/base/share?uid="+ UserUtils.getUserId()+"&type=live";
        mShareAction.withTargetUrl(shareUrl);
        mShareAction.withTitle(Defaultcontent.title);
        mShareAction.withMedia(new UMImage(HnUiUtils.getContext(), R.mipmap.icon));
        // The outcome arrives in mUMShareListene, which decides whether the broadcast starts.
        mShareAction.setPlatform(platform).setCallback(mUMShareListene).share();
    }

    /**
     * 分享结果监听
     */
    private UMShareListener mUMShareListene = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            // A completed share reports to /base/shareSuccess in both branches. It then starts the
            // broadcast with the title as it reads now, provided a live type is set.
            isShareed = true;
            if (platform.name().equals("WEIXIN_FAVORITE")) {
                onShareSuccess();
            } else {
                onShareSuccess();
            }
            if(TextUtils.isEmpty(mLiveType)){
                HnToast.showToastShort(R.string.live_type_no_selected);
            }else{
                requestPushStartLive(mLiveTitle.getText().toString().trim());
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable throwable) {
            // Errors and cancels only show a toast. The user must press start_live again, and
            // isShareed was already true when the share began, so the share is repeated.
            HnToast.showToastShort(HnUiUtils.getString(R.string.share_faile));
            if (throwable != null) {
                isShareed = true;
                HnUtil.log("throw", "throw:" + throwable.getMessage());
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
        // The result is forwarded to the share SDK so it can report the outcome of platform
        // screens it opened.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        Log.d("result", "onActivityResult");
    }
    public void onShareSuccess() {
        // Sent with no parameters. Failures are ignored, and only success shows a toast.
        HnHttpUtils.request(this,"/base/shareSuccess",null,"",new HnResponseHandler<BaseResponseModel>(BaseResponseModel.class) {
            @Override
            public void hnSuccess(String response) {
                HnToast.showToastShort(HnUiUtils.getString(R.string.share_succeed));
            }

            @Override
            public void hnErr(int errCode, String msg) {

            }
        });
    }

    /**
     * Last city read from preferences. The city label is restored from it when tapped while empty.
     */
    private String mCity;

    @Subscribe
    public void onEventbusCallBack( LocationEvent event) {
        if (event != null) {
            // Only location_success and location_fail are acted on. Other types, including the
            // LOCATION event this screen posts after registering, fall through.
            if ("location_success".equals(event.getType())) {

                mCity = PrefUtils.getString("city", "");
                String province = PrefUtils.getString("province", "");

                HnLogUtils.i(TAG, "省份：" + province + "---》城市:" + mCity);
                // The label is set only when both province and city were saved; otherwise it keeps
                // its current text.
                if (!TextUtils.isEmpty(province) && !TextUtils.isEmpty(mCity)) {
                    mTvCity.setText(mCity);
                }
            } else if ("location_fail".equals(event.getType())) {
                HnToast.showToastShort("定位失败");
            }
        }
    }
}
