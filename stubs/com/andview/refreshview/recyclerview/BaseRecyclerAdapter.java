// Stand-in for the unavailable XRefreshView SDK (com.andview.refreshview): a RecyclerView adapter
// base that puts an optional header row before the subclass's items and, while XRefreshView loads
// more, the custom load-more view after them.
package com.andview.refreshview.recyclerview;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class BaseRecyclerAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    private static final int TYPE_HEADER = -1001;
    private static final int TYPE_FOOTER = -1002;

    private View mHeaderView;
    private View mLoadMoreView;
    private boolean mLoadMoreShown;

    public abstract VH getViewHolder(View view);

    public abstract VH onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem);

    public abstract void onBindViewHolder(VH holder, int position, boolean isItem);

    public abstract int getAdapterItemCount();

    public int getAdapterItemViewType(int position) {
        return 0;
    }

    public View setHeaderView(int layoutRes, RecyclerView recyclerView) {
        // inflated without the list as parent: it may have no layout manager yet
        return setHeaderView(LayoutInflater.from(recyclerView.getContext()).inflate(layoutRes, new FrameLayout(recyclerView.getContext()), false), recyclerView);
    }

    public View setHeaderView(View headerView, RecyclerView recyclerView) {
        mHeaderView = headerView;
        notifyDataSetChanged();
        return headerView;
    }

    public View getCustomLoadMoreView() {
        return mLoadMoreView;
    }

    public void setCustomLoadMoreView(View loadMoreView) {
        mLoadMoreView = loadMoreView;
        notifyDataSetChanged();
    }

    /** Called by XRefreshView: the load-more row is listed only while more items are loading. */
    public void showLoadMoreView(boolean show) {
        if (mLoadMoreShown != show) {
            mLoadMoreShown = show;
            notifyDataSetChanged();
        }
    }

    public void clear(List<?> list) {
        list.clear();
        notifyDataSetChanged();
    }

    private int start() {
        return mHeaderView == null ? 0 : 1;
    }

    private boolean hasFooter() {
        return mLoadMoreShown && mLoadMoreView != null;
    }

    @Override
    public int getItemCount() {
        return start() + getAdapterItemCount() + (hasFooter() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (position < start()) {
            return TYPE_HEADER;
        }
        if (position - start() >= getAdapterItemCount()) {
            return TYPE_FOOTER;
        }
        return getAdapterItemViewType(position - start());
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            return getViewHolder(mHeaderView);
        }
        if (viewType == TYPE_FOOTER) {
            return getViewHolder(mLoadMoreView);
        }
        return onCreateViewHolder(parent, viewType, true);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        int type = getItemViewType(position);
        if (type != TYPE_HEADER && type != TYPE_FOOTER) {
            onBindViewHolder(holder, position - start(), true);
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) manager;
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int type = getItemViewType(position);
                    return type == TYPE_HEADER || type == TYPE_FOOTER ? grid.getSpanCount() : 1;
                }
            });
        }
    }
}
