/*
 * Shows paged entries from /app/1/getHomePlayBackList with pull-to-refresh and pull-to-load-more.
 * initView captures a context, and initData builds the list and requests page 1. Refresh and
 * load-more each wait one second on a Handler. They then set mPage, call requestHotAnchor and set
 * isPullMoer, the flag the success handler reads to choose between replacing mItemsBeen and
 * appending to it.
 */
package com.hn.oversea.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.andview.refreshview.XRefreshView;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.http.RequestParam;
import com.hn.oversea.utils.HnToast;
import com.hn.library.utils.HnUiUtils;
import com.hn.oversea.R;
import com.hn.oversea.adapter.HnHomeBackAdapter;
import com.hn.oversea.base.BaseFragment;
import com.hn.oversea.bean.HnHotBackLiveBean;
import com.hn.oversea.bean.model.HnHotBackLiveModer;
import com.hn.oversea.http.HnHttpUtils;
import com.hn.oversea.widget.CustomFooterView;
import com.hn.oversea.widget.CustomHeader;

import java.util.ArrayList;
import java.util.List;

public class HnHomeBackFragment extends BaseFragment {

    @Bind(R.id.hot_recyclerview)
    RecyclerView mHotRecyclerview;
    @Bind(R.id.hot_recyclerView)
    XRefreshView xRefreshView;
    private LinearLayoutManager mLayoutManager;
    private HnHomeBackAdapter mAdapter;
    /**
     * Next page to request: it starts at 1, refresh resets it to 1, and each load-more raises it
     * by one.
     */
    private int mPage = 1;
    private int mSize = 20;
    private String TAG = getClass().getSimpleName();
    /**
     * Hides BaseFragment's mContext inside this class; it is set in initView from HnUiUtils, so it
     * stays null until initView has run.
     */
    private Context mContext;
    private List<HnHotBackLiveBean> mItemsBeen = new ArrayList<>();
    /**
     * false makes the next successful response replace the list; true makes it append.
     */
    private boolean isPullMoer = false;

    /**
     * The arguments bundle is empty; nothing is passed in.
     */
    public static HnHomeBackFragment getInstance() {
        Bundle args = new Bundle();
        HnHomeBackFragment fragment = new HnHomeBackFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_hm_back;
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = HnUiUtils.getContext();
    }

    @Override
    protected void initData() {
        initRecyclerview();
        requestHotAnchor(mPage);
    }

    @Override
    protected void initEvent() {

    }

    private void initRecyclerview() {
        mAdapter = new HnHomeBackAdapter(getContext(),mItemsBeen,mActivity);
        mLayoutManager = new LinearLayoutManager(getContext());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // A footer is attached only if the adapter has none yet.
        if (mAdapter.getCustomLoadMoreView() == null) {
            mAdapter.setCustomLoadMoreView(new CustomFooterView(mContext));
        }
        mHotRecyclerview.setLayoutManager(mLayoutManager);
        mHotRecyclerview.setHasFixedSize(true);
        mHotRecyclerview.setAdapter(mAdapter);
        xRefreshView.setPullRefreshEnable(true);  // 设置下拉刷新
        xRefreshView.setPullLoadEnable(true);   // 设置上滑加载更多
        // Empty-list placeholder with the search_empty_back text and the release_blank image,
        // handed to the refresh view.
        View view = mInflater.inflate(R.layout.empty_focuson, null, false);
        TextView tv_emptyDesc = (TextView) view.findViewById(R.id.tv_emptyDesc);
        tv_emptyDesc.setText(HnUiUtils.getString(R.string.search_empty_back));
        ImageView iv_pic = (ImageView) view.findViewById(R.id.iv_pic);
        iv_pic.setImageResource(R.mipmap.release_blank);
        xRefreshView.setEmptyView(view);
        xRefreshView.setCustomHeaderView(new CustomHeader(mContext, 1000));
        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                super.onRefresh();
                // Runs 1000 ms later on a Handler for the current thread; the refresh indicator is
                // stopped right after requestHotAnchor is called, not from its callbacks.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPage = 1;
                        requestHotAnchor(mPage);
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
                        // Example: from page 1, two load-mores send page=2 and then page=3.
                        mPage++;
                        requestHotAnchor(mPage);
                        xRefreshView.stopLoadMore();
                        isPullMoer = true;
                    }
                }, 1000);
            }
        });
    }

    private void requestHotAnchor(final int page) {
        RequestParam builder = RequestParam.builder(mContext);
        // page is the only parameter, sent as a string.
        builder.put("page", page + "");
        HnHttpUtils.request(mContext, "/app/1/getHomePlayBackList", builder, TAG, new HnResponseHandler<HnHotBackLiveModer>(HnHotBackLiveModer.class) {
            @Override
            public void hnSuccess(String response) {
                List<HnHotBackLiveBean> itemsBeen = model.getD();
                if (!isPullMoer){
                    mItemsBeen.clear();
                }
                // An empty page adds nothing, yet the adapter is still notified, so a refresh that
                // returns no rows leaves the list empty.
                if (itemsBeen.size()>0){
                    mItemsBeen.addAll(itemsBeen);
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void hnErr(int errCode, String msg) {
                // Example: a failed load-more of page 4 while mPage is 4 sets mPage to 3, so the
                // next load-more asks for 4 again. Page 1 is never lowered, and if a refresh has
                // reset mPage in the meantime, the check leaves it alone.
                if (page > 1 && mPage == page) mPage = page - 1;
                // Errors show the message and undo a failed load-more's page step; the list keeps
                // what it had.
                HnToast.showToastShort(msg);
            }
        });
    }
}
