/*
 * Connects a HnReporetDialog to its report layout. bind locates each id in the source, assigns the
 * six fields, and makes the cancel and confirm texts call the dialog's onClick through debounced
 * listeners. unbind sets all six fields back to null. The dialog calls bind while building itself
 * and unbind when its view is destroyed.
 */
package com.hn.oversea.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hn.oversea.R;

public class HnReporetDialog$$ViewBinder<T extends HnReporetDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id or a view of the wrong type stops binding with an error that names the quoted
    // field.
    view = finder.findRequiredView(source, R.id.dlog_mail, "field 'mDlogMail'");
    target.mDlogMail = finder.castView(view, R.id.dlog_mail, "field 'mDlogMail'");
    view = finder.findRequiredView(source, R.id.alog_line1, "field 'mAlogLine1'");
    target.mAlogLine1 = view;
    view = finder.findRequiredView(source, R.id.alog_info_tv, "field 'mAlogInfoTv'");
    target.mAlogInfoTv = finder.castView(view, R.id.alog_info_tv, "field 'mAlogInfoTv'");
    view = finder.findRequiredView(source, R.id.alog_line2, "field 'mAlogLine2'");
    target.mAlogLine2 = view;
    view = finder.findRequiredView(source, R.id.alog_cancel_tv, "field 'mAlogCancelTv' and method 'onClick'");
    target.mAlogCancelTv = finder.castView(view, R.id.alog_cancel_tv, "field 'mAlogCancelTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.alog_ensure_tv, "field 'mAlogEnsureTv' and method 'onClick'");
    target.mAlogEnsureTv = finder.castView(view, R.id.alog_ensure_tv, "field 'mAlogEnsureTv'");
    // Confirm shares onClick with cancel, and the handler tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mDlogMail = null;
    target.mAlogLine1 = null;
    target.mAlogInfoTv = null;
    target.mAlogLine2 = null;
    target.mAlogCancelTv = null;
    target.mAlogEnsureTv = null;
  }
}
