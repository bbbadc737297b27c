/*
 * Binds the views of an inflated gift dialog layout into a GiftDialog's fields and routes three of
 * them to its click methods. In bind, each view is looked up by id in the source, cast to the
 * field's type, and stored on the target. The recharge label, send button and countdown frame also
 * get click listeners that call toCharge, onSend and countDown. unbind clears the same eight
 * fields, so code that runs after unbinding must check those fields for null.
 */
package com.hn.oversea.gift;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hn.oversea.R;

public class GiftDialog$$ViewBinder<T extends GiftDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from the source, so the layout must contain
    // every id listed here; the quoted text names the field in that error.
    view = finder.findRequiredView(source, R.id.gift_pan_top_bar, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.gift_pan_top_bar, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.vp_gift, "field 'mVpGift'");
    target.mVpGift = finder.castView(view, R.id.vp_gift, "field 'mVpGift'");
    view = finder.findRequiredView(source, R.id.tv_Recharge_num, "field 'mTvRechargeNum' and method 'toCharge'");
    target.mTvRechargeNum = finder.castView(view, R.id.tv_Recharge_num, "field 'mTvRechargeNum'");
    // ButterKnife's debouncing listener filters rapid repeated clicks, so a quick double tap on
    // the label or the send button starts one action, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toCharge();
      }
    });
    view = finder.findRequiredView(source, R.id.bt_send, "field 'mBtSend' and method 'onSend'");
    target.mBtSend = finder.castView(view, R.id.bt_send, "field 'mBtSend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSend();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_count_down, "field 'mIvCountDown'");
    target.mIvCountDown = finder.castView(view, R.id.iv_count_down, "field 'mIvCountDown'");
    view = finder.findRequiredView(source, R.id.tv_count_down, "field 'mTvCountDown'");
    target.mTvCountDown = finder.castView(view, R.id.tv_count_down, "field 'mTvCountDown'");
    view = finder.findRequiredView(source, R.id.fl_count_down, "field 'mFlCountDown' and method 'countDown'");
    target.mFlCountDown = finder.castView(view, R.id.fl_count_down, "field 'mFlCountDown'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.countDown();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_gift_lay, "field 'mLlGiftLay'");
    target.mLlGiftLay = finder.castView(view, R.id.ll_gift_lay, "field 'mLlGiftLay'");
  }

  /**
   * Only the view fields are cleared; the listeners stay attached to the views.
   */
  @Override
  public void unbind(T target) {
    target.mTabLayout = null;
    target.mVpGift = null;
    target.mTvRechargeNum = null;
    target.mBtSend = null;
    target.mIvCountDown = null;
    target.mTvCountDown = null;
    target.mFlCountDown = null;
    target.mLlGiftLay = null;
  }
}
