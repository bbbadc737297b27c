/*
 * Connects the fragment's five views and three click handlers to the layout it is given, and lets
 * go of them again. bind looks up each view by id and casts it into the matching field on the
 * target. It also gives the close, edit and agree views a debouncing listener that forwards the
 * click to the target's single onClick, which tells them apart by view id. unbind sets all five
 * fields back to null.
 */
package com.hn.oversea.privateletter;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hn.oversea.R;

public class PrivateApplyDialog$$ViewBinder <T extends PrivateApplyDialog> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws instead of returning null when the id is missing from the
        // layout, so a renamed view fails here at bind time rather than later in onClick.
        view = finder.findRequiredView(source, R.id.iv_close, "field 'mIvClose' and method 'onClick'");
        target.mIvClose = finder.castView(view, R.id.iv_close, "field 'mIvClose'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_edit, "field 'mTvEdit' and method 'onClick'");
        target.mTvEdit = finder.castView(view, R.id.tv_edit, "field 'mTvEdit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The list and the refresh layout get no listener here; the dialog wires the refresh
        // listener itself after binding.
        view = finder.findRequiredView(source, R.id.private_listview, "field 'mPrivateListview'");
        target.mPrivateListview = finder.castView(view, R.id.private_listview, "field 'mPrivateListview'");
        view = finder.findRequiredView(source, R.id.swipe_refresh_progress, "field 'mSwipeRefresh'");
        target.mSwipeRefresh = finder.castView(view, R.id.swipe_refresh_progress, "field 'mSwipeRefresh'");
        view = finder.findRequiredView(source, R.id.tv_agree, "field 'mTvAgree' and method 'onClick'");
        target.mTvAgree = finder.castView(view, R.id.tv_agree, "field 'mTvAgree'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mIvClose = null;
        target.mTvEdit = null;
        target.mPrivateListview = null;
        target.mSwipeRefresh = null;
        target.mTvAgree = null;
    }
}
