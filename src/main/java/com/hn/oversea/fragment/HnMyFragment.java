/*
 * Shows the signed-in user's profile header and menu, or a logged-out header, and routes each menu
 * tap to a screen or dialog. requestNet fetches /app/1/getProfile; success stores the profile and
 * fills the header through initLoginData, while error 7 clears loginOrno and shows the logged-out
 * header. The fetch runs from initData, every onResume, a pull-to-refresh and a
 * NotificationRefreshMy event with isRefresh true. onClick reads loginOrno, mHnUserInfoInfo and
 * levelorno, which the fetch keeps current, to choose between the visitor login dialog and the
 * target screen.
 */
package com.hn.oversea.fragment;

import com.hn.oversea.global.HnUrl;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.hn.library.http.HnResponseHandler;
import com.hn.library.utils.HnUiUtils;
import com.hn.library.utils.PrefUtils;
import com.hn.oversea.R;
import com.hn.oversea.activity.HnCommonWebActivity;
import com.hn.oversea.activity.HnPersonInfoActivity;
import com.hn.oversea.activity.my.HnFansContributionActivity;
import com.hn.oversea.activity.my.HnMyDirectMessagesActivity;
import com.hn.oversea.activity.my.HnMyDynamicActivity;
import com.hn.oversea.activity.my.HnMyFansActivity;
import com.hn.oversea.activity.my.HnMyFocusOnActivity;
import com.hn.oversea.activity.my.HnMyReleaseActivity;
import com.hn.oversea.activity.my.HnSettingActivity;
import com.hn.oversea.activity.my.HnWalletActivity;
import com.hn.oversea.activity.regist.HnLoginActivity;
import com.hn.oversea.application.BaseApplication;
import com.hn.oversea.base.BaseFragment;
import com.hn.oversea.bean.model.HnUserInfo;
import com.hn.oversea.bean.model.HnUserInfoModel;
import com.hn.oversea.common.UserUtils;
import com.hn.oversea.config.Constants;
import com.hn.oversea.dialog.HnInvitationCodeDialog;
import com.hn.oversea.dialog.HnStartLiveDialog;
import com.hn.oversea.dialog.HnVisitorLoginDialog;
import com.hn.oversea.enentbus.NotificationRefreshMy;
import com.hn.oversea.http.HnHttpUtils;
import com.hn.oversea.utils.ActivityUtil;
import com.hn.oversea.widget.FrescoImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HnMyFragment extends BaseFragment {

    @Bind(R.id.iv_nologinheadView)
    FrescoImageView ivNologinheadView;
    @Bind(R.id.tv_nologinDesc)
    TextView tvNologinDesc;
    @Bind(R.id.btn_justLogin)
    Button btnJustLogin;
    @Bind(R.id.rl_noLogin)
    RelativeLayout rlNoLogin;
    @Bind(R.id.iv_loginheadView)
    FrescoImageView ivLoginheadView;
    @Bind(R.id.tv_name)
    TextView tvName;// 名字+性别
    @Bind(R.id.tv_praise)
    TextView tvPraise; //点赞
    @Bind(R.id.tv_IDs)
    TextView tvIDs; //ID
    @Bind(R.id.tv_myDesc)
    TextView tvMyDesc; //介绍
    @Bind(R.id.tv_focusOnCount)
    TextView tvFocusOnCount; // 关注数量
    @Bind(R.id.tv_myFansCount)
    TextView tvMyFansCount;  // 粉丝数量
    @Bind(R.id.ll_loginHead)
    LinearLayout llLoginHead;
    @Bind(R.id.tv_fansList)
    TextView tvFansList;
    @Bind(R.id.tv_myelease)
    TextView tvMyelease;
    @Bind(R.id.tv_mydynamicynamic)
    TextView tvMydynamicynamic;
    @Bind(R.id.tv_myDirectMessages)
    TextView tv_myDirectMessages;
    @Bind(R.id.tv_popularity)
    TextView tvPopularity;
    @Bind(R.id.my_wallets)
    TextView my_wallets;
    @Bind(R.id.tv_myfriend)
    TextView tvMyfriend;
    @Bind(R.id.tv_my_invitation_code)
    TextView tvMyInvitationCode;
    @Bind(R.id.tv_my_settings)
    TextView tvMySettings;
    @Bind(R.id.iv_edite)
    ImageView ivEdite;
    @Bind(R.id.ll_focusOn)
    LinearLayout llFocusOn;
    @Bind(R.id.ll_fans)
    LinearLayout llFans;
    @Bind(R.id.swipeLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.view)
    View mView;

    @Bind(R.id.view_div)
    View mViewDiv;

    /**
     * Recreated on each logged-in tap of tv_fansList or tv_myelease with that entry's message,
     * then shown under the tag start_live.
     */
    HnStartLiveDialog mStartLiveDialog;
    /**
     * Path appended to HnUrl.SERVER for the level or popularity page: /level until a profile
     * arrives, then /level for is_anchor 0 and /popularity for any other value.
     */
    private String levelorno = "/level";
    private HnUserInfo mHnUserInfoInfo;//我界面的用户信息对象

    /**
     * Starts true, so before the first profile reply every menu entry behaves as logged in; only a
     * success with a non-null profile sets it true and only error code 7 sets it false.
     */
    private boolean loginOrno = true;//  判断用户是否登录
    /**
     * Reset to null at the start of every onClick and in onPause, and built anew for every tap
     * except btn_justLogin, so no instance outlives one tap.
     */
    private HnVisitorLoginDialog mVisitorLonginDialog;
    /**
     * Created on the first logged-in tap of the invitation entry and reused for later taps.
     */
    private HnInvitationCodeDialog mInvitationDialog;

    /**
     * Attaches an empty Bundle, so getArguments() is non-null but holds no keys.
     */
    public static HnMyFragment newInstance() {
        Bundle args = new Bundle();
        HnMyFragment fragment = new HnMyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_my;
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroyView, so RefreshMyData gets events only
        // while the view exists; EventBus rejects a second register without the unregister in
        // between.
        EventBus.getDefault().register(this);

        swipeRefreshLayout.setColorSchemeResources(R.color.color_f060a1);//设置进度圈显示颜色
        swipeRefreshLayout.setProgressBackgroundColor(R.color.color_ffffff);//设置进度圈背景颜色
        //设置下拉刷新距离屏幕顶部底部的距离 true 设置进度条正常位置应该到达的位置,即顶部
        swipeRefreshLayout.setProgressViewEndTarget(true, 100);
        // 给SwipeRefreshLayout设置下拉监听器
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            // A pull re-runs the same profile fetch used by initData and onResume, so the header
            // and loginOrno refresh together.
            public void onRefresh() {
                requestNet();
            }
        });

        // Read once when the view is built: "user" in any case hides the contribution list, the
        // release entry, mView and mViewDiv, "anchor" shows them, and an empty or other value
        // keeps the layout's own visibility.
        String userType = UserUtils.getUserType();
        if (!TextUtils.isEmpty(userType)) {
            if ("user".equalsIgnoreCase(userType)) {
                tvFansList.setVisibility(View.GONE);
                tvMyelease.setVisibility(View.GONE);
                mView.setVisibility(View.GONE);
                mViewDiv.setVisibility(View.GONE);
            } else if ("anchor".equalsIgnoreCase(userType)) {
                tvFansList.setVisibility(View.VISIBLE);
                tvMyelease.setVisibility(View.VISIBLE);
                mView.setVisibility(View.VISIBLE);
                mViewDiv.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void initData() {
        requestNet();

    }

    @Override
    public void onResume() {
        super.onResume();
        requestNet();

    }

    @Override
    protected void initEvent() {

    }

    /**
     * A non-null profile shows llLoginHead and fills it, null shows rlNoLogin; the visibility swap
     * is skipped when either container is null.
     */
    private void initLoginData(HnUserInfo mHnUserInfoInfo) {
        if (mHnUserInfoInfo != null) {
            if (llLoginHead != null && rlNoLogin != null) {
                llLoginHead.setVisibility(View.VISIBLE);
                rlNoLogin.setVisibility(View.GONE);
            }
            tvFocusOnCount.setText(mHnUserInfoInfo.getFollowings()); // 关注
            tvMyFansCount.setText(mHnUserInfoInfo.getFollowers());  // 粉丝
            tvName.setText(mHnUserInfoInfo.getNick()); // 昵称
            // Only the exact value "男" picks R.mipmap.man; any other sex value gets
            // R.mipmap.women, placed to the right of the name.
            if (mHnUserInfoInfo.getSex().equals("男")) {
                Drawable drawable = getResources().getDrawable(R.mipmap.man);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable
                        .getMinimumHeight());
                tvName.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            } else {
                Drawable drawable = getResources().getDrawable(R.mipmap.women);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable
                        .getMinimumHeight());
                tvName.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            }
            // e.g. id 1024 shows as "ID:1024".
            tvIDs.setText("ID:" + mHnUserInfoInfo.getId()); // ID
            tvMyDesc.setText(mHnUserInfoInfo.getIntro()); // 描述
            // A null avatar keeps whatever image was shown before; otherwise the stored path is
            // appended to HnUrl.FILE_SERVER with no separator added.
            if (mHnUserInfoInfo.getAvatar() != null) {
                ivLoginheadView.setImageURI(HnUrl.FILE_SERVER + mHnUserInfoInfo
                        .getAvatar()); // 头像
            }
            tvPraise.setText(mHnUserInfoInfo.getViplvl()); // 等级
            // is_anchor 0 labels the entry as level and sets levelorno to /level; any other value
            // uses the popularity label and /popularity, which the tv_popularity tap later reads.
            if (mHnUserInfoInfo.getIs_anchor() == 0) {  //如果不是主播
                tvPopularity.setText(HnUiUtils.getString(R.string.my_level));
                levelorno = "/level";
            } else {
                tvPopularity.setText(HnUiUtils.getString(R.string.my_popularity));
                levelorno = "/popularity";
            }

        } else {
            if (llLoginHead != null && rlNoLogin != null) {
                llLoginHead.setVisibility(View.GONE);
                rlNoLogin.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Runs asynchronously; results reach the UI only through the two callbacks below, which write
     * mHnUserInfoInfo and loginOrno, the fields onClick relies on.
     */
    private void requestNet() {

        // The request is tagged with TAG, and both callbacks end the pull-to-refresh spinner.
        HnHttpUtils.request(mActivity, "/app/1/getProfile", null, TAG, new
                HnResponseHandler<HnUserInfoModel>(HnUserInfoModel.class) {

                    @Override
                    public void hnSuccess(String response) {
                        // mHnUserInfoInfo is overwritten even with null, but the header, loginOrno
                        // and the copy stored on BaseApplication change only for a non-null
                        // profile.
                        mHnUserInfoInfo = model.getD();
                        if (mHnUserInfoInfo != null) {
                            initLoginData(mHnUserInfoInfo);
                            loginOrno = true;
                            BaseApplication.getmApplication().setHnUserInfo(mHnUserInfoInfo);
                        }
                        swipeRefreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void hnErr(int errCode, String msg) {
                        // Only code 7 switches to the logged-out state. Any other code leaves
                        // loginOrno and the header as they were. Every code stops the spinner.
                        if (errCode == 7) { // 7: 未登录
                            loginOrno = false;
                            initLoginData(null); //如果未登录则传null
                        }
                        swipeRefreshLayout.setRefreshing(false);
                    }
                });

    }

    @Subscribe
    public void RefreshMyData(NotificationRefreshMy mRefreshMy) {
        if (mRefreshMy.isRefresh()) {
            requestNet();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, no further events reach the fragment once its views are gone, and a later
        // initView can register again.
        EventBus.getDefault().unregister(this);
    }


    @OnClick({R.id.btn_justLogin, R.id.tv_fansList, R.id.tv_myelease, R.id.tv_mydynamicynamic, R.id.tv_myDirectMessages, R.id
            .tv_popularity, R.id.my_wallets, R.id.tv_myfriend, R.id.tv_my_invitation_code, R.id.tv_my_settings, R.id.iv_edite, R.id
            .iv_loginheadView, R.id.ll_focusOn, R.id.ll_fans})
    public void onClick(View view) {
        // Every tap starts with a fresh visitor dialog: each id except btn_justLogin gets a new
        // HnVisitorLoginDialog, shown under the tag login whenever loginOrno is false.
        mVisitorLonginDialog = null;
        if (view.getId() != R.id.btn_justLogin) {
            if (mVisitorLonginDialog == null) {
                mVisitorLonginDialog = new HnVisitorLoginDialog();
            }
        }

        switch (view.getId()) {
            case R.id.tv_fansList://谁给我贡献
                if (!loginOrno) {
                    mVisitorLonginDialog.show(mActivity.getFragmentManager(), "login");
                } else if (mHnUserInfoInfo != null && mHnUserInfoInfo.getIs_anchor() != 1) {
                    mStartLiveDialog = null;
                    if(mStartLiveDialog == null){
                        mStartLiveDialog = HnStartLiveDialog.newInstance(HnUiUtils.getString(R.string.dialog_no_fans_live));
                    }
                    mStartLiveDialog.show(mActivity.getFragmentManager(), "start_live");
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("flag", "out");
                    ActivityUtil.switchTo(mActivity, HnFansContributionActivity.class,
                            bundle);
                }
                break;
            case R.id.tv_myelease: //我的入驻
                if (!loginOrno) {
                    mVisitorLonginDialog.show(mActivity.getFragmentManager(), "login");
                } else if (mHnUserInfoInfo != null && mHnUserInfoInfo.getIs_anchor() != 1) {
                    mStartLiveDialog = null;
                    if(mStartLiveDialog == null){
                        mStartLiveDialog = HnStartLiveDialog.newInstance(HnUiUtils.getString(R.string.dialog_start_live));
                    }
                    mStartLiveDialog.show(mActivity.getFragmentManager(), "start_live");
                } else {
                    ActivityUtil.switchTo(mActivity, HnMyReleaseActivity.class);
                }
                break;
            case R.id.tv_mydynamicynamic: //我的动态
                if (!loginOrno) {
                    mVisitorLonginDialog.show(mActivity.getFragmentManager(), "login");
                } else {
                    ActivityUtil.switchTo(mActivity, HnMyDynamicActivity.class);
                }
                break;
            case R.id.tv_myDirectMessages://私信会话
                if (!loginOrno) {
                    mVisitorLonginDialog.show(mActivity.getFragmentManager(), "login");
                } else {
                    ActivityUtil.switchTo(mActivity, HnMyDirectMessagesActivity.class);
                }
                break;
            case R.id.tv_popularity: //等级/人气

                if (!loginOrno) {
                    mVisitorLonginDialog.show(mActivity.getFragmentManager(), "login");
                } else {
                    //主播进popularity, 非主播进level
                    String webName;

                    // The title follows the same levelorno that initLoginData set, so it matches
                    // the entry's label.
                    if ("/level".equals(levelorno)) {
                        webName = HnUiUtils.getString(R.string.my_level);
                    } else {
                        webName = HnUiUtils.getString(R.string.my_popularity);
                    }
                    // Example: an anchor with user id 42 and saved language zh-CN gives
                    // SERVER.trim() + "/popularity?uid=42&is_chinese=1"; any other saved language,
                    // including none, sends is_chinese=0.
                    String webUrl = HnUrl.SERVER.trim() + levelorno + "?uid=" +
                            UserUtils.getUserId();

                    //当前语言切换,切换当前h5界面语言--get请求 is_chinese=1
                    Bundle bundle = new Bundle();
                    bundle.putString(Constants.Intent.WEB_TITLE, webName);
                    String currLang = PrefUtils.getString(Constants.SP.SET_LANGUAGE, "");
                    int is_chinese_Flag = 0;
                    if ("zh-CN".equals(currLang)) {
                        is_chinese_Flag = 1;
                    } else if ("es".equals(currLang)) {
                        is_chinese_Flag = 0;
                    }

                    bundle.putString(Constants.Intent.WEB_URL, webUrl + "&is_chinese=" +
                            is_chinese_Flag);
                    ActivityUtil.switchTo(mActivity, HnCommonWebActivity.class, bundle);
                }
                break;
            case R.id.my_wallets:  //钱包
                if (!loginOrno) {
                    mVisitorLonginDialog.show(mActivity.getFragmentManager(), "login");
                } else if (mHnUserInfoInfo != null) {
                    Bundle bundle = new Bundle();
                    // The wallet opens only once a profile has loaded; with loginOrno true and no
                    // profile the tap does nothing.
                    bundle.putSerializable("userInfo", mHnUserInfoInfo);
                    ActivityUtil.switchTo(mActivity, HnWalletActivity.class, bundle);
                }
                break;
            case R.id.tv_myfriend: //我的好友

                if (!loginOrno) {
                    mVisitorLonginDialog.show(mActivity.getFragmentManager(), "login");
                }
                break;
            case R.id.tv_my_invitation_code: //邀请码
                if (!loginOrno) {
                    mVisitorLonginDialog.show(mActivity.getFragmentManager(), "login");
                } else {
                    if (mInvitationDialog == null) {
                        mInvitationDialog = new HnInvitationCodeDialog();
                    }
                    mInvitationDialog.show(mActivity.getFragmentManager(), "invitation");
                }
                break;
            case R.id.tv_my_settings: //设置
                if (!loginOrno) {
                    mVisitorLonginDialog.show(mActivity.getFragmentManager(), "login");
                } else {
                    Bundle bundle = new Bundle();
                    // Unlike the wallet entry, settings opens even when no profile has loaded,
                    // passing whatever mHnUserInfoInfo holds.
                    bundle.putSerializable("mHnUserInfoInfo", mHnUserInfoInfo);
                    ActivityUtil.switchTo(mActivity, HnSettingActivity.class, bundle);
                }
                break;
            case R.id.iv_edite://编辑
                if (!loginOrno) {
                    mVisitorLonginDialog.show(mActivity.getFragmentManager(), "login");
                } else {
                    ActivityUtil.switchTo(mActivity, HnPersonInfoActivity.class);
                }

                break;
            case R.id.iv_loginheadView://头像
                if (!loginOrno) {
                    mVisitorLonginDialog.show(mActivity.getFragmentManager(), "login");
                } else {
                    // The avatar and the edit icon both open HnPersonInfoActivity.
                    ActivityUtil.switchTo(mActivity, HnPersonInfoActivity.class);
                }

                break;
            case R.id.ll_focusOn: //关注
                if (!loginOrno) {
                    mVisitorLonginDialog.show(mActivity.getFragmentManager(), "login");
                } else {
                    ActivityUtil.switchTo(mActivity, HnMyFocusOnActivity.class);
                }

                break;
            case R.id.ll_fans:  //粉丝

                if (!loginOrno) {
                    mVisitorLonginDialog.show(mActivity.getFragmentManager(), "login");
                } else {
                    ActivityUtil.switchTo(mActivity, HnMyFansActivity.class);
                }
                break;
            // The only entry that skips the loginOrno check.
            case R.id.btn_justLogin:
                ActivityUtil.switchTo(mActivity, HnLoginActivity.class);
                //跳转登录注册界面
                break;
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Dropped on pause; onClick builds a new one on the next tap regardless.
        mVisitorLonginDialog = null;
    }
}
