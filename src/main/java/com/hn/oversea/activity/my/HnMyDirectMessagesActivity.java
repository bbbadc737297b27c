/*
 * Shows a paged list of the user's private-message sessions from the getSessions endpoint inside a
 * pull-to-refresh container. Pulling down, tapping the empty view and each onResume reload page 1,
 * and reaching the end requests the next page. Every request goes through requestNet, whose
 * handler replaces or appends to mItemsBeen depending on isPullMoer. mPage and isPullMoer are
 * shared between the refresh listener and that handler, and the adapter reads the same list
 * object. A ToPrivateChatEvent posted on EventBus opens the chat screen for that session's friend.
 */
package com.hn.oversea.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.andview.refreshview.XRefreshView;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.http.RequestParam;
import com.hn.library.utils.HnUiUtils;
import com.hn.oversea.R;
import com.hn.oversea.adapter.HnMyMirectMessagesAdapter;
import com.hn.oversea.base.BaseFragmentActivity;
import com.hn.oversea.bean.PrivateLetterList;
import com.hn.oversea.bean.model.PrimsgList;
import com.hn.oversea.common.UserUtils;
import com.hn.oversea.enentbus.ToPrivateChatEvent;
import com.hn.oversea.http.HnHttpUtils;
import com.hn.oversea.privateletter.PrivateChatActivity;
import com.hn.oversea.utils.HnToast;
import com.hn.oversea.widget.CustomHeader;
import com.hn.oversea.widget.HnRecyclerLine;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 我的私信
 */

public class HnMyDirectMessagesActivity extends BaseFragmentActivity {


    @Bind(R.id.recyclerview)
    RecyclerView mRecyclerview;
    @Bind(R.id.xRrefrechview)
    XRefreshView xRrefrechview;
    private final int mPinnedTime = 1000;

    /**
     * True while the newest request is a load-more. The handler reads it when the response
     * arrives: true appends the page and false replaces the list.
     */
    private boolean isPullMoer = false;
    HnMyMirectMessagesAdapter mAdapter;
    /**
     * The adapter is built on this same list, so it must only be changed in place with clear and
     * addAll, followed by notifyDataSetChanged, and never reassigned.
     */
    private List<PrivateLetterList.ItemsBean> mItemsBeen = new ArrayList<>();
    /**
     * Number of the page last asked for, starting at 1. Load-more advances it before the request,
     * and the handler steps it back on an empty page.
     */
    private int mPage = 1;

    @Override
    public int getLayoutId() {
        return R.layout.common_refresh_recycleview;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitleText(HnUiUtils.getString(R.string.my_Directmessages));
        initRecyclerView();

        configXrefreshView(xRrefrechview, new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                super.onRefresh();
                isPullMoer = false;
                requestNet(mPage = 1);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                super.onLoadMore(isSilence);
                isPullMoer = true;
                // Pre-increment: with mPage at 2 this asks for page 3 and leaves mPage at 3.
                requestNet(++mPage);
            }
        });

        setEmptyViewClickListener(xRrefrechview, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestNet(mPage = 1);
            }
        });
        mPage = 1;
        requestNet(1);
    }

    private void requestNet(int page) {
        RequestParam params = RequestParam.builder(HnUiUtils.getContext());
        params.put("page", String.valueOf(page));
        // The activity's class name is passed as the request tag, and the handler's model field
        // holds the response parsed as PrimsgList.
        HnHttpUtils.request(mActivity, "/app/1/getSessions", params, mActivity.getClass().getName(), new HnResponseHandler<PrimsgList>(PrimsgList.class) {
            @Override
            public void hnSuccess(String response) {
                PrivateLetterList d = model.getD();
                // With no d in the response, only the indicators stop and the current list stays
                // as it was.
                if (d == null) {
                    stopRefreshAndLoadMore();
                } else {
                    if (!isPullMoer)
                        mItemsBeen.clear();
                    // An empty page undoes the load-more advance: if page 3 comes back empty,
                    // mPage returns to 2 and the next load-more asks for page 3 again.
                    if (d.getItems().size() <= 0) {
                        mPage = mPage - 1;
                    }
                    mItemsBeen.addAll(d.getItems());
                    mAdapter.notifyDataSetChanged();
                    stopRefreshAndLoadMore();
                }
            }

            @Override
            public void hnErr(int errCode, String msg) {
                HnToast.showToastShort(msg);
                // A failed load-more steps the counter back so the same page is asked for again.
                if (isPullMoer) {
                    mPage = mPage - 1;
                }
                // Stopping here as well ends the pull or load-more animation after a failure.
                stopRefreshAndLoadMore();
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloads page 1 whenever the screen comes to the foreground, replacing the list as a
        // refresh does.
        isPullMoer = false;
        requestNet(mPage = 1);
    }

    /**
     * The null check covers a response that arrives after the view fields were cleared on unbind.
     */
    private void stopRefreshAndLoadMore() {
        if (xRrefrechview != null) {
            xRrefrechview.stopRefresh();
            xRrefrechview.stopLoadMore();
        }
    }

    private void initRecyclerView() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerview.setLayoutManager(mLayoutManager);
        mRecyclerview.setHasFixedSize(true);
        mRecyclerview.addItemDecoration(new HnRecyclerLine(this, LinearLayoutManager.VERTICAL));
        xRrefrechview.setCustomHeaderView(new CustomHeader(this, mPinnedTime));

        // Must run before the first requestNet, because hnSuccess calls notifyDataSetChanged on
        // mAdapter.
        mAdapter = new HnMyMirectMessagesAdapter(mItemsBeen);
        mRecyclerview.setAdapter(mAdapter);
    }


    /**
     * 设置xrefreshView中的emptyView的点击事件监听器
     *
     * @param xRefreshView
     * @param listener
     */
    private void setEmptyViewClickListener(XRefreshView xRefreshView, View.OnClickListener listener) {
        // This relies on configXrefreshView having already set the empty view, as initView does.
        // If no empty view is set, the listener is skipped.
        View emptyView = xRefreshView.getEmptyView();
        if (emptyView != null) {
            emptyView.setOnClickListener(listener);
        }

    }

    /**
     * xrefreshview 配置
     *
     * @param xRefreshView
     * @param listener
     */
    private void configXrefreshView(XRefreshView xRefreshView, XRefreshView.SimpleXRefreshListener listener) {
        xRefreshView.setPullLoadEnable(true);
        xRefreshView.setPinnedTime(mPinnedTime);
        xRefreshView.setPullLoadEnable(true);
        xRefreshView.setMoveForHorizontal(true);
        xRefreshView.setAutoLoadMore(true);
        View view = mInflater.inflate(R.layout.empty_focuson, null, false);
        TextView tv_emptyDesc = (TextView) view.findViewById(R.id.tv_emptyDesc);
        tv_emptyDesc.setText(HnUiUtils.getString(R.string.no_privateInfo));
        ImageView iv = (ImageView) view.findViewById(R.id.iv_pic);
        iv.setImageResource(R.mipmap.information_blank);
        xRefreshView.setEmptyView(view);
        xRefreshView.setXRefreshViewListener(listener);
    }

    @Override
    public void initData() {
        // Registration here is paired with unregister in onDestroy, so events reach the activity
        // between those two calls.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Each extra is added only when its value is non-empty, so the chat screen may receive any
     * subset of friendId, nick and ownerId.
     */
    @Subscribe
    public void toPriChat(ToPrivateChatEvent event) {
        PrivateLetterList.ItemsBean itemsBean = event.getItemsBean();
        Intent intent = new Intent(this, PrivateChatActivity.class);
        if (!TextUtils.isEmpty(itemsBean.getFriend())) {
            intent.putExtra("friendId", itemsBean.getFriend());
        }
        if (!TextUtils.isEmpty(itemsBean.getFriend_nick())) {
            intent.putExtra("nick", itemsBean.getFriend_nick());
        }
        if (!TextUtils.isEmpty(UserUtils.getUserId())) {
            intent.putExtra("ownerId", UserUtils.getUserId());
        }
        startActivity(intent);

    }
}
