package com.hn.oversea.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.hn.oversea.R;

/**
 * The tab row of CommonTabLayout for white pages: pink selected tab, grey others.
 */
public class CommonStaTabLayout extends CommonTabLayout {

    public CommonStaTabLayout(Context context) {
        this(context, null);
    }

    public CommonStaTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonStaTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setTabColors(getResources().getColor(R.color.main_color), getResources().getColor(R.color.color_666666));
    }
}
