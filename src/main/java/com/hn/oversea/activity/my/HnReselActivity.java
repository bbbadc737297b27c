/*
 * Resale search screen. initView registers with EventBus, shows the coin of the HnUserInfo passed
 * in, and wires the search box. A non-empty submitted query calls requestNet for page 1 and is
 * kept in skey. The server response fills the shared mData list, and the adapter's size callback
 * updates the count in the list header. Tapping a result opens HnConfirmReselActivity with that
 * item and the coin. initData sets up pull-to-refresh, which repeats the last search. A
 * HnReselFinisEvent with isClose finishes the screen, and onDestroy unregisters from EventBus.
 */
package com.hn.oversea.activity.my;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.andview.refreshview.XRefreshView;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.http.RequestParam;
import com.hn.oversea.utils.HnToast;
import com.hn.library.utils.HnUiUtils;
import com.hn.library.utils.HnUtil;
import com.hn.library.utils.StringUtils;
import com.hn.oversea.R;
import com.hn.oversea.adapter.HnReselSearchAdapter;
import com.hn.oversea.base.BaseFragmentActivity;
import com.hn.oversea.bean.model.HnUserInfo;
import com.hn.oversea.bean.model.ReselSearchModel;
import com.hn.oversea.config.HnAppManager;
import com.hn.oversea.enentbus.HnReselFinisEvent;
import com.hn.oversea.http.HnHttpUtils;
import com.hn.oversea.utils.ActivityUtil;
import com.hn.oversea.widget.CustomHeader;
import com.hn.oversea.widget.HnRecyclerLines;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 转售
 */

public class HnReselActivity extends BaseFragmentActivity {
    //搜索
    @Bind(R.id.searchView)
    SearchView searchView;
    //用户视频币
    @Bind(R.id.tv_mobileAccount)
    TextView tvMobileAccount;

    @Bind(R.id.recyclerview)
    RecyclerView mRecyclerview;
    /**
     * Pull-to-refresh container around the list, configured in initData through
     * configXrefreshView.
     */
    @Bind(R.id.xRrefrechview)
    XRefreshView xRrefrechview;

    /**
     * Built over mData itself, so requestNet edits that list in place and then only notifies the
     * adapter.
     */
    private HnReselSearchAdapter mAdapter;
    private InputMethodManager imm;
    /**
     * Count text in the list header, refreshed by the adapter's onDataSizeListener.
     */
    private TextView mCountTv;
    /**
     * Read from the "userInfo" extra; its coin is shown here and passed on to the confirm screen.
     */
    private HnUserInfo mHnUserInfoInfo;


    private List<ReselSearchModel.SearchReselData.ItemsBean> mData = new ArrayList<>();

    /**
     * Chooses what the next successful response does: false replaces mData, true appends to it.
     * Refresh sets it to false and load-more sets it to true.
     */
    private boolean isPullMoer = false;
    /**
     * Last non-empty submitted query. It stays empty until the first search, so a refresh before
     * any search sends no request.
     */
    private String skey = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_resel;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        //订阅事件总线
        EventBus.getDefault().register(this);
        setTitleText(HnUiUtils.getString(R.string.resell));
        initRecyclerView();

        //接受`我`届面传过来的用户视频币
        mHnUserInfoInfo = (HnUserInfo) getIntent().getExtras().getSerializable("userInfo");
        tvMobileAccount.setText(mHnUserInfoInfo.getCoin());
        //用户搜索框
        searchView.setQueryHint(HnUiUtils.getString(R.string.please_input_search_text));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // An empty query sends nothing, shows a short toast and leaves skey unchanged.
                if (!HnUtil.isEmpty(query)) {
                    // Every new search starts at page 1.
                    requestNet(1, query);
                    skey = query;
                } else {
                    HnToast.showToastShort("搜索不能为空!");
                }
                if (searchView != null) {
                    // Hides the soft keyboard using the search view's window token, whether or not
                    // a request was sent.
                    imm = (InputMethodManager) HnReselActivity.this.getSystemService(Context
                            .INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(searchView.getWindowToken(), 0); //强制隐藏键盘
                    }
                }
                searchView.clearFocus();
                // Returning true marks the submission as handled, so SearchView performs no
                // default action of its own.
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Returning false leaves text changes to SearchView; results only update on
                // submit.
                return false;
            }
        });
    }

    private void initRecyclerView() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerview.setLayoutManager(mLayoutManager);
        mRecyclerview.setHasFixedSize(true);
        mRecyclerview.addItemDecoration(new HnRecyclerLines(this,
                LinearLayoutManager.VERTICAL));
        mAdapter = new HnReselSearchAdapter(mData);
        // The header is inflated without a parent and handed to the adapter together with the
        // RecyclerView.
        View headerView = mInflater.inflate(R.layout.header_resel, null);
        mAdapter.setHeaderView(headerView, mRecyclerview);

        mCountTv = (TextView) headerView.findViewById(R.id.head_tv);
        mRecyclerview.setAdapter(mAdapter);
        //列表点击事件
        mAdapter.setOnSelectUserListener(new HnReselSearchAdapter.OnGetReselPointUser() {
            @Override
            public void getSelectUser(ReselSearchModel.SearchReselData.ItemsBean itemsBean) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("itemsBean", itemsBean);
                // Passes the chosen item and the user's coin to the confirm screen under these two
                // keys.
                bundle.putString("coin", mHnUserInfoInfo.getCoin());
                //跳转到确认转售界面
                ActivityUtil.switchTo(mActivity, HnConfirmReselActivity.class, bundle);
            }
        });
        //设置当前页面的人数
        String strFlag = HnUiUtils.getResources().getString(R.string.resell_search_data);
        // Each size report is formatted into the resell_search_data pattern, so a size of 12 puts
        // 12 into that text.
        mAdapter.setOnDataSizeListener(new HnReselSearchAdapter.onDataSizeListener() {
            @Override
            public void setDataSize(int size) {
                mCountTv.setText(String.format(strFlag, size));
            }
        });

    }

    /**
     * 初始化刷新加载视图
     * 下拉刷新样式
     *
     * @param xRefreshView
     */
    private void configXrefreshView(
            XRefreshView xRefreshView, XRefreshView.SimpleXRefreshListener listener) {
        CustomHeader customHeader = new CustomHeader(this, 1000);
        // The header and the empty view are set on the field, which is the same view that initData
        // passes in as the parameter.
        xRrefrechview.setCustomHeaderView(customHeader);
        // Only pull-to-refresh is on; pulling up to load more is disabled.
        xRefreshView.setPullLoadEnable(false);
        xRefreshView.setPinnedTime(1000);
        xRefreshView.setPullRefreshEnable(true);
        xRefreshView.setMoveForHorizontal(true);
        xRefreshView.setAutoLoadMore(true);//设置是否自动加载
        //下面修改空布局中的内容
        View view = LayoutInflater.from(this).inflate(R.layout.empty_focuson, null, false);
        TextView tv_emptyDesc = (TextView) view.findViewById(R.id.tv_emptyDesc);
        tv_emptyDesc.setText(HnUiUtils.getString(R.string.resel_empty_user));
        ImageView iv_pic = (ImageView) view.findViewById(R.id.iv_pic);
        iv_pic.setImageResource(R.mipmap.fans_blank);
        xRrefrechview.setEmptyView(view);
        xRefreshView.setXRefreshViewListener(listener);
    }

    /**
     * 接口
     */
    private void requestNet(final int page, String skey) {
        RequestParam params = RequestParam.builder(HnUiUtils.getContext());
        params.put("skey", skey);
        // The page number is sent as a string, for example "1".
        params.put("page", String.valueOf(page));

        HnHttpUtils.request(HnUiUtils.getContext(), "/app/1/searchUser", params, mActivity.getClass
                        ().getName(),
                new HnResponseHandler<ReselSearchModel>(ReselSearchModel.class) {
                    @Override
                    public void hnSuccess(String response) {
                        // model is the response already parsed by the handler into
                        // ReselSearchModel.
                        ReselSearchModel.SearchReselData searchData = model.getD();
                        // With no data the list is left as it was and only the indicators stop.
                        if (searchData == null) {
                            stopRefreshAndLoadMore();
                        } else {
                            // A fresh search or refresh replaces the results; a load-more appends
                            // to them.
                            if (!isPullMoer) {
                                mData.clear();
                            }
                            mData.addAll(searchData.getItems());
                            mAdapter.notifyDataSetChanged();
                            stopRefreshAndLoadMore();
                        }
                    }

                    @Override
                    public void hnErr(int errCode, String msg) {
                        // On error the current list is kept and only the indicators stop.
                        stopRefreshAndLoadMore();
                    }
                });
    }

    /**
     * 停止刷新加载
     */
    private void stopRefreshAndLoadMore() {
        // Guards against the view already being cleared by unbind when a late response arrives.
        if (xRrefrechview != null) {
            xRrefrechview.stopRefresh();
            xRrefrechview.stopLoadMore();
        }
    }

    @Override
    public void initData() {
        configXrefreshView(xRrefrechview, new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                super.onRefresh();
                // Puts the list back into replace mode before searching page 1 again with the
                // stored key.
                isPullMoer = false;
                if (!StringUtils.isEmpty(skey)) {
                    requestNet(1, skey);
                }
                // Stops the indicator immediately instead of waiting for the response; a
                // successful or failed response calls it again.
                stopRefreshAndLoadMore();
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                super.onLoadMore(isSilence);
                // Only marks the next successful response to append.
                isPullMoer = true;
            }

        });
    }
    /**
     * 订阅关闭自己的事件总线
     *
     * @param event
     */
    @Subscribe
    public void reselMoneyEvent(HnReselFinisEvent event) {
        // Only an event with isClose set finishes this screen, through HnAppManager.
        if (event.isClose) {
            HnAppManager.getInstance().finishActivity(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters after the base class's onDestroy, ending event delivery to this activity.
        EventBus.getDefault().unregister(this);
    }
}
