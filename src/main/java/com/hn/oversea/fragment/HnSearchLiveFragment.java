/*
 * Shows paged anchor search results in a pull-to-refresh list that follows the current search
 * keyword. A keyword event from EventBus stores the keyword, empties the list and fetches page 1.
 * Pulling down resets to page 1 and pulling up moves one page ahead, each after a one-second
 * delay. requestSearch posts keyword, page and page size to the anchor search path, and its
 * success callback replaces or extends the item list depending on isPullMoer. The fragment
 * registers with EventBus in onCreate and unregisters in onDestroy.
 */
package com.hn.oversea.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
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
import com.hn.library.utils.HnLogUtils;
import com.hn.oversea.utils.HnToast;
import com.hn.library.utils.HnUiUtils;
import com.hn.library.utils.HnUtil;
import com.hn.oversea.R;
import com.hn.oversea.adapter.HnSearchLiveAdapter;
import com.hn.oversea.base.BaseFragment;
import com.hn.oversea.bean.HnSearchLiveBean;
import com.hn.oversea.bean.model.HnSearchLiveMolder;
import com.hn.oversea.enentbus.SearchKeyWordEvent;
import com.hn.oversea.http.HnHttpUtils;
import com.hn.oversea.widget.CustomHeader;
import com.hn.oversea.widget.HnRecyclerLine;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * description:搜索直播
 */
public class HnSearchLiveFragment extends BaseFragment {
    @Bind(R.id.recyclerview)
    RecyclerView mRecyclerview;
    @Bind(R.id.refrechview)
    XRefreshView mRefrechview;
    private LinearLayoutManager mLayoutManager;
    private HnSearchLiveAdapter mAdapter;
    private String mKeyWord;
    /**
     * Milliseconds the custom header stays pinned after a refresh; the same value is the delay
     * before every refresh or load-more request.
     */
    private final int mPinnedTime = 1000;
    /**
     * Page most recently requested: refresh and keyword events set it to 1, load-more adds 1, and
     * hnErr can move it back by one.
     */
    private int mPage = 1;
    private int mSize = 20;
    private String TAG = getClass().getSimpleName();
    /**
     * True after a load-more so the next success appends to the list; false after a refresh so the
     * next success replaces it.
     */
    private boolean isPullMoer = false;
    /**
     * The same list object is given to the adapter in initRefrech and is only cleared or appended
     * to in this class, never reassigned.
     */
    private List<HnSearchLiveBean.ItemsBean> mItemsBeen = new ArrayList<>();

    public static HnSearchLiveFragment newInstance() {
        Bundle args = new Bundle();
        HnSearchLiveFragment fragment = new HnSearchLiveFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_sc_live;
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initRefrech();
    }

    private void initRefrech() {
        mAdapter = new HnSearchLiveAdapter(getContext(),mItemsBeen,mActivity);
        mLayoutManager = new LinearLayoutManager(getContext());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerview.setLayoutManager(mLayoutManager);
        mRecyclerview.addItemDecoration(new HnRecyclerLine(getContext(), LinearLayoutManager.VERTICAL));
        mRecyclerview.setHasFixedSize(true);
        mRecyclerview.setAdapter(mAdapter);
        // Inflated without a parent and handed to the refresh view as its empty view, with
        // live-search text and image.
        View view = mInflater.inflate(R.layout.empty_focuson, null, false);
        TextView tv_emptyDesc = (TextView) (view.findViewById(R.id.tv_emptyDesc));
        tv_emptyDesc.setText(HnUiUtils.getString(R.string.search_empty_live));
        ImageView iv_pic = (ImageView) (view.findViewById(R.id.iv_pic));
        iv_pic.setImageResource(R.mipmap.release_blank);
        mRefrechview.setEmptyView(view);
        mRefrechview.setCustomHeaderView(new CustomHeader(getContext(), mPinnedTime));
        //设置刷新完成以后，headerview固定的时间
        mRefrechview.setPinnedTime(mPinnedTime);
        //设置是否可以加载更多
        mRefrechview.setPullLoadEnable(true);
        mRefrechview.setMoveForHorizontal(true);
        mRefrechview.setPullRefreshEnable(true);
        mRefrechview.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                super.onRefresh();
                // After the pinned delay, page 1 is requested and the header is stopped straight
                // after the request call, not when a response is handled.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPage = 1;
                        requestSearch(mPage);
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
                        // Example: with page 2 shown, this asks for page 3; if that call fails
                        // while mPage is still 3, hnErr sets mPage back to 2.
                        mPage += 1;
                        requestSearch(mPage);
                        mRefrechview.stopLoadMore();
                        isPullMoer = true;
                    }
                }, mPinnedTime);
            }
        });

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {

    }

    /**
     * With no keyword set yet nothing is sent, so pulls made before the first keyword event only
     * show and stop the indicators.
     */
    private void requestSearch(final int page) {
        RequestParam param = RequestParam.builder(mContext);
        if (!HnUtil.isEmpty(mKeyWord)) {
            param.put("skey", mKeyWord);
            param.put("page", page + "");
            param.put("pagesize", mSize + "");
            // Page and page size go out as strings along with the keyword under skey.
            HnHttpUtils.request(mContext, "/app/1/searchAnchors", param, TAG, new HnResponseHandler<HnSearchLiveMolder>(HnSearchLiveMolder.class) {
                @Override
                public void hnSuccess(String response) {
                    // On a refresh an empty result leaves the list empty; on a load-more it leaves
                    // the shown items as they were.
                    final List<HnSearchLiveBean.ItemsBean> itemsBeen = model.getD().getItems();
                    if (itemsBeen.size() <= 0) itemsBeen.clear();
                    if (!isPullMoer) mItemsBeen.clear();
                    mItemsBeen.addAll(itemsBeen);
                    mAdapter.notifyDataSetChanged();
                }

                @Override
                public void hnErr(int errCode, String msg) {
                    // A failed later page is requested again on the next load-more.
                    if (page > 1 && page == mPage) mPage = page - 1;
                    // If a refresh has already set mPage to 1, the rollback above is skipped and
                    // only the message is shown.
                    HnToast.showToastShort(msg);
                }
            });
        }
    }

    /**
     * Blank keywords are ignored. The list is cleared here, so page 1 for a new keyword starts
     * empty even if isPullMoer is still true from an earlier load-more.
     */
    @Subscribe
    public void keyWord(SearchKeyWordEvent keyWord) {
        if (!HnUtil.isEmpty(keyWord.getKeyWord())) {
            mKeyWord = keyWord.getKeyWord();
            mItemsBeen.clear();
            requestSearch(mPage = 1);
            HnLogUtils.d("--keyWord(直播)-->" + keyWord.getKeyWord());
        }

    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in onCreate, so no keyword events are delivered to this
        // fragment after it is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
