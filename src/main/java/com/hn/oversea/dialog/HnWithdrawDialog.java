/*
 * Shows a centered withdraw notice that an outside touch does not close. Its confirm button posts
 * a HnReselFinisEvent(true) on the default EventBus and then closes the dialog. newInstance
 * creates it with an empty argument bundle, and onCreate captures the host activity.
 * onCreateDialog inflates dialog_with_draw and binds the views, and onDestroyView unbinds them.
 */
package com.hn.oversea.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hn.oversea.R;
import com.hn.oversea.enentbus.HnReselFinisEvent;

import org.greenrobot.eventbus.EventBus;

public class HnWithdrawDialog extends DialogFragment {

    @Bind(R.id.dlog_mail)
    TextView mDlogMail;
    @Bind(R.id.alog_line1)
    View mAlogLine1;
    @Bind(R.id.alog_info_tv)
    TextView mAlogInfoTv;
    @Bind(R.id.alog_line2)
    View mAlogLine2;
    @Bind(R.id.alog_ensure_tv)
    TextView mAlogEnsureTv;
    private View mRootView;
    private boolean mShowsDialog;
    private Activity mActivity;

    public static HnWithdrawDialog newInstance() {
        Bundle args = new Bundle();
        HnWithdrawDialog fragment = new HnWithdrawDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mActivity = getActivity();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        mRootView = View.inflate(mActivity, R.layout.dialog_with_draw, null);
        // Captured for onClick, which only posts and dismisses when the fragment is shown as a
        // dialog.
        mShowsDialog = getShowsDialog();
        ButterKnife.bind(this, mRootView);

        final Dialog dialog = new Dialog(mActivity, R.style.loading);
        dialog.setContentView(mRootView);
        // Outside taps do not close it, which leaves the confirm button as the way out from inside
        // the dialog.
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setGravity(Gravity.CENTER);
        return dialog;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.alog_line2, R.id.alog_ensure_tv})
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.alog_ensure_tv: {
                if (mShowsDialog) {
                    // Subscribers to HnReselFinisEvent receive it with true before the dialog is
                    // dismissed.
                    EventBus.getDefault().post(new HnReselFinisEvent(true));
                    dismiss();
                }
            }
            break;
        }
    }
}
