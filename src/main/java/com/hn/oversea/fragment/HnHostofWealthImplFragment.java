/*
 * Shows one ranking list inside a pull-to-refresh RecyclerView, chosen by a type passed in through
 * the arguments. initView reads the type, sets up the list and the refresh view, and relies on
 * auto-refresh to fire onRefresh, which calls requestNet. requestNet fetches the whole rank
 * response, copies the day, week, month or total list into mItemsBeen (the list the adapter
 * holds), and notifies the adapter. Every outcome stops the refresh indicator. Clicking a row
 * opens the home page activity for the user id the adapter reports.
 */
package com.hn.oversea.fragment;

import android.os.Bundle;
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
import com.hn.library.utils.HnLogUtils;
import com.hn.oversea.R;
import com.hn.oversea.activity.home.HnHomePageActivity;
import com.hn.oversea.adapter.HnGiftGivingImplAdapter;
import com.hn.oversea.adapter.HnHostWealthImplAdapter;
import com.hn.oversea.base.BaseFragment;
import com.hn.oversea.bean.BaseRichRankItemModel;
import com.hn.oversea.bean.model.RankingListModel;
import com.hn.oversea.config.Constants;
import com.hn.oversea.http.HnHttpUtils;
import com.hn.oversea.utils.ActivityUtil;
import com.hn.oversea.widget.CustomHeader;
import com.hn.oversea.widget.HnRecyclerLine;

import java.util.ArrayList;
import java.util.List;

public class HnHostofWealthImplFragment extends BaseFragment {

    private static String ARGS_PAGE = "argsPage";
    @Bind(R.id.recyclerview)RecyclerView mRecyclerview;
    @Bind(R.id.xRrefrechview) XRefreshView xRrefrechview;
    private HnHostWealthImplAdapter mAdapter;
    /**
     * This list is handed to the adapter in initRefresh, and requestNet refills it in place, so it
     * must not be reassigned.
     */
    private List<BaseRichRankItemModel> mItemsBeen= new ArrayList<>();
    /**
     * Selects the ranking: 1 day, 2 week, 3 month, 4 total, as matched in requestNet.
     */
    private int type;
    private int mPinnedTime=1000;
    @Override
    public int getContentViewId() {
        return R.layout.common_refresh_recycleview;
    }

    public static HnHostofWealthImplFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt(ARGS_PAGE,type);
        HnHostofWealthImplFragment fragment = new HnHostofWealthImplFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With no type given this is 0, which matches no branch in requestNet, so the list stays
        // empty.
        type = getArguments().getInt(ARGS_PAGE, 0);
        initRefresh();
        configXrefreshView(xRrefrechview, new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                super.onRefresh();
                requestNet();
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                super.onLoadMore(isSilence);
                // Paging is not supported: a load-more request is ended at once and the rows stay
                // as they are.
                xRrefrechview.stopLoadMore();
            }
        });
    }

    /**
     * This runs after initRefresh, so its setPullLoadEnable(true) replaces the false set there and
     * load-more ends up enabled.
     */
    private void configXrefreshView(XRefreshView xRefreshView, XRefreshView.SimpleXRefreshListener listener) {
        xRefreshView.setPullLoadEnable(true);
        xRefreshView.setPinnedTime(1000);
        xRefreshView.setPullLoadEnable(true);
        xRefreshView.setMoveForHorizontal(true);
        xRefreshView.setAutoLoadMore(true);
        // The inflated empty view shows a no-data text and picture whenever the list has no rows.
        View view = LayoutInflater.from(mContext).inflate(R.layout.empty_focuson, null, false);
        ((TextView)view.findViewById(R.id.tv_emptyDesc)).setText(R.string.no_data_temp);
        ((ImageView)view.findViewById(R.id.iv_pic)).setImageResource(R.mipmap.fans_blank);
        xRrefrechview.setEmptyView(view);
        xRefreshView.setXRefreshViewListener(listener);
    }

    private void initRefresh() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerview.setLayoutManager(mLayoutManager);
        mRecyclerview.setHasFixedSize(true);
        mAdapter = new HnHostWealthImplAdapter(mItemsBeen);
        mRecyclerview.setAdapter(mAdapter);
        mRecyclerview.addItemDecoration(new HnRecyclerLine(getContext(), LinearLayoutManager.VERTICAL));
        xRrefrechview.setCustomHeaderView(new CustomHeader(getContext(), mPinnedTime));
        xRrefrechview.setPinnedTime(mPinnedTime);
        xRrefrechview.setPullLoadEnable(false);
        xRrefrechview.setMoveForHorizontal(true);
        xRrefrechview.setPullRefreshEnable(true);
        // Auto-refresh starts the first load, so neither initView nor initData calls requestNet
        // directly.
        xRrefrechview.setAutoRefresh(true);
    }

    @Override
    protected void initData() {
        mAdapter.setOnItemClickListener(new HnGiftGivingImplAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, String data) {
                HnLogUtils.i("LLL", "HostOfWealUid"+data);
                ActivityUtil.switchTo(mActivity, HnHomePageActivity.class,Constants.Intent.USER_ID,data);
            }
        });
    }

    @Override
    protected void initEvent() {

    }

    private void requestNet() {
        HnHttpUtils.request(mActivity, "/app/1/getAnchorRank",null, mActivity.getClass().getName(), new HnResponseHandler<RankingListModel>(RankingListModel.class) {
            @Override
            public void hnSuccess(String response) {
                // A null payload leaves the previous rows in place and only stops the indicator.
                RankingListModel.GiftGivingBean d = model.getD();
                if (d==null){
                    stopRefreshAndLoadMore();
                }else {
                    // The shared list and the adapter are both cleared before new rows are added,
                    // so each refresh replaces the rows rather than appending to them.
                    mItemsBeen.clear();
                    mAdapter.clear();
                    if (type==1){
                        mItemsBeen.addAll(d.getDay());
                    }else if (type==2){
                        mItemsBeen.addAll(d.getWeek());
                    }
                    else if (type==3){
                        mItemsBeen.addAll(d.getMonth());
                    }
                    else if (type==4){
                        mItemsBeen.addAll(d.getTotal());
                    }

                    mAdapter.notifyDataSetChanged();
                    stopRefreshAndLoadMore();
                }

            }

            @Override
            public void hnErr(int errCode, String msg) {
                stopRefreshAndLoadMore();
            }
        });
    }
    /**
     * The binder sets xRrefrechview to null on unbind, and a response can arrive after that, which
     * is why it is checked for null.
     */
    private void stopRefreshAndLoadMore() {
        if (xRrefrechview != null) {
            xRrefrechview.stopRefresh();
            xRrefrechview.stopLoadMore();
        }
    }

}
