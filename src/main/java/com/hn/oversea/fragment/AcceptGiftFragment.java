/*
 * Shows a paged list of gift records in a pull-to-refresh list, fetching from one of two endpoints
 * chosen by the isAnchor argument. newInstance stores the flag, and initView reads it before
 * building the adapter and the empty view. loadData or a pull fetches page 1, while reaching the
 * end fetches the next page. Each response either replaces or extends the list, depending on
 * isPullMoer, and then stops both indicators. mPage and isPullMoer are state shared between the
 * listeners and the response handler.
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
import com.hn.oversea.adapter.HnAcceptDrawalAdapter;
import com.hn.oversea.base.BaseLazyLoadFragment;
import com.hn.oversea.bean.model.AcceptModel;
import com.hn.oversea.http.HnHttpUtils;
import com.hn.oversea.utils.HnToast;
import com.hn.oversea.widget.CustomFooterView;
import com.hn.oversea.widget.CustomHeader;
import com.hn.oversea.widget.HnRecyclerLine;

import java.util.ArrayList;
import java.util.List;

/**
 * <p><b>Package</b> com.hn.oversea.fragment </p>
 * <p><b>Project</b> HnOverSea </p>
 * <p><b>Classname</b> AcceptGiftFragment </p>
 * 收礼 / 送礼记录
 */
public class AcceptGiftFragment extends BaseLazyLoadFragment {


    @Bind(R.id.recyclerview)
    RecyclerView mRecyclerview;
    @Bind(R.id.xRrefrechview)
    XRefreshView xRrefrechview;

    private HnAcceptDrawalAdapter mAdapter;

    private boolean mIsAnchor;


    /**
     * The same value goes to the custom header and to the view's pinned time, so the two stay in
     * step.
     */
    private  final  int mPinnedTime = 1000;
    /**
     * 是加载更多吗
     */
    private boolean isPullMoer = false;
    /**
     * The adapter is built over this list; responses clear or extend it and then notify the
     * adapter.
     */
    private List<AcceptModel.AcceptModelList.ItemsBean> mItemsBeen = new ArrayList<>();
    private int mPage = 1;


    public static AcceptGiftFragment newInstance(boolean isAnchor) {
        AcceptGiftFragment fragment = new AcceptGiftFragment();
        Bundle bundle = new Bundle();
        // Read back in initView: true selects the received-gift log and its empty text, false the
        // gifts-given list.
        bundle.putBoolean("isAnchor", isAnchor);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView(View view) {
        // Must be read first, because the adapter and the empty-view text built below both depend
        // on it.
        mIsAnchor = getArguments().getBoolean("isAnchor");
        initRecyclerView();
        configXrefreshView(xRrefrechview, new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                super.onRefresh();
                // A refresh replaces rather than appends, and paging restarts at 1.
                isPullMoer = false;
                requestNet(mPage = 1);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                super.onLoadMore(isSilence);
                // The page is advanced before the request, and the handler steps it back on an
                // empty or failed page. For example, mPage 2 becomes 3, and an empty page 3
                // returns it to 2.
                isPullMoer = true;
                requestNet(++mPage);
            }
        });


        // Must follow configXrefreshView, which installs the empty view this listener is attached
        // to.
        setEmptyViewClickListener(xRrefrechview, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestNet(mPage = 1);
            }
        });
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
        mRecyclerview.addItemDecoration(new HnRecyclerLine(getActivity(), LinearLayoutManager.VERTICAL));
        xRrefrechview.setCustomHeaderView(new CustomHeader(getActivity(), mPinnedTime));
        xRrefrechview.setAutoRefresh(true);
        mAdapter = new HnAcceptDrawalAdapter(mItemsBeen, mIsAnchor);
        if (mAdapter.getCustomLoadMoreView() == null) {
            mAdapter.setCustomLoadMoreView(new CustomFooterView(getContext()));
        }
        mRecyclerview.setAdapter(mAdapter);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_refresh_recycleview;
    }

    @Override
    protected void loadData() {
        requestNet(mPage = 1);
    }


    private void configXrefreshView(XRefreshView xRefreshView, XRefreshView.SimpleXRefreshListener listener) {
        xRefreshView.setPullLoadEnable(true);
        xRefreshView.setPinnedTime(mPinnedTime);
        xRefreshView.setPullLoadEnable(true);
        xRefreshView.setMoveForHorizontal(true);
        xRefreshView.setAutoLoadMore(true);

        // The empty view's text follows mIsAnchor: received-gift wording for true, sent-gift
        // wording for false.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.empty_focuson, null, false);
        TextView tv_emptyDesc = (TextView) view.findViewById(R.id.tv_emptyDesc);
        ImageView iv_pic = (ImageView) view.findViewById(R.id.iv_pic);
        if (mIsAnchor) {
            tv_emptyDesc.setText(HnUiUtils.getString(R.string.acceptgift_empty_data));
        } else {
            tv_emptyDesc.setText(HnUiUtils.getString(R.string.empty_send_gift));
        }

        iv_pic.setImageResource(R.mipmap.bill_occupancy);
        xRrefrechview.setEmptyView(view);
        xRefreshView.setXRefreshViewListener(listener);
    }

    private void requestNet(int page) {
        RequestParam params = RequestParam.builder(HnUiUtils.getContext());
        params.put("page", String.valueOf(page));
        String url;
        // Both endpoints take the same page parameter; only the path differs with the role.
        if (mIsAnchor) {
            url = "/app/1/giftLog";
        } else {
            url = "/app/2/giving-gifts";
        }
        HnHttpUtils.request(getContext(), url, params, getContext().getClass().getName(), new HnResponseHandler<AcceptModel>(AcceptModel.class) {
            @Override
            public void hnSuccess(String response) {
                AcceptModel.AcceptModelList d = model.getD();
                if (d == null) {
                    stopRefreshAndLoadMore();
                } else {
                    // A refresh or first load drops the old rows; load-more keeps them and appends
                    // the new page.
                    if(!isPullMoer){
                        mItemsBeen.clear();
                        mAdapter.clear(mItemsBeen);
                    }
                    // An empty page undoes the earlier increment, so the next load-more asks for
                    // the same page again.
                    if(d.getItems().size() <=0) mPage--;
                    mItemsBeen.addAll(d.getItems());
                    mAdapter.notifyDataSetChanged();
                    stopRefreshAndLoadMore();
                }
            }

            @Override
            public void hnErr(int errCode, String msg) {
                HnToast.showToastShort(msg);
                // Only a failed load-more beyond page 1 rolls the counter back; a failed refresh
                // leaves mPage at 1.
                if (isPullMoer && mPage > 1) mPage--;
                stopRefreshAndLoadMore();
            }
        });
    }

    private void stopRefreshAndLoadMore() {
        // unbind in the view binder sets this field to null, so a response arriving after that
        // must not touch it.
        if (xRrefrechview != null) {
            xRrefrechview.stopRefresh();
            xRrefrechview.stopLoadMore();
        }
    }
}
