/*
 * Shows the hot topic list, requested with type "0" and no user id, in a pull-to-refresh recycler
 * view. initView sets up the list through initRecyclerview, and both initData and onResume send
 * page requests through requestNet. Pull to refresh and load more each post a delayed request. The
 * response callback replaces or appends to the shared item list according to isPullMoer before
 * notifying the adapter. The listeners and callbacks share mPage, which is rolled back when a
 * later page is empty or fails.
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
import com.hn.oversea.adapter.HnDisHotAdapter;
import com.hn.oversea.base.BaseFragment;
import com.hn.oversea.bean.HnDisHotBean;
import com.hn.oversea.bean.model.HnDisHotMolder;
import com.hn.oversea.http.HnHttpUtils;
import com.hn.oversea.widget.CustomFooterView;
import com.hn.oversea.widget.CustomHeader;

import java.util.ArrayList;
import java.util.List;

public class HnDisHotFragment extends BaseFragment {

    @Bind(R.id.recyclerview)
    RecyclerView mRecyclerview;
    @Bind(R.id.refrechview)
    XRefreshView mRefrechview;

    private HnDisHotAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;
    /**
     * Milliseconds both pulls wait before requesting; the header and setPinnedTime get the same
     * value.
     */
    private final int mPinnedTime = 1000;

    /**
     * Reset on resume, so resume reloads page 1 in replace mode.
     */
    private int mPage = 1;
    private String TAG = getClass().getSimpleName();
    /**
     * Shared with the adapter, which reads it directly, so it is only modified in place.
     */
    private List<HnDisHotBean.ItemsBean> mItemsBeen = new ArrayList<>();
    /**
     * Set true by load more and false by refresh and resume; it decides whether hnSuccess clears
     * the list first.
     */
    private boolean isPullMoer = false;

    public static HnDisHotFragment newInstance() {
        Bundle args = new Bundle();
        HnDisHotFragment fragment = new HnDisHotFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_dis_hot;
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initRecyclerview();
    }


    @Override
    public void onResume() {
        super.onResume();

        isPullMoer = false;
        mPage = 1;
        requestNet(mPage);
    }

    private void initRecyclerview() {

        // The adapter is given mItemsBeen as its data, so every list update ends with
        // notifyDataSetChanged.
        mAdapter = new HnDisHotAdapter(getContext(), mItemsBeen, mActivity);
        //创建vertical垂直布局的LayoutManager
        mLayoutManager = new LinearLayoutManager(getContext());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerview.setLayoutManager(mLayoutManager);
        mRecyclerview.setHasFixedSize(true);
        if (mAdapter.getCustomLoadMoreView() == null) {
            mAdapter.setCustomLoadMoreView(new CustomFooterView(mContext));
        }
        mRecyclerview.setAdapter(mAdapter);

        final View view = LayoutInflater.from(mContext).inflate(R.layout.empty_focuson, null, false);
        TextView tv_emptyDesc = (TextView) view.findViewById(R.id.tv_emptyDesc);
        tv_emptyDesc.setText(HnUiUtils.getString(R.string.topic_hot_empty_data));//设置文本
        ImageView iv_pic = (ImageView) view.findViewById(R.id.iv_pic);//设置图片
        iv_pic.setImageResource(R.mipmap.release_blank);

        mRefrechview.setEmptyView(view);

        mRefrechview.setCustomHeaderView(new CustomHeader(getContext(), mPinnedTime));

        // 设置刷新完成以后，headerview固定的时间
        mRefrechview.setPinnedTime(mPinnedTime);
        mRefrechview.setPullLoadEnable(true);
        mRefrechview.setMoveForHorizontal(true);
        mRefrechview.setPullRefreshEnable(true);
        mRefrechview.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                super.onRefresh();
                // After a 1000 ms wait, resets to page 1 in replace mode and stops the refresh
                // animation; the null check guards against the view field having been cleared
                // meanwhile.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPage = 1;
                        requestNet(mPage);
                        if (mRefrechview != null) {
                            mRefrechview.stopRefresh();
                        }
                        isPullMoer = false;
                    }
                }, mPinnedTime);
            }


            @Override
            public void onLoadMore(boolean isSilence) {
                super.onLoadMore(isSilence);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Advances and then requests the next page; for example page 1 becomes 2,
                        // and setting isPullMoer to true makes the reply append.
                        mPage++;
                        requestNet(mPage);

                        mRefrechview.stopLoadMore();

                        isPullMoer = true;

                    }
                }, mPinnedTime);
            }
        });
    }

    @Override
    protected void initData() {
        // Requests the current mPage, which is 1 unless a pull has already moved it.
        requestNet(mPage);
    }

    private void requestNet(final int page) {
        RequestParam param = RequestParam.builder(mContext);
        param.put("type", "0");
        param.put("page", "" + page);
        HnHttpUtils.request(mContext, "/app/1/topicList", param, TAG, new HnResponseHandler<HnDisHotMolder>(HnDisHotMolder.class) {
            @Override
            public void hnSuccess(String response) {
                List<HnDisHotBean.ItemsBean> itemsBeen = model.getD() == null ? null : model.getD().getItems();
                // When the reply has no data object or no item list, nothing changes, not even in
                // replace mode, so the old items stay shown.
                if (itemsBeen != null) {
                    if (isPullMoer == false) {
                        mItemsBeen.clear();
                    }
                    if (itemsBeen.size() > 0) {
                        mItemsBeen.addAll(itemsBeen);
                    } else if (mPage > 1) {
                        mPage--;
                    }
                    mAdapter.notifyDataSetChanged();
                }


            }

            @Override
            public void hnErr(int errCode, String msg) {
                // Rolls back only when the failed page is still the current one and above 1, so a
                // refresh that reset mPage to 1 before the error keeps its value.
                if (page > 1 && mPage == page) {
                    mPage = page - 1;
                }
                HnToast.showToastShort(msg);
            }
        });
    }

    @Override
    protected void initEvent() {

    }

}
