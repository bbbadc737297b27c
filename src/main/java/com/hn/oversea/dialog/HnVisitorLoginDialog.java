/*
 * Shows a centered dialog telling a visitor they are not logged in; touching outside closes it.
 * Cancel closes it, and confirm opens HnLoginActivity and then closes it. onCreate captures the
 * host activity. onCreateDialog inflates the layout, binds the fields through ButterKnife, fills
 * the message text and builds the Dialog, and onDestroyView unbinds. mShowsDialog is read in
 * onCreateDialog and gates both button actions.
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

import com.hn.library.utils.HnUiUtils;
import com.hn.oversea.R;
import com.hn.oversea.activity.regist.HnLoginActivity;
import com.hn.oversea.utils.ActivityUtil;

public class HnVisitorLoginDialog extends DialogFragment {


    @Bind(R.id.dlog_mail)
    TextView mDlogMail;
    @Bind(R.id.alog_line1)
    View mAlogLine1;
    @Bind(R.id.alog_info_tv)
    TextView mAlogInfoTv;
    @Bind(R.id.alog_line2)
    View mAlogLine2;
    @Bind(R.id.alog_cancel_tv)
    TextView mAlogCancelTv;
    @Bind(R.id.alog_ensure_tv)
    TextView mAlogEnsureTv;
    private View mRootView;
    private boolean mShowsDialog;
    private Activity mActivity;


    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // Used as the context for inflating the layout, building the Dialog and starting the login
        // screen.
        mActivity = getActivity();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        mRootView = View.inflate(mActivity, R.layout.dialog_pull_black, null);
        // Stored so onClick only dismisses or navigates when the fragment is acting as a dialog.
        mShowsDialog = getShowsDialog();
        ButterKnife.bind(this, mRootView);
        initData();
        // The view is inflated and bound before it becomes the content, so the fields ButterKnife
        // set are the views the user sees.
        final Dialog dialog = new Dialog(mActivity, R.style.loading);
        dialog.setContentView(mRootView);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setGravity(Gravity.CENTER);
        return dialog;
    }

    private void initData() {
        TextView alogEnsureTv = (TextView) mRootView.findViewById(R.id.alog_ensure_tv);
        TextView alogInfoTv = (TextView) mRootView.findViewById(R.id.alog_info_tv);
        alogInfoTv.setText(HnUiUtils.getString(R.string.visitor_no_login));
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.alog_cancel_tv, R.id.alog_ensure_tv})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.alog_cancel_tv: {
                if (mShowsDialog) {
                    dismiss();
                }
            }
            break;
            case R.id.alog_ensure_tv: {
                if (mShowsDialog) {
                    // Starts the login screen from the host activity first, then closes this
                    // prompt.
                    ActivityUtil.switchTo(mActivity, HnLoginActivity.class);
                    dismiss();
                }
            }
            break;
        }
    }
}
