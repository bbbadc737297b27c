/*
 * Finds the hot topics fragment's recycler view and refresh view by id, casts them to their field
 * types and stores them; a missing id fails the bind.
 */
package com.hn.oversea.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.hn.oversea.R;

public class HnDisHotFragment$$ViewBinder<T extends HnDisHotFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.recyclerview, "field 'mRecyclerview'");
        target.mRecyclerview = finder.castView(view, R.id.recyclerview, "field 'mRecyclerview'");
        view = finder.findRequiredView(source, R.id.refrechview, "field 'mRefrechview'");
        target.mRefrechview = finder.castView(view, R.id.refrechview, "field 'mRefrechview'");
    }

    /**
     * Clears both references once the views are released.
     */
    @Override
    public void unbind(T target) {
        target.mRecyclerview = null;
        target.mRefrechview = null;
    }
}
