/*
 * Puts the reward dialog's views from its inflated layout into the dialog's fields, and sends
 * clicks on the close, reward and coin views to the dialog's onClick. Unbind clears those fields
 * again.
 */
package com.hn.oversea.play;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hn.oversea.R;

public class RewardDialog$$ViewBinder<T extends RewardDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // ButterKnife's findRequiredView fails when the id is absent from the layout, and the quoted
    // description names the field and method in that failure.
    view = finder.findRequiredView(source, R.id.iv_close, "field 'mIbClose' and method 'onClick'");
    target.mIbClose = finder.castView(view, R.id.iv_close, "field 'mIbClose'");
    // The ButterKnife debouncing listener ignores a repeat tap that comes before the main thread
    // re-enables clicks, so one tap sends one reward or opens one recharge screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The input field gets no listener; onClick reads its text when the reward view is tapped.
    view = finder.findRequiredView(source, R.id.et_input_num, "field 'mEtInputNum'");
    target.mEtInputNum = finder.castView(view, R.id.et_input_num, "field 'mEtInputNum'");
    view = finder.findRequiredView(source, R.id.tv_reward, "field 'mTvReward' and method 'onClick'");
    target.mTvReward = finder.castView(view, R.id.tv_reward, "field 'mTvReward'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_coin, "field 'mTvCoin' and method 'onClick'");
    target.mTvCoin = finder.castView(view, R.id.tv_coin, "field 'mTvCoin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // After unbind the dialog holds no views, which is why the profile callback checks mTvCoin for
    // null.
    target.mIbClose = null;
    target.mEtInputNum = null;
    target.mTvReward = null;
    target.mTvCoin = null;
  }
}
