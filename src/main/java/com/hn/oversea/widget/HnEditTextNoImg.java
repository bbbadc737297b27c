/*
 * A plain EditText subclass whose constructors only forward to the platform ones. It keeps any
 * drawableRight given in XML, but tapping it does not clear the text.
 */
package com.hn.oversea.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Input field without the clear icon of HnEditText.
 */
public class HnEditTextNoImg extends EditText {

    public HnEditTextNoImg(Context context) {
        super(context);
    }

    public HnEditTextNoImg(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HnEditTextNoImg(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
