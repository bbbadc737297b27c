/*
 * Shows paged ticket records in a RecyclerView inside an XRefreshView. initView reads the anchor
 * flag, builds the list and adapter, and routes pull-to-refresh, load-more and empty-view taps to
 * requestNet. loadData requests nothing, so data is fetched only through those three triggers. The
 * callback of requestNet uses isPullMoer to choose between replacing and appending rows in
 * mItemsBeen, the list shared with the adapter, and steps mPage back when a page is empty or a
 * load-more fails.
 */
package com.hn.oversea.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.andview.refreshview.XRefreshView;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.http.RequestParam;
import com.hn.library.utils.HnUiUtils;
import com.hn.oversea.R;
import com.hn.oversea.adapter.HnTicketAdapter;
import com.hn.oversea.base.BaseLazyLoadFragment;
import com.hn.oversea.bean.model.HnTicketDetailModel;
import com.hn.oversea.http.HnHttpUtils;
import com.hn.oversea.utils.HnToast;
import com.hn.oversea.widget.CustomFooterView;
import com.hn.oversea.widget.CustomHeader;
import com.hn.oversea.widget.HnRecyclerLines;

import java.util.ArrayList;
import java.util.List;

/**
 * 观众开通门票(购票记录)、主播缴纳门票(收益记录)
 */

public class TicketRecordsFragment extends BaseLazyLoadFragment {

    /**
     * Used for both the custom header and setPinnedTime, keeping the two values equal.
     */
    private final int mPinnedTime = 1000;
    @Bind(R.id.recyclerview)
    RecyclerView mRecyclerview;
    @Bind(R.id.xRrefrechview)
    XRefreshView xRrefrechview;
    private boolean mIsAnchor;
    private List<HnTicketDetailModel.HnTicketDetail.ItemsBean> mItemsBeen = new ArrayList<>();
    private HnTicketAdapter mAdapter;
    /**
     * True when the pending request came from load-more; it tells the callback to append rather
     * than replace.
     */
    private boolean isPullMoer = false;
    /**
     * Last page requested. It is incremented before each load-more and decremented when that page
     * proves empty or fails.
     */
    private int mPage = 1;

    /**
     * Keeps the flag in the arguments Bundle, which survives fragment recreation. initView depends
     * on those arguments, so instances should be created here.
     */
    public static TicketRecordsFragment newInstance(boolean isAnchor) {
        TicketRecordsFragment ticketRecordsFragment = new TicketRecordsFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isAnchor", isAnchor);
        ticketRecordsFragment.setArguments(bundle);
        return ticketRecordsFragment;
    }

    /**
     * 初始化列表并设置刷新监听
     */
    @Override
    protected void initView(View view) {

        // Has to be set before initRecyclerView hands it to the adapter constructor.
        mIsAnchor = getArguments().getBoolean("isAnchor");

        initRecyclerView();

        configXrefreshView(xRrefrechview, new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                super.onRefresh();
                isPullMoer = false;
                // Page 1 with isPullMoer false makes the callback discard the old rows.
                requestNet(mPage = 1);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                super.onLoadMore(isSilence);
                isPullMoer = true;
                // Example: with mPage at 2, this requests page 3. If that page is empty, mPage
                // drops back to 2.
                requestNet(++mPage);
            }
        });
        // Attaches to the empty view that configXrefreshView has just installed, so this call must
        // come after that one.
        setEmptyViewClickListener(xRrefrechview, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestNet(mPage = 1);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_refresh_recycleview;
    }

    /**
     * Left empty, so this fragment issues no request here.
     */
    @Override
    protected void loadData() {

    }

    /**
     * 当布局被点击的时候获取数据
     */
    private void setEmptyViewClickListener(XRefreshView xRefreshView, View.OnClickListener clickListener) {
        View emptyView = xRefreshView.getEmptyView();
        // With no empty view set, the click listener is not attached.
        if (emptyView != null) {
            emptyView.setOnClickListener(clickListener);
        }
    }

    /**
     * 初始化RecyclerView和Adapter、
     */
    private void initRecyclerView() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerview.setLayoutManager(mLayoutManager);
        mRecyclerview.setHasFixedSize(true);
        mRecyclerview.addItemDecoration(new HnRecyclerLines(getActivity(), LinearLayoutManager.VERTICAL));
        xRrefrechview.setCustomHeaderView(new CustomHeader(getActivity(), mPinnedTime));
        xRrefrechview.setAutoRefresh(true);
        // mItemsBeen is handed to the adapter, and requestNet later fills this same list before
        // notifyDataSetChanged.
        mAdapter = new HnTicketAdapter(mItemsBeen,mIsAnchor);
        // The default footer is used only when the adapter has no load-more view of its own.
        if (mAdapter.getCustomLoadMoreView() == null) {
            mAdapter.setCustomLoadMoreView(new CustomFooterView(getContext()));
        }
        mRecyclerview.setAdapter(mAdapter);
    }

    /**
     * 配置XrefreshView
     *
     * @param xRefreshView
     * @param simpleXrefreshListener
     */
    private void configXrefreshView(XRefreshView xRefreshView, XRefreshView.SimpleXRefreshListener simpleXrefreshListener) {
        xRefreshView.setPullLoadEnable(true);
        xRefreshView.setPinnedTime(mPinnedTime);
        xRefreshView.setPullLoadEnable(true);
        xRefreshView.setMoveForHorizontal(true);
        xRefreshView.setAutoLoadMore(true);

        // Inflated with no parent so XRefreshView can take it as its empty view.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.empty_focuson, null, false);
        TextView tv_emptyDesc = (TextView) view.findViewById(R.id.tv_emptyDesc);
        tv_emptyDesc.setText(HnUiUtils.getString(R.string.empty_ticket));

        ImageView iv_pic = (ImageView) view.findViewById(R.id.iv_pic);
        iv_pic.setImageResource(R.mipmap.bill_occupancy);

        xRrefrechview.setEmptyView(view);
        xRefreshView.setXRefreshViewListener(simpleXrefreshListener);
    }

    private void requestNet(int page) {
        RequestParam params = RequestParam.builder(HnUiUtils.getContext());
        params.put("page",String.valueOf(page));
        HnHttpUtils.request(getContext(), "/app/2/tickets", params, getContext().getClass().getName(), new HnResponseHandler<HnTicketDetailModel>(HnTicketDetailModel.class) {
            @Override
            public void hnSuccess(String response) {
                // With no data in the response, only the spinners are stopped, and the rows and
                // mPage stay as they are.
                HnTicketDetailModel.HnTicketDetail data = this.model.d;
                if (data == null) {
                    stopRefreshAndLoadMore();
                } else {
                    List<HnTicketDetailModel.HnTicketDetail.ItemsBean> items = data.items;
                    // On a refresh both the list and the adapter are cleared before the new page
                    // is added.
                    if (!isPullMoer) {
                        mItemsBeen.clear();
                        mAdapter.clear();
                    }
                    // An empty page steps mPage back, so the next load-more asks for that page
                    // again instead of skipping past it.
                    if (items.size() <= 0) {
                        mPage--;
                    }
                    mItemsBeen.addAll(items);
                    mAdapter.notifyDataSetChanged();
                    stopRefreshAndLoadMore();
                }
            }

            @Override
            public void hnErr(int errCode, String msg) {
                HnToast.showToastShort(msg);
                // Only a failed load-more beyond page 1 undoes the increment. For example, a
                // failed page 4 returns mPage to 3.
                if (isPullMoer && mPage > 1) {
                    mPage--;
                }
                stopRefreshAndLoadMore();
            }
        });
    }

    /**
     * 停止刷新和加载更多
     */
    private void stopRefreshAndLoadMore() {
        // xRrefrechview is null once unbind has run, so a late response does not touch the removed
        // view.
        if (xRrefrechview != null) {
            xRrefrechview.stopRefresh();
            xRrefrechview.stopLoadMore();
        }
    }
}
