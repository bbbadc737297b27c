package com.hn.library.view;

import android.app.Dialog;
import android.content.Context;

/**
 * 两个按钮都回调给调用方的对话框，不能用返回键或点外部取消
 */
public class HnCancelDialog extends Dialog {

    public HnCancelDialog(Context context) {
        super(context);
        setCancelable(false);
    }
}
