/*
 * Shows a paged list of training articles requested with class "broker", refreshed by pull-down
 * and extended by pull-up. initRefrech wires the RecyclerView, the empty view and the XRefreshView
 * listener. Each pull waits mPinnedTime and then calls requestNet, whose callbacks read and adjust
 * the shared page counter mPage and fill mModeBean. mAdapter is created in initView, so initView
 * must run before any response reaches hnSuccess.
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
import com.hn.oversea.R;
import com.hn.oversea.adapter.HnDisTrainAdapter;
import com.hn.oversea.base.BaseFragment;
import com.hn.oversea.bean.HnDisTrainBean;
import com.hn.oversea.bean.model.HnDisTrainModler;
import com.hn.oversea.http.HnHttpUtils;
import com.hn.oversea.widget.CustomFooterView;
import com.hn.oversea.widget.CustomHeader;

import java.util.ArrayList;
import java.util.List;

public class HnAgentTrainFragment extends BaseFragment {
    @Bind(R.id.recyclerview)
    RecyclerView mRecyclerview;
    @Bind(R.id.refrechview)
    XRefreshView mRefrechview;
    private HnDisTrainAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;
    /**
     * Milliseconds, used both as the header's pinned time and as the delay before each refresh or
     * load-more request starts.
     */
    private final int mPinnedTime = 1000;
    /**
     * Page the list currently expects: refresh resets it to 1 and load-more raises it by one
     * before requesting.
     */
    private int mPage = 1;//页码
    private List<HnDisTrainBean> mModeBean = new ArrayList<>();

    public static HnAgentTrainFragment newInstance() {
        Bundle args = new Bundle();
        HnAgentTrainFragment fragment = new HnAgentTrainFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_dis_train;
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initRefrech();
    }

    private void initRefrech() {
        mAdapter = new HnDisTrainAdapter(getContext(), mActivity, mModeBean);
        // 为了提高RecyclerView的性能，我们先固定RecyclerView的大小
        mLayoutManager = new LinearLayoutManager(getContext());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerview.setLayoutManager(mLayoutManager);
        mRecyclerview.setHasFixedSize(true);
        if (mAdapter.getCustomLoadMoreView() == null) {
            mAdapter.setCustomLoadMoreView(new CustomFooterView(mContext));
        }
        mRecyclerview.setAdapter(mAdapter);
        // The empty view is inflated with no parent and given the training text and blank image
        // before being handed to XRefreshView.
        View view = LayoutInflater.from(mContext).inflate(R.layout.empty_focuson, null, false);
        TextView tv_emptyDesc = (TextView) view.findViewById(R.id.tv_emptyDesc);
        tv_emptyDesc.setText(HnUiUtils.getString(R.string.topic_train_empty_data));
        ImageView iv_pic = (ImageView) view.findViewById(R.id.iv_pic);
        iv_pic.setImageResource(R.mipmap.release_blank);
        mRefrechview.setEmptyView(view);
        mRefrechview.setCustomHeaderView(new CustomHeader(getContext(), mPinnedTime));//设置刷新 Header
        mRefrechview.setPinnedTime(mPinnedTime);
        mRefrechview.setPullLoadEnable(true);//设置上拉加载更多
        mRefrechview.setPullRefreshEnable(true);//设置下拉刷新
        mRefrechview.setMoveForHorizontal(true);
        // Both callbacks post their work on a Handler bound to the calling thread's looper, so the
        // request starts only after the header's pinned time has passed.
        mRefrechview.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                super.onRefresh();
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        // Resetting to 1 first makes the page-1 response clear the old rows and
                        // makes any higher page still in flight get dropped in hnSuccess.
                        mPage = 1;
                        requestNet(mPage);
                        // The runnable can fire after unbind has set the view fields to null.
                        if (mRefrechview != null) {
                            mRefrechview.stopRefresh();
                        }
                    }
                }, mPinnedTime);
            }


            @Override
            public void onLoadMore(boolean isSilence) {
                super.onLoadMore(isSilence);
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        // Example: with mPage 2 this asks for page 3; if page 3 fails, hnErr puts
                        // mPage back to 2, so the next pull asks for page 3 again.
                        mPage++;
                        requestNet(mPage);
                        if (mRefrechview != null) {
                            mRefrechview.stopLoadMore();
                        }
                    }
                }, mPinnedTime);

            }
        });

    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {
        // The first load uses page 1, so its response replaces the list.
        requestNet(mPage);
    }

    private void requestNet(final int page) {
        // Page 1 replaces the list and later pages append to it.
        RequestParam param = RequestParam.builder(mContext);
        // The page goes out as a decimal string, and class is fixed at "broker" for this fragment.
        param.put("page", page + "");
        param.put("class", "broker");
        HnHttpUtils.request(mContext, "/app/2/article-list", param, TAG, new HnResponseHandler<HnDisTrainModler>(HnDisTrainModler.class) {
            @Override
            public void hnSuccess(String response) {
                // A page above mPage is stale. For example, a refresh set mPage to 1 while page 3
                // was in flight, so the page 3 result is ignored instead of being appended after
                // the fresh first page.
                if (page > mPage) {
                    return;
                }
                List<HnDisTrainBean> modelD = model.getD();
                // A null list leaves the rows and adapter untouched, while an empty list on page 1
                // still clears the rows and notifies the adapter.
                if (modelD != null) {
                    if (page == 1) {
                        mModeBean.clear();//下拉刷新  清楚之前数据
                    }
                    if (modelD.size() > 0) {
                        mModeBean.addAll(modelD);
                    }
                    mAdapter.notifyDataSetChanged();
                }

            }

            @Override
            public void hnErr(int errCode, String msg) {
                // Errors show the message and step a failed load-more page back; the list is kept
                // as it was.
                if (page > 1 && page == mPage) {
                    // Reached only for page 2 or above that still equals mPage. A page-1 failure
                    // leaves mPage at 1, and a failure for an older page after mPage has moved on
                    // changes nothing.
                    mPage = page - 1;
                }
                HnToast.showToastShort(msg);
            }
        });
    }

}
