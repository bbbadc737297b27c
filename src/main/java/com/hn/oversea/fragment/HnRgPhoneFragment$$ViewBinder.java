/*
 * Connects the phone registration fragment's seventeen annotated fields to views in its layout and
 * sends clicks from four of them (captcha image, clause text, register button and the just-login
 * text) to the fragment's single onClick, which tells them apart by view id. bind must run after
 * the layout is inflated and before the fragment touches any of these fields, and unbind resets
 * all seventeen to null.
 */
package com.hn.oversea.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hn.oversea.R;
import com.hn.oversea.widget.ClearEditText;

public class HnRgPhoneFragment$$ViewBinder<T extends com.hn.oversea.fragment.HnRgPhoneFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with its description if the id is absent from the layout, and castView
    // fails if the view's class does not match the field, so renaming an id or changing a widget
    // type in the layout needs matching changes in the fragment's field declarations.
    view = finder.findRequiredView(source, R.id.et_username, "field 'etUsername'");
    target.etUsername = finder.castView(view, R.id.et_username, "field 'etUsername'");
    view = finder.findRequiredView(source, R.id.rg_phone_lr, "field 'rgPhoneLr'");
    target.rgPhoneLr = finder.castView(view, R.id.rg_phone_lr, "field 'rgPhoneLr'");
    view = finder.findRequiredView(source, R.id.textView, "field 'textView'");
    target.textView = finder.castView(view, R.id.textView, "field 'textView'");
    view = finder.findRequiredView(source, R.id.rg_passworf_et, "field 'rgPassworfEt'");
    target.rgPassworfEt = finder.castView(view, R.id.rg_passworf_et, "field 'rgPassworfEt'");
    view = finder.findRequiredView(source, R.id.rg_verifycode_et, "field 'rgVerifycodeEt'");
    target.rgVerifycodeEt = finder.castView(view, R.id.rg_verifycode_et, "field 'rgVerifycodeEt'");
    view = finder.findRequiredView(source, R.id.iv_capture, "field 'ivCapture' and method 'onClick'");
    target.ivCapture = finder.castView(view, R.id.iv_capture, "field 'ivCapture'");
    // A separate debouncing listener is attached per view; it suppresses further clicks until the
    // current one has been dispatched.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rg_code_rl, "field 'rgCodeRl'");
    target.rgCodeRl = finder.castView(view, R.id.rg_code_rl, "field 'rgCodeRl'");
    view = finder.findRequiredView(source, R.id.cb_prot, "field 'cbProt'");
    target.cbProt = finder.castView(view, R.id.cb_prot, "field 'cbProt'");
    view = finder.findRequiredView(source, R.id.rg_clause_tv, "field 'rgClauseTv' and method 'onClick'");
    target.rgClauseTv = finder.castView(view, R.id.rg_clause_tv, "field 'rgClauseTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_rr, "field 'llRr'");
    target.llRr = finder.castView(view, R.id.ll_rr, "field 'llRr'");
    // The register button is cast to the type the fragment declares for it, so the layout widget
    // must be compatible with that type.
    view = finder.findRequiredView(source, R.id.bt_register, "field 'btRegister' and method 'onClick'");
    target.btRegister = finder.castView(view, R.id.bt_register, "field 'btRegister'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_justLogin, "field 'tvJustLogin' and method 'onClick'");
    target.tvJustLogin = finder.castView(view, R.id.tv_justLogin, "field 'tvJustLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The nickname, sex and invite-code views get no listener here; the sex choice is observed
    // through the radio group listener the fragment sets in initEvent.
    view = finder.findRequiredView(source, R.id.rg_nickname_et, "field 'mRgNicknameEt'");
    target.mRgNicknameEt = finder.castView(view, R.id.rg_nickname_et, "field 'mRgNicknameEt'");
    view = finder.findRequiredView(source, R.id.dat_select_man_rb, "field 'mDatSelectManRb'");
    target.mDatSelectManRb = finder.castView(view, R.id.dat_select_man_rb, "field 'mDatSelectManRb'");
    view = finder.findRequiredView(source, R.id.dat_select_women_rb, "field 'mDatSelectWomenRb'");
    target.mDatSelectWomenRb = finder.castView(view, R.id.dat_select_women_rb, "field 'mDatSelectWomenRb'");
    view = finder.findRequiredView(source, R.id.dat_select_rg, "field 'mDatSelectRg'");
    target.mDatSelectRg = finder.castView(view, R.id.dat_select_rg, "field 'mDatSelectRg'");
    view = finder.findRequiredView(source, R.id.rg_invite_code_tv, "field 'mRgInviteCodeTv'");
    target.mRgInviteCodeTv = finder.castView(view, R.id.rg_invite_code_tv, "field 'mRgInviteCodeTv'");
  }

  @Override
  public void unbind(T target) {
    // Clears the same seventeen fields bind set, in the same order, so none of them keeps a view
    // after unbinding.
    target.etUsername = null;
    target.rgPhoneLr = null;
    target.textView = null;
    target.rgPassworfEt = null;
    target.rgVerifycodeEt = null;
    target.ivCapture = null;
    target.rgCodeRl = null;
    target.cbProt = null;
    target.rgClauseTv = null;
    target.llRr = null;
    target.btRegister = null;
    target.tvJustLogin = null;
    target.mRgNicknameEt = null;
    target.mDatSelectManRb = null;
    target.mDatSelectWomenRb = null;
    target.mDatSelectRg = null;
    target.mRgInviteCodeTv = null;
  }
}
