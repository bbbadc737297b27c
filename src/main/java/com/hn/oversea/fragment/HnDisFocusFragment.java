/*
 * Shows the signed-in user's topic list in a pull-to-refresh recycler view, one page at a time.
 * initView builds the list through initRefrech. Every load goes through requestNet, which sends
 * the stored user id, the page and the fixed type to the topic list endpoint. The response handler
 * either replaces or appends to the shared item list, depending on isPullMoer, and then notifies
 * the adapter built over that same list. The pull listeners, onResume and the callbacks all share
 * mPage, and the callbacks roll it back when a later page brings nothing.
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
import com.hn.library.utils.HnUtil;
import com.hn.oversea.R;
import com.hn.oversea.adapter.HnDisFocusAdapter;
import com.hn.oversea.base.BaseFragment;
import com.hn.oversea.bean.HnDisHotBean;
import com.hn.oversea.bean.model.HnDisHotMolder;
import com.hn.oversea.common.UserUtils;
import com.hn.oversea.http.HnHttpUtils;
import com.hn.oversea.widget.CustomFooterView;
import com.hn.oversea.widget.CustomHeader;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * Topics list for the signed-in user, requested with type "3". It reloads page 1 on every resume,
 * and shows nothing when no user id is stored.
 */
public class HnDisFocusFragment extends BaseFragment {

    @Bind(R.id.recyclerview)
    RecyclerView mRecyclerview;
    @Bind(R.id.refrechview)
    XRefreshView mRefrechview;
    private HnDisFocusAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;
    /**
     * Delay in milliseconds before a pull sends its request; the header and setPinnedTime get the
     * same value, so all three agree.
     */
    private final int mPinnedTime = 1000;

    /**
     * Backing list handed to the adapter; it is only changed in place and never replaced, so the
     * adapter keeps seeing the current items.
     */
    private List<HnDisHotBean.ItemsBean> mItemsBeen = new ArrayList<>();
    private int mPage = 1;
    /**
     * True after a load more, so responses are appended; refresh and resume set it false, so
     * responses replace the list.
     */
    private boolean isPullMoer = false;
    /**
     * Read again on each resume, so a login or logout since the last visit changes what is
     * requested.
     */
    private String mUserId;
    private String TAG = getClass().getSimpleName();

    public static HnDisFocusFragment newInstance() {
        Bundle args = new Bundle();
        HnDisFocusFragment fragment = new HnDisFocusFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_dis_focus;
    }


    @Override
    protected void initData() {

    }


    @Override
    public void onResume() {
        super.onResume();

        // Resume always restarts at page 1 in replace mode, so the reply drops pages that earlier
        // pulls appended.
        isPullMoer = false;
        mUserId = UserUtils.getUserId();
        mPage = 1;
        requestNet(mPage);
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mUserId = UserUtils.getUserId();
        initRefrech();
        requestNet(mPage);
    }


    private void initRefrech() {

        // The adapter receives mItemsBeen itself, so clear and addAll on that list followed by
        // notifyDataSetChanged are how the screen is updated.
        mAdapter = new HnDisFocusAdapter(getActivity(), mItemsBeen);
        //创建vertical垂直布局的LayoutManager
        mLayoutManager = new LinearLayoutManager(getContext());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerview.setLayoutManager(mLayoutManager);
        if (mAdapter.getCustomLoadMoreView() == null) {
            mAdapter.setCustomLoadMoreView(new CustomFooterView(mContext));
        }
        mRecyclerview.setHasFixedSize(true);



        mRecyclerview.setAdapter(mAdapter);

        final View view = LayoutInflater.from(mContext).inflate(R.layout.empty_focuson, null, false);
        TextView tv_emptyDesc = (TextView) view.findViewById(R.id.tv_emptyDesc);
        tv_emptyDesc.setText(HnUiUtils.getString(R.string.focus_empty_data));//设置文本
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
                // The request waits mPinnedTime (1000 ms); inside that delayed run the page is
                // reset to 1 and the mode to replace.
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
                        // For example page 2 becomes 3 and page 3 is requested; if it comes back
                        // empty, hnSuccess moves mPage back to 2, so the next load more asks for
                        // page 3 again.
                        mPage++;
                        requestNet(mPage);

                        mRefrechview.stopLoadMore();
                        isPullMoer = true;
                    }
                }, mPinnedTime);
            }
        });
    }


    private void requestNet(final int page) {
        RequestParam param = RequestParam.builder(mContext);
        // Without a stored user id no request is sent; the list is emptied instead, so earlier
        // topics do not stay on screen.
        if (HnUtil.isEmpty(mUserId)) {
            mItemsBeen.clear();
            mAdapter.notifyDataSetChanged();
        } else {
            param.put("user_id", mUserId);
            param.put("type", "3");
            param.put("page", "" + page);
            HnHttpUtils.request(mContext, "/app/1/topicList", param, TAG, new HnResponseHandler<HnDisHotMolder>(HnDisHotMolder.class) {
                @Override
                public void hnSuccess(String response) {
                    // A missing data object or item list is treated as an empty page, so replace
                    // mode still clears the list.
                    List<HnDisHotBean.ItemsBean> itemsBeen = model.getD() == null ? null : model.getD().getItems();
                    if (itemsBeen == null) {
                        itemsBeen = new ArrayList<>();
                    }
                    Logger.d(TAG + "--发现热门--" + itemsBeen.size());
                    if (isPullMoer == false) {
                        mItemsBeen.clear();
                    }
                    if (itemsBeen.size() > 0) {
                        mItemsBeen.addAll(itemsBeen);
                    } else if (isPullMoer) {
                        mPage--;
                    }
                    mAdapter.notifyDataSetChanged();
                }

                @Override
                public void hnErr(int errCode, String msg) {
                    // Rolls back only if mPage still equals the failed page: a failed page 3 sets
                    // it to 2, but if a refresh reset it to 1 in the meantime it is left alone;
                    // page 1 is never rolled back.
                    if (page > 1 && mPage == page) {
                        mPage = page - 1;
                    }
                    HnToast.showToastShort(msg);
                }
            });
        }
    }


    @Override
    protected void initEvent() {

    }

}
