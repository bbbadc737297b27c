/*
 * Shows a one-to-one conversation with a friend whose id and nick, along with the owner id, arrive
 * as intent extras. Four parallel lists (text, avatar, sender id, time) hold one chat row per
 * index and feed PrivateChatListAdapter. They are filled by the initial history request and by
 * older pages that pull-to-refresh fetches and prepends. Letters received over EventBus are
 * appended through a main-thread Handler, and so is the server's echo of each letter this screen
 * sends. An emoji panel in mContainer takes the keyboard's place by pinning the height of
 * mOutcontainer while one hides and the other shows.
 */
package com.hn.oversea.privateletter;

import android.animation.LayoutTransition;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.EditText;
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
import com.hn.library.utils.HnUtil;
import com.hn.oversea.R;
import com.hn.oversea.base.BaseActivity;
import com.hn.oversea.bean.PrivateLetterDetail;
import com.hn.oversea.bean.PrivateMsgSocket;
import com.hn.oversea.bean.SendPrivateLetter;
import com.hn.oversea.bean.model.PrivateLetterDetailModel;
import com.hn.oversea.bean.model.SendPrivatLetterModel;
import com.hn.oversea.emoji.Emoji;
import com.hn.oversea.emoji.EmojiClickEvent;
import com.hn.oversea.emoji.EmojiDeleteEvent;
import com.hn.oversea.emoji.EmojiUtil;
import com.hn.oversea.emoji.FaceFragment;
import com.hn.oversea.emoji.SystemUtils;
import com.hn.oversea.enentbus.ReceivedPrivateEvent;
import com.hn.oversea.http.HnHttpUtils;
import com.hn.oversea.utils.DisplayUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PrivateChatActivity extends BaseActivity implements
AbsListView.OnScrollListener,SwipeRefreshLayout.OnRefreshListener {

    /**
     * Tags both the log lines and the HTTP requests this screen issues.
     */
    private String TAG = PrivateChatActivity.class.getSimpleName();

    @Bind(R.id.private_chat_nick)
    TextView mPrivateChatNick;
    @Bind(R.id.private_chat_close)
    ImageView mPrivateChatClose;
    @Bind(R.id.private_chat_back)
    ImageView mPrivateChatBack;
    @Bind(R.id.top_container)
    RelativeLayout mTopContainer;
    @Bind(R.id.private_chat_listview)
    ListView mPrivateChatListview;
    @Bind(R.id.private_chat_input)
    EditText mPrivateChatInput;
    @Bind(R.id.private_chat_emoj)
    ImageView mPrivateChatEmoj;
    @Bind(R.id.private_chat_send)
    TextView mPrivateChatSend;
    @Bind(R.id.outcontainer)
    LinearLayout mOutcontainer;
    @Bind(R.id.Container)
    LinearLayout mContainer;
    @Bind(R.id.swiperefresh)
    SwipeRefreshLayout mSwiperefresh;

    private String mNick;
    /**
     * Both are read from the intent extras in getContentViewId. mFriendId selects the conversation
     * on the server and filters incoming letters, and mOwnerId is handed to the adapter.
     */
    private String mFriendId, mOwnerId;

    /**
     * Parallel lists: index i of message, avatar, uid and time together describe one chat row.
     * Every insertion therefore touches all four lists at the same index and in the same order.
     */
    ArrayList<String> message = new ArrayList<>();
    ArrayList<String> avatar = new ArrayList<>();
    ArrayList<String> uid = new ArrayList<>();
    ArrayList<String> time = new ArrayList<>();

    private PrivateChatListAdapter mAdapter;
    /**
     * Value of Message.what that marks a received letter on its way through handler.
     */
    private int RECEIVE_PRIVATEMSG = 1;
    /**
     * Page to request on the next pull-to-refresh. It starts at 2 and becomes -1 once the server
     * reports there is no further page.
     */
    private int nextIndexPage = 2;

    @Override
    public int getContentViewId() {
        // onCreateNew puts mNick into the title, so these extras must be read here before it runs.
        // The EventBus registration made here is undone in onDestroy.
        mNick = getIntent().getStringExtra("nick");
        mFriendId = getIntent().getStringExtra("friendId");
        mOwnerId = getIntent().getStringExtra("ownerId");
        EventBus.getDefault().register(this);
        return R.layout.dialog_privatechat;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        //设置昵称
        mPrivateChatNick.setText(mNick);

        //显示后退按钮
        mPrivateChatClose.setVisibility(View.GONE);
        mPrivateChatBack.setVisibility(View.VISIBLE);

        //显示表情界面
        if (mFaceFragment == null) {
            // The panel is added only when no FaceFragment is held, so a repeat call does not
            // stack another copy into R.id.Container.
            mFaceFragment = FaceFragment.Instance();
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.add(R.id.Container, mFaceFragment).commit();
        }

        mSwiperefresh.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        // Pulling down calls onRefresh, which fetches older letters. onScroll below enables the
        // gesture only while the list sits at its very top.
        mSwiperefresh.setOnRefreshListener(this);

        //监听listview滚动
        mPrivateChatListview.setOnScrollListener(this);
    }

    @Override
    public void getInitData() {

        // Loads the conversation with friend. No page is sent here, and later requests ask for
        // pages from 2 onward.
        RequestParam param = RequestParam.builder(this);
        param.put("friend", mFriendId);
        HnHttpUtils.request(this, "/app/1/getSessionMsgs", param, TAG,
                new HnResponseHandler<PrivateLetterDetailModel>(this,
                        PrivateLetterDetailModel.class) {
            @Override
            public void hnErr(int errCode, String msg) {//msg为服务器返回的错误
                HnHttpUtils.ToastShow(msg);
            }

            @Override
            public void hnSuccess(String response) {

                ArrayList<PrivateLetterDetail.ItemsBean> baenList = model.getD().getItems();

                // A null or empty item list leaves the screen as it is, with no adapter set.
                if (baenList!= null && baenList.size() > 0) {

                    for (int i = 0; i < baenList.size(); i++) {
                        PrivateLetterDetail.ItemsBean itemsBean = baenList.get(i);

                        String content = itemsBean.getContent();
                        // add(i, …) puts item i at position i, so the whole page lands ahead of
                        // any letters that handler appended while the request was in flight. For
                        // example, with one received letter R and items A,B, message becomes A,B,R
                        // before the reverse.
                        message.add(i, content);

                        String sender_avatar = itemsBean.getFuser_avatar();
                        avatar.add(i, sender_avatar);

                        String senduid = itemsBean.getFuser_id();
                        uid.add(i, senduid);

                        String createTime = itemsBean.getCtime();
                        time.add(i, createTime);

                    }

                    // The loaded history, inserted ahead of any letters received meanwhile, is
                    // reversed in all four lists together so they stay aligned. Reversing turns
                    // the server's order around, so the last item of the response becomes the top
                    // row.
                    int loaded = baenList.size();
                    Collections.reverse(message.subList(0, loaded));
                    Collections.reverse(avatar.subList(0, loaded));
                    Collections.reverse(uid.subList(0, loaded));
                    Collections.reverse(time.subList(0, loaded));

                    // A letter received before this response may already have created the adapter
                    // over the same lists. In that case it is reused, and setAdapter below rebinds
                    // the list view to it.
                    if (mAdapter == null) {
                        mAdapter = new PrivateChatListAdapter(PrivateChatActivity.this, message,
                                avatar, uid, time, mOwnerId);
                    }

                    if (mPrivateChatListview != null){
                        mPrivateChatListview.setAdapter(mAdapter);
                    }

                    int size = baenList.size();
                    if (size > 0 && mPrivateChatListview != null) {
                        // Aims the list at the end of the loaded history so the newest rows are in
                        // view.
                        mPrivateChatListview.setSelection(size);
                    }
                }

            }
        });

    }

    @OnClick({R.id.private_chat_back, R.id.private_chat_input, R.id.private_chat_emoj,
            R.id.private_chat_send})
    public void onClick(View view) {
        // One handler serves the four views wired in the binder, and the cases are told apart by
        // view id.
        switch (view.getId()) {
            case R.id.private_chat_back://后退
                finish();
                break;

            case R.id.private_chat_input:
                // Tapping the input closes the emoji panel. Whether the keyboard is already up
                // decides between the delayed path and the immediate path in hideEmotionView.
                hideEmotionView(SystemUtils.isKeyBoardShow(this));
                break;

            case R.id.private_chat_emoj://显示表情列表
                // The current keyboard state is what gets passed as showAnimation.
                showEmotionView(SystemUtils.isKeyBoardShow(this));
                break;

            case R.id.private_chat_send://发送消息

                // The trimmed text is what gets sent, so input of only spaces counts as empty and
                // shows a tip instead of making a request.
                String content = mPrivateChatInput.getText().toString().trim();
                if (TextUtils.isEmpty(content)){
                    HnToast.showToastShort(R.string.pri_input_tips);
                    return;
                }
                // The input is cleared and the row added only after the server confirms, inside
                // requestSendPrivateLetter.
                requestSendPrivateLetter(content);

                break;
        }

    }



    /**
     * Does nothing unless the emoji panel is showing. With the keyboard on screen, mOutcontainer
     * is first frozen at the panel's top edge with weight 0. After a second the weight is
     * restored, the panel hidden, resize mode turned back on and the keyboard shown. Without the
     * keyboard the panel is hidden, resize mode restored and the weight given back at once, and no
     * keyboard is shown.
     */
    private void hideEmotionView(boolean showKeyBoard) {
        //判断表情界面是否显示
        if (mContainer.isShown()) {
            if (showKeyBoard) {
                LinearLayout.LayoutParams localLayoutParams = (LinearLayout.LayoutParams) mOutcontainer
                        .getLayoutParams();
                localLayoutParams.height = mContainer.getTop();
                localLayoutParams.weight = 0.0F;
                // Runs from the input view's queue after 1000 ms, and until then the frozen height
                // stays in force.
                mPrivateChatInput.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        unlockContainerHeightDelayed();
                        mContainer.setVisibility(View.GONE);
                        getWindow().setSoftInputMode(
                                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                        SystemUtils.showKeyBoard(mPrivateChatInput);
                    }
                }, 1000L);
            } else {
                mContainer.setVisibility(View.GONE);
                getWindow().setSoftInputMode(
                        WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                unlockContainerHeightDelayed();
            }

        }

    }

    private final LayoutTransition transitioner = new LayoutTransition();
    private FaceFragment mFaceFragment;
    private int emotionHeight;

    /**
     * Shows the emoji panel at a fixed 240 dp in place of the keyboard.
     * SOFT_INPUT_STATE_ALWAYS_HIDDEN keeps the keyboard down while the panel is up. The app
     * content height measured at that moment is then pinned on mOutcontainer with weight 0, so its
     * size no longer follows the window.
     */
    private void showEmotionView(boolean showAnimation) {
        if (showAnimation) {
            transitioner.setDuration(500);
        } else {
            transitioner.setDuration(0);
        }

        emotionHeight = SystemUtils.getKeyboardHeight(this);
        SystemUtils.hideSoftInput(mPrivateChatInput);
        mContainer.getLayoutParams().height = DisplayUtils.dip2px(this, 240);
        mContainer.setVisibility(View.VISIBLE);
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        int lockHeight = SystemUtils.getAppContentHeight(this);
        lockContainerHeight(lockHeight);
    }

    /**
     * 锁定内容高度
     */
    private void lockContainerHeight(int lockHeight) {
        // Weight 0 stops the LinearLayout from handing extra space to mOutcontainer, so it keeps
        // the given pixel height until unlockContainerHeightDelayed runs.
        LinearLayout.LayoutParams localLayoutParams = (LinearLayout.LayoutParams) mOutcontainer
                .getLayoutParams();
        localLayoutParams.height = lockHeight;
        localLayoutParams.weight = 0.0F;
    }

    /**
     * Gives mOutcontainer its weight of 1 back so it again shares the spare height of its
     * LinearLayout. The height set while locked stays in the params, and the change shows on the
     * next layout pass.
     */
    public void unlockContainerHeightDelayed() {
        ((LinearLayout.LayoutParams) mOutcontainer.getLayoutParams()).weight = 1.0F;
    }

    /**
     * 接收私信
     */
    @Subscribe
    public void receivePrivateEvent(ReceivedPrivateEvent event) {
        HnUtil.log(TAG, "个人中心私信接收到对方发来的消息");

        // EventBus may deliver on the posting thread, so the letter is passed to handler before
        // any list or view is touched. handler was created along with the activity and runs on its
        // thread.
        PrivateMsgSocket privateMsg = event.getPrivateMsg();
        Message receive = handler.obtainMessage();
        receive.what = RECEIVE_PRIVATEMSG;
        receive.obj = privateMsg;
        handler.sendMessage(receive);
    }

    /**
     * Drops letters from anyone other than mFriendId, so another conversation's traffic never
     * enters this list. Accepted letters are stamped with the local clock, appended at the end of
     * all four lists, and the list scrolls to them.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == RECEIVE_PRIVATEMSG) {
                PrivateMsgSocket event = (PrivateMsgSocket) msg.obj;

                String mess = event.getData().getMsg();
                String useravatar = event.getData().getFuser().getAvatar();
                String id = event.getData().getFuser().getId();
                if (!TextUtils.equals(id, mFriendId)) {
                    return;
                }
                // The row's time is the moment the letter reached this screen, taken from the
                // device clock rather than from the socket payload.
                long timeMillis = System.currentTimeMillis();
                String timeString = HnUtil.getDateToString(timeMillis);

                message.add(mess);
                avatar.add(useravatar);
                uid.add(id);
                time.add(timeString);
                
                // Creates the adapter if no history has loaded yet, for example when the first
                // letter arrives before the initial request returns.
                if (mAdapter == null) {
                    mAdapter = new PrivateChatListAdapter(PrivateChatActivity.this, message,
                            avatar, uid, time, mOwnerId);
                    mPrivateChatListview.setAdapter(mAdapter);
                } else {
                    mAdapter.notifyDataSetChanged();
                }

                mPrivateChatListview.setSelection(message.size());

            }
            super.handleMessage(msg);
        }
    };

    /**
     * 发送私信请求
     */
    private void requestSendPrivateLetter(final String content) {
        RequestParam param = RequestParam.builder(this);
        param.put("uid", mFriendId);
        param.put("msg", content);
        HnHttpUtils.request(this, "/app/1/sendPrimsg", param, TAG,
                new HnResponseHandler<SendPrivatLetterModel>(this, SendPrivatLetterModel.class) {
                    @Override
                    public void hnErr(int errCode, String msg) {//msg为服务器返回的错误
                        // isDestory guards every UI touch, because the reply can come after the
                        // activity is gone.
                        if (!isDestory) {
                            HnToast.showToastShort(msg);
                        }
                    }
 
                    @Override
                    public void hnSuccess(String response) {
                        //更新界面
                        if (!isDestory) {
                            SendPrivateLetter data = model.getD();
                            if (data != null) {
                                String msg = data.getData().getMsg();
                                String userAcatar = data.getData().getFuser().getAvatar();
                                String id = data.getData().getFuser().getId();

                                HnUtil.log(TAG, "发送私信成功： 内容：" + msg + "  ,头像：" + userAcatar + "  ,昵称：" + data.getData().getFuser().getNick());
                                // The input is cleared only on success, so a failed send leaves
                                // the text in place for another try.
                                if (mPrivateChatInput != null){
                                    mPrivateChatInput.setText("");
                                }
                                long timeMillis = System.currentTimeMillis();
                                String timeString = HnUtil.getDateToString(timeMillis);

                                message.add(msg);
                                avatar.add(userAcatar);
                                uid.add(id);
                                time.add(timeString);

                                // When the list view is already gone, the row is still stored in
                                // the lists but no adapter is created.
                                if (mPrivateChatListview != null){
                                    if (mAdapter == null) {
                                        mAdapter = new PrivateChatListAdapter(PrivateChatActivity.this, message,
                                                avatar, uid, time, mOwnerId);
                                        mPrivateChatListview.setAdapter(mAdapter);
                                    } else {
                                        mAdapter.notifyDataSetChanged();
                                    }

                                    mPrivateChatListview.setSelection(message.size());
                                }
                            }
                        }


                    }
                });

    }


    /**
     * Set before super.onDestroy is called, so request callbacks that are still in flight see it.
     */
    private boolean isDestory = false;
    @Override
    protected void onDestroy() {
        isDestory = true;
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 下拉刷新更多私信
     */
    @Override
    public void onRefresh() {
        requestPrivateDetail();
    }

    /**
     * Fetches the next older page of 20 letters and puts it at the top of the list. When
     * nextIndexPage is -1 no request is made: a toast says there is nothing more and the spinner
     * stops at once.
     */
    private void requestPrivateDetail() {
        if (nextIndexPage == -1) {
            HnToast.showToastShort(R.string.no_more_data);
            mSwiperefresh.setRefreshing(false);
            return;
        }
        RequestParam param = RequestParam.builder(this);
        param.put("friend", mFriendId);
        param.put("page", "" + nextIndexPage);
        param.put("pagesize", "20");
        HnHttpUtils.request(this, "/app/1/getSessionMsgs", param, TAG,
                new HnResponseHandler<PrivateLetterDetailModel>(this,
                        PrivateLetterDetailModel.class) {
                    @Override
                    public void hnErr(int errCode, String msg) {//msg为服务器返回的错误
                        HnUtil.log(TAG, "请求私信详情" + msg);
                        if (mSwiperefresh != null) {
                            mSwiperefresh.setRefreshing(false);
                        }
                        
                    }

                    @Override
                    public void hnSuccess(String response) {
                        if (mSwiperefresh != null) {
                            mSwiperefresh.setRefreshing(false);
                        }
                        HnUtil.log(TAG, "下拉加载更多请求私信详情返回数据：" + response);
                        PrivateLetterDetail data = model.getD();

                        // A page equal to next marks the last page. Otherwise the next request
                        // asks for page+1: page 2 with next 3 sets nextIndexPage to 3, while page
                        // 4 with next 4 sets it to -1.
                        if (model.getD().getPage() == model.getD().getNext()) {
                            nextIndexPage = -1;
                        } else {
                            nextIndexPage = model.getD().getPage() + 1;
                        }
                        
                        ArrayList<PrivateLetterDetail.ItemsBean> items = data.getItems();
                        // Each item is inserted at index 0, so the page ends up reversed above the
                        // rows already shown. Items A,B,C over an existing row X give C,B,A,X, the
                        // same order getInitData produces by reversing.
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

                        // 首次加载无数据时适配器尚未创建
                        if (mAdapter == null) {
                            mAdapter = new PrivateChatListAdapter(PrivateChatActivity.this, message,
                                    avatar, uid, time, mOwnerId);
                            if (mPrivateChatListview != null) {
                                mPrivateChatListview.setAdapter(mAdapter);
                            }
                        } else {
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
            int totalItemCount) {
        // Keeps pull-to-refresh enabled only while the list is scrolled fully to the top, meaning
        // the first row is visible and its top edge is at 0. If the list is scrolled by even a
        // pixel, or has no rows laid out, refresh is disabled, so an empty conversation cannot
        // pull for older pages.
        boolean enable = false;
        if (mPrivateChatListview != null
                && mPrivateChatListview.getChildCount() > 0) {
            // check if the first item of the list is visible
            boolean firstItemVisible = mPrivateChatListview.getFirstVisiblePosition() == 0;
            // check if the top of the first item is visible
            boolean topOfFirstItemVisible = mPrivateChatListview.getChildAt(0).getTop() == 0;
            // enabling or disabling the refresh layout
            enable = firstItemVisible && topOfFirstItemVisible;
        }
        mSwiperefresh.setEnabled(enable);

    }

    @Subscribe
    public void emojiDelete(EmojiDeleteEvent deleteEvent) {
        // Acts as backspace for the emoji panel, and empty text is left alone. Text ending in ']'
        // loses everything from the last '[' to the end, whatever the cursor position, so an emoji
        // code goes whole: 'hi[ab]' becomes 'hi'. When there is no '[' or the last character is
        // something else, a DEL key press is sent to the input instead.
        String s = mPrivateChatInput.getText().toString();
        if (!s.isEmpty()) {
            if ("]".equals(s.substring(s.length() - 1, s.length()))) {
                int end = s.lastIndexOf("[");
                if (end == -1) {
                    KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
                    mPrivateChatInput.onKeyDown(KeyEvent.KEYCODE_DEL, event);
                    displayTextView();
                }else {
                    mPrivateChatInput.getText().delete(end, s.length());
                    displayTextView();
                }
            }else {
                KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
                mPrivateChatInput.onKeyDown(KeyEvent.KEYCODE_DEL, event);
                displayTextView();
            }
        }
    }

    @Subscribe
    public void emojiClick(EmojiClickEvent event) {
        //动态显示表情
        Emoji emoji = event.getEmoji();
        // The emoji's content is appended to the end of the text rather than at the cursor, and
        // the whole input is then re-rendered. A null emoji only triggers the re-render.
        if (emoji != null){
            mPrivateChatInput.getSelectionEnd();
            Editable editable = mPrivateChatInput.getEditableText();
            editable.append(emoji.getContent());
        }
        displayTextView();
    }

    private void displayTextView() {
        try {
            // Hands the full input text to EmojiUtil.handlerEmojiText along with the input view
            // itself. An IOException from it is printed and otherwise ignored.
            EmojiUtil.handlerEmojiText(mPrivateChatInput, mPrivateChatInput.getText().toString(), this);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 监听返回键
     */
    @Override
    public void onBackPressed() {
        // Back first closes an open emoji panel without bringing up the keyboard, and only
        // finishes the screen once the panel is hidden.
        if (mContainer.isShown()) {
            hideEmotionView(false);
        } else {
            super.onBackPressed();
        }
    }
}
