/*
 * Binds the splash layout's root RelativeLayout into mSplashRlRoot, failing if the id is missing,
 * and clears the field on unbind so the activity no longer references the view.
 */
package com.hn.oversea.activity.regist;

import android.view.View;

import butterknife.ButterKnife;

import com.hn.oversea.R;

public class HnSplashActivity$$ViewBinder<T extends com.hn.oversea.activity.regist.HnSplashActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.splash_rl_root, "field 'mSplashRlRoot'");
    target.mSplashRlRoot = finder.castView(view, R.id.splash_rl_root, "field 'mSplashRlRoot'");
  }

  @Override
  public void unbind(T target) {
    target.mSplashRlRoot = null;
  }
}
