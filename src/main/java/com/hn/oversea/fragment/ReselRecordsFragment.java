/*
 * Shows the resell log from /app/1/resellLog as a paged, pull-to-refresh list. initView reads the
 * isAnchor flag, builds the RecyclerView and adapter, and gives XRefreshView refresh and load-more
 * callbacks. It then attaches a retry tap to the empty view. loadData is empty; the first page
 * comes from the auto refresh set in initRecyclerView. Both the success and error handlers end by
 * stopping the header and footer.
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
import com.hn.oversea.adapter.HnReselRecordsAdapter;
import com.hn.oversea.base.BaseLazyLoadFragment;
import com.hn.oversea.bean.model.ReselRecordsModel;
import com.hn.oversea.http.HnHttpUtils;
import com.hn.oversea.utils.HnToast;
import com.hn.oversea.widget.CustomFooterView;
import com.hn.oversea.widget.CustomHeader;
import com.hn.oversea.widget.HnRecyclerLines;

import java.util.ArrayList;
import java.util.List;

public class ReselRecordsFragment extends BaseLazyLoadFragment {
    @Bind(R.id.recyclerview)
    RecyclerView mRecyclerview;
    @Bind(R.id.xRrefrechview)
    XRefreshView xRrefrechview;
    /**
     * Milliseconds the refresh header stays pinned, passed both to CustomHeader and to
     * setPinnedTime.
     */
    private final int mPinnedTime = 1000;
    private boolean isPullMoer = false;
    private List<ReselRecordsModel.ReselRecordsList.ItemsBean> mItemsBeen = new ArrayList<>();
    private HnReselRecordsAdapter mAdapter;
    /**
     * Page last requested. Refresh sets it to 1, load more pre-increments it, and empty or failed
     * loads step it back.
     */
    private int mPage = 1;
    private boolean mIsAnchor;

    public static ReselRecordsFragment newInstance(boolean isAnchor) {
        ReselRecordsFragment fragment = new ReselRecordsFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isAnchor", isAnchor);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView(View view) {
        mIsAnchor = getArguments().getBoolean("isAnchor");

        initRecyclerView();

        configXrefreshView(xRrefrechview, new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                super.onRefresh();
                // The flag is set before the request so the response handler knows whether to
                // replace or append.
                isPullMoer = false;
                requestNet(mPage = 1);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                super.onLoadMore(isSilence);
                isPullMoer = true;
                requestNet(++mPage);
            }
        });

        // Must run after configXrefreshView, which installs the empty view. Before that
        // getEmptyView gives nothing and the null check would drop the listener.
        setEmptyViewClickListener(xRrefrechview, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the empty view asks for page 1 again.
                requestNet(mPage = 1);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_refresh_recycleview;
    }

    @Override
    protected void loadData() {

    }

    private void setEmptyViewClickListener(XRefreshView xRefreshView, View.OnClickListener listener) {
        View emptyView = xRefreshView.getEmptyView();
        if (emptyView != null) {
            emptyView.setOnClickListener(listener);
        }
    }

    private void initRecyclerView() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerview.setLayoutManager(mLayoutManager);
        mRecyclerview.setHasFixedSize(true);
        mRecyclerview.addItemDecoration(new HnRecyclerLines(getActivity(), LinearLayoutManager.VERTICAL));//设置分割线
        xRrefrechview.setCustomHeaderView(new CustomHeader(getActivity(), mPinnedTime));
        // Auto refresh fires onRefresh by itself, which supplies the first page since loadData
        // does nothing.
        xRrefrechview.setAutoRefresh(true);
        mAdapter = new HnReselRecordsAdapter(mItemsBeen);
        if (mAdapter.getCustomLoadMoreView() == null) {
            mAdapter.setCustomLoadMoreView(new CustomFooterView(getContext()));
        }
        mRecyclerview.setAdapter(mAdapter);
    }

    /**
     * 配置下拉刷新
     */
    private void configXrefreshView(final XRefreshView xRefreshView, final XRefreshView.SimpleXRefreshListener listener) {
        xRefreshView.setPullLoadEnable(true);
        xRefreshView.setPinnedTime(mPinnedTime);
        xRefreshView.setPullLoadEnable(true);
        xRefreshView.setMoveForHorizontal(true);
        xRefreshView.setAutoLoadMore(true);

        View view = LayoutInflater.from(getContext()).inflate(R.layout.empty_focuson, null, false);
        TextView tv_emptyDesc = (TextView) view.findViewById(R.id.tv_emptyDesc);
        tv_emptyDesc.setText(HnUiUtils.getString(R.string.reselrecord_empty_data));
        ImageView iv_pic = (ImageView) view.findViewById(R.id.iv_pic);
        iv_pic.setImageResource(R.mipmap.bill_occupancy);
        xRrefrechview.setEmptyView(view);
        xRefreshView.setXRefreshViewListener(listener);
    }

    private void requestNet(int page) {
        RequestParam params = RequestParam.builder(HnUiUtils.getContext());
        params.put("page", String.valueOf(page));
        // The request is tagged with the hosting context's class name.
        HnHttpUtils.request(getContext(), "/app/1/resellLog", params, getContext().getClass().getName(), new HnResponseHandler<ReselRecordsModel>(ReselRecordsModel.class) {
            @Override
            public void hnSuccess(String response) {
                ReselRecordsModel.ReselRecordsList d = model.getD();
                // A response without a data payload leaves the rows and page as they were and only
                // stops the animations.
                if (d == null) {
                    stopRefreshAndLoadMore();
                } else {
                    if (!isPullMoer) {
                        mItemsBeen.clear();
                        // A refresh clears both the list and the adapter so no previous rows
                        // remain.
                        mAdapter.clear();
                    }

                    // An empty page steps mPage back. If a load more asks for page 4 and gets no
                    // rows, mPage returns to 3 and the next attempt asks for 4 again. An empty
                    // refresh leaves mPage at 0, so the next load more asks for page 1.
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
                // Only a failed load more is rolled back, since a failed refresh already has mPage
                // at 1.
                if (isPullMoer) {
                    mPage = mPage - 1;
                }
                stopRefreshAndLoadMore();
            }
        });
    }

    private void stopRefreshAndLoadMore() {
        // Skips the calls if the field is null, as it is after unbind, when a response arrives
        // late.
        if (xRrefrechview != null) {
            xRrefrechview.stopRefresh();
            xRrefrechview.stopLoadMore();
        }
    }
}
