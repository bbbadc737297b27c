/*
 * Binds the login activity's views to its fields and forwards clicks to its single onClick
 * handler. bind looks up each id in the source, casts it to the field's type and stores it on the
 * target. Five of the fifteen views (back, captcha image, login, forget password and register)
 * also get a debouncing listener. unbind clears every field that bind set.
 */
package com.hn.oversea.activity.regist;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hn.oversea.R;
import com.hn.oversea.widget.ClearEditText;

public class HnLoginActivity$$ViewBinder<T extends HnLoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for each lookup; each listener captures the target rather than this
    // variable, so reassigning it does not change earlier listeners.
    View view;
    // findRequiredView expects the id to be present in the inflated layout; the description string
    // names the field and method for ButterKnife's error message.
    view = finder.findRequiredView(source, R.id.iv_back_img, "field 'ivBackImg' and method 'onClick'");
    target.ivBackImg = finder.castView(view, R.id.iv_back_img, "field 'ivBackImg'");
    // ButterKnife's debouncing listener drops rapid repeat clicks before it calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view through, so the activity's onClick can switch on its id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.log_zh_rb, "field 'mLogZhRb'");
    target.mLogZhRb = finder.castView(view, R.id.log_zh_rb, "field 'mLogZhRb'");
    view = finder.findRequiredView(source, R.id.log_en_rb, "field 'mLogEnRb'");
    target.mLogEnRb = finder.castView(view, R.id.log_en_rb, "field 'mLogEnRb'");
    view = finder.findRequiredView(source, R.id.log_rg_parent, "field 'mLogRgParent'");
    target.mLogRgParent = finder.castView(view, R.id.log_rg_parent, "field 'mLogRgParent'");
    view = finder.findRequiredView(source, R.id.login_title_rl, "field 'loginTitleRl'");
    target.loginTitleRl = finder.castView(view, R.id.login_title_rl, "field 'loginTitleRl'");
    view = finder.findRequiredView(source, R.id.log_phone_et, "field 'mLogPhoneEt'");
    target.mLogPhoneEt = finder.castView(view, R.id.log_phone_et, "field 'mLogPhoneEt'");
    view = finder.findRequiredView(source, R.id.log_password_et, "field 'mLogPasswordEt'");
    target.mLogPasswordEt = finder.castView(view, R.id.log_password_et, "field 'mLogPasswordEt'");
    view = finder.findRequiredView(source, R.id.et_capture, "field 'etCapture'");
    target.etCapture = finder.castView(view, R.id.et_capture, "field 'etCapture'");
    view = finder.findRequiredView(source, R.id.iv_capture, "field 'ivCapture' and method 'onClick'");
    target.ivCapture = finder.castView(view, R.id.iv_capture, "field 'ivCapture'");
    // The captcha image is clickable so the user can ask for a new captcha.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // btLogin is declared as a TextView in the activity, so the cast yields that type even though
    // the field name suggests a button.
    view = finder.findRequiredView(source, R.id.bt_login, "field 'btLogin' and method 'onClick'");
    target.btLogin = finder.castView(view, R.id.bt_login, "field 'btLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.log_forget_password, "field 'logForgetPassword' and method 'onClick'");
    target.logForgetPassword = finder.castView(view, R.id.log_forget_password, "field 'logForgetPassword'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.log_register_tv, "field 'logRegisterTv' and method 'onClick'");
    target.logRegisterTv = finder.castView(view, R.id.log_register_tv, "field 'logRegisterTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The id and the field name differ in spelling and must match the layout and the activity
    // exactly as written.
    view = finder.findRequiredView(source, R.id.logint_info_lr, "field 'logintInfoLr'");
    target.logintInfoLr = finder.castView(view, R.id.logint_info_lr, "field 'logintInfoLr'");
    view = finder.findRequiredView(source, R.id.login_root_re, "field 'loginRootRe'");
    target.loginRootRe = finder.castView(view, R.id.login_root_re, "field 'loginRootRe'");
  }

  @Override
  public void unbind(T target) {
    // Nulls every field that bind assigned, in the same order; the listeners set on the views are
    // left in place.
    target.ivBackImg = null;
    target.tvTitle = null;
    target.mLogZhRb = null;
    target.mLogEnRb = null;
    target.mLogRgParent = null;
    target.loginTitleRl = null;
    target.mLogPhoneEt = null;
    target.mLogPasswordEt = null;
    target.etCapture = null;
    target.ivCapture = null;
    target.btLogin = null;
    target.logForgetPassword = null;
    target.logRegisterTv = null;
    target.logintInfoLr = null;
    target.loginRootRe = null;
  }
}
