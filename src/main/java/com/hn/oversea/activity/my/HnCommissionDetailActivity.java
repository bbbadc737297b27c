/*
 * Shows the user's commission records as a paged list inside a pull-to-refresh view. Refresh asks
 * for page 1 and replaces the list. Load-more asks for the next page and appends. Both paths share
 * one response handler, which uses isPullMoer to choose between replacing and appending. mPage
 * holds the last page requested, and it is stepped back when that page comes back empty or fails.
 */
package com.hn.oversea.activity.my;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.andview.refreshview.XRefreshView;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.http.RequestParam;
import com.hn.library.utils.HnUiUtils;
import com.hn.oversea.R;
import com.hn.oversea.adapter.HnCommissionDetailAdapter;
import com.hn.oversea.base.BaseFragmentActivity;
import com.hn.oversea.bean.model.HnCommissionDetailModel;
import com.hn.oversea.http.HnHttpUtils;
import com.hn.oversea.utils.HnToast;
import com.hn.oversea.widget.CustomFooterView;
import com.hn.oversea.widget.CustomHeader;
import com.hn.oversea.widget.HnRecyclerLines;

import java.util.ArrayList;
import java.util.List;

/**
 * 收益详情
 */
public class HnCommissionDetailActivity extends BaseFragmentActivity {

	@Bind(R.id.recyclerview)
	RecyclerView mRecyclerview;
	@Bind(R.id.xRrefrechview)
	XRefreshView xRrefrechview;

	private HnCommissionDetailAdapter mAdapter;
	private List<HnCommissionDetailModel.HnCommissionDetail.ItemsBean> mItemsBeen = new ArrayList<>();
	private int mPage = 1;
	private boolean isPullMoer = false; // 是否是加载更多

	@Override
	public int getLayoutId() {
		return R.layout.common_refresh_recycleview;
	}

	@Override
	public void initView(Bundle savedInstanceState) {
		setTitleText(HnUiUtils.getString(R.string.commission_detail));
	}
	@Override
	public void initData() {
		LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
		mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		mRecyclerview.setLayoutManager(mLayoutManager);
		mRecyclerview.setHasFixedSize(true);
		mRecyclerview.addItemDecoration(new HnRecyclerLines(this, LinearLayoutManager.VERTICAL));
		mAdapter = new HnCommissionDetailAdapter(mItemsBeen,this);
		if (mAdapter.getCustomLoadMoreView() == null) {
			mAdapter.setCustomLoadMoreView(new CustomFooterView(this));
		}
		mRecyclerview.setAdapter(mAdapter);

		xRrefrechview.setPullLoadEnable(true);
		xRrefrechview.setMoveForHorizontal(false);
		xRrefrechview.setPullRefreshEnable(true);
		xRrefrechview.setAutoRefresh(true);
		xRrefrechview.setAutoLoadMore(false);
		xRrefrechview.setCustomHeaderView(new CustomHeader(this,1000));
		configXrefreshView(xRrefrechview, new XRefreshView.SimpleXRefreshListener() {
			@Override
			public void onRefresh() {
				super.onRefresh();
				requestCommisionDetail(1);
				isPullMoer = false;
				mPage = 1;
			}

			@Override
			public void onLoadMore(boolean isSilence) {
				super.onLoadMore(isSilence);
				// The pre-increment records the new page before any response arrives. For example,
				// from mPage 2 this requests page 3 and mPage is already 3.
				requestCommisionDetail(++mPage);
				isPullMoer = true;
			}
		});

		// Also loads the first page directly, with isPullMoer still at its false default, so the
		// result replaces the list.
		requestCommisionDetail(1);
	}


	private void configXrefreshView(XRefreshView xRefreshView, XRefreshView.SimpleXRefreshListener listener) {
		// These setters run after those in initData, so for options set in both places (horizontal
		// move, auto load-more) the values here are the ones left in effect.
		xRefreshView.setPinnedTime(1000);
		xRefreshView.setPullLoadEnable(true);
		xRefreshView.setMoveForHorizontal(true);
		xRefreshView.setAutoLoadMore(true);
		View view = mInflater.inflate(R.layout.empty_focuson, null, false);
		TextView tv_emptyDesc = (TextView) view.findViewById(R.id.tv_emptyDesc);
		tv_emptyDesc.setText(HnUiUtils.getString(R.string.empty_commission));
		xRefreshView.setEmptyView(view);
		xRefreshView.setXRefreshViewListener(listener);
	}

	/**
	 *	收益详情
	 */
	private void requestCommisionDetail(final int page){
		RequestParam params = RequestParam.builder(this);
		params.put("page", page+ "");
		HnHttpUtils.request(this,"/app/2/commissions-v2", params, "commi",new HnResponseHandler<HnCommissionDetailModel>(HnCommissionDetailModel.class) {
			@Override
			public void hnSuccess(String response) {
				// A null payload only stops the indicators, leaving the list and mPage unchanged.
				HnCommissionDetailModel.HnCommissionDetail d = model.d;
				if (d == null) {
					stopRefreshAndLoadMore();

				}else {
					List<HnCommissionDetailModel.HnCommissionDetail.ItemsBean> items = d.items;
					if (!isPullMoer) {
						mItemsBeen.clear();
					}
					// An empty page undoes the earlier increment. With mPage at 3 and no items,
					// mPage returns to 2, so the next load-more asks for page 3 again.
					if (items.size() <= 0) {
						--mPage;
					}
					mItemsBeen.addAll(items);
					mAdapter.notifyDataSetChanged();
					stopRefreshAndLoadMore();
				}
			}

			@Override
			public void hnErr(int errCode, String msg) {
				HnToast.showToastShort(msg);
				// Rolls back only a failed load-more page that is still the latest one. If page 3
				// fails with mPage at 3, mPage becomes 2. A failed page 1 leaves mPage alone.
				if (page > 1 && mPage == page) {
					mPage = page - 1;
				}
				stopRefreshAndLoadMore();
			}
		});
	}


	private void stopRefreshAndLoadMore(){
		// xRrefrechview is null once the binder's unbind has run, so a late response skips the
		// calls.
		if (xRrefrechview != null) {
			xRrefrechview.stopRefresh();
			xRrefrechview.stopLoadMore();
		}


	}
}
