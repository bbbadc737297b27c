/*
 * Binds the discover screen's edit image, tab layout, search row and view pager to the fragment's
 * fields by id. The edit image and the search row each get a debouncing click listener that passes
 * the clicked view to the fragment's onClick, which tells them apart by id. Unbind clears all four
 * fields.
 */
package com.hn.oversea.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hn.oversea.R;

public class HnDiscoverFragment$$ViewBinder<T extends HnDiscoverFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.dis_edit_img, "field 'mDisEditImg' and method 'onClick'");
        target.mDisEditImg = finder.castView(view, R.id.dis_edit_img, "field 'mDisEditImg'");
        // ButterKnife's debouncing listener drops further clicks that arrive right after one has
        // been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.topic_tab, "field 'mTopicTab'");
        target.mTopicTab = finder.castView(view, R.id.topic_tab, "field 'mTopicTab'");
        view = finder.findRequiredView(source, R.id.search_line, "field 'mSearchLine' and method 'onClick'");
        // The search row is kept as a plain View, so no cast is needed.
        target.mSearchLine = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.topic_viewpager, "field 'mTopicViewpager'");
        target.mTopicViewpager = finder.castView(view, R.id.topic_viewpager, "field 'mTopicViewpager'");
    }

    @Override
    public void unbind(T target) {
        target.mDisEditImg = null;
        target.mTopicTab = null;
        target.mSearchLine = null;
        target.mTopicViewpager = null;
    }
}
