/*
 * Shows a paged fan ranking list whose source depends on the "flag" extra. "live" loads the fans
 * rank with the user id sent as rid, and "out" loads the rank total with it sent as uid.
 * Pull-to-refresh, the empty view's click and returning to the screen all reload page 1 and
 * replace the items, while load-more asks for the next page and appends it. requestNet reads
 * mPage. Its response handler uses isPullMoer to choose between replacing and appending, and to
 * undo a page step that brought nothing.
 */
package com.hn.oversea.activity.my;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.andview.refreshview.XRefreshView;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.http.RequestParam;
import com.hn.library.utils.HnUiUtils;
import com.hn.oversea.R;
import com.hn.oversea.adapter.HnFansContributionAdapter;
import com.hn.oversea.base.BaseFragmentActivity;
import com.hn.oversea.bean.RankTotalBean;
import com.hn.oversea.bean.model.RankTotalModel;
import com.hn.oversea.config.Constants;
import com.hn.oversea.http.HnHttpUtils;
import com.hn.oversea.widget.CustomHeader;
import com.hn.oversea.widget.HnRecyclerLine;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播间/非直播间 排行榜或者贡献榜
 */
public class HnFansContributionActivity extends BaseFragmentActivity {


    @Bind(R.id.recyclerview)
    RecyclerView mRecyclerview;
    @Bind(R.id.xRrefrechview)
    XRefreshView xRrefrechview;
    private HnFansContributionAdapter mAdapter;

    /**
     * The custom header and the refresh view share this value, so both use the same pinned time.
     */
    private final int mPinnedTime = 1000;
    private boolean isPullMoer = false;
    private int mPage = 1;
    /**
     * This is the list given to the adapter. The response handler clears and fills this same
     * instance and then notifies the adapter.
     */
    private List<RankTotalBean> mItemsBeen = new ArrayList<>();
    private String userId;
    private String mFlag;//live:粉丝排行榜 out:粉丝贡献榜


    @Override
    public void initView(Bundle savedInstanceState) {
        setTitleText(HnUiUtils.getString(R.string.fans_contribution_list));
        // userId is set only when the extras hold a non-null string under the user id key.
        // Otherwise it stays null and no rid or uid is sent.
        if (null != getIntent().getExtras() && null != getIntent().getExtras().getString(Constants.Intent.USER_ID)) {
            userId = getIntent().getExtras().getString(Constants.Intent.USER_ID, null);
        }
        mFlag = getIntent().getStringExtra("flag");

        initRecyclerView();
        mPage = 1;
        requestNet(mPage);
        // The listener is attached only if the refresh view already has an empty view at this
        // point, because setEmptyViewClickListener skips a null one.
        setEmptyViewClickListener(xRrefrechview, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPage = 1;
                requestNet(mPage);
            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Returning to the screen counts as a fresh load. isPullMoer is reset so the page-1
        // response replaces the items instead of being appended to them.
        isPullMoer = false;
        mPage = 1;
        requestNet(mPage);
    }

    private void setEmptyViewClickListener(XRefreshView xRefreshView, View.OnClickListener listener) {
        View emptyView = xRefreshView.getEmptyView();
        if (emptyView != null)
            emptyView.setOnClickListener(listener);
    }

    private void initRecyclerView() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerview.setLayoutManager(mLayoutManager);
        mRecyclerview.setHasFixedSize(true);
        mRecyclerview.addItemDecoration(new HnRecyclerLine(this, LinearLayoutManager.VERTICAL));
        mAdapter = new HnFansContributionAdapter(this, mItemsBeen);
        mRecyclerview.setAdapter(mAdapter);
    }

    /**
     * Sets up pull-to-refresh, automatic load-more and an empty view with the no-contribution text
     * and image, then installs the listener that drives paging.
     */
    private void configXrefreshView(XRefreshView xRefreshView, XRefreshView.SimpleXRefreshListener listener) {
        xRrefrechview.setCustomHeaderView(new CustomHeader(this, mPinnedTime));
        xRefreshView.setPinnedTime(mPinnedTime);
        xRefreshView.setPullRefreshEnable(true);
        xRefreshView.setPullLoadEnable(true);
        xRefreshView.setMoveForHorizontal(true);
        xRefreshView.setAutoLoadMore(true);
        View view = mInflater.inflate(R.layout.empty_focuson, null, false);
        TextView tv_emptyDesc = (TextView) view.findViewById(R.id.tv_emptyDesc);
        tv_emptyDesc.setText(HnUiUtils.getString(R.string.fans_no_contribution_list));
        ImageView iv_pic = (ImageView) view.findViewById(R.id.iv_pic);
        iv_pic.setImageResource(R.mipmap.fans_blank);
        xRefreshView.setEmptyView(view);
        xRefreshView.setXRefreshViewListener(listener);
    }

    @Override
    public void initData() {

        configXrefreshView(xRrefrechview, new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                super.onRefresh();
                isPullMoer = false;
                mPage = 1;
                requestNet(mPage);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                super.onLoadMore(isSilence);
                isPullMoer = true;
                // The page is raised before the request. The response handler lowers it again if
                // that page fails or comes back empty, so the next load-more asks for the same
                // page.
                mPage++;
                requestNet(mPage);
            }
        });
    }

    private void requestNet(int page) {
        RequestParam params = RequestParam.builder(HnUiUtils.getContext());
        params.put("page", String.valueOf(page));
        // The flag is compared ignoring case. For any other value, or a missing one, the url stays
        // empty and only the page is sent.
        String url = "";
        if ("live".equalsIgnoreCase(mFlag)) {
            if (!TextUtils.isEmpty(userId)) {
                params.put("rid", userId);
            }
            url = "/app/1/getFansRank";
        } else if ("out".equalsIgnoreCase(mFlag)) {
            if (!TextUtils.isEmpty(userId)) {
                params.put("uid", userId);
            }
            url = "/app/1/getRankTotal";
        }
        HnHttpUtils.request(HnUiUtils.getContext(), url, params, mActivity.getClass().getName(), new
                HnResponseHandler<RankTotalModel>(RankTotalModel.class) {
                    @Override
                    public void hnSuccess(String response) {
                        List<RankTotalBean> totalBeen = model.getD();
                        // A null list stops the indicators and steps back a load-more page. The
                        // current items stay as they are.
                        if (null == totalBeen) {
                            if (isPullMoer) mPage--;
                            stopRefreshAndLoadMore();
                            return;
                        }
                        // A refresh clears the old items before adding, so page 1 replaces the
                        // list, while a load-more keeps them and appends.
                        if (!isPullMoer) mItemsBeen.clear();
                        // An empty page undoes the page step. With mPage at 3 and no items, mPage
                        // goes back to 2, so the next load-more requests page 3 again.
                        if (totalBeen.size() <= 0) mPage--;
                        mItemsBeen.addAll(totalBeen);
                        mAdapter.notifyDataSetChanged();
                        stopRefreshAndLoadMore();
                    }

                    // Errors stop the refresh and load-more indicators and step back a load-more
                    // page. The list keeps its items.
                    @Override
                    public void hnErr(int errCode, String msg) {
                        if (isPullMoer) mPage--;
                        stopRefreshAndLoadMore();
                    }
                });
    }

    /**
     * Stops both indicators whichever kind of request finished. The null check skips this once the
     * view binder has cleared the field.
     */
    private void stopRefreshAndLoadMore() {
        if (null != xRrefrechview) {
            xRrefrechview.stopRefresh();
            xRrefrechview.stopLoadMore();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.common_refresh_recycleview;
    }
}
