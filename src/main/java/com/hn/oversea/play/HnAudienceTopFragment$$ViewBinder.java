/*
 * Binds the audience top fragment's views. bind looks up the view pager and the root layout by id
 * in the source and assigns them to the fragment's fields, throwing if either view is absent.
 * unbind sets both fields back to null.
 */
package com.hn.oversea.play;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.hn.oversea.R;

public class HnAudienceTopFragment$$ViewBinder<T extends HnAudienceTopFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'");
        target.mViewPager = finder.castView(view, R.id.view_pager, "field 'mViewPager'");
        view = finder.findRequiredView(source, R.id.root_view, "field 'mRootView'");
        target.mRootView = finder.castView(view, R.id.root_view, "field 'mRootView'");
    }

    @Override
    public void unbind(T target) {
        target.mViewPager = null;
        target.mRootView = null;
    }
}
