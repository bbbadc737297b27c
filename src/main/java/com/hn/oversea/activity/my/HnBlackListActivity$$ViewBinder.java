/*
 * Binds the blacklist screen's list and its pull-to-refresh container to the activity's two fields
 * by id, and clears both in unbind. No click listeners are set here, because row deletion is wired
 * through the adapter.
 */
package com.hn.oversea.activity.my;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.andview.refreshview.XRefreshView;
import com.hn.oversea.R;

public class HnBlackListActivity$$ViewBinder<T extends HnBlackListActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        view = finder.findRequiredView(source, R.id.recyclerview, "field 'mRecyclerview'");

        target.mRecyclerview = finder.castView(view, R.id.recyclerview, "field 'mRecyclerview'");

        view = finder.findRequiredView(source, R.id.xRrefrechview, "field 'xRrefrechview'");

        target.xRrefrechview = finder.castView(view, R.id.xRrefrechview, "field 'xRrefrechview'");
    }

    @Override
    public void unbind(T target) {

        target.mRecyclerview = null;
        target.xRrefrechview = null;
    }
}
