package com.hn.oversea.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.hn.oversea.R;

/** Load-more footer: a spinner and a loading text, listed by the refresh widget while a page loads. */
public class CustomFooterView extends LinearLayout {

    public CustomFooterView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        inflate(context, R.layout.widget_custom_footer, this);
    }
}
