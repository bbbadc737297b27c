/*
 * Connects a PrivateLetterDialog to its inflated layout. bind looks up four required views by id
 * and casts them into the dialog's fields. It also routes clicks on the close and left icons to
 * the dialog's onClick through a debouncing listener, and unbind sets the same four fields back to
 * null.
 */
package com.hn.oversea.privateletter;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hn.oversea.R;

public class PrivateLetterDialog$$ViewBinder<T extends com.hn.oversea.privateletter.PrivateLetterDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_close, "field 'mIvClose' and method 'onClick'");
    target.mIvClose = finder.castView(view, R.id.iv_close, "field 'mIvClose'");
    // DebouncingOnClickListener ignores clicks that arrive before the previous one has been
    // processed, so a double tap does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_left, "field 'mIvLeft' and method 'onClick'");
    target.mIvLeft = finder.castView(view, R.id.iv_left, "field 'mIvLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The list view and refresh layout only get fields here; the dialog sets their listeners
    // itself.
    view = finder.findRequiredView(source, R.id.private_listview, "field 'mPrivateListView'");
    target.mPrivateListView = finder.castView(view, R.id.private_listview, "field 'mPrivateListView'");
    view = finder.findRequiredView(source, R.id.swipe_refresh_progress, "field 'mSwipeRefresh'");
    target.mSwipeRefresh = finder.castView(view, R.id.swipe_refresh_progress, "field 'mSwipeRefresh'");
  }

  @Override
  public void unbind(T target) {
    target.mIvClose = null;
    target.mIvLeft = null;
    target.mPrivateListView = null;
    target.mSwipeRefresh = null;
  }
}
