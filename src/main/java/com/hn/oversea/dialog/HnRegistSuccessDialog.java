/*
 * Shows a registration-success dialog with a close icon and a bind action, and reports back
 * through two optional callbacks. Clicking bind sets mBindClicked, tells the bind listener true
 * and dismisses. On destroy, the bind listener gets false only if that click never happened.
 * Separately, each view teardown tells the dismiss listener true. A listener set after the dialog
 * closes misses these calls.
 */
package com.hn.oversea.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hn.oversea.R;

/**
 * 描述：  注册成功Dialog
 */
public class HnRegistSuccessDialog extends DialogFragment {


    @Bind(R.id.dlog_mail)
    TextView dlogMail;
    @Bind(R.id.iv_close)
    ImageView ivClose;
    @Bind(R.id.ll_title)
    LinearLayout llTitle;
    @Bind(R.id.alog_line1)
    View alogLine1;
    @Bind(R.id.alog_info_tv)
    TextView alogInfoTv;
    @Bind(R.id.tv_ToBind)
    TextView tvToBind;


    private Activity mActivity;
    private boolean mShowsDialog;
    /**
     * Only the bind click sets this; onDestroy reads it.
     */
    private boolean mBindClicked;

    /**
     * Both listeners live only in fields and are not put in the arguments, so a recreated fragment
     * has none until they are set again.
     */
    private OnlistenerToBind bindListener;
    private OnlistenerDismiss listener;


    public void setOnToBindListenerListener(OnlistenerToBind bindListener) {

        this.bindListener = bindListener;
    }

    public void setOnDismissListener(OnlistenerDismiss listener) {

        this.listener = listener;
    }

    public static HnRegistSuccessDialog newInstance() {

        Bundle args = new Bundle();
        HnRegistSuccessDialog fragment = new HnRegistSuccessDialog();
        fragment.setArguments(args);
        return fragment;

    }

    /**
     * 关闭时回调关闭监听
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This runs for every teardown, whether from either button or a touch outside, so the
        // dismiss listener cannot tell how the dialog was closed.
        if (listener != null) {
            listener.isDismiss(true);
        }
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        // This fires on destroy. After a bind click the false callback is skipped, so the
        // listener receives only true.
        super.onDestroy();
        if (bindListener != null && !mBindClicked) {
            bindListener.isToBind(false);

        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = getActivity();


    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        View rootView = View.inflate(mActivity, R.layout.dialog_registsuccess, null);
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


    }


    /**
     * Close dismisses only while the fragment is shown as a dialog. Bind ignores mShowsDialog, but
     * it does nothing at all when no bind listener is set: no flag, no callback and no dismiss.
     * The flag is set before dismiss so that onDestroy sees it.
     */
    @OnClick({R.id.iv_close, R.id.tv_ToBind})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close://点击手动触发
                //若需要销毁掉dialog，则调用dismiss()
                if (mShowsDialog) {
                    dismiss();
                }
                break;
            case R.id.tv_ToBind://点击手动触发
                if (bindListener != null) {
                    mBindClicked = true;
                    bindListener.isToBind(true);
                    //若需要销毁掉dialog，则调用dismiss()
                    dismiss();
                }
                break;

        }


    }


    /**
     * 点击绑定按钮的回调接口
     */
    public interface OnlistenerToBind {
        /**
         * This gets true from the bind click, or false from onDestroy when that click never
         * happened.
         */
        void isToBind(boolean bind);
    }


    /**
     * dialog被关闭的回调接口
     */
    public interface OnlistenerDismiss {
        /**
         * The only caller is onDestroyView, which always passes true.
         */
        void isDismiss(boolean dissmiss);
    }
}
