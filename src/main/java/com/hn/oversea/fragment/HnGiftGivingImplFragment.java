/*
 * Shows one ranking period, chosen by the number passed to newInstance, in a pull-to-refresh list.
 * initView reads that number into type and sets up the list and refresh widget. Each refresh runs
 * requestNet, which fetches all periods at once, copies the one matching type into mItemsBeen and
 * then notifies the adapter. Tapping a row opens HnHomePageActivity for the id string the adapter
 * reports.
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

public class HnGiftGivingImplFragment extends BaseFragment{

    @Bind(R.id.recyclerview)
    RecyclerView mRecyclerview;
    @Bind(R.id.xRrefrechview)
    XRefreshView xRrefrechview;
    private HnGiftGivingImplAdapter mAdapter;
    /**
     * 1 is day, 2 week, 3 month and 4 total; any other value leaves the list empty after each
     * refresh.
     */
    private int type;
    /**
     * Milliseconds, shared by the custom header and both setPinnedTime calls.
     */
    private final int mPinnedTime=1000;
    private List<BaseRichRankItemModel> mItemsBeen=new ArrayList<>();
    private static String ARGS_PAGE = "argsPage";
    @Override
    public int getContentViewId() {
        return R.layout.common_refresh_recycleview;
    }

    /**
     * Example: newInstance(3) stores 3 under ARGS_PAGE, so this fragment will show the month list.
     */
    public static HnGiftGivingImplFragment newInstance(int page) {
        Bundle args = new Bundle();
        args.putInt(ARGS_PAGE,page);
        HnGiftGivingImplFragment fragment = new HnGiftGivingImplFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Falls back to 0 when the key is absent, which matches no branch in requestNet.
        type = getArguments().getInt(ARGS_PAGE,0);
        // initRefresh must come first: it creates mAdapter and turns pull-load off, and
        // configXrefreshView then turns pull-load back on.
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
                // The ranking has no further pages, so load-more ends at once without a request.
                xRrefrechview.stopLoadMore();
            }
        });
    }
    private void configXrefreshView(XRefreshView xRefreshView, XRefreshView.SimpleXRefreshListener listener) {
        xRefreshView.setPullLoadEnable(true);
        xRefreshView.setPinnedTime(mPinnedTime);
        xRefreshView.setPullLoadEnable(true);
        xRefreshView.setMoveForHorizontal(true);
        xRefreshView.setAutoLoadMore(true);

        View view = LayoutInflater.from(mContext).inflate(R.layout.empty_focuson, null, false);

        TextView tv_emptyDesc = (TextView) view.findViewById(R.id.tv_emptyDesc);
        tv_emptyDesc.setText(R.string.no_data_temp);

        ImageView iv_pic = (ImageView) view.findViewById(R.id.iv_pic);
        iv_pic.setImageResource(R.mipmap.fans_blank);
        xRrefrechview.setEmptyView(view);
        xRefreshView.setXRefreshViewListener(listener);
    }
    private void initRefresh(){
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerview.setLayoutManager(mLayoutManager);
        mRecyclerview.setHasFixedSize(true);
        // Built on mItemsBeen, which requestNet refills in place before calling
        // notifyDataSetChanged.
        mAdapter=new HnGiftGivingImplAdapter(mItemsBeen);
        mRecyclerview.setAdapter(mAdapter);
        mRecyclerview.addItemDecoration(new HnRecyclerLine(getContext(), LinearLayoutManager.VERTICAL));
        xRrefrechview.setCustomHeaderView(new CustomHeader(getContext(),mPinnedTime));
        xRrefrechview.setPinnedTime(mPinnedTime);
        xRrefrechview.setPullLoadEnable(false);
        xRrefrechview.setMoveForHorizontal(true);
        xRrefrechview.setPullRefreshEnable(true);
        // The first load depends on this auto-refresh, since requestNet is called only from
        // onRefresh.
        xRrefrechview.setAutoRefresh(true);
    }
    @Override
    protected void initData() {
        // Needs mAdapter, which initRefresh creates during initView.
        mAdapter.setOnItemClickListener(new HnGiftGivingImplAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, String data) {
                HnLogUtils.i("LLL", "GiftOfUid"+data);
                // The row's id string travels under Constants.Intent.USER_ID.
                ActivityUtil.switchTo(mActivity, HnHomePageActivity.class, Constants.Intent.USER_ID, data);
            }
        });
    }
    @Override
    protected void initEvent() {

    }

    private void requestNet() {
        // No request parameters; one response carries the day, week, month and total lists.
        HnHttpUtils.request(mActivity, "/app/1/getRichRank", null, mActivity.getClass().getName(), new HnResponseHandler<RankingListModel>(RankingListModel.class) {
            @Override
            public void hnSuccess(String response) {
                RankingListModel.GiftGivingBean d = model.getD();
                // With no payload only the indicators stop, and the rows already shown stay.
                if (d==null){
                    stopRefreshAndLoadMore();
                }
                else {
                    // Cleared before adding, so a refresh replaces the rows rather than appending
                    // a second copy.
                    mItemsBeen.clear();
                    mAdapter.clear();
                    if (type==1){
                        mItemsBeen.addAll(d.getDay());
                    }
                    else if (type==2){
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
                // Failures stop the indicators and leave the list unchanged.
                stopRefreshAndLoadMore();
            }
        });
    }
    private void stopRefreshAndLoadMore() {
        // Guards the case where the binder's unbind has already set the field to null.
        if (xRrefrechview != null) {
            xRrefrechview.stopRefresh();
            xRrefrechview.stopLoadMore();
        }
    }
}
