/*
 * Centered dialog where a user enters an invitation code and submits it to the server. onCreate
 * stores the host activity, onCreateDialog inflates the layout, binds the views and builds the
 * dialog, and onClick handles the cancel and confirm buttons. A non-empty code is posted as the
 * invite_code field and the dialog closes at once, so the server's reply can only appear as a
 * toast. onDestroyView unbinds the views, so they must not be used after it.
 */
package com.hn.oversea.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hn.library.http.BaseResponseModel;
import com.hn.library.http.HnResponseHandler;
import com.hn.oversea.utils.HnToast;
import com.hn.library.utils.HnUtil;
import com.hn.oversea.R;
import com.hn.oversea.http.HnHttpUtils;
import com.loopj.android.http.RequestParams;

/**
 * HnInvitationCodeDialog
 * 备注：邀请码dialog
 */
public class HnInvitationCodeDialog extends DialogFragment {
    /**
     * These fields are package-private so the generated binder in this package can assign them.
     */
    @Bind(R.id.dlog_mail)
    TextView mDlogMail;
    @Bind(R.id.alog_line1)
    View mAlogLine1;
    @Bind(R.id.alog_info_et)
    EditText mAlogInfoEt;
    @Bind(R.id.alog_info_rl)
    RelativeLayout mAlogInfoRl;
    @Bind(R.id.alog_line2)
    View mAlogLine2;
    @Bind(R.id.alog_cancel_tv)
    TextView mAlogCancelTv;
    @Bind(R.id.alog_ensure_tv)
    TextView mAlogEnsureTv;
    /**
     * 引用Dialog的Activity,关联Activty生命周期
     */
    private Activity mActivity;
    /**
     * Root of the inflated layout, kept from onCreateDialog.
     */
    private View mRootView;
    /**
     * Copy of getShowsDialog taken when the dialog is built; both buttons act only while it is
     * true.
     */
    private boolean mShowsDialog;

    public static HnInvitationCodeDialog newInstance() {
        Bundle args = new Bundle();
        HnInvitationCodeDialog fragment = new HnInvitationCodeDialog();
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
        // Views must be bound before initData and before a click handler reads the input field.
        mRootView = View.inflate(mActivity, R.layout.dialog_invition_code, null);
        mShowsDialog = getShowsDialog();
        ButterKnife.bind(this, mRootView);
        initData();
        // mActivity is set in onCreate, which runs before this method.
        Dialog dialog = new Dialog(mActivity, R.style.loading);
        dialog.setContentView(mRootView);
        dialog.setCanceledOnTouchOutside(true);

        Window dialog1 = dialog.getWindow();
        dialog1.setGravity(Gravity.CENTER);
        return dialog;
    }

    private void initData() {


    }


    @OnClick({R.id.alog_cancel_tv, R.id.alog_ensure_tv})
    public void onClick(View view) {
        // The input is trimmed, so a code made only of spaces counts as empty and shows the
        // empty-code toast instead of being sent.
        String infoEt = mAlogInfoEt.getText().toString().trim();
        switch (view.getId()) {
            case R.id.alog_cancel_tv:
                if (mShowsDialog)
                    dismiss();
                break;
            case R.id.alog_ensure_tv:
                if (mShowsDialog) {
                    if (!HnUtil.isEmpty(infoEt)) {
                        uploadDataInfo("invite_code", infoEt);
                        // dismiss runs right after the request is started, not after its reply
                        // arrives.
                        dismiss();
                    } else
                        HnToast.showToastShort(R.string.invitation_code_empty);
                }
                break;
        }
    }

    private void uploadDataInfo(String paramsKey, String value) { // 提交用户信息
        // Repeats the empty check, so a call with an empty value sends nothing.
        if (!HnUtil.isEmpty(value)) {
            RequestParams params = new RequestParams();
            params.put(paramsKey, value); // 接口中的字段名
            // The host activity's class name is the request tag; on success the message from the
            // response model is shown, on failure the error message.
            HnHttpUtils.requestPost("/app/1/saveUserInfo", params, mActivity.getClass().getName(), new HnResponseHandler<BaseResponseModel>(BaseResponseModel.class) {
                @Override
                public void hnSuccess(String response) {
                    HnToast.showToastShort(model.getM());
                }

                @Override
                public void hnErr(int errCode, String msg) {
                    HnToast.showToastShort(msg);
                }
            });
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields through the generated binder's unbind.
        ButterKnife.unbind(this);
    }

}
