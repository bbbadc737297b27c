/*
 * Shows the paged payment log in a RecyclerView inside an XRefreshView. initView builds the list,
 * adapter and header, configures refresh and load-more, and routes refresh, load-more and
 * empty-view taps to requestNet. loadData asks for page 1. The callback of requestNet replaces or
 * extends mItemsBeen according to isPullMoer and keeps mPage pointing at the last page that
 * actually returned rows. Unlike the other two list fragments, an error rolls mPage back only when
 * the failed page is still the current one.
 */
package com.hn.oversea.fragment;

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
import com.hn.oversea.adapter.HnTopUpAdapter;
import com.hn.oversea.base.BaseLazyLoadFragment;
import com.hn.oversea.bean.model.PayRecordModel;
import com.hn.oversea.http.HnHttpUtils;
import com.hn.oversea.utils.HnToast;
import com.hn.oversea.widget.CustomFooterView;
import com.hn.oversea.widget.CustomHeader;
import com.hn.oversea.widget.HnRecyclerLine;

import java.util.ArrayList;
import java.util.List;

public class TopUpFragment extends BaseLazyLoadFragment {

    /**
     * Single pin time shared by the custom header and setPinnedTime.
     */
    private final int mPinnedTime = 1000;
    @Bind(R.id.recyclerview)
    RecyclerView mRecyclerview;
    @Bind(R.id.xRrefrechview)
    XRefreshView xRrefrechview;
    private HnTopUpAdapter mAdapter;
    /**
     * Set by the refresh and load-more listeners; the callback appends when it is true and
     * replaces the rows when it is false.
     */
    private boolean isPullMoer = false;
    private List<PayRecordModel.PayRecordList.ItemsBean> mItemsBeen = new ArrayList<>();
    /**
     * Last page asked for. Load-more increments it first, and the callbacks decrement it for an
     * empty or failed page.
     */
    private int mPage = 1;

    /**
     * 初始化列表并设置刷新监听
     */
    @Override
    protected void initView(View view) {
        // Runs first, because configXrefreshView and setEmptyViewClickListener work on the
        // XRefreshView state set up here.
        initRecyclerView();
        configXrefreshView(xRrefrechview, new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                super.onRefresh();
                isPullMoer = false;
                // Page 1 with isPullMoer false makes the response replace all rows.
                requestNet(mPage = 1);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                super.onLoadMore(isSilence);
                isPullMoer = true;
                // Example: after page 2, this requests page 3 with mPage already at 3.
                requestNet(++mPage);
            }
        });
        // Attaches to the empty view set by configXrefreshView, which has already run at this
        // point.
        setEmptyViewClickListener(xRrefrechview, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestNet(mPage = 1);
            }
        });
    }

    /**
     * 当布局被点击的时候获取数据
     */
    private void setEmptyViewClickListener(XRefreshView xRefreshView, View.OnClickListener clickListener) {
        View emptyView = xRefreshView.getEmptyView();
        // If no empty view exists, the click listener is not attached.
        if (emptyView != null) {
            emptyView.setOnClickListener(clickListener);
        }
    }

    /**
     * 初始化RecyclerView和Adapter、
     */
    private void initRecyclerView() {
        // The adapter is built around mItemsBeen, the same list requestNet fills before it calls
        // notifyDataSetChanged.
        mAdapter = new HnTopUpAdapter(mItemsBeen);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerview.setLayoutManager(mLayoutManager);
        mRecyclerview.setHasFixedSize(true);
        mRecyclerview.addItemDecoration(new HnRecyclerLine(getActivity(), LinearLayoutManager.VERTICAL));

        xRrefrechview.setAutoRefresh(true);
        // configXrefreshView, which initView calls after this method, sets another empty view with
        // different text.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.empty_focuson, null, false);
        TextView tv_emptyDesc = (TextView) view.findViewById(R.id.tv_emptyDesc);
        tv_emptyDesc.setText(HnUiUtils.getString(R.string.live_empty_data));

        ImageView iv_pic = (ImageView) view.findViewById(R.id.iv_pic);
        iv_pic.setImageResource(R.mipmap.bill_occupancy);

        xRrefrechview.setEmptyView(view);
        xRrefrechview.setCustomHeaderView(new CustomHeader(getActivity(), mPinnedTime));
        xRrefrechview.setPullLoadEnable(true);
        xRrefrechview.setPullRefreshEnable(true);
        // Adds the default footer only when the adapter has no load-more view.
        if (mAdapter.getCustomLoadMoreView() == null) {
            mAdapter.setCustomLoadMoreView(new CustomFooterView(getContext()));
        }
        mRecyclerview.setAdapter(mAdapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_refresh_recycleview;
    }

    @Override
    protected void loadData() {
        // Starts from page 1 again, so a later load-more asks for page 2.
        mPage = 1;
        requestNet(1);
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

        // Inflated without a parent so XRefreshView can host it as its empty view.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.empty_focuson, null, false);
        TextView tv_emptyDesc = (TextView) view.findViewById(R.id.tv_emptyDesc);
        tv_emptyDesc.setText(HnUiUtils.getString(R.string.topup_empty_data));

        ImageView iv_pic = (ImageView) view.findViewById(R.id.iv_pic);
        iv_pic.setImageResource(R.mipmap.bill_occupancy);

        xRrefrechview.setEmptyView(view);
        xRefreshView.setXRefreshViewListener(simpleXrefreshListener);
    }

    /**
     * page is final so that the error callback can compare it with mPage when the response
     * arrives.
     */
    private void requestNet(final int page) {
        RequestParam params = RequestParam.builder(HnUiUtils.getContext());
        params.put("page",String.valueOf(page));
        HnHttpUtils.request(getContext(), "/app/1/payLog", params, getContext().getClass().getName(), new HnResponseHandler<PayRecordModel>(PayRecordModel.class) {
            @Override
            public void hnSuccess(String response) {
                PayRecordModel.PayRecordList data = this.model.getD();
                // Without data, only the spinners are stopped, and the rows and mPage are left as
                // they are.
                if (data == null) {
                    stopRefreshAndLoadMore();
                } else {
                    // On a refresh the old rows are removed first, so page 1 replaces them.
                    if (!isPullMoer) {
                        mItemsBeen.clear();
                        mAdapter.clear(mItemsBeen);
                    }
                    // An empty page steps mPage back, so the next load-more asks for the same page
                    // again.
                    if (data.getItems().size() <= 0) {
                        mPage--;
                    }
                    mItemsBeen.addAll(data.getItems());
                    mAdapter.notifyDataSetChanged();
                    stopRefreshAndLoadMore();
                }
            }

            @Override
            public void hnErr(int errCode, String msg) {
                HnToast.showToastShort(msg);
                // Rolls back only if this request was past page 1 and mPage still equals it.
                // Example: page 3 fails while mPage is 3, so mPage becomes 2. If a refresh has
                // reset mPage to 1 in the meantime, the check fails and mPage stays at 1.
                if (page > 1 && mPage == page) {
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
        // unbind nulls xRrefrechview, so a response arriving after the views are gone skips these
        // calls.
        if (xRrefrechview != null) {
            xRrefrechview.stopRefresh();
            xRrefrechview.stopLoadMore();
        }
    }
}
