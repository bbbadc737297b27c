/*
 * Connects HnAudienceActivity's three FrameLayout fields to the live, info and root containers in
 * its layout, by id. None of them gets a click listener. unbind clears all three references.
 */
package com.hn.oversea.play;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.hn.oversea.R;

public class HnAudienceActivity$$ViewBinder<T extends HnAudienceActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // A layout without any of these ids fails here with the field name in the message.
        view = finder.findRequiredView(source, R.id.live_frame, "field 'mLiveFrame'");
        target.mLiveFrame = finder.castView(view, R.id.live_frame, "field 'mLiveFrame'");
        view = finder.findRequiredView(source, R.id.info_frame, "field 'mInfoFrame'");
        target.mInfoFrame = finder.castView(view, R.id.info_frame, "field 'mInfoFrame'");
        view = finder.findRequiredView(source, R.id.root_content, "field 'mRootContent'");
        target.mRootContent = finder.castView(view, R.id.root_content, "field 'mRootContent'");
    }

    @Override
    public void unbind(T target) {
        target.mLiveFrame = null;
        target.mInfoFrame = null;
        target.mRootContent = null;
    }
}
