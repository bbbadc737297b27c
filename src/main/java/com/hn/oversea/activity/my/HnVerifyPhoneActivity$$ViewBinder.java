/*
 * Connects HnVerifyPhoneActivity's six view fields to the views of its layout and sends clicks on
 * three of them to the activity's onClick. For each id, bind calls findRequiredView on the source,
 * casts the view to the field's type and stores it on the target. The area-code label, the SMS
 * button and the next label also get a DebouncingOnClickListener that forwards the clicked view to
 * onClick. Each lookup passes a description naming the field, and the method where one is bound,
 * so a missing or wrongly typed view is reported by name. unbind sets the same six fields back to
 * null.
 */
package com.hn.oversea.activity.my;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hn.oversea.R;
import com.hn.oversea.widget.ClearEditText;

public class HnVerifyPhoneActivity$$ViewBinder<T extends HnVerifyPhoneActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rg_areaphone_tv, "field 'rgAreaphoneTv' and method 'onClick'");
    target.rgAreaphoneTv = finder.castView(view, R.id.rg_areaphone_tv, "field 'rgAreaphoneTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cet_oldMobile, "field 'cetOldMobile'");
    target.cetOldMobile = finder.castView(view, R.id.cet_oldMobile, "field 'cetOldMobile'");
    view = finder.findRequiredView(source, R.id.cet_capture, "field 'cetCapture'");
    target.cetCapture = finder.castView(view, R.id.cet_capture, "field 'cetCapture'");
    view = finder.findRequiredView(source, R.id.btn_capture, "field 'btnCapture' and method 'onClick'");
    target.btnCapture = finder.castView(view, R.id.btn_capture, "field 'btnCapture'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_tip, "field 'tvTip'");
    target.tvTip = finder.castView(view, R.id.tv_tip, "field 'tvTip'");
    view = finder.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onClick'");
    target.tvNext = finder.castView(view, R.id.tv_next, "field 'tvNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.rgAreaphoneTv = null;
    target.cetOldMobile = null;
    target.cetCapture = null;
    target.btnCapture = null;
    target.tvTip = null;
    target.tvNext = null;
  }
}
