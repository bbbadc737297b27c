/*
 * Connects the invitation-code dialog's fields to views in its inflated layout and sends both
 * button clicks to the dialog's onClick. bind looks up each view by id and fails with an error
 * naming the field if the id is missing; unbind sets every bound field back to null. The binder is
 * in the dialog's package, so it can assign the dialog's package-private fields directly.
 */
package com.hn.oversea.dialog;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.hn.oversea.R;

// Generated code from Butter Knife. Do not modify!
public class HnInvitationCodeDialog$$ViewBinder<T extends HnInvitationCodeDialog> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // castView casts each found view to its field's type.
    view = finder.findRequiredView(source, R.id.dlog_mail, "field 'mDlogMail'");
    target.mDlogMail = finder.castView(view, R.id.dlog_mail, "field 'mDlogMail'");
    view = finder.findRequiredView(source, R.id.alog_line1, "field 'mAlogLine1'");
    target.mAlogLine1 = view;
    view = finder.findRequiredView(source, R.id.alog_info_et, "field 'mAlogInfoEt'");
    target.mAlogInfoEt = finder.castView(view, R.id.alog_info_et, "field 'mAlogInfoEt'");
    view = finder.findRequiredView(source, R.id.alog_info_rl, "field 'mAlogInfoRl'");
    target.mAlogInfoRl = finder.castView(view, R.id.alog_info_rl, "field 'mAlogInfoRl'");
    view = finder.findRequiredView(source, R.id.alog_line2, "field 'mAlogLine2'");
    target.mAlogLine2 = view;
    view = finder.findRequiredView(source, R.id.alog_cancel_tv, "field 'mAlogCancelTv' and method 'onClick'");
    target.mAlogCancelTv = finder.castView(view, R.id.alog_cancel_tv, "field 'mAlogCancelTv'");
    // The debouncing listener drops a click that follows another too quickly, so a double tap
    // reaches onClick once; both buttons use the same target method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.alog_ensure_tv, "field 'mAlogEnsureTv' and method 'onClick'");
    target.mAlogEnsureTv = finder.castView(view, R.id.alog_ensure_tv, "field 'mAlogEnsureTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Runs through ButterKnife.unbind from the dialog's onDestroyView, dropping the view references
   * once the view is gone.
   */
  @Override public void unbind(T target) {
    target.mDlogMail = null;
    target.mAlogLine1 = null;
    target.mAlogInfoEt = null;
    target.mAlogInfoRl = null;
    target.mAlogLine2 = null;
    target.mAlogCancelTv = null;
    target.mAlogEnsureTv = null;
  }
}
