/*
 * Dialog fragment that asks for a price between a minimum and maximum given at creation, checks
 * the typed text, and on success posts it over the default EventBus before closing. The bounds
 * travel through the fragment arguments, are read back in onCreate, and shape the input hint in
 * onCreateDialog, where the views are also bound; onDestroyView releases them. Cancel only closes
 * the dialog.
 */
package com.hn.oversea.live;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialogFragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hn.oversea.utils.HnToast;
import com.hn.library.utils.HnUiUtils;
import com.hn.oversea.R;
import com.hn.oversea.enentbus.TypeLdianEvent;

import org.greenrobot.eventbus.EventBus;

public class LiveTypeSettingDialog extends AppCompatDialogFragment {

    private String TAG = LiveTypeSettingDialog.class.getSimpleName();

    @Bind(R.id.dlog_mail)
    TextView mDlogMail;
    @Bind(R.id.type_setting_tips)
    TextView mTypeSettingTips;
    @Bind(R.id.et_type_price)
    EditText mEtTypePrice;
    @Bind(R.id.alog_cancel_tv)
    TextView mAlogCancelTv;
    @Bind(R.id.alog_ensure_tv)
    TextView mAlogEnsureTv;
    private Activity mActivity;
    private int mMin;
    private int mMax;
    private boolean mShowsDialog;

    /**
     * Stores the bounds under the keys min and max that onCreate reads back; min must not exceed
     * max, or no input can pass the range check.
     */
    public static LiveTypeSettingDialog newInstance(int min, int max) {
        Bundle args = new Bundle();
        LiveTypeSettingDialog f = new LiveTypeSettingDialog();
        f.setArguments(args);
        args.putInt("min", min);
        args.putInt("max", max);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arg = getArguments();
        mMax = arg.getInt("max");
        mMin = arg.getInt("min");
        mActivity = getActivity();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View root = View.inflate(mActivity, R.layout.dialog_type_setting, null);
        mShowsDialog = getShowsDialog();
        ButterKnife.bind(this, root);
        initData();
        Dialog dialog = new Dialog(mActivity, R.style.loading);
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setGravity(Gravity.CENTER);
        // With min 10 and max 100 the hint reads the input string, 10, the split string, 100, then
        // the range string, with no added spaces.
        mEtTypePrice.setHint(HnUiUtils.getString(R.string.input) + mMin + HnUiUtils.getString(R.string.split) + mMax + HnUiUtils.getString(R.string.number_area));
        return dialog;
    }

    private void initData() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.alog_cancel_tv, R.id.alog_ensure_tv})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.alog_cancel_tv:
                // dismiss is called only when the fragment shows as a dialog; when it is not shown
                // as a dialog, the click does nothing.
                if (mShowsDialog) {
                    dismiss();
                }

                break;
            case R.id.alog_ensure_tv:
                String price = mEtTypePrice.getText().toString().trim();
                if (TextUtils.isEmpty(price)) {
                    HnToast.showToastShort(R.string.tips_input_ledian);
                    return;
                }

                long ldian;
                try {
                    // Text beyond the range of long also throws here and gets the same range
                    // message as an out-of-range number.
                    ldian = Long.parseLong(price);
                } catch (NumberFormatException e) {
                    HnToast.showToastShort(R.string.input_ledian_area);
                    return;
                }
                // With min 10 and max 100, 5 and 101 are rejected while 10 and 100 pass; the
                // trimmed text, not the parsed number, is what gets posted, so 050 passes as 50
                // but is sent as 050.
                if (ldian < mMin || ldian > mMax) {
                    HnToast.showToastShort(R.string.input_ledian_area);
                    return;
                }

                //通知直播页
                EventBus.getDefault().post(new TypeLdianEvent(price));
                if (mShowsDialog) {
                    dismiss();
                }
                break;
        }
    }

}
