/*
 * Shows the live-stream types returned by the server in a list and lets the user tap one. For a
 * tapped non-topic type it opens a price dialog, and a dialog for the private price opens from a
 * separate row. Prices come back as EventBus events handled by typeNum and typePrivateNum. The
 * confirm button checks the stored selection and price, then posts a TypeSettingEvent and closes.
 * The activity registers with EventBus in onCreateNew and unregisters in onDestroy, so those
 * handlers only run in between.
 */
package com.hn.oversea.live;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.hn.library.http.HnResponseHandler;
import com.hn.library.http.RequestParam;
import com.hn.oversea.utils.HnToast;
import com.hn.library.utils.HnUiUtils;
import com.hn.oversea.R;
import com.hn.oversea.adapter.LiveTypeAdapter;
import com.hn.oversea.base.BaseActivity;
import com.hn.oversea.bean.model.LiveTypeModel;
import com.hn.oversea.enentbus.PrivateLdianEvent;
import com.hn.oversea.enentbus.TypeLdianEvent;
import com.hn.oversea.enentbus.TypeSettingEvent;
import com.hn.oversea.http.HnHttpUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HnLiveTypeSettingActivity extends BaseActivity implements AdapterView.OnItemClickListener {


    @Bind(R.id.login_back_img)
    ImageView mLoginBackImg;
    @Bind(R.id.login_back_tv)
    TextView mLoginBackTv;
    @Bind(R.id.login_title_tv)
    TextView mLoginTitleTv;
    @Bind(R.id.logint_goregiter_tv)
    TextView mLogintGoregiterTv;
    @Bind(R.id.login_top_rela)
    RelativeLayout mLoginTopRela;
    @Bind(R.id.lv_type)
    ListView mLvType;
    @Bind(R.id.textView4)
    TextView mTextView4;
    @Bind(R.id.et_private_con)
    LinearLayout mEtPrivateCon;
    @Bind(R.id.ll_bottom_con)
    LinearLayout mLlBottomCon;
    @Bind(R.id.tv_ledian)
    TextView mTvLePoint;
    @Bind(R.id.tv_pri_price)
    TextView mEtPrivatePrice;
    private LiveTypeAdapter mAdapter;
    /**
     * Last row tapped, stored even when that type is not open. It stays null until a tap, and
     * confirm then falls back to "topic".
     */
    private LiveTypeModel.LiveType mLiveType;
    private String mLedianPrice;
    /**
     * Unlike mLedianPrice this is not cleared on row taps, so whatever private price was last
     * chosen goes out with any confirmed type.
     */
    private String mPrivatePrice;
    private FragmentManager mTypeFragmentManager;
    private LiveTypeSettingDialog mTypeDialog;
    private List<LiveTypeModel.LiveType> mLiveTypeList;
    /**
     * Private price bounds, refreshed from the list each time the private row is clicked. They
     * stay 0 if the list holds no "private" entry.
     */
    private int mPrivateMin;
    private int mPrivateMax;
    private PrivateTypeSettingDialog mPrivateTypeSettingDialog;
    /**
     * Starts true and is overwritten only when the loaded list contains a "topic" entry, so a
     * missing entry leaves it true.
     */
    private boolean topicOpen = true;

    @Override
    public int getContentViewId() {
        return R.layout.activity_type_setting;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        mLoginTitleTv.setText(R.string.type_setting);
        mLogintGoregiterTv.setText(R.string.edit_nick_ok);
    }

    @Override
    public void getInitData() {
        requestType();
        mLvType.setOnItemClickListener(this);
    }

    /**
     * 获取直播类型
     */
    private void requestType() {
        RequestParam param = RequestParam.builder(this);
        // On success the parsed list in model.d drives both the default private price text and the
        // adapter.
        HnHttpUtils.request(this, "/app/1/getLiveClass", param, TAG, new HnResponseHandler<LiveTypeModel>(this, LiveTypeModel.class) {
            @Override
            public void hnErr(int errCode, String msg) {
                HnToast.showToastShort(msg);
            }

            @Override
            public void hnSuccess(String response) {
                // The bottom container is revealed on any successful response, even when the list
                // turns out empty.
                if (mLlBottomCon != null && mLlBottomCon.getVisibility() == View.GONE) {
                    mLlBottomCon.setVisibility(View.VISIBLE);
                }
                mLiveTypeList = model.d;
                if (mLiveTypeList != null && mLiveTypeList.size() > 0) {
                    // One pass picks up the private default price and the topic flag. If several
                    // entries share a type, the last one wins.
                    for (int i = 0; i < mLiveTypeList.size(); i++) {
                        LiveTypeModel.LiveType liveType = mLiveTypeList.get(i);
                        if ("private".equalsIgnoreCase(liveType.type)) {
                            LiveTypeModel.LiveType.PriceBean price = liveType.price;
                            if (mEtPrivatePrice != null) {
                                // The minimum is concatenated with a suffix string, e.g. min 10
                                // shows "10" followed by that text.
                                mEtPrivatePrice.setText(price.min + HnUiUtils.getString(R.string.ledian_per_min_number));
                            }
                        }
                        if ("topic".equalsIgnoreCase(liveType.type)) {
                            if (liveType.is_open) {
                                topicOpen = true;
                            } else {
                                topicOpen = false;
                            }
                        }
                    }
                    // The adapter is built only on the first successful load, so it keeps the list
                    // and topicOpen value it was created with.
                    if (mAdapter == null) {
                        mAdapter = new LiveTypeAdapter(R.layout.item_live_type, mLiveTypeList, topicOpen, HnLiveTypeSettingActivity.this);
                    }
                    if (mLvType != null) {
                        mLvType.setAdapter(mAdapter);
                    }
                }
            }
        });
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position indexes mLiveTypeList directly, because the adapter was built from that same
        // list.
        mLiveType = mLiveTypeList.get(position);
        mLedianPrice = null;
        LiveTypeModel.LiveType.PriceBean price = mLiveType.price;
        final int max = price.max;
        final int min = price.min;
        // A closed type only shows a toast, yet it remains in mLiveType. Confirm then rejects it:
        // a closed topic is refused, and any other type is refused because no price was set.
        if (!mLiveType.is_open) {
            HnToast.showToastShort(R.string.no_permission);
        } else {
            // topicOpen is never changed here, so every tap on an open type clears the adapter's
            // topic and lock display again.
            if (topicOpen && mAdapter != null) {
                mAdapter.setTopic(false);
                mAdapter.setShowLock(false);
            }
            if ("topic".equals(mLiveType.type)) {
                if (mLiveType.is_open && mAdapter != null) {//有这个体验直播功能的情况
                    mAdapter.setOpen(position);
                    mAdapter.notifyDataSetChanged();
                }
            } else {//其他直播
                if (position >= 0 && mAdapter != null) {
                    mAdapter.setOpen(position);
                    mAdapter.notifyDataSetChanged();
                }
                // 当打开时才提示设置价格
                mTypeDialog = LiveTypeSettingDialog.newInstance(min, max);
                mTypeFragmentManager = getSupportFragmentManager();
                mTypeDialog.show(mTypeFragmentManager, "type");
            }
        }
    }

    @Subscribe
    public void typeNum(TypeLdianEvent event) {
        // Each event overwrites the price. It is cleared when a type is tapped, so only the price
        // set for the current type is kept.
        mLedianPrice = event.getPrice();
    }

    @Subscribe
    public void typePrivateNum(PrivateLdianEvent event) {
        // Every event overwrites the stored value, even an empty one, but the price view and its
        // label are updated only for non-empty text.
        mPrivatePrice = event.getPrice();
        if (!TextUtils.isEmpty(mPrivatePrice)) {
            if (mTvLePoint.getVisibility() == View.GONE) {
                mTvLePoint.setVisibility(View.VISIBLE);
            }
            mEtPrivatePrice.setText(mPrivatePrice);
        }
    }

    @OnClick({R.id.logint_goregiter_tv, R.id.login_back_img, R.id.et_private_con})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.logint_goregiter_tv:
                // Example: tapping an open non-topic type without choosing a price gives the
                // choose_type toast. The same type with a price from typeNum is posted. An open
                // topic is posted with no price at all.
                if (mLiveType != null) {
                    // An empty type string falls through silently: no toast and no finish.
                    if (!TextUtils.isEmpty(mLiveType.type)) {
                        if (!"topic".equals(mLiveType.type)) {
                            if (TextUtils.isEmpty(mLedianPrice)) {
                                HnToast.showToastShort(R.string.choose_type);
                                return;
                            }
                        } else if (!mLiveType.is_open) {
                            HnToast.showToastShort(R.string.choose_type);
                            return;
                        }
                        HnToast.showToastShort(R.string.setting_suc);
                        // The ledian price may be null for topic, and the private price is null if
                        // no private price event arrived.
                        EventBus.getDefault().post(new TypeSettingEvent(mLiveType.type, mLedianPrice, mPrivatePrice));
                        finish();
                    }

                } else {
                    // With no row tapped, topic is confirmed whenever topicOpen is true, including
                    // before the list has loaded.
                    if (topicOpen) {
                        HnToast.showToastShort(R.string.setting_suc);
                        EventBus.getDefault().post(new TypeSettingEvent("topic", mLedianPrice, mPrivatePrice));
                        finish();
                    } else {
                        HnToast.showToastShort(R.string.choose_type);
                    }
                }
                break;
            case R.id.login_back_img:
                finish();
                break;
            case R.id.et_private_con:
                // The scan stops early when the list has not loaded, and the dialog then gets the
                // previous bounds, 0 and 0 at first.
                for (int i = 0; mLiveTypeList != null && i < mLiveTypeList.size(); i++) {
                    LiveTypeModel.LiveType liveType = mLiveTypeList.get(i);
                    if (liveType.type.equals("private")) {
                        LiveTypeModel.LiveType.PriceBean priceBean = liveType.price;
                        mPrivateMin = priceBean.min;
                        mPrivateMax = priceBean.max;
                    }
                }
                // The chosen private price comes back through typePrivateNum, which also updates
                // the row's text.
                mPrivateTypeSettingDialog = PrivateTypeSettingDialog.newInstance(mPrivateMin, mPrivateMax, "out");
                mTypeFragmentManager = getSupportFragmentManager();
                mPrivateTypeSettingDialog.show(mTypeFragmentManager, "private");
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops the dialogs' price events from reaching this destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
