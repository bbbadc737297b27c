/*
 * Shows a paged list of the user's own posts, fetched from the topicList endpoint with type 2, in
 * a pull-to-refresh container. Pull-down, tapping the empty view and onRestart reload page 1, and
 * reaching the end requests the next page. Every request goes through requestNet, whose handler
 * replaces or appends to mItemsBeen depending on isPullMoer. mPage and isPullMoer are shared
 * between the listeners and that handler, and the adapter holds the same list object. initView and
 * initData each install a refresh listener, so whichever runs later is the one in effect.
 */
package com.hn.oversea.activity.my;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.andview.refreshview.XRefreshView;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.http.RequestParam;
import com.hn.library.utils.HnLogUtils;
import com.hn.oversea.utils.HnToast;
import com.hn.library.utils.HnUiUtils;
import com.hn.oversea.R;
import com.hn.oversea.adapter.HnMyDynamicAdapter;
import com.hn.oversea.base.BaseFragmentActivity;
import com.hn.oversea.bean.HnDisHotBean;
import com.hn.oversea.bean.model.HnDisHotMolder;
import com.hn.oversea.http.HnHttpUtils;
import com.hn.oversea.widget.CustomFooterView;
import com.hn.oversea.widget.CustomHeader;

import java.util.ArrayList;
import java.util.List;

/*
* 我的动态
* */
public class HnMyDynamicActivity extends BaseFragmentActivity {


    @Bind(R.id.recyclerview)
    RecyclerView mRecyclerview;
    @Bind(R.id.xRrefrechview)
    XRefreshView xRrefrechview;
    private final int mPinnedTime = 1000;

    private HnMyDynamicAdapter mAdapter;
    /**
     * Shared with the adapter by reference. It is only mutated in place and then announced with
     * notifyDataSetChanged.
     */
    private List<HnDisHotBean.ItemsBean> mItemsBeen = new ArrayList<>();
    /**
     * Read by the response handler when it runs: true appends the page and false replaces the
     * list.
     */
    private boolean isPullMoer = false;
    private int mPage = 1;

    @Override
    public int getLayoutId() {
        return R.layout.common_refresh_recycleview;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Returning from another screen reloads page 1, and the result replaces the list.
        isPullMoer = false;
        requestNet(mPage = 1);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitleText(HnUiUtils.getString(R.string.my_dynamic));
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
                // With mPage at 1, this asks for page 2 and stores 2 before the response arrives.
                requestNet(++mPage);
            }
        });

        mRecyclerview.setAdapter(mAdapter);
        requestNet(mPage);
        xRrefrechview.setCustomHeaderView(new CustomHeader(this, mPinnedTime));
        xRrefrechview.setPinnedTime(mPinnedTime);
        xRrefrechview.setPullLoadEnable(true);
        xRrefrechview.setMoveForHorizontal(true);
        xRrefrechview.setPullRefreshEnable(true);
        // Must follow configXrefreshView, which installs the empty view this listener is attached
        // to.
        setEmptyViewClickListener(xRrefrechview, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestNet(mPage = 1);
            }
        });
        mPage = 1;
        requestNet(1);
    }

    /**
     * 设置xrefreshView中的emptyView点击事件监听器
     *
     * @param xRefreshView
     * @param listener
     */
    private void setEmptyViewClickListener(XRefreshView xRefreshView, View.OnClickListener listener) {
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
        tv_emptyDesc.setText(HnUiUtils.getString(R.string.black_dynamic_data));
        ImageView iv = (ImageView) view.findViewById(R.id.iv_pic);
        iv.setImageResource(R.mipmap.release_blank);
        xRefreshView.setEmptyView(view);
        xRefreshView.setXRefreshViewListener(listener);
    }


    private void initRecyclerView() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerview.setLayoutManager(mLayoutManager);
        mRecyclerview.setHasFixedSize(true);
        xRrefrechview.setCustomHeaderView(new CustomHeader(this, mPinnedTime));
        mAdapter = new HnMyDynamicAdapter(mItemsBeen, this);
        // A footer is supplied only when the adapter has none of its own.
        if (null == mAdapter.getCustomLoadMoreView()) {
            mAdapter.setCustomLoadMoreView(new CustomFooterView(this));
        }
        mRecyclerview.setAdapter(mAdapter);
    }


    @Override
    public void initData() {

        // This listener sets isPullMoer after calling requestNet rather than before. The handler
        // reads the flag only when the response arrives.
        xRrefrechview.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                super.onRefresh();
                requestNet(mPage = 1);
                isPullMoer = false;
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                super.onLoadMore(isSilence);
                requestNet(++mPage);
                isPullMoer = true;
            }
        });
    }


    private void requestNet(final int page) {
        RequestParam param = RequestParam.builder(mActivity);
        // type is sent as 2 on every page request, and the page number is sent as a decimal
        // string.
        param.put("type", "2");
        param.put("page", String.valueOf(page));
        HnHttpUtils.request(mActivity, "/app/1/topicList", param, mActivity.getClass().getName(), new HnResponseHandler<HnDisHotMolder>(HnDisHotMolder.class) {
            @Override
            public void hnSuccess(String response) {
                // A missing d or a null item list is handled by stopping the indicators.
                List<HnDisHotBean.ItemsBean> itemsBeen = model.getD() == null ? null : model.getD().getItems();
                if (itemsBeen == null) {
                    stopRefreshAndLoadMore();
                } else {
                    if (!isPullMoer) {
                        mItemsBeen.clear();
                    }
                    // An empty page undoes the load-more advance: if page 4 is empty, mPage drops
                    // to 3 and the next load-more asks for 4 again. An empty first page leaves
                    // mPage at 0, so the next load-more asks for page 1.
                    if (itemsBeen.size() <= 0) {
                        mPage = mPage - 1;
                    }
                    HnLogUtils.e("page", "-------?" + mPage);
                    mItemsBeen.addAll(itemsBeen);
                    mAdapter.notifyDataSetChanged();
                    stopRefreshAndLoadMore();
                }
            }

            @Override
            public void hnErr(int errCode, String msg) {
                // Steps back only for a failed load-more whose page is still current: a failed
                // page 3 with mPage 3 sets it to 2. If a refresh has meanwhile reset mPage to 1,
                // or the failed page was 1, the counter is left alone.
                if (page > 1 && mPage == page) mPage = page - 1;
                HnToast.showToastShort(msg);
                stopRefreshAndLoadMore();
            }
        });
    }

    /**
     * Null-safe because the bound fields are cleared on unbind, and a late response can still call
     * this.
     */
    private void stopRefreshAndLoadMore() {
        if (xRrefrechview != null) {
            xRrefrechview.stopRefresh();
            xRrefrechview.stopLoadMore();
        }
    }


}
