/*
 * Shows a bottom-sheet private chat with one friend inside a hosting activity, with an emoji panel
 * that can take the place of the soft keyboard. The conversation is held in four parallel lists
 * (text, avatar, sender id, time) that one adapter reads. Three paths add to them: the first
 * history load in initData, older pages prepended on pull-to-refresh, and new messages appended
 * from EventBus pushes or from the send response. Emoji events from the child FaceFragment edit
 * the input box, and the dialog window is resized when the panel opens or closes.
 */
package com.hn.oversea.privateletter;

import android.animation.LayoutTransition;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatDialogFragment;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hn.library.http.HnResponseHandler;
import com.hn.library.http.RequestParam;
import com.hn.library.utils.HnDimenUtil;
import com.hn.oversea.utils.HnToast;
import com.hn.library.utils.HnUtil;
import com.hn.oversea.R;
import com.hn.oversea.base.BaseActivity;
import com.hn.oversea.bean.PrivateLetterDetail;
import com.hn.oversea.bean.SendPrivateLetter;
import com.hn.oversea.bean.model.PrivateLetterDetailModel;
import com.hn.oversea.bean.model.SendPrivatLetterModel;
import com.hn.oversea.emoji.Emoji;
import com.hn.oversea.emoji.EmojiClickEvent;
import com.hn.oversea.emoji.EmojiDeleteEvent;
import com.hn.oversea.emoji.EmojiUtil;
import com.hn.oversea.emoji.FaceFragment;
import com.hn.oversea.emoji.SystemUtils;
import com.hn.oversea.enentbus.HnReadedMsgEvent;
import com.hn.oversea.enentbus.ReceivedPrivateEvent;
import com.hn.oversea.http.HnHttpUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Desc:       私信界面dialog
 */
public class PrivateChatDialog extends AppCompatDialogFragment implements AbsListView.OnScrollListener, SwipeRefreshLayout.OnRefreshListener {

    private String TAG = "PrivateChatDialog";


    @Bind(R.id.private_chat_close)
    ImageView mPrivateChatClose;
    @Bind(R.id.private_chat_listview)
    ListView mPrivateChatListview;
    @Bind(R.id.private_chat_input)
    EditText mPrivateChatInput;
    @Bind(R.id.private_chat_emoj)
    ImageView mPrivateChatEmoj;
    @Bind(R.id.private_chat_send)
    TextView mPrivateChatSend;
    @Bind(R.id.private_chat_nick)
    TextView mPrivateChatNick;
    @Bind(R.id.swiperefresh)
    SwipeRefreshLayout mSwiperefresh;
    @Bind(R.id.Container)
    LinearLayout mContainer;
    @Bind(R.id.outcontainer)
    LinearLayout mOutcontainer;

    /**
     * Friend whose conversation is shown. When it is empty, initData, send and refresh all skip
     * their network requests.
     */
    private String mFriendId;
    /**
     * These four lists are parallel: index n in each describes the same message, so every add or
     * reverse must be applied to all four in the same way. The adapter is built over these same
     * list objects, so it sees changes after notifyDataSetChanged.
     */
    ArrayList<String> message = new ArrayList<>();
    ArrayList<String> avatar = new ArrayList<>();
    ArrayList<String> uid = new ArrayList<>();
    ArrayList<String> time = new ArrayList<>();
    private PrivateChatListAdapter mAdapter;
    private String mNick;
    private String mOwnerid;
    /**
     * The first load sends no page parameter, so pull-to-refresh starts at page 2. It is set to -1
     * once the server reports the last page.
     */
    private int nextIndexPage = 2;
    /**
     * Value of Message.what that marks a pushed private message for the handler.
     */
    private int RECEIVE_PRIVATEMSG = 1;
    private BaseActivity mActivity;
    private FaceFragment mFaceFragment;
    private final LayoutTransition transitioner = new LayoutTransition();
    private int emotionHeight;
    private boolean isShowEmo = false;
    /**
     * Set in onDestroyView. Network callbacks check it so they don't toast or touch the list after
     * the view is gone.
     */
    private boolean isDestory = false;
    private int mWidthPx;
    private View mView;
    private Dialog mDialog;

    /**
     * Each call builds a new instance. The three arguments are read back in onCreate under the
     * same keys.
     */
    public static PrivateChatDialog newInstance(String friendId,String nick,String ownerid) {
        PrivateChatDialog dialog = new PrivateChatDialog();
        Bundle b = new Bundle();
        b.putString("friendId", friendId);
        b.putString("nick",nick);
        b.putString("ownerid", ownerid);

        dialog.setArguments(b);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is only filled by newInstance, so a dialog created with the bare
        // constructor fails here.
        mFriendId = getArguments().getString("friendId");
        mNick = getArguments().getString("nick");
        mOwnerid = getArguments().getString("ownerid");
        // The host must be a BaseActivity, or this cast throws. Its window width is used below as
        // the dialog width.
        mActivity = (BaseActivity) getActivity();
        mWidthPx = mActivity.getWindowManager().getDefaultDisplay().getWidth();
        // Registration lasts until onDestroyView, and while it lasts pushed messages and emoji
        // events reach the @Subscribe methods.
        EventBus.getDefault().register(this);
        //注册EventBus
        HnUtil.log(TAG, "oncreate");
        // setStyle only takes effect before the dialog is created, so it has to be called in
        // onCreate.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialog);
    }

    @Override
    public void onStart() {

        HnUtil.log(TAG, "onstart");

        // mDialog is set in onCreateView, which runs before onStart, so it is not null here.
        mDialog.getWindow().setGravity(Gravity.BOTTOM);
        mDialog.getWindow().getAttributes().width = mWidthPx;
        // Base height is half the screen width plus 80.2 dp. For example, on a 1080 px wide screen
        // that is 540 px plus 80.2 dp converted to pixels. The same formula is repeated in the
        // back-key and input-click handlers.
        mDialog.getWindow().getAttributes().height = mWidthPx / 2 + HnDimenUtil.dip2px(mActivity, 80.2f);
        super.onStart();
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        HnUtil.log(TAG, "oncreateView");
        mView = View.inflate(mActivity, R.layout.dialog_privatechat, null);
        ButterKnife.bind(this, mView);

        // getDialog returns the dialog that onCreateDialog has already built by the time the view
        // is created.
        mDialog = getDialog();
        mDialog.setCanceledOnTouchOutside(true);

        mPrivateChatNick.setText(mNick);
        initData();

        // The null check keeps the emoji fragment from being created twice if the view is rebuilt
        // while this instance survives.
        if (mFaceFragment == null) {
            //创建表情Fragment
            mFaceFragment = FaceFragment.Instance();
            HnUtil.log(TAG,"创建FaceFragment");
            // The emoji panel lives in the Container layout, which starts hidden and is shown by
            // showEmotionView.
            getChildFragmentManager().beginTransaction().replace(R.id.Container, mFaceFragment).commit();
        }

        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Back only shrinks the dialog and closes the emoji panel while that panel is on
                // screen, and returning true consumes the key so the dialog stays open.
                if (keyCode == KeyEvent.KEYCODE_BACK&&mContainer.isShown()) {

                    //如果返回键放下，并且表情分键盘是展开的
                    Window win = mDialog.getWindow();
                    win.setGravity(Gravity.BOTTOM);
                    WindowManager.LayoutParams par = win.getAttributes();
                    par.width = mWidthPx;
                    par.height = mWidthPx / 2 + HnDimenUtil.dip2px(mActivity, 80.2f);
                    win.setAttributes(par);
                    hideEmotionView(false);
                    return true;

                }
                // With the panel closed, false lets the dialog handle back in its usual way and
                // dismiss.
                return false;

            }
        });

        mDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {

                //隐藏软键盘
                SystemUtils.hideSoftInput(mPrivateChatInput);
            }
        });

        mSwiperefresh.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light, android.R.color.holo_green_light);
        mSwiperefresh.setOnRefreshListener(this);
        // onScroll uses this to allow pull-to-refresh only when the list is scrolled to its very
        // top.
        mPrivateChatListview.setOnScrollListener(this);

        return mView;
    }

    private void initData() {

        // With no friend id the list stays empty and no read notice is posted.
        if (!TextUtils.isEmpty(mFriendId)) {

            RequestParam param = RequestParam.builder(getActivity());
            param.put("friend", mFriendId);
            // This request sends no page parameter, so it gets the first page of the session;
            // later pages come from requestPrivateDetail.
            HnHttpUtils.request(getActivity(), "/app/1/getSessionMsgs", param, TAG, new HnResponseHandler<PrivateLetterDetailModel>(mActivity, PrivateLetterDetailModel.class) {
                @Override
                public void hnSuccess(String response) {
                    ArrayList<PrivateLetterDetail.ItemsBean> baenList = model.getD().getItems();
                    if (baenList != null && baenList.size() > 0) {

                        for (int i = 0; i < baenList.size(); i++) {

                            PrivateLetterDetail.ItemsBean itemsBean = baenList.get(i);
                            String content = itemsBean.getContent();
                            // Inserting at index i puts the loaded history ahead of any pushed
                            // messages that were already appended while the request was in flight.
                            message.add(i, content);
                            String sender_avatar = itemsBean.getFuser_avatar();
                            avatar.add(i, sender_avatar);
                            String senduid = itemsBean.getFuser_id();
                            uid.add(i, senduid);
                            String createTime = itemsBean.getCtime();
                            time.add(i, createTime);
                        }

                        // The loaded history is reversed ahead of any messages received meanwhile,
                        // so the list shows the server's order backwards with its last entry at the
                        // bottom. The refresh path keeps the same order by prepending.
                        int loaded = baenList.size();
                        Collections.reverse(message.subList(0, loaded));
                        Collections.reverse(avatar.subList(0, loaded));
                        Collections.reverse(uid.subList(0, loaded));
                        Collections.reverse(time.subList(0, loaded));

                        // The adapter may already exist if a pushed message arrived before this
                        // response.
                        if (mAdapter == null) {
                            mAdapter = new PrivateChatListAdapter(mActivity, message, avatar, uid, time, mOwnerid);
                        }

                        if (mPrivateChatListview != null) {

                            mPrivateChatListview.setAdapter(mAdapter);
                            int size = baenList.size();
                            if (size>0){
                                // Selecting the position after the loaded history scrolls the list
                                // to its newest entry.
                                mPrivateChatListview.setSelection(size);
                            }
                        }
                    }

                    //通知私信已读
                    EventBus.getDefault().post(new HnReadedMsgEvent());
                }

                @Override
                public void hnErr(int errCode, String msg) {

                    HnHttpUtils.ToastShow(msg);
                }
            });
        }
    }

    @OnClick({R.id.private_chat_close, R.id.private_chat_input, R.id.private_chat_emoj, R.id.private_chat_send})
    public void onClick(View view) {
        // All four clickable views bound in the binder are sent here and told apart by id.
        switch (view.getId()) {
            case R.id.private_chat_close:

                dismiss();

                break;
            case R.id.private_chat_input:
                // Tapping the text box closes the emoji panel and returns the window to its base
                // height, so the keyboard can take that space.
                hideEmotionView(false);
                Window win = mDialog.getWindow();
                win.setGravity(Gravity.BOTTOM);
                WindowManager.LayoutParams par = win.getAttributes();
                par.width = mWidthPx;
                par.height = mWidthPx / 2 + HnDimenUtil.dip2px(mActivity, 80.2f);
                win.setAttributes(par);


                break;
            case R.id.private_chat_emoj:


                // The emoji panel is sized to the keyboard height, so the window grows by that
                // much. For example, with a 700 px keyboard the dialog is base height plus 700 px.
                int emojihei = SystemUtils.getKeyboardHeight(mActivity);
                Window window = mDialog.getWindow();
                window.setGravity(Gravity.BOTTOM);
                WindowManager.LayoutParams params = window.getAttributes();
                params.width = mWidthPx;
                params.height = mWidthPx / 2 + HnDimenUtil.dip2px(mActivity, 80.2f)+ emojihei;
                window.setAttributes(params);

                // The panel is animated only when the keyboard is up, so it appears to slide into
                // the keyboard's place.
                showEmotionView(SystemUtils.isKeyBoardShow(mActivity));

                HnUtil.log(TAG,"显示表情布局");

                isShowEmo = true;


                break;
            case R.id.private_chat_send:

                // Text is trimmed first, so input made only of spaces counts as empty, gets a
                // toast, and is never sent.
                String content = mPrivateChatInput.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {

                    HnToast.showToastShort(R.string.pri_input_tips);
                    return;
                }
                requestSendPrivateLetter(content);

                break;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {

        super.onDismiss(dialog);
    }

    /**
     * Does nothing unless the emoji panel is on screen. With showKeyBoard false it hides the panel
     * at once and restores the content weight; with true it waits 500 ms before opening the
     * keyboard.
     */
    private void hideEmotionView(boolean showKeyBoard) {
        HnUtil.log(TAG,"走到隐藏表情布局方法中");
        if (mContainer.isShown()) {
            if (showKeyBoard) {
                //隐藏表情同时显示键盘
                LinearLayout.LayoutParams localLayoutParams = (LinearLayout.LayoutParams) mOutcontainer
                        .getLayoutParams();
                // Pinning the outer container to the panel's top edge keeps the chat area from
                // jumping while the panel is swapped for the keyboard.
                localLayoutParams.height = mContainer.getTop();
                localLayoutParams.weight = 0.0F;
                //隐藏表情
                mPrivateChatInput.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                       // Runs after the delay: it gives the content its weight back, removes the
                       // panel, switches to resize mode and then opens the keyboard.
                       unlockContainerHeightDelayed();
                        mContainer.setVisibility(View.GONE);
                        mActivity.getWindow().setSoftInputMode(
                                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                        SystemUtils.showKeyBoard(mPrivateChatInput);
                    }
                }, 500);
            } else {
                //隐藏表情布局
                mContainer.setVisibility(View.GONE);
                mActivity.getWindow().setSoftInputMode(
                        WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE


                );
               // Giving weight 1 back lets the outer container fill the space the panel has freed.
               unlockContainerHeightDelayed();
            }
        }
    }



    private void showEmotionView(boolean showAnimation) {
        // The flag only chooses the transitioner's duration: 500 ms when animating, 0 ms
        // otherwise.
        if (showAnimation)
            transitioner.setDuration(500);
        else
            transitioner.setDuration(0);

        emotionHeight = SystemUtils.getKeyboardHeight(mActivity);

        SystemUtils.hideSoftInput(mPrivateChatInput);

        // The panel takes the keyboard's height, so switching between them leaves the input row at
        // the same place.
        mContainer.getLayoutParams().height = emotionHeight;
        mContainer.setVisibility(View.VISIBLE);
        // ALWAYS_HIDDEN stops the window from bringing the keyboard back over the panel while it
        // is shown.
        mActivity.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

    }


    /**
     * 锁定内容高度
     */
    private void lockContainerHeight(int paramInt) {
        // Gives the outer container a fixed height. Weight 0 is needed, or the LinearLayout would
        // still share spare space out by weight and ignore the fixed height.
        LinearLayout.LayoutParams localLayoutParams = (LinearLayout.LayoutParams) mOutcontainer
                .getLayoutParams();
        localLayoutParams.height = paramInt;
        localLayoutParams.weight = 0.0F;
    }

    /**
     * 释放被锁定的内容高度
     */
    public void unlockContainerHeightDelayed() {
        ((LinearLayout.LayoutParams) mOutcontainer.getLayoutParams()).weight = 1.0F;
    }





    @Subscribe
    public void receivePrivateEvent(ReceivedPrivateEvent event) {

        HnUtil.log(TAG, "直播间私信接收到对方发来的消息");

        //接收到服务器推送的私信，在handler中显示

        Message receive = handler.obtainMessage();
        // Pushes may be delivered on the posting thread, so the event is handed to the handler and
        // the list is changed on the handler's thread.
        receive.what = RECEIVE_PRIVATEMSG;
        receive.obj = event;
        handler.sendMessage(receive);


    }

    /**
     * Created with no Looper argument, so it runs messages on the thread that constructs the
     * fragment, which is the UI thread when the fragment is made from an activity.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            if (msg.what == RECEIVE_PRIVATEMSG) {

                ReceivedPrivateEvent event = (ReceivedPrivateEvent) msg.obj;
                String mess = event.getPrivateMsg().getData().getMsg();
                String useravatar = event.getPrivateMsg().getData().getFuser().getAvatar();
                String id = event.getPrivateMsg().getData().getFuser().getId();
                // Pushes from anyone other than the open friend are dropped, so other
                // conversations never show up in this list.
                if (!TextUtils.equals(id, mFriendId)) {
                    return;
                }
                long timeMillis = System.currentTimeMillis();
                String timeString = HnUtil.getDateToString(timeMillis);

                // New messages are appended at the end, matching the bottom-is-newest order that
                // initData and refresh keep.
                message.add(mess);
                avatar.add(useravatar);
                uid.add(id);
                time.add(timeString);

                if (mAdapter == null) {
                    mAdapter = new PrivateChatListAdapter(mActivity, message, avatar, uid, time, mOwnerid);

                    mPrivateChatListview.setAdapter(mAdapter);

                } else {
                    mAdapter.notifyDataSetChanged();
                }
                // Selecting the position past the last item scrolls the list to the newest
                // message.
                mPrivateChatListview.setSelection(message.size());
            }
            super.handleMessage(msg);

        }

    };

    /**
     * Sends text to the friend. The list is only updated from the server's reply, so a failed send
     * shows a toast and leaves the input text in place.
     */
    private void requestSendPrivateLetter(String content) {

        if (!TextUtils.isEmpty(mFriendId)) {
            RequestParam param = RequestParam.builder(mActivity);
            param.put("uid", mFriendId);
            param.put("msg", content);
            // The friend is sent under the key uid here, while the history requests use friend.
            HnHttpUtils.request(mActivity, "/app/1/sendPrimsg", param, TAG, new HnResponseHandler<SendPrivatLetterModel>(mActivity, SendPrivatLetterModel.class) {
                @Override
                public void hnErr(int errCode, String msg) {

                    if (!isDestory) {
                        HnToast.showToastShort(msg);
                    }
                }

                @Override
                public void hnSuccess(String response) {

                    if (!isDestory) {
                        //成功
                        SendPrivateLetter data = model.getD();
                        if (data != null) {
                            String msg = data.getData().getMsg();
                            String userAcatar = data.getData().getFuser().getAvatar();
                            String id = data.getData().getFuser().getId();

                            HnUtil.log(TAG, "发送私信成功： 内容：" + msg + "  ,头像：" + userAcatar + "  ,昵称：" + data.getData().getFuser().getNick());

                            if (mPrivateChatInput != null) {
                                // The input is cleared only after the server confirms, so on error
                                // the text can be sent again.
                                mPrivateChatInput.setText("");
                            }
                            long timeMillis = System.currentTimeMillis();
                            String timeString = HnUtil.getDateToString(timeMillis);


                            message.add(msg);
                            avatar.add(userAcatar);
                            uid.add(id);
                            time.add(timeString);

                            if (mPrivateChatListview != null) {

                                if (mAdapter == null) {

                                    mAdapter = new PrivateChatListAdapter(mActivity, message, avatar, uid, time, mOwnerid);
                                    mPrivateChatListview.setAdapter(mAdapter);

                                } else {

                                    mAdapter.notifyDataSetChanged();

                                }

                                // Scrolls to the newest entry, the message just sent.
                                mPrivateChatListview.setSelection(message.size());
                            }
                        }
                    }
                }
            });
        }

    }

    @Override
    public void onDestroyView() {
        // Set before the view is torn down, so any request still in flight sees it when its
        // callback runs.
        isDestory = true;
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRefresh() {

        // When nextIndexPage is -1 the last page has already been loaded, so the spinner is
        // stopped and no request is sent.
        if (nextIndexPage == -1) {

            if (mSwiperefresh != null) {
                mSwiperefresh.setRefreshing(false);
            }

            HnToast.showToastShort(R.string.no_more_data);
        } else {

            requestPrivateDetail();
        }
    }

    /**
     * Loads an older page, prepends it and updates nextIndexPage. The spinner is stopped on
     * success and on error.
     */
    private void requestPrivateDetail() {

        if (!TextUtils.isEmpty(mFriendId)) {

            RequestParam param = RequestParam.builder(mActivity);
            param.put("friend", mFriendId);
            // Page size is fixed at 20 for these refresh requests.
            param.put("page", "" + nextIndexPage);
            param.put("pagesize", "20");
            HnHttpUtils.request(mActivity, "/app/1/getSessionMsgs", param, TAG, new HnResponseHandler<PrivateLetterDetailModel>(mActivity, PrivateLetterDetailModel.class) {
                @Override
                public void hnErr(int errCode, String msg) {

                    HnUtil.log(TAG, "请求私信详情" + msg);
                    if (mSwiperefresh != null) {
                        mSwiperefresh.setRefreshing(false);
                    }
                    if (!isDestory) {
                        HnToast.showToastShort(msg);
                    }
                }

                @Override
                public void hnSuccess(String response) {

                    if (mSwiperefresh != null) {

                        mSwiperefresh.setRefreshing(false);
                    }

                    HnUtil.log(TAG, "下拉加载更多请求私信详情返回数据：" + response);

                    PrivateLetterDetail data = model.getD();
                    // When page equals next the server has no further page. For example, page 3
                    // with next 4 sets nextIndexPage to 4, while page 5 with next 5 sets it to -1.
                    if (model.getD().getPage() == model.getD().getNext()) {

                        //这是最后一页
                        nextIndexPage = -1;

                    } else {
                        nextIndexPage = model.getD().getPage() + 1;
                    }

                    ArrayList<PrivateLetterDetail.ItemsBean> items = data.getItems();


                    // Adding each item at index 0 reverses the page as it is prepended. For
                    // example, a page [a, b, c] becomes c, b, a ahead of the current list, which
                    // is the same backwards order initData uses.
                    for (int i = 0; items != null && i < items.size(); i++) {

                        PrivateLetterDetail.ItemsBean itemsBean = items.get(i);
                        String content = itemsBean.getContent();
                        message.add(0, content);
                        String sender_avatar = itemsBean.getFuser_avatar();
                        avatar.add(0, sender_avatar);
                        String senduid = itemsBean.getFuser_id();
                        uid.add(0, senduid);
                        String createTime = itemsBean.getCtime();
                        time.add(0, createTime);
                    }

                    // The selection is not moved, so the list stays scrolled to the top, where the
                    // older messages now sit.
                    mAdapter.notifyDataSetChanged();

                }
            });

        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        boolean enable = false;
        // Refresh is enabled only when item 0 is first and its top edge is exactly at the list
        // top. Any scroll down, even by one pixel, disables it, and an empty list leaves it
        // disabled.
        if (mPrivateChatListview != null && mPrivateChatListview.getChildCount() > 0) {
            // check if the first item of the list is visible
            boolean firstItemVisible = mPrivateChatListview.getFirstVisiblePosition() == 0;
            // check if the top of the first item is visible
            boolean topOfFirstItemVisible = mPrivateChatListview.getChildAt(0).getTop() == 0;
            // enabling or disabling the refresh layout
            enable = firstItemVisible && topOfFirstItemVisible;
        }
        // Pull-to-refresh therefore cannot start unless the list is at its very top, and there
        // older pages are prepended.
        mSwiperefresh.setEnabled(enable);
    }

    @Subscribe
    public void emojiDelete(EmojiDeleteEvent deleteEvent) {

        // Deletion always works on the end of the text, whatever the cursor position.
        String text = mPrivateChatInput.getText().toString();

        HnUtil.log(TAG,"走到表情删除方法中");

        if (!text.isEmpty()) {
            // When the text ends in ']' it is treated as the end of an emoji code, and the whole
            // bracketed code is removed in one go.
            if ("]".equals(text.substring(text.length() - 1, text.length()))) {
                // For example, "hi[ok]" has its last '[' at index 2, so deleting from 2 to 6
                // leaves "hi". Without any '[' a single backspace is sent instead.
                int index = text.lastIndexOf("[");
                if (index == -1) {
                    KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
                    mPrivateChatInput.onKeyDown(KeyEvent.KEYCODE_DEL, event);
                    displayTextView();
                } else {
                    mPrivateChatInput.getText().delete(index, text.length());
                    displayTextView();
                }
            } else {
                // Plain text loses one character through a simulated delete key press, the same as
                // a keyboard backspace.
                KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
                mPrivateChatInput.onKeyDown(KeyEvent.KEYCODE_DEL, event);
                displayTextView();
            }
        }



    }

    @Subscribe
    public void emojiClick(EmojiClickEvent event) {
        Emoji emoji = event.getEmoji();

        HnUtil.log(TAG,"走到表情点击方法中");

        if (emoji != null) {
            // The emoji's text code is appended at the end of the input, and displayTextView then
            // renders the codes as images.
            Editable editable = mPrivateChatInput.getEditableText();
            editable.append(emoji.getContent());
            HnUtil.log(TAG, "表情点击");
        }

        // Runs even when the event holds no emoji, so the input is rendered again anyway.
        displayTextView();
    }

    private void displayTextView() {
        try {
            // Rebuilds the input from its full current text, so emoji codes added or removed by
            // the handlers above are shown as images again. An IOException is only printed.
            EmojiUtil.handlerEmojiText(mPrivateChatInput, mPrivateChatInput.getText().toString(), mActivity);

            HnUtil.log(TAG, "edittext显示");


        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
