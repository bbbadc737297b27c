/*
 * Shows one post, passed in through the intent, as the header of a paged list of its replies, and
 * lets the user like it, comment on it or answer a single reply. initData runs a fixed order: the
 * post is read from the intent first, the list and its adapter are built, then the header is
 * attached to that adapter, the first page is requested and the adapter's reply callback is
 * registered. Pull gestures move mPage, and requestNet either replaces or appends into mDesBean,
 * the list the adapter shows. The reply callback sets isReply and the target ids that onClick
 * reads when choosing what sendContent posts; a successful send inserts the new reply at the top.
 */
package com.hn.oversea.activity;

import com.hn.oversea.global.HnUrl;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.hn.oversea.activity.home.HnHomePageActivity;
import com.hn.oversea.adapter.HnTrendsDesAdapter;
import com.hn.oversea.adapter.HnTrendsDesImgAdapter;
import com.hn.oversea.base.BaseFragmentActivity;
import com.hn.oversea.bean.HnCommentBean;
import com.hn.oversea.bean.HnDisHotBean;
import com.hn.oversea.bean.HnTrendsDesBean;
import com.hn.oversea.bean.model.HnCommentModel;
import com.hn.oversea.bean.model.HnTrendsDesModer;
import com.hn.oversea.config.Constants;
import com.hn.oversea.http.HnHttpUtils;
import com.hn.oversea.utils.ActivityUtil;
import com.hn.oversea.widget.CustomFooterView;
import com.hn.oversea.widget.CustomHeader;
import com.hn.oversea.widget.FrescoImageView;
import com.hn.oversea.widget.HnEditTextNoImg;
import com.hn.oversea.widget.HnRecyclerLines;
import com.loopj.android.http.RequestParams;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

public class HnTrendsDesActivity extends BaseFragmentActivity {
    private static final String TAG = "HnTrendsDesActivity";
    @Bind(R.id.hot_refreshview)
    XRefreshView xRefreshView;
    @Bind(R.id.hot_recyclerview)
    RecyclerView mRecyclerview;
    private HnDisHotBean.ItemsBean mDisHotBean;
    private FrescoImageView mHeadImg;
    private TextView mCommentTv;
    private TextView mPraiseTv;
    private ImageView mPraiseImg;
    private TextView mUserNameTv;
    private TextView mTimeVt;
    private TextView mDesTv;
    private RecyclerView mRecview;
    private HnTrendsDesAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;
    private List<HnTrendsDesBean> mItemsBenn;
    private LinearLayout mLovell;
    private ImageView mLoveImg;
    private String mTopicid;
    private String mParentId;
    private String mUserNick;
    private Boolean isClearData = false;
    /**
     * Counts successful sends; sendContent checks it to force a list refresh.
     */
    private int mSendCount;
    /**
     * True after the adapter callback picks a reply to answer, false after the header comment
     * button; onClick uses it to choose the ids sent.
     */
    private Boolean isReply = false;
    /**
     * Id of the shown post, used when a comment goes to the post itself rather than to a reply.
     */
    private String mTopicMainId;
    private String mFollowed;
    /**
     * Delay in milliseconds before a refresh or load-more request runs; the same value is handed
     * to the custom header.
     */
    private final int mPinnedTime = 1000;
    /**
     * One-based page number for the reply list; it is stepped back when a page comes back empty or
     * fails.
     */
    private int mPage = 1;
    /**
     * Tells requestNet's success handler whether to append the page (load-more) or replace the
     * list (refresh).
     */
    private boolean isPullMoer = false;
    private boolean isFirstPage = false;
    /**
     * The same list instance is handed to the adapter, so it is only changed in place (clear,
     * addAll, add) and then notified; assigning a new list here would leave the adapter showing
     * the old one.
     */
    private List<HnTrendsDesBean> mDesBean = new ArrayList<>();
    /**
     * Reply count from the intent, kept as text; it is the base for the count shown after each
     * send.
     */
    private String mReplyCount;
    /**
     * Added to mReplyCount after each successful send and then incremented, so the shown total
     * rises by one per send.
     */
    private int commentCount = 1;
    @Bind(R.id.trends_des_send)
    TextView mTrendsDesSend;
    @Bind(R.id.trends_info_et)
    HnEditTextNoImg mTrendsInfoEt;
    @Bind(R.id.trends_send_rl)
    RelativeLayout mTrendsSendRl;
    @Bind(R.id.trends_mian_rl)
    RelativeLayout mTrendsMianRl;

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitleText(R.string.trends_des);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_trends_des;
    }

    @Override
    public void initData() {
        isFirstPage = true;
        // mDisHotBean must be read before anything else, since initHeadView and requestNet
        // dereference it.
        initIntentData();
        initRecyclerview();
        initHeadView();
        requestNet(mPage);
        callBlck();
        mTrendsInfoEt.requestFocus();
    }

    private void initIntentData() {
        Intent intent = getIntent();
        mDisHotBean = (HnDisHotBean.ItemsBean) intent.getSerializableExtra(Constants.Intent.DIS_TRENDS_DATA);
    }

    private void initRecyclerview() {
        // The adapter must exist before initHeadView, which attaches the header to it.
        mAdapter = new HnTrendsDesAdapter(this, mDesBean);
        mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerview.addItemDecoration(new HnRecyclerLines(this, LinearLayoutManager.VERTICAL));
        mRecyclerview.setLayoutManager(mLayoutManager);
        mRecyclerview.setHasFixedSize(true);
        // A footer is set only when the adapter has none yet.
        if (mAdapter.getCustomLoadMoreView() == null) {
            mAdapter.setCustomLoadMoreView(new CustomFooterView(this));
        }
        xRefreshView.setCustomHeaderView(new CustomHeader(this, mPinnedTime));
        mRecyclerview.setAdapter(mAdapter);

        xRefreshView.setPullLoadEnable(true);
        xRefreshView.setPullRefreshEnable(true);
        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                super.onRefresh();
                // The request is posted mPinnedTime (1000 ms) later, so the header stays pinned
                // for that long first.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPage = 1;
                        requestNet(mPage);
                        if (xRefreshView != null) {
                            xRefreshView.stopRefresh();
                        }
                        // Clearing the flag makes the page-1 response replace the current list
                        // instead of appending to it.
                        isPullMoer = false;
                    }
                }, mPinnedTime);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                super.onLoadMore(isSilence);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Advances to the next page before requesting it; requestNet steps it back
                        // if that page is empty or fails.
                        mPage++;
                        requestNet(mPage);
                        if (xRefreshView != null) {
                            xRefreshView.stopLoadMore();
                        }
                        isPullMoer = true;
                    }
                }, mPinnedTime);
            }
        });
    }

    private void initHeadView() {
        // The adapter inflates the header into mRecyclerview; all the header's child views below
        // are looked up from it.
        View headerView = mAdapter.setHeaderView(R.layout.header_des_trends, mRecyclerview);
        mHeadImg = (FrescoImageView) headerView.findViewById(R.id.item_head_img);
        mUserNameTv = (TextView) headerView.findViewById(R.id.item_username_tv);
        mTimeVt = (TextView) headerView.findViewById(R.id.item_time_tv);
        mDesTv = (TextView) headerView.findViewById(R.id.item_des_tv);
        mRecview = (RecyclerView) headerView.findViewById(R.id.item_recview);
        mCommentTv = (TextView) headerView.findViewById(R.id.item_comment_tv);
        mPraiseTv = (TextView) headerView.findViewById(R.id.item_praise_tv);
        mPraiseImg = (ImageView) headerView.findViewById(R.id.item_praise_img);
        mLovell = (LinearLayout) headerView.findViewById(R.id.item_love_rl);
        mLovell.setVisibility(View.GONE);
        mLoveImg = (ImageView) headerView.findViewById(R.id.item_love_img);
        mTopicMainId = mDisHotBean.getTopic().getTopic_id();
        mHeadImg.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                toGoHomePage(mDisHotBean.getTopic().getUser_id());
            }
        });

        List<HnDisHotBean.ItemsBean.ImagesBean> images = mDisHotBean.getImages();
        // The image grid (three columns) gets an adapter only when the post has images; getImages
        // must not return null here.
        if (images.size() > 0) {
            HnTrendsDesImgAdapter mAdapter = new HnTrendsDesImgAdapter(this, images);
            mRecview.setLayoutManager(new GridLayoutManager(this, 3));
            mRecview.setAdapter(mAdapter);
        }
        //此处判断是否点赞
        String isLike = mDisHotBean.getIs_like();
        HnLogUtils.d("--是否点赞过-->" + isLike);
        // Only "1" and "0" pick an icon; any other value leaves the layout's default image.
        if ("1".equals(isLike)) {
            mPraiseImg.setImageResource(R.mipmap.fabulous_click);
        } else if ("0".equals(isLike)) {
            mPraiseImg.setImageResource(R.mipmap.fabulous);
        }
        LinearLayout praiseLl = (LinearLayout) headerView.findViewById(R.id.item_praise_ll);
        praiseLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The like count passed is the one from the intent, so the shown result is always
                // that value plus one.
                requestPraise(mDisHotBean.getTopic().getTopic_id(), mDisHotBean.getTopic().getLike_count(), mPraiseTv);
            }
        });
        LinearLayout commentLl = (LinearLayout) headerView.findViewById(R.id.item_comment_ll);
        commentLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches the input back to commenting on the post itself, undoing any earlier
                // reply target.
                mTrendsInfoEt.setHint(HnUiUtils.getString(R.string.trends_comment));
                isReply = false;
                HnUtil.openSoftKeyBoard(HnTrendsDesActivity.this);
            }
        });
        // The avatar path is appended to the file server prefix to form the image URI.
        mHeadImg.setImageURI(HnUrl.FILE_SERVER + mDisHotBean.getAvatar());
        Logger.d("--设置头像--" + mDisHotBean.getAvatar());
        mAdapter.setHostName(mDisHotBean.getNick());
        mUserNameTv.setText(mDisHotBean.getNick());
        mTimeVt.setText(mDisHotBean.getTopic().getAdd_time());
        mDesTv.setText(mDisHotBean.getTopic().getTopic_content());
        mReplyCount = mDisHotBean.getTopic().getTopic_reply_count();
        mCommentTv.setText(mReplyCount);
        mPraiseTv.setText(mDisHotBean.getTopic().getLike_count());
    }

    private void toGoHomePage(String user_id) {
        // With no user id there is nothing to open, so no activity is started.
        if (HnUtil.isEmpty(user_id)){
            return;
        }
        ActivityUtil.switchTo(mActivity, HnHomePageActivity.class, Constants.Intent.USER_ID, user_id);
    }

    private void requestNet(final int page) {
        RequestParam param = RequestParam.builder(this);
        String topicId = mDisHotBean.getTopic().getTopic_id();
        // Without a topic id no request is sent and the list stays as it is.
        if (HnUtil.isEmpty(topicId)) {
            return;
        }
        param.put("page", "" + page);
        param.put("topic_id", topicId);
        HnHttpUtils.request(this, "/app/1/replyList", param, TAG, new HnResponseHandler<HnTrendsDesModer>(HnTrendsDesModer.class) {
            @Override
            public void hnSuccess(String response) {
                // model is the parsed HnTrendsDesModer that the response handler fills before
                // calling hnSuccess.
                mItemsBenn = model.getD();
                if (mItemsBenn != null) {
                    if (!isPullMoer) {
                        mDesBean.clear();
                    }
                    if (mItemsBenn.size() > 0) {
                        mDesBean.addAll(mItemsBenn);
                    } else {
                        // An empty page undoes the increment: if page 3 is empty, mPage drops back
                        // to 2 and the next load-more asks for page 3 again.
                        mPage--;
                    }
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void hnErr(int errCode, String msg) {
                // A failed load-more is rolled back only if no later request has changed mPage
                // meanwhile; e.g. page 3 fails while mPage is 3, so mPage becomes 2.
                if (page > 1 && mPage == page) mPage = page - 1;
                HnToast.showToastShort(msg);
            }
        });
    }

    private void callBlck() {
        // The adapter calls this when a reply is tapped; it stores the target ids and nick and
        // turns the input into reply mode.
        mAdapter.setOnImteListener(new HnTrendsDesAdapter.onItemListener() {
            @Override
            public void setNumber(String topicid, String parentId, int position, String usernick) {
                HnLogUtils.d("--topic-->" + topicid + ",--parentId-->" + parentId + ",--position-->" + position + ",--nick-->" + usernick);
                mParentId = parentId;
                mTopicid = topicid;
                mUserNick = usernick;
                HnUtil.openSoftKeyBoard(HnTrendsDesActivity.this);
                mTrendsInfoEt.requestFocus();
                // The hint is the reply prompt string followed by the nick of the person being
                // answered.
                mTrendsInfoEt.setHint(HnUiUtils.getString(R.string.dis_return_succeed) + usernick);
                isReply = true;
            }
        });
    }

    /**
     * Posts an addFollow for userid and shows the followed icon on success or the not-followed
     * icon on error; an empty id sends nothing.
     */
    private void requestFocus(String userid, final ImageView loveImg, final HnTrendsDesBean desBean) {
        RequestParam param = RequestParam.builder(this);
        if (HnUtil.isEmpty(userid)) {
            return;
        }
        param.put("uid", userid);
        HnHttpUtils.request(this, "/app/1/addFollow", param, TAG, new HnResponseHandler<BaseResponseModel>(BaseResponseModel.class) {
            @Override
            public void hnErr(int errCode, String msg) {
                HnToast.showToastShort(msg);
                loveImg.setImageResource(R.mipmap.discovery_concerns);
            }

            @Override
            public void hnSuccess(String response) {
                HnToast.showToastShort(HnUiUtils.getString(R.string.addFollow_sucess));
                loveImg.setImageResource(R.mipmap.discovery_concerns_already);
            }
        });
    }

    /**
     * Posts a cancelFollow for userid; the icon goes to not-followed on success and back to
     * followed on error.
     */
    private void requestCancelFocus(String userid, final ImageView loveImg, final HnTrendsDesBean desBean) {
        RequestParam param = RequestParam.builder(this);
        if (HnUtil.isEmpty(userid)) {
            return;
        }
        param.put("uid", userid);
        HnHttpUtils.request(this, "/app/1/cancelFollow", param, TAG, new HnResponseHandler<BaseResponseModel>(BaseResponseModel.class) {
            @Override
            public void hnSuccess(String response) {
                HnToast.showToastShort(HnUiUtils.getString(R.string.focus_fail_state));
                loveImg.setImageResource(R.mipmap.discovery_concerns);
            }

            @Override
            public void hnErr(int errCode, String msg) {
                HnToast.showToastShort(msg);
                loveImg.setImageResource(R.mipmap.discovery_concerns_already);
            }
        });
    }

    /**
     * Likes the topic through a POST; on success the text shows likeCount plus one, so likeCount
     * must parse as an integer or parseInt throws NumberFormatException.
     */
    private void requestPraise(String topic_id, final String likeCount, final TextView praiseTv) {
        RequestParams params = new RequestParams();
        if (HnUtil.isEmpty(topic_id)) {
            return;
        }
        params.put("topic_id", topic_id);
        HnHttpUtils.requestPost("/app/1/likeTopic", params, "", new HnResponseHandler<BaseResponseModel>(BaseResponseModel.class) {
            @Override
            public void hnSuccess(String response) {
                HnToast.showToastShort(HnUiUtils.getString(R.string.dis_admire_succeed));
                praiseTv.setText("" + (Integer.parseInt(likeCount) + 1));
                mPraiseImg.setImageResource(R.mipmap.fabulous_click);
            }

            @Override
            public void hnErr(int errCode, String msg) {
                HnToast.showToastShort(msg);
            }
        });
    }

    @OnClick({R.id.trends_des_send, R.id.trends_info_et})
    public void onClick(View view) {
        // The send button posts either a reply to the stored reply target or a comment on the post
        // with no parent; a tap on the input box does nothing more.
        switch (view.getId()) {
            case R.id.trends_des_send:
                if (isReply) {
                    sendContent(mTopicid, mParentId);
                } else {
                    sendContent(mTopicMainId, null);
                }
                break;
            case R.id.trends_info_et:
                break;
        }
    }

    private void sendContent(String topicid, String userid) {
        // Checked before the input is validated: after three successful sends the next attempt
        // resets the counter to 1 and starts a refresh, so later refreshes come after every two
        // more successes.
        if (mSendCount == 3) {
            mSendCount = 1;
            xRefreshView.startRefresh();
        }
        String trendsInfoEt = mTrendsInfoEt.getText().toString().trim();
        RequestParams params = new RequestParams();
        // Blank input (after trimming) only shows a toast and sends nothing.
        if (HnUtil.isEmpty(trendsInfoEt)) {
            HnToast.showToastShort(HnUiUtils.getString(R.string.dis_comment_empty));
            return;
        }
        if (HnUtil.isEmpty(topicid)) {
            return;
        }
        HnLogUtils.d("--parentId-->" + userid);
        // parent_id is added only for a reply, so a comment on the post sends just topic_id and
        // content.
        if (!HnUtil.isEmpty(userid)) {
            params.put("parent_id", userid);
        }
        params.put("topic_id", topicid);
        params.put("content", trendsInfoEt);
        isClearData = true;
        HnHttpUtils.requestPost("/app/1/topicReply", params, TAG, new HnResponseHandler<HnCommentModel>(HnCommentModel.class) {
            @Override
            public void hnSuccess(String response) {
                HnCommentBean commentBean = model.getD();
                if (commentBean != null) {
                    mSendCount++;
                    HnToast.showToastShort(HnUiUtils.getString(R.string.dis_comment_succeed));
                    mTrendsInfoEt.setText("");
                    mTrendsInfoEt.setHint(HnUiUtils.getString(R.string.dis_comment_load));
                    HnUtil.hideSoftKeyBoard(HnTrendsDesActivity.this);
                    // The shown count is always computed from the intent's value: with mReplyCount
                    // "5", the first send shows 6 and the second 7; mReplyCount must be numeric or
                    // parseInt throws.
                    int count = Integer.parseInt(mReplyCount);
                    count = count + commentCount++;
                    mCommentTv.setText("" + count);
                    HnTrendsDesBean bean = new HnTrendsDesBean();
                    HnTrendsDesBean.TopicReplyBean reply = new HnTrendsDesBean.TopicReplyBean();
                    bean.setAvatar(commentBean.getAvatar());
                    bean.setUser_nick(commentBean.getUser_nick());
                    bean.setParent_nick(commentBean.getParent_nick());
                    reply.setReply_id(commentBean.getTopicReply().getReply_id());
                    reply.setTopic_id(commentBean.getTopicReply().getTopic_id());
                    HnLogUtils.d("---parentId=1-->" + commentBean.getTopicReply().getParent_id());
                    reply.setParent_id(commentBean.getTopicReply().getParent_id());
                    reply.setUser_id(commentBean.getTopicReply().getUser_id());
                    reply.setReply_content(commentBean.getTopicReply().getReply_content());
                    reply.setAdd_time(commentBean.getTopicReply().getAdd_time());
                    reply.setIs_read(commentBean.getTopicReply().getIs_read());
                    bean.setTopicReply(reply);
                    // The new reply is built locally from the response and put at the top, so it
                    // appears without reloading the list.
                    mDesBean.add(0, bean);
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void hnErr(int errCode, String msg) {
                // On failure the input is cleared too, so the typed text is not kept for a retry.
                mTrendsInfoEt.setText("");
                mTrendsInfoEt.setHint(HnUiUtils.getString(R.string.dis_comment_load));
                HnToast.showToastShort(msg);
            }
        });
    }
}
