/*
 * Shows the newest anchors in a two-column paged grid. Above it, the adapter header holds a
 * four-column grid of live types and an empty placeholder. initData builds both grids before
 * loading the live types once and the first anchor page, because the callbacks update the adapters
 * and mLlEmpty. Paging works as in the hot list: mPage and isPullMoer are shared by
 * pull-to-refresh, load-more and the audience-close event, where a refresh or the event replaces
 * the list and load-more appends. Registration on the EventBus spans from initView to
 * onDestroyView.
 */
package com.hn.oversea.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.andview.refreshview.XRefreshView;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.http.RequestParam;
import com.hn.oversea.utils.HnToast;
import com.hn.library.utils.HnUiUtils;
import com.hn.oversea.R;
import com.hn.oversea.adapter.HnHomeNewLiveAdapter;
import com.hn.oversea.adapter.HnNewLiveTypeAdapter;
import com.hn.oversea.base.BaseFragment;
import com.hn.oversea.bean.HnLiveTypeBean;
import com.hn.oversea.bean.HnNewAnchorBean;
import com.hn.oversea.bean.model.HnLiveTypeModer;
import com.hn.oversea.bean.model.HnNewAnchorModer;
import com.hn.oversea.enentbus.AudienceCloseEvent;
import com.hn.oversea.http.HnHttpUtils;
import com.hn.oversea.widget.CustomFooterView;
import com.hn.oversea.widget.CustomHeader;
import com.hn.oversea.widget.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HnHomeNewFragment extends BaseFragment {

    @Bind(R.id.new_recyclerview_side)
    RecyclerView mNewRecyclerviewSide;
    /**
     * Next page to request. It goes up by one per non-empty page, and on an empty page it takes
     * the page number from the response.
     */
    private int mPage = 1;
    private int mSize = 20;
    /**
     * Holds the outer two-column manager first and is then reassigned to the header's four-column
     * manager, so after setup it refers to the header grid.
     */
    private GridLayoutManager mLayoutManager;
    private List<HnLiveTypeBean> mTypeBeen = new ArrayList<>();
    private List<HnNewAnchorBean.ItemsBean> mNewAnchoreBean = new ArrayList<>();
    private HnNewLiveTypeAdapter mLiveTypeAdapter;
    private HnHomeNewLiveAdapter mLiveApdater;
    private Context mContext;
    private String TAG = "--HnHomeNewFragment-->";
    private RecyclerView mNewRecyclerView;
    @Bind(R.id.new_xrefreshview)
    XRefreshView xRefreshView;
    /**
     * Stays null until the header is inflated in initRecyclerview, which is why the anchor
     * callback null-checks it.
     */
    LinearLayout mLlEmpty;
    /**
     * When true, the next anchor response is appended and the empty view is left unchanged.
     */
    private boolean isPullMoer = false;

    public static HnHomeNewFragment getInstance() {
        Bundle args = new Bundle();
        HnHomeNewFragment fragment = new HnHomeNewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_hm_new;
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = HnUiUtils.getContext();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
        // Must run first, because both request callbacks notify adapters that are created there.
        initRecyclerview();
        requestLiveType();
        requestNewAnchor(mPage);
    }

    @Subscribe
    public void receiveAudienceCloseLive(AudienceCloseEvent event) {//关闭直播间，返回Fragment界面
        isPullMoer = false;
        requestNewAnchor(mPage = 1);
    }

    /**
     * Sends no parameters and appends any non-empty result to mTypeBeen without clearing it, so it
     * relies on being called only once from initData. Errors are ignored silently.
     */
    private void requestLiveType() {
        HnHttpUtils.request(mContext, "/app/1/getLiveType", null, TAG, new HnResponseHandler<HnLiveTypeModer>(HnLiveTypeModer.class) {

            @Override
            public void hnSuccess(String response) {
                List<HnLiveTypeBean> typeBeen = model.getD();
                if (typeBeen != null && typeBeen.size() > 0) {
                    mTypeBeen.addAll(typeBeen);
                    mLiveTypeAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void hnErr(int errCode, String msg) {
            }
        });
    }

    /**
     * Requests one anchor page. A response with a null body is skipped entirely, without
     * redrawing.
     */
    private void requestNewAnchor(int page) {
        final RequestParam param = RequestParam.builder(mContext);
        param.put("page", "" + page);
        param.put("pagesize", "" + mSize);
        HnHttpUtils.request(mContext, "/app/1/getNewAnchors", param, TAG, new HnResponseHandler<HnNewAnchorModer>(HnNewAnchorModer.class) {
            @Override
            public void hnSuccess(String response) {
                HnNewAnchorBean d = model.getD();
                if (d != null) {
                    List<HnNewAnchorBean.ItemsBean> anchorBean = d.getItems();
                    // mPage is updated before the clear-or-keep decision. For an empty page, the
                    // response's page number keeps the counter from running past the end.
                    if (anchorBean.size() <= 0) {
                        mPage = d.getPage();
                    } else {
                        mPage++;
                    }
                    if (!isPullMoer) {
                        mNewAnchoreBean.clear();
                    }
                    // The empty view is toggled only on a replacing load: shown for zero items and
                    // hidden otherwise.
                    if (mLlEmpty != null) {
                        if (anchorBean.size() == 0) {
                            if (!isPullMoer) {
                                mLlEmpty.setVisibility(View.VISIBLE);
                            }
                        } else {
                            if (!isPullMoer) {
                                mLlEmpty.setVisibility(View.GONE);
                            }
                        }
                    }
                    if (anchorBean.size() > 0) {
                        mNewAnchoreBean.addAll(anchorBean);
                    }
                    mLiveApdater.notifyDataSetChanged();
                }
            }

            @Override
            public void hnErr(int errCode, String msg) {
                // Failures only show a toast, and mPage and the list stay as they were.
                HnToast.showToastShort(msg);
            }
        });
    }

    private void initRecyclerview() {
        mLiveApdater = new HnHomeNewLiveAdapter(getContext(), mNewAnchoreBean, mActivity);
        // Two columns with a 10-unit spacing decoration between cells.
        mLayoutManager = new GridLayoutManager(getContext(), 2);
        mNewRecyclerviewSide.addItemDecoration(new SpaceItemDecoration(10));
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mNewRecyclerviewSide.setLayoutManager(mLayoutManager);
        mNewRecyclerviewSide.setHasFixedSize(true);
        mNewRecyclerviewSide.setAdapter(mLiveApdater);
        mLiveTypeAdapter = new HnNewLiveTypeAdapter(getContext(), mTypeBeen);
        // The header's live-type grid gets a new four-column manager in the same field.
        mLayoutManager = new GridLayoutManager(getContext(), 4);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // The header is inflated through the list adapter, so the type grid and the empty view
        // live inside the first row of the outer list.
        View headerView = mLiveApdater.setHeaderView(R.layout.header_new_topic, mNewRecyclerviewSide);
        mNewRecyclerView = (RecyclerView) headerView.findViewById(R.id.new_recyclerView);
        mLlEmpty = (LinearLayout) headerView.findViewById(R.id.ll_empty);
        mNewRecyclerView.setLayoutManager(mLayoutManager);
        mNewRecyclerView.setHasFixedSize(true);
        mNewRecyclerView.setAdapter(mLiveTypeAdapter);
        //自定义加载更多样式
        if (mLiveApdater.getCustomLoadMoreView() == null) {
            mLiveApdater.setCustomLoadMoreView(new CustomFooterView(mContext));
        }
        xRefreshView.setPullLoadEnable(true);
        xRefreshView.setCustomHeaderView(new CustomHeader(mContext, 1000));
        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {

            @Override
            public void onRefresh() {
                super.onRefresh();
                // Runs 1000 ms later: resets to page 1, issues the request, and stops the refresh
                // animation without waiting for the response.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPage = 1;
                        requestNewAnchor(mPage);
                        if (xRefreshView != null) {
                            xRefreshView.stopRefresh();
                        }
                        isPullMoer = false;
                    }
                }, 1000);
            }
            @Override
            public void onLoadMore(boolean isSilence) {
                super.onLoadMore(isSilence);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Passes the current mPage, which already points at the next page.
                        // isPullMoer becomes true after the call, so the later response appends.
                        requestNewAnchor(mPage);
                        xRefreshView.stopLoadMore();
                        isPullMoer = true;
                    }
                }, 1000);
            }
        });
    }

    @Override
    protected void initEvent() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the registration in initView. Without it, the bus would keep delivering close
        // events to a fragment whose views are gone.
        EventBus.getDefault().unregister(this);
    }
}
