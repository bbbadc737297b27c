/*
 * Binds the fragment's list view and refresh view by id into its fields, and clears both fields on
 * unbind.
 */
package com.hn.oversea.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.andview.refreshview.XRefreshView;
import com.hn.oversea.R;

public class HnSearchLiveFragment$$ViewBinder<T extends HnSearchLiveFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * Both lookups are required, so a layout that lacks either id fails here with the quoted field
     * name in the message, instead of leaving the field null.
     */
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.recyclerview, "field 'mRecyclerview'");
        target.mRecyclerview = finder.castView(view, R.id.recyclerview, "field 'mRecyclerview'");
        view = finder.findRequiredView(source, R.id.refrechview, "field 'mRefrechview'");
        target.mRefrechview = finder.castView(view, R.id.refrechview, "field 'mRefrechview'");
    }

    /**
     * Drops the view references so the fragment no longer holds them.
     */
    @Override public void unbind(T target) {
        target.mRecyclerview = null;
        target.mRefrechview = null;
    }
}
