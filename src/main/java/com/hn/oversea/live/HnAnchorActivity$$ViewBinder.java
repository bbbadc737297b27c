/*
 * Binds the three FrameLayouts of HnAnchorActivity to their fields by view id and clears them
 * again on unbind.
 */
package com.hn.oversea.live;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.hn.oversea.R;

/**
 * 主播直播间
 */

public class HnAnchorActivity$$ViewBinder<T extends HnAnchorActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails if the id is absent from the layout; the text names the field in
        // that error.
        view = finder.findRequiredView(source, R.id.live_frame, "field 'mLiveFrame'");
        target.mLiveFrame = finder.castView(view, R.id.live_frame, "field 'mLiveFrame'");
        view = finder.findRequiredView(source, R.id.info_frame, "field 'mInfoFrame'");
        target.mInfoFrame = finder.castView(view, R.id.info_frame, "field 'mInfoFrame'");
        view = finder.findRequiredView(source, R.id.root_content, "field 'mRootContent'");
        target.mRootContent = finder.castView(view, R.id.root_content, "field 'mRootContent'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields means the activity no longer holds its views after unbinding.
        target.mLiveFrame = null;
        target.mInfoFrame = null;
        target.mRootContent = null;
    }
}
