/*
 * Static helpers shared by the app's screens. They cover input checks by regular expression, date
 * formatting and parsing, soft keyboard control, language switching, version lookup, EXIF-based
 * photo rotation and small confirmation dialogs. The dialog entry points alert, both dialog
 * overloads and cancelDialog all go through build. build lays out the title, message and buttons
 * in code, and routes every button click through one handler that dismisses the dialog first. Each
 * date helper creates its own SimpleDateFormat, so no formatter is shared between threads.
 */
package com.hn.library.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.media.ExifInterface;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hn.library.R;
import com.hn.library.view.HnCancelDialog;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class HnUtil {

    public static boolean isEmpty(String str) {
        // True for null or a zero-length string; a string of spaces counts as non-empty.
        return TextUtils.isEmpty(str);
    }

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static int dip2px(Context context, int dp) {
        return HnDimenUtil.dip2px(context, dp);
    }

    public static boolean isEmail(String email) {
        return email != null && email.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+");
    }

    /**
     * 不含区号的手机号：6-15 位数字
     */
    public static boolean isMobileNo(String mobile) {
        // The whole string must be 6 to 15 digits, so a leading "+" or spaces fail. A null
        // argument throws NullPointerException.
        return mobile.matches("\\d{6,15}");
    }

    /**
     * 证件号：6-20 位字母或数字
     */
    public static boolean isIdCard(String idCard) {
        // A null argument throws NullPointerException; separators such as "-" make the check fail.
        return idCard.matches("[0-9A-Za-z]{6,20}");
    }

    /**
     * 毫秒 -> yyyy-MM-dd HH:mm
     */
    public static String getDateToString(long millis) {
        // Uses the device's default time zone and locale.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(millis));
    }

    /**
     * 毫秒 -> yyyy-MM-dd
     */
    public static String getDateToDayString(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(millis));
    }

    /**
     * 解析 yyyy-MM-dd，格式不对抛 ParseException
     */
    public static Date ConverToDate(String date) throws ParseException {
        // SimpleDateFormat is lenient by default, so an out-of-range month or day rolls over into
        // the next period instead of failing. Text after a valid date is ignored.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(date);
    }

    public static void hideSoftKeyBoard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The decor view's window token is used so the keyboard closes whichever view in the
        // window has focus.
        imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
    }

    public static void openSoftKeyBoard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the current state, so this shows the keyboard only when it is
        // hidden.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    public static void underLine(TextView textView) {
        // ORs in the underline flag, so bold or strike-through flags already set are kept.
        textView.setPaintFlags(textView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }

    /**
     * 切换应用语言：含 "zh" 为简体中文，其他为英文 (Activity 和 Application 的资源都更新)
     */
    public static void swithcLanguage(Activity activity, String language) {
        // Any value containing "zh", such as "zh-TW", selects simplified Chinese; everything else,
        // including an empty string, selects English.
        Locale locale = language.contains("zh") ? Locale.SIMPLIFIED_CHINESE : Locale.ENGLISH;
        // Both the activity's and the application's Resources are updated, so strings looked up
        // through the application context switch language too. Views already inflated keep their
        // old text.
        for (Resources res : new Resources[]{activity.getResources(), activity.getApplicationContext().getResources()}) {
            Configuration config = res.getConfiguration();
            config.locale = locale;
            res.updateConfiguration(config, res.getDisplayMetrics());
        }
    }

    public static int getLocalVersion(Context context) {
        return packageInfo(context).versionCode;
    }

    public static String getLocaVersionName(Context context) {
        return packageInfo(context).versionName;
    }

    /**
     * Looks up this app's own package, which is installed while the code runs, so
     * NameNotFoundException is rethrown unchecked rather than handled.
     */
    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 按照片的 EXIF 方向旋转成正向
     */
    public static Bitmap reviewPicRotate(Bitmap bitmap, String path) {
        int degree = 0;
        try {
            // Only the three pure rotation tags set a degree. Mirrored, transposed or missing tags
            // leave 0, and the bitmap is returned unchanged.
            switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
            }
        } catch (IOException e) {
            // An unreadable file is logged and treated as unrotated.
            Log.e("HnUtil", "read exif failed: " + path);
        }
        if (degree == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        // The input bitmap is left as it is and the caller still owns it; the result is a new
        // bitmap. For example, a 400x300 image tagged ROTATE_90 comes back as 300x400. Passing
        // true filters the pixels while rotating.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * 只有确定按钮的提示框
     */
    public static Dialog alert(Activity activity, int msg, View.OnClickListener listener) {
        // cancel and title are 0, so build omits the cancel button and the title. cancelColor 0 is
        // never resolved as a resource.
        return build(new Dialog(activity), R.string.ensure, 0, R.color.main_color, 0, 0,
                activity.getString(msg), listener, false);
    }

    /**
     * 确定/取消对话框，只有点确定 (R.id.px_dialog_ok) 时回调 listener
     */
    public static Dialog dialog(Activity activity, int ok, int cancel, int okColor, int cancelColor,
                                int title, int msg, View.OnClickListener listener) {
        // The message resource is resolved here so that both overloads share the String version.
        return dialog(activity, ok, cancel, okColor, cancelColor, title, activity.getString(msg), listener);
    }

    public static Dialog dialog(Activity activity, int ok, int cancel, int okColor, int cancelColor,
                                int title, String msg, View.OnClickListener listener) {
        // notifyCancel is false, so the cancel button only dismisses and listener runs for the OK
        // button alone.
        return build(new Dialog(activity), ok, cancel, okColor, cancelColor, title, msg, listener, false);
    }

    /**
     * 确定 (R.id.px_dialog_ok) 和取消 (R.id.px_dialog_cancel) 都回调 listener
     */
    public static HnCancelDialog cancelDialog(Activity activity, int ok, int cancel, int okColor, int cancelColor,
                                              int title, int msg, View.OnClickListener listener) {
        // HnCancelDialog cannot be dismissed by back or outside touch, so its two buttons are the
        // only way out. The listener gets both clicks and tells them apart by v.getId().
        HnCancelDialog dialog = new HnCancelDialog(activity);
        build(dialog, ok, cancel, okColor, cancelColor, title, activity.getString(msg), listener, true);
        return dialog;
    }

    /**
     * cancel 为 0 时不显示取消按钮，title 为 0 时不显示标题
     */
    private static Dialog build(final Dialog dialog, int ok, int cancel, int okColor, int cancelColor, int title,
                                CharSequence msg, final View.OnClickListener listener, final boolean notifyCancel) {
        // Title, message and buttons are stacked vertically on a white background at least 280dp
        // wide, with 16dp padding.
        Context context = dialog.getContext();
        int pad = HnDimenUtil.dip2px(context, 16);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setMinimumWidth(HnDimenUtil.dip2px(context, 280));
        if (title != 0) {
            TextView titleTv = new TextView(context);
            // The title gets a fixed id so callers can find it after building.
            titleTv.setId(R.id.px_dialog_title);
            titleTv.setText(title);
            titleTv.setTextSize(17);
            titleTv.setTextColor(Color.BLACK);
            titleTv.setTypeface(Typeface.DEFAULT_BOLD);
            titleTv.setGravity(Gravity.CENTER);
            titleTv.setPadding(pad, pad, pad, 0);
            root.addView(titleTv);
        }
        TextView msgTv = new TextView(context);
        msgTv.setText(msg);
        msgTv.setTextSize(15);
        msgTv.setTextColor(Color.DKGRAY);
        msgTv.setGravity(Gravity.CENTER);
        msgTv.setPadding(pad, pad, pad, pad);
        root.addView(msgTv);

        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before listener runs, for either button. listener must
                // be non-null whenever a click reaches it.
                dialog.dismiss();
                // With notifyCancel false, a cancel click only closes the dialog.
                if (notifyCancel || v.getId() == R.id.px_dialog_ok) {
                    listener.onClick(v);
                }
            }
        };
        LinearLayout buttons = new LinearLayout(context);
        if (cancel != 0) {
            // Width 0 with weight 1 splits the row in equal halves. Cancel is added first, so it
            // sits left of OK; without cancel the OK button fills the row.
            buttons.addView(button(context, R.id.px_dialog_cancel, cancel, cancelColor, click),
                    new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        buttons.addView(button(context, R.id.px_dialog_ok, ok, okColor, click),
                new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);

        // requestWindowFeature must be called before setContentView, otherwise Android throws;
        // dropping the title bar leaves only the views built here.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        return dialog;
    }

    private static TextView button(Context context, int id, int text, int color, View.OnClickListener click) {
        TextView tv = new TextView(context);
        int pad = HnDimenUtil.dip2px(context, 12);
        tv.setId(id);
        tv.setText(text);
        tv.setTextSize(16);
        // color is a color resource id, not an ARGB value, so 0 or any id that is not a color
        // throws Resources.NotFoundException.
        tv.setTextColor(context.getResources().getColor(color));
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(0, pad, 0, pad);
        tv.setOnClickListener(click);
        return tv;
    }
}
