/*
 * Shares a link to QQ or Qzone through the Umeng share SDK as soon as the activity has its data,
 * then closes itself. onCreateNew stores the "flag" intent extra, and getInitData uses it to pick
 * the platform, build the share content and start the share. mUMShareListene receives the outcome:
 * on success it reports to the server through onShareSuccess; on error or cancel it shows a toast.
 * In every case it finishes this activity through HnAppManager. onActivityResult passes returned
 * results to both the Tencent and Umeng SDKs so the share flow can complete.
 */
package com.hn.oversea.share;

import com.hn.oversea.global.HnUrl;

import android.content.Intent;
import android.os.Bundle;

import com.hn.library.http.BaseResponseModel;
import com.hn.library.http.HnResponseHandler;
import com.hn.oversea.utils.HnToast;
import com.hn.library.utils.HnUiUtils;
import com.hn.oversea.R;
import com.hn.oversea.base.BaseActivity;
import com.hn.oversea.common.UserUtils;
import com.hn.oversea.config.Defaultcontent;
import com.hn.oversea.config.HnAppManager;
import com.hn.oversea.http.HnHttpUtils;
import com.orhanobut.logger.Logger;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.utils.Log;

/**
 * title:qq分享
 */
public class HnShareQqActivity extends BaseActivity{
    private ShareAction mShareAction;
    /**
     * Stays null unless mFlag is exactly "qq" or "qq_zone"; any other value reaches setPlatform as
     * null.
     */
    private SHARE_MEDIA platform = null;
    private String mFlag;
    private UMShareAPI mShareAPI = null;
    @Override
    public int getContentViewId() {
        return R.layout.activity_shareqq;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        // getInitData calls equals on this value, so the extra must be present before
        // initialization.
        mFlag = getIntent().getStringExtra("flag");
    }

    @Override
    public void getInitData() {
        mShareAPI = UMShareAPI.get(this);
        mShareAction = new ShareAction(this);
        if(mFlag.equals("qq")) {
            platform = SHARE_MEDIA.QQ;
        } else if(mFlag.equals("qq_zone")) {
            platform = SHARE_MEDIA.QZONE;
        }
        mShareAction.withText(Defaultcontent.text);
        // For example, user id 42 gives SERVER + "/base/share?uid=42&type=live".
        String url =HnUrl.SERVER + "/base/share?uid="+ UserUtils.getUserId()+"&type=live";//入口链接
        mShareAction.withTargetUrl(url);
        mShareAction.withTitle(Defaultcontent.title);
        mShareAction.withMedia(new UMImage(HnUiUtils.getContext(), R.mipmap.icon));
        // The callback is attached before share() starts, so mUMShareListene receives the result.
        mShareAction.setPlatform(platform).setCallback(mUMShareListene)
                .share();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // QQ空间和QQ客户端回调
        Tencent.onActivityResultData(requestCode, resultCode, data, new IUiListener() {
            @Override
            public void onComplete(Object o) {

            }

            @Override
            public void onError(UiError uiError) {

            }

            @Override
            public void onCancel() {

            }
        });
        mShareAPI.onActivityResult(requestCode, resultCode, data);
        Log.d("result", "onActivityResult");
    }

    private UMShareListener mUMShareListene = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Logger.d("---友盟--->"+platform);

            // Both branches call onShareSuccess, so every platform that reports success triggers
            // the same server report.
            if(platform.name().equals("WEIXIN_FAVORITE")){
                onShareSuccess();
            }else{
                onShareSuccess();
            }
            // The activity is finished right away, while onShareSuccess's request may still be
            // running; its success toast uses HnToast's stored context, not this activity.
            HnAppManager.getInstance().finishActivity(HnShareQqActivity.class);

        }
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            HnToast.showToastShort(HnUiUtils.getString(R.string.share_faile));
            if(t!=null){
                Logger.d("throw","throw:"+t.getMessage());
            }
            HnAppManager.getInstance().finishActivity(HnShareQqActivity.class);
        }
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            HnToast.showToastShort(HnUiUtils.getString(R.string.share_cancel));
            HnAppManager.getInstance().finishActivity(HnShareQqActivity.class);
        }
    };
    /**
     * Posts to "/base/shareSuccess" with no parameters. It shows a toast only when the server
     * reports success; server errors show nothing.
     */
    public void onShareSuccess() {
        HnHttpUtils.request(this, "/base/shareSuccess", null, "", new HnResponseHandler<BaseResponseModel>(BaseResponseModel.class) {
            @Override
            public void hnSuccess(String response) {
                HnToast.showToastShort(HnUiUtils.getString(R.string.share_succeed));
            }
            @Override
            public void hnErr(int code, String msg) {

            }
        });
    }
}
