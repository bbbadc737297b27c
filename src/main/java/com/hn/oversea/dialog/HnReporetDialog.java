/*
 * Asks the user to confirm a report against another user and, on confirm, sends that user's id to
 * the report endpoint. newInstance puts the id in the arguments, onCreate reads it, and
 * onCreateDialog inflates and binds the layout. Confirm fires the request and closes the dialog
 * straight away. The result appears only as a toast from the response handler, which may arrive
 * after the dialog is gone.
 */
package com.hn.oversea.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hn.library.http.BaseResponseModel;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.http.RequestParam;
import com.hn.library.utils.HnLogUtils;
import com.hn.oversea.utils.HnToast;
import com.hn.oversea.R;
import com.hn.oversea.http.HnHttpUtils;

/**
 * 描述：  举报Dialog
 */
public class HnReporetDialog extends DialogFragment {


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


    /**
     * This is the reported user's id. getString gives null when the key is absent, and
     * requestCommitReport treats null like an empty id and sends nothing.
     */
    private String mUserId;
    private Activity mActivity;
    private boolean mShowsDialog;

    public static HnReporetDialog newInstance(String uid) {

        Bundle args = new Bundle();
        args.putString("userId", uid);
        HnReporetDialog fragment = new HnReporetDialog();
        fragment.setArguments(args);
        return fragment;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mUserId = getArguments().getString("userId");
        mActivity = getActivity();


    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View root = View.inflate(mActivity, R.layout.dialog_reporet, null);
        //获取会话状态
        mShowsDialog = getShowsDialog();
        //绑定黄油刀
        ButterKnife.bind(this, root);
        //初始化数据
        initData();


        Dialog dialog = new Dialog(mActivity, R.style.loading);
        dialog.setContentView(root);

        //设置点击窗口外时，是否取消dialog的显示
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        //设置窗口展示的位置
        window.setGravity(Gravity.CENTER);
        return dialog;


    }

    private void initData() {


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //手动解除butterknife的绑定
        ButterKnife.unbind(this);

    }

    @OnClick({R.id.alog_cancel_tv, R.id.alog_ensure_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.alog_cancel_tv://点击手动触发
                //若需要销毁掉dialog，则调用dismiss()
                if (mShowsDialog) {
                    dismiss();
                }
                break;
            case R.id.alog_ensure_tv:
                if (mShowsDialog) {
                    //请求网络
                    requestCommitReport(mUserId);
                    dismiss();
                }
                break;

        }


    }

    /**
     * 请求网络举报该用户
     *
     * @param uid 被举报用户ID
     */
    private void requestCommitReport(String uid) {
        // For an empty or null id there is no request and no toast, but onClick still closes the
        // dialog.
        if (!TextUtils.isEmpty(uid)) {
            RequestParam requestParams = RequestParam.builder(mActivity);
            requestParams.put("uid", uid);
            // The id is sent as the "uid" parameter, and the handler is given
            // BaseResponseModel.class as the reply type.
            HnHttpUtils.request(mActivity, "/app/1/reportUser", requestParams, "StaggeredGridLayoutManager",
                    new HnResponseHandler<BaseResponseModel>(BaseResponseModel.class) {
                        @Override
                        public void hnErr(int errCode, String msg) {
                            // A failed report is logged, and its message is shown as a toast.
                            HnLogUtils.d("举报失败");
                            HnToast.showToastShort(msg);
                        }

                        @Override
                        public void hnSuccess(String response) {
                            // On success the toast shows model.getM() rather than the raw response
                            // string.
                            HnToast.showToastShort(model.getM());

                        }
                    });
        }
    }
}
