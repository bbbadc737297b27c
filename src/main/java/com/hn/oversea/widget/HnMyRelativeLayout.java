/*
 * RelativeLayout whose three constructors pass their arguments straight to the superclass and add
 * no behavior.
 */
package com.hn.oversea.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class HnMyRelativeLayout extends RelativeLayout{
    public HnMyRelativeLayout(Context context) {
        super(context);
    }

    public HnMyRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HnMyRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
