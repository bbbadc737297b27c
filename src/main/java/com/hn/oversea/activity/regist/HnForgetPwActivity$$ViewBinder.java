/*
 * Binds the six views of the forget-password tab screen to HnForgetPwActivity's fields, and unbind
 * clears them again. Each lookup fails with the quoted description if the layout lacks the id.
 */
package com.hn.oversea.activity.regist;

import android.view.View;

import butterknife.ButterKnife;

import com.hn.oversea.R;

public class HnForgetPwActivity$$ViewBinder<T extends com.hn.oversea.activity.regist.HnForgetPwActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back_img, "field 'mIvBackImg'");
    target.mIvBackImg = finder.castView(view, R.id.iv_back_img, "field 'mIvBackImg'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.rg_title_rl, "field 'mRgTitleRl'");
    target.mRgTitleRl = finder.castView(view, R.id.rg_title_rl, "field 'mRgTitleRl'");
    view = finder.findRequiredView(source, R.id.rg_tab, "field 'mRgTab'");
    target.mRgTab = finder.castView(view, R.id.rg_tab, "field 'mRgTab'");
    view = finder.findRequiredView(source, R.id.search_line, "field 'mSearchLine'");
    // search_line is stored as a plain View, so no cast is needed.
    target.mSearchLine = view;
    view = finder.findRequiredView(source, R.id.rg_viewpager, "field 'mRgViewpager'");
    // The ViewPager bound here gets its adapter in HnForgetPwActivity.initTab.
    target.mRgViewpager = finder.castView(view, R.id.rg_viewpager, "field 'mRgViewpager'");
  }

  /**
   * Clears exactly the six fields that bind set.
   */
  @Override public void unbind(T target) {
    target.mIvBackImg = null;
    target.mTvTitle = null;
    target.mRgTitleRl = null;
    target.mRgTab = null;
    target.mSearchLine = null;
    target.mRgViewpager = null;
  }
}
