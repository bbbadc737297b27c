/*
 * Adds nothing to ClearEditText. Each constructor passes straight through, so the two-argument
 * form keeps ClearEditText's editTextStyle default.
 */
package com.hn.oversea.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Input field with the clear icon of ClearEditText.
 */
public class HnEditText extends ClearEditText {

    public HnEditText(Context context) {
        super(context);
    }

    public HnEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HnEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
