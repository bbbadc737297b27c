/*
 * Binds the two views the live fragment needs. bind looks up the stream container and the avatar
 * image by id in the given source and assigns them to the fragment's fields, throwing if either
 * view is absent. unbind sets both fields back to null.
 */
package com.hn.oversea.play;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.hn.oversea.widget.FrescoImageView;
import com.hn.oversea.R;

public class HnAudienceLiveFragment$$ViewBinder<T extends HnAudienceLiveFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.GLViewContainer, "field 'mViewContainer'");
        target.mViewContainer = finder.castView(view, R.id.GLViewContainer, "field 'mViewContainer'");
        view = finder.findRequiredView(source, R.id.fiv_header, "field 'mFivHeader'");
        target.mFivHeader = finder.castView(view, R.id.fiv_header, "field 'mFivHeader'");
    }

    @Override
    public void unbind(T target) {
        // Once these fields are null, the fragment's null checks on mViewContainer and mFivHeader
        // skip any surface or avatar work that runs later.
        target.mViewContainer = null;
        target.mFivHeader = null;
    }
}
