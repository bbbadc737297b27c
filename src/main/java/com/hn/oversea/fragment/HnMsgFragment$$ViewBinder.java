/*
 * Binds the two tab labels and the list container of HnMsgFragment onto its fields, and routes
 * clicks on both labels to the fragment's onClick.
 */
package com.hn.oversea.fragment;

import android.view.View;

import com.hn.oversea.R;

public class HnMsgFragment$$ViewBinder<T extends HnMsgFragment> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_Giftgivinglist, "field 'tvGiftgivinglist' and method 'onClick'");
    target.tvGiftgivinglist = finder.castView(view, R.id.tv_Giftgivinglist, "field 'tvGiftgivinglist'");
    // The debouncing listener passes the clicked view to target.onClick, which picks the child
    // list by the view's id.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_host_rich_list, "field 'tvHostRichList' and method 'onClick'");
    target.tvHostRichList = finder.castView(view, R.id.tv_host_rich_list, "field 'tvHostRichList'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The container is bound only as a field and gets no click listener.
    view = finder.findRequiredView(source, R.id.fl_list_layout, "field 'flListLayout'");
    target.flListLayout = finder.castView(view, R.id.fl_list_layout, "field 'flListLayout'");
  }

  /**
   * Only the field references are cleared; the listeners set in bind remain on the views.
   */
  @Override public void unbind(T target) {
    target.tvGiftgivinglist = null;
    target.tvHostRichList = null;
    target.flListLayout = null;
  }
}
