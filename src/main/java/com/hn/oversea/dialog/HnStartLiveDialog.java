/*
 * Shows a one-button dialog with whatever hint text the caller passed in. newInstance stores the
 * text under "info", and onCreate reads it back. onCreateDialog inflates and binds the layout, and
 * then initData copies the text into the message view. The confirm text only closes the dialog,
 * and nothing is reported back to the caller.
 */
package com.hn.oversea.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hn.oversea.R;
import com.orhanobut.logger.Logger;

/**
 * 描述：  显示传入提示信息的dialog
 */
public class HnStartLiveDialog extends DialogFragment {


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


    /**
     * This is the hint text read from the "info" argument; it is null if the caller passed null.
     */
    private String mHintStr;
    private Activity mActivity;
    private boolean mShowsDialog;

    public static HnStartLiveDialog newInstance(String info) {

        Bundle args = new Bundle();
        args.putString("info", info);
        HnStartLiveDialog fragment = new HnStartLiveDialog();
        fragment.setArguments(args);
        return fragment;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mHintStr = getArguments().getString("info");
        mActivity = getActivity();


    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View rootView = View.inflate(mActivity, R.layout.dialog_start_live, null);
        Logger.d("--123----onCreateDialog");
        //获取会话状态
        mShowsDialog = getShowsDialog();
        //绑定黄油刀
        ButterKnife.bind(this, rootView);
        //初始化数据
        initData();


        Dialog dialog = new Dialog(mActivity, R.style.loading);
        dialog.setContentView(rootView);

        //设置点击窗口外时，是否取消dialog的显示
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        //设置窗口展示的位置
        window.setGravity(Gravity.CENTER);
        return dialog;


    }

    private void initData() {
        // Prefixing with an empty string turns a null hint into the text "null" rather than
        // passing null to setText. mAlogInfoTv is only set after ButterKnife.bind has run, which
        // onCreateDialog does before this call.
        mAlogInfoTv.setText("" + mHintStr);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //手动解除butterknife的绑定
        ButterKnife.unbind(this);

    }

    @OnClick(R.id.alog_ensure_tv)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.alog_ensure_tv://点击手动触发
                //若需要销毁掉dialog，则调用dismiss()
                if (mShowsDialog) {
                    dismiss();
                }
                break;


        }


    }


}
