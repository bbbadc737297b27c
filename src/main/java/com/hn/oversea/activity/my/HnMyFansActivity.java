/*
 * Shows a user's followers as a paged list with pull-to-refresh and load-more. initView builds the
 * list and refresh view and registers for event-bus events. Refresh, load-more, empty-view clicks,
 * restarts and RefreshFans events all lead to requestNet, which fetches one page of 20 from the
 * followers endpoint. Its callback either replaces or extends the shared mItemsBeen list,
 * depending on isPullMoer, and then stops both indicators. mPage holds the last page requested and
 * is rolled back when a page comes back empty or fails.
 */
package com.hn.oversea.activity.my;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.andview.refreshview.XRefreshView;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.http.RequestParam;
import com.hn.library.utils.HnUiUtils;
import com.hn.library.utils.HnUtil;
import com.hn.oversea.R;
import com.hn.oversea.activity.home.HnHomePageActivity;
import com.hn.oversea.adapter.HnFansListAdapter;
import com.hn.oversea.base.BaseFragmentActivity;
import com.hn.oversea.bean.model.FansModel;
import com.hn.oversea.config.Constants;
import com.hn.oversea.enentbus.RefreshFans;
import com.hn.oversea.http.HnHttpUtils;
import com.hn.oversea.utils.ActivityUtil;
import com.hn.oversea.utils.HnToast;
import com.hn.oversea.widget.CustomFooterView;
import com.hn.oversea.widget.CustomHeader;
import com.hn.oversea.widget.HnRecyclerLines;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 我的-粉丝
 */
public class HnMyFansActivity extends BaseFragmentActivity {

    @Bind(R.id.recyclerview)
    RecyclerView mRecyclerview;
    @Bind(R.id.xRrefrechview)
    XRefreshView xRrefrechview;

    private HnFansListAdapter mAdapter;
    /**
     * True while the pending request is a load-more, so the success callback appends instead of
     * clearing the list.
     */
    private boolean isPullMoer = false;
    /**
     * Backing list shared with the adapter. It is changed in place and the adapter is notified, so
     * the adapter keeps seeing the same list.
     */
    private List<FansModel.FansList.ItemsBean> mItemsBeen = new ArrayList<>();
    private int mPage = 1;
    /**
     * Read from the user_id extra in initData. When it is empty, no uid parameter is sent.
     */
    private String mUserId;

    @Override
    public void initView(Bundle savedInstanceState) {
        // Paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
        initRecyclerView();
        configXrefreshView(xRrefrechview, new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                super.onRefresh();
                isPullMoer = false;
                // The assignment resets mPage to 1 and passes that value on.
                requestNet(mPage = 1);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                super.onLoadMore(isSilence);
                isPullMoer = true;
                // Pre-increment: with mPage at 1 this requests page 2 and leaves mPage at 2.
                requestNet(++mPage);
            }
        });
        // Needs configXrefreshView to have run first, because that call installs the empty view
        // this method looks up.
        setEmptyViewClickListener(xRrefrechview, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestNet(mPage = 1);
            }
        });

        setTitleText(HnUiUtils.getString(R.string.my_fans));
    }


    @Override
    protected void onRestart() {
        super.onRestart();
        // Each return from the stopped state reloads page 1 and replaces the list.
        isPullMoer = false;
        mPage = 1;
        requestNet(mPage);
    }


    @Override
    public void initData() {
        // mAdapter is created in initRecyclerView, so this needs initView to have run first. A
        // click opens the home page with the clicked item's string as the user id.
        mAdapter.setOnItemClickListener(new HnFansListAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, String data) {
                ActivityUtil.switchTo(mActivity, HnHomePageActivity.class, Constants.Intent.USER_ID, data);
            }
        });

        mUserId = getIntent().getStringExtra("user_id");
    }


    private void initRecyclerView() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        mRecyclerview.setLayoutManager(mLayoutManager);
        mRecyclerview.setHasFixedSize(true);
        mRecyclerview.addItemDecoration(new HnRecyclerLines(this, LinearLayoutManager.VERTICAL));
        mAdapter = new HnFansListAdapter(this, mItemsBeen);
        if (mAdapter.getCustomLoadMoreView() == null) {
            mAdapter.setCustomLoadMoreView(new CustomFooterView(this));
        }
        mRecyclerview.setAdapter(mAdapter);
    }


    private void configXrefreshView(XRefreshView xRefreshView, XRefreshView.SimpleXRefreshListener listener) {
        xRrefrechview.setCustomHeaderView(new CustomHeader(this, 1000));
        xRefreshView.setPullLoadEnable(true);
        xRefreshView.setPinnedTime(1000);

        xRefreshView.setPullLoadEnable(true);//开启加载更多的功能
        xRefreshView.setMoveForHorizontal(true);//item移动的时候是否同时禁止viewpager横竖滚动，默认false
        xRefreshView.setAutoLoadMore(false);//设置该属性如果滚动到底部后会自动加载更多
        xRefreshView.setAutoRefresh(true);//第一次加载自动刷新

        // Empty-state layout filled with the no-fans text and image, then handed to the refresh
        // view.
        View view = mInflater.inflate(R.layout.empty_focuson, null, false);
        TextView tv_emptyDesc = (TextView) view.findViewById(R.id.tv_emptyDesc);
        tv_emptyDesc.setText(HnUiUtils.getString(R.string.no_fans));
        ImageView iv_pic = (ImageView) view.findViewById(R.id.iv_pic);
        iv_pic.setImageResource(R.mipmap.fans_blank);
        xRefreshView.setEmptyView(view);

        xRefreshView.setXRefreshViewListener(listener);

    }

    private void setEmptyViewClickListener(XRefreshView xRefreshView, View.OnClickListener listener) {
        // Does nothing when no empty view has been set.
        View emptyView = xRefreshView.getEmptyView();
        if (emptyView != null) {
            emptyView.setOnClickListener(listener);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.common_refresh_recycleview;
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
        HnHttpUtils.request(mActivity, "/app/1/getUserFollowers", params, mActivity.getClass().getName(), new HnResponseHandler<FansModel>(FansModel.class) {
            @Override
            public void hnSuccess(String response) {
                FansModel.FansList d = model.getD();
                // A missing payload or item list leaves the current list untouched and only stops
                // the indicators.
                if (d == null || d.getItems() == null) {
                    stopRefreshAndLoadMore();
                    return;
                }

                if (!isPullMoer) {
                    mItemsBeen.clear();
                }
                // An empty page undoes the load-more increment. If page 2 comes back empty, mPage
                // returns to 1, so the next load-more asks for page 2 again.
                if (d.getItems().size() <= 0) {
                    mPage--;
                }
                mItemsBeen.addAll(d.getItems());
                mAdapter.notifyDataSetChanged();
                stopRefreshAndLoadMore();
            }

            @Override
            public void hnErr(int errCode, String msg) {
                // Rolls back only a load-more whose page is still the current one. If mPage went
                // from 1 to 2 and page 2 fails, mPage becomes 1 again. If a refresh has reset
                // mPage to 1 in the meantime, it is left alone.
                if (page > 1 && mPage == page) mPage = page - 1;
                HnToast.showToastShort(msg);
                stopRefreshAndLoadMore();
            }
        });
    }

    @Subscribe
    public void refreshData(RefreshFans refreshFans) {
        // Only events flagged as a refresh reload page 1. Other events are ignored.
        if (refreshFans.isRefresh()) {
            isPullMoer = false;
            mPage = 1;
            requestNet(mPage);
        }
    }

    private void stopRefreshAndLoadMore() {
        // Stops both indicators, since the request may have come from either a refresh or a
        // load-more.
        if (xRrefrechview != null) {
            xRrefrechview.stopRefresh();
            xRrefrechview.stopLoadMore();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
