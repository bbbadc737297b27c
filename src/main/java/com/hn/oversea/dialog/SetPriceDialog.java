/*
 * Shows a centered dialog where the user types a price that must fall between a minimum and a
 * maximum passed as strings, and reports the result to an OnGetSetPriceListener. newInstance
 * stores the bounds in the arguments and onAttach reads them. onCreate captures the host activity,
 * and onCreateDialog inflates dialog_settingprice, binds the views and shows the allowed range.
 * Cancel reports null. Confirm reports the trimmed text only when it parses and lies within the
 * bounds; otherwise it shows the invi_num toast and the dialog stays open. setOnSetPriceListener
 * must be called before any button is tapped.
 */
package com.hn.oversea.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hn.library.utils.HnUiUtils;
import com.hn.oversea.R;
import com.hn.oversea.utils.HnToast;

public class SetPriceDialog extends DialogFragment {
    @Bind(R.id.et_lePoint)
    EditText etLePoint;
    @Bind(R.id.tv_cacel)
    TextView tvCacel;
    @Bind(R.id.tv_sure)
    TextView tvSure;
    /**
     * Receives each outcome; a null price means the user cancelled.
     */
    OnGetSetPriceListener listener;
    private boolean mShowsDialog;
    private Activity mActivity;
    @Bind(R.id.tv_price)
    TextView mTvPrice;
    private String mMin;
    private String mMax;

    public static SetPriceDialog newInstance(String min, String max) {

        Bundle args = new Bundle();
        SetPriceDialog fragment = new SetPriceDialog();
        args.putString("min", min);
        args.putString("max", max);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Bundle bundle = getArguments();
        mMin = bundle.getString("min");
        mMax = bundle.getString("max");

    }

    public void setOnSetPriceListener(OnGetSetPriceListener listener) {
        this.listener = listener;
    }

    @OnClick({R.id.tv_cacel, R.id.tv_sure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cacel: {
                listener.getSetPrice(null, SetPriceDialog.this);
                diaLogMiss();
            }
            break;
            case R.id.tv_sure: {

                String lprice = etLePoint.getText().toString().trim();
                try {
                    // Bounds are inclusive and compared as floats. With min 10 and max 100, the
                    // inputs 150 and 5 show the toast, while 10, 100 and 50.5 pass. Empty or
                    // non-numeric input throws NumberFormatException and reaches the same toast in
                    // the catch.
                    if (Float.parseFloat(lprice) > Float.parseFloat(mMax) || Float.parseFloat(lprice) < Float.parseFloat(mMin)) {
                        HnToast.showToastShort(HnUiUtils.getString(R.string.invi_num));
                    } else {

                        // The trimmed string, not the parsed float, is reported, so input 050
                        // reaches the listener as 050.
                        listener.getSetPrice(lprice, SetPriceDialog.this);
                        diaLogMiss();
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    HnToast.showToastShort(HnUiUtils.getString(R.string.invi_num));
                }
            }
            break;
        }

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = getActivity();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View rootView = View.inflate(mActivity, R.layout.dialog_settingprice, null);
        ButterKnife.bind(this, rootView);
        initData();
        // Sets the flag that diaLogMiss checks before dismissing.
        mShowsDialog = getShowsDialog();
        final Dialog dialog = new Dialog(mActivity, R.style.loading);
        dialog.setContentView(rootView);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setGravity(Gravity.CENTER);
        return dialog;
    }

    private void initData() {

        // The range line keeps its layout text unless both bounds are non-empty; with 10 and 100
        // it fills back_min_max with those two strings.
        if (mTvPrice != null && !TextUtils.isEmpty(mMin) && !TextUtils.isEmpty(mMax)) {
            mTvPrice.setText(String.format(HnUiUtils.getString(R.string.back_min_max), mMin, mMax));
        }
    }

    /**
     * Dismisses only when the fragment is shown as a dialog, as recorded in onCreateDialog.
     */
    private void diaLogMiss() {
        if (mShowsDialog) {
            dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }


    public interface OnGetSetPriceListener {
        void getSetPrice(String p, SetPriceDialog setPriceDialog);
    }
}
