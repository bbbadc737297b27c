/*
 * Binds HnLiveTypeTipsActivity's twelve annotated views to its fields by resource id. It sends
 * clicks on the close icon, avatar, balance and enter views to the activity's single onClick,
 * which tells them apart by view id. bind has to run after the content view is set and before the
 * activity touches any of these fields. unbind nulls every field so the activity holds no view
 * references after teardown.
 */
package com.hn.oversea.play;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hn.oversea.widget.FrescoImageView;
import com.hn.oversea.R;

public class HnLiveTypeTipsActivity$$ViewBinder<T extends HnLiveTypeTipsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error that quotes the description string if the layout lacks
    // this id, so a renamed or removed id shows up at bind time rather than as a later null.
    view = finder.findRequiredView(source, R.id.iv_close, "field 'mIvClose' and method 'onClick'");
    target.mIvClose = finder.castView(view, R.id.iv_close, "field 'mIvClose'");
    // The debouncing listener drops a second tap that arrives while a click is still being
    // handled, so a double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handler are only looked up and cast to the field's declared type.
    view = finder.findRequiredView(source, R.id.tv_live_type, "field 'mTvLiveType'");
    target.mTvLiveType = finder.castView(view, R.id.tv_live_type, "field 'mTvLiveType'");
    view = finder.findRequiredView(source, R.id.tv_jishi, "field 'mTvJishi'");
    target.mTvJishi = finder.castView(view, R.id.tv_jishi, "field 'mTvJishi'");
    view = finder.findRequiredView(source, R.id.fiv_img, "field 'mFivImg' and method 'onClick'");
    target.mFivImg = finder.castView(view, R.id.fiv_img, "field 'mFivImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_nick, "field 'mTvNick'");
    target.mTvNick = finder.castView(view, R.id.tv_nick, "field 'mTvNick'");
    view = finder.findRequiredView(source, R.id.tv_price_tips, "field 'mTvPriceTips'");
    target.mTvPriceTips = finder.castView(view, R.id.tv_price_tips, "field 'mTvPriceTips'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'mTvPrice'");
    target.mTvPrice = finder.castView(view, R.id.tv_price, "field 'mTvPrice'");
    view = finder.findRequiredView(source, R.id.tv_balc, "field 'mTvBalc' and method 'onClick'");
    target.mTvBalc = finder.castView(view, R.id.tv_balc, "field 'mTvBalc'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_enter, "field 'mTvEnter' and method 'onClick'");
    target.mTvEnter = finder.castView(view, R.id.tv_enter, "field 'mTvEnter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // fiv_bg is declared here as a plain ImageView field even though its id prefix matches the
    // Fresco avatar.
    view = finder.findRequiredView(source, R.id.fiv_bg, "field 'mFivBg'");
    target.mFivBg = finder.castView(view, R.id.fiv_bg, "field 'mFivBg'");
    view = finder.findRequiredView(source, R.id.ll_user_info, "field 'mLlUserInfo'");
    target.mLlUserInfo = finder.castView(view, R.id.ll_user_info, "field 'mLlUserInfo'");
    view = finder.findRequiredView(source, R.id.rl_type_tips, "field 'mRlTypeTips'");
    target.mRlTypeTips = finder.castView(view, R.id.rl_type_tips, "field 'mRlTypeTips'");
  }

  @Override
  public void unbind(T target) {
    // Clearing in the same order as binding keeps the list easy to check against bind when a view
    // is added or removed.
    target.mIvClose = null;
    target.mTvLiveType = null;
    target.mTvJishi = null;
    target.mFivImg = null;
    target.mTvNick = null;
    target.mTvPriceTips = null;
    target.mTvPrice = null;
    target.mTvBalc = null;
    target.mTvEnter = null;
    target.mFivBg = null;
    target.mLlUserInfo = null;
    target.mRlTypeTips = null;
  }
}
