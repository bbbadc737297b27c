/*
 * Wires the bind-phone screen's views to the activity's fields: the area-code label, the phone and
 * code inputs, their container, and the send-code and bind buttons. The label and both buttons
 * send clicks through debouncing listeners to the activity's one onClick, which tells them apart
 * by view id. unbind clears all six fields.
 */
package com.hn.oversea.activity.my;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hn.oversea.R;
import com.hn.oversea.widget.ClearEditText;

public class HnBindMobileActivity$$ViewBinder<T extends HnBindMobileActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        // If the id is not found in source, findRequiredView reports this text, which names both
        // the field and the click handler that depend on the view.
        view = finder.findRequiredView(source, R.id.rg_areaphone_tv, "field 'rgAreaphoneTv' and method 'onClick'");

        target.rgAreaphoneTv = finder.castView(view, R.id.rg_areaphone_tv, "field 'rgAreaphoneTv'");

        // Repeat taps inside the debounce window are dropped, so one quick double tap does not
        // open the area picker twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = finder.findRequiredView(source, R.id.rg_phone_et, "field 'rgPhoneEt'");

        target.rgPhoneEt = finder.castView(view, R.id.rg_phone_et, "field 'rgPhoneEt'");

        view = finder.findRequiredView(source, R.id.rg_phone_lr, "field 'rgPhoneLr'");

        target.rgPhoneLr = finder.castView(view, R.id.rg_phone_lr, "field 'rgPhoneLr'");

        view = finder.findRequiredView(source, R.id.et_capture, "field 'etCapture'");

        target.etCapture = finder.castView(view, R.id.et_capture, "field 'etCapture'");

        view = finder.findRequiredView(source, R.id.btn_bind, "field 'btnBind' and method 'onClick'");

        target.btnBind = finder.castView(view, R.id.btn_bind, "field 'btnBind'");

        // The bind button forwards to onClick just like the label, and onClick chooses the branch
        // by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = finder.findRequiredView(source, R.id.bt_send_verify, "field 'btSendVerify' and method 'onClick'");

        target.btSendVerify = finder.castView(view, R.id.bt_send_verify, "field 'btSendVerify'");

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {

        // Nulls every field that bind set, so the activity no longer holds the views.
        target.rgAreaphoneTv = null;
        target.rgPhoneEt = null;
        target.rgPhoneLr = null;
        target.etCapture = null;
        target.btnBind = null;
        target.btSendVerify = null;
    }
}
