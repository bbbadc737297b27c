/*
 * Lists the user's own replays in a paged list with a header showing the total count. initView
 * sets the title and builds the list, the header and the refresh settings. initData installs the
 * refresh and load-more listeners, and both call requestNet against the replay endpoint. The
 * callback clears or extends itemsBeen, depending on isPullMoer, writes the total into the header
 * label, notifies the adapter and stops both indicators. mPage holds the last page requested and
 * is rolled back on empty or failed pages.
 */
package com.hn.oversea.activity.my;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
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
import com.hn.oversea.adapter.HnMyReleaseAdapter;
import com.hn.oversea.base.BaseFragmentActivity;
import com.hn.oversea.bean.model.MyLiveModel;
import com.hn.oversea.http.HnHttpUtils;
import com.hn.oversea.utils.HnToast;
import com.hn.oversea.widget.CustomFooterView;
import com.hn.oversea.widget.CustomHeader;
import com.hn.oversea.widget.HnRecyclerLines;

import java.util.ArrayList;
import java.util.List;

public class HnMyReleaseActivity extends BaseFragmentActivity {

    @Bind(R.id.recyclerview)
    RecyclerView mRecyclerview;
    @Bind(R.id.xRrefrechview)
    XRefreshView xRrefrechview;

    /**
     * Count label inside the adapter header, rewritten with the total on each successful response.
     */
    private TextView mCountTv;
    private List<MyLiveModel.LiveModels.ItemsBean> itemsBeen = new ArrayList<>();
    /**
     * Used as the pinned time in configXrefreshView.
     */
    private final int mPinnedTime = 1000;
    /**
     * True for a load-more request, so the callback appends instead of clearing the list.
     */
    private boolean isPullMoer = false;
    private int mPage = 1;
    HnMyReleaseAdapter mAdapter;

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitleText(HnUiUtils.getString(R.string.my_release));
        initRecyclerView();
    }


    /**
     * This sets setMoveForHorizontal and setAutoLoadMore to true, unlike initRecyclerView, so the
     * values that hold come from whichever of the two runs last.
     */
    private void configXrefreshView(XRefreshView xRefreshView, XRefreshView.SimpleXRefreshListener listener) {
        xRefreshView.setPinnedTime(mPinnedTime);
        xRefreshView.setPullLoadEnable(true);
        xRefreshView.setMoveForHorizontal(true);
        xRefreshView.setAutoLoadMore(true);
        View view = LayoutInflater.from(this).inflate(R.layout.empty_focuson, null, false);
        TextView tv_emptyDesc = (TextView) view.findViewById(R.id.tv_emptyDesc);
        tv_emptyDesc.setText(HnUiUtils.getString(R.string.live_empty_data));
        ImageView iv_pic = (ImageView) view.findViewById(R.id.iv_pic);
        iv_pic.setImageResource(R.mipmap.release_blank);
        xRrefrechview.setEmptyView(view);
        xRefreshView.setXRefreshViewListener(listener);

    }

    private void initRecyclerView() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        mRecyclerview.setLayoutManager(mLayoutManager);
        mRecyclerview.setHasFixedSize(true);
        mRecyclerview.setItemAnimator(new DefaultItemAnimator());
        mRecyclerview.addItemDecoration(new HnRecyclerLines(this, LinearLayoutManager.VERTICAL));
        mAdapter = new HnMyReleaseAdapter(mActivity ,itemsBeen, mActivity);
        // The view returned by setHeaderView holds the count label, which is kept so each response
        // can update it.
        mCountTv = (TextView) mAdapter.setHeaderView(R.layout.my_release_head, mRecyclerview).findViewById(R.id.item_release_count_tv);
        if (mAdapter.getCustomLoadMoreView() == null) {
            mAdapter.setCustomLoadMoreView(new CustomFooterView(this));
        }
        mRecyclerview.setAdapter(mAdapter);
        xRrefrechview.setPullLoadEnable(true);
        xRrefrechview.setMoveForHorizontal(false);
        xRrefrechview.setPullRefreshEnable(true);
        xRrefrechview.setAutoRefresh(true);
        xRrefrechview.setAutoLoadMore(false);

        xRrefrechview.setCustomHeaderView(new CustomHeader(this, 1000));
    }


    @Override
    public void initData() {
        configXrefreshView(xRrefrechview, new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                super.onRefresh();
                isPullMoer = false;
                // The assignment resets mPage to 1 and passes it on.
                requestNet(mPage = 1);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                super.onLoadMore(isSilence);
                isPullMoer = true;
                // Pre-increment: with mPage at 1 this asks for page 2 and leaves mPage at 2.
                requestNet(++mPage);
            }
        });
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
        // Only the page number is sent. No page size or user id is added.
        params.put("page", String.valueOf(page));
        HnHttpUtils.request(HnUiUtils.getContext(), "/app/1/myReplay", params, mActivity.getClass().getName(), new HnResponseHandler<MyLiveModel>(MyLiveModel.class) {

            @Override
            public void hnSuccess(String response) {
                MyLiveModel.LiveModels d = model.getD();
                // A missing payload leaves the list and the count untouched and only stops the
                // indicators.
                if (d == null) {
                    stopRefreshAndLoadMore();
                    return;
                }

                if (!isPullMoer) {
                    itemsBeen.clear();
                }
                // An empty page undoes the load-more increment, so a later load-more asks for the
                // same page again.
                if (d.getItems().size() <= 0) {
                    mPage--;
                }
                itemsBeen.addAll(d.getItems());
                String alertStr = getResources().getString(R.string.my_release_count);
                // The total is turned into a string and formatted into the count text. A total of
                // 5 fills the placeholder with "5".
                mCountTv.setText(String.format(alertStr, model.getD().getTotal() + ""));
                mAdapter.notifyDataSetChanged();
                stopRefreshAndLoadMore();
            }

            @Override
            public void hnErr(int errCode, String msg) {
                // Rolls back only a load-more that is still current. If page 2 fails while mPage
                // is 2, mPage becomes 1.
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

}
