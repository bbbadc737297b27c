/*
 * Wires the register screen's views into HnRegisterActivity. bind looks up six required views by
 * id and casts each into its matching field. Clicks on the back image and the title go to
 * target.onClick through a debouncing listener. unbind clears the same six fields, so the activity
 * stops holding the view tree.
 */
package com.hn.oversea.activity.regist;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hn.oversea.R;

public class HnRegisterActivity$$ViewBinder<T extends com.hn.oversea.activity.regist.HnRegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails rather than returning null when the id is absent, so the layout must
    // contain every one of these ids.
    view = finder.findRequiredView(source, R.id.iv_back_img, "field 'mIvBackImg' and method 'onClick'");
    target.mIvBackImg = finder.castView(view, R.id.iv_back_img, "field 'mIvBackImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle' and method 'onClick'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rg_title_rl, "field 'mRgTitleRl'");
    target.mRgTitleRl = finder.castView(view, R.id.rg_title_rl, "field 'mRgTitleRl'");
    view = finder.findRequiredView(source, R.id.rg_tab, "field 'mRgTab'");
    target.mRgTab = finder.castView(view, R.id.rg_tab, "field 'mRgTab'");
    view = finder.findRequiredView(source, R.id.search_line, "field 'mSearchLine'");
    // The separator line is stored as a plain View, so it needs no cast.
    target.mSearchLine = view;
    view = finder.findRequiredView(source, R.id.rg_viewpager, "field 'mRgViewpager'");
    target.mRgViewpager = finder.castView(view, R.id.rg_viewpager, "field 'mRgViewpager'");
  }

  @Override
  public void unbind(T target) {
    target.mIvBackImg = null;
    target.mTvTitle = null;
    target.mRgTitleRl = null;
    target.mRgTab = null;
    target.mSearchLine = null;
    target.mRgViewpager = null;
  }
}
