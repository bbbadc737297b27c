/*
 * Binds the fl_content container that HnFindPasswordByEmailActivity fills with fragments. It fails
 * if the layout lacks that id, and unbind clears the field.
 */
package com.hn.oversea.activity.regist;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.hn.oversea.R;

public class HnFindPasswordByEmailActivity$$ViewBinder<T extends HnFindPasswordByEmailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {

        View view = (View) finder.findRequiredView(source, R.id.fl_content, "field 'flContent'");
        target.flContent = (FrameLayout) finder.castView(view, R.id.fl_content, "field 'flContent'");

    }

    @Override
    public void unbind(T target) {

        target.flContent = null;
    }
}
