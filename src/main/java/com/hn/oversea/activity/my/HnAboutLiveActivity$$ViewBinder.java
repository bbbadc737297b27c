/*
 * Attaches the about screen's four views to the activity's fields and sends taps on the protocol
 * and URL text views to the activity's single onClick. bind must run on the inflated layout before
 * the fields are read. unbind clears every field so the activity no longer holds the views.
 */
package com.hn.oversea.activity.my;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hn.oversea.R;
import com.hn.oversea.widget.FrescoImageView;

public class HnAboutLiveActivity$$ViewBinder<T extends HnAboutLiveActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error quoting the description string when the layout lacks
    // the id, so a renamed id shows up at bind time rather than as a later null field.
    view = finder.findRequiredView(source, R.id.about_log_img, "field 'mAboutLogImg'");
    target.mAboutLogImg = finder.castView(view, R.id.about_log_img, "field 'mAboutLogImg'");
    view = finder.findRequiredView(source, R.id.about_version_tv, "field 'mAboutVersionTv'");
    target.mAboutVersionTv = finder.castView(view, R.id.about_version_tv, "field 'mAboutVersionTv'");
    view = finder.findRequiredView(source, R.id.about_protocol_tv, "field 'mAboutProtocolTv' and method 'onClick'");
    target.mAboutProtocolTv = finder.castView(view, R.id.about_protocol_tv, "field 'mAboutProtocolTv'");
    // Both clickable views call the same target.onClick, which tells them apart by view id. The
    // debouncing wrapper drops a tap that comes right after another one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.about_url_tv, "field 'mAboutUrlTv' and method 'onClick'");
    target.mAboutUrlTv = finder.castView(view, R.id.about_url_tv, "field 'mAboutUrlTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mAboutLogImg = null;
    target.mAboutVersionTv = null;
    target.mAboutProtocolTv = null;
    target.mAboutUrlTv = null;
  }
}
