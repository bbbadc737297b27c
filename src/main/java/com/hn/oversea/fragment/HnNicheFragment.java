/*
 * Shows a paged, pull-to-refresh list of anchors for one topic, requested with live_type "niche".
 * The topic id travels from newInstance through the fragment arguments into mTopicId in initData,
 * and initEvent then sets up the list and asks for page 1. Pull-down resets to page 1 and pull-up
 * asks for the next page, each after a one-second delay. The shared fields mPage, isPullMoer and
 * mItemsBeen tell the response callbacks whether to replace or append, and which page to roll back
 * to on failure.
 */
package com.hn.oversea.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.andview.refreshview.XRefreshView;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.http.RequestParam;
import com.hn.library.utils.HnUiUtils;
import com.hn.library.utils.HnUtil;
import com.hn.oversea.R;
import com.hn.oversea.adapter.HnTopicAdapter;
import com.hn.oversea.base.BaseFragment;
import com.hn.oversea.bean.HnNewAnchorBean;
import com.hn.oversea.bean.model.HnNewAnchorModer;
import com.hn.oversea.http.HnHttpUtils;
import com.hn.oversea.utils.HnToast;
import com.hn.oversea.widget.CustomFooterView;
import com.hn.oversea.widget.CustomHeader;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 介绍：大众和小众分类页面
 */
public class HnNicheFragment extends BaseFragment {

    @Bind(R.id.hot_recyclerview)
    RecyclerView mHotRecyclerview;
    private LinearLayoutManager mLayoutManager;
    private HnTopicAdapter mAdapter;
    private String mTopicId;
    @Bind(R.id.hot_recyclerView)
    XRefreshView xRefreshView;
    /**
     * Current page; starts at 1 and goes back to 1 on every refresh.
     */
    private int mPage = 1;
    private int mSize = 20;
    private String TAG = getClass().getSimpleName();
    /**
     * hnSuccess reads this to choose between clearing the list and appending to it.
     */
    private boolean isPullMoer = false;//是否正在上拉加载更多

    private List<HnNewAnchorBean.ItemsBean> mItemsBeen = new ArrayList<>();//数据集合
    /**
     * Argument key shared by newInstance and initData.
     */
    private static String flagTopicId = "topicId";

    @Override
    public int getContentViewId() {
        return R.layout.fragment_niche;
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    public static HnNicheFragment newInstance(String topicId) {
        Bundle args = new Bundle();
        args.putString(flagTopicId, topicId);
        HnNicheFragment fragment = new HnNicheFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        // A missing key yields the empty string, which requestHotAnchor tests with HnUtil.isEmpty
        // before sending.
        mTopicId = bundle.getString(flagTopicId, "");
        Logger.d("--话题ID--" + mTopicId);
    }

    @Override
    protected void initEvent() {
        initRecyclerview();
        // Must follow initRecyclerview, because the success callback notifies mAdapter.
        requestHotAnchor(mPage);
    }

    /**
     * 请求热门主播列表
     */
    private void requestHotAnchor(final int page) {
        if (!HnUtil.isEmpty(mTopicId)) {
            RequestParam param = RequestParam.builder(mContext);
            param.put("page", "" + page);
            param.put("pagesize", "" + mSize);
            param.put("anchor_class", mTopicId);
            param.put("live_type", "niche");
            HnHttpUtils.request(mContext, "/app/1/getNewAnchors", param, TAG, new HnResponseHandler<HnNewAnchorModer>(HnNewAnchorModer.class) {
                @Override
                public void hnSuccess(String response) {
                    // A null items list leaves the current entries and the view untouched.
                    List<HnNewAnchorBean.ItemsBean> itemsBeen = model.getD().getItems();
                    if (itemsBeen != null) {
                        Logger.d(TAG + "--是否加载更多--" + isPullMoer);
                        // Replace on a first load or refresh, append on load-more. With 20 items
                        // shown and a 20-item page 2, load-more gives 40, while a refresh
                        // returning 20 gives 20.
                        if (!isPullMoer)
                            mItemsBeen.clear();
                        if (itemsBeen.size() > 0)
                            mItemsBeen.addAll(itemsBeen);
                        mAdapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void hnErr(int errCode, String msg) {
                    // Step back only when the failed page is past the first and is still current.
                    // A failed page 4 after mPage rose from 3 to 4 sets mPage to 3. If a refresh
                    // already set mPage to 1, the check fails and 1 is kept.
                    if (page > 1 && mPage == page)
                        mPage = page - 1;
                    HnToast.showToastShort(msg);
                }
            });
        }
    }

    /**
     * 初始化recyclerview
     */
    private void initRecyclerview() {

        // mItemsBeen goes to the adapter, and hnSuccess later edits that list before notifying it.
        mAdapter = new HnTopicAdapter(getContext(), mItemsBeen, mActivity);
        mLayoutManager = new LinearLayoutManager(getContext());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);////设置为垂直布局，这也是默认的

        mHotRecyclerview.setLayoutManager(mLayoutManager);
        mHotRecyclerview.setHasFixedSize(true);
        // A footer is supplied only when the adapter has none yet.
        if (mAdapter.getCustomLoadMoreView() == null) {
            mAdapter.setCustomLoadMoreView(new CustomFooterView(mContext));
        }

        mHotRecyclerview.setLayoutManager(mLayoutManager);
        mHotRecyclerview.setHasFixedSize(true);
        mHotRecyclerview.setAdapter(mAdapter);

        // Empty-state view is built without a parent and given the live_empty_data text before it
        // is set on XRefreshView.
        View view = mInflater.inflate(R.layout.empty_focuson, null, false);
        TextView tv_emptyDesc = (TextView) view.findViewById(R.id.tv_emptyDesc);
        tv_emptyDesc.setText(HnUiUtils.getString(R.string.live_empty_data));
        xRefreshView.setEmptyView(view);
        xRefreshView.setPullLoadEnable(true);
        xRefreshView.setMoveForHorizontal(true);
        xRefreshView.setPullRefreshEnable(true);
        xRefreshView.setCustomHeaderView(new CustomHeader(mContext, 1000));

        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                super.onRefresh();
                // After one second, go back to page 1, request it, stop the refresh and mark
                // results as replacements.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPage = 1;
                        requestHotAnchor(mPage);
                        // The view binder's unbind nulls xRefreshView, so the refresh is stopped
                        // only while it is still bound.
                        if (xRefreshView != null)
                            xRefreshView.stopRefresh();
                        isPullMoer = false;
                    }
                }, 1000);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                super.onLoadMore(isSilence);
                // After one second the next page is requested, the load-more state is ended, and
                // later results are marked to be appended.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The page number is raised before sending, and a failed request lowers
                        // it again.
                        mPage++;
                        requestHotAnchor(mPage);
                        xRefreshView.stopLoadMore();
                        isPullMoer = true;
                    }
                }, 1000);
            }
        });

    }

}
