/*
 * Runs the viewer's side of a live room. It fills the header, price and chat panels from the
 * RoomInfo argument, opens a WebSocket to the room's notify address, and sends taps on the room
 * controls to HTTP requests and dialogs. onStringAvailable parses each socket frame by its "type"
 * field and only posts a handler Message; handleMsg then changes the lists and views, so parsing
 * and view updates happen in separate steps. Up to five daemon Timers (socket check, live clock,
 * charge tally, user heartbeat, anchor coin poll) likewise only post Messages. Chat rows live in
 * three lists, msg, userMessage and typeList; every push appends one entry to each, so the three
 * keep the same length. onCreate registers with EventBus, and onDestroyView undoes it after
 * recycleData has stopped the timers and the socket.
 */
package com.hn.oversea.play;

import com.hn.oversea.global.HnUrl;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.hn.library.http.BaseResponseModel;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.http.RequestParam;
import com.hn.library.utils.HnLogUtils;
import com.hn.oversea.utils.HnToast;
import com.hn.library.utils.HnUiUtils;
import com.hn.library.utils.HnUtil;
import com.hn.oversea.widget.FrescoImageView;
import com.hn.oversea.R;
import com.hn.oversea.activity.HnMainActivity;
import com.hn.oversea.activity.home.HnHomePageActivity;
import com.hn.oversea.activity.my.HnFansContributionActivity;
import com.hn.oversea.activity.my.HnWalletActivity;
import com.hn.oversea.activity.regist.HnLoginActivity;
import com.hn.oversea.adapter.AnchorRoomMessageAdapter;
import com.hn.oversea.adapter.holder.GagHolder;
import com.hn.oversea.adapter.holder.KlickHolder;
import com.hn.oversea.adapter.holder.LeaveHolder;
import com.hn.oversea.adapter.holder.MessageHolder;
import com.hn.oversea.adapter.holder.PriseHolder;
import com.hn.oversea.adapter.holder.RewardHolder;
import com.hn.oversea.adapter.holder.SendGiftHolder;
import com.hn.oversea.adapter.holder.WelcomeHolder;
import com.hn.oversea.base.BaseFragment;
import com.hn.oversea.bean.Anchor;
import com.hn.oversea.bean.ChangeToPrivateSocket;
import com.hn.oversea.bean.DanmuMessageInfo;
import com.hn.oversea.bean.GagSocket;
import com.hn.oversea.bean.GiftInfo;
import com.hn.oversea.bean.HnUserInfoBean;
import com.hn.oversea.bean.JoinInfo;
import com.hn.oversea.bean.KlickSocket;
import com.hn.oversea.bean.PublicMessageInfo;
import com.hn.oversea.bean.RewardSocket;
import com.hn.oversea.bean.RoomInfo;
import com.hn.oversea.bean.RoomOnlinesSocket;
import com.hn.oversea.bean.PrivateMsgSocket;
import com.hn.oversea.bean.SendPraiseSocket;
import com.hn.oversea.bean.SocketFuserBean;
import com.hn.oversea.bean.model.HnUserInfo;
import com.hn.oversea.bean.model.HnUserInfoModer;
import com.hn.oversea.bean.model.MessageModel;
import com.hn.oversea.bean.model.RoomModel;
import com.hn.oversea.common.UserUtils;
import com.hn.oversea.config.Constants;
import com.hn.oversea.config.Defaultcontent;
import com.hn.oversea.danmu.DanmakuActionManager;
import com.hn.oversea.danmu.DanmakuChannel;
import com.hn.oversea.danmu.DanmuClickEvent;
import com.hn.oversea.emoji.SystemUtils;
import com.hn.oversea.enentbus.ApplyPrivateLiveEvent;
import com.hn.oversea.enentbus.AudienceBackPressClick;
import com.hn.oversea.enentbus.AudienceCloseEvent;
import com.hn.oversea.enentbus.OnlineHeaderEvent;
import com.hn.oversea.enentbus.PrivateReadedEvent;
import com.hn.oversea.enentbus.ReceivedPrivateEvent;
import com.hn.oversea.gift.GiftDialog;
import com.hn.oversea.gift.GiftHeaderClickEvent;
import com.hn.oversea.gift.GiftManage;
import com.hn.oversea.gift.GiftModel;
import com.hn.oversea.gift.LeftGiftControlLayout;
import com.hn.oversea.gift.LeftGiftsItemLayout;
import com.hn.oversea.http.HnHttpUtils;
import com.hn.oversea.live.HnStopLiveActivity;
import com.hn.oversea.live.OnlineRecyclerAdapter;
import com.hn.oversea.privateletter.PrivateChatDialog;
import com.hn.oversea.privateletter.PrivateLetterDialog;
import com.hn.oversea.share.HnShareQqActivity;
import com.hn.oversea.utils.ActivityUtil;
import com.hn.oversea.widget.HnEditTextNoImg;
import com.hn.oversea.widget.periscope.PeriscopeLayout;
import com.koushikdutta.async.callback.CompletedCallback;
import com.koushikdutta.async.http.AsyncHttpClient;
import com.koushikdutta.async.http.WebSocket;
import com.orhanobut.logger.Logger;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The same instance is the WebSocket connect callback, the string callback, the closed callback
 * and the root view's layout listener, so every socket event and keyboard-driven layout change
 * arrives on methods of this fragment.
 */
public class HnAudienceInfoFragment extends BaseFragment implements AsyncHttpClient.WebSocketConnectCallback, WebSocket.StringCallback, CompletedCallback, View.OnLayoutChangeListener {

    /**
     * Used both as the log tag and as the request tag passed to every HnHttpUtils.request call
     * made here.
     */
    private String TAG = "HnAudienceInfoFragment";

    /**
     * These three values are the only states webSocketState takes. CLOSE makes the 10 s check in
     * checkWebSocketState reconnect, and it is the one state in which messageSend refuses to send.
     */
    public static final int WEB_SOCKET_CLOSE = 18;
    public static final int WEB_SOCKET_CONNECTING = 19;

    /**
     * Set only in the successful branch of onCompleted(Exception, WebSocket), after the string and
     * closed callbacks are attached.
     */
    public static final int WEB_SOCKET_OPEN = 20;

    @Bind(R.id.root_view)
    RelativeLayout mRootView;
    @Bind(R.id.room_top_container)
    RelativeLayout mRoomTopContainer;

    @Bind(R.id.room_header_img)
    FrescoImageView mRoomHeaderImg;
    @Bind(R.id.room_header_rank)
    FrescoImageView mRoomHeaderRank;
    @Bind(R.id.coin)
    TextView mLedianCoin;
    @Bind(R.id.room_star_liner)
    LinearLayout mRoomStarLiner;
    @Bind(R.id.room_star_focus)
    TextView mRoomStarFocus;
    @Bind(R.id.room_star_name)
    TextView mRoomStarName;
    @Bind(R.id.room_star_exit)
    ImageView mRoomStarExit;
    @Bind(R.id.roomid)
    TextView mRoomid;
    @Bind(R.id.room_star_online)
    TextView mRoomStarOnline;
    @Bind(R.id.room_star_info)
    RelativeLayout mRoomStarInfo;
    /**
     * Shows the chat rows. Its adapter is built once in initData over the msg, userMessage and
     * typeList lists, so handleMsg edits those lists in place and then calls notifyDataSetChanged.
     */
    @Bind(R.id.message_listview)
    ListView mMessageListview;
    @Bind(R.id.tv_ledian_price)
    TextView mTvLedianPrice;
    /**
     * Shows the elapsed time as HH:MM:SS. It is rewritten on every LIVE_TIME tick from liveTime.
     */
    @Bind(R.id.tv_live_time)
    TextView mTvLiveTime;
    /**
     * Starts with the room price and is then rewritten on every CHARGING tick with the price times
     * the number of ticks so far.
     */
    @Bind(R.id.tv_user_total_ledian)
    TextView mTvUserTotalLedian;
    /**
     * Marker for unread private messages. ADD_PRI_MSG makes it visible and READED_PRI_MSG hides
     * it. Both arrive through EventBus events relayed by the handler.
     */
    @Bind(R.id.tv_new_pri)
    ImageView mTvNewPri;
    @Bind(R.id.room_star_rela)
    RelativeLayout mRoomStarRela;
    @Bind(R.id.price_con)
    LinearLayout mPriceCon;
    @Bind(R.id.iv_time)
    ImageView mIvTime;
    @Bind(R.id.vcoin_con)
    LinearLayout mVcoinCon;
    @Bind(R.id.containerVG)
    LinearLayout mContainerVG;
    /**
     * Horizontal strip of online viewers' avatars. The ONLINE handler branch fills it from
     * avatarList and sets its layout manager.
     */
    @Bind(R.id.room_star_online_recy)
    RecyclerView mRoomStarOnlineRecy;


    @Bind(R.id.ll_message)
    LinearLayout mLlMessage;
    @Bind(R.id.message_input_et)
    HnEditTextNoImg mMessageInput;
    /**
     * When checked, the next message is sent as a paid danmu through sendLaba instead of a public
     * chat message. The listener set in initData swaps the input hint to show the price.
     */
    @Bind(R.id.message_talk_tb)
    ToggleButton mMessageTalkTb;
    @Bind(R.id.message_send_tv)
    TextView mMessageSendTv;
    @Bind(R.id.emoji_con)
    LinearLayout mEmojiCon;
    @Bind(R.id.ib_reward)
    ImageButton mIbReward;
    @Bind(R.id.ib_private_letter)
    ImageButton mIbPrivateLetter;
    @Bind(R.id.ib_share)
    ImageButton mIbShare;
    @Bind(R.id.ib_to_private_live)
    ImageButton mIbToPrivate;
    @Bind(R.id.ib_gift)
    ImageButton mIbGift;
    @Bind(R.id.bottom_container)
    LinearLayout mBottomCon;
    @Bind(R.id.bottom_fra)
    FrameLayout mBottomFra;
    @Bind(R.id.audience_message_container)
    RelativeLayout mMessageContainer;
    @Bind(R.id.message_icon)
    ImageButton mMessageIcon;

    /**
     * Gets a heart added on each accepted local tap in onFullStar and on every praise frame from
     * the socket.
     */
    @Bind(R.id.periscope_star)
    PeriscopeLayout mPeriscopeStar;

    @Bind(R.id.gift1)
    LeftGiftsItemLayout mGift1;

    @Bind(R.id.gift2)
    LeftGiftsItemLayout mGift2;

    /**
     * Plays gift animations from SENDGIFT frames. Its bottom margin is moved down by 60 dp while
     * the soft keyboard is up and reset to 0 when it closes.
     */
    @Bind(R.id.giftLl)
    LeftGiftControlLayout mGiftLl;

    /**
     * The two danmu lanes. initData registers both with one DanmakuActionManager, which receives
     * every DANMU item.
     */
    @Bind(R.id.danA)
    DanmakuChannel mDanA;
    @Bind(R.id.danB)
    DanmakuChannel mDanB;

    /**
     * The user last loaded by getUserInfo. The card's listeners and the follow, unfollow and
     * blacklist callbacks all read or update this object.
     */
    private HnUserInfoBean mDetailInfo;
    private PopupWindow mUserDetailPop;
    private Uri mAvatarUri;
    private AnchorRoomMessageAdapter mMessageAdapter;
    private Timer timer;
    private TimerTask task;
    /**
     * One entry per chat row; the sender, or null for the opening notice row. The same index in
     * msg and typeList describes the same row.
     */
    private ArrayList<SocketFuserBean> userMessage = new ArrayList<SocketFuserBean>();
    /**
     * Row text, index-aligned with userMessage and typeList.
     */
    private ArrayList<String> msg = new ArrayList<String>();
    /**
     * Row kind such as "notice", "sendpubmsg", "sendgift", "welcome", "leave", "prise" or
     * "USER_REWARD". It is filled in parallel with msg and userMessage.
     */
    private ArrayList<String> typeList = new ArrayList<String>();
    /**
     * avatarList and userIdList are rebuilt together in the ONLINE branch in the same order. A
     * tapped position in the avatar strip therefore maps to an id in userIdList.
     */
    private ArrayList<String> avatarList = new ArrayList<>();
    private ArrayList<String> userIdList = new ArrayList<>();
    private Message mOnlineNumber;
    private PrivateLetterDialog mPrivateLetterDialog;
    private FragmentManager mPrivateLetterFragmentManager;
    private TextView mTvFollow;
    private ApplyPrivateLiveDialog mApplyDialog;
    private GiftDialog mGiftDialog;
    private FragmentManager mFragmentManager;
    /**
     * Tracks only whether the anchor (mUid) is followed. requestFollow and requestCancelFollow
     * change it only when the request id equals mUid.
     */
    private boolean mIsFollowed = false;

    /**
     * Packs the room and the entry flag into the arguments. isFirst 1 means a first entry with a
     * free-watch window, and 0 means a confirmed re-entry, which starts the charging and coin
     * timers.
     */
    public static HnAudienceInfoFragment newInstance(RoomInfo roomInfo, int isFirst) {
        HnAudienceInfoFragment fragment = new HnAudienceInfoFragment();
        Bundle b = new Bundle();
        b.putSerializable("roomInfo", roomInfo);
        b.putInt("isFirst", isFirst);
        fragment.setArguments(b);
        return fragment;
    }

    private TextView mPullBlack;
    private PopupWindow popupWindow;

    private SHARE_MEDIA platform = null;

    private UMShareAPI mShareAPI = null;
    private TimerTask chargingTask;
    private Timer chargingTimer;
    private TimerTask getLiveTimeTask;
    private Timer getLiveTimeTimer;
    private RoomInfo roomInfo;
    /**
     * The id that roomInfo gives for the current user. It is compared with kick targets and card
     * ids, and it is sent as uid when leaving the room.
     */
    private String mOwnerid;
    /**
     * Room type from the room info. The value "private" hides the private-live button, skips join
     * and leave counting, and turns exit into the exit dialog.
     */
    private String mLiveType;
    private TimerTask userHeartTask;
    private Timer userHeartTimer;
    private RewardDialog mRewardDialog;
    private Message readerPrimsg;
    private Message newPrimsg;
    /**
     * Seconds counted by the live clock. It starts at 0 from initData and goes up by one per
     * LIVE_TIME tick. It is passed as watchtime when the anchor stops the live.
     */
    private long liveTime;
    /**
     * Number of CHARGING ticks so far. It multiplies the price in the total shown to the user.
     */
    private int chargeCount = 0;
    /**
     * The anchor's id. It is sent as rid in praise, heartbeat, message, online and leave requests,
     * and it is the target of the header follow button.
     */
    private String mUid;
    private String mNick;
    private String mAvator;
    /**
     * Running charge total, price times chargeCount. It is passed as watchprice to the stop-live
     * screen.
     */
    private long mTotal;
    private String mLivePrice;
    private String mPriLivePrice;
    private TimerTask getCoinTask;
    private Timer getCoinTimer;


    /**
     * Registers for EventBus before any view exists, so events such as ApplyPrivateLiveEvent can
     * arrive early. The arguments must hold roomInfo; isFirst falls back to 1 when it is absent.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        mShareAPI = UMShareAPI.get(getContext());
        mShareAction = new ShareAction(getActivity());
        roomInfo = (RoomInfo) getArguments().getSerializable("roomInfo");
        mIsFirst = getArguments().getInt("isFirst", 1);
    }

    @Override
    public int getContentViewId() {
        return R.layout.audienceroom_info;
    }

    /**
     * Left empty because all view setup happens in initData.
     */
    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    }

    /**
     * Requires roomInfo with non-null anchor, user and room. When any of them is missing, the
     * whole block is skipped, so no socket, timers, adapter or danmu channels are set up.
     */
    @Override
    protected void initData() {
        setUI(mRootView);
        mRootView.addOnLayoutChangeListener(this);
        // Soft-keyboard threshold used by onLayoutChange: a third of the screen. For example, a
        // 1920 px tall display gives keyHeight 640.
        screenHeight = getActivity().getWindowManager().getDefaultDisplay().getHeight();
        keyHeight = screenHeight / 3;

        if (roomInfo != null && roomInfo.getAnchor() != null && roomInfo.getUser() != null && roomInfo.getRoom() != null) {
            mUid = roomInfo.getAnchor().getId();
            HnLogUtils.d(TAG, "用户直播间得到的房间信息为：" + roomInfo);
            String logintype = roomInfo.getUser().getLogintype();
            int freeWatchTime = roomInfo.getRoom().getFree_watch_time();
            // Only a first entry shows the free-watch prompt. A re-entry from requestEnterRoom
            // passes isFirst 0 and skips this.
            if (mIsFirst == 1) {
                // A guest sees the login tips and, after freeWatchTime seconds, is sent to
                // HnLoginTipsActivity while this activity finishes. For example, 60 becomes a
                // 60000 ms delay.
                if ("guest".equalsIgnoreCase(logintype)) {
                    if (mLogininTipsDialog == null) {
                        mLogininTipsDialog = LoginTipsDialog.newInstance(freeWatchTime);
                        mLoginTipsManager = getActivity().getSupportFragmentManager();
                    }
                    mLogininTipsDialog.show(mLoginTipsManager, "logintips");
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The delayed runnable may fire after the fragment is gone, so it only
                            // acts while an activity is still attached.
                            if (getActivity() != null) {
                                Intent intent = new Intent(mActivity, HnLoginTipsActivity.class);
                                startActivity(intent);
                                mActivity.finish();
                            }
                        }
                    }, freeWatchTime * 1000);

                } else if ("login".equalsIgnoreCase(logintype)) {

                    if (mPayTipsDialog == null) {
                        mPayTipsDialog = PayTipsDialog.newInstance(freeWatchTime, mUid);
                        mPayTipsManager = getActivity().getSupportFragmentManager();
                    }
                    mPayTipsDialog.show(mPayTipsManager, "paytips");
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (getActivity() != null) {
                                Intent intent = new Intent(mActivity, HnLiveTypeTipsActivity.class);
                                intent.putExtra("anchorId", mUid);
                                startActivity(intent);
                                mActivity.finish();
                            }
                        }
                    }, freeWatchTime * 1000);
                }
            }
            // Captured as final so the toggle listener can build the danmu hint. For example, a
            // price of 10 gives the danmu_open text, then 10, then the danmu_price text.
            final int labaPrice = roomInfo.getRoom().getLaba_price();
            mMessageTalkTb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        mMessageInput.setHint(HnUiUtils.getString(R.string.danmu_open) + labaPrice + HnUiUtils.getString(R.string.danmu_price));
                    } else {
                        mMessageInput.setHint(R.string.say_something);
                    }
                }
            });

            mPriLivePrice = roomInfo.getRoom().getPri_live_price();
            mLiveType = roomInfo.getRoom().getLive_type();
            // Inside a private room, the button that applies for private live is hidden.
            if (!TextUtils.isEmpty(mLiveType) && "private".equalsIgnoreCase(mLiveType)) {
                mIbToPrivate.setVisibility(View.GONE);
            }

            // An empty notify leaves roomSocket null, and then startWebSocket does nothing, so the
            // room runs without chat frames.
            String notify = roomInfo.getRoom().getNotify();
            if (!TextUtils.isEmpty(notify)) {
                roomSocket = notify;
            }

            mOwnerid = roomInfo.getUser().getOwnerid();

            // The live notice becomes the first chat row with a null user and type "notice", so
            // the three row lists start with equal length.
            if (msg != null) {
                msg.add(roomInfo.getRoom().getLive_notice());
                userMessage.add(null);
                typeList.add("notice");
            }
            // The adapter keeps references to the three lists, so later additions show after
            // notifyDataSetChanged without handing it new lists.
            if (mMessageAdapter == null) {
                mMessageAdapter = new AnchorRoomMessageAdapter(getActivity(), userMessage, msg, typeList);
            }
            mMessageListview.setAdapter(mMessageAdapter);
            mNick = roomInfo.getAnchor().getNick();
            //昵称
            if (!TextUtils.isEmpty(mNick)) {
                mRoomStarName.setText(mNick);
            }
            mAvator = roomInfo.getAnchor().getAvator();
            // The parsed Uri is turned back into text when it is joined to FILE_SERVER, so the
            // avatar path is used as the server-relative part of the image URL.
            mAvatarUri = Uri.parse(mAvator);
            //头像
            mRoomHeaderImg.setImageURI(HnUrl.FILE_SERVER + mAvatarUri);
            // When the anchor is already followed, the header follow button is hidden. Following
            // from the card or header shows or hides it again.
            mIsFollowed = roomInfo.getUser().isFollowed();
            if (!mIsFollowed) {
                mRoomStarFocus.setText(R.string.ph_focus);
                mRoomStarFocus.setBackgroundResource(R.drawable.live_follow_shape);
            } else {
                mRoomStarFocus.setVisibility(View.GONE);
            }
            // hour, min and sec are fixed at "00" here, so liveTime starts at 0. The label is set
            // to "00:00:00" only when the anchor reports a duration object.
            Anchor.DurationBean duration = roomInfo.getAnchor().getDuration();
            String hour = "00";
            String min = "00";
            String sec = "00";
            //开播时长:小时
            long lHour = Long.parseLong(hour);
            //开播时长:分钟
            long lMin = Long.parseLong(min);
            //开播时长:秒
            long lSec = Long.parseLong(sec);
            liveTime = (lHour * 3600) + (lMin * 60) + lSec;
            if (duration != null) {
                // 播间播出时长
                mTvLiveTime.setText(hour + ":" + min + ":" + sec);
            }
            // Starts the one-second clock that counts liveTime up from the value set above.
            startLiveTime();

            String coin = roomInfo.getAnchor().getCoin();
            if (!TextUtils.isEmpty(coin)) {
                //乐点币
                mLedianCoin.setText(coin);
            }

            // Both the price label and the total label start with the room price. The total
            // changes only when CHARGING ticks run.
            mLivePrice = roomInfo.getRoom().getLive_price();

            // 主播设置价格
            mTvLedianPrice.setText(mLivePrice);


            //用户已给主播提供乐点
            roomInfo.getUser().getUser_consume_coin();

            mTvUserTotalLedian.setText(mLivePrice);
            // Charging and the anchor coin poll start only on re-entry (isFirst 0). A first entry
            // just runs the free-watch prompt.
            if (mIsFirst == 0) {
                //可以开始计费
                startCharging();
                startGetAnchorCoin();
            }
            // Cleared before connecting so that onCompleted keeps the new socket instead of
            // closing it. recycleData sets it back to true.
            isDestroy = false;
            // The connect attempt starts first, and the 10 s check then reconnects whenever the
            // state becomes CLOSE.
            startWebSocket();
            checkWebSocketState();
            //用户心跳
            startUserHeart();
            GiftManage.init(getActivity());

            // One manager is shared by both lanes and is registered with each, so DANMU items
            // added to it can go to either lane.
            danmakuActionManager = new DanmakuActionManager();
            mDanA.setDanAction(danmakuActionManager);
            mDanB.setDanAction(danmakuActionManager);

            danmakuActionManager.addChannel(mDanA);
            danmakuActionManager.addChannel(mDanB);
        }
    }

    /**
     * The first poll comes after 20 s and then every 20 s. The daemon timer only posts GET_COIN,
     * and recycleData cancels it.
     */
    private void startGetAnchorCoin() {
        getCoinTask = new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(GET_COIN);
            }
        };
        getCoinTimer = new Timer(true);
        //20s执行一次
        getCoinTimer.schedule(getCoinTask, 10000 *2,10000*2);

    }

    /**
     * The first heartbeat comes after 10 s and then every 10 s. Each tick posts USER_HEART, and
     * handleMsg sends the request.
     */
    private void startUserHeart() {
        userHeartTask = new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(USER_HEART);
            }
        };
        userHeartTimer = new Timer(true);
        //10s执行一次
        userHeartTimer.schedule(userHeartTask, 10000, 10000);
    }

    /**
     * The delay is 0, so the first CHARGING tick comes at once and the total shows one price unit.
     * It then grows by one price unit per minute.
     */
    private void startCharging() {
        chargingTask = new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(CHARGING);
            }
        };
        chargingTimer = new Timer(true);
        //60s执行一次
        chargingTimer.schedule(chargingTask, 0, 60000);
    }


    /**
     * Posts LIVE_TIME once a second after a one-second delay. handleMsg advances liveTime and
     * redraws the label.
     */
    private void startLiveTime() {
        getLiveTimeTask = new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(LIVE_TIME);
            }
        };
        getLiveTimeTimer = new Timer(true);
        //1s执行一次
        getLiveTimeTimer.schedule(getLiveTimeTask, 1000, 1000);
    }


    // 点击界面：点赞，并收起输入框
    private void setUI(View view) {
        if (!(view instanceof EditText)) {
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Any touch on the room counts toward a praise. If the input panel is open,
                    // the same touch closes it, hides the keyboard and slides the header back in.
                    onFullStar();
                    if (mMessageContainer.getVisibility() == View.VISIBLE) {
                        mBottomCon.setVisibility(View.VISIBLE);
                        mMessageContainer.setVisibility(View.GONE);
                        hideSoftKeyBoard();
                        animateToShow();
                    }
                    return false;
                }
            });
        }
    }

    /**
     * Time of the last accepted praise tap. isFastClick reads and updates it.
     */
    private long lastClickTime = 0;

    /**
     * isFullStart flips on every call, so only every second call adds a heart and may send a
     * praise request.
     */
    private void onFullStar() {
        isFullStart = !isFullStart;
        if (isFullStart) {
            mPeriscopeStar.addHeart();
            if (!isFastClick()) {
                requestPraise();
            }
        }
    }

    //判断是否快速点击
    private boolean isFastClick() {
        long currentTime = System.currentTimeMillis();
        long time = currentTime - lastClickTime;
        if (0 < time && time < 1000) {
            return true;
        }
        lastClickTime = currentTime;
        return false;
    }

    public boolean isFullStart = false;

    /**
     * Sends the praise for the anchor. Both results are only logged, and the heart shown to other
     * viewers comes back as an "attitude" frame.
     */
    private void requestPraise() {
        RequestParam param = RequestParam.builder(getActivity());
        param.put("rid", mUid);
        HnHttpUtils.request(getActivity(), "/app/1/attitude", param, TAG, new HnResponseHandler<BaseResponseModel>(this, BaseResponseModel.class) {
            @Override
            public void hnErr(int errCode, String msg) {
                HnLogUtils.d(TAG, "点赞失败" + msg);
            }

            @Override
            public void hnSuccess(String response) {
                HnLogUtils.d(TAG, "点赞成功:  " + response);
            }
        });
    }

    @Override
    protected void initEvent() {
        // Each row holder type exposes getData(), and a tap on any of them loads that sender's
        // card. The notice row matches none of these holders, so tapping it does nothing.
        mMessageListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (view.getTag() instanceof MessageHolder) {
                    MessageHolder holder = (MessageHolder) view.getTag();
                    SocketFuserBean data = holder.getData();
                    itemRequestDetail(data);
                } else if (view.getTag() instanceof SendGiftHolder) {
                    SendGiftHolder holder = (SendGiftHolder) view.getTag();
                    SocketFuserBean data = holder.getData();
                    itemRequestDetail(data);
                } else if (view.getTag() instanceof KlickHolder) {
                    KlickHolder holder = (KlickHolder) view.getTag();
                    SocketFuserBean data = holder.getData();
                    itemRequestDetail(data);
                } else if (view.getTag() instanceof GagHolder) {
                    GagHolder holder = (GagHolder) view.getTag();
                    SocketFuserBean data = holder.getData();
                    itemRequestDetail(data);
                } else if (view.getTag() instanceof WelcomeHolder) {
                    WelcomeHolder holder = (WelcomeHolder) view.getTag();
                    SocketFuserBean data = holder.getData();
                    itemRequestDetail(data);

                } else if (view.getTag() instanceof RewardHolder) {
                    RewardHolder holder = (RewardHolder) view.getTag();
                    SocketFuserBean data = holder.getData();
                    itemRequestDetail(data);
                } else if (view.getTag() instanceof PriseHolder) {
                    PriseHolder holder = (PriseHolder) view.getTag();
                    SocketFuserBean data = holder.getData();
                    itemRequestDetail(data);
                } else if (view.getTag() instanceof LeaveHolder) {
                    LeaveHolder holder = (LeaveHolder) view.getTag();
                    SocketFuserBean data = holder.getData();
                    itemRequestDetail(data);
                }
            }
        });
    }

    /**
     * Rows with a null sender or an empty id are ignored. Otherwise the sender's card is fetched
     * and shown.
     */
    private void itemRequestDetail(SocketFuserBean data) {
        if (data != null) {
            HnLogUtils.d(TAG, "消息条目点击事件响应");
            String audienceId = data.getId();
            if (!TextUtils.isEmpty(audienceId)) {
                //发送请求
                requestAnchorOrAudiDetail(audienceId);
            }
        }
    }

    /**
     * For most actions an empty user id means the viewer is not logged in, and the login prompt is
     * shown instead. The header avatar, coin and exit actions skip this check.
     */
    @OnClick({R.id.room_star_focus, R.id.room_header_img, R.id.message_icon, R.id.ib_private_letter, R.id.ib_to_private_live,
            R.id.ib_share, R.id.ib_reward, R.id.ib_gift, R.id.coin, R.id.message_send_tv, R.id.room_star_exit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.room_star_focus:
                if (TextUtils.isEmpty(UserUtils.getUserId())) {
                    toLogin();
                } else {
                    // The header button only follows the anchor. Unfollowing is offered only from
                    // the user card.
                    if (!mIsFollowed) {
                        requestFollow(mUid);
                    }
                }

                break;
            case R.id.room_header_img:
                requestAnchorOrAudiDetail(mUid);
                break;
            case R.id.message_icon:
                if (TextUtils.isEmpty(UserUtils.getUserId())) {
                    toLogin();
                } else {
                    showMessageSendLayout();
                }
                break;
            case R.id.ib_private_letter:
                if (TextUtils.isEmpty(UserUtils.getUserId())) {
                    toLogin();
                } else {
                    ToPrivateLetterContainer();
                }
                break;
            case R.id.ib_to_private_live:
                if (TextUtils.isEmpty(UserUtils.getUserId())) {
                    toLogin();
                } else {
                    // isApply becomes true once an ApplyPrivateLiveEvent has been received, and it
                    // is passed so the dialog can reflect an earlier application.
                    mApplyDialog = ApplyPrivateLiveDialog.newInstance(mUid, mPriLivePrice,isApply);
                    mFragmentManager = mActivity.getSupportFragmentManager();
                    if (!mApplyDialog.isAdded()) {
                        mApplyDialog.show(mFragmentManager, "gift");
                    }
                }
                break;
            case R.id.ib_share:
                if (TextUtils.isEmpty(UserUtils.getUserId())) {
                    toLogin();
                } else {
                    initPopShare(view);
                }
                break;
            case R.id.ib_reward:
                if (TextUtils.isEmpty(UserUtils.getUserId())) {
                    toLogin();
                } else {
                    showRewardDialog();
                }
                break;
            case R.id.ib_gift:
                if (TextUtils.isEmpty(UserUtils.getUserId())) {
                    toLogin();
                } else {
                    showGiftDialog();
                }
                break;
            // Opens the anchor's contribution list, flagged as coming from a live room.
            case R.id.coin:
                Intent intent = new Intent(mActivity, HnFansContributionActivity.class);
                intent.putExtra(Constants.Intent.USER_ID, mUid);
                intent.putExtra("flag", "live");
                startActivity(intent);
                break;
            case R.id.message_send_tv:
                if (TextUtils.isEmpty(UserUtils.getUserId())) {
                    toLogin();
                } else {
                    messageSend();
                }
                break;
            // In a private room, leaving goes through the exit dialog instead of finishing at
            // once. audienceBackPressClick applies the same rule.
            case R.id.room_star_exit:
                if ("private".equalsIgnoreCase(mLiveType)) {
                    showNoProject();
                } else {
                    if (mActivity != null) {
                        mActivity.finish();
                    }
                }
                break;
        }
    }

    /**
     * Confirming finishes this room and switches to the login screen.
     */
    private void toLogin() {
        dialog(R.string.ensure, R.string.cancel, R.color.main_color, R.color.black_tran, R.string.ph_dialog_point, R.string.visitor_no_login, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.finish();
                ActivityUtil.switchTo(mActivity, HnLoginActivity.class);
            }
        });
    }

    /**
     * A new dialog is built on each tap, and it is shown only if it is not already added.
     */
    private void ToPrivateLetterContainer() {
        mPrivateLetterDialog = PrivateLetterDialog.newInstance(mOwnerid, mLiveType, "audience");
        mPrivateLetterFragmentManager = getActivity().getSupportFragmentManager();
        if (!mPrivateLetterDialog.isAdded()) {
            mPrivateLetterDialog.show(mPrivateLetterFragmentManager, "privateletter");
        }
    }

    //获取观众或者主播详情
    private void requestAnchorOrAudiDetail(final String id) {
        RequestParam param = RequestParam.builder(getActivity());
        param.put("uid", id);
        HnHttpUtils.request(getActivity(), "/app/1/getUserInfo", param, TAG, new HnResponseHandler<HnUserInfoModer>(this, HnUserInfoModer.class) {
            @Override
            public void hnErr(int errCode, String msg) {
                HnLogUtils.d(TAG, "请求详情数据失败..." + msg);
            }

            @Override
            public void hnSuccess(String response) {
                HnLogUtils.d(TAG, "详情返回数据：" + response);
                mDetailInfo = model.getD();
                showAnchorOrAudiDetail(mDetailInfo, "audience");
            }
        });
    }

    //显示主播或者观众的详情
    private void showAnchorOrAudiDetail(final HnUserInfoBean mDetailInfo, String flag) {
        if (mDetailInfo != null) {
            View popView = View.inflate(getActivity(), R.layout.layout_user_detail, null);
            mUserDetailPop = new PopupWindow(popView);
            mUserDetailPop.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            mUserDetailPop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            windowCommonParam(mUserDetailPop);
            LinearLayout repBlaCon = (LinearLayout) popView.findViewById(R.id.ll_rep_bla_con);
            LinearLayout gagKlickCon = (LinearLayout) popView.findViewById(R.id.ll_gag_klick_con);
            TextView report = (TextView) popView.findViewById(R.id.tv_report);
            mPullBlack = (TextView) popView.findViewById(R.id.tv_pullblack);
            TextView homepage = (TextView) popView.findViewById(R.id.tv_homepage);
            TextView tvPrivateLetter = (TextView) popView.findViewById(R.id.tv_private_letter);
            mTvFollow = (TextView) popView.findViewById(R.id.tv_follow);
            // Both ids are parsed as longs, so a non-numeric id throws NumberFormatException here.
            // When the card is the current user's own, every action row is hidden.
            if (Long.parseLong(mOwnerid) == Long.parseLong(mDetailInfo.getId())) {
                repBlaCon.setVisibility(View.GONE);
                gagKlickCon.setVisibility(View.GONE);
                mTvFollow.setVisibility(View.GONE);
                tvPrivateLetter.setVisibility(View.GONE);
            } else {
                if ("audience".equalsIgnoreCase(flag)) {
                    repBlaCon.setVisibility(View.VISIBLE);
                    gagKlickCon.setVisibility(View.GONE);
                } else {
                    repBlaCon.setVisibility(View.GONE);
                    gagKlickCon.setVisibility(View.VISIBLE);
                }
            }

            //人气
            TextView tvRenqi = (TextView) popView.findViewById(R.id.room_renqi);
            tvRenqi.setText(mDetailInfo.getAnchorexp());
            //地址
            TextView tvAdd = (TextView) popView.findViewById(R.id.tv_address);
            tvAdd.setText(mDetailInfo.getAddr());
            //头像
            FrescoImageView header = (FrescoImageView) popView.findViewById(R.id.fv_room_header);
            header.setImageURI(Uri.parse(HnUrl.FILE_SERVER + mDetailInfo.getAvatar()));
            //昵称
            TextView dLogNickNameTv = (TextView) popView.findViewById(R.id.tv_nick);
            dLogNickNameTv.setText(mDetailInfo.getNick());

            //星级
            TextView level = (TextView) popView.findViewById(R.id.level);
            level.setText(mDetailInfo.getRichlvl());

            //用户id
            TextView dLogVnumberTv = (TextView) popView.findViewById(R.id.tv_id);
            dLogVnumberTv.setText("ID：" + mDetailInfo.getId());

            //个人简介
            TextView dLogIntroTv = (TextView) popView.findViewById(R.id.room_intro_tv);
            dLogIntroTv.setText(mDetailInfo.getIntro());

            //性别
            ImageView ivSex = (ImageView) popView.findViewById(R.id.iv_sex);
            // Any value other than "女" shows the male icon.
            if (mDetailInfo.getSex().equalsIgnoreCase("女")) {
                ivSex.setImageResource(R.mipmap.women);
            } else {
                ivSex.setImageResource(R.mipmap.man);
            }
            //关注
            TextView dLogFocusTv = (TextView) popView.findViewById(R.id.room_follow);
            dLogFocusTv.setText(mDetailInfo.getFollowings());

            //总粉丝
            TextView dLogFansTv = (TextView) popView.findViewById(R.id.room_fans);
            dLogFansTv.setText(mDetailInfo.getFollowers());

            //关闭按钮
            ImageView dLogDismissImg = (ImageView) popView.findViewById(R.id.iv_close);
            dLogDismissImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closing through the X dismisses the popup, and the dismiss listener restores
                    // the window alpha.
                    boolean showing = mUserDetailPop.isShowing();
                    if (showing) {
                        mUserDetailPop.dismiss();
                    }
                }
            });
            homepage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean showing = mUserDetailPop.isShowing();
                    if (showing) {
                        mUserDetailPop.dismiss();
                    }
                    Intent intent = new Intent(mActivity, HnHomePageActivity.class);
                    intent.putExtra(Constants.Intent.USER_ID, mDetailInfo.getId());
                    intent.putExtra("flag", "live");
                    // The home page is started as a new task with the card user's id and the
                    // "live" flag.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            });
            // A user already on the blacklist gets the cancel-black label and icon, so the same
            // button removes them.
            if (mDetailInfo.isInblacklist()) {
                mPullBlack.setText(R.string.cancel_black);
                Drawable drawable = getResources().getDrawable(R.mipmap.live_pull_black_already);
                mPullBlack.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
            }
            //关注与否
            if (mDetailInfo.isFollowed()) {
                HnLogUtils.d(TAG, "已关注");
                mTvFollow.setText(R.string.live_followed);
                mTvFollow.setTextColor(Color.parseColor("#999999"));
            } else {
                HnLogUtils.d(TAG, "未关注");
                mTvFollow.setText(R.string.live_follow);
                mTvFollow.setTextColor(Color.parseColor("#f060a1"));
            }
            //关注按钮
            mTvFollow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listeners read the parameter object, which is the same object as the
                    // field when the card was built. The request callbacks update the field, so
                    // the two stay in step until another card is fetched.
                    if (mDetailInfo.isFollowed()) {
                        HnLogUtils.d(TAG, "请求取消关注");
                        requestCancelFollow(mDetailInfo.getId());
                    } else {
                        HnLogUtils.d(TAG, "请求关注");
                        requestFollow(mDetailInfo.getId());
                    }
                }
            });
            //私信
            tvPrivateLetter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Private chat with a blacklisted user is refused with a toast. Otherwise the
                    // chat dialog opens and the card closes.
                    if (mDetailInfo.isInblacklist()) {
                        HnToast.showToastShort(R.string.pull_back_already);
                    } else {
                        showPrivateChat(mDetailInfo.getId(), mDetailInfo.getNick(), mOwnerid);
                        mUserDetailPop.dismiss();
                    }
                }
            });
            //举报
            report.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The report is sent only after the user confirms the dialog.
                    dialog(R.string.ph_dialog_point, R.string.ph_dialog_info, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            requestCommitReport(mDetailInfo.getId());
                        }
                    });
                }
            });
            //拉黑
            mPullBlack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When the user is not blacklisted, a confirmation comes first. Removing from
                    // the blacklist is sent at once.
                    if (!mDetailInfo.isInblacklist()) {
                        dialog(R.string.ph_dialog_point, R.string.ph_dialog_pull_balck, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                settingBlack(mDetailInfo.getId());
                            }
                        });
                    } else {
                        cancelBlack(mDetailInfo.getId());
                    }
                }
            });
        }
    }

    /**
     * A new PrivateChatDialog is built for each user, and it is shown only if it is not already
     * added.
     */
    private void showPrivateChat(String id, String nick, String ownerid) {
        mPrivateChatDialog = PrivateChatDialog.newInstance(id, nick, ownerid);
        mFragmentManager = mActivity.getSupportFragmentManager();
        if (!mPrivateChatDialog.isAdded()) {
            mPrivateChatDialog.show(mFragmentManager, "privatechat");
        }
    }

    private PrivateChatDialog mPrivateChatDialog;

    /**
     * Error code 5 shows the generic failure text, 6 shows the server's message, and other codes
     * show nothing. On success, the server's message is shown.
     */
    private void requestCommitReport(String id) {
        RequestParam param = RequestParam.builder(mActivity);
        param.put("uid", id);
        HnHttpUtils.request(mActivity, "/app/1/reportUser", param, TAG, new HnResponseHandler<BaseResponseModel>(this, BaseResponseModel.class) {
            @Override
            public void hnErr(int errCode, String msg) {
                if (errCode == 5) {
                    HnToast.showToastShort(R.string.request_failure);
                }
                if (errCode == 6) {
                    HnToast.showToastShort(msg);
                }
            }

            @Override
            public void hnSuccess(String response) {
                HnToast.showToastShort(model.getM());
            }
        });
    }

    /**
     * 拉黑设置
     *
     * @param anchorId
     */
    public void settingBlack(final String anchorId) {
        RequestParam param = RequestParam.builder(mActivity);
        param.put("uid", anchorId);
        HnHttpUtils.request(mActivity, "/app/1/setBlacklist", param, TAG, new HnResponseHandler<BaseResponseModel>(this, BaseResponseModel.class) {
            @Override
            public void hnSuccess(String response) {
                HnToast.showToastShort(R.string.pull_back_success);
                mDetailInfo.setInblacklist(true);
                mPullBlack.setText(R.string.cancel_black);
                Drawable drawable = getResources().getDrawable(R.mipmap.live_pull_black_already);
                mPullBlack.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
                boolean followed = mDetailInfo.isFollowed();
                if (followed) {
                    requestCancelFollow(anchorId);
                }
            }

            @Override
            public void hnErr(int errCode, String msg) {
                if (errCode == 5) {
                    HnToast.showToastShort(R.string.request_failure);
                }
                if (errCode == 6) {
                    HnToast.showToastShort(msg);
                }
            }
        });
    }

    /**
     * 取消拉黑
     *
     * @param anchorId
     */
    public void cancelBlack(final String anchorId) {
        RequestParam param = RequestParam.builder(mActivity);
        param.put("uid", anchorId);
        HnHttpUtils.request(mActivity, "/app/1/delBlacklist", param, TAG, new HnResponseHandler<BaseResponseModel>(this, BaseResponseModel.class) {
            @Override
            public void hnSuccess(String response) {
                HnToast.showToastShort(R.string.cancel_pull_back);
                mDetailInfo.setInblacklist(false);
                mPullBlack.setText(R.string.ph_bottom_black);
                Drawable drawable = getResources().getDrawable(R.mipmap.pull_black);
                mPullBlack.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
            }

            @Override
            public void hnErr(int errCode, String msg) {
                if (errCode == 5) {
                    HnToast.showToastShort(R.string.request_failure);
                }
                if (errCode == 6) {
                    HnToast.showToastShort(msg);
                }
            }
        });
    }

    /**
     * A new reward dialog is built for the anchor on each tap, and it is shown only if it is not
     * already added.
     */
    private void showRewardDialog() {
        mRewardDialog = RewardDialog.newInstance(mUid);
        mFragmentManager = mActivity.getSupportFragmentManager();
        if (!mRewardDialog.isAdded()) {
            mRewardDialog.show(mFragmentManager, "USER_REWARD");
        }
    }

    /**
     * The gift dialog gets the anchor id and the current user id.
     */
    private void showGiftDialog() {
        mGiftDialog = GiftDialog.newInstance(mUid, mOwnerid);
        mFragmentManager = mActivity.getSupportFragmentManager();
        if (!mGiftDialog.isAdded()) {
            mGiftDialog.show(mFragmentManager, "gift");
        }
    }


    /**
     * Exit dialog used by private rooms in place of finishing directly.
     */
    private void showNoProject() {
        HnAudienceExitDialogView exitDialogView = new HnAudienceExitDialogView(mActivity);
        exitDialogView.show(getActivity().getSupportFragmentManager(), "exitDialogView");
    }

    /**
     * Shows the popup centred on the root view and dims the activity window to alpha 0.5. The
     * dismiss listener puts alpha back to 1.0.
     */
    public void windowCommonParam(PopupWindow window) {
        window.setOutsideTouchable(true);
        window.setFocusable(true);
        window.setAnimationStyle(R.style.PXDialog);
        window.setBackgroundDrawable(new BitmapDrawable());
        window.showAtLocation(mRootView, Gravity.CENTER, 0, 0);
        WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
        params.alpha = 0.5F;
        getActivity().getWindow().setAttributes(params);
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Runs after the popup closes, so it needs the activity to still be attached.
                WindowManager.LayoutParams p = getActivity().getWindow().getAttributes();
                p.alpha = 1.0F;
                getActivity().getWindow().setAttributes(p);
            }
        });
    }

    //取消关注
    private void requestCancelFollow(final String id) {
        // Reached only from the user card or its blacklist action, so mDetailInfo and mTvFollow
        // are set by the time the callback runs. When the anchor is unfollowed, its follow flag is
        // cleared and the header follow button is shown again.
        RequestParam param = RequestParam.builder(getActivity());
        param.put("uid", id);
        HnHttpUtils.request(getActivity(), "/app/1/cancelFollow", param, TAG, new HnResponseHandler<BaseResponseModel>(this, BaseResponseModel.class) {
            @Override
            public void hnErr(int errCode, String msg) {
                HnToast.showToastShort(msg);
            }

            @Override
            public void hnSuccess(String response) {
                // The header follow button is shown again only when the anchor is the one
                // unfollowed.
                if (id.equals(mUid)) {
                    mIsFollowed = false;
                    if (mRoomStarFocus.getVisibility() == View.GONE) {
                        mRoomStarFocus.setVisibility(View.VISIBLE);
                    }
                }
                mDetailInfo.setFollowed(false);
                mTvFollow.setText(R.string.live_follow);
                mTvFollow.setTextColor(Color.parseColor("#f060a1"));

            }
        });
    }

    //添加关注
    private void requestFollow(final String id) {
        // The request can come from the header before any card was loaded, so the card fields are
        // touched only when mDetailInfo is set.
        RequestParam param = RequestParam.builder(getActivity());
        param.put("uid", id);
        HnHttpUtils.request(getActivity(), "/app/1/addFollow", param, TAG, new HnResponseHandler<BaseResponseModel>(this, BaseResponseModel.class) {
            @Override
            public void hnErr(int errCode, String msg) {
                HnToast.showToastShort(msg);
            }

            @Override
            public void hnSuccess(String response) {
                if (id.equals(mUid)) {
                    mIsFollowed = true;
                    if (mRoomStarFocus.getVisibility() == View.VISIBLE) {
                        mRoomStarFocus.setVisibility(View.GONE);
                    }
                }
                if (mDetailInfo != null) {
                    mDetailInfo.setFollowed(true);
                    mTvFollow.setText(R.string.live_followed);
                    mTvFollow.setTextColor(Color.parseColor("#999999"));
                    boolean inblacklist = mDetailInfo.isInblacklist();

                    // Following a blacklisted user also resets the blacklist label and local flag
                    // on the card.
                    if (inblacklist) {
                        //拉黑返回
                        mPullBlack.setText(R.string.ph_bottom_black);
                        Drawable drawable = getResources().getDrawable(R.mipmap.pull_black);
                        mPullBlack.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
                        mDetailInfo.setInblacklist(false);
                    }
                }
            }
        });
    }

    /**
     * Skipped once the fragment is detached, because building the request needs the activity.
     */
    private void requestUserHeart() {
        if (getActivity() != null) {
            RequestParam param = RequestParam.builder(getActivity());
            param.put("rid", mUid);
            HnHttpUtils.request(getActivity(), "/app/1/heartbeatUser", param, TAG, new HnResponseHandler<BaseResponseModel>(this, BaseResponseModel.class) {
                @Override
                public void hnErr(int errCode, String msg) {
                    HnLogUtils.d(TAG, "请求用户心跳失败");
                }

                @Override
                public void hnSuccess(String response) {
                    // On code 20000, the watch_blance_not_enough dialog offers the wallet. The
                    // activity finishes 3 s later whether or not the dialog is answered. Code 1 is
                    // only logged.
                    if (model.getC() == 20000) {
                        if (mActivity != null) {
                            dialog(R.string.ph_dialog_point, R.string.watch_blance_not_enough, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    HnUserInfo mUserInfo = HnMainActivity.getUserInfo();
                                    if (mUserInfo != null) {
                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("userInfo", mUserInfo);
                                        ActivityUtil.switchTo(mActivity, HnWalletActivity.class, bundle);
                                        mActivity.finish();
                                    }
                                }
                            });
                        }
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mActivity.finish();
                            }
                        }, 3000);
                    } else if (model.getC() == 1) {
                        //成功
                        HnLogUtils.d(TAG, "请求用户心跳成功");
                    }
                }
            });
        }
    }

    /**
     * Both kinds of message go out over HTTP, not the socket. Sending is refused only while the
     * socket state is CLOSE, and a still-connecting socket does not block it.
     */
    private void messageSend() {
        String messageContent = mMessageInput.getText().toString().trim();
        if (TextUtils.isEmpty(messageContent)) {
            HnToast.showToastShort(R.string.message_no_input);
        } else {
            if (webSocketState == WEB_SOCKET_CLOSE) {
                HnToast.showToastShort(R.string.chat_room_no_connect);
            } else {
                HnLogUtils.d(TAG, "输入的内容为：" + messageContent);
                // The toggle is read at send time, and then reset below. Each danmu must therefore
                // be switched on again.
                mIsDanmu = mMessageTalkTb.isChecked();
                if (mIsDanmu) {
                    HnLogUtils.d(TAG, "请求弹幕消息接口");
                    requestDanMuMsg(messageContent);
                } else {
                    HnLogUtils.d(TAG, "请求公共消息接口");
                    requestPublicMsg(messageContent);
                }
                // The input and the toggle are cleared right after the request is queued, before
                // any reply.
                mMessageInput.setText("");
                mMessageTalkTb.setChecked(false);
            }
        }
    }

    /**
     * Sends the text as a paid danmu. A success reply with code 20000 shows its message as a
     * toast. The danmu itself appears when the sendlaba frame arrives.
     */
    private void requestDanMuMsg(String messageContent) {
        RequestParam param = RequestParam.builder(getActivity());
        param.put("rid", mUid);
        param.put("word", messageContent);
        HnHttpUtils.request(getActivity(), "/app/1/sendLaba", param, TAG, new HnResponseHandler<BaseResponseModel>(this, BaseResponseModel.class) {
            @Override
            public void hnSuccess(String response) {
                HnLogUtils.d(TAG, "弹幕消息提交到服务器成功");
                if (model.getC() == 20000) {
                    HnToast.showToastShort(model.getM());
                }
            }

            @Override
            public void hnErr(int errCode, String msg) {
                HnHttpUtils.ToastShow(msg);
            }
        });
    }

    /**
     * Adds no chat row itself. Rows appear only when a sendpubmsg frame comes back through the
     * socket and reaches the NOTIFY branch.
     */
    private void requestPublicMsg(String messageContent) {
        RequestParam param = RequestParam.builder(getActivity());
        param.put("rid", mUid);
        param.put("msg", messageContent);
        HnHttpUtils.request(getActivity(), "/app/1/sendPubmsg", param, TAG, new HnResponseHandler<MessageModel>(this, MessageModel.class) {
            @Override
            public void hnSuccess(String response) {
                HnLogUtils.d(TAG, "公共消息提交到服务器成功");
            }

            @Override
            public void hnErr(int errCode, String msg) {
                HnHttpUtils.ToastShow(msg);
            }
        });
    }

    /**
     * Swaps the bottom buttons for the input panel, gives focus to the input and raises the
     * keyboard. The keyboard's layout change then hides the header.
     */
    private void showMessageSendLayout() {
        mBottomCon.setVisibility(View.GONE);
        mMessageContainer.setVisibility(View.VISIBLE);
        mMessageInput.setFocusable(true);
        mMessageInput.setFocusableInTouchMode(true);
        mMessageInput.requestFocus();
        openSoftKeyBoard();
    }

    /**
     * Toggles the keyboard instead of forcing it open.
     */
    private void openSoftKeyBoard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    private void hideSoftKeyBoard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // 隐藏软键盘
        imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(),
                0);
    }

    /**
     * True while a header animation runs. Both animate methods skip starting a new one while it is
     * set.
     */
    private boolean isOpen;

    /**
     * Slides the header down from just above the screen. For example, a 150 px header with 20 dp
     * at density 3 (60 px) starts at -210 and ends at 0.
     */
    private void animateToShow() {
        ObjectAnimator topAnim = ObjectAnimator.ofFloat(mRoomTopContainer, "translationY",
                -(mRoomTopContainer.getHeight() + HnUtil.dip2px(getActivity(), 20)), 0);

        topAnim.setDuration(300);
        topAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                isOpen = false;
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                isOpen = true;
            }
        });
        if (!isOpen) {
            topAnim.start();
        }

    }

    /**
     * Mirror of animateToShow: it moves the header from 0 to the same negative offset, so it
     * leaves the screen.
     */
    private void animateToHide() {
        ObjectAnimator topAnim = ObjectAnimator.ofFloat(mRoomTopContainer, "translationY",
                0, -(mRoomTopContainer.getHeight() + HnUtil.dip2px(getActivity(), 20)));
        topAnim.setDuration(300);
        topAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                isOpen = false;
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                isOpen = true;
            }
        });
        if (!isOpen) {
            topAnim.start();
        }
    }

    /**
     * Every result, on any platform, calls onShareSuccess. Errors and cancels only show toasts.
     */
    private UMShareListener mUMShareListene = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Logger.d("---友盟--->" + platform);
            if (platform.name().equals("WEIXIN_FAVORITE")) {
                onShareSuccess();
            } else {
                onShareSuccess();
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            HnToast.showToastShort(HnUiUtils.getString(R.string.share_faile));
            if (t != null) {
                Logger.d("throw", "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            HnToast.showToastShort(HnUiUtils.getString(R.string.share_cancel));
        }
    };

    private ShareAction mShareAction;

    /**
     * The popup is built on each tap and is focusable. Each share button checks for a logged-in
     * user again before acting.
     */
    private void initPopShare(View view) {
        View pop = View.inflate(mActivity, R.layout.pop_live_share, null);
        popupWindow = new PopupWindow(pop, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // 对popwindow的设置(让popwindow外部可以点击,触摸)
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setAnimationStyle(R.style.pop_list);
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        // 返回按钮
        TextView back = (TextView) pop.findViewById(R.id.pop_live_share_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDismissPop();
            }
        });
        // 朋友圈分享
        ImageView friendsImg = (ImageView) pop.findViewById(R.id.pop_live_share_friends);
        friendsImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(UserUtils.getUserId())) {
                    shareConfig(SHARE_MEDIA.WEIXIN_CIRCLE);
                }
            }
        });
        // 微信分享
        ImageView weChatImg = (ImageView) pop.findViewById(R.id.pop_live_share_weixin);
        weChatImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(UserUtils.getUserId())) {
                    shareConfig(SHARE_MEDIA.WEIXIN);
                }
            }
        });

        // sina分享
        ImageView sinaImg = (ImageView) pop.findViewById(R.id.pop_live_share_sina);
        sinaImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(UserUtils.getUserId())) {
                    shareConfig(SHARE_MEDIA.SINA);
                }
            }
        });
        // QQ分享
        ImageView qq = (ImageView) pop.findViewById(R.id.pop_live_share_qq);

        qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(UserUtils.getUserId())) {
                    // QQ and QQ zone go through HnShareQqActivity, with a flag naming the target,
                    // and not through shareConfig.
                    Intent intent = new Intent(getActivity(), HnShareQqActivity.class);
                    intent.putExtra("flag", "qq");
                    startActivity(intent);
                    onDismissPop();
                }
            }
        });
        // QQ空间
        ImageView qqzone = (ImageView) pop.findViewById(R.id.pop_live_share_qqzone);

        qqzone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(UserUtils.getUserId())) {
                    Intent intent = new Intent(getActivity(), HnShareQqActivity.class);
                    intent.putExtra("flag", "qq_zone");
                    startActivity(intent);
                    onDismissPop();
                }
            }
        });
    }

    /**
     * Builds the share from fixed text, title and icon. The target URL carries the current user id
     * and type=live. The popup is dismissed right after the share starts.
     */
    private void shareConfig(SHARE_MEDIA platform) {
        mShareAction.withText(Defaultcontent.text);
        String shareUrl = HnUrl.SERVER + "/base/share?uid=" + UserUtils.getUserId() + "&type=live";
        mShareAction.withTargetUrl(shareUrl);
        mShareAction.withTitle(Defaultcontent.title);
        mShareAction.withMedia(new UMImage(HnUiUtils.getContext(), R.mipmap.icon));
        mShareAction.setPlatform(platform).setCallback(mUMShareListene).share();
        onDismissPop();
    }

    /**
     * The field is cleared after dismissing, so a second call does nothing until initPopShare
     * builds a new popup.
     */
    private void onDismissPop() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }

    /**
     * Results are forwarded so the share API receives the outcome of the screens it opened.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mShareAPI.onActivityResult(requestCode, resultCode, data);
        HnLogUtils.d("result", "onActivityResult");
    }


    /**
     * Order matters. The leave request and recycleData run while views are still bound, because
     * recycleData uses mGiftLl. The close event is posted before unregistering, and unbinding
     * comes last.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        HnLogUtils.d(TAG, "用户退出直播间，上层界面清除数据");
        requestLeaveRoom();
        recycleData();
        EventBus.getDefault().post(new AudienceCloseEvent());
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
    }

    /**
     * Reports a completed share. Only success gives feedback; errors are ignored.
     */
    public void onShareSuccess() {
        HnHttpUtils.request(mContext, "/base/shareSuccess", null, "", new HnResponseHandler<BaseResponseModel>(BaseResponseModel.class) {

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
     * Tells the server this user left the anchor's room. The result is only logged.
     */
    private void requestLeaveRoom() {
        RequestParam param = RequestParam.builder(getActivity());
        param.put("rid", mUid);
        param.put("uid", mOwnerid);

        HnHttpUtils.request(getActivity(), "/app/1/leaveRoom", param, TAG, new HnResponseHandler<BaseResponseModel>(this, BaseResponseModel.class) {
            @Override
            public void hnErr(int errCode, String msg) {
                HnLogUtils.d(TAG, "退出房间失败：" + msg);
            }

            @Override
            public void hnSuccess(String response) {
                HnLogUtils.d(TAG, "退出房间成功！");
            }
        });
    }

    /**
     * The position comes from the avatar strip. userIdList is built in the same order as
     * avatarList, so the same index gives that viewer's id.
     */
    @Subscribe
    public void onlineHeaderEvent(OnlineHeaderEvent event) {
        int position = event.getPosition();
        event.getV();
        String uid = userIdList.get(position);
        //请求头像详情
        requestAnchorOrAudiDetail(uid);
    }

    /**
     * A tapped danmu opens the card of the danmu's sender.
     */
    @Subscribe
    public void danMuHeaderEvent(DanmuClickEvent event) {
        event.getV();
        DanmuMessageInfo.DataBean dataBean = event.getEntity();
        requestAnchorOrAudiDetail(dataBean.getFuser().getId());
    }

    /**
     * A tapped gift banner opens the card of the user who sent the gift.
     */
    @Subscribe
    public void giftHeaderEvent(GiftHeaderClickEvent event) {
        GiftModel gift = event.getGift();
        requestAnchorOrAudiDetail(gift.getSendUserId());
    }

    /**
     * The event is posted from the socket frame handler. This method only posts ADD_PRI_MSG, and
     * handleMsg changes the marker.
     */
    @Subscribe
    public void receivePrivateEvent(ReceivedPrivateEvent event) {
        newPrimsg = handler.obtainMessage();
        newPrimsg.what = ADD_PRI_MSG;
        handler.sendMessage(newPrimsg);
    }

    /**
     * Hides the unread marker by way of the handler, in the same way as receivePrivateEvent shows
     * it.
     */
    @Subscribe
    public void readPrivateEvent(PrivateReadedEvent event) {
        readerPrimsg = handler.obtainMessage();
        readerPrimsg.what = READED_PRI_MSG;
        handler.sendMessage(readerPrimsg);
    }


    /**
     * Stays true for the rest of the fragment's life after an ApplyPrivateLiveEvent. It is passed
     * to each new ApplyPrivateLiveDialog.
     */
    private boolean isApply = false;
    @Subscribe
    public void applyPriEvent(ApplyPrivateLiveEvent event) {
        isApply = true;
    }

    /**
     * Same exit rule as the room_star_exit button, used when the back press is reported through
     * EventBus.
     */
    @Subscribe
    public void audienceBackPressClick(AudienceBackPressClick event) {
        HnLogUtils.d(TAG, "接收到空界面退出直播");
        if ("private".equalsIgnoreCase(mLiveType)) {
            showNoProject();
        } else {
            if (mActivity != null) {
                mActivity.finish();
            }
        }
    }


    //-------------------------------------Socket连接-----------------------------------------------------

    private int webSocketState = WEB_SOCKET_CONNECTING;

    /**
     * Assigned only in onCompleted and closed in recycleData. Both do this under
     * synchronized(this) together with isDestroy, so a connection that finishes after teardown is
     * closed instead of kept.
     */
    private WebSocket socket = null;
    private String roomSocket = null;
    private boolean isDestroy = false;


    /**
     * Values of a frame's "type" field. onStringAvailable compares them case-insensitively.
     */
    private String MESSAGE_JOIN = "join";
    private String MESSAGE_LEAVE = "leave";
    private String MESSAGE_PUBLIC = "sendpubmsg";
    private String MESSAGE_DANMU = "sendlaba";
    private String SEND_GIFT = "sendgift";
    private String MESSAGE_GAG = "addmute";
    private String MESSAGE_KLICKOUT = "addkick";
    private String ROOM_ONLINES = "roomonlines";
    private String ANCHOR_STOP_LIVE = "stopLive";
    private String ANCHOR_FORBIDDEN_LIVE = "ceaseLive";
    private String REWARD_MSG = "reward";
    private String SEND_PRAISE = "attitude";
    private String ANCHOR_CHANGE_TO_PRI = "change_pri_live";

    /**
     * Message.what codes sent to the handler by onStringAvailable, the timers and the EventBus
     * subscribers. handleMsg selects its branch on them.
     */
    private int NOTIFY = 1;
    private int DANMU = 2;
    private int GAG = 3;
    private int KLICKOUT = 4;
    private int SENDGIFT = 5;
    private int ONLINENUMBER_ADD = 6;
    private int ONLINENUMBER_REDUCE = 7;
    private int ONLINE = 8;
    private int WELCOME = 9;
    private int STOP_LIVE = 10;
    private int FORBIDDEN_LIVE = 11;
    private int LIVE_TIME = 12;
    private int CHARGING = 13;
    private int USER_HEART = 14;
    private int REWARD = 15;
    private int SENDPRAISE = 16;
    private int ANCHORCHAPRI = 17;
    private int ADD_PRI_MSG = 18;
    private int READED_PRI_MSG = 19;
    private int GET_COIN = 20;

    /**
     * These are reused as holders, but each send first obtains a new Message, so a message already
     * queued is not overwritten.
     */
    private Message mWelcomeMessage;
    private Message mGiftMsg;
    private Message mKlickOutMsg;
    private Message messageNotify;
    private Message mGagMsg;
    private PublicMessageInfo mMessageData;
    private String mUserMsg;
    private DanmuMessageInfo mDanmuData;
    private Message danmuMessage;
    private String mCount;
    private Message sendPraiseMessage;
    private Message changeToPriMessage;

    private DanmakuActionManager danmakuActionManager;
    private OnlineRecyclerAdapter mOnlineRecyclerAdapter;
    private LinearLayoutManager mManager;
    private int keyHeight;
    private int screenHeight;
    private int mIsFirst;
    private LoginTipsDialog mLogininTipsDialog;
    private FragmentManager mLoginTipsManager;
    private PayTipsDialog mPayTipsDialog;
    private FragmentManager mPayTipsManager;
    private boolean mIsDanmu;

    /**
     * Does nothing while roomSocket is null, both before a notify address is known and after
     * recycleData clears it. Otherwise it marks the state CONNECTING and connects with
     * "my-protocol", reporting to this fragment.
     */
    public void startWebSocket() {
        if (roomSocket != null) {
            HnLogUtils.d(TAG, "用户直播间收到的聊天地址：" + roomSocket);

            webSocketState = WEB_SOCKET_CONNECTING;
            AsyncHttpClient.getDefaultInstance().websocket(roomSocket, "my-protocol", this);

        }
    }

    /**
     * Creates the timer and task only once, then schedules the check every 10 s after a 10 s
     * delay. Each tick reconnects only when the state is CLOSE and the fragment is not torn down.
     */
    public void checkWebSocketState() {
        if (timer == null) {
            timer = new Timer(true);
        }
        if (task == null) {
            task = new TimerTask() {
                @Override
                public void run() {
                    if (!isDestroy) {
                        if (webSocketState == WEB_SOCKET_CLOSE) {
                            HnLogUtils.d(TAG, "检测到webSocket已断开,重连中...");
                            //断开后重新连接
                            startWebSocket();
                        }
                    }
                }
            };
        }
        // 检测中间状态是否断开socket
        timer.schedule(task, 10000, 10000);
    }

    /**
     * A failed connect sets CLOSE, so the next 10 s check tries again.
     */
    @Override
    public void onCompleted(Exception ex, WebSocket webSocket) {
        if (ex != null) {
            HnLogUtils.d(TAG, "连接聊天室失败!");
            ex.printStackTrace();
            webSocketState = WEB_SOCKET_CLOSE;
        } else {
            HnLogUtils.d(TAG, "成功连接聊天室!");
            // recycleData may have run while the connection was opening. In that case the new
            // socket is closed at once and nothing is attached.
            synchronized (this) {
                if (isDestroy) {
                    webSocket.close();
                    return;
                }
                socket = webSocket;
            }
            // The callbacks are attached only after the socket is stored, so a later close reaches
            // onCompleted(Exception) and sets CLOSE.
            webSocket.setStringCallback(this);//这里this是StringCallback 并且在对应对象内有接受消息的抽象函数
            webSocket.setClosedCallback(this);
            webSocketState = WEB_SOCKET_OPEN;
        }
    }

    /**
     * Called when the socket closes for any reason. CLOSE lets the periodic check reconnect unless
     * isDestroy is set.
     */
    @Override
    public void onCompleted(Exception e) {
        HnLogUtils.d(TAG, "WebSocket已关闭!");
        webSocketState = WEB_SOCKET_CLOSE;
    }

    /**
     * JSONObject is used only to read "type"; Gson then maps the whole frame to the class for that
     * type. A frame without "type" throws JSONException and is dropped. Unknown types fall through
     * all branches and are ignored.
     */
    @Override
    public void onStringAvailable(String mess) {
        HnLogUtils.d(TAG, "用户直播间yWebSocket接收信息：" + mess);
        Gson gson = new Gson();

        if (mess != null) {
            try {
                JSONObject jsonObject = new JSONObject(mess);
                String type = jsonObject.getString("type");
                //如果用户加入
                if (type.equalsIgnoreCase(MESSAGE_JOIN)) {
                    HnLogUtils.d(TAG, "连接上聊天室");

                    //不是私密直播才需要统计人数
                    if ("private".equalsIgnoreCase(mLiveType)) {

                    } else {
                        JoinInfo joinInfo = gson.fromJson(mess, JoinInfo.class);
                        String joinInfoType = joinInfo.getType();
                        //访客登录时不触发进聊天室
                        if (!"guest".equalsIgnoreCase(joinInfoType)) {
                            mWelcomeMessage = handler.obtainMessage();
                            mWelcomeMessage.what = WELCOME;
                            mWelcomeMessage.obj = joinInfo;
                            handler.sendMessage(mWelcomeMessage);
                            mOnlineNumber = handler.obtainMessage();
                            mOnlineNumber.what = ONLINENUMBER_ADD;
                            handler.sendMessage(mOnlineNumber);
                        }
                    }

                }
                //如果用户离开
                else if (type.equalsIgnoreCase(MESSAGE_LEAVE)) {
                    HnLogUtils.d(TAG, "离开直播间");

                    //不是私密直播才需要统计人数
                    if ("private".equalsIgnoreCase(mLiveType)) {

                    } else {
                        JoinInfo joinInfo = gson.fromJson(mess, JoinInfo.class);
                        mOnlineNumber = handler.obtainMessage();
                        mOnlineNumber.what = ONLINENUMBER_REDUCE;
                        mOnlineNumber.obj = joinInfo;
                        handler.sendMessage(mOnlineNumber);
                    }
                }
                //如果是公共消息
                else if (type.equalsIgnoreCase(MESSAGE_PUBLIC)) {
                    //直播间公共消息


                    mMessageData = gson.fromJson(mess, PublicMessageInfo.class);

                    // The rows are added and the adapter is notified from handleMsg rather than
                    // from this thread.
                    messageNotify = handler.obtainMessage();
                    messageNotify.what = NOTIFY;
                    messageNotify.obj = mMessageData;
                    handler.sendMessage(messageNotify);


                }
                //如果是弹幕
                else if (type.equalsIgnoreCase(MESSAGE_DANMU)) {
                    // Only the inner data object is passed on. handleMsg gives it to the danmaku
                    // manager.
                    mDanmuData = gson.fromJson(mess, DanmuMessageInfo.class);
                    DanmuMessageInfo.DataBean data = mDanmuData.getData();

                    danmuMessage = handler.obtainMessage();
                    danmuMessage.what = DANMU;
                    danmuMessage.obj = data;
                    handler.sendMessage(danmuMessage);
                }
                //如果是收到礼物推送
                else if (type.equalsIgnoreCase(SEND_GIFT)) {
                    HnLogUtils.d(TAG, "收到礼物推送！");
                    GiftInfo giftInfo = gson.fromJson(mess, GiftInfo.class);
                    mGiftMsg = handler.obtainMessage();
                    mGiftMsg.what = SENDGIFT;
                    mGiftMsg.obj = giftInfo;
                    handler.sendMessage(mGiftMsg);
                }
                //如果是禁言
                else if (type.equalsIgnoreCase(MESSAGE_GAG)) {
                    GagSocket gag = gson.fromJson(mess, GagSocket.class);
                    mGagMsg = handler.obtainMessage();
                    mGagMsg.what = GAG;
                    mGagMsg.obj = gag;
                    handler.sendMessage(mGagMsg);
                }
                //如果是踢出
                else if (type.equalsIgnoreCase(MESSAGE_KLICKOUT)) {
                    KlickSocket klcik = gson.fromJson(mess, KlickSocket.class);
                    mKlickOutMsg = handler.obtainMessage();
                    mKlickOutMsg.what = KLICKOUT;
                    mKlickOutMsg.obj = klcik;
                    handler.sendMessage(mKlickOutMsg);
                }
                //如果是收到在线列表
                else if (type.equalsIgnoreCase(ROOM_ONLINES)) {
                    //直播间在线观众列表
                    RoomOnlinesSocket roomOnlinesSocket = gson.fromJson(mess, RoomOnlinesSocket.class);
                    Message onlines = handler.obtainMessage();
                    onlines.what = ONLINE;
                    onlines.obj = roomOnlinesSocket;
                    handler.sendMessage(onlines);
                }
                //主播主动停止直播，自己挂断
                else if (type.equalsIgnoreCase(ANCHOR_STOP_LIVE)) {
                    Message stopMessage = handler.obtainMessage();
                    stopMessage.what = STOP_LIVE;
                    handler.sendMessage(stopMessage);
                }
                //管理员操作封禁直播间
                else if (type.equalsIgnoreCase(ANCHOR_FORBIDDEN_LIVE)) {
                    Message forbiddenMessage = handler.obtainMessage();
                    forbiddenMessage.what = FORBIDDEN_LIVE;
                    handler.sendMessage(forbiddenMessage);
                }
                //收到打赏消息
                else if (type.equalsIgnoreCase(REWARD_MSG)) {
                    RewardSocket rewardSocket = gson.fromJson(mess, RewardSocket.class);
                    Message rewardMessage = handler.obtainMessage();
                    rewardMessage.what = REWARD;
                    rewardMessage.obj = rewardSocket;
                    handler.sendMessage(rewardMessage);
                }
                //接受点赞消息
                else if (type.equalsIgnoreCase(SEND_PRAISE)) {
                    SendPraiseSocket sendPraiseSocket = gson.fromJson(mess, SendPraiseSocket.class);
                    sendPraiseMessage = handler.obtainMessage();
                    sendPraiseMessage.what = SENDPRAISE;
                    sendPraiseMessage.obj = sendPraiseSocket;
                    handler.sendMessage(sendPraiseMessage);
                }
                //主播切换私密直播
                else if (type.equalsIgnoreCase(ANCHOR_CHANGE_TO_PRI)) {
                    ChangeToPrivateSocket chaToPriSocket = gson.fromJson(mess, ChangeToPrivateSocket.class);
                    changeToPriMessage = handler.obtainMessage();
                    changeToPriMessage.what = ANCHORCHAPRI;
                    changeToPriMessage.obj = chaToPriSocket;
                    handler.sendMessage(changeToPriMessage);
                }
                //私信
                else if (type.equalsIgnoreCase("sendprimsg")) {
                    EventBus.getDefault().post(new ReceivedPrivateEvent(gson.fromJson(mess, PrivateMsgSocket.class)));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Every branch runs on the handler's thread and is the only place where the chat lists,
     * counters and most room views change after setup.
     */
    @Override
    public void handleMsg(Message message) {

        if (message.what == NOTIFY) {
            PublicMessageInfo messageData = (PublicMessageInfo) message.obj;
            SocketFuserBean userInfo = messageData.getData().getFuser();
            // Here the limit test is >= 30, so the three lists stay at 30 rows. Once full, each
            // new row pushes out the oldest.
            if (userMessage.size() >= 30) {
                userMessage.remove(0);
                userMessage.add(userInfo);
            } else {
                userMessage.add(userInfo);
            }
            if (typeList.size() >= 30) {
                typeList.remove(0);
                typeList.add(MESSAGE_PUBLIC);
            } else {
                typeList.add(MESSAGE_PUBLIC);
            }
            mUserMsg = messageData.getData().getMsg();
            HnLogUtils.d(TAG, "用户直播间收到消息:" + mUserMsg);
            if (msg.size() >= 30) {
                msg.remove(0);
                msg.add(mUserMsg);

            } else {
                msg.add(mUserMsg);
            }
            HnLogUtils.d(TAG, "不是第一次，通知刷新");
            mMessageAdapter.notifyDataSetChanged();

        } else if (message.what == DANMU) {
            DanmuMessageInfo.DataBean data = (DanmuMessageInfo.DataBean) message.obj;
            //添加弹幕
            danmakuActionManager.addDanmu(data);
        } else if (message.what == SENDGIFT) {
            final GiftInfo giftInfo = (GiftInfo) message.obj;
            HnLogUtils.d(TAG, "添加推送收到的礼物！");
            if (giftInfo != null) {
                String fuserNick = giftInfo.getData().getFuser().getNick();
                String fuserAvatar = giftInfo.getData().getFuser().getAvatar();
                String fuserId = giftInfo.getData().getFuser().getId();

                String fuserLv = giftInfo.getData().getFuser().getRichlvl();

                String giftName = giftInfo.getData().getGift().getName();
                String gid = giftInfo.getData().getGift().getGid();

                String giftAvatar = giftInfo.getData().getGift().getIcon();
                int num = giftInfo.getData().getNum();
                HnLogUtils.d(TAG, "礼物数量：" + num + "用户昵称：" + fuserNick + "   用户头像：" + fuserAvatar + "  用户id：" + fuserId + "  用户等级：" + fuserLv + "  礼物名称：" + giftName + "  礼物id:" + gid + "  礼物头像：" + giftAvatar);
                if (mGiftLl != null) {
                    //礼物动画展示，并在聊天文本展示
                    mGiftLl.loadGift(GiftModel.create(gid, giftName, num, giftAvatar, fuserId, fuserNick, fuserAvatar, fuserLv));

                    if (msg != null) {
                        // The other branches test > 30, so they trim only once a list already
                        // holds 31. The lists then stay at 31 rows. For example, at 31 rows one is
                        // removed and one is added.
                        if (msg.size() > 30) {
                            msg.remove(0);
                            msg.add(HnUiUtils.getString(R.string.send_anchor) + num + HnUiUtils.getString(R.string.ge) + giftName);
                        } else {
                            msg.add(HnUiUtils.getString(R.string.send_anchor) + num + HnUiUtils.getString(R.string.ge) + giftName);
                        }
                        if (userMessage.size() > 30) {
                            userMessage.remove(0);
                            userMessage.add(giftInfo.getData().getFuser());
                        } else {
                            userMessage.add(giftInfo.getData().getFuser());
                        }
                        if (typeList.size() > 30) {
                            typeList.remove(0);
                            typeList.add(SEND_GIFT);
                        } else {
                            typeList.add(SEND_GIFT);
                        }
                    }
                    mMessageAdapter.notifyDataSetChanged();
                }
            }
        } else if (message.what == KLICKOUT) {
            KlickSocket klick = (KlickSocket) message.obj;
            SocketFuserBean fuser = klick.getData().getTuser();
            if (msg != null) {
                if (msg.size() > 30) {
                    msg.remove(0);
                    msg.add(HnUiUtils.getString(R.string.anchor_klick));
                } else {
                    msg.add(HnUiUtils.getString(R.string.anchor_klick));
                }
                if (userMessage.size() > 30) {
                    userMessage.remove(0);
                    userMessage.add(klick.getData().getTuser());
                } else {
                    userMessage.add(klick.getData().getTuser());
                }

                if (typeList.size() > 30) {
                    typeList.remove(0);
                    typeList.add(MESSAGE_KLICKOUT);
                } else {
                    typeList.add(MESSAGE_KLICKOUT);
                }
            }
            mMessageAdapter.notifyDataSetChanged();
            // When the kicked user is the current one, the activity finishes. Otherwise the online
            // list is requested again.
            if (mOwnerid.equalsIgnoreCase(fuser.getId())) {
                mActivity.finish();
            } else {
                //在线人数重置
                requestOnlines();
            }


        } else if (message.what == GAG) {
            GagSocket gagSocket = (GagSocket) message.obj;
            SocketFuserBean fuser = gagSocket.getData().getTuser();
            if (msg != null) {
                if (msg.size() > 30) {
                    msg.remove(0);
                    msg.add(HnUiUtils.getString(R.string.anchor_gag));
                } else {
                    msg.add(HnUiUtils.getString(R.string.anchor_gag));
                }
                if (userMessage.size() > 30) {
                    userMessage.remove(0);
                    userMessage.add(gagSocket.getData().getTuser());
                } else {
                    userMessage.add(gagSocket.getData().getTuser());
                }
                if (typeList.size() > 30) {
                    typeList.remove(0);
                    typeList.add(MESSAGE_GAG);
                } else {
                    typeList.add(MESSAGE_GAG);
                }
            }

            mMessageAdapter.notifyDataSetChanged();

        } else if (message.what == ONLINENUMBER_ADD) {

            // The reply is only logged, so the online avatars and count shown are whatever
            // ROOM_ONLINES frames deliver.
            requestOnlines();
        } else if (message.what == ONLINENUMBER_REDUCE) {
            requestOnlines();
            JoinInfo joinInfo = (JoinInfo) message.obj;
            //观众离开删除
            SocketFuserBean fuser = joinInfo.getData().getFuser();
            if (fuser != null) {
                if (msg != null) {
                    if (msg.size() > 30) {
                        msg.remove(0);
                        msg.add(HnUiUtils.getString(R.string.leave_room));
                    } else {
                        msg.add(HnUiUtils.getString(R.string.leave_room));
                    }
                    if (userMessage.size() > 30) {
                        userMessage.remove(0);
                        userMessage.add(joinInfo.getData().getFuser());
                    } else {
                        userMessage.add(joinInfo.getData().getFuser());
                    }

                    if (typeList.size() > 30) {
                        typeList.remove(0);
                        typeList.add("leave");
                    } else {
                        typeList.add("leave");
                    }
                }
                if (mMessageAdapter != null) {

                    mMessageAdapter.notifyDataSetChanged();
                }
            }
        } else if (message.what == WELCOME) {
            JoinInfo joinInfo = (JoinInfo) message.obj;
            SocketFuserBean fuser = joinInfo.getData().getFuser();
            //主播进入不处理
            if (fuser != null && !mUid.equalsIgnoreCase(fuser.getId())) {
                if (msg != null) {
                    if (msg.size() > 30) {
                        msg.remove(0);
                        msg.add(HnUiUtils.getString(R.string.enter_room));
                    } else {
                        msg.add(HnUiUtils.getString(R.string.enter_room));
                    }
                    if (userMessage.size() > 30) {
                        userMessage.remove(0);
                        userMessage.add(joinInfo.getData().getFuser());
                    } else {
                        userMessage.add(joinInfo.getData().getFuser());
                    }

                    if (typeList.size() > 30) {
                        typeList.remove(0);
                        typeList.add("welcome");
                    } else {
                        typeList.add("welcome");
                    }
                }
                if (mMessageAdapter != null) {

                    mMessageAdapter.notifyDataSetChanged();
                }
            }

        } else if (message.what == ONLINE) {
            // Both id and avatar lists are cleared and refilled in the server's order, so a
            // position in one matches the other. The existing adapter holds avatarList, so
            // notifyDataSetChanged is enough.
            RoomOnlinesSocket onlinesSocket = (RoomOnlinesSocket) message.obj;
            //用户直播间在线观众列表
            List<RoomOnlinesSocket.DataBean.OnlinesBean> onlines = onlinesSocket.getData().getOnlines();
            mCount = onlinesSocket.getData().getCount();
            if (avatarList != null && avatarList.size() > 0) {
                avatarList.clear();
            }
            if (userIdList != null && userIdList.size() > 0) {
                userIdList.clear();
            }
            for (int i = 0; i < onlines.size(); i++) {
                RoomOnlinesSocket.DataBean.OnlinesBean onlinesBean = onlines.get(i);
                String avatar = onlinesBean.getAvatar();
                long uid = onlinesBean.getUid();
                avatarList.add(avatar);
                userIdList.add(uid + "");

            }

            //显示在线头像
            if (mRoomStarOnlineRecy != null) {
                if (mManager == null) {
                    mManager = new LinearLayoutManager(getActivity());
                }
                mRoomStarOnlineRecy.setLayoutManager(mManager);
                mManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            }

            if (mOnlineRecyclerAdapter == null && mRoomStarOnlineRecy != null) {

                mOnlineRecyclerAdapter = new OnlineRecyclerAdapter(getActivity(), avatarList);
                mRoomStarOnlineRecy.setAdapter(mOnlineRecyclerAdapter);
            } else if (mOnlineRecyclerAdapter != null) {
                mOnlineRecyclerAdapter.notifyDataSetChanged();
            }
            //在线用户数
            if (mCount != null) {
                // Counts of 0 or 1 are both shown as 1. For example, "0" shows "1" followed by the
                // people text. A non-numeric count throws NumberFormatException.
                int i = Integer.parseInt(mCount);
                if (mRoomStarOnline != null) {
                    if (i <= 1) {
                        mRoomStarOnline.setText("1" + HnUiUtils.getString(R.string.people));
                    } else {
                        mRoomStarOnline.setText(i + HnUiUtils.getString(R.string.people));
                    }
                }
            }

        } else if (message.what == STOP_LIVE) {
            //主播停止直播,自己断开
            if (mActivity != null) {
                Intent intent = new Intent(mActivity, HnStopLiveActivity.class);
                intent.putExtra("isanchor", false);
                intent.putExtra("watchtime", liveTime);
                //观看花费的乐点
                intent.putExtra("watchprice", mTotal);
                intent.putExtra("avatar", mAvator);
                startActivity(intent);
                mActivity.finish();
            }
        } else if (message.what == FORBIDDEN_LIVE) {
            //管理员封禁直播间
            alert(R.string.forbidden_live);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mActivity != null) {
                        mActivity.finish();
                    }
                }
            }, 3000);

        } else if (message.what == LIVE_TIME) {
            // For example, liveTime 3725 gives hour 1 as "01", (3725-3600)/60 = 2 minutes as "02",
            // and 125 % 60 = 5 seconds as "05", so the label reads "01:02:05".
            liveTime++;
            long hour = liveTime / 3600;
            String sHour = String.valueOf(hour);
            if (sHour.length() < 2) {
                sHour = "0" + sHour;
            }
            long min = (liveTime - hour * 3600) / 60;
            String sMin = String.valueOf(min);
            if (sMin.length() < 2) {
                sMin = "0" + min;
            }
            long sec = liveTime - hour * 3600;
            String sSec = String.valueOf(sec % 60);
            if (sSec.length() < 2) {
                sSec = "0" + sSec;
            }
            if (mTvLiveTime != null) {
                // 播间播出时长
                mTvLiveTime.setText(sHour + ":" + sMin + ":" + sSec);
            }
        } else if (message.what == CHARGING) {
            //每分钟扣费
            chargeCount++;
            if (mTvUserTotalLedian != null) {
                if (!TextUtils.isEmpty(mLivePrice)) {
                    mTotal = Long.parseLong(mLivePrice);
                    mTotal*= chargeCount;
                    mTvUserTotalLedian.setText(mTotal + "");
                }
            }
        } else if (message.what == USER_HEART) {
            // The timer only posted USER_HEART, and the request is sent from here.
            requestUserHeart();
        } else if (message.what == REWARD) {
            // Adds a reward row that shows the amount between the reward_tips and le_point texts,
            // credited to the sender.
            RewardSocket joinInfo = (RewardSocket) message.obj;
            SocketFuserBean fuser = joinInfo.getData().getFuser();
            fuser.getNick();
            String money = joinInfo.getData().getMoney();
            if (msg != null) {
                if (msg.size() > 30) {
                    msg.remove(0);
                    msg.add(HnUiUtils.getString(R.string.reward_tips) + money + HnUiUtils.getString(R.string.le_point));
                } else {
                    msg.add(HnUiUtils.getString(R.string.reward_tips) + money + HnUiUtils.getString(R.string.le_point));
                }
                if (userMessage.size() > 30) {
                    userMessage.remove(0);
                    userMessage.add(joinInfo.getData().getFuser());
                } else {
                    userMessage.add(joinInfo.getData().getFuser());
                }
                if (typeList.size() > 30) {
                    typeList.remove(0);
                    typeList.add("USER_REWARD");
                } else {
                    typeList.add("USER_REWARD");
                }
            }
            if (mMessageAdapter != null) {
                mMessageAdapter.notifyDataSetChanged();
            }


        } else if (message.what == SENDPRAISE) {
            SendPraiseSocket sendPraise = (SendPraiseSocket) message.obj;
            SocketFuserBean fuser = sendPraise.getData().getFuser();
            // Every praise frame adds a heart, but only a frame with is_first 1 adds a chat row.
            int isFirst = sendPraise.is_first;

            if (mPeriscopeStar != null) {
                mPeriscopeStar.addHeart();
            }


            if (msg != null && isFirst == 1) {
                if (msg.size() > 30) {
                    msg.remove(0);
                    msg.add(HnUiUtils.getString(R.string.prise_anchor));
                } else {
                    msg.add(HnUiUtils.getString(R.string.prise_anchor));
                }
                if (userMessage.size() > 30) {
                    userMessage.remove(0);
                    userMessage.add(sendPraise.getData().getFuser());
                } else {
                    userMessage.add(sendPraise.getData().getFuser());
                }
                if (typeList.size() > 30) {
                    typeList.remove(0);
                    typeList.add("prise");
                } else {
                    typeList.add("prise");
                }
            }
            if (mMessageAdapter != null) {
                mMessageAdapter.notifyDataSetChanged();
            }

        } else if (message.what == ANCHORCHAPRI) {
            // The data list holds the ids allowed into the private room. A null list is only
            // logged and leaves the viewer in the room.
            ChangeToPrivateSocket changeToPrivateSocket = (ChangeToPrivateSocket) message.obj;
            List<String> list = changeToPrivateSocket.getData();
            if (list != null) {
                if (list.size() > 0) {
                    //不包含说明这个观众没有被主播同意，弹出dialog相应
                    if (!list.contains(mOwnerid)) {
                        HnLogUtils.d(TAG, "未申请私密直播或者申请私密主播未同意的观众！");
                        if (mActivity != null) {
                            HnUtil.cancelDialog(mActivity, R.string.apply, R.string.cancel, R.color.main_color, R.color.black_tran, R.string.ph_dialog_point, R.string.pri_tips, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (v.getId() == R.id.px_dialog_ok) {
                                        //再次请求进入房间
                                        requestEnterRoom(mUid);
                                    } else if (v.getId() == R.id.px_dialog_cancel) {
                                        mActivity.finish();
                                    }
                                }
                            }).show();
                        }
                    } else {
                        HnLogUtils.d(TAG, "申请主播切换私密直播且主播同意的观众,观看私密直播");
                        // An approved viewer re-enters at once, which restarts the room as a
                        // confirmed entry.
                        requestEnterRoom(mUid);
                    }
                } else {
                    // An empty list gets the same apply or cancel dialog as a viewer who is not
                    // listed.
                    HnLogUtils.d(TAG, "返回数组长度为0，主播自己主动切换私密直播！");

                    if (mActivity != null) {
                        HnUtil.cancelDialog(mActivity, R.string.apply, R.string.cancel, R.color.main_color, R.color.black_tran, R.string.ph_dialog_point, R.string.pri_tips, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (v.getId() == R.id.px_dialog_ok) {
                                    requestEnterRoom(mUid);
                                } else if (v.getId() == R.id.px_dialog_cancel) {
                                    mActivity.finish();
                                }
                            }
                        }).show();
                    }
                }

            } else {
                HnLogUtils.d(TAG, "主播切换成私密直播，返回数组为空！");
            }
        } else if (message.what == ADD_PRI_MSG) {
            if (mTvNewPri.getVisibility() == View.GONE) {
                mTvNewPri.setVisibility(View.VISIBLE);
            }
        } else if (message.what == READED_PRI_MSG) {

            if (mTvNewPri.getVisibility() == View.VISIBLE) {
                mTvNewPri.setVisibility(View.GONE);
            }
        } else if (message.what == GET_COIN) {
            requestGetCoin();
        }
    }

    /**
     * Reads anchor_coin from the anchor's user info and writes it into the coin label while the
     * view is still bound. Errors are ignored.
     */
    private void requestGetCoin() {
        if (!TextUtils.isEmpty(mUid)) {
            RequestParam param = RequestParam.builder(mActivity);
            param.put("uid", mUid);
            HnHttpUtils.request(mActivity, "/app/1/getUserInfo", param, TAG, new HnResponseHandler<HnUserInfoModer>(this,HnUserInfoModer.class) {
                @Override
                public void hnSuccess(String response) {
                    HnUserInfoBean userInfoBean = model.getD();
                    int anchorCoin = userInfoBean.getAnchor_coin();
                    if (!TextUtils.isEmpty(anchorCoin+"")&&mLedianCoin != null) {
                        mLedianCoin.setText(anchorCoin+"");
                    }
                }

                @Override
                public void hnErr(int errCode, String msg) {

                }
            });
        }
    }

    /**
     * Enters again with is_confirm_charge 1. Code 40003 opens the live-type tips and finishes.
     * Code 1 with data relaunches HnAudienceActivity with the new room and isFirst 0, so the new
     * fragment starts charging. Other codes do nothing.
     */
    private void requestEnterRoom(String anchorId) {
        RequestParam param = RequestParam.builder(mActivity);
        param.put("rid", anchorId);
        param.put("is_confirm_charge", "1");
        HnHttpUtils.request(mActivity, "/app/1/enterroom", param, TAG, new HnResponseHandler<RoomModel>(RoomModel.class) {

            @Override
            public void hnErr(int errCode, String msg) {
                if (errCode == 5) {
                    HnToast.showToastShort(R.string.request_failure);
                }
                if (errCode == 6) {
                    HnToast.showToastShort(msg);
                }
            }


            @Override
            public void hnSuccess(String response) {
                if (model.getC() == 40003) {
                    Intent intent = new Intent(mContext, HnLiveTypeTipsActivity.class);
                    intent.putExtra("anchorId",mUid);
                    startActivity(intent);
                    mActivity.finish();
                } else if (model.getC() == 1) {
                    if (model.getD() != null) {
                        String chatUrl = model.getD().getRoom().getNotify();
                        HnUtil.log(TAG, "请求进入直播房间结果：" + response);
                        HnUtil.log(TAG, "获取主播拉流地址是：" + model.getD().getRoom().getLive());
                        HnUtil.log(TAG, "用户获取聊天室地址是：" + chatUrl);
                        Intent intent = new Intent(mContext, HnAudienceActivity.class);
                        intent.putExtra("roomInfo", model.getD());
                        intent.putExtra("isFirst", 0);
                        // The new room opens as a new task kept out of recents, and this activity
                        // finishes right after.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                        startActivity(intent);
                        mActivity.finish();
                    }
                }
            }
        });
    }

    //请求统计人数，在线用户列表
    private void requestOnlines() {
        RequestParam param = RequestParam.builder(getActivity());
        param.put("rid", mUid);
        HnHttpUtils.request(getActivity(), "/app/1/getOnlines", param, TAG, new HnResponseHandler<BaseResponseModel>(this, BaseResponseModel.class) {
            @Override
            public void hnErr(int errCode, String msg) {
                HnLogUtils.d(TAG, "请求在线人数列表失败");
            }

            @Override
            public void hnSuccess(String response) {
                HnLogUtils.d(TAG, "请求在线人数列表成功");
            }
        });
    }

    /**
     * Cancels the socket check first, so no reconnect starts during teardown. Then the socket is
     * closed under the lock, and each remaining timer and task is cancelled and cleared.
     */
    private void recycleData() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (task != null) {
            task.cancel();
            task = null;
        }

        synchronized (this) {
            // Setting this under the same lock as onCompleted means a connection finishing later
            // sees it and closes itself.
            isDestroy = true;
            if (socket != null) {
                socket.close();
            }
        }
        if (getLiveTimeTimer != null) {
            //直播时间统计
            getLiveTimeTimer.cancel();
            getLiveTimeTimer = null;
        }

        if (getLiveTimeTask != null) {
            getLiveTimeTask.cancel();
            getLiveTimeTask = null;
        }

        if (chargingTimer != null) {
            //每分钟计费
            chargingTimer.cancel();
            chargingTimer = null;
        }

        if (chargingTask != null) {
            chargingTask.cancel();
            chargingTask = null;
        }

        if (userHeartTimer != null) {
            //用户心跳时间间隔10s调一次
            userHeartTimer.cancel();
            userHeartTimer = null;
        }

        if (userHeartTask != null) {
            userHeartTask.cancel();
            userHeartTask = null;
        }

        if (getCoinTimer != null) {
            getCoinTimer.cancel();
            getCoinTimer = null;
        }

        if (getCoinTask != null) {
            getCoinTask.cancel();
            getCoinTask = null;
        }

        if (mGiftLl != null) {
            mGiftLl.cleanAll();
        }

        // Clearing both means a stray startWebSocket call after teardown finds no address and
        // returns.
        roomSocket = null;
        socket = null;
    }


    //-----------------------------------------------------------------------------------------------------------

    //--------------------------------------键盘监听---------------------------------

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        //现在认为只要控件将Activity向上推的高度超过了1/3屏幕高，就认为软键盘弹起
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom) > keyHeight) {
            // The keyboard is treated as open when the root's bottom moves up by more than
            // keyHeight. For example, with keyHeight 640, a change from 1920 to 1100 (820) counts.
            animateToHide();
            //将礼物控件位置移动刚好展示键盘位置上
            if (mGiftLl != null) {
                // Lowers the gift area by 60 dp so it sits just above the keyboard.
                setMargins(mGiftLl, 0, 0, 0, SystemUtils.dip2px(-60));
            }


        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom) > keyHeight) {
            // A rise of more than keyHeight means the keyboard closed. The bottom buttons come
            // back, the header slides in and the gift area returns to margin 0.
            if (mMessageContainer.getVisibility() == View.VISIBLE) {
                mBottomCon.setVisibility(View.VISIBLE);
                mMessageContainer.setVisibility(View.GONE);
            }
            animateToShow();
            //将礼物控件还原正常位置
            if (mGiftLl != null ) {
                setMargins(mGiftLl, 0, 0, 0, 0);
            }

        }


    }

    /**
     * Sets all four margins and requests layout. Views whose layout params carry no margins are
     * left unchanged.
     */
    public void setMargins(View v, int l, int t, int r, int b) {
        if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            p.setMargins(l, t, r, b);
            v.requestLayout();
        }
    }

    //--------------------------------键盘监听---------------------------------
}
