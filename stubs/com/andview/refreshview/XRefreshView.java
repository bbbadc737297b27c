// Stand-in for the unavailable XRefreshView SDK (com.andview.refreshview): a small pull-to-refresh /
// load-more container. Its first XML child is the content. Pulling down at the top or startRefresh()
// calls onRefresh(); pulling up at the end, scrolling a RecyclerView to its end (auto load-more) or
// startLoadMore() calls onLoadMore(false). The empty view replaces a RecyclerView whose adapter is empty.
package com.andview.refreshview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.andview.refreshview.callback.IHeaderCallBack;
import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;

public class XRefreshView extends LinearLayout {

    public interface XRefreshViewListener {
        void onRefresh();

        void onLoadMore(boolean isSilence);
    }

    public static class SimpleXRefreshListener implements XRefreshViewListener {
        @Override
        public void onRefresh() {
        }

        @Override
        public void onLoadMore(boolean isSilence) {
        }
    }

    private View mContent;
    private View mHeaderView;
    private View mEmptyView;
    private XRefreshViewListener mListener;
    private boolean mPullRefreshEnable = true;
    private boolean mPullLoadEnable;
    private boolean mAutoLoadMore = true;
    private boolean mAutoRefresh;
    private boolean mMoveForHorizontal;
    private int mPinnedTime;
    private boolean mRefreshing;
    private boolean mLoading;
    private float mDownX;
    private float mDownY;
    private final int mTouchSlop;

    private final Runnable mHideHeader = new Runnable() {
        @Override
        public void run() {
            if (mHeaderView != null && !mRefreshing) {
                mHeaderView.setVisibility(GONE);
            }
        }
    };

    private final Runnable mAutoRefreshTask = new Runnable() {
        @Override
        public void run() {
            mAutoRefresh = false;
            startRefresh();
        }
    };

    private final RecyclerView.AdapterDataObserver mDataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            updateEmptyView();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            updateEmptyView();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            updateEmptyView();
        }
    };
    private RecyclerView.Adapter mObservedAdapter;

    private final RecyclerView.OnScrollListener mScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (dy > 0 && mAutoLoadMore && canLoadMore()) {
                startLoadMore();
            }
        }
    };

    public XRefreshView(Context context) {
        this(context, null);
    }

    public XRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            mContent = getChildAt(0);
        }
        if (mContent instanceof RecyclerView) {
            ((RecyclerView) mContent).addOnScrollListener(mScrollListener);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        updateEmptyView();
        if (mAutoRefresh) {
            post(mAutoRefreshTask);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mAutoRefreshTask);
        removeCallbacks(mHideHeader);
        super.onDetachedFromWindow();
    }

    public void setXRefreshViewListener(XRefreshViewListener listener) {
        mListener = listener;
    }

    public void setPullRefreshEnable(boolean enable) {
        mPullRefreshEnable = enable;
    }

    public void setPullLoadEnable(boolean enable) {
        mPullLoadEnable = enable;
    }

    public void setAutoLoadMore(boolean autoLoadMore) {
        mAutoLoadMore = autoLoadMore;
    }

    /** Refreshes once, when the view is attached (at once if it already is). */
    public void setAutoRefresh(boolean autoRefresh) {
        mAutoRefresh = autoRefresh;
        removeCallbacks(mAutoRefreshTask);
        if (autoRefresh && getWindowToken() != null) {
            post(mAutoRefreshTask);
        }
    }

    /** When true, drags that are more horizontal than vertical are left to the children. */
    public void setMoveForHorizontal(boolean moveForHorizontal) {
        mMoveForHorizontal = moveForHorizontal;
    }

    /** How long (ms) the header stays shown after stopRefresh(). */
    public void setPinnedTime(int pinnedTime) {
        mPinnedTime = pinnedTime;
    }

    /**
     * The header is only shown or hidden in this stub and never follows the finger, whereas the
     * library slides the header and content along with the drag.
     */
    public void setCustomHeaderView(View headerView) {
        if (mHeaderView != null) {
            removeView(mHeaderView);
        }
        mHeaderView = headerView;
        headerView.setVisibility(mRefreshing ? VISIBLE : GONE);
        addView(headerView, 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setEmptyView(View emptyView) {
        if (mEmptyView != null) {
            removeView(mEmptyView);
        }
        mEmptyView = emptyView;
        emptyView.setVisibility(GONE);
        addView(emptyView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        updateEmptyView();
    }

    public View getEmptyView() {
        return mEmptyView;
    }

    public void startRefresh() {
        if (mRefreshing) {
            return;
        }
        mRefreshing = true;
        removeCallbacks(mHideHeader);
        if (mHeaderView != null) {
            mHeaderView.setVisibility(VISIBLE);
        }
        if (mHeaderView instanceof IHeaderCallBack) {
            ((IHeaderCallBack) mHeaderView).onStateRefreshing();
        }
        if (mListener != null) {
            mListener.onRefresh();
        }
    }

    public void stopRefresh() {
        if (mRefreshing && mHeaderView instanceof IHeaderCallBack) {
            ((IHeaderCallBack) mHeaderView).onStateFinish(true);
        }
        mRefreshing = false;
        postDelayed(mHideHeader, mPinnedTime);
        updateEmptyView();
    }

    public void startLoadMore() {
        if (!mPullLoadEnable || mLoading || mRefreshing) {
            return;
        }
        mLoading = true;
        BaseRecyclerAdapter adapter = recyclerAdapter();
        if (adapter != null) {
            adapter.showLoadMoreView(true);
        }
        if (mListener != null) {
            mListener.onLoadMore(false);
        }
    }

    public void stopLoadMore() {
        mLoading = false;
        BaseRecyclerAdapter adapter = recyclerAdapter();
        if (adapter != null) {
            adapter.showLoadMoreView(false);
        }
        updateEmptyView();
    }

    private BaseRecyclerAdapter recyclerAdapter() {
        if (mContent instanceof RecyclerView && ((RecyclerView) mContent).getAdapter() instanceof BaseRecyclerAdapter) {
            return (BaseRecyclerAdapter) ((RecyclerView) mContent).getAdapter();
        }
        return null;
    }

    /** Shows the empty view instead of a RecyclerView content while its adapter has no items. */
    private void updateEmptyView() {
        if (mEmptyView == null || !(mContent instanceof RecyclerView)) {
            return;
        }
        RecyclerView.Adapter adapter = ((RecyclerView) mContent).getAdapter();
        if (adapter != mObservedAdapter) {
            if (mObservedAdapter != null) {
                mObservedAdapter.unregisterAdapterDataObserver(mDataObserver);
            }
            if (adapter != null) {
                adapter.registerAdapterDataObserver(mDataObserver);
            }
            mObservedAdapter = adapter;
        }
        if (adapter == null) {
            return;
        }
        int count = adapter instanceof BaseRecyclerAdapter
                ? ((BaseRecyclerAdapter) adapter).getAdapterItemCount() : adapter.getItemCount();
        mEmptyView.setVisibility(count == 0 ? VISIBLE : GONE);
        mContent.setVisibility(count == 0 ? GONE : VISIBLE);
    }

    private boolean canRefresh() {
        return mPullRefreshEnable && !mRefreshing && mContent != null
                && !(mContent.getVisibility() == VISIBLE && mContent.canScrollVertically(-1));
    }

    private boolean canLoadMore() {
        return mPullLoadEnable && !mLoading && !mRefreshing && mContent != null
                && mContent.getVisibility() == VISIBLE && !mContent.canScrollVertically(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownX = ev.getX();
            mDownY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dy = ev.getY() - mDownY;
            float dx = ev.getX() - mDownX;
            if (Math.abs(dy) > mTouchSlop && (!mMoveForHorizontal || Math.abs(dy) > Math.abs(dx))) {
                return dy > 0 ? canRefresh() : canLoadMore();
            }
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownX = ev.getX();
            mDownY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            float dy = ev.getY() - mDownY;
            // A release more than four touch slops down refreshes here, whereas the library
            // refreshes only once the header has been pulled past its own height.
            if (dy > mTouchSlop * 4 && canRefresh()) {
                startRefresh();
            } else if (dy < -mTouchSlop * 4 && canLoadMore()) {
                startLoadMore();
            }
        }
        return true;
    }
}
