/*
 * Shows another user's profile: a header with their info and counters, a list of their replays or
 * posts below it, and a bottom bar to follow, chat, report and block. initData reads the user id
 * from the intent, requests the user info and then selects the replay tab. Both tabs share one
 * ListView and page through the server with a counter for each tab, which only a non-empty
 * response advances. Follow and block state live in mFollowed, mInblacklist and the loaded
 * mInfoBean, and each network callback writes them back and redraws its bottom button. Block
 * changes also arrive as EventBus events, so the screen registers in initData and unregisters in
 * onDestroy.
 */
package com.hn.oversea.activity.home;

import com.hn.oversea.global.HnUrl;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.andview.refreshview.XRefreshView;
import com.hn.library.http.BaseResponseModel;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.http.RequestParam;
import com.hn.library.utils.HnLogUtils;
import com.hn.oversea.utils.HnToast;
import com.hn.library.utils.HnUiUtils;
import com.hn.library.utils.HnUtil;
import com.hn.oversea.R;
import com.hn.oversea.activity.my.HnFansContributionActivity;
import com.hn.oversea.activity.my.HnMyFansActivity;
import com.hn.oversea.activity.my.HnMyFocusOnActivity;
import com.hn.oversea.activity.regist.HnLoginActivity;
import com.hn.oversea.adapter.HnHomePageBackAdapter;
import com.hn.oversea.adapter.HnHomePageTrendsAdapter;
import com.hn.oversea.base.BaseFragmentActivity;
import com.hn.oversea.bean.HnDisHotBean;
import com.hn.oversea.bean.HnHomePageBean;
import com.hn.oversea.bean.HnUserInfoBean;
import com.hn.oversea.bean.RoomInfo;
import com.hn.oversea.bean.model.HnDisHotMolder;
import com.hn.oversea.bean.model.HnHomePageModer;
import com.hn.oversea.bean.model.HnUserInfoModer;
import com.hn.oversea.bean.model.RoomModel;
import com.hn.oversea.common.UserUtils;
import com.hn.oversea.config.Constants;
import com.hn.oversea.dialog.HnPullBlackDialog;
import com.hn.oversea.dialog.HnReporetDialog;
import com.hn.oversea.dialog.HnVisitorLoginDialog;
import com.hn.oversea.enentbus.HnSendBlackStateEvent;
import com.hn.oversea.http.HnHttpUtils;
import com.hn.oversea.play.HnAudienceActivity;
import com.hn.oversea.play.HnLiveTypeTipsActivity;
import com.hn.oversea.privateletter.PrivateChatActivity;
import com.hn.oversea.utils.ActivityUtil;
import com.hn.oversea.widget.FrescoImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HnHomePageActivity extends BaseFragmentActivity {
    /**
     * Used as the log tag and passed as the tag of every request this screen sends.
     */
    private String TAG = getClass().getSimpleName();
    @Bind(R.id.ph_bottom_focus_img)
    ImageView mPhBottomFocusImg;
    @Bind(R.id.ph_bottom_focus_tv)
    TextView mPhBottomFocusTv;
    @Bind(R.id.ph_bottom_focus_lr)
    LinearLayout mPhBottomFocusLr;
    @Bind(R.id.ph_bottom_private_lr)
    LinearLayout mPhBottomPrivateLr;
    @Bind(R.id.ph_bottom_reporet_lr)
    LinearLayout mPhBottomReporetLr;
    @Bind(R.id.ph_isblack_img)
    ImageView mPhIsblackImg;
    @Bind(R.id.ph_isblack_tv)
    TextView mPhIsblackTv;
    @Bind(R.id.ph_bottom_black_lr)
    LinearLayout mPhBottomBlackLr;
    @Bind(R.id.ph_bottom_share_lr)
    LinearLayout mPhBottomShareLr;
    @Bind(R.id.hp_bottom_lr)
    LinearLayout mHpBottomLr;
    @Bind(R.id.ph_Line4)
    View mPhLine4;
    @Bind(R.id.ph_back_recycler)
    ListView mPhBackRecycler;

    /**
     * Profile of the viewed user. It stays null until getUserInfo succeeds, and several click
     * handlers return early while it is null.
     */
    private HnUserInfoBean mInfoBean;
    private FrescoImageView mHeadImg;
    private ImageView mSexImg;
    private TextView mUserNameTv;
    private TextView mRankTv;
    private TextView mIdTv;
    private TextView mAddressTv;
    private TextView mFocusTv;
    private TextView mFansTv;
    private RelativeLayout mOnLinesLiveRv;
    private TextView mBackListTv;
    private TextView mTrendListTv;
    private View mPhLine2;
    private View mPhLine3;
    /**
     * Copied from the user info. A value of "0" hides the fan-room row in the header.
     */
    private String mLivename;
    private TextView mIntroTv;
    /**
     * These are the two values SELECT_TAB can hold, and the load-more switch compares against
     * these constants.
     */
    private final String SELECT_BACK = "SELECT_BACK";
    private final String SELECT_TREND = "SELECT_TREND";
    /**
     * Per instance of this screen. Whichever of clickBack or clickTrend ran last decides which
     * list load-more fetches.
     */
    private String SELECT_TAB;
    private RelativeLayout mFansContrRv;
    /**
     * Set to the anchor id from a successful enter-room response and used only in the log line.
     */
    private String mId;
    private LinearLayoutManager mLayoutManager;
    private HnHomePageBackAdapter mBackAdapter;
    private HnHomePageTrendsAdapter mTrendsAdapter;
    private String mUserId;
    private View mRoomLine;
    private LinearLayout mBuzzLv;
    private TextView mBuzzTv;
    private ImageView mFansRoomImg;
    private TextView mNoFansRoomTv;
    /**
     * Intent extra "flag". When it is non-empty, the live-now entry in the header stays invisible
     * whatever the live status is.
     */
    private String mFlag;
    /**
     * 关注
     */
    private boolean mFollowed;
    /**
     * 自己
     */
    private boolean mIsself;
    /**
     * Backing lists handed to the adapters. They are changed in place and then
     * notifyDataSetChanged is called, so they must not be reassigned.
     */
    private List<HnHomePageBean.ItemsBean> mBackItemsBeen = new ArrayList<>();
    private List<HnDisHotBean.ItemsBean> mTrendItemsBeen = new ArrayList<>();
    /**
     * The next page to request for each tab. It starts at 1, is reset by the tab click and goes up
     * by one after each non-empty page.
     */
    private int mBackPage = 1;
    private int mTrendPage = 1;
    /**
     * Sent only with the replay request; the posts request carries no page size.
     */
    private int mPageSize = 20;
    /**
     * Created on the first report tap with the viewed user's id, then reused.
     */
    private HnReporetDialog mReporetDialog;
    /**
     * true 拉黑
     */
    private boolean mInblacklist;
    /**
     * When true, a non-empty response replaces the list instead of appending to it. Load-more
     * clears it, and selecting a tab sets it.
     */
    private boolean isRefresh = false;
    @Bind(R.id.xrefreshView)
    XRefreshView xRefreshView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_home_page;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitleText(R.string.ph_bar_title);
        // This creates the header views and adapters that clickBack uses in initData, so it has to
        // run before initData.
        initRecyclerview();
    }

    @Override
    public void initData() {
        // Registered before any request is sent, so a block-state event posted while the screen is
        // open reaches blackState.
        EventBus.getDefault().register(this);
        Intent intent = getIntent();
        mUserId = intent.getStringExtra(Constants.Intent.USER_ID);
        mFlag = intent.getStringExtra("flag");
        HnLogUtils.d("--userId-2->" + mUserId);
        // Sends the profile request and then the first replay page. The two responses may arrive
        // in either order.
        requestUserInfo(mUserId);
        clickBack();
    }

    private void initRecyclerview() {
        //创建Adapter
        mBackAdapter = new HnHomePageBackAdapter(this, mBackItemsBeen, mActivity);
        mTrendsAdapter = new HnHomePageTrendsAdapter(this, mTrendItemsBeen);
        mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

// 设置是否可以下拉刷新
        xRefreshView.setPullRefreshEnable(false);
// 设置是否可以上拉加载
        xRefreshView.setPullLoadEnable(true);

        // The profile header becomes a ListView header, so it scrolls with whichever list is shown
        // and survives the adapter swaps in clickBack and clickTrend. It is added before the first
        // setAdapter call.
        View headView = View.inflate(this, R.layout.item_home_pager_title, null);
        mPhBackRecycler.addHeaderView(headView);
        // The empty view for XRefreshView, using the no-fans text and picture.
        View view = mInflater.inflate(R.layout.empty_focuson, null, false);
        TextView tv_emptyDesc = (TextView) view.findViewById(R.id.tv_emptyDesc);
        tv_emptyDesc.setText(HnUiUtils.getString(R.string.no_fans));
        ImageView iv_pic = (ImageView) view.findViewById(R.id.iv_pic);
        iv_pic.setImageResource(R.mipmap.fans_blank);
        xRefreshView.setEmptyView(view);
        mHeadImg = (FrescoImageView)
                headView.findViewById(R.id.ph_head_img);
        mUserNameTv = (TextView) headView.findViewById(R.id.ph_username_tv);
        mSexImg = (ImageView) headView.findViewById(R.id.ph_sex_img);
        mRankTv = (TextView) headView.findViewById(R.id.ph_rank_tv);
        mIdTv = (TextView) headView.findViewById(R.id.ph_id_tv);
        mAddressTv = (TextView) headView.findViewById(R.id.ph_address_tv);
        mIntroTv = (TextView) headView.findViewById(R.id.pn_intro_tv);
        mOnLinesLiveRv = (RelativeLayout) headView.findViewById(R.id.hp_onlines_live_rv);
        mFocusTv = (TextView) headView.findViewById(R.id.ph_focus_tv);
        mFansTv = (TextView) headView.findViewById(R.id.ph_fans_tv);
        mRoomLine = headView.findViewById(R.id.room_line);
        mBuzzLv = (LinearLayout) headView.findViewById(R.id.ph_buzz_re);
        mFansRoomImg = (ImageView) headView.findViewById(R.id.info_fansroom_img);
        mNoFansRoomTv = (TextView) headView.findViewById(R.id.info_nofansroom_tv);
        mBuzzTv = (TextView) headView.findViewById(R.id.ph_buzz_tv);
        // This handler reads mInfoBean, so the tap does nothing until the user info has loaded.
        LinearLayout mPhFocusLv = (LinearLayout) headView.findViewById(R.id.ph_focus_re);
        // Reads mInfoBean, so the tap does nothing until the user info has loaded.
        mPhFocusLv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mInfoBean == null) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("user_id", mInfoBean.getId());
                ActivityUtil.switchTo(HnHomePageActivity.this, HnMyFocusOnActivity.class, bundle);
            }
        });
        // Uses the same guard as the follow-count tap and opens the fans list instead.
        LinearLayout mPhFansLv = (LinearLayout) headView.findViewById(R.id.ph_fans_re);
        mPhFansLv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mInfoBean == null) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("user_id", mInfoBean.getId());
                ActivityUtil.switchTo(HnHomePageActivity.this, HnMyFansActivity.class, bundle);
            }
        });
        // Its click listener is set in requestUserInfo, and only when the user has a fan room.
        mFansContrRv = (RelativeLayout) headView.findViewById(R.id.ph_fans_contr);
        mBackListTv = (TextView) headView.findViewById(R.id.ph_back_list_tv);
        mPhLine2 = headView.findViewById(R.id.ph_line2);
        mBackListTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickBack();
            }
        });
        mTrendListTv = (TextView) headView.findViewById(R.id.ph_trend_list_tv);
        mPhLine3 = headView.findViewById(R.id.ph_line3);
        mTrendListTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickTrend();
            }
        });
        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                super.onRefresh();
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                super.onLoadMore(isSilence);
                // Waits 300 ms before fetching. stopLoadMore is called right after the request
                // call returns rather than from the response, so the loading footer closes
                // whatever the result is.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Clearing isRefresh makes the coming response append to the current list
                        // instead of replacing it.
                        isRefresh = false;
                        switch (SELECT_TAB) {
                            case SELECT_BACK:
                                executeBackNet(mBackPage);
                                break;
                            case SELECT_TREND:
                                executeTrendsNet(mTrendPage);
                                break;
                        }
                        // Null-checked because the task runs 300 ms after it was posted.
                        if (xRefreshView != null) {
                            xRefreshView.stopLoadMore();
                        }
                    }
                }, 300);
            }
        });
        // The user type is read once when the header is set up, and the live entry's click handler
        // uses that captured value.
        final String userType = UserUtils.getUserType();
        mOnLinesLiveRv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An anchor account gets a dialog instead of entering the room; its confirm button
                // opens the login screen. Any other or empty user type enters the viewed user's
                // room.
                if (!TextUtils.isEmpty(userType)) {
                    if ("anchor".equalsIgnoreCase(userType)) {
                        HnUtil.dialog(mActivity, R.string.ensure, R.string.cancel, R.color.main_color, R.color.black_tran,
                                R.string.ph_dialog_point, R.string.anchor_cannot_consume, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        ActivityUtil.switchTo(mActivity, HnLoginActivity.class);
                                    }
                                }).show();
                    } else {
                        requestEnterRoom(mInfoBean.getId());
                    }
                } else {
                    requestEnterRoom(mInfoBean.getId());
                }
            }


        });
    }

    /**
     * 进入房间
     */
    private void requestEnterRoom(String anchorId) {
        // Nothing is sent for an empty anchor id.
        if (!TextUtils.isEmpty(anchorId)) {
            RequestParam param = RequestParam.builder(this);
            param.put("rid", anchorId);
            HnHttpUtils.request(this, "/app/1/enterroom", param
                    , TAG, new HnResponseHandler<RoomModel>(this, RoomModel.class) {
                        @Override
                        public void hnSuccess(String response) {

                            // Code 40001 opens the live-type tips screen with the returned room id
                            // instead of entering the room. Code 1 with data opens the audience
                            // screen. Any other code is ignored.
                            if ((model.getC() == 40001)) {
                                {
                                    RoomInfo roomInfo = model.getD();
                                    if (roomInfo != null) {
                                        Intent intent = new Intent(HnHomePageActivity.this, HnLiveTypeTipsActivity.class);
                                        intent.putExtra("anchorId", roomInfo.getId());
                                        startActivity(intent);
                                    }
                                }
                            } else if ((model.getC() == 1) && (model.getD() != null)) {
                                String chatUrl = model.getD().getRoom().getNotify();

                                mId = model.getD().getAnchor().getId();
                                HnUtil.log(TAG, "请求进入直播房间结果：" + response);
                                HnUtil.log(TAG, "主播的房间号是：" + mId);
                                HnUtil.log(TAG, "获取主播拉流地址是：" + model.getD().getRoom().getLive());
                                HnUtil.log(TAG, "用户获取聊天室地址是：" + chatUrl);
                                String livePrice = model.getD().getRoom().getLive_price();
                                // A live price of exactly "0" passes isFirst 2, and any other
                                // price, including null, passes isFirst 1. The two intents differ
                                // only in that extra.
                                if ("0".equals(livePrice)) {
                                    Intent intent = new Intent(HnHomePageActivity.this, HnAudienceActivity.class);
                                    intent.putExtra("roomInfo", model.getD());
                                    intent.putExtra("isFirst", 2);
                                    // NEW_TASK together with EXCLUDE_FROM_RECENTS starts the
                                    // player in a new task that is left out of the recent-apps
                                    // list.
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                                    startActivity(intent);
                                } else {
                                    Intent intent = new Intent(HnHomePageActivity.this, HnAudienceActivity.class);
                                    intent.putExtra("roomInfo", model.getD());
                                    intent.putExtra("isFirst", 1);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                                    startActivity(intent);
                                }
                            }
                        }

                        @Override
                        public void hnErr(int errCode, String msg) {
                            // Only error codes 5 and 6 show a toast: 5 a generic failure text, 6
                            // the server's message. Other codes stay silent.
                            if (errCode == 5) {
                                HnToast.showToastShort(HnUiUtils.getString(R.string.request_fail));
                            }
                            if (errCode == 6) {
                                HnToast.showToastShort(msg);
                            }
                        }
                    });
        }
    }

    /**
     * Selects the replay tab. It highlights the tab title and underline, restarts at page 1 with
     * isRefresh set so the first response replaces the list, then puts the replay adapter on the
     * shared ListView. Until that response arrives, the list shows whatever replays it already
     * holds.
     */
    private void clickBack() {
        SELECT_TAB = SELECT_BACK;
        mBackListTv.setTextColor(getResources().getColor(R.color.main_color));
        mPhLine2.setVisibility(View.VISIBLE);
        mTrendListTv.setTextColor(getResources().getColor(R.color.color_666666));
        mPhLine3.setVisibility(View.GONE);
        mBackPage = 1;
        isRefresh = true;
        executeBackNet(mBackPage);
        mPhBackRecycler.setAdapter(mBackAdapter);
    }

    /**
     * Does the same as clickBack for the posts tab, using mTrendPage and the posts adapter.
     */
    private void clickTrend() {
        SELECT_TAB = SELECT_TREND;
        mTrendListTv.setTextColor(getResources().getColor(R.color.main_color));
        mPhLine3.setVisibility(View.VISIBLE);

        mBackListTv.setTextColor(getResources().getColor(R.color.color_666666));
        mPhLine2.setVisibility(View.GONE);
        mTrendPage = 1;
        isRefresh = true;
        executeTrendsNet(mTrendPage);

        mPhBackRecycler.setAdapter(mTrendsAdapter);
    }

    /**
     * 获取用户信息
     */
    private void requestUserInfo(String userId) {
        // Skipped when the id is empty, which leaves mInfoBean null.
        if (!HnUtil.isEmpty(userId)) {
            RequestParam param = RequestParam.builder(this);
            param.put("uid", userId);
            HnHttpUtils.request(this, "/app/1/getUserInfo", param
                    , TAG, new HnResponseHandler<HnUserInfoModer>(HnUserInfoModer.class) {
                        @Override
                        public void hnSuccess(String response) {
                            // Stored even when null, so after an empty response the guarded click
                            // handlers stay inactive.
                            mInfoBean = model.getD();
                            if (mInfoBean != null) {
                                // Fresco图片加载
                                mHeadImg.setImageURI(HnUrl.FILE_SERVER + mInfoBean.getAvatar());
                                mUserNameTv.setText(mInfoBean.getNick());
                                final String sex = mInfoBean.getSex();
                                // Only the two sex values compared here change the icon. Any other
                                // value keeps the image from the layout.
                                if ("男".equals(sex)) {
                                    mSexImg.setImageResource(R.mipmap.man);
                                } else if ("女".equals(sex)) {
                                    mSexImg.setImageResource(R.mipmap.women);
                                }
                                mRankTv.setText(mInfoBean.getRichlvl());
                                mIdTv.setText("ID：" + mInfoBean.getId());
                                mAddressTv.setText(mInfoBean.getAddr());
                                mIntroTv.setText(mInfoBean.getIntro());
                                String livestatus = mInfoBean.getLivestatus();
                                // A non-empty flag extra hides the live entry whatever the status
                                // is. Otherwise status "0" hides it, "1" shows it, and any other
                                // value leaves it as laid out.
                                if (!TextUtils.isEmpty(mFlag)) {
                                    if (mOnLinesLiveRv != null)
                                        mOnLinesLiveRv.setVisibility(View.INVISIBLE);
                                } else if ("0".equals(livestatus)) {
                                    mOnLinesLiveRv.setVisibility(View.INVISIBLE);
                                } else if ("1".equals(livestatus)) {
                                    mOnLinesLiveRv.setVisibility(View.VISIBLE);
                                }
                                mFocusTv.setText(mInfoBean.getFollowings());
                                mFansTv.setText(mInfoBean.getFollowers());
                                mLivename = mInfoBean.getLivename();
                                // A livename of "0" hides the fan-room row and shows the
                                // no-fan-room text. Any other value shows the row with the anchor
                                // experience and sets the fan-contribution tap, which opens that
                                // screen with flag "out".
                                if ("0".equals(mLivename)) {
                                    mRoomLine.setVisibility(View.GONE);
                                    mBuzzLv.setVisibility(View.GONE);
                                    mFansRoomImg.setVisibility(View.GONE);
                                    mNoFansRoomTv.setVisibility(View.VISIBLE);
                                } else {
                                    mRoomLine.setVisibility(View.VISIBLE);
                                    mBuzzLv.setVisibility(View.VISIBLE);
                                    mFansRoomImg.setVisibility(View.VISIBLE);
                                    mNoFansRoomTv.setVisibility(View.GONE);
                                    mBuzzTv.setText(mInfoBean.getAnchorexp());
                                    mFansContrRv.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Bundle bundle = new Bundle();
                                            bundle.putString(Constants.Intent.USER_ID, mInfoBean.getId());
                                            bundle.putString("flag", "out");
                                            ActivityUtil.switchTo(HnHomePageActivity.this, HnFansContributionActivity.class, bundle);
                                        }
                                    });
                                }

                                // Block and follow state are copied into fields and drawn on the
                                // bottom bar. mIsself then makes the follow, chat, report and
                                // block buttons show the operation-on-self toast instead of
                                // acting.
                                mInblacklist = mInfoBean.isInblacklist();
                                setBlack(mInblacklist);
                                mFollowed = mInfoBean.isFollowed();
                                HnLogUtils.d("--isFollwed-->" + mFollowed);
                                setFocus(mFollowed);
                                mIsself = mInfoBean.isIsself();
                            }
                        }

                        @Override
                        public void hnErr(int errCode, String msg) {
                            HnToast.showToastShort(msg);
                        }
                    });
        }
    }

    /**
     * 回放列表
     */
    private void executeBackNet(final int page) {
        RequestParam param = RequestParam.builder(this);
        // The builder is created before this check, but no request is sent when mUserId is empty.
        if (!HnUtil.isEmpty(mUserId)) {
            param.put("uid", mUserId);
            param.put("pagesize", mPageSize + "");
            param.put("page", page + "");
            HnHttpUtils.request(this, "/app/1/getUserPlayBackList", param
                    , TAG, new HnResponseHandler<HnHomePageModer>(HnHomePageModer.class) {
                        @Override
                        public void hnSuccess(String response) {
                            // A response with no data object or no item list is ignored and leaves
                            // the page counter as it is.
                            if (model.getD() == null || model.getD().getItems() == null) {
                                return;
                            }
                            List<HnHomePageBean.ItemsBean> itemsBeen = model.getD().getItems();
                            // An empty page sets mBackPage to the page number the server reports
                            // and leaves the list untouched. A non-empty page advances mBackPage,
                            // then replaces or appends. Example: the tab click asks for page 1 and
                            // gets 20 items, so mBackPage becomes 2 and the next load-more asks
                            // for page 2.
                            if (itemsBeen.size() <= 0) {
                                mBackPage = model.getD().getPage();
                            } else {
                                mBackPage++;
                                // isRefresh is read when the response arrives, not when the
                                // request was sent, and both tabs share it. A load-more that
                                // starts before a tab's first response lands clears it, and that
                                // response then appends.
                                if (isRefresh) {
                                    mBackItemsBeen.clear();
                                }
                                mBackItemsBeen.addAll(itemsBeen);
                                mBackAdapter.notifyDataSetChanged();
                            }
                        }

                        @Override
                        public void hnErr(int errCode, String msg) {
                            HnToast.showToastShort(msg);
                        }
                    });
        }
    }

    /**
     * 动态列表
     */
    private void executeTrendsNet(final int page) {
        // Requests the viewed user's posts with type "1" and no page size. The response follows
        // the same page and refresh rules as the replay list.
        if (!HnUtil.isEmpty(mUserId)) {
            RequestParam param = RequestParam.builder(this);
            param.put("type", "1");
            param.put("user_id", mUserId);
            param.put("page", page + "");
            HnHttpUtils.request(this, "/app/1/topicList", param
                    , TAG, new HnResponseHandler<HnDisHotMolder>(HnDisHotMolder.class) {
                        @Override
                        public void hnSuccess(String response) {
                            if (model.getD() == null || model.getD().getItems() == null) {
                                return;
                            }
                            List<HnDisHotBean.ItemsBean> itemsBeen = model.getD().getItems();
                            if (itemsBeen.size() <= 0) {
                                mTrendPage = model.getD().getPage();
                            } else {
                                mTrendPage++;
                                if (isRefresh) {
                                    mTrendItemsBeen.clear();
                                }
                                mTrendItemsBeen.addAll(itemsBeen);
                                mTrendsAdapter.notifyDataSetChanged();
                            }
                        }

                        @Override
                        public void hnErr(int errCode, String msg) {
                            HnToast.showToastShort(msg);
                        }
                    });
        }
    }

    private HnVisitorLoginDialog mVisitorLonginDialog;

    /**
     * 点击底部按钮
     * {@link R.id#ph_bottom_focus_lr}(关注或取消关注)
     * {@link R.id#ph_bottom_private_lr}（私聊）
     * {@link R.id#ph_bottom_reporet_lr}（举报）
     * {@link R.id#ph_bottom_black_lr}（拉黑）
     */
    @OnClick({R.id.ph_bottom_focus_lr, R.id.ph_bottom_private_lr, R.id.ph_bottom_reporet_lr, R.id.ph_bottom_black_lr, R.id.ph_bottom_share_lr})
    public void onClick(View view) {
        // A visitor with no logged-in user id gets the login dialog for any of these buttons.
        if (!HnUtil.isEmpty(UserUtils.getUserId())) {
            switch (view.getId()) {
                case R.id.ph_bottom_focus_lr:
                    if (mInfoBean == null) {
                        break;
                    }
                    // Re-reads the follow state from mInfoBean, which the follow and unfollow
                    // callbacks keep current, so each tap sends the opposite request.
                    mFollowed = mInfoBean.isFollowed();
                    if (mIsself) {
                        HnToast.showToastShort(HnUiUtils.getString(R.string.operation_itself));
                    } else {
                        HnLogUtils.d("--关注-->" + mFollowed);
                        if (mFollowed) {
                            requestCancelFocus(mUserId);
                        } else {
                            requestFocus(mUserId);
                        }
                    }
                    break;
                case R.id.ph_bottom_private_lr:
                    if (mIsself) {
                        HnToast.showToastShort(HnUiUtils.getString(R.string.operation_itself));
                    } else {
                        if (mInfoBean != null) {
                            String ownerId = UserUtils.getUserId();
                            if (HnUtil.isEmpty(ownerId)) {
                                HnToast.showToastShort(HnUiUtils.getString(R.string.please_login));
                            } else {
                                Intent intent = new Intent(this, PrivateChatActivity.class);
                                intent.putExtra("nick", mInfoBean.getNick());
                                intent.putExtra("friendId", mInfoBean.getId());
                                intent.putExtra("ownerId", ownerId);
                                startActivity(intent);
                            }
                        }
                    }
                    break;
                case R.id.ph_bottom_reporet_lr:
                    if (mIsself) {
                        HnToast.showToastShort(HnUiUtils.getString(R.string.operation_itself));
                    } else {
                        // Built once with the viewed user's id and reused on later taps.
                        if (mReporetDialog == null) {
                            mReporetDialog = HnReporetDialog.newInstance(mUserId);
                        }
                        mReporetDialog.show(getFragmentManager(), "reporet");
                    }
                    break;
                case R.id.ph_bottom_black_lr:
                    if (mIsself) {
                        HnToast.showToastShort(HnUiUtils.getString(R.string.operation_itself));
                    } else {
                        HnLogUtils.d("--black---点击-->" + mInblacklist);
                        if (HnUtil.isEmpty(UserUtils.getUserId())) {
                            HnToast.showToastShort(HnUiUtils.getString(R.string.please_login));
                        } else {
                            // Built with the block state at the moment of the tap. A block event
                            // or an unblock response sets it back to null, so the next tap builds
                            // a dialog with the current state.
                            if (mPullBlackDialog == null) {
                                mPullBlackDialog = HnPullBlackDialog.newInstance(mUserId, mInblacklist);
                            }
                            mPullBlackDialog.show(getFragmentManager(), "pull_black");
                        }
                    }
                    break;
                case R.id.ph_bottom_share_lr:
                    break;

            }
        } else {
            // The field is reset first, so each visitor tap shows a freshly created login dialog.
            mVisitorLonginDialog = null;
            // A view with id btn_justLogin never opens the dialog.
            if (view.getId() != R.id.btn_justLogin) {
                if (null == mVisitorLonginDialog) {
                    mVisitorLonginDialog = new HnVisitorLoginDialog();
                }
                mVisitorLonginDialog.show(mActivity.getFragmentManager(), "login");
            }
        }
    }

    /**
     * 拉黑弹框
     */
    private HnPullBlackDialog mPullBlackDialog;

    @Subscribe
    public void blackState(HnSendBlackStateEvent state) {
        // Redraws the block button from the event and drops the cached block dialog so its next
        // instance sees the new state. When the event means blocked, an unfollow request is also
        // sent.
        boolean black = state.isBlakc();
        HnLogUtils.d("--black-(eventBus)-" + black + ",--mFollowed-->" + mFollowed);
        mInblacklist = black;
        setBlack(mInblacklist);
        mPullBlackDialog = null;
        if (mInblacklist) {
            requestCancelFocus(mUserId);
        }
    }

    /**
     * 关注
     */
    private void requestFocus(final String userid) {
        // On success this marks mInfoBean as followed and redraws the button, then posts an
        // unblock request to the main thread if the user is blocked, so following also lifts a
        // block. On failure it shows the server message and reverts to not followed.
        RequestParam param = RequestParam.builder(this);
        if (!HnUtil.isEmpty(userid)) {
            param.put("uid", userid);
            HnHttpUtils.request(this, "/app/1/addFollow", param
                    , TAG, new HnResponseHandler<BaseResponseModel>(BaseResponseModel.class) {
                        @Override
                        public void hnSuccess(String response) {
                            mInfoBean.setFollowed(true);
                            setFocus(true);
                            HnUiUtils.getMainThreadHandler().post(new Runnable() {
                                @Override
                                public void run() {
                                    HnLogUtils.d("--mInblacklist--" + mInblacklist);
                                    if (mInblacklist) {
                                        settingRemoveBlack(mUserId);
                                    }
                                }
                            });
                        }

                        @Override
                        public void hnErr(int errCode, String msg) {
                            HnToast.showToastShort(msg);
                            mInfoBean.setFollowed(false);
                            setFocus(false);
                        }
                    });
        }
    }

    /**
     * 取消关注
     */
    private void requestCancelFocus(final String userid) {
        // Sent from the follow button and also from blackState when a block is applied. On failure
        // the state goes back to followed.
        RequestParam param = RequestParam.builder(this);
        if (!HnUtil.isEmpty(userid)) {
            param.put("uid", userid);
            HnHttpUtils.request(this, "/app/1/cancelFollow", param
                    , TAG, new HnResponseHandler<BaseResponseModel>(BaseResponseModel.class) {
                        @Override
                        public void hnSuccess(String response) {
                            mInfoBean.setFollowed(false);
                            setFocus(false);
                        }

                        @Override
                        public void hnErr(int errCode, String msg) {
                            HnToast.showToastShort(msg);
                            mInfoBean.setFollowed(true);
                            setFocus(true);
                        }
                    });
        }
    }

    /**
     * 移除黑名单
     */
    public void settingRemoveBlack(final String userId) {
        // Called from requestFocus when the user being followed is blocked. On success the block
        // button and mInblacklist go to not blocked, and on failure both go to blocked. Either way
        // the cached block dialog is dropped so the next tap builds one with the new state.
        if (!HnUtil.isEmpty(userId)) {
            RequestParam param = RequestParam.builder(this);
            param.put("uid", userId);
            HnHttpUtils.request(this, "/app/1/delBlacklist", param
                    , TAG, new HnResponseHandler<BaseResponseModel>(BaseResponseModel.class) {
                        @Override
                        public void hnSuccess(String response) {
                            setBlack(false);
                            mInblacklist = false;
                            mPullBlackDialog = null;
                        }

                        @Override
                        public void hnErr(int errCode, String msg) {
                            setBlack(true);
                            mInblacklist = true;
                            mPullBlackDialog = null;
                        }
                    });
        }
    }

    /**
     * 设置拉黑按钮状态
     */
    private void setBlack(Boolean isBlack) {
        HnLogUtils.d("--mInblacklist--isBlack-->" + isBlack);
        // Drawing is skipped when the views are not bound, but callers still update mInblacklist
        // themselves.
        if (mPhIsblackTv != null && mPhIsblackImg != null) {
            if (isBlack) {
                mPhIsblackTv.setText(HnUiUtils.getString(R.string.cancel_black));
                mPhIsblackImg.setImageResource(R.mipmap.home_pull_black_already);
            } else {
                mPhIsblackTv.setText(HnUiUtils.getString(R.string.ensure_black));
                mPhIsblackImg.setImageResource(R.mipmap.home_pull_black);
            }
        }
    }

    /**
     * 设置已关注按钮状态
     */
    private void setFocus(Boolean isFocus) {
        HnLogUtils.d("--isFocus---->" + isFocus);
        // Unlike setBlack, this does not check the views for null, so it must only be called while
        // the views are bound.
        if (isFocus) {
            mPhBottomFocusImg.setImageResource(R.mipmap.home_attention_already);
            mPhBottomFocusTv.setText(HnUiUtils.getString(R.string.live_followed));
        } else {
            mPhBottomFocusImg.setImageResource(R.mipmap.home_attention);
            mPhBottomFocusTv.setText(HnUiUtils.getString(R.string.ph_bottom_focus));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in initData, so the bus no longer holds this activity.
        EventBus.getDefault().unregister(this);
    }
}
