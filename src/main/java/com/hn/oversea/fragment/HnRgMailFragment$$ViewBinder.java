/*
 * Wires the mail registration fragment's fields to views in its layout and routes clicks on the
 * clause text and the register button to the fragment's onClick. bind looks up each view by id,
 * casts it to the field's type and stores it; unbind clears the same eight fields afterwards.
 */
package com.hn.oversea.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hn.oversea.R;
import com.hn.oversea.widget.HnEditText;

public class HnRgMailFragment$$ViewBinder<T extends com.hn.oversea.fragment.HnRgMailFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description if the id is not in the inflated
    // hierarchy, so the layout must contain every id bound here; castView likewise fails if the
    // view is not of the field's type.
    view = finder.findRequiredView(source, R.id.rg_mail_et, "field 'mRgMailEt'");
    target.mRgMailEt = finder.castView(view, R.id.rg_mail_et, "field 'mRgMailEt'");
    view = finder.findRequiredView(source, R.id.rg_code_rl, "field 'mRgCodeRl'");
    target.mRgCodeRl = finder.castView(view, R.id.rg_code_rl, "field 'mRgCodeRl'");
    view = finder.findRequiredView(source, R.id.line2, "field 'mLine2'");
    // The divider views are stored as plain View, so no cast is needed.
    target.mLine2 = view;
    view = finder.findRequiredView(source, R.id.rg_passworf_et, "field 'mRgPassworfEt'");
    target.mRgPassworfEt = finder.castView(view, R.id.rg_passworf_et, "field 'mRgPassworfEt'");
    view = finder.findRequiredView(source, R.id.line3, "field 'mLine3'");
    target.mLine3 = view;
    view = finder.findRequiredView(source, R.id.cb_prot, "field 'mCbProt'");
    target.mCbProt = finder.castView(view, R.id.cb_prot, "field 'mCbProt'");
    view = finder.findRequiredView(source, R.id.rg_clause_tv, "field 'mRgClauseTv' and method 'onClick'");
    target.mRgClauseTv = finder.castView(view, R.id.rg_clause_tv, "field 'mRgClauseTv'");
    // The debouncing listener drops a further click that arrives before the current one has been
    // dispatched, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_register, "field 'mBtRegister' and method 'onClick'");
    target.mBtRegister = finder.castView(view, R.id.bt_register, "field 'mBtRegister'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulls every field that bind assigned, so the fragment stops holding the views once unbinding
    // runs.
    target.mRgMailEt = null;
    target.mRgCodeRl = null;
    target.mLine2 = null;
    target.mRgPassworfEt = null;
    target.mLine3 = null;
    target.mCbProt = null;
    target.mRgClauseTv = null;
    target.mBtRegister = null;
  }
}
