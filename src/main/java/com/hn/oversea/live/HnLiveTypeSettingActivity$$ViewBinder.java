/*
 * Looks up each view that the activity binds from its layout, casts it to the field's type and
 * stores it on the activity. For three of those views it attaches a click listener that forwards
 * to the activity's single onClick method. unbind reverses the field side by setting all eleven
 * fields back to null.
 */
package com.hn.oversea.live;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hn.oversea.R;

public class HnLiveTypeSettingActivity$$ViewBinder<T extends com.hn.oversea.live.HnLiveTypeSettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is missing from the inflated layout, and the quoted
    // description names the field in that error.
    view = finder.findRequiredView(source, R.id.login_back_tv, "field 'mLoginBackTv'");
    // castView converts the found view to the declared field type, so a layout element of the
    // wrong class fails here.
    target.mLoginBackTv = finder.castView(view, R.id.login_back_tv, "field 'mLoginBackTv'");
    view = finder.findRequiredView(source, R.id.logint_goregiter_tv, "field 'mLogintGoregiterTv' and method 'onClick'");
    target.mLogintGoregiterTv = finder.castView(view, R.id.logint_goregiter_tv, "field 'mLogintGoregiterTv'");
    // The debouncing listener drops rapid repeat clicks before passing the view on, so onClick can
    // switch on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_title_tv, "field 'mLoginTitleTv'");
    target.mLoginTitleTv = finder.castView(view, R.id.login_title_tv, "field 'mLoginTitleTv'");
    view = finder.findRequiredView(source, R.id.login_top_rela, "field 'mLoginTopRela'");
    target.mLoginTopRela = finder.castView(view, R.id.login_top_rela, "field 'mLoginTopRela'");
    view = finder.findRequiredView(source, R.id.lv_type, "field 'mLvType'");
    target.mLvType = finder.castView(view, R.id.lv_type, "field 'mLvType'");
    view = finder.findRequiredView(source, R.id.textView4, "field 'mTextView4'");
    target.mTextView4 = finder.castView(view, R.id.textView4, "field 'mTextView4'");
    view = finder.findRequiredView(source, R.id.et_private_con, "field 'mEtPrivateCon' and method 'onClick'");
    target.mEtPrivateCon = finder.castView(view, R.id.et_private_con, "field 'mEtPrivateCon'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_back_img, "field 'mLoginBackImg' and method 'onClick'");
    target.mLoginBackImg = finder.castView(view, R.id.login_back_img, "field 'mLoginBackImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_bottom_con, "field 'mLlBottomCon'");
    target.mLlBottomCon = finder.castView(view, R.id.ll_bottom_con, "field 'mLlBottomCon'");
    view = finder.findRequiredView(source, R.id.tv_ledian, "field 'mTvLePoint'");
    target.mTvLePoint = finder.castView(view, R.id.tv_ledian, "field 'mTvLePoint'");
    view = finder.findRequiredView(source, R.id.tv_pri_price, "field 'mEtPrivatePrice'");
    target.mEtPrivatePrice = finder.castView(view, R.id.tv_pri_price, "field 'mEtPrivatePrice'");
  }

  /**
   * Nulling the fields drops the activity's references to its views. The click listeners set in
   * bind stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.mLoginBackTv = null;
    target.mLogintGoregiterTv = null;
    target.mLoginTitleTv = null;
    target.mLoginTopRela = null;
    target.mLvType = null;
    target.mTextView4 = null;
    target.mEtPrivateCon = null;
    target.mLoginBackImg = null;
    target.mLlBottomCon = null;
    target.mTvLePoint = null;
    target.mEtPrivatePrice = null;
  }
}
