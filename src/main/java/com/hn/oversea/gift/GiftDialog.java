/*
 * Shows a bottom dialog for picking and sending gifts: it loads the user's coin balance and the
 * gift categories, shows one tab per category, and holds the gift chosen through an EventBus
 * selection event. Sending goes through a three-second countdown: every tap on the countdown adds
 * one to count and restarts the timer. When the timer finishes, or when the dialog closes while
 * one is pending, a single request sends the gift with the total count. The class keeps
 * currentGift, count, mTimeCount and mUserCoin as shared state. onCreate reads the arguments and
 * registers for events; onCreateView binds the views, keeps the dialog and starts both requests;
 * onStart then places the window.
 */
package com.hn.oversea.gift;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hn.library.http.HnResponseHandler;
import com.hn.library.http.RequestParam;
import com.hn.library.utils.HnDimenUtil;
import com.hn.library.utils.HnLogUtils;
import com.hn.library.utils.HnUiUtils;
import com.hn.library.utils.HnUtil;
import com.hn.oversea.R;
import com.hn.oversea.activity.HnMainActivity;
import com.hn.oversea.activity.my.HnWalletActivity;
import com.hn.oversea.base.BaseActivity;
import com.hn.oversea.base.BaseDialogFragment;
import com.hn.oversea.bean.model.HnUserInfo;
import com.hn.oversea.bean.model.HnUserInfoModel;
import com.hn.oversea.bean.model.SendGiftModel;
import com.hn.oversea.enentbus.GiftClickEvent;
import com.hn.oversea.http.HnHttpUtils;
import com.hn.oversea.utils.ActivityUtil;
import com.hn.oversea.utils.HnToast;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class GiftDialog extends BaseDialogFragment {

    /**
     * Used as the log tag and also passed as the request tag to HnHttpUtils.request.
     */
    private static final String TAG = "GiftDialog";

    @Bind(R.id.gift_pan_top_bar)
    TabLayout mTabLayout;

    @Bind(R.id.vp_gift)
    ViewPager mVpGift;

    @Bind(R.id.tv_Recharge_num)
    TextView mTvRechargeNum;

    @Bind(R.id.bt_send)
    TextView mBtSend;

    @Bind(R.id.iv_count_down)
    ImageView mIvCountDown;

    @Bind(R.id.tv_count_down)
    TextView mTvCountDown;

    @Bind(R.id.fl_count_down)
    FrameLayout mFlCountDown;

    @Bind(R.id.ll_gift_lay)
    RelativeLayout mLlGiftLay;

    /**
     * One tab title per category, in the same index order as mGiftTypes.
     */
    private String[] titles;

    private ArrayList<GiftType> mGiftTypes;

    /**
     * The "uid" argument; it is sent as rid when loading gifts and as both rid and uid when
     * sending.
     */
    private String mUid;
    private String mOwnerid;
    private BaseActivity mActivity;
    private GiftStatePagerAdapter mAdapter;

    private Dialog mDialog;
    private int mScreenWidth;
    private View mView;
    /**
     * Balance as a decimal string, set by the profile reply and by each send reply; while it is
     * empty, onSend does nothing once a gift is chosen.
     */
    private String mUserCoin;
    private Gift currentGift;
    /**
     * Non-null only while a send is pending; onFinish and onDismiss clear it before calling
     * sendGift.
     */
    private TimeCount mTimeCount;
    /**
     * Number of gifts in the pending send: 1 on the first tap, plus one for each countdown tap,
     * and back to 1 after each send.
     */
    private int count = 1;
    private boolean clickable = true;

    private String mOwnerId;

    private String mRid;

    /**
     * 创建GiftDialog的统一方法
     *
     * @param uid 接收人id
     */
    public static GiftDialog newInstance(String uid, String ownerid) {

        // The ids travel in the arguments bundle, so onCreate can read them back, also after the
        // system recreates the fragment.
        GiftDialog dialog = new GiftDialog();
        Bundle bundle = new Bundle();
        bundle.putString("uid", uid);
        bundle.putString("ownerid", ownerid);
        dialog.setArguments(bundle);

        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed to receive GiftItemSelectedEvent; paired with the unregister call in
        // onDestroyView.
        EventBus.getDefault().register(this);
        mUid = getArguments().getString("uid");
        mOwnerid = getArguments().getString("ownerid");
        // The host must be a BaseActivity, or this cast throws ClassCastException.
        mActivity = (BaseActivity) getActivity();
        mScreenWidth = mActivity.getWindowManager().getDefaultDisplay().getWidth();
        HnUtil.log(TAG, "oncreate");
        // DialogFragment applies the style only if it is set before the dialog is created, so it
        // belongs in onCreate.
        setStyle(STYLE_NO_TITLE, R.style.BottomDialog);

    }

    @Override
    public void onStart() {
        HnUtil.log(TAG, "onstart");
        // mDialog was assigned in onCreateView, which runs first; gravity and full screen width
        // are set before super.onStart() shows the dialog, so it opens as a sheet along the
        // bottom.
        mDialog.getWindow().setGravity(Gravity.BOTTOM);
        mDialog.getWindow().getAttributes().width = mScreenWidth;
        super.onStart();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = View.inflate(mActivity, R.layout.dialog_gift, null);
        ButterKnife.bind(this, mView);
        // DialogFragment has already created its dialog by the time onCreateView runs, so
        // getDialog() returns it here.
        mDialog = getDialog();
        mDialog.setCanceledOnTouchOutside(true);
        // The two requests run in parallel, and their replies may arrive after the views are
        // unbound, so each handler checks views for null.
        requestUserInfo();
        HnUtil.log(TAG, "走到oncreateview");
        openGiftPan();
        return mView;
    }


    private void requestUserInfo() {

        String url = "/app/1/getProfile";
        HnHttpUtils.request(HnUiUtils.getContext(), url, null, TAG, new HnResponseHandler<HnUserInfoModel>(mActivity, HnUserInfoModel.class) {
            @Override
            public void hnSuccess(String json) {
                HnUserInfo hnUserInfoInfo = model.getD();
                if (hnUserInfoInfo != null) {
                    // A balance of "120" is shown as "120>".
                    mUserCoin = hnUserInfoInfo.getCoin();
                }
                if (!TextUtils.isEmpty(mUserCoin) && mTvRechargeNum != null) {
                    mTvRechargeNum.setText(mUserCoin + ">");
                }
            }

            @Override
            public void hnErr(int errCode, String errmsg) {

            }
        });
    }

    private boolean isGiftPanViewInit = false;
    private boolean isGiftPanDataInit = false;

    /**
     * Loads the gift categories only once: isGiftPanDataInit becomes true only after a non-empty
     * list arrives, so an error or an empty reply leaves it false and a later call tries again.
     */
    public void openGiftPan() {

        if (!isGiftPanViewInit) {
            isGiftPanViewInit = true;
        }

        if (!isGiftPanDataInit) {
            RequestParam requestParam = RequestParam.builder(mActivity);
            requestParam.put("rid", mUid);
            HnHttpUtils.request(mActivity, "/app/1/getGifts", requestParam, TAG, new HnResponseHandler<GiftListModel>(mActivity, GiftListModel.class) {
                @Override
                public void hnSuccess(String json) {
                    if (model.getD() != null) {
                        HnUtil.log(TAG, "礼物面板初始化请求结果：" + json);
                        mGiftTypes = model.getD();
                        if (mGiftTypes != null && mGiftTypes.size() > 0) {
                            // Categories [A, B] give titles ["A", "B"], so tab 0 and page 0 both
                            // show A.
                            titles = new String[mGiftTypes.size()];
                            for (int i = 0; i < mGiftTypes.size(); i++) {
                                GiftType ty = mGiftTypes.get(i);
                                String title = ty.getName();
                                titles[i] = title;
                            }
                            initTab();
                            isGiftPanDataInit = true;
                        }
                    }
                }

                @Override
                public void hnErr(int errCode, String errmsg) {

                }
            });
        }

    }

    public void initGiftPan() {
        // Sets the pager height to 210 dp converted to pixels; the cast requires the pager's
        // parent to be a RelativeLayout.
        RelativeLayout.LayoutParams pageContainerParam = (RelativeLayout.LayoutParams) mVpGift.getLayoutParams();
        pageContainerParam.height = HnDimenUtil.dip2px(mActivity, 210);
        mVpGift.setLayoutParams(pageContainerParam);
    }

    /**
     * 礼物fragment标题栏
     */
    private void initTab() {


        // Keeps the title array and the category list side by side so that the tab at index i
        // pages category i.
        mAdapter = new GiftStatePagerAdapter(getChildFragmentManager(), titles, mGiftTypes);

        //设置适配器
        if (mVpGift != null) {

            mVpGift.setAdapter(mAdapter);
            // Keeps every category page alive, so switching tabs does not recreate the fragments.
            mVpGift.setOffscreenPageLimit(titles.length);
            // The tabs are built from the adapter's page titles and stay in step with swipes.
            mTabLayout.setupWithViewPager(mVpGift);

        }

    }

    @OnClick(R.id.tv_Recharge_num)
    void toCharge() {
        //充值
        HnUserInfo mUserInfo = HnMainActivity.getUserInfo();
        // With no cached user info the tap does nothing; otherwise the wallet opens with the info
        // serialized into the bundle.
        if (mUserInfo != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("userInfo", mUserInfo);
            ActivityUtil.switchTo(mActivity, HnWalletActivity.class, bundle);
        }
    }

    /**
     * EventBus calls this for every posted GiftItemSelectedEvent, on the posting thread; a null
     * gift in the event clears the selection, and onSend then shows the "no gift selected" toast.
     */
    @Subscribe
    public void GiftSelected(GiftItemSelectedEvent event) {

        mBtSend.setBackgroundResource(R.drawable.gift_selected_shape);
        currentGift = event.getGiftItem();

        if (currentGift != null) {
            if (!currentGift.isBag()) {
                HnLogUtils.d(TAG, "选中礼物" + currentGift.getId() + "@" + currentGift.getName());
            } else {
                HnLogUtils.d(TAG, "选中包裹");

            }
        }

    }


    @OnClick(R.id.bt_send)
    void onSend() {
        //当没有选中礼物的时候
        if (currentGift == null) {
            HnToast.showToastShort(R.string.gift_no_selected);
            //当选中礼物时
        } else if (!TextUtils.isEmpty(mUserCoin) && !TextUtils.isEmpty(currentGift.getConsume())) {
            // Both strings must be whole numbers, or Long.parseLong throws NumberFormatException.
            long mUserCoinL = Long.parseLong(mUserCoin);
            long mCurrentGiftL = Long.parseLong(currentGift.getConsume());
            // With 50 coins and a price of 100 the top-up prompt appears; with 100 and 100 the
            // send goes ahead, because an equal balance is enough.
            if (mUserCoinL < mCurrentGiftL) {
                //余额不足，弹出充值提示
                dialog(R.string.topup, R.string.cancel, R.color.main_color, R.color.black_tran, R.string.ph_dialog_point, R.string.gift_blance_not_enough, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        HnUserInfo mUserInfo = HnMainActivity.getUserInfo();
                        if (mUserInfo != null) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("userInfo", mUserInfo);
                            ActivityUtil.switchTo(mActivity, HnWalletActivity.class, bundle);
                        }
                    }
                });
            } else {

                // Swaps the send button for the countdown frame only from the starting state, so
                // another call cannot switch them back.
                if (mBtSend.getVisibility() == View.VISIBLE && mFlCountDown.getVisibility() == View.GONE) {
                    mBtSend.setVisibility(View.GONE);
                    mFlCountDown.setVisibility(View.VISIBLE);
                }
                if (mTimeCount == null) {
                    // Three seconds with a tick every second; CountDownTimer.start() always begins
                    // the full window again.
                    mTimeCount = new TimeCount(3 * 1000, 1000);
                }
                mTimeCount.start();
                clickable = false;
                // Posts clickable = false to other subscribers while the countdown is running.
                EventBus.getDefault().post(new GiftClickEvent(clickable));

            }
        }
    }

    @OnClick(R.id.fl_count_down)
    void countDown() {
        // Send, then two taps inside the window, gives count 3, which is sent when the last three
        // seconds run out.
        count++;
        if (mTimeCount != null) {
            // Cancelling the old timer stops its onFinish from firing, which would send early and
            // then send a second time.
            mTimeCount.cancel();
            mTimeCount = null;
        }
        mTimeCount = new TimeCount(3 * 1000, 1000);
        mTimeCount.start();

    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        HnUtil.log(TAG, "礼物dialog消失");
        // A pending countdown means a chosen gift has not been sent yet, so closing the dialog
        // sends it at once with the current count.
        if (mTimeCount != null) {
            HnUtil.log(TAG, "走到ondismiss中的送礼物");
            mTimeCount = null;
            sendGift();
            count = 1;
            clickable = true;
        }
    }

    /**
     * Reads currentGift without a null check; the countdown that leads here starts only in onSend,
     * after currentGift was found non-null.
     */
    private void sendGift() {
        RequestParam requestParam = RequestParam.builder(mActivity);
        requestParam.put("rid", mUid);
        requestParam.put("uid", mUid);
        requestParam.put("gid", currentGift.getId());
        // The count is sent as text, for example 3 becomes "3".
        requestParam.put("num", "" + count);
        HnHttpUtils.request(mActivity, "/app/1/sendGift", requestParam, TAG, new HnResponseHandler<SendGiftModel>(mActivity, SendGiftModel.class) {
            @Override
            public void hnSuccess(String json) {
                HnUtil.log(TAG, "赠送成功");
                // Code 1 means success, and d carries the new balance; code 20000 means the
                // balance is too low and shows the same top-up prompt as onSend.
                if (model.getC() == 1) {
                    mUserCoin = model.getD();
                    if (!TextUtils.isEmpty(mUserCoin) && mTvRechargeNum != null) {
                        mTvRechargeNum.setText(mUserCoin + ">");
                    }
                } else if (model.getC() == 20000) {
                    //余额不足
                    dialog(R.string.topup, R.string.cancel, R.color.main_color, R.color.black_tran, R.string.ph_dialog_point, R.string.gift_blance_not_enough, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            HnUserInfo mUserInfo = HnMainActivity.getUserInfo();
                            if (mUserInfo != null) {
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("userInfo", mUserInfo);
                                ActivityUtil.switchTo(mActivity, HnWalletActivity.class, bundle);
                            }
                        }
                    });
                }

            }

            @Override
            public void hnErr(int errCode, String errmsg) {

                // Code 5 shows a generic failure toast, code 6 shows the server's message, and any
                // other code shows nothing.
                if (errCode == 5) {
                    HnToast.showToastShort(R.string.request_failure);
                }
                if (errCode == 6) {
                    HnToast.showToastShort(errmsg);
                }

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the view fields to null, which is why the callbacks and timer check them
        // first.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Drives the send countdown; it is an inner class, so it reads and writes the dialog's fields
     * directly.
     */
    class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {

            super(millisInFuture, countDownInterval);

        }

        @Override

        public void onTick(long millisUntilFinished) {
            if (mTvCountDown != null) {
                HnUtil.log(TAG, "timecount计时中：" + millisUntilFinished);
                // Integer division shows whole seconds left: 2400 ms gives "2".
                mTvCountDown.setText("" + millisUntilFinished / 1000);
                mTvCountDown.setEnabled(false);
            }
        }

        @Override
        public void onFinish() {
            // If the views are already unbound, the whole finish step is skipped, including the
            // send.
            if (mTvCountDown != null) {
                if (mBtSend.getVisibility() == View.GONE && mFlCountDown.getVisibility() == View.VISIBLE) {
                    mBtSend.setVisibility(View.VISIBLE);
                    mFlCountDown.setVisibility(View.GONE);
                }

                if (mTimeCount != null) {

                    // Cleared before sending, so a later onDismiss does not send the same gifts
                    // again.
                    mTimeCount = null;

                }
                //调用发送请求
                sendGift();
                count = 1;
                clickable = true;
                EventBus.getDefault().post(new GiftClickEvent(clickable));

            }

        }

    }


}
