/*
 * Binds the settings screen's views to HnSettingActivity fields and wires its clickable rows to
 * the activity's single onClick. bind looks up each view by id in source and casts it to the
 * field's type, so a missing or wrongly typed view fails at bind time instead of later as a null
 * field. Every clickable view gets its own debouncing listener, and each listener forwards to the
 * same target.onClick, which picks the action by view id. unbind sets the same fields back to null
 * so the activity does not hold views after teardown.
 */
package com.hn.oversea.activity.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hn.oversea.R;

public class HnSettingActivity$$ViewBinder<T extends HnSettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for each lookup; it always holds the view just found, so each listener
    // below attaches to the view found right above it.
    View view;
    // findRequiredView raises an error that quotes the description string when the id is absent
    // from source, so the string only affects that message.
    view = finder.findRequiredView(source, R.id.set_info_title_tv, "field 'mSetInfoTitleTv'");
    // castView converts the found view to the field's declared type; a layout view of another
    // class fails here, naming the field.
    target.mSetInfoTitleTv = finder.castView(view, R.id.set_info_title_tv, "field 'mSetInfoTitleTv'");
    view = finder.findRequiredView(source, R.id.textView7, "field 'mTextView7'");
    target.mTextView7 = finder.castView(view, R.id.textView7, "field 'mTextView7'");
    view = finder.findRequiredView(source, R.id.set_id_tv, "field 'mSetIdTv'");
    target.mSetIdTv = finder.castView(view, R.id.set_id_tv, "field 'mSetIdTv'");
    // The description names both the field and the method, because this view is needed both as a
    // field and as a click source.
    view = finder.findRequiredView(source, R.id.set_copyid_tv, "field 'mSetCopyidTv' and method 'onClick'");
    target.mSetCopyidTv = finder.castView(view, R.id.set_copyid_tv, "field 'mSetCopyidTv'");
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so a double tap runs the action once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every click listener in this binder calls the same onClick, which tells the rows apart
        // by view id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.set_safe_tv, "field 'mSetSafeTv' and method 'onClick'");
    target.mSetSafeTv = finder.castView(view, R.id.set_safe_tv, "field 'mSetSafeTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.set_black_tv, "field 'mSetBlackTv' and method 'onClick'");
    target.mSetBlackTv = finder.castView(view, R.id.set_black_tv, "field 'mSetBlackTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The two toggles get no click listener here; initView attaches their checked-change listeners
    // after their starting state is set.
    view = finder.findRequiredView(source, R.id.tb_SwitchEnglish, "field 'mTbSwitchEnglish'");
    target.mTbSwitchEnglish = finder.castView(view, R.id.tb_SwitchEnglish, "field 'mTbSwitchEnglish'");
    view = finder.findRequiredView(source, R.id.select_language_tv, "field 'mSelectLanguageTv'");
    target.mSelectLanguageTv = finder.castView(view, R.id.select_language_tv, "field 'mSelectLanguageTv'");
    view = finder.findRequiredView(source, R.id.tb_ReceiveOrNo, "field 'mTbReceiveOrNo'");
    target.mTbReceiveOrNo = finder.castView(view, R.id.tb_ReceiveOrNo, "field 'mTbReceiveOrNo'");
    view = finder.findRequiredView(source, R.id.textView8, "field 'mTextView8'");
    target.mTextView8 = finder.castView(view, R.id.textView8, "field 'mTextView8'");
    view = finder.findRequiredView(source, R.id.set_cache_tv, "field 'mSetCacheTv'");
    target.mSetCacheTv = finder.castView(view, R.id.set_cache_tv, "field 'mSetCacheTv'");
    view = finder.findRequiredView(source, R.id.set_clear_lr, "field 'mSetClearLr' and method 'onClick'");
    target.mSetClearLr = finder.castView(view, R.id.set_clear_lr, "field 'mSetClearLr'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.set_idea_tv, "field 'mSetIdeaTv' and method 'onClick'");
    target.mSetIdeaTv = finder.castView(view, R.id.set_idea_tv, "field 'mSetIdeaTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.set_about_tv, "field 'mSetAboutTv' and method 'onClick'");
    target.mSetAboutTv = finder.castView(view, R.id.set_about_tv, "field 'mSetAboutTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.set_back_login_btn, "field 'mSetBackLoginBtn' and method 'onClick'");
    target.mSetBackLoginBtn = finder.castView(view, R.id.set_back_login_btn, "field 'mSetBackLoginBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.set_info_lv, "field 'mSetInfoLv'");
    target.mSetInfoLv = finder.castView(view, R.id.set_info_lv, "field 'mSetInfoLv'");
    view = finder.findRequiredView(source, R.id.set_notification_lv, "field 'mSetNotificationLv'");
    target.mSetNotificationLv = finder.castView(view, R.id.set_notification_lv, "field 'mSetNotificationLv'");
    view = finder.findRequiredView(source, R.id.tv_current_version, "field 'mTvCurrentVersion'");
    target.mTvCurrentVersion = finder.castView(view, R.id.tv_current_version, "field 'mTvCurrentVersion'");
    view = finder.findRequiredView(source, R.id.iv_isnewversion, "field 'mIvIsnewversion'");
    target.mIvIsnewversion = finder.castView(view, R.id.iv_isnewversion, "field 'mIvIsnewversion'");
    view = finder.findRequiredView(source, R.id.ll_version_con, "field 'mLlVersionCon' and method 'onClick'");
    target.mLlVersionCon = finder.castView(view, R.id.ll_version_con, "field 'mLlVersionCon'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only field references are cleared; the listeners set in bind remain on the views.
    target.mSetInfoTitleTv = null;
    target.mTextView7 = null;
    target.mSetIdTv = null;
    target.mSetCopyidTv = null;
    target.mSetSafeTv = null;
    target.mSetBlackTv = null;
    target.mTbSwitchEnglish = null;
    target.mSelectLanguageTv = null;
    target.mTbReceiveOrNo = null;
    target.mTextView8 = null;
    target.mSetCacheTv = null;
    target.mSetClearLr = null;
    target.mSetIdeaTv = null;
    target.mSetAboutTv = null;
    target.mSetBackLoginBtn = null;
    target.mSetInfoLv = null;
    target.mSetNotificationLv = null;
    target.mTvCurrentVersion = null;
    target.mIvIsnewversion = null;
    target.mLlVersionCon = null;
  }
}
