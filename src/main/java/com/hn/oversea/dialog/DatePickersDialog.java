/*
 * Bottom date picker dialog that hands the chosen date to a listener. newInstance puts year, month
 * and day into the arguments, onCreate reads them back over a current-date default, and
 * onCreateDialog builds the full-width dialog and initialises the picker. Months enter and leave
 * this class counting from 1 while DatePicker counts from 0, so init subtracts 1 and onClick adds
 * 1 back. setListener must be called before the confirm button is pressed, since onClick calls the
 * listener directly.
 */
package com.hn.oversea.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.ImageView;

import com.hn.oversea.R;

import java.util.Calendar;

public class DatePickersDialog extends DialogFragment implements DatePicker.OnDateChangedListener, View.OnClickListener {

    private Activity mActivity;
    private int year;
    private int month;
    private int day;
    private DatePicker mDatePicker;
    private ImageView mIvOk;

    /**
     * month is expected to count from 1, for example 3 for March, matching what onSelectDate later
     * reports.
     */
    public static DatePickersDialog newInstance(int year, int month, int day) {
        Bundle args = new Bundle();
        DatePickersDialog fragment = new DatePickersDialog();
        args.putInt("year", year);
        args.putInt("month", month);
        args.putInt("day", day);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = getActivity();
        // The current date is read first so each value has a fallback when its key is absent from
        // the arguments.
        Calendar c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH);
        day = c.get(Calendar.DAY_OF_MONTH);

        Bundle bundle = getArguments();
        year = bundle.getInt("year", year);
        month = bundle.getInt("month", month);
        day = bundle.getInt("day", day);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View rootView = View.inflate(mActivity, R.layout.date_picker, null);
        mDatePicker = ((DatePicker) rootView.findViewById(R.id.d_picker));
        mIvOk = (ImageView) rootView.findViewById(R.id.iv_ok);
        mIvOk.setOnClickListener(this);
        Dialog dialog = new Dialog(mActivity, R.style.BottomDialog);
        dialog.setContentView(rootView);
        dialog.setCancelable(true);//点击空白处或物理按钮键时对话框消失,只有为true，才监听返回键
        dialog.setCanceledOnTouchOutside(true);//设置点击对话框外部是否关闭对话框
        Window alertWindow = dialog.getWindow();
        alertWindow.setGravity(Gravity.BOTTOM);//把dialog放置在底部
        WindowManager.LayoutParams params = alertWindow.getAttributes();

        // The window width is set to the display width so the dialog spans the screen along the
        // bottom.
        params.width = mActivity.getWindowManager().getDefaultDisplay().getWidth();
        alertWindow.setAttributes(params);
        //monthOfYear从0开始所以这里需要-1
        mDatePicker.init(year, month - 1, day, this);
        return dialog;
    }

    /**
     * While a listener is set, each change initialises the picker again with the new date and this
     * object as its change listener.
     */
    @Override public void onDateChanged(DatePicker view, int year, int month, int day) {
        if(mListener!=null)
            mDatePicker.init(year, month, day, this);
    }

    public interface OnDateSelectListener {
        void onSelectDate(int year, int month, int day);
    }

    private OnDateSelectListener mListener;

    /**
     * The picker's 0-based month is converted back, so picking March reports 3; clearFocus first
     * lets a value still being typed into a picker field be taken.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_ok:
                mDatePicker.clearFocus();
                mListener.onSelectDate(mDatePicker.getYear(), mDatePicker.getMonth() + 1, mDatePicker.getDayOfMonth());
                dismiss();
                break;

        }
    }


    public OnDateSelectListener getListener() {
        return mListener;
    }

    public void setListener(OnDateSelectListener listener) {
        mListener = listener;
    }
}
