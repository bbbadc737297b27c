/*
 * Looks up hot_recyclerview and hot_recyclerView in the inflated source, assigns them to
 * HnHomeBackFragment's list and refresh-container fields, and nulls both in unbind.
 */
package com.hn.oversea.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.andview.refreshview.XRefreshView;
import com.hn.oversea.R;

/**
* {@link HnHomeBackFragment}用于依存注入的绑定器.
*/
public class HnHomeBackFragment$$ViewBinder<T extends HnHomeBackFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
         View view;
         view = (View) finder.findRequiredView(source, R.id.hot_recyclerview, "field 'mHotRecyclerview'");
         target.mHotRecyclerview = (RecyclerView) finder.castView(view, R.id.hot_recyclerview, "field 'mHotRecyclerview'");
         // The two ids differ only in the case of "view": this one is the XRefreshView, and the
         // one above is the RecyclerView.
         view = (View) finder.findRequiredView(source, R.id.hot_recyclerView, "field 'xRefreshView'");
         target.xRefreshView = (XRefreshView) finder.castView(view, R.id.hot_recyclerView, "field 'xRefreshView'");
    }

    @Override
    public void unbind(T target) {
         target.mHotRecyclerview = null;
         target.xRefreshView = null;
    }
}
