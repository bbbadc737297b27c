package com.hn.oversea.emoji;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Soft keyboard and size helpers for the chat screens' face panel.
 */
public class SystemUtils {

    /** Height given to the face panel until a keyboard has been measured. */
    private static int sKeyboardHeight = dip2px(240);

    public static int dip2px(int dip) {
        return Math.round(dip * Resources.getSystem().getDisplayMetrics().density);
    }

    /** Height of the window area left visible to the app (the screen minus status bar and keyboard). */
    public static int getAppContentHeight(Activity activity) {
        Rect frame = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        return frame.height();
    }

    /** The keyboard's current height, or the last one measured when it is hidden. */
    public static int getKeyboardHeight(Activity activity) {
        int height = coveredHeight(activity);
        if (height > 0) {
            sKeyboardHeight = height;
        }
        return sKeyboardHeight;
    }

    public static boolean isKeyBoardShow(Activity activity) {
        return coveredHeight(activity) > 0;
    }

    public static void hideSoftInput(EditText editText) {
        imm(editText).hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    public static void showKeyBoard(EditText editText) {
        editText.requestFocus();
        imm(editText).showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    /** Screen height below the visible frame; heights up to 100 dp are system bars, not a keyboard. */
    private static int coveredHeight(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        Rect frame = new Rect();
        decor.getWindowVisibleDisplayFrame(frame);
        int covered = decor.getRootView().getHeight() - frame.bottom;
        return covered > dip2px(100) ? covered : 0;
    }

    private static InputMethodManager imm(EditText editText) {
        return (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }
}
