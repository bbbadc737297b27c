/*
 * Shows a paged, pull-to-refresh list of anchors for one topic, requested from
 * /app/1/getNewAnchors with live_type topic. The topic id goes into the arguments in newInstance
 * and is read back in initData. initEvent then builds the list and refresh container before asking
 * for page 1. Refresh and load more run after a 1000 ms delay, update mPage and isPullMoer, and
 * call requestHotAnchor. Its handler then replaces or extends mItemsBeen, the list the adapter
 * displays.
 */
package com.hn.oversea.fragment;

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
import com.hn.library.utils.HnUtil;
import com.hn.oversea.R;
import com.hn.oversea.adapter.HnTopicAdapter;
import com.hn.oversea.base.BaseFragment;
import com.hn.oversea.bean.HnNewAnchorBean;
import com.hn.oversea.bean.model.HnNewAnchorModer;
import com.hn.oversea.http.HnHttpUtils;
import com.hn.oversea.widget.CustomFooterView;
import com.hn.oversea.widget.CustomHeader;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

public class HnThemeFragment extends BaseFragment {
    @Bind(R.id.hot_recyclerview)
    RecyclerView mHotRecyclerview;
    @Bind(R.id.hot_recyclerView)
    XRefreshView xRefreshView;
    private LinearLayoutManager mLayoutManager;
    private HnTopicAdapter mAdapter;
    private String mTopicId;
    /**
     * The same key must be used by newInstance and initData for the topic id to survive in the
     * arguments.
     */
    private static String flagTopicId = "topicId";
    /**
     * Page last asked for, starting at 1. It is reset by refresh, raised by load more and lowered
     * again by a failed load more.
     */
    private int mPage = 1;
    private int mSize = 20;
    private String TAG = getClass().getSimpleName();
    /**
     * Decides in hnSuccess whether the rows are replaced (false) or extended (true).
     */
    private boolean isPullMoer = false;
    /**
     * Given to the adapter in initRecyclerview and changed in place afterwards, with
     * notifyDataSetChanged called after each change.
     */
    private List<HnNewAnchorBean.ItemsBean> mItemsBeen = new ArrayList<>();

    public static HnThemeFragment newInstance(String topicId) {
        Bundle args = new Bundle();
        args.putString(flagTopicId, topicId);
        HnThemeFragment fragment = new HnThemeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_theme;
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        // An absent key leaves an empty id, and no request is then sent.
        mTopicId = bundle.getString(flagTopicId, "");
        Logger.d("--话题ID--" + mTopicId);
    }

    @Override
    protected void initEvent() {
        initRecyclerview();
        // Comes after initRecyclerview because the response handler uses mAdapter.
        requestHotAnchor(mPage);
    }

    private void initRecyclerview() {
        mAdapter = new HnTopicAdapter(getContext(), mItemsBeen, mActivity);
        mLayoutManager = new LinearLayoutManager(getContext());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mHotRecyclerview.setLayoutManager(mLayoutManager);
        mHotRecyclerview.setHasFixedSize(true);
        // Sets the custom footer only if the adapter has none yet.
        if (mAdapter.getCustomLoadMoreView() == null) {
            mAdapter.setCustomLoadMoreView(new CustomFooterView(mContext));
        }
        mHotRecyclerview.setAdapter(mAdapter);
        xRefreshView.setPullLoadEnable(true);
        // Enables both pull directions, with the header shown for 1000 ms.
        xRefreshView.setPullRefreshEnable(true);
        xRefreshView.setCustomHeaderView(new CustomHeader(mContext, 1000));
        // Empty view with the no-data text, shown by XRefreshView while the list has no rows.
        View view = mInflater.inflate(R.layout.empty_focuson,null,false);
        TextView tv_emptyDesc = (TextView) view.findViewById(R.id.tv_emptyDesc);
        tv_emptyDesc.setText(HnUiUtils.getString(R.string.live_empty_data));
        ImageView view1 = (ImageView) view.findViewById(R.id.iv_pic);
        xRefreshView.setEmptyView(view);
        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                super.onRefresh();
                // Delayed 1000 ms to match the header. The refresh animation stops right after the
                // request is sent rather than on its response.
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
                        // Incremented before the request, so hnErr can compare mPage with the
                        // failed page.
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
        // An empty topic id sends nothing, so the list keeps its current rows.
        if (!HnUtil.isEmpty(mTopicId)) {
            RequestParam param = RequestParam.builder(mContext);
            param.put("page", "" + page);
            param.put("pagesize", "" + mSize);
            param.put("anchor_class", mTopicId);
            // Asks for topic sessions, where HnSecretFragment asks for private ones.
            param.put("live_type", "topic");
            HnHttpUtils.request(mContext, "/app/1/getNewAnchors", param, TAG, new HnResponseHandler<HnNewAnchorModer>(HnNewAnchorModer.class) {
                @Override
                public void hnSuccess(String response) {
                    List<HnNewAnchorBean.ItemsBean> itemsBeen = model.getD().getItems();
                    if (itemsBeen != null) {
                        Logger.d(TAG + "--是否加载更多--" + isPullMoer);
                        // Old rows are dropped on a refresh and kept on a load more, so a new page
                        // lands after them.
                        if (!isPullMoer) {
                            mItemsBeen.clear();
                        }
                        if (itemsBeen.size() > 0) {
                            mItemsBeen.addAll(itemsBeen);
                        }

                        mAdapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void hnErr(int errCode, String msg) {
                    // A failed page is handed back. When page 2 fails and mPage is still 2, mPage
                    // becomes 1 and the next load more asks for 2 again. The equality check leaves
                    // mPage alone if a refresh has since moved it, and a failed page 1 is never
                    // rolled back.
                    if (page > 1 && mPage == page) mPage = page - 1;
                    HnToast.showToastShort(msg);
                }
            });
        }
    }
}
