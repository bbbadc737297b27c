/*
 * Shows and edits the user profile returned by /app/1/getProfile: avatar, nickname, sex, address
 * and signature. initData loads the profile into mHnUserInfoInfo, and fillData copies it into the
 * views. onClick then opens one of three things: a head-image dialog, the nickname or signature
 * editor for a result, or the address dialog. The avatar and address are saved through
 * /app/1/saveUserInfo, the avatar after a file upload and the address when a HnSelectSecrecyEvent
 * arrives on EventBus. Nickname and signature results only update the local copy and labels here.
 * The activity registers with EventBus in initView and unregisters in onDestroy.
 */
package com.hn.oversea.activity;

import com.hn.oversea.global.HnUrl;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.hn.library.http.BaseResponseModel;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.http.HnUploadHandler;
import com.hn.library.http.UploadFileResponseModel;
import com.hn.library.utils.HnUiUtils;
import com.hn.library.utils.HnUtil;
import com.hn.oversea.R;
import com.hn.oversea.address.AddressDialog;
import com.hn.oversea.address.City;
import com.hn.oversea.address.County;
import com.hn.oversea.address.Province;
import com.hn.oversea.base.BaseFragmentActivity;
import com.hn.oversea.bean.model.HnUserInfo;
import com.hn.oversea.bean.model.HnUserInfoModel;
import com.hn.oversea.dialog.HnSelectHeadDialog;
import com.hn.oversea.dialog.HnSelectSexDialog;
import com.hn.oversea.enentbus.HnSelectSecrecyEvent;
import com.hn.oversea.enentbus.NotificationRefreshMy;
import com.hn.oversea.http.HnHttpUtils;
import com.hn.oversea.utils.ActivityUtil;
import com.hn.oversea.utils.HnPhotoUtils;
import com.hn.oversea.utils.HnToast;
import com.hn.oversea.widget.FrescoImageView;
import com.loopj.android.http.RequestParams;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HnPersonInfoActivity extends BaseFragmentActivity {

    @Bind(R.id.next_img)
    FrescoImageView mNextImg;
    @Bind(R.id.user_header_rl)
    RelativeLayout mUserHeaderRl;
    @Bind(R.id.info_nick)
    TextView mInfoNick;
    @Bind(R.id.info_nick_tv)
    TextView mInfoNickTv;
    @Bind(R.id.info_nick_rl)
    RelativeLayout infoNickRl;
    @Bind(R.id.info_sex_tv)
    TextView mInfoSexTv;
    /**
     * Address picker tied to mInfoAddressTv; it keeps the last province, city and county
     * selection, and onClick reuses that selection when reopening it.
     */
    private AddressDialog mAreaTask;
    /**
     * One Bundle serves both editor launches, so a key put for one (nickname or sign_str) is still
     * present when the other editor is started.
     */
    private Bundle mBundle;
    private HnSelectSexDialog mSexDialog;
    /**
     * Profile from the last successful getProfile response; null until then, and the nickname and
     * signature rows ignore clicks while it is null.
     */
    private HnUserInfo mHnUserInfoInfo;
    private ArrayList<Province> provinces = new ArrayList<>();
    @Bind(R.id.info_sign_rl)
    RelativeLayout mInfoSignRl;
    @Bind(R.id.info_address_tv)
    TextView mInfoAddressTv;
    @Bind(R.id.info_address_rl)
    RelativeLayout mInfoAddressRl;
    @Bind(R.id.next_2)
    ImageView mNext2;
    @Bind(R.id.textView6)
    TextView mTextView6;
    @Bind(R.id.info_sex_rl)
    RelativeLayout mInfoSexRl;
    @Bind(R.id.tv_sign)
    TextView tv_sign;
    @Bind(R.id.tv_username)
    TextView tvUserName;
    private boolean isEditMode = true;
    /**
     * Request codes passed to switchToForResult and matched in onActivityResult to tell which
     * editor returned.
     */
    private int nick_request = 0x03;
    private int Sign_request = 0x04;

    @Override
    public void initView(Bundle savedInstanceState) {
        // Paired with the unregister in onDestroy, so selectSecrecy receives address events only
        // while this activity is alive.
        EventBus.getDefault().register(this);
        setTitleText(R.string.persion_info_title);

    }

    @Override
    public void initData() {
        // AddressDialog is handed mInfoAddressTv, so this relies on the fields being bound before
        // initData runs.
        mBundle = new Bundle();
        mAreaTask = new AddressDialog(this, mInfoAddressTv);
        mAreaTask.execute();
        requestNet();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_person_info;
    }

    @OnClick({R.id.user_header_rl, R.id.info_nick_rl,R.id.info_address_rl,R.id.info_sign_rl, R.id.info_sex_rl})
    public void onClick(View view) {
        // All five row clicks arrive here from the binder, so the view id decides the action.
        switch (view.getId()) {
            case R.id.user_header_rl:
                HnSelectHeadDialog uploadHead = HnSelectHeadDialog.newInstance("upload_head");
                uploadHead.show(getFragmentManager(), "upload_head");
                // Only the chosen bitmap is uploaded; the Uri is ignored.
                uploadHead.setOnImageCallBack(new HnSelectHeadDialog.OnImageCallBack() {
                    @Override
                    public void onImage(Bitmap bitmap, Uri uri) {
                        executeLoadImage(bitmap);
                    }
                });
                break;
            case R.id.info_nick_rl:
                // With no profile loaded there is no current nickname to pass, so the click is
                // ignored.
                if (mHnUserInfoInfo == null) {
                    break;
                }
                mBundle.putString("nickname", mHnUserInfoInfo.getNick());
                ActivityUtil.switchToForResult(mActivity, HnNickActivity.class, nick_request, mBundle);
                break;
            case R.id.info_address_rl:
                // A complete earlier selection held by the dialog takes priority over the stored
                // address string.
                Province selectProvince = mAreaTask.getSelectProvince();
                City selectCity = mAreaTask.getSelectCity();
                County selectCounty = mAreaTask.getSelectCounty();
                if (selectProvince != null && selectCity != null && selectCounty != null){
                    mAreaTask.showAddressDialog(selectProvince, selectCity, selectCounty, true, true);
                } else {
                    // Otherwise the stored address is split on '-' into province, city and an
                    // optional county name. For example, "A-B-C" opens the dialog on A, B and C,
                    // while "A-B" leaves the county name null. The objects built here carry only
                    // names.
                    if (mHnUserInfoInfo != null && !HnUtil.isEmpty(mHnUserInfoInfo.getAddr()) && mHnUserInfoInfo.getAddr().contains("-")){
                        String addr = mHnUserInfoInfo.getAddr();
                        String regEx = "-";
                        Pattern pat = Pattern.compile(regEx);
                        String[] split = pat.split(addr);
                        String provinceStr = split[0];
                        String cityStr = split[1];
                        String countyStr = null;
                        if(split.length > 2){
                            countyStr = split[2];
                        }
                        Province province = new Province();
                        province.setRegion_name(provinceStr);
                        City city = new City();
                        city.setRegion_name(cityStr);
                        County county = new County();
                        county.setRegion_name(countyStr);
                        mAreaTask.showAddressDialog(province, city, county, true, true);

                    } else {
                        // With no usable address, the dialog opens with nothing preselected.
                        mAreaTask.showAddressDialog(null,null,null,true,true);
                    }
                }

                break;
            case R.id.info_sign_rl:
                if (mHnUserInfoInfo == null) {
                    break;
                }
                mBundle.putString("sign_str",mHnUserInfoInfo.getIntro());
                ActivityUtil.switchToForResult(mActivity, HnSignActivity.class,Sign_request,mBundle);
                break;
            // The sex row is also routed to this method but has no case, so its clicks end in this
            // branch.
            default:
                break;
        }
    }


    /**
     * 接收到那拉链中传回的修改结果的展示内容处理
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK, such as a cancelled editor, leaves the profile and
        // labels unchanged.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == nick_request) {
                // The editors return their values under the keys nick and sign, not the nickname
                // and sign_str keys used at launch; a missing key gives an empty string. No save
                // request is sent from this method.
                mHnUserInfoInfo.setNick(data.getExtras().getString("nick", ""));
                mInfoNickTv.setText(data.getExtras().getString("nick", ""));
            } else if (requestCode == Sign_request) {
                mHnUserInfoInfo.setIntro(data.getExtras().getString("sign", ""));
                tv_sign.setText(data.getExtras().getString("sign", ""));
            }
        }
    }

    private void executeLoadImage(Bitmap bitmap) {
        // The millisecond timestamp in the name gives each upload its own file name.
        File fileImg = HnPhotoUtils.bitmapToFile(bitmap, "imgpath" + System.currentTimeMillis() + ".jpg");
        final String path = fileImg.getAbsolutePath();
        Logger.d("--图片绝对路径---" + fileImg.getAbsolutePath() + "--文件大小--" + fileImg.length());
        HnHttpUtils.uploadFile(path, new HnUploadHandler<UploadFileResponseModel>(UploadFileResponseModel.class) {
            @Override
            public void hnProgress(long bytesWritten, long totalSize) {
                Logger.d("--上传进度-->" + bytesWritten);
            }

            @Override
            public void hnErr(int errCode, String msg) {
                HnToast.showToastShort(HnUiUtils.getString(R.string.appli_upload_faile));
            }

            @Override
            public void hnSuccess(String response) {
                HnToast.showToastShort(HnUiUtils.getString(R.string.appli_upload_succeed));
                // The preview is skipped if the field has been cleared, but the avatar is still
                // saved.
                if (mNextImg != null) {
                    // The server returns a path relative to FILE_SERVER. The prefixed form is only
                    // displayed, and the relative path is what gets saved as avatar.
                    mNextImg.setImageURI(Uri.parse(HnUrl.FILE_SERVER + model.getUrl()));
                }
                uploadDataInfo("avatar", model.getUrl());
            }
        });
    }

    /**
     * An empty value shows a params_null toast and sends nothing. A successful save posts
     * NotificationRefreshMy(true) for other screens to refresh. On failure, the server's message
     * is shown.
     */
    private void uploadDataInfo(String paramsKey, String value) {
        if (HnUtil.isEmpty(value)) {
            HnToast.showToastShort(HnUiUtils.getString(R.string.params_null));
            return;
        }
        // Only the one key is sent, so each call updates a single profile field.
        RequestParams param = new RequestParams();
        param.put(paramsKey, value);
        HnHttpUtils.requestPost("/app/1/saveUserInfo", param, mActivity.getClass().getName(), new HnResponseHandler<BaseResponseModel>(BaseResponseModel.class) {
            @Override
            public void hnErr(int errCode, String msg) {
                HnToast.showToastShort(msg);
            }

            @Override
            public void hnSuccess(String response) {
                HnToast.showToastShort(HnUiUtils.getString(R.string.upload_sucess));
                EventBus.getDefault().post(new NotificationRefreshMy(true));
            }
        });
    }

    /**
     * 请求网络
     */
    private void requestNet() {
        // Null params mean the request carries no fields.
        HnHttpUtils.request(mActivity, "/app/1/getProfile", null,
                mActivity.getClass().getName(),
                new HnResponseHandler<HnUserInfoModel>(HnUserInfoModel.class) {
                    @Override
                    public void hnErr(int errCode, String msg) {
                        HnToast.showToastShort(msg);
                    }

                    @Override
                    public void hnSuccess(String response) {
                        // A response without a d payload sets the profile to null and leaves the
                        // views as they were, which also disables the nickname and signature rows.
                        mHnUserInfoInfo = model.getD();
                        if (mHnUserInfoInfo != null) {
                            fillData(mHnUserInfoInfo);
                        }
                    }
                });
    }

    private void fillData(HnUserInfo hnUserInfoInfo) {

        // The avatar is stored relative to FILE_SERVER, so the prefix is added before display.
        mNextImg.setImageURI(HnUrl.FILE_SERVER + hnUserInfoInfo.getAvatar());
        mInfoAddressTv.setText(hnUserInfoInfo.getAddr());
        // Sex arrives as one of two literal strings. Any other value, null included, leaves the
        // label as the layout set it.
        if ("男".equals(hnUserInfoInfo.getSex())) {
            mInfoSexTv.setText(HnUiUtils.getString(R.string.dat_sex_man));
        } else if ("女".equals(hnUserInfoInfo.getSex())) {
            mInfoSexTv.setText(HnUiUtils.getString(R.string.dat_sex_woman));
        }
        mInfoNickTv.setText(hnUserInfoInfo.getNick());
        tv_sign.setText(hnUserInfoInfo.getIntro());
        tvUserName.setText(hnUserInfoInfo.getUsername());

    }


    @Subscribe
    public void selectSecrecy(HnSelectSecrecyEvent event) {
        event.getCity();
        // The event's city string is shown at once and then saved, without the empty-value check
        // that uploadDataInfo applies.
        mInfoAddressTv.setText(event.getCity());
        extAddr(event.getCity());
    }

    /**
     * 传递请求地址
     */
    private void extAddr(String addr) {
        // Same endpoint as uploadDataInfo but with only the addr field. Success shows a toast but
        // posts no NotificationRefreshMy, and mHnUserInfoInfo is not updated.
        RequestParams params = new RequestParams();
        params.put("addr", addr);
        HnHttpUtils.requestPost("/app/1/saveUserInfo", params, mActivity.getClass().getName(), new HnResponseHandler<BaseResponseModel>(BaseResponseModel.class) {
            @Override
            public void hnSuccess(String response) {
                HnToast.showToastShort(HnUiUtils.getString(R.string.upload_sucess));
            }

            @Override
            public void hnErr(int errCode, String msg) {
                HnToast.showToastShort(msg);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops the bus from delivering events to this destroyed activity or keeping
        // a reference to it.
        EventBus.getDefault().unregister(this);
    }
}
