package com.hn.oversea.base;

import android.support.v4.app.DialogFragment;
import android.view.View;

import com.hn.library.utils.HnUtil;

/**
 * Base of the in-room bottom dialogs.
 */
public class BaseDialogFragment extends DialogFragment {

    /**
     * Confirm dialog: button texts, button colours, title and message; listener runs on confirm.
     */
    public void dialog(int okText, int cancelText, int okColor, int cancelColor, int title, int message,
                       View.OnClickListener listener) {
        HnUtil.dialog(getActivity(), okText, cancelText, okColor, cancelColor, title, message, listener).show();
    }
}
