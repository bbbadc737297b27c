/*
 * Wires the bind-email screen's views to the activity's fields and sends clicks on the send-code
 * and bind buttons to its onClick. bind looks up each view by id in the given source, casts it to
 * the field's type and stores it. unbind clears the same five fields.
 */
package com.hn.oversea.activity.my;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hn.oversea.R;
import com.hn.oversea.widget.ClearEditText;

public class HnBindEmialActivity$$ViewBinder<T extends HnBindEmialActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        // If the id is absent from source, findRequiredView fails at once with an error naming the
        // quoted field, so a layout that drops this view breaks binding immediately rather than
        // later.
        view = finder.findRequiredView(source, R.id.rg_email_et, "field 'rgEmailEt'");

        target.rgEmailEt = finder.castView(view, R.id.rg_email_et, "field 'rgEmailEt'");

        view = finder.findRequiredView(source, R.id.rg_phone_lr, "field 'rgPhoneLr'");

        target.rgPhoneLr = finder.castView(view, R.id.rg_phone_lr, "field 'rgPhoneLr'");

        view = finder.findRequiredView(source, R.id.et_capture, "field 'etCapture'");

        target.etCapture = finder.castView(view, R.id.et_capture, "field 'etCapture'");

        view = finder.findRequiredView(source, R.id.bt_send_verify, "field 'btSendVerify' and method 'onClick'");

        target.btSendVerify = finder.castView(view, R.id.bt_send_verify, "field 'btSendVerify'");

        // The debouncing listener filters out rapid repeat taps before it calls onClick, so one
        // quick double tap does not reach the activity twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = finder.findRequiredView(source, R.id.btn_bind, "field 'btnBind' and method 'onClick'");

        target.btnBind = finder.castView(view, R.id.btn_bind, "field 'btnBind'");

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {

        // Clearing every field set in bind means the activity no longer holds references to these
        // views.
        target.rgEmailEt = null;
        target.rgPhoneLr = null;
        target.etCapture = null;
        target.btSendVerify = null;
        target.btnBind = null;
    }
}
