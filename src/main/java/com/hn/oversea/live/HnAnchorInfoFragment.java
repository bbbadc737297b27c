/*
 * Drives the anchor's side of a live room. Room data, the chat URL and a notice come in through
 * the fragment arguments, and a WebSocket to that URL delivers typed JSON events.
 * onStringAvailable turns each event into a handler Message, and handleMsg applies it to three
 * parallel chat lists, the gift strip, the danmaku channels or the new-private-message dot. Chat
 * text, danmaku, follows, mutes and kicks go out through HTTP requests, not through the socket.
 * Three daemon timers run while the view exists: a reconnect check, a heartbeat and a coin
 * refresh; recycleData stops them in onDestroyView. Popups show user details and share targets,
 * and root layout changes reveal the soft keyboard.
 */
package com.hn.oversea.live;

import com.hn.oversea.global.HnUrl;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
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
import com.hn.oversea.bean.ChangeToPrivateInfo;
import com.hn.oversea.bean.DanmuMessageInfo;
import com.hn.oversea.bean.GagSocket;
import com.hn.oversea.bean.GiftInfo;
import com.hn.oversea.bean.HnUserInfoBean;
import com.hn.oversea.bean.JoinInfo;
import com.hn.oversea.bean.KlickSocket;
import com.hn.oversea.bean.PublicMessageInfo;
import com.hn.oversea.bean.RewardSocket;
import com.hn.oversea.bean.RoomOnlinesSocket;
import com.hn.oversea.bean.PrivateMsgSocket;
import com.hn.oversea.bean.SendPraiseSocket;
import com.hn.oversea.bean.SocketFuserBean;
import com.hn.oversea.bean.StartLive;
import com.hn.oversea.bean.model.ChangeToPrivateInfoModel;
import com.hn.oversea.bean.model.HnUserInfoModer;
import com.hn.oversea.bean.model.MessageModel;
import com.hn.oversea.common.UserUtils;
import com.hn.oversea.config.Constants;
import com.hn.oversea.config.Defaultcontent;
import com.hn.oversea.danmu.DanmakuActionManager;
import com.hn.oversea.danmu.DanmakuChannel;
import com.hn.oversea.danmu.DanmuClickEvent;
import com.hn.oversea.emoji.SystemUtils;
import com.hn.oversea.enentbus.AnchorBackPressClick;
import com.hn.oversea.enentbus.AudienceCloseEvent;
import com.hn.oversea.enentbus.OnlineHeaderEvent;
import com.hn.oversea.enentbus.OpenGlEvent;
import com.hn.oversea.enentbus.PrivateReadedEvent;
import com.hn.oversea.enentbus.ReceivedPrivateEvent;
import com.hn.oversea.enentbus.SwitchCameraEvent;
import com.hn.oversea.gift.GiftHeaderClickEvent;
import com.hn.oversea.gift.GiftManage;
import com.hn.oversea.gift.GiftModel;
import com.hn.oversea.gift.LeftGiftControlLayout;
import com.hn.oversea.gift.LeftGiftsItemLayout;
import com.hn.oversea.http.HnHttpUtils;
import com.hn.oversea.privateletter.PrivateChatDialog;
import com.hn.oversea.privateletter.PrivateLetterDialog;
import com.hn.oversea.share.HnShareQqActivity;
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
 * 主播直播间
 */
public class HnAnchorInfoFragment extends BaseFragment implements
        AsyncHttpClient.WebSocketConnectCallback, WebSocket.StringCallback,
        CompletedCallback, View.OnLayoutChangeListener {
    private String TAG = "HnAnchorInfoFragment";
    @Bind(R.id.room_onlines)
    TextView mRoomOnlines;
    @Bind(R.id.room_header_img)
    FrescoImageView mFivHeader;
    @Bind(R.id.containerVG)
    LinearLayout mContainerVG;
    @Bind(R.id.room_star_name)
    TextView mTvNick;
    @Bind(R.id.bottom_container)
    LinearLayout mBottomContainer;
    @Bind(R.id.room_exit)
    ImageView mRoomExit;
    @Bind(R.id.bottom_fra)
    FrameLayout mBottomFra;
    @Bind(R.id.root_view)
    RelativeLayout mRoot;
    //  房间Id
    private String mUid;
    /**
     * Raw WebSocket address from the "chaturl" argument. onCreate copies it into roomSocket, and
     * roomSocket is the field that startWebSocket reads and recycleData clears.
     */
    private String mChatUrl;
    /**
     * Assigned only in the successful branch of onCompleted(Exception, WebSocket). recycleData
     * closes it and sets it back to null.
     */
    private WebSocket socket = null;
    //    聊天内容列表
    private ArrayList<SocketFuserBean> userMessage = new ArrayList<>();
    /**
     * msg, userMessage and typeList are parallel lists passed to AnchorRoomMessageAdapter. Index i
     * in each list describes one chat row: its text, the user it refers to (null for the notice
     * row) and a type tag. Every branch that adds to one list adds to the other two, so their
     * sizes stay equal.
     */
    private ArrayList<String> msg = new ArrayList<>();
    /**
     * Tags stored here include "notice", "welcome", "prise", "USER_REWARD" and the MESSAGE_* /
     * SEND_GIFT strings. The adapter receives this list together with the row data.
     */
    private ArrayList<String> typeList = new ArrayList<>();
    //  判定软键盘弹起或收起的高度差
    private int keyHeight;
    //  在线人数数目
    private String mCount;
    /**
     * Text from the "notice" argument. initData shows it as the first chat row, with a null user
     * and the type "notice".
     */
    private String mNotice;

    //  打开关闭美颜的flag
    private boolean isOpenGl = true;

    /**
     * Packs the three values under the keys "roomInfo", "chaturl" and "notice". onCreate reads
     * them back under the same keys, so a key renamed here must also be renamed there.
     */
    public static HnAnchorInfoFragment newInstance(StartLive info, String chatUrl, String notice) {
        HnAnchorInfoFragment hnAnchorInfoFragment = new HnAnchorInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("roomInfo", info);
        bundle.putString("chaturl", chatUrl);
        bundle.putString("notice", notice);
        hnAnchorInfoFragment.setArguments(bundle);
        return hnAnchorInfoFragment;
    }

    private StartLive startLiveInfo;

    /**
     * Needs arguments made by newInstance: a StartLive whose getAnthor() is non-null, or reading
     * mUid throws. The fragment registers with EventBus here, and onDestroyView unregisters it.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        startLiveInfo = (StartLive) getArguments().getSerializable("roomInfo");
        mUid = startLiveInfo.getAnthor().getId();
        mChatUrl = getArguments().getString("chaturl");
        mNotice = getArguments().getString("notice");
        roomSocket = mChatUrl;
    }

    @Override
    public int getContentViewId() {
        return R.layout.anchorroom_info;
    }

    private ShareAction mShareAction;

    /**
     * Builds the UMeng share objects once per view. shareConfig reuses mShareAction, and
     * onActivityResult forwards results to mShareAPI.
     */
    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        mShareAPI = UMShareAPI.get(getContext());
        mShareAction = new ShareAction(getActivity());
    }

    @Bind(R.id.ib_beauty)
    ImageButton mIbBeauty;
    @Bind(R.id.ib_switch)
    ImageButton mIbSwitch;
    @Bind(R.id.ib_share)
    ImageButton mIbShare;
    @Bind(R.id.ll_message)
    LinearLayout mLlMessage;
    @Bind(R.id.tv_new_pri)
    ImageView mTvNewPri;
    @Bind(R.id.message_send_tv)
    TextView mMessageSendTv;

    @Bind(R.id.audience_message_container)
    RelativeLayout mMessageContainer;
    @Bind(R.id.ib_private_letter)
    ImageButton mIbPrivateLetter;
    @Bind(R.id.room_star_rela)
    RelativeLayout mRoomStarRela;
    @Bind(R.id.room_top_container)
    RelativeLayout mRoomTopContainer;
    @Bind(R.id.emoji_con)
    LinearLayout mEmojiCon;
    @Bind(R.id.gift1)
    LeftGiftsItemLayout mGift1;
    @Bind(R.id.gift2)
    LeftGiftsItemLayout mGift2;
    @Bind(R.id.giftLl)
    LeftGiftControlLayout mGiftLl;
    @Bind(R.id.danA)
    DanmakuChannel mDanA;
    @Bind(R.id.danB)
    DanmakuChannel mDanB;
    @Bind(R.id.periscope_star)
    PeriscopeLayout mPeriscopeStar;
    @Bind(R.id.vcoin_con)
    LinearLayout mVcoinCon;
    @Bind(R.id.coin)
    TextView mLedianNum;
    @Bind(R.id.room_online_recy)
    RecyclerView mRoomOnlineRecy;
    private DanmuMessageInfo mDanmuData;
    private AnchorRoomMessageAdapter mMessageAdapter;
    private PublicMessageInfo mMessageData;
    private String mUserMsg;
    @Bind(R.id.message_listview)
    ListView mMessageListview;
    @Bind(R.id.message_icon)
    ImageButton mMessageIcon;
    @Bind(R.id.message_input_et)
    HnEditTextNoImg mMessageInput;
    @Bind(R.id.message_talk_tb)
    ToggleButton mMessageTalkTb;
    private FragmentManager mFragmentManager;
    private FragmentManager mPrivateLetterFragmentManager;
    private PrivateLetterDialog mprivateLetterDialog;
    @Bind(R.id.ib_to_private_live)
    ImageButton mIbToPrivate;
    private PrivateChatDialog mPrivateChatDialog;
    /**
     * Holds the user detail from the latest getUserInfo request made by requestAnchorOrAudiDetail.
     * The follow and unfollow success callbacks flip isFollowed on this object.
     */
    private HnUserInfoBean mDetailInfo;
    /**
     * Holds the most recently created detail popup. The gag, kick and cancel-gag success callbacks
     * dismiss this popup when they finish.
     */
    private PopupWindow mUserDetailPop;
    /**
     * Follow button of the current detail popup. The follow request callbacks change its text and
     * colour after the server answers.
     */
    private TextView mTvFollow;
    /**
     * Live type taken from the anchor info. The value "private" hides the switch-to-private button
     * and suppresses the join and leave chat rows.
     */
    private String mLiveType;
    private PopupWindow sharePopupWindow;
    // 顶部栏动画是否正在执行
    private boolean isOpen;
    private int screenHeight;
    private PrivateTypeSettingDialog mTypeDialog;
    private FragmentManager mTypeFragmentManager;

    /**
     * Runs only when onCreate found room info. It fills the header, seeds the chat list and starts
     * the network side: socket connect, reconnect watchdog, heartbeat and coin polling. It then
     * sets up gifts and danmaku.
     */
    @Override
    protected void initData() {
        if (startLiveInfo != null) {
            setUI(mRoot);
            mRoot.addOnLayoutChangeListener(this);
            screenHeight = getActivity().getWindowManager().getDefaultDisplay().getHeight();
            // A root-view shrink or growth larger than a third of the display height is treated as
            // the keyboard opening or closing. For example, a 1920 px display gives a keyHeight of
            // 640, so a 700 px drop in the bottom edge counts as the keyboard opening.
            keyHeight = screenHeight / 3;
            StartLive.AnthorBean startLiveInfoAnthor = startLiveInfo.getAnthor();
            if (startLiveInfoAnthor != null) {
//              调整直播间的按钮显示。私密直播间不显示私密按钮
                mLiveType = startLiveInfoAnthor.getLive_type();
                // In a room that is already private, the button that switches to private live is
                // removed.
                if (!TextUtils.isEmpty(mLiveType)&& "private".equals(mLiveType)) {
                    mIbToPrivate.setVisibility(View.GONE);
                }
                String nick = startLiveInfoAnthor.getNick();
                if (!TextUtils.isEmpty(nick)) {
                    mTvNick.setText(nick);
                }
                String live_pic = startLiveInfoAnthor.getAvatar();
                // The avatar path is appended to the file server prefix. Uri.parse is used only
                // for its string form in this concatenation.
                mFivHeader.setImageURI(HnUrl.FILE_SERVER + Uri.parse(live_pic));
                if (!TextUtils.isEmpty(startLiveInfoAnthor.getAnchor_coin())) {
                    mLedianNum.setText(startLiveInfoAnthor.getAnchor_coin());
                }
                // Seeds the three parallel lists with the notice row, so index 0 of msg,
                // userMessage and typeList all describe that row.
                if (msg != null) {
                    msg.add(mNotice);
                    userMessage.add(null);
                    typeList.add("notice");
                }
                // The adapter keeps references to the three lists, so the later in-place edits
                // followed by notifyDataSetChanged are enough to refresh the ListView.
                if (mMessageAdapter == null) {
                    mMessageAdapter = new AnchorRoomMessageAdapter(getActivity(), userMessage, msg, typeList);
                }
                mMessageListview.setAdapter(mMessageAdapter);
//              websocket
                startWebSocket();
                checkWebSocketState();
                startBeat();
                startGetAnchorCoin();
                GiftManage.init(getActivity());
                // Both danmaku channels share one manager. addDanmu in handleMsg passes each entry
                // to that manager, and it holds both channels.
                danmakuActionManager = new DanmakuActionManager();
                mDanA.setDanAction(danmakuActionManager);
                mDanB.setDanAction(danmakuActionManager);
                danmakuActionManager.addChannel(mDanA);
                danmakuActionManager.addChannel(mDanB);

                // The toggle only changes the input hint here, showing the danmaku price while it
                // is checked. messageSend reads the checked state when the user sends.
                final String labaPrice = startLiveInfo.getLaba_price();
                mMessageTalkTb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            mMessageInput.setHint(HnUiUtils.getString(R.string.danmu_open) +
                                    labaPrice +
                                    HnUiUtils.getString(R.string.danmu_price));
                        } else {
                            mMessageInput.setHint(R.string.say_something);
                        }
                    }
                });
            }
        }
    }

    /**
     * Touching anywhere on the root while the input bar is open closes it: the bottom buttons come
     * back, the keyboard hides and the top bar slides in.
     */
    private void setUI(View view) {
        //设置相对布局的的触摸事件
        if (!(view instanceof EditText)) {
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (mMessageContainer.getVisibility() == View.VISIBLE) {
                        mBottomContainer.setVisibility(View.VISIBLE);
                        mMessageContainer.setVisibility(View.GONE);
                        hideSoftKeyBoard();
                        animateToShow();
                    }
                    // Returning false leaves the touch unconsumed, so child views still receive
                    // it.
                    return false;
                }
            });
        }
    }

    /**
     * Dispatches the header, toolbar, exit and coin clicks. Camera switching and beauty are posted
     * on EventBus for the component that owns the camera rather than handled here.
     */
    @OnClick({R.id.room_header_img, R.id.message_icon, R.id.ib_private_letter, R.id.ib_to_private_live, R.id.ib_switch, R.id.ib_beauty,
            R.id.ib_share, R.id.room_exit, R.id.coin, R.id.message_send_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.room_header_img:
                requestAnchorOrAudiDetail(mUid);
                break;
            case R.id.message_icon:
                showMessageSendLayout();
                break;
            case R.id.ib_private_letter:
                ToPrivateLetterContainer();
                break;
            case R.id.ib_to_private_live:
//                切换私密直播
                HnLogUtils.d(TAG, "切换私密直播");
                requestChangeToPrivate();
                break;
//                翻转镜头
            case R.id.ib_switch:
                EventBus.getDefault().post(new SwitchCameraEvent());
                break;
//                打开美颜
            case R.id.ib_beauty:
                // Posts the beauty state currently held in isOpenGl. openEvent updates that flag
                // when an OpenGlCallBackEvent arrives.
                EventBus.getDefault().post(new OpenGlEvent(isOpenGl));
                break;
            case R.id.ib_share:
                initPopShare(view);
                break;
            case R.id.room_exit:
                showNoProject();
                break;
            case R.id.coin:
                // Opens the contribution list for this room's anchor id, with the extra "flag" set
                // to "live".
                Intent intent = new Intent(mActivity, HnFansContributionActivity.class);
                intent.putExtra(Constants.Intent.USER_ID, mUid);
                intent.putExtra("flag", "live");
                this.startActivity(intent);
                break;
            case R.id.message_send_tv:
                messageSend();
                break;
        }
    }

    /**
     * Asks the server for the allowed range before switching to private live. A reply with code
     * 40000 shows the server message instead of the dialog.
     */
    private void requestChangeToPrivate() {
        RequestParam param = RequestParam.builder(getActivity());
        HnHttpUtils.request(getActivity(), "/app/1/getChangePriLiveInfo", param, TAG,
                new HnResponseHandler<ChangeToPrivateInfoModel>(this, ChangeToPrivateInfoModel.class) {
                    @Override
                    public void hnSuccess(String response) {
                        HnLogUtils.d(TAG, "请求私密直播信息成功");
                        // The code 40000 is handled as a refusal: its message is shown as a toast.
                        // Any other code with a non-null payload opens the range dialog.
                        if (model.getC() == 40000) {
                            HnToast.showToastShort(model.getM());
                        } else {
                            ChangeToPrivateInfo changeToPrivateInfo = model.getD();
                            if (changeToPrivateInfo != null) {
                                int min = changeToPrivateInfo.getMin();
                                int max = changeToPrivateInfo.getMax();
                                showChangeToPrivate(min, max);
                            }
                        }
                    }

                    @Override
                    public void hnErr(int errCode, String msg) {
                        HnLogUtils.d(TAG, "请求私密直播信息失败 code:" + errCode + " msg:" + msg);
                        // Only error code 5 produces a toast; other failures are logged only.
                        if (errCode == 5) {
                            HnToast.showToastShort(R.string.request_failure);
                        }
                    }
                });
    }

    /**
     * Opens PrivateTypeSettingDialog with the server's min and max and the mode "in", using the
     * activity's fragment manager.
     */
    private void showChangeToPrivate(int min, int max) {
        mTypeDialog = PrivateTypeSettingDialog.newInstance(min, max, "in");
        mTypeFragmentManager = getActivity().getSupportFragmentManager();
        mTypeDialog.show(mTypeFragmentManager, "type");

    }

    private void messageSend() {
        String messageContent = mMessageInput.getText().toString().trim();
        if (TextUtils.isEmpty(messageContent)) {
            HnToast.showToastShort(R.string.message_no_input);
        } else {
//                断开了链接
            if (webSocketState == WEB_SOCKET_CLOSE) {
                HnToast.showToastShort(R.string.chat_room_no_connect);
            } else {
                // Sending is blocked only in the CLOSE state. In the CONNECTING state the request
                // still goes out, because text is sent over HTTP and not over the socket.
                HnLogUtils.d(TAG, "输入的内容为：" + messageContent);
                // The assignment records the toggle state in mIsDanmu and picks the endpoint in
                // one step: checked sends a paid danmaku through sendLaba, unchecked sends public
                // chat.
                if (mIsDanmu = mMessageTalkTb.isChecked()) {
                    HnLogUtils.d(TAG, "请求弹幕消息接口");
                    requestDanMuMsg(messageContent);
                } else {
                    HnLogUtils.d(TAG, "请求公共消息接口");
                    requestPublicMsg(messageContent);
                }
                // Unchecking the toggle fires its change listener, which resets the hint to the
                // plain say-something text for the next message.
                mMessageInput.setText("");
                mMessageTalkTb.setChecked(false);
            }
        }
    }

    private boolean mIsDanmu;
    private DanmakuActionManager danmakuActionManager;
    /**
     * These Message fields are overwritten on every incoming event. They hold the last message
     * obtained for each kind, and each new event obtains a fresh Message from the handler.
     */
    private Message mWelcomeMessage;
    private Message mOnlineNumber;
    private Message messageNotify;
    private Message mGiftMsg;
    private Message sendPraiseMessage;
    private Message mGagMsg;
    private Message mKlickOutMsg;
    private Message priWatchMessage;
    private Message newPrimsg;
    private Message readerPrimsg;
    private Message danmuMessage;
    private OnlineRecyclerAdapter mOnlineRecyclerAdapter;
    private LinearLayoutManager mManager;
    /**
     * Parallel lists rebuilt together from each roomonlines event. The avatar at position i
     * belongs to the user id at position i, and onlineHeaderEvent relies on that pairing.
     */
    private ArrayList<String> avatarList = new ArrayList<>();
    private ArrayList<String> userIdList = new ArrayList<>();
    /**
     * UMeng result callback for shareConfig. A successful share to any platform reports success to
     * the server through onShareSuccess.
     */
    private UMShareListener mUMShareListene = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Logger.d("---友盟--->" + platform);
            // Both branches call onShareSuccess, so the platform name does not change the outcome.
            if (platform.name().equals("WEIXIN_FAVORITE")) {
                onShareSuccess();
            } else {
                onShareSuccess();
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable throwable) {
            HnToast.showToastShort(HnUiUtils.getString(R.string.share_faile));
            if (throwable != null) {
                Logger.d("throw", "throw:" + throwable.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            HnToast.showToastShort(HnUiUtils.getString(R.string.share_cancel));
        }
    };
    private SHARE_MEDIA platform = null;
    private UMShareAPI mShareAPI = null;
    /**
     * Timer and task of the reconnect watchdog started by checkWebSocketState. recycleData cancels
     * both.
     */
    private Timer timer;
    private TimerTask task;
    /**
     * Null after recycleData, which turns any later startWebSocket call into a no-op.
     */
    private String roomSocket;
    /**
     * Set first in recycleData. The watchdog checks it before reconnecting, and onCompleted checks
     * it to close a connection that finishes after teardown.
     */
    private boolean isDestroy = false;

    /**
     * Each chat row's view tag is one of several holder types. Every holder type exposes the row's
     * SocketFuserBean, and tapping a row opens that user's detail popup.
     */
    @Override
    protected void initEvent() {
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
     * The notice row has a null user, so taps on it do nothing.
     */
    private void itemRequestDetail(SocketFuserBean data) {
        if (data != null) {
            String userId = data.getId();
            requestAnchorOrAudiDetail(userId);
        }
    }

    /**
     * The exit dialog receives the last online count from the socket. mCount is still null if no
     * roomonlines event has arrived yet.
     */
    private void showNoProject() {
        HnAnchorExitDialogView exitDialogView = new HnAnchorExitDialogView(mCount);
        exitDialogView.show(getActivity().getSupportFragmentManager(), "exitDialogView");
    }

    /**
     * Opens the private-letter list for this anchor, passing the live type and the role "anchor".
     */
    private void ToPrivateLetterContainer() {
        mprivateLetterDialog = PrivateLetterDialog.newInstance(mUid, mLiveType, "anchor");
        mPrivateLetterFragmentManager = getActivity().getSupportFragmentManager();
        if (!mprivateLetterDialog.isAdded()) {
            mprivateLetterDialog.show(mPrivateLetterFragmentManager, "privateletter");
        }
    }

    //    主播分享、
    private void initPopShare(View view) {
        // Builds a new bottom share popup on each click. A QQ or QQ-zone tap starts
        // HnShareQqActivity with a flag and closes the popup, while the other targets go through
        // shareConfig.
        View pop = View.inflate(getContext(), R.layout.pop_live_share, null);
        sharePopupWindow = new PopupWindow(pop, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        sharePopupWindow.setOutsideTouchable(true);
        // A background drawable is set together with outside-touchable so that touches outside the
        // popup can dismiss it.
        sharePopupWindow.setBackgroundDrawable(new BitmapDrawable());
        sharePopupWindow.setAnimationStyle(R.style.pop_list);
        sharePopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);

        TextView back = (TextView) pop.findViewById(R.id.pop_live_share_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDismissPop();
            }
        });

        ImageView friendsImg = (ImageView) pop.findViewById(R.id.pop_live_share_friends);
        friendsImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareConfig(SHARE_MEDIA.WEIXIN_CIRCLE);
            }
        });

        ImageView weChatImg = (ImageView) pop.findViewById(R.id.pop_live_share_weixin);
        weChatImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareConfig(SHARE_MEDIA.WEIXIN);
            }
        });

        ImageView sinaImg = (ImageView) pop.findViewById(R.id.pop_live_share_sina);
        sinaImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareConfig(SHARE_MEDIA.SINA);
            }
        });

        ImageView qq = (ImageView) pop.findViewById(R.id.pop_live_share_qq);
        qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), HnShareQqActivity.class);
                intent.putExtra("flag", "qq");
                startActivity(intent);
                onDismissPop();
            }
        });

        ImageView qqzone = (ImageView) pop.findViewById(R.id.pop_live_share_qqzone);
        qqzone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), HnShareQqActivity.class);
                intent.putExtra("flag", "qq_zone");
                startActivity(intent);
                onDismissPop();
            }
        });
    }

    /**
     * Fills the shared ShareAction with fixed text, title, app icon and a target link, then shares
     * to the chosen platform. The popup is closed right after the share starts.
     */
    private void shareConfig(SHARE_MEDIA plateform) {
        mShareAction.withText(Defaultcontent.text);
        String url = "";
        // The link carries the current user's id and type=live, taken from UserUtils rather than
        // from the room id.
        url = HnUrl.SERVER + "/base/share?uid=" + UserUtils.getUserId() + "&type=live";
        mShareAction.withTargetUrl(url);
        mShareAction.withTitle(Defaultcontent.title);
        mShareAction.withMedia(new UMImage(HnUiUtils.getContext(), R.mipmap.icon));
        mShareAction.setPlatform(plateform).setCallback(mUMShareListene).share();
        onDismissPop();
    }

    //    关闭pop
    private void onDismissPop() {
        // The reference is cleared only when the popup was showing. A popup that was already
        // dismissed keeps its stale reference until the next share click replaces it.
        if (sharePopupWindow != null) {
            if (sharePopupWindow.isShowing()) {
                sharePopupWindow.dismiss();
                sharePopupWindow = null;
            }
        }
    }

    /**
     * The UMeng SDK gets share results through the activity result, so they are forwarded to
     * mShareAPI here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mShareAPI.onActivityResult(requestCode, resultCode, data);
        HnLogUtils.d("result", "onActivityResult");
    }

    /**
     * Tells the server that a share succeeded and shows a toast on success. Errors from this call
     * are ignored.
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

    //  公共消息的请求
    private void requestPublicMsg(String message) {
        // Posts the anchor's chat text for room mUid. The message appears in the list only when
        // the server echoes it back as a sendpubmsg socket event.
        RequestParam param = RequestParam.builder(getActivity());
        param.put("rid", mUid);
        param.put("msg", message);
        HnHttpUtils.request(getActivity(), "/app/1/sendPubmsg", param, TAG, new HnResponseHandler<MessageModel>(this, MessageModel.class) {
            @Override
            public void hnSuccess(String response) {
                HnLogUtils.d(TAG, "主播消息提交到服务器成功");
            }

            @Override
            public void hnErr(int errCode, String msg) {
                HnHttpUtils.ToastShow(msg);
            }
        });

    }

    //    弹幕消息的请求
    private void requestDanMuMsg(String message) {
        // Posts paid danmaku text under the key "word" rather than "msg". It appears only when a
        // sendlaba socket event returns.
        RequestParam param = RequestParam.builder(getActivity());
        param.put("rid", mUid);
        param.put("word", message);
        HnHttpUtils.request(getActivity(), "/app/1/sendLaba", param, TAG, new HnResponseHandler<BaseResponseModel>(this, BaseResponseModel.class) {
            @Override
            public void hnSuccess(String response) {
                HnLogUtils.d(TAG, "弹幕消息提交到服务器成功");
            }

            @Override
            public void hnErr(int errCode, String msg) {
                HnHttpUtils.ToastShow(msg);
            }
        });
    }

    /**
     * Swaps the bottom buttons for the input bar and forces focus into the input before the
     * keyboard is toggled, so typed text lands in the field.
     */
    private void showMessageSendLayout() {
        mBottomContainer.setVisibility(View.GONE);
        mMessageContainer.setVisibility(View.VISIBLE);
        //强制打开输入法
        mMessageInput.setFocusable(true);
        mMessageInput.setFocusableInTouchMode(true);
        mMessageInput.requestFocus();
        openSoftKeyBoard();
    }

    /**
     * 打开软键盘
     */
    private void openSoftKeyBoard() {
        ((InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * 关闭软键盘
     */
    private void hideSoftKeyBoard() {
        // Uses the message container's window token. Any view attached to the same window would
        // work for hiding the keyboard.
        InputMethodManager manager = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(mMessageContainer.getWindowToken(), 0);
    }

    /**
     * Slides the top bar from above the screen back to its place over 300 ms. The start offset is
     * its height plus 20 dp, so for example a 150 px bar at 3x density starts at -210 px.
     */
    private void animateToShow() {
        final ObjectAnimator topAnim = ObjectAnimator.ofFloat(mRoomTopContainer, "translationY", -(mRoomTopContainer.getHeight() + HnUtil.dip2px(mActivity, 20)), 0);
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
        // A new animator is built on every call, but it starts only when no top-bar animation is
        // running. A skipped call leaves the bar wherever the running animation ends.
        if (!isOpen) {
            topAnim.start();
        }
    }

    /**
     * Mirror of animateToShow: the bar slides from 0 up to minus its height plus 20 dp, with the
     * same isOpen guard.
     */
    private void animateToHide() {
        final ObjectAnimator topAnim = ObjectAnimator.ofFloat(mRoomTopContainer, "translationY", 0, -(mRoomTopContainer.getHeight() + HnUtil.dip2px(mActivity, 20)));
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

    //    心跳
    private TimerTask beatTask;
    /**
     * A daemon Timer, so it does not keep the process alive. recycleData cancels it together with
     * beatTask.
     */
    private Timer beatTimer;

    /**
     * The timer thread only posts BEAT, and handleMsg then makes the heartbeat request.
     */
    private void startBeat() {
        beatTask = new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(BEAT);
            }
        };
        beatTimer = new Timer(true);
        // The first beat comes after 1 s, then one every 10 s while the view exists.
        beatTimer.schedule(beatTask, 1000, 10000);
    }

    //    获取主播星币的定时期
    private TimerTask getCoinTask;
    private Timer getCoinTimer;

    /**
     * Refreshes the anchor's coin count shown on the coin badge. The task posts GET_COIN after 20
     * s and every 20 s after that.
     */
    private void startGetAnchorCoin() {
        getCoinTask = new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(GET_COIN);
            }
        };
        getCoinTimer = new Timer(true);
        getCoinTimer.schedule(getCoinTask, 20000, 20000);
    }

    /**
     * Reads anchor_coin from the anchor's own user info. mLedianNum is null-checked because the
     * view may be unbound before the response arrives.
     */
    private void requestGetCoin() {
        if (!TextUtils.isEmpty(mUid)) {
            RequestParam param = RequestParam.builder(mActivity);
            param.put("uid", mUid);
            HnHttpUtils.request(mActivity, "/app/1/getUserInfo", param, TAG, new HnResponseHandler<HnUserInfoModer>(this, HnUserInfoModer.class) {
                @Override
                public void hnSuccess(String response) {
                    HnUserInfoBean userInfoBean = model.getD();
                    int anchorCoin = userInfoBean.getAnchor_coin();
                    if (!TextUtils.isEmpty("" + anchorCoin)) {
                        if (mLedianNum != null) {
                            mLedianNum.setText("" + anchorCoin);
                        }
                    }
                }

                @Override
                public void hnErr(int errCode, String msg) {
                }
            });
        }
    }

    /**
     * Heartbeat sent every 10 s by the beat timer. Its result is only logged.
     */
    private void requestHeartBeat() {
        RequestParam param = RequestParam.builder(getActivity());
        HnHttpUtils.request(getActivity(), "/app/1/heartbeatAnchor", param, TAG, new HnResponseHandler<BaseResponseModel>(this, BaseResponseModel.class) {
            @Override
            public void hnErr(int errCode, String msg) {
                HnLogUtils.d(TAG, "请求心跳直播接口失败");
            }

            @Override
            public void hnSuccess(String response) {
                HnLogUtils.d(TAG, "请求心跳直播接口成功");
            }
        });
    }

    /**
     * Shared entry point for every "show this user" action: the header, chat rows, online avatars,
     * danmaku and gift headers. It always shows the popup with the flag "anchor".
     */
    private void requestAnchorOrAudiDetail(String id) {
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
                showAnchorOrAudiDetail(mDetailInfo,"anchor");
            }
        });
    }


    /**
     * Builds a centred, modal-looking detail popup. windowCommonParam already shows it and dims
     * the window before the fields below are filled. The button set depends on whether the user is
     * the anchor and on the flag.
     */
    private void showAnchorOrAudiDetail(final HnUserInfoBean mDetailInfo, String flag) {
        if (mDetailInfo != null) {
            View popView = View.inflate(getActivity(), R.layout.layout_user_detail, null);
            mUserDetailPop = new PopupWindow(popView);
            mUserDetailPop.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            mUserDetailPop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            windowCommonParam(mUserDetailPop);
            LinearLayout repBlaCon = (LinearLayout) popView.findViewById(R.id.ll_rep_bla_con);
            LinearLayout gagKlickCon = (LinearLayout) popView.findViewById(R.id.ll_gag_klick_con);
            TextView tvKlick = (TextView) popView.findViewById(R.id.tv_klickout);
            TextView tvGag = (TextView) popView.findViewById(R.id.tv_gag);
            mTvFollow = (TextView) popView.findViewById(R.id.tv_follow);
            TextView tvPrivateLetter = (TextView) popView.findViewById(R.id.tv_private_letter);
            TextView homepage = (TextView) popView.findViewById(R.id.tv_homepage);
            // The mute button toggles: already muted users see the cancel-mute label, and others
            // see the mute label.
            if (mDetailInfo.isHas_mute() == true) {
                tvGag.setText(HnUiUtils.getString(R.string.live_cancel_gag));
            } else {
                tvGag.setText(HnUiUtils.getString(R.string.live_gag));
            }
            // Both ids are parsed as long, so a non-numeric id throws NumberFormatException. When
            // the user is the anchor, every action row and button is hidden.
            if (Long.parseLong(mUid) == Long.parseLong(mDetailInfo.getId())) {
                repBlaCon.setVisibility(View.GONE);
                gagKlickCon.setVisibility(View.GONE);
                mTvFollow.setVisibility(View.GONE);
                tvPrivateLetter.setVisibility(View.GONE);
            } else if (flag.equals("audience")) {
                repBlaCon.setVisibility(View.VISIBLE);
                gagKlickCon.setVisibility(View.GONE);
            } else {
                repBlaCon.setVisibility(View.GONE);
                gagKlickCon.setVisibility(View.VISIBLE);
            }
            TextView tvRenqi = (TextView) popView.findViewById(R.id.room_renqi);
            tvRenqi.setText(mDetailInfo.getAnchorexp());
            TextView tvAdd = (TextView) popView.findViewById(R.id.tv_address);
            tvAdd.setText(mDetailInfo.getAddr());
            FrescoImageView header = (FrescoImageView) popView.findViewById(R.id.fv_room_header);
            header.setImageURI(Uri.parse(HnUrl.FILE_SERVER + mDetailInfo.getAvatar()));
            TextView dLogNickNameTv = (TextView) popView.findViewById(R.id.tv_nick);
            dLogNickNameTv.setText(mDetailInfo.getNick());
            TextView level = (TextView) popView.findViewById(R.id.level);
            level.setText(mDetailInfo.getRichlvl());
            TextView dLogVnumberTv = (TextView) popView.findViewById(R.id.tv_id);
            dLogVnumberTv.setText("ID：" + mDetailInfo.getId());
            TextView dLogIntroTv = (TextView) popView.findViewById(R.id.room_intro_tv);
            dLogIntroTv.setText(mDetailInfo.getIntro());
            ImageView ivSex = (ImageView) popView.findViewById(R.id.iv_sex);
            // Only the exact value "女" selects the women icon; any other non-null value shows the
            // man icon.
            if (mDetailInfo.getSex().equals("女")) {
                ivSex.setImageResource(R.mipmap.women);
            } else {
                ivSex.setImageResource(R.mipmap.man);
            }
            TextView dLogFocusTv = (TextView) popView.findViewById(R.id.room_follow);
            dLogFocusTv.setText(mDetailInfo.getFollowings());
            TextView dLogFansTv = (TextView) popView.findViewById(R.id.room_fans);
            dLogFansTv.setText(mDetailInfo.getFollowers());
            // Grey #999999 marks an existing follow, and pink #f060a1 invites a new one. The
            // follow request callbacks switch between the same two states.
            if (mDetailInfo.isFollowed() == true) {
                mTvFollow.setText(R.string.live_followed);
                mTvFollow.setTextColor(Color.parseColor("#999999"));
            } else {
                mTvFollow.setText(R.string.live_follow);
                mTvFollow.setTextColor(Color.parseColor("#f060a1"));
            }
            // The captured detail object decides between follow and unfollow, and the request
            // callbacks update isFollowed on the mDetailInfo field.
            mTvFollow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mDetailInfo.isFollowed() == true) {
                        HnLogUtils.d(TAG, "请求取消关注");
                        requestCancelFollow(mDetailInfo.getId());
                    } else {
                        HnLogUtils.d(TAG, "请求关注");
                        requestFollow(mDetailInfo.getId());
                    }
                }
            });
            // Kick needs a confirmation through dialog before requestGagAndKlick is called with
            // "klick".
            tvKlick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog(R.string.live_klick, R.string.klick_tips, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            requestGagAndKlick(mDetailInfo.getId(), "klick");
                        }
                    });
                }
            });
            // Cancelling a mute is sent at once, while adding a mute asks for confirmation first.
            tvGag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mDetailInfo.isHas_mute() == true) {
                        requestCancelGag(mDetailInfo.getId());
                    } else {
                        dialog(R.string.live_gag, R.string.gag_tips, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                requestGagAndKlick(mDetailInfo.getId(), "gag");
                            }
                        });
                    }
                }
            });
            ImageView dLogDismissImg = (ImageView) popView.findViewById(R.id.iv_close);
            dLogDismissImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean showing = mUserDetailPop.isShowing();
                    if (showing) {
                        mUserDetailPop.dismiss();
                    }
                }
            });
            // Dismisses the popup before opening the user's home page. NEW_TASK is set on the
            // intent.
            homepage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean showing = mUserDetailPop.isShowing();
                    if (showing) {
                        mUserDetailPop.dismiss();
                    }
                    Intent intent = new Intent(mActivity, HnHomePageActivity.class);
                    intent.putExtra(Constants.Intent.USER_ID, mDetailInfo.getId());
                    intent.putExtra("flag","live");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            });
            // A user marked as in the blacklist cannot be messaged. Otherwise a private chat opens
            // with the anchor's id as owner and the popup closes.
            tvPrivateLetter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mDetailInfo.isInblacklist()) {
                        HnToast.showToastShort(R.string.pull_back_already);
                    } else {
                        showPrivateChat(mDetailInfo.getId(), mDetailInfo.getNick(), mUid);
                        mUserDetailPop.dismiss();
                    }
                }
            });
        }
    }

    /**
     * A new dialog is created on each call and shown through the activity's fragment manager with
     * the tag "privatechat".
     */
    private void showPrivateChat(String id, String userName, String mOwnerid) {
        mPrivateChatDialog = PrivateChatDialog.newInstance(id, userName, mOwnerid);
        mFragmentManager = mActivity.getSupportFragmentManager();
        if (!mPrivateChatDialog.isAdded()) {
            mPrivateChatDialog.show(mFragmentManager, "privatechat");
        }
    }


    /**
     * On success, marks the stored detail as followed and restyles the current follow button.
     * Server errors are shown as a toast.
     */
    private void requestFollow(String id) {
        RequestParam param = RequestParam.builder(getActivity());
        param.put("uid", id);
        HnHttpUtils.request(getActivity(), "/app/1/addFollow", param, TAG, new HnResponseHandler<BaseResponseModel>(this, BaseResponseModel.class) {
            @Override
            public void hnErr(int errCode, String msg) {
                HnToast.showToastShort(msg);
            }

            @Override
            public void hnSuccess(String response) {
                mDetailInfo.setFollowed(true);
                mTvFollow.setText(R.string.live_followed);
                mTvFollow.setTextColor(Color.parseColor("#999999"));
            }
        });
    }

    /**
     * On success, clears the followed mark and restores the pink follow style.
     */
    private void requestCancelFollow(String id) {
        RequestParam param = RequestParam.builder(getActivity());
        param.put("uid", id);
        HnHttpUtils.request(getActivity(), "/app/1/cancelFollow", param, TAG, new HnResponseHandler<BaseResponseModel>(this, BaseResponseModel.class) {
            @Override
            public void hnErr(int errCode, String msg) {
                HnToast.showToastShort(msg);
            }

            @Override
            public void hnSuccess(String response) {
                mDetailInfo.setFollowed(false);
                mTvFollow.setText(R.string.live_follow);
                mTvFollow.setTextColor(Color.parseColor("#f060a1"));
            }

        });
    }

    /**
     * Removes the mute for a user in this room (rid is mUid) and closes the detail popup on
     * success.
     */
    private void requestCancelGag(String userId) {
        RequestParam param = RequestParam.builder(mActivity);
        param.put("rid", mUid);
        param.put("uid", userId);
        HnHttpUtils.request(mActivity, "/app/1/cancelMute", param, TAG, new HnResponseHandler<BaseResponseModel>(this, BaseResponseModel.class) {
            @Override
            public void hnErr(int errCode, String msg) {
                HnToast.showToastShort(msg);
            }

            @Override
            public void hnSuccess(String response) {
                HnToast.showToastShort(HnUiUtils.getString(R.string.cancel_gag_success));
                if (mUserDetailPop != null) {
                    mUserDetailPop.dismiss();
                }
            }

        });
    }

    /**
     * One request path for both actions: "gag" posts to addMute, and any other flag posts to
     * addKick. The chat rows for these actions come later from the addmute and addkick socket
     * events.
     */
    private void requestGagAndKlick(String userId, final String flag) {
        RequestParam param = RequestParam.builder(mActivity);
        param.put("rid", mUid);
        param.put("uid", userId);
        String URL;
        if (flag.equals("gag")) {
            URL = "/app/1/addMute";
        } else {
            URL = "/app/1/addKick";
        }
        HnHttpUtils.request(mActivity, URL, param, TAG, new HnResponseHandler<BaseResponseModel>(this, BaseResponseModel.class) {
            @Override
            public void hnErr(int errCode, String msg) {
                if (flag.equals("gag")) {
                    HnToast.showToastShort(msg);
                } else {
                    HnToast.showToastShort(msg);
                }
            }

            @Override
            public void hnSuccess(String response) {
                if (flag.equals("gag")) {
                    HnToast.showToastShort(R.string.gag_success);
                } else {
                    HnToast.showToastShort(R.string.klick_success);
                }
                if (mUserDetailPop != null) {
                    mUserDetailPop.dismiss();
                }
            }

        });
    }

    /**
     * recycleData runs before unregistering and unbinding, so timers and the socket stop first.
     * AudienceCloseEvent is then posted to the other subscribers.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        HnUtil.log(TAG, "主播退出直播间，上层界面清除数据");
        recycleData();
        EventBus.getDefault().post(new AudienceCloseEvent());
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
    }

    /**
     * Marks the fragment destroyed, then cancels the three timers and their tasks, closes the
     * socket and clears the gift strip. The reconnect logic depends on isDestroy being set before
     * the socket is closed.
     */
    private void recycleData() {
        isDestroy = true;
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (task != null) {
            task.cancel();
            task = null;
        }
        if (socket != null) {
            socket.close();
        }
        if (beatTimer != null) {
            beatTimer.cancel();
            beatTimer = null;
        }
        if (beatTask != null) {
            beatTask.cancel();
            beatTask = null;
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
        // With roomSocket null, startWebSocket does nothing even if a watchdog tick is still in
        // flight.
        roomSocket = null;
        socket = null;
    }

    /**
     * Keeps isOpenGl in step with the beauty state reported back, so the next ib_beauty click
     * posts that value.
     */
    @Subscribe
    public void openEvent(OpenGlCallBackEvent event) {
        isOpenGl = event.isOpenGl();
    }

    /**
     * The position indexes userIdList, which is filled in the same order as the avatars shown. A
     * position outside the list throws IndexOutOfBoundsException.
     */
    @Subscribe
    public void onlineHeaderEvent(OnlineHeaderEvent event) {
        int position = event.getPosition();
        View v = event.getV();
        String uid = userIdList.get(position);
        requestAnchorOrAudiDetail(uid);
    }

    /**
     * Opens the detail popup for the sender of the tapped danmaku.
     */
    @Subscribe
    public void danMuHeaderEvent(DanmuClickEvent event) {
        View v = event.getV();
        DanmuMessageInfo.DataBean dataBean = event.getEntity();
        requestAnchorOrAudiDetail(dataBean.getFuser().getId());
    }

    /**
     * Opens the detail popup for the user who sent the gift whose header was tapped.
     */
    @Subscribe
    public void giftHeaderEvent(GiftHeaderClickEvent event) {
        GiftModel gift = event.getGift();
        requestAnchorOrAudiDetail(gift.getSendUserId());
    }

    /**
     * Also raised by this fragment for sendprimsg socket events. It shows the new-private-message
     * dot through ADD_PRI_MSG.
     */
    @Subscribe
    public void receivePrivateEvent(ReceivedPrivateEvent event) {
        newPrimsg = handler.obtainMessage();
        newPrimsg.what = ADD_PRI_MSG;
        handler.sendMessage(newPrimsg);
    }

    /**
     * Hides the new-private-message dot through READED_PRI_MSG.
     */
    @Subscribe
    public void readPrivateEvent(PrivateReadedEvent event) {
        readerPrimsg = handler.obtainMessage();
        readerPrimsg.what = READED_PRI_MSG;
        handler.sendMessage(readerPrimsg);
    }

    /**
     * Back press and the exit button lead to the same exit dialog.
     */
    @Subscribe
    public void backPressClick(AnchorBackPressClick event) {
        showNoProject();
    }

    //    websocket 连接状态
    public static final int WEB_SOCKET_CLOSE = 18;
    /**
     * The three socket states 18, 19 and 20 are compared only against webSocketState. The state
     * starts as CONNECTING and becomes CLOSE on a failed connect or a close.
     */
    public static final int WEB_SOCKET_CONNECTING = 19;
    public static final int WEB_SOCKET_OPEN = 20;

    //    建立websocket连接
    public void startWebSocket() {
        // Does nothing after recycleData has cleared roomSocket. The result arrives in
        // onCompleted(Exception, WebSocket) with the protocol "my-protocol".
        if (roomSocket != null) {
            HnLogUtils.d(TAG, "开始启动Websocket");
            HnLogUtils.d(TAG, "聊天室地址：" + roomSocket);
            webSocketState = WEB_SOCKET_CONNECTING;
            AsyncHttpClient.getDefaultInstance().websocket(roomSocket, "my-protocol", this);
        }
    }

    //    检测websocket状态
    public void checkWebSocketState() {
        // Checks the state every 10 s after a 10 s delay and reconnects only from CLOSE, so a slow
        // CONNECTING attempt is never doubled. Scheduling the same TimerTask a second time throws
        // IllegalStateException, so this must run once per fragment.
        if (timer == null) {
            timer = new Timer(true);
        }
        if (task == null) {
            task = new TimerTask() {
                @Override
                public void run() {
                    // After teardown the task does nothing, even if the timer fires once more.
                    if (!isDestroy) {
                        if (webSocketState == WEB_SOCKET_CLOSE) {
                            HnLogUtils.d(TAG, "检测到webSocket已断开,重连中...");
                            startWebSocket();
                        }
                    }
                }
            };
        }
        timer.schedule(task, 10000, 10000);
    }

    //    设置websocketState的状态
    private int webSocketState = WEB_SOCKET_CONNECTING;

    /**
     * On failure, sets CLOSE so the watchdog retries within about 10 s. On success after teardown,
     * closes the new socket at once. Otherwise it stores the socket and attaches this fragment as
     * its string and close callback.
     */
    @Override
    public void onCompleted(Exception ex, WebSocket webSocket) {
        if (ex != null) {
            HnUtil.log(TAG, "连接聊天室失败!");
            ex.printStackTrace();
            webSocketState = WEB_SOCKET_CLOSE;
            return;
        }
        // A connect started before teardown can finish afterwards. Closing it here keeps a socket
        // from staying open with no owner.
        if (isDestroy) {
            webSocket.close();
            return;
        }
        HnUtil.log(TAG, "成功连接聊天室!");
        this.socket = webSocket;
        this.socket.setStringCallback(this);
        this.socket.setClosedCallback(this);
        webSocketState = WEB_SOCKET_OPEN;
    }

    /**
     * Close callback of the stored socket. Setting CLOSE lets the watchdog reconnect and makes
     * messageSend refuse to send.
     */
    @Override
    public void onCompleted(Exception e) {
        HnUtil.log(TAG, "WebSocket已关闭!");
        webSocketState = WEB_SOCKET_CLOSE;
    }

    /**
     * Values of the JSON "type" field. onStringAvailable matches them with case-sensitive equals,
     * so they must match the server strings exactly.
     */
    private String MESSAGE_ONLINES = "onlines";
    private String MESSAGE_JOIN = "join";
    private String MESSAGE_LEAVE = "leave";
    private String MESSAGE_PUBLIC = "sendpubmsg";
    private String SEND_GIFT = "sendgift";
    private String MESSAGE_DANMU = "sendlaba";
    private String MESSAGE_GAG = "addmute";
    private String MESSAGE_KLICKOUT = "addkick";
    private String ROOM_ONLINES = "roomonlines";
    private String ANCHOR_FORBIDDEN_LIVE = "ceaseLive";
    private String REWARD_MSG = "reward";
    private String APPLY_TO_PRIVATE = "apply_anchor_change_pri_live";
    private String SEND_PRAISE = "attitude";
    private String PRIVATE_WATCH = "privacyRequest";

    /**
     * Handler message codes from 1 to 17. handleMsg dispatches on them, so each must stay unique.
     */
    private int NOTIFY = 1;
    private int BEAT = 2;
    private int SENDGIFT = 3;
    private int DANMU = 4;
    private int SENDPRAISE = 5;
    private int GAG = 6;
    private int KLICKOUT = 7;
    private int WELCOME = 8;
    private int ONLINENUMBER_ADD = 9;
    private int ONLINENUMBER_REDUCE = 10;
    private int FORBIDDEN_LIVE = 11;
    private int REWARD = 12;
    private int APPLYTOPRI = 13;
    private int ADD_PRI_MSG = 14;
    private int READED_PRI_MSG = 15;
    private int PRIVATEWATCH = 16;
    private int GET_COIN = 17;

    /**
     * Reads "type" first, then parses the whole text with Gson into the bean for that type and
     * hands it to the handler. ROOM_ONLINES updates the UI through runOnUiThread, and sendprimsg
     * goes out as an EventBus event. Unknown types are ignored.
     */
    @Override
    public void onStringAvailable(String mess) {
        HnUtil.log(TAG, "主播直播间WebSocket接收信息：" + mess);
        Gson gson = new Gson();
        if (mess != null) {
            try {
                JSONObject jsonObject = new JSONObject(mess);
                String type = jsonObject.getString("type");
                if (type.equals(MESSAGE_JOIN)) {
                    HnUtil.log(TAG, "连接上聊天室");
                    // In a private room, join and leave events produce no chat rows and no
                    // online-list request.
                    if (!"private".equalsIgnoreCase(mLiveType)) {
                        JoinInfo joinInfo = gson.fromJson(mess, JoinInfo.class);
                        mWelcomeMessage = handler.obtainMessage();
                        mWelcomeMessage.what = WELCOME;
                        mWelcomeMessage.obj = joinInfo;
                        handler.sendMessage(mWelcomeMessage);
                    }
                } else if (type.equals(MESSAGE_LEAVE)) {
                    if (!"private".equalsIgnoreCase(mLiveType)) {
                        HnUtil.log(TAG, "离开直播间");
                        JoinInfo leaveInfo = gson.fromJson(mess, JoinInfo.class);
                        mOnlineNumber = handler.obtainMessage();
                        mOnlineNumber.what = ONLINENUMBER_REDUCE;
                        mOnlineNumber.obj = leaveInfo;
                        handler.sendMessage(mOnlineNumber);
                    }
                } else if (type.equals(MESSAGE_PUBLIC)) {
                    mMessageData = gson.fromJson(mess, PublicMessageInfo.class);
                    // The rows are added and the adapter is notified from handleMsg, on the UI
                    // thread.
                    messageNotify = handler.obtainMessage();
                    messageNotify.what = NOTIFY;
                    messageNotify.obj = mMessageData;
                    handler.sendMessage(messageNotify);
                } else if (type.equals(MESSAGE_DANMU)) {
//                    弹幕房间
                    mDanmuData = gson.fromJson(mess, DanmuMessageInfo.class);
                    DanmuMessageInfo.DataBean fuser = mDanmuData.getData();
                    danmuMessage = handler.obtainMessage();
                    danmuMessage.what = DANMU;
                    danmuMessage.obj = fuser;
                    handler.sendMessage(danmuMessage);
                } else if (type.equals(SEND_GIFT)) {
                    GiftInfo giftInfo = gson.fromJson(mess, GiftInfo.class);
                    mGiftMsg = handler.obtainMessage();
                    mGiftMsg.what = SENDGIFT;
                    mGiftMsg.obj = giftInfo;
                    handler.sendMessage(mGiftMsg);
                } else if (type.equals(MESSAGE_GAG)) {
                    GagSocket gag = gson.fromJson(mess, GagSocket.class);
                    mGagMsg = handler.obtainMessage();
                    mGagMsg.what = GAG;
                    mGagMsg.obj = gag;
                    handler.sendMessage(mGagMsg);
                } else if (type.equals(MESSAGE_KLICKOUT)) {
                    KlickSocket klcik = gson.fromJson(mess, KlickSocket.class);
                    mKlickOutMsg = handler.obtainMessage();
                    mKlickOutMsg.what = KLICKOUT;
                    mKlickOutMsg.obj = klcik;
                    handler.sendMessage(mKlickOutMsg);
                } else if (type.equals(ANCHOR_FORBIDDEN_LIVE)) {
                    Message forbiddenMessage = handler.obtainMessage();
                    forbiddenMessage.what = FORBIDDEN_LIVE;
                    handler.sendMessage(forbiddenMessage);
                } else if (type.equals(ROOM_ONLINES)) {
                    // mCount is assigned on the socket callback, while the avatar and id lists are
                    // rebuilt inside the UI Runnable.
                    RoomOnlinesSocket roomOnlinesSocket = gson.fromJson(mess, RoomOnlinesSocket.class);
                    mCount = roomOnlinesSocket.getData().getCount();
                    final List<RoomOnlinesSocket.DataBean.OnlinesBean> onlines = roomOnlinesSocket.getData().getOnlines();
                    // The lists are cleared and refilled in place, so the adapter created on the
                    // first event, which holds avatarList, only needs notifyDataSetChanged later.
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            HnUtil.log(TAG, "接收到在线人数列表mess");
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
                            if (mRoomOnlineRecy != null) {
                                if (mManager == null) {
                                    mManager = new LinearLayoutManager(getActivity());
                                }
                                mRoomOnlineRecy.setLayoutManager(mManager);
                                mManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                            }
                            if (mOnlineRecyclerAdapter == null) {
                                if (mRoomOnlineRecy != null) {
                                    mOnlineRecyclerAdapter = new OnlineRecyclerAdapter(getActivity(), avatarList);
                                    mRoomOnlineRecy.setAdapter(mOnlineRecyclerAdapter);
                                }
                            } else {
                                mOnlineRecyclerAdapter.notifyDataSetChanged();
                            }
                            // Counts of 1 or less show as "1" plus the people label, because the
                            // anchor is in the room. For example "0" shows 1 and "25" shows 25; a
                            // non-numeric count throws NumberFormatException.
                            if (mCount != null) {
                                int i = Integer.parseInt(mCount);
                                if (mRoomOnlines != null) {
                                    if (i <= 1) {
                                        mRoomOnlines.setText("1" + HnUiUtils.getString(R.string.people));
                                    } else {
                                        mRoomOnlines.setText(i + HnUiUtils.getString(R.string.people));
                                    }
                                }
                            }
                        }
                    });
                } else if (type.equals(REWARD_MSG)) {
                    RewardSocket rewardSocket = gson.fromJson(mess, RewardSocket.class);
                    Message rewardMessage = handler.obtainMessage();
                    rewardMessage.what = REWARD;
                    rewardMessage.obj = rewardSocket;
                    handler.sendMessage(rewardMessage);
                } else if (type.equals(APPLY_TO_PRIVATE)) {
                    Message primessage = handler.obtainMessage();
                    primessage.what = APPLYTOPRI;
                    handler.sendMessage(primessage);
                } else if (type.equals(SEND_PRAISE)) {
                    SendPraiseSocket sendPraiseSocket = gson.fromJson(mess, SendPraiseSocket.class);
                    sendPraiseMessage = handler.obtainMessage();
                    sendPraiseMessage.what = SENDPRAISE;
                    sendPraiseMessage.obj = sendPraiseSocket;
                    handler.sendMessage(sendPraiseMessage);
                } else if (type.equals(PRIVATE_WATCH)) {
                    priWatchMessage = handler.obtainMessage();
                    priWatchMessage.what = PRIVATEWATCH;
                    handler.sendMessage(priWatchMessage);
                } else if (type.equals("sendprimsg")) {
                    // Private messages are not added to the chat list. The EventBus event reaches
                    // this fragment's receivePrivateEvent and any other subscriber.
                    EventBus.getDefault().post(new ReceivedPrivateEvent(gson.fromJson(mess, PrivateMsgSocket.class)));
                }
            } catch (JSONException e) {
                // Catches only JSON errors, such as a missing "type" field. The event is dropped
                // and the socket stays open.
                e.printStackTrace();
            }
        }
    }

    /**
     * Applies one socket or timer event. Chat events append one entry to each of msg, userMessage
     * and typeList, so row i stays consistent, and then refresh the adapter.
     */
    @Override
    public void handleMsg(Message message) {
        if (message.what == NOTIFY) {
            PublicMessageInfo messageData = (PublicMessageInfo) message.obj;
            SocketFuserBean userInfo = messageData.getData().getFuser();
            // Trims at 30: with 30 rows, a new public message drops index 0 and appends, so the
            // count stays 30. The notice row sits at index 0, so it is the first to go.
            if (userMessage.size() >= 30) {
                userMessage.remove(0);
                userMessage.add(userInfo);
            } else {
                userMessage.add(userInfo);
            }
            // typeList follows the same rule as userMessage.
            if (typeList.size() >= 30) {
                typeList.remove(0);
                typeList.add(MESSAGE_PUBLIC);
            } else {
                typeList.add(MESSAGE_PUBLIC);
            }

            mUserMsg = messageData.getData().getMsg();
            HnUtil.log(TAG, "主播直播间收到消息:" + mUserMsg);
            if (msg.size() >= 30) {
                msg.remove(0);
                msg.add(mUserMsg);
            } else {
                msg.add(mUserMsg);
            }
            // Logs every stored message on each public message, up to about 30 lines per event.
            for (int i = 0; i < msg.size(); i++) {
                HnUtil.log(TAG, "msg集合：" + msg.get(i));
            }
            mMessageAdapter.notifyDataSetChanged();
        } else if (message.what == BEAT) {
            requestHeartBeat();
        } else if (message.what == DANMU) {
            DanmuMessageInfo.DataBean data = (DanmuMessageInfo.DataBean) message.obj;
            // The manager places the entry in one of the two channels added in initData.
            danmakuActionManager.addDanmu(data);
        } else if (message.what == SENDGIFT) {
            // Shows the gift in the left gift strip and adds a chat row such as "send_anchor" + 3
            // + "ge" + giftName for three gifts. Both happen only while the gift layout is bound.
            GiftInfo giftInfo = (GiftInfo) message.obj;
            if (giftInfo != null) {
                SocketFuserBean fuser = giftInfo.getData().getFuser();
                String fuserNick = fuser.getNick();
                String fuserAvatar = fuser.getAvatar();
                String fuserid = fuser.getId();
                String fuserLv = fuser.getRichlvl();
                GiftInfo.DataBean.GiftBean gift = giftInfo.getData().getGift();
                String giftName = gift.getName();
                String gid = gift.getGid();
                String giftAvatar = gift.getIcon();
                int num = giftInfo.getData().getNum();
                if (mGiftLl != null) {
                    mGiftLl.loadGift(GiftModel.create(gid, giftName, num, giftAvatar, fuserid, fuserNick, fuserAvatar, fuserLv));
                    if (msg != null) {
                        // This branch and the other non-public branches trim only above 30. At 30
                        // rows they still append and reach 31, then drop one and add one, so they
                        // hold 31.
                        if (msg.size() > 30) {
                            msg.remove(0);
                            msg.add(HnUiUtils.getString(R.string.send_anchor) + num + HnUiUtils.getString(R.string.ge) + giftName);
                        } else {
                            msg.add(HnUiUtils.getString(R.string.send_anchor) + num + HnUiUtils.getString(R.string.ge) + giftName);
                        }
                        if (userMessage.size() > 30) {
                            userMessage.remove(0);
                            userMessage.add(fuser);
                        } else {
                            userMessage.add(fuser);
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
            // The row's user is the target user (tuser) who was kicked, not the sender.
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
                    userMessage.add(fuser);
                } else {
                    userMessage.add(fuser);
                }
                if (typeList.size() > 30) {
                    typeList.remove(0);
                    typeList.add(MESSAGE_KLICKOUT);
                } else {
                    typeList.add(MESSAGE_KLICKOUT);
                }

            }
            mMessageAdapter.notifyDataSetChanged();
        } else if (message.what == GAG) {
            // Like the kick row, the mute row refers to the muted target user.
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
                    userMessage.add(fuser);
                } else {
                    userMessage.add(fuser);
                }
                if (typeList.size() > 30) {
                    typeList.remove(0);
                    typeList.add(MESSAGE_GAG);
                } else {
                    typeList.add(MESSAGE_GAG);
                }
            }
            mMessageAdapter.notifyDataSetChanged();
        } else if (message.what == WELCOME) {
            HnUtil.log(TAG, "走到wolcome");
            // Join events become "entered the room" rows and trigger an online-list request.
            JoinInfo joinInfo = (JoinInfo) message.obj;
            SocketFuserBean fuser = joinInfo.getData().getFuser();
            if (fuser != null) {
                String nick = fuser.getNick();
                String id = fuser.getId();
                // The anchor's own join, with an id equal to mUid ignoring case, adds no row and
                // sends no online request.
                if (!mUid.equalsIgnoreCase(id)) {
                    if (msg != null) {
                        if (msg.size() > 30) {
                            msg.remove(0);
                            msg.add(HnUiUtils.getString(R.string.enter_room));
                        } else {
                            msg.add(HnUiUtils.getString(R.string.enter_room));
                        }
                        if (userMessage.size() > 30) {
                            userMessage.remove(0);
                            userMessage.add(fuser);
                        } else {
                            userMessage.add(fuser);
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
                    requestOnlines();
                }
            }
        } else if (message.what == ONLINENUMBER_ADD) {
            HnUtil.log(TAG, "走到ONLINENUMBER_ADD");
        } else if (message.what == ONLINENUMBER_REDUCE) {
            // Leave events request the online list before the row is added, even when the leave
            // payload has no user.
            requestOnlines();
            JoinInfo joinInfo = (JoinInfo) message.obj;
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
                        userMessage.add(fuser);
                    } else {
                        userMessage.add(fuser);
                    }
                    if (typeList.size() > 30) {
                        typeList.remove(0);
                        typeList.add(MESSAGE_LEAVE);
                    } else {
                        typeList.add(MESSAGE_LEAVE);
                    }
                }
                if (mMessageAdapter != null) {
                    mMessageAdapter.notifyDataSetChanged();
                }
            }
        } else if (message.what == FORBIDDEN_LIVE) {
            // The server stopped this live: a toast is shown, the main activity starts and the
            // hosting activity finishes.
            HnToast.showToastShort(R.string.anchor_forbidden_live);
            Intent intent = new Intent(mActivity, HnMainActivity.class);
            startActivity(intent);
            mActivity.finish();
        } else if (message.what == REWARD) {
            // Adds a reward row whose text joins the reward label, the money string and the point
            // label.
            RewardSocket joinInfo = (RewardSocket) message.obj;
            SocketFuserBean fuser = joinInfo.getData().getFuser();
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
                    userMessage.add(fuser);
                } else {
                    userMessage.add(fuser);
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
            // Every praise adds a floating heart, but only a first praise (is_first == 1) adds a
            // chat row.
            SendPraiseSocket sendPraise = (SendPraiseSocket) message.obj;
            SocketFuserBean fuser = sendPraise.getData().getFuser();
            int isFirst = sendPraise.is_first;
            if (mPeriscopeStar != null) {
                mPeriscopeStar.addHeart();
            }
            if (msg != null) {
                if (isFirst == 1) {
                    if (msg.size() > 30) {
                        msg.remove(0);
                        msg.add(HnUiUtils.getString(R.string.prise_anchor));
                    } else {
                        msg.add(HnUiUtils.getString(R.string.prise_anchor));
                    }
                    if (userMessage.size() > 30) {
                        userMessage.remove(0);
                        userMessage.add(fuser);
                    } else {
                        userMessage.add(fuser);
                    }
                    if (typeList.size() > 30) {
                        typeList.remove(0);
                        typeList.add("prise");
                    } else {
                        typeList.add("prise");
                    }
                }
            }
            if (mMessageAdapter != null) {
                mMessageAdapter.notifyDataSetChanged();
            }
        } else if (message.what == APPLYTOPRI) {
            // A private-live request, a new private message and a private-watch request all show
            // the same dot; only READED_PRI_MSG hides it.
            if (mTvNewPri.getVisibility() == View.GONE) {
                mTvNewPri.setVisibility(View.VISIBLE);
            }
        } else if (message.what == ADD_PRI_MSG) {
            if (mTvNewPri.getVisibility() == View.GONE) {
                mTvNewPri.setVisibility(View.VISIBLE);
            }
        } else if (message.what == READED_PRI_MSG) {
            if (mTvNewPri.getVisibility() == View.VISIBLE) {
                mTvNewPri.setVisibility(View.GONE);
            }
        } else if (message.what == PRIVATEWATCH) {
            if (mTvNewPri.getVisibility() == View.GONE) {
                mTvNewPri.setVisibility(View.VISIBLE);
            }
        } else if (message.what == GET_COIN) {
            // The coin timer posts GET_COIN, which triggers requestGetCoin.
            requestGetCoin();
        }
    }

    /**
     * Asks the server for the online list of room mUid. The response body is not read here; the
     * shown avatars and count change only through roomonlines socket events.
     */
    private void requestOnlines() {
        if (mActivity != null) {
            RequestParam param = RequestParam.builder(mActivity);
            param.put("rid", mUid);
            HnHttpUtils.request(mActivity, "/app/1/getOnlines", param, TAG, new HnResponseHandler<BaseResponseModel>(this, BaseResponseModel.class) {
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
    }

    /**
     * Shows the popup centred on the root view and dims the activity window to alpha 0.5 while it
     * is open. The dismiss listener restores alpha 1.0, so every popup shown through here must be
     * dismissed to undim the screen.
     */
    public void windowCommonParam(PopupWindow window) {
        window.setOutsideTouchable(true);
        window.setFocusable(true);
        window.setAnimationStyle(R.style.PXDialog);
        window.setBackgroundDrawable(new BitmapDrawable());
        window.showAtLocation(mRoot, Gravity.CENTER, 0, 0);
        WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
        params.alpha = 0.5f;
        getActivity().getWindow().setAttributes(params);
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams p = getActivity().getWindow().getAttributes();
                p.alpha = 1.0f;
                getActivity().getWindow().setAttributes(p);
            }
        });
    }


    /**
     * Registered on the root in initData. A drop of the root's bottom edge by more than keyHeight
     * hides the top bar and lowers the gift strip, and a rise by more than keyHeight restores both
     * and closes the input bar.
     */
    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // The zero checks skip the first layout pass, when no old bounds exist. For example, with
        // a keyHeight of 640, a bottom going from 1920 to 1100 (a drop of 820) counts as the
        // keyboard opening.
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom) > keyHeight) {
            animateToHide();
            if (mGiftLl != null) {
                // A negative bottom margin of 60 dp lets the gift strip move down while the
                // keyboard and input bar take the lower screen.
                setMargins(mGiftLl, 0, 0, 0, SystemUtils.dip2px(-60));
            }
        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom) > keyHeight) {
            // The keyboard may close without a touch on the root, for example on back. The input
            // bar is swapped back here as well, matching setUI.
            if (mMessageContainer.getVisibility() == View.VISIBLE) {
                mBottomContainer.setVisibility(View.VISIBLE);
                mMessageContainer.setVisibility(View.GONE);
            }
            animateToShow();
            if (mGiftLl != null) {
                setMargins(mGiftLl, 0, 0, 0, 0);
            }
        }
    }

    /**
     * Changes only views whose layout params support margins; any other view is left unchanged.
     */
    public void setMargins(View v, int l, int t, int r, int b) {
        if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            p.setMargins(l, t, r, b);
            v.requestLayout();
        }
    }

}
