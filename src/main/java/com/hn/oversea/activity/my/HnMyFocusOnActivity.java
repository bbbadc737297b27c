/*
 * Shows the accounts a user follows as a paged list with pull-to-refresh and load-more. initView
 * builds the list, adapter, refresh settings and item clicks. initData reads the user id and
 * installs the refresh, load-more and empty-view listeners. Each of those paths, and each restart,
 * calls requestNet, which fetches one page of 20 from the followings endpoint. The callback clears
 * or extends mItemsBeen, depending on isPullMoer, notifies the adapter and stops both indicators,
 * while mPage tracks the last page requested.
 */
package com.hn.oversea.activity.my;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.andview.refreshview.XRefreshView;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.http.RequestParam;
import com.hn.library.utils.HnUiUtils;
import com.hn.library.utils.HnUtil;
import com.hn.oversea.R;
import com.hn.oversea.activity.home.HnHomePageActivity;
import com.hn.oversea.adapter.HnFansOrFocusOnAdapter;
import com.hn.oversea.base.BaseFragmentActivity;
import com.hn.oversea.bean.model.UserFollowingsModel;
import com.hn.oversea.config.Constants;
import com.hn.oversea.http.HnHttpUtils;
import com.hn.oversea.utils.ActivityUtil;
import com.hn.oversea.utils.HnToast;
import com.hn.oversea.widget.CustomFooterView;
import com.hn.oversea.widget.CustomHeader;
import com.hn.oversea.widget.HnRecyclerLines;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的-关注
 */
public class HnMyFocusOnActivity extends BaseFragmentActivity {
    @Bind(R.id.recyclerview)
    RecyclerView mRecyclerview;
    @Bind(R.id.xRrefrechview)
    XRefreshView xRrefrechview;

    private HnFansOrFocusOnAdapter mAdapter;
    /**
     * True for a load-more request, so the callback appends instead of clearing the list.
     */
    private boolean isPullMoer = false;
    /**
     * Backing list shared with the adapter. It is changed in place and never replaced.
     */
    private List<UserFollowingsModel.Followings.ItemsBean> mItemsBeen = new ArrayList<>();
    private int mPage = 1;
    /**
     * Read from the user_id extra. When it is empty, the request carries no uid.
     */
    private String mUserId;


    @Override
    public void initView(Bundle savedInstanceState) {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        mRecyclerview.setLayoutManager(mLayoutManager);
        mRecyclerview.setHasFixedSize(true);
        mRecyclerview.addItemDecoration(new HnRecyclerLines(this, LinearLayoutManager.VERTICAL));
        mAdapter = new HnFansOrFocusOnAdapter(mItemsBeen, this);
        if(mAdapter.getCustomLoadMoreView() == null){
            mAdapter.setCustomLoadMoreView(new CustomFooterView(this));
        }
        mRecyclerview.setAdapter(mAdapter);
        xRrefrechview.setPullLoadEnable(true);
        xRrefrechview.setMoveForHorizontal(false);
        xRrefrechview.setPullRefreshEnable(true);
        xRrefrechview.setAutoRefresh(true);
        xRrefrechview.setAutoLoadMore(false);
        xRrefrechview.setCustomHeaderView(new CustomHeader(this, 1000));
        setTitleText(HnUiUtils.getString(R.string.my_FocusOn));
        // A click opens the home page with the clicked item's string as the user id.
        mAdapter.setOnItemClickListener(new HnFansOrFocusOnAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, String data) {
                ActivityUtil.switchTo(mActivity, HnHomePageActivity.class, Constants.Intent.USER_ID, data);
            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Each return from the stopped state reloads page 1 and replaces the list.
        mPage = 1;
        isPullMoer = false;
        requestNet(mPage);
    }

    @Override
    public void initData() {
        mUserId = getIntent().getStringExtra("user_id");
        // configXrefreshView sets setMoveForHorizontal and setAutoLoadMore to true, the opposite
        // of the values in initView, so the final values depend on which method runs last.
        configXrefreshView(xRrefrechview, new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                super.onRefresh();
                // The assignment resets mPage to 1 and passes it on.
                requestNet(mPage = 1);
                isPullMoer = false;
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                super.onLoadMore(isSilence);
                // Pre-increment: with mPage at 1 this asks for page 2 and leaves mPage at 2.
                requestNet(++mPage);
                isPullMoer = true;
            }
        });

        // The empty view looked up here is the one installed by configXrefreshView just above.
        setEmptyViewClickListener(xRrefrechview, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestNet(mPage = 1);
            }
        });
    }

    private void setEmptyViewClickListener(XRefreshView xRefreshView, View.OnClickListener listener) {
        View emptyView = xRefreshView.getEmptyView();
        if (emptyView != null) {
            emptyView.setOnClickListener(listener);
        }
    }

    private void configXrefreshView(XRefreshView xRefreshView, XRefreshView.SimpleXRefreshListener listener) {
        xRefreshView.setPinnedTime(1000);
        xRefreshView.setPullLoadEnable(true);
        xRefreshView.setMoveForHorizontal(true);
        xRefreshView.setAutoLoadMore(true);
        // Empty-state layout with the no-followings text. Its image is left as the layout defines
        // it.
        View view = mInflater.inflate(R.layout.empty_focuson, null, false);
        TextView tv_emptyDesc = (TextView) view.findViewById(R.id.tv_emptyDesc);
        tv_emptyDesc.setText(HnUiUtils.getString(R.string.no_focuson));
        xRefreshView.setEmptyView(view);
        xRefreshView.setXRefreshViewListener(listener);

    }

    /**
     * 请求网络
     */
    private void requestNet(final int page) {
        RequestParam params = RequestParam.builder(HnUiUtils.getContext());
        params.put("page", String.valueOf(page));
        params.put("pagesize", String.valueOf(20));
        if (!HnUtil.isEmpty(mUserId)) {
            params.put("uid", mUserId);
        }
        HnHttpUtils.request(mActivity, "/app/1/getUserFollowings", params, mActivity.getClass().getName(), new HnResponseHandler<UserFollowingsModel>(UserFollowingsModel.class) {

            @Override
            public void hnSuccess(String response) {
                UserFollowingsModel.Followings d = model.getD();
                // A missing payload leaves the current list untouched and only stops the
                // indicators.
                if (d == null) {
                    stopRefreshAndLoadMore();
                    return;
                }
                if (!isPullMoer) {
                    mItemsBeen.clear();
                }
                // An empty page undoes the load-more increment. If page 3 comes back empty, mPage
                // returns to 2, so the next load-more asks for page 3 again.
                if (d.getItems().size() <= 0) {
                    mPage--;
                }
                mItemsBeen.addAll(d.getItems());
                mAdapter.notifyDataSetChanged();
                stopRefreshAndLoadMore();
            }

            @Override
            public void hnErr(int errCode, String msg) {
                // Rolls back only a load-more that is still current. If page 2 fails while mPage
                // is 2, mPage becomes 1. If a refresh has already reset mPage, it is kept.
                if (page > 1 && mPage == page) mPage = page - 1;
                HnToast.showToastShort(msg);
                stopRefreshAndLoadMore();
            }
        });
    }

    private void stopRefreshAndLoadMore() {
        // Stops both indicators, since either kind of request may have finished.
        if (xRrefrechview != null) {
            xRrefrechview.stopRefresh();
            xRrefrechview.stopLoadMore();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.common_refresh_recycleview;
    }


}
