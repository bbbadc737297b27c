/*
 * Collects an anchor application and posts it to /app/1/applyAnchor. initData seeds the date
 * picker with today, starts the address loader, requests the live type list and wires the type
 * grid. Dialog, grid and upload callbacks store the chosen values in mBirth, mTypeId, onePath and
 * twoPath, and address text comes from the address dialog or from EventBus events. On submit,
 * checkInfo reads the text fields and validates them in a fixed order. submitInfo sends the
 * request only once both ID card upload URLs exist, and it closes the activity on success.
 */
package com.hn.oversea.activity;

import com.hn.oversea.global.HnUrl;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.hn.library.http.BaseResponseModel;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.http.HnUploadHandler;
import com.hn.library.http.RequestParam;
import com.hn.library.http.UploadFileResponseModel;
import com.hn.library.utils.HnLogUtils;
import com.hn.oversea.utils.HnToast;
import com.hn.library.utils.HnUiUtils;
import com.hn.library.utils.HnUtil;
import com.hn.oversea.R;
import com.hn.oversea.adapter.HnSelectAnchorAdapter;
import com.hn.oversea.address.AddressDialog;
import com.hn.oversea.address.City;
import com.hn.oversea.address.County;
import com.hn.oversea.address.Province;
import com.hn.oversea.base.BaseFragmentActivity;
import com.hn.oversea.bean.HnLiveTypeBean;
import com.hn.oversea.bean.model.HnLiveTypeModer;
import com.hn.oversea.config.HnAppManager;
import com.hn.oversea.dialog.DatePickersDialog;
import com.hn.oversea.dialog.HnSelectHeadDialog;
import com.hn.oversea.enentbus.HnSelectAddEvent;
import com.hn.oversea.enentbus.HnSelectSecrecyEvent;
import com.hn.oversea.http.HnHttpUtils;
import com.hn.oversea.utils.HnPhotoUtils;
import com.hn.oversea.widget.FrescoImageView;
import com.hn.oversea.widget.HnEditTextNoImg;
import com.hn.oversea.widget.HnMyGridView;
import com.loopj.android.http.RequestParams;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * @description: 申请主播.
 */
public class HnAppliAnchorActivity extends BaseFragmentActivity implements Serializable {
    @Bind(R.id.apply_name_et)
    HnEditTextNoImg mApplyNameEt;
    @Bind(R.id.appli_select_man_rb)
    RadioButton mAppliSelectManRb;
    @Bind(R.id.appli_select_women_rb)
    RadioButton mAppliSelectWomenRb;
    @Bind(R.id.appli_select_rg)
    RadioGroup mAppliSelectRg;
    @Bind(R.id.appli_brith_tv)
    TextView mAppliBrithTv;
    @Bind(R.id.apply_address_et)
    TextView mApplyAddressTv;
    @Bind(R.id.apply_phone_et)
    EditText mApplyPhoneEt;
    @Bind(R.id.apply_useqq_et)
    EditText mApplyUseqqEt;
    @Bind(R.id.apply_idcard_et)
    EditText mApplyIdcardEt;
    @Bind(R.id.appli_type_gv)
    HnMyGridView mAppliTypeGv;
    @Bind(R.id.appli_idcard_img)
    FrescoImageView mAppliIdcardImg;
    @Bind(R.id.appli_idcard_back_img)
    FrescoImageView mAppliIdcardBackImg;
    @Bind(R.id.appli_submit_btn)
    TextView mAppliSubmitBtn;
    /**
     * Loads address data into mApplyAddressTv and remembers the last province, city and county
     * chosen; onClick passes these back so the dialog reopens at that selection.
     */
    private AddressDialog mAreaTask;//选择地址.
    /**
     * Tags passed to executeLoadImage that say which ID card slot an upload fills. Its switch
     * matches on the literals 1 and 2, so these constants must keep those values.
     */
    private static final int select_one = 1;
    private static final int select_two = 2;
    /**
     * Holds the server-relative URL returned by the upload, not a local path. It stays null until
     * that side's upload succeeds, then submitInfo joins it with twoPath.
     */
    private String onePath; //身份证图片.
    private String twoPath; //身份反面照片.
    /**
     * Set only when the picker returns a date that HnUtil.ConverToDate accepts; checkInfo refuses
     * to submit without it.
     */
    private String mBirth;
    private String mNameEt; //姓名.
    private String mAddressEt; //地址.
    private String mPhoneEt; //手机号.
    private String mUserQqEt; //qq.
    private String mIdCardEt; //身份证号码.
    /**
     * Receives the file name of each bitmap written when a photo is picked; it is only appended
     * to.
     */
    private List<String> phoneList = new ArrayList<String>();
    private List<HnLiveTypeBean> mTypeBeen = new ArrayList<HnLiveTypeBean>();
    private String TAG = getClass().getSimpleName();
    private HnSelectAnchorAdapter mAnchorAdapter;
    private String mBrithEt;
    /**
     * Id of the tapped live type. It stays null until a grid item is clicked, and checkInfo
     * rejects a null value.
     */
    private String mTypeId;
    /**
     * Date the picker opens at: today after initData, then each accepted birth date, so the picker
     * reopens where the user left it.
     */
    private int mYear;
    private int mMonth;
    private int mDay;
    private ArrayList<Province> provinces = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_appli_anchor;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Paired with the unregister in onDestroy; without this call the @Subscribe methods below
        // never receive address events.
        EventBus.getDefault().register(this);
        setTitleText(R.string.appli_info_title);
    }

    @Override
    public void initData() {
        long selectTime = System.currentTimeMillis();
        String currentTime = HnUtil.getDateToDayString(selectTime);
        // Reads the first three "-"-separated parts as year, month and day. If the formatted
        // string has fewer parts, or a part is not numeric, indexing or parseInt throws.
        String[] times = currentTime.split("-");
        HnUtil.log(TAG, "年：" + times[0]);
        HnUtil.log(TAG, "月：" + times[1]);
        HnUtil.log(TAG, "日：" + times[2]);

        //初始化默认选中日期
        mYear = Integer.parseInt(times[0]);
        mMonth = Integer.parseInt(times[1]);
        mDay = Integer.parseInt(times[2]);

        // The dialog is given mApplyAddressTv, so the view fields must already be bound when this
        // runs.
        mAreaTask = new AddressDialog(this, mApplyAddressTv);
        mAreaTask.execute();

        // The success callback of this request attaches mAnchorAdapter, which initLiveType creates
        // on the next line, so the adapter has to exist before hnSuccess runs.
        requestLiveType();
        initLiveType();

    }

    //请求主播类型.
    private void requestLiveType() {
        RequestParam requestParam = RequestParam.builder(this);
        HnHttpUtils.request(this, "/app/1/getLiveType", requestParam, TAG, new HnResponseHandler<HnLiveTypeModer>(HnLiveTypeModer.class) {
            @Override
            public void hnSuccess(String response) {
                // A null or empty list leaves the grid without an adapter. Types are appended, so
                // a second request would add them again.
                List<HnLiveTypeBean> d = model.getD();
                HnLogUtils.d("--主播类型size-->" + (d == null ? 0 : d.size()));
                if (d != null && d.size() > 0) {
                    mTypeBeen.addAll(d);
                    mAppliTypeGv.setAdapter(mAnchorAdapter);
                    mAnchorAdapter.notifyDataSetChanged(); //更新.
                }

            }

            @Override
            public void hnErr(int e, String msg) {
                HnToast.showToastShort(msg);
            }
        });
    }

    //初始化主播类型.
    private void initLiveType() {
        // The adapter is given mTypeBeen itself, so addAll in requestLiveType followed by
        // notifyDataSetChanged is enough to show the new types.
        mAnchorAdapter = new HnSelectAnchorAdapter(mTypeBeen);

        //设置监听.
        mAppliTypeGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                mAnchorAdapter.setLastPosition(position);
                mAnchorAdapter.notifyDataSetChanged();
                // position indexes mTypeBeen directly because the adapter displays that same list.
                mTypeId = mTypeBeen.get(position).getId();
            }
        });
    }

    @OnClick({R.id.appli_brith_tv, R.id.apply_address_et, R.id.appli_idcard_img, R.id.appli_idcard_back_img, R.id.appli_submit_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.appli_brith_tv:
                //生日选择.
                showDatePop();
                break;
            case R.id.apply_address_et:
                Province selectProvince = mAreaTask.getSelectProvince();
                City selectCity = mAreaTask.getSelectCity();
                County selectCounty = mAreaTask.getSelectCounty();

                //选择地址.
                if (selectProvince == null || selectCity == null || selectCounty == null) {
                    mAreaTask.showAddressDialog(null, null, null, true, false);
                } else {
                    mAreaTask.showAddressDialog(selectProvince, selectCity, selectCounty, true, false);
                }

                break;
            case R.id.appli_idcard_img:
                // The front and back taps open the same picker and differ only in the slot tag. A
                // null bitmap changes nothing; otherwise the bitmap is saved, its name is recorded
                // and it is uploaded.
                HnSelectHeadDialog hnSelectHeadDialog = HnSelectHeadDialog.newInstance("up");
                hnSelectHeadDialog.setOnImageCallBack(new HnSelectHeadDialog.OnImageCallBack() {
                    @Override
                    public void onImage(Bitmap bitmap, Uri imageUri) {
                        if (bitmap != null) {
                            String imageName = "imgpath" + System.currentTimeMillis() + ".jpg";
                            File imgFile = HnPhotoUtils.bitmapToFile(bitmap, imageName);
                            phoneList.add(imgFile.getName());
                            executeLoadImage(bitmap, select_one);
                        }
                    }
                });
                hnSelectHeadDialog.show(getFragmentManager(), "phone");
                break;
            case R.id.appli_idcard_back_img:

                HnSelectHeadDialog hnSelectHeadDialogBack = HnSelectHeadDialog.newInstance("up");
                hnSelectHeadDialogBack.setOnImageCallBack(new HnSelectHeadDialog.OnImageCallBack() {
                    @Override
                    public void onImage(Bitmap bitmap, Uri imageUri) {
                        if (bitmap != null) {
                            String imageName = "imgpath" + System.currentTimeMillis() + ".jpg";
                            File imgFile = HnPhotoUtils.bitmapToFile(bitmap, imageName);
                            phoneList.add(imgFile.getName());
                            executeLoadImage(bitmap, select_two);
                        }
                    }
                });
                hnSelectHeadDialogBack.show(getFragmentManager(), "phone");
                break;
            case R.id.appli_submit_btn:
                checkInfo();
                break;
        }
    }

    private void showDatePop() {
        //----------日期选择器---------
        DatePickersDialog mDatePicker = DatePickersDialog.newInstance(this.mYear, this.mMonth, this.mDay);

        mDatePicker.setListener(new DatePickersDialog.OnDateSelectListener() {
            @Override
            public void onSelectDate(int dtYear, int dtMonth, int dtDay) {
                HnLogUtils.i(dtYear + " " + dtMonth + " " + dtDay);
                // The numbers are joined unpadded, so month 3 and day 7 give a string ending in
                // "-3-7". ConverToDate serves only as a check: if it throws, the text, mBirth and
                // the picker defaults keep their earlier values.
                String birth = dtYear + "-" + dtMonth + "-" + dtDay;
                try {
                    HnUtil.ConverToDate(birth);
                    mAppliBrithTv.setText(birth);
                    mBirth = birth;
                    mYear = dtYear;
                    mMonth = dtMonth;
                    mDay = dtDay;
                } catch (Exception e) {
                    //日期格式有误时忽略.
                }
            }
        });
        mDatePicker.show(getFragmentManager(), "date");
    }

    private void checkInfo() {
        // Text values are re-read from the views on every submit, while birth, type and photo URLs
        // come from fields set earlier by callbacks.
        mNameEt = mApplyNameEt.getText().toString().trim();
        mAddressEt = mApplyAddressTv.getText().toString().trim();
        mPhoneEt = mApplyPhoneEt.getText().toString().trim();
        mUserQqEt = mApplyUseqqEt.getText().toString().trim();
        mIdCardEt = mApplyIdcardEt.getText().toString().trim();

        // Checks run in this order and only the first failure shows a toast. Phone and ID number
        // must also pass the format checks, the QQ field is optional and unchecked, and the photos
        // are checked later in submitInfo.
        if (HnUtil.isEmpty(mNameEt)) {
            HnToast.showToastShort(HnUiUtils.getString(R.string.appli_name_empty));
        } else if (HnUtil.isEmpty(mBirth)) {
            HnToast.showToastShort(HnUiUtils.getString(R.string.appli_brith_empty));
        } else if (HnUtil.isEmpty(mAddressEt)) {
            HnToast.showToastShort(HnUiUtils.getString(R.string.appli_addr_empty));
        } else if (HnUtil.isEmpty(mPhoneEt) || !HnUtil.isMobileNo(mPhoneEt)) {
            HnToast.showToastShort(HnUiUtils.getString(R.string.appli_phone_empty));
        } else if(HnUtil.isEmpty(mIdCardEt) || !HnUtil.isIdCard(mIdCardEt)){
            HnToast.showToastShort(HnUiUtils.getString(R.string.appli_idcard_empty));
        } else if (HnUtil.isEmpty(mTypeId)) {
            HnToast.showToastShort(HnUiUtils.getString(R.string.appli_type_empty));
        } else {
            submitInfo(mNameEt,mBirth, mAddressEt, mPhoneEt, mUserQqEt, mIdCardEt, mTypeId, onePath, twoPath);
        }

    }

    private void submitInfo(String nameEt,String brithEt, String addressEt, String phoneEt, String userQqEt, String idCardEt, String typeId, String onepath, String twopath) {
        RequestParams params = new RequestParams();
        params.put("realname",nameEt);
        params.put("birth",brithEt);
        params.put("describe", addressEt);
        params.put("phone", phoneEt);
        params.put("idnumber", idCardEt);
        params.put("type", typeId);

        // The optional field is left out of the request when empty instead of being sent blank.
        if (!HnUtil.isEmpty(userQqEt)) {
            params.put("qq", userQqEt);
        }
        // Both upload URLs must be present; for example "a.jpg" and "b.jpg" are sent as imgs =
        // "a.jpg,b.jpg". If either is missing, nothing is posted and a toast asks for the ID card
        // images.
        if (!HnUtil.isEmpty(onepath) && !HnUtil.isEmpty(twopath)) {
            params.put("imgs", onepath + "," + twopath);
            HnHttpUtils.requestPost("/app/1/applyAnchor", params, TAG, new HnResponseHandler<BaseResponseModel>(BaseResponseModel.class) {

                @Override
                public void hnSuccess(String response) {
                    HnToast.showToastShort(HnUiUtils.getString(R.string.appli_succeed_wait));
                    // On success the activity is finished through HnAppManager; on error the
                    // server message is shown and the form stays as filled.
                    HnAppManager.getInstance().finishActivity(HnAppliAnchorActivity.this);
                }

                @Override
                public void hnErr(int e, String msg) {
                    HnToast.showToastShort(msg);
                }
            });
        }else {
            HnToast.showToastShort(HnUiUtils.getString(R.string.appli_upload_idcard_image));
        }

    }

    private void executeLoadImage(Bitmap bitmap, final int select) {
        //将bitmap保存成文件.
        String imageName = "imgpath" + System.currentTimeMillis() + ".jpg";
        // Writes the bitmap to a new timestamped file and uploads it by that file's absolute path.
        File bitmapToFile = HnPhotoUtils.bitmapToFile(bitmap, imageName);
        String absolutePath = bitmapToFile.getAbsolutePath();
        Logger.d("--图片绝对路径---" + bitmapToFile.getAbsolutePath() + "--文件大小--" + bitmapToFile.length());
        HnHttpUtils.uploadFile(absolutePath, new HnUploadHandler<UploadFileResponseModel>(UploadFileResponseModel.class) {
            @Override
            public void hnErr(int e, String msg) {
                // A failed upload leaves onePath or twoPath unchanged, so submitInfo keeps
                // refusing until that side uploads successfully.
                HnToast.showToastShort(HnUiUtils.getString(R.string.appli_upload_faile));

            }

            @Override
            public void hnSuccess(String response) {
                HnToast.showToastShort(HnUiUtils.getString(R.string.appli_upload_succeed));
                switch (select) {
                    case 1:
                        // The preview loads from HnUrl.FILE_SERVER plus the returned URL, while
                        // only the relative URL is kept for submission.
                        mAppliIdcardImg.setImageURI(Uri.parse(HnUrl.FILE_SERVER + model.getUrl()));
                        onePath = model.getUrl();
                        break;
                    case 2:
                        mAppliIdcardBackImg.setImageURI(Uri.parse(HnUrl.FILE_SERVER + model.getUrl()));
                        twoPath = model.getUrl();
                        break;

                }

            }

            @Override
            public void hnProgress(long bytesWritten, long totalSize) {
                Logger.d("---上传进度-" + bytesWritten);
            }
        });
    }

    @Subscribe
    public void addressInfoEvent(HnSelectAddEvent event) {
        String province = event.getProvince();
        String city = event.getCity();
        String area = event.getArea();
        //拼接地址.
        mApplyAddressTv.setText(province + "-" + city + "-" + area);
    }

    //选择所住城市
    @Subscribe
    public void selectSecrecy(HnSelectSecrecyEvent event) {
        String city = event.getCity();

        // Replaces the whole address text with the city alone.
        mApplyAddressTv.setText(city);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops the destroyed activity from receiving further events.
        EventBus.getDefault().unregister(this);
    }
}
