/*
 * Shows the user's blacklist as a paged list with pull-to-refresh and load-more, and lets rows be
 * removed. Every load goes through requestNet with a page number. mPage tracks the last page asked
 * for, and isPullMoer tells the response handler whether to replace or extend mItemsBeen, the list
 * the adapter was built with. Refresh, a click on the empty view, and onResume all restart at page
 * 1. Load-more raises mPage and moves it back if the page comes back empty or the request fails.
 * Deletion goes from the adapter's callback to requestDeleteItem, which removes the row once the
 * server confirms.
 */
package com.hn.oversea.activity.my;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.andview.refreshview.XRefreshView;
import com.hn.library.http.BaseResponseModel;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.http.RequestParam;
import com.hn.library.utils.HnUiUtils;
import com.hn.oversea.R;
import com.hn.oversea.adapter.HnBlackListAdapter;
import com.hn.oversea.base.BaseFragmentActivity;
import com.hn.oversea.bean.model.BlacklistModel;
import com.hn.oversea.http.HnHttpUtils;
import com.hn.oversea.widget.CustomHeader;
import com.hn.oversea.widget.HnRecyclerLine;

import java.util.ArrayList;
import java.util.List;

public class HnBlackListActivity extends BaseFragmentActivity {
    @Bind(R.id.recyclerview)
    RecyclerView mRecyclerview;
    @Bind(R.id.xRrefrechview)
    XRefreshView xRrefrechview;
    /**
     * The number of milliseconds the refresh header stays pinned; the same value goes to both the
     * custom header and the refresh view.
     */
    private final int mPinnedTime = 1000;
    /**
     * When false, the next response replaces the list; when true, it is appended.
     */
    private boolean isPullMoer = false;
    /**
     * The 1-based page number of the latest request.
     */
    private int mPage = 1;
    /**
     * The adapter is built with this list, and each change to it is followed by
     * notifyDataSetChanged.
     */
    private List<BlacklistModel.BlackList.ItemsBean> mItemsBeen = new ArrayList<>();
    private HnBlackListAdapter mAdapter;

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitleText(R.string.black_list_title);
        initRrefre();
        mPage = 1;
        requestNet(mPage);
        setEmptyViewClickListener(xRrefrechview, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPage = 1;
                requestNet(mPage);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resetting to page 1 in replace mode means returning to the screen reloads from the start
        // and drops any extra pages loaded before.
        isPullMoer = false;
        mPage = 1;
        requestNet(mPage);
    }

    /**
     * Sets the loading behaviour, the empty view shown when there are no rows, and the listener
     * that drives paging.
     */
    private void configXrefreshView(XRefreshView xRefreshView, XRefreshView.SimpleXRefreshListener simpleListener) {
        xRrefrechview.setCustomHeaderView(new CustomHeader(this, mPinnedTime));
        xRefreshView.setPullLoadEnable(true);
        xRefreshView.setPinnedTime(mPinnedTime);
        xRefreshView.setPullLoadEnable(true);
        xRefreshView.setMoveForHorizontal(true);
        xRefreshView.setAutoLoadMore(true);

        // Reuses the shared empty layout, swapping in blacklist text and a picture.
        View view = LayoutInflater.from(this).inflate(R.layout.empty_focuson, null, false);
        TextView tv_emptyDesc = (TextView) view.findViewById(R.id.tv_emptyDesc);
        tv_emptyDesc.setText(HnUiUtils.getString(R.string.black_empty_data));
        ImageView iv_pic = (ImageView) view.findViewById(R.id.iv_pic);
        iv_pic.setImageResource(R.mipmap.fans_blank);
        xRefreshView.setEmptyView(view);

        xRefreshView.setXRefreshViewListener(simpleListener);
    }


    @Override
    public void initData() {
        // This listener is the place where refresh and load-more set mPage and isPullMoer before
        // they request.
        configXrefreshView(xRrefrechview, new XRefreshView.SimpleXRefreshListener() {
                    @Override
                    public void onRefresh() {
                        super.onRefresh();
                        isPullMoer = false;
                        mPage = 1;
                        requestNet(mPage);
                    }

                    @Override
                    public void onLoadMore(boolean isSilence) {
                        super.onLoadMore(isSilence);
                        isPullMoer = true;
                        // mPage is raised before the request is sent; the success or error handler
                        // moves it back if that page yields nothing.
                        mPage++;
                        requestNet(mPage);
                    }
                }
        );
    }

    private void requestNet(final int page) {
        RequestParam params = RequestParam.builder(HnUiUtils.getContext());
        params.put("page", String.valueOf(page));
        HnHttpUtils.request(HnUiUtils.getContext(), "/app/1/getBlacklist", params, mActivity.getClass().getName(), new HnResponseHandler<BlacklistModel>(BlacklistModel.class) {
            @Override
            public void hnSuccess(String response) {
                BlacklistModel.BlackList d = model.getD();
                // A response with no payload only stops the spinners and leaves the list and mPage
                // as they are.
                if (d == null) {
                    stopRefreshAndLoadMore();
                    return;
                }
                if (!isPullMoer) {
                    mItemsBeen.clear();
                }
                // An empty page on load-more moves mPage back, for example from 3 to 2, so the
                // next load-more asks for page 3 again.
                if (isPullMoer && d.getItems().size() <= 0) {
                    mPage--;
                }
                mItemsBeen.addAll(d.getItems());
                mAdapter.notifyDataSetChanged();
                stopRefreshAndLoadMore();
            }

            @Override
            public void hnErr(int errCode, String msg) {
                // Example: a load-more for page 3 fails while mPage is still 3, so mPage goes back
                // to 2. If a refresh has meanwhile reset mPage to 1, the check fails and mPage is
                // left alone.
                if (page > 1 && mPage == page) mPage = page - 1;
                // On an error the list is left as it is, a failed load-more's page step is undone
                // and the spinners stop.
                stopRefreshAndLoadMore();
            }
        });
    }


    private void requestDeleteItem(final int position, final String uid) {

        RequestParam params = RequestParam.builder(HnUiUtils.getContext());
        params.put("uid", uid);

        HnHttpUtils.request(HnUiUtils.getContext(), "/app/1/delBlacklist", params, mActivity.getClass().getName(),
                new HnResponseHandler<BaseResponseModel>(BaseResponseModel.class) {
                    @Override
                    public void hnSuccess(String response) {
                        // The row is found by uid, since the list may have changed since the tap.
                        // It is removed only after the server confirms the deletion.
                        for (int i = 0; i < mItemsBeen.size(); i++) {
                            if (uid.equals(mItemsBeen.get(i).getId())) {
                                mItemsBeen.remove(i);
                                break;
                            }
                        }
                        mAdapter.notifyDataSetChanged();
                    }

                    // A failed deletion leaves the list unchanged and shows no message.
                    @Override
                    public void hnErr(int errCode, String msg) {

                    }
                });

    }

    private void setEmptyViewClickListener(XRefreshView xRefreshView, View.OnClickListener onClickListener) {
        // If no empty view has been set on the refresh view yet, no listener is attached.
        View emptyView = xRefreshView.getEmptyView();
        if (emptyView != null) {
            emptyView.setOnClickListener(onClickListener);
        }
    }

    private void stopRefreshAndLoadMore() {
        // The null check covers a response that arrives after the view field has been cleared.
        if (xRrefrechview != null) {
            xRrefrechview.stopRefresh();
            xRrefrechview.stopLoadMore();
        }
    }

    private void initRrefre() {
        //设置RecyclerView 布局
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerview.setLayoutManager(mLayoutManager);
        mRecyclerview.setHasFixedSize(true);
        // initView calls this before its first requestNet, so mAdapter already exists when a
        // response notifies it.
        mAdapter = new HnBlackListAdapter(mItemsBeen, this);
        mRecyclerview.setAdapter(mAdapter);

        mRecyclerview.addItemDecoration(new HnRecyclerLine(this, LinearLayoutManager.VERTICAL));

        xRrefrechview.setCustomHeaderView(new CustomHeader(this, mPinnedTime));
        xRrefrechview.setPinnedTime(mPinnedTime);
        xRrefrechview.setPullLoadEnable(true);
        xRrefrechview.setMoveForHorizontal(true);
        xRrefrechview.setPullRefreshEnable(true);
        xRrefrechview.setAutoLoadMore(true);

        // The adapter's delete callback passes the row's uid on to requestDeleteItem, and the list
        // changes only after the server replies.
        mAdapter.setOnDeleteBlackItemListener(new HnBlackListAdapter.OnItemListener() {
            @Override
            public void delete(int pos, String uid) {
                requestDeleteItem(pos, uid);
            }
        });


    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_black_list;
    }
}
