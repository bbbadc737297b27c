/*
 * Shows a paged vertical list of hot anchors under a banner header, filled from the
 * "/app/1/getHotAnchors" and "/app/1/getHome" requests. initView registers the fragment on the
 * EventBus. initData then builds the adapter and header views before it issues both requests,
 * because the callbacks write to mAdapter, mLlEmpty and mHotBanner. mPage and isPullMoer are
 * shared by pull-to-refresh, load-more and the audience-close event: a refresh or the event
 * reloads page 1 and replaces the list, while load-more appends. isDestory is set in onDestroyView
 * and stops the banner request from touching views that no longer exist.
 */
package com.hn.oversea.fragment;

import com.hn.oversea.global.HnUrl;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.andview.refreshview.XRefreshView;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.http.RequestParam;
import com.hn.oversea.utils.HnToast;
import com.hn.library.utils.HnUiUtils;
import com.hn.oversea.R;
import com.hn.oversea.activity.HnCommonWebActivity;
import com.hn.oversea.adapter.HnHomeHotAdapter;
import com.hn.oversea.base.BaseFragment;
import com.hn.oversea.bean.HnHotAnchorBean;
import com.hn.oversea.bean.HnHotAnchorModer;
import com.hn.oversea.bean.HotBannerBean;
import com.hn.oversea.bean.HotBannerModel;
import com.hn.oversea.config.Constants;
import com.hn.oversea.enentbus.AudienceCloseEvent;
import com.hn.oversea.http.HnHttpUtils;
import com.hn.oversea.utils.ActivityUtil;
import com.hn.oversea.widget.Banner;
import com.hn.oversea.widget.CustomFooterView;
import com.hn.oversea.widget.CustomHeader;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HnHomeHotFragment extends BaseFragment {
    @Bind(R.id.hot_recyclerview)
    RecyclerView mHotRecyclerview;
    private LinearLayoutManager mLayoutManager;
    private HnHomeHotAdapter mAdapter;
    private Banner mHotBanner;
    /**
     * The next page to ask for. It starts at 1 and goes up by one for each non-empty page
     * received, so after pages 1 and 2 return items it is 3.
     */
    private int mPage = 1;
    private int mSize = 20;
    private String TAG = getClass().getSimpleName();
    private Context mContext;
    /**
     * This is the same list instance the adapter holds, so it is only changed in place with clear
     * and addAll, never reassigned.
     */
    private List<HnHotAnchorBean.ItemsBean> mItemsBeen = new ArrayList<>();
    private LinearLayout mLlEmpty;
    /**
     * The success callback reads this flag. When it is true, the response is appended and the
     * empty view is left alone. When it is false, the list is replaced and the empty view follows
     * the result.
     */
    private boolean isPullMoer = false;
    @Bind(R.id.hot_recyclerView)
    XRefreshView xRefreshView;
    /**
     * Set when the view is destroyed and reset in initView. Only the banner request and its setup
     * check it.
     */
    private boolean isDestory = false;

    /**
     * Creates the fragment with an empty arguments bundle.
     */
    public static HnHomeHotFragment getInstance() {

        Bundle args = new Bundle();
        HnHomeHotFragment fragment = new HnHomeHotFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_hm_hot;
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = HnUiUtils.getContext();
        isDestory = false;
        // Paired with the unregister in onDestroyView, so registration follows the view's
        // lifecycle.
        EventBus.getDefault().register(this);

    }

    @Override
    protected void initData() {
        // Must run first, because both request callbacks use the adapter and the header views
        // created there.
        initRecyclerview();
        requestHotAnchor(mPage);
        goNetBannder();
    }

    /**
     * After a live room is closed, reloads page 1 in replace mode. Setting isPullMoer to false
     * first makes the response clear the list.
     */
    @Subscribe
    public void receiveAudienceCloseLive(AudienceCloseEvent event) {//关闭直播间，返回Fragment界面
        isPullMoer = false;
        requestHotAnchor(mPage = 1);
    }


    /**
     * Sends page and pagesize as strings. On success it updates mPage, replaces or extends
     * mItemsBeen, and redraws. On error it changes nothing but shows a toast.
     */
    private void requestHotAnchor(int page) {
        RequestParam param = RequestParam.builder(mContext);
        param.put("page", "" + page);
        param.put("pagesize", "" + mSize);
        HnHttpUtils.request(mContext, "/app/1/getHotAnchors", param, TAG, new HnResponseHandler<HnHotAnchorModer>(HnHotAnchorModer.class) {
            @Override
            public void hnSuccess(String response) {
                HnHotAnchorBean anchorBean = model.getD();
                List<HnHotAnchorBean.ItemsBean> itemsBeen = anchorBean.getItems();

                // A refresh or first load drops the old items before the new ones are added.
                if (!isPullMoer) {
                    mItemsBeen.clear();
                }
                // For an empty page, mPage is taken from the page number in the response instead
                // of being incremented, so repeated load-more calls past the end do not keep
                // advancing the counter.
                if (itemsBeen.size() <= 0) {
                    mPage = model.getD().getPage();
                } else {
                    mPage++;
                }
                // When load-more returns nothing, the existing list stays and the empty view is
                // not shown. The empty view only appears when a replacing load comes back with no
                // items.
                if (itemsBeen.size() > 0) {
                    mItemsBeen.addAll(itemsBeen);
                    if (!isPullMoer) {
                        mLlEmpty.setVisibility(View.GONE);
                    }
                } else {
                    if (!isPullMoer) {
                        mLlEmpty.setVisibility(View.VISIBLE);
                    }
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void hnErr(int errCode, String msg) {
                // On failure the list, mPage and empty view are left as they were.
                HnToast.showToastShort(msg);
            }
        });
    }

    /**
     * Creates the adapter over mItemsBeen, inflates the banner header through the adapter, and
     * attaches the refresh listeners.
     */
    private void initRecyclerview() {
        mAdapter = new HnHomeHotAdapter(getContext(),mItemsBeen,mActivity);
        mLayoutManager = new LinearLayoutManager(getContext());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // The header layout holds both the banner and the empty placeholder, so both views are
        // looked up in the header rather than in the fragment layout.
        View headerView = mAdapter.setHeaderView(R.layout.bannerview, mHotRecyclerview);
        mHotBanner = (Banner) headerView.findViewById(R.id.hot_banner);
        mLlEmpty = (LinearLayout) headerView.findViewById(R.id.ll_empty);

        // Installs the custom footer only if the adapter has none yet.
        if (mAdapter.getCustomLoadMoreView() == null) {
            mAdapter.setCustomLoadMoreView(new CustomFooterView(mContext));
        }
        mHotRecyclerview.setLayoutManager(mLayoutManager);
        mHotRecyclerview.setHasFixedSize(true);
        mHotRecyclerview.setAdapter(mAdapter);

        xRefreshView.setPullLoadEnable(true);
        xRefreshView.setCustomHeaderView(new CustomHeader(mContext, 1000));
        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                super.onRefresh();
                // The reload is posted 1000 ms later on a new Handler. stopRefresh is called right
                // after the request is issued, not when its response arrives.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPage = 1;
                        requestHotAnchor(mPage);
                        // The bound view may already be cleared by the time the delayed task runs.
                        if (xRefreshView != null) {
                            xRefreshView.stopRefresh();
                        }
                        isPullMoer = false;
                    }
                }, 1000);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                super.onLoadMore(isSilence);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // mPage already points at the next unloaded page, so it is passed as is.
                        // The flag is set to true after the call, and the callback reads it later
                        // to append.
                        requestHotAnchor(mPage);
                        xRefreshView.stopLoadMore();
                        isPullMoer = true;
                    }
                }, 1000);
            }
        });
    }

    @Override
    protected void initEvent() {

    }

    /**
     * Requests the banner list only while the view exists, then hands the result to initViewpager.
     */
    private void goNetBannder() {
        if (!isDestory) {
            RequestParam param = RequestParam.builder(HnUiUtils.getContext());
            HnHttpUtils.request(HnUiUtils.getContext(), "/app/1/getHome", param, "热门--轮播图", new HnResponseHandler<HotBannerModel>(this, HotBannerModel.class) {

                @Override
                public void hnSuccess(String response) {
                    List<HotBannerBean> bannerBeen = model.getD();
                    // Checked again because the view can be destroyed while the request is in
                    // flight.
                    if (!isDestory) {
                        initViewpager(bannerBeen, model);
                    }
                }

                @Override
                public void hnErr(int errCode, String msg) {
                    HnToast.showToastShort(msg);
                }

            });
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Setting the flag stops pending banner callbacks from configuring a banner whose view is
        // gone.
        isDestory = true;
        EventBus.getDefault().unregister(this);
    }

    /**
     * Builds each image URL by prefixing HnUrl.FILE_SERVER to the item's logo path. It then
     * configures the banner and maps clicks back to items in model.
     */
    private void initViewpager(List<HotBannerBean> bannerBeen, final HotBannerModel model) {
        if (!isDestory) {
            List<String> imgUrl = new ArrayList<>();
            for (int i = 0; i < bannerBeen.size(); i++) {
                String url = HnUrl.FILE_SERVER + bannerBeen.get(i).getLogo();
                imgUrl.add(url);
            }
            //设置banner样式
            mHotBanner.setBannerStyle(4);
            //设置指示器的位置
            mHotBanner.setIndicatorGravity(6);
            //设置图片集合
            mHotBanner.setImages(imgUrl);
            //设置轮播时间
            mHotBanner.setDelayTime(3000);
            mHotBanner.setOnBannerClickListener(new Banner.OnBannerClickListener() {
                @Override
                public void OnBannerClick(View view, int position) {
                    try {
                        // The click position is treated as 1-based, so position 1 opens item 0. An
                        // index outside the list throws, and the catch below absorbs it.
                        HotBannerBean hotBannerBean = model.getD().get(position - 1);
                        String href = hotBannerBean.getHref();
                        Logger.d("--轮播图链接--" + href);
                        if (!TextUtils.isEmpty(href) && (href.startsWith("http://") || href.startsWith("https://"))) {
                            Bundle bundle = new Bundle();
                            bundle.putString(Constants.Intent.WEB_TITLE, hotBannerBean.getTitle());
                            bundle.putString(Constants.Intent.WEB_URL, href);
                            ActivityUtil.switchTo(mActivity, HnCommonWebActivity.class, bundle);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }
}
