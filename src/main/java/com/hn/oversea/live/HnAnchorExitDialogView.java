/*
 * Asks the anchor to confirm ending the broadcast in a dialog three quarters of the screen wide,
 * with a title that includes the count passed in. Confirming dismisses the dialog and calls the
 * stopLive endpoint through HnHttpUtils.request. On success or failure the activity that showed
 * the dialog opens HnStopLiveActivity with isanchor set and finishes. It passes the returned
 * StopLive only on success. Views are bound in onCreateView and unbound in onDestroyView.
 */
package com.hn.oversea.live;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hn.library.http.HnResponseHandler;
import com.hn.library.http.RequestParam;
import com.hn.library.utils.HnUiUtils;
import com.hn.library.utils.HnUtil;
import com.hn.oversea.R;
import com.hn.oversea.base.BaseActivity;
import com.hn.oversea.bean.StopLive;
import com.hn.oversea.bean.model.StopLiveModel;
import com.hn.oversea.http.HnHttpUtils;

/**
 * 主播退出对话框
 */

@SuppressLint("ValidFragment")
public class HnAnchorExitDialogView extends DialogFragment {

    /**
     * Stays "0" when the no-argument constructor is used, which is also the one the framework
     * calls when it recreates the fragment.
     */
    private String count = "0";
    private StopLive mStopLive;
    private String TAG = "HnAnchorExitDialogView";

    @Bind(R.id.px_dialog_title)
    TextView mPxDialogTitle;
    @Bind(R.id.divider)
    View mDivider;
    @Bind(R.id.px_dialog_cancel)
    TextView mPxDialogCancel;
    @Bind(R.id.px_dialog_btn_divider)
    View mPxDialogBtnDivider;
    @Bind(R.id.px_dialog_ok)
    TextView mPxDialogOk;
    @Bind(R.id.dialog_btn_container)
    RelativeLayout mDialogBtnContainer;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.divider_1)
    View mDivider1;
    @Bind(R.id.ll_top_con)
    LinearLayout mLlTopCon;
    private boolean mShowsDialog;

    /**
     * Set in onCreateView and used by the stopLive callbacks; the host must be a BaseActivity or
     * that cast fails.
     */
    BaseActivity mActivity;

    public HnAnchorExitDialogView() {
        super();
    }

    public HnAnchorExitDialogView(String count) {
        super();
        this.count = count;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The dialog's own title bar is removed before inflating; the layout carries its own title
        // view.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.anchor_exit_dialog, container);
        ButterKnife.bind(this, view);
        mActivity = (BaseActivity) getActivity();
        // Cached so onClick only acts when the fragment is shown as a dialog; when embedded, both
        // buttons do nothing.
        mShowsDialog = getShowsDialog();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            // E.g. a 1080-pixel-wide screen gives an 810-pixel dialog; height wraps the content.
            dialog.getWindow().setLayout((int) (dm.widthPixels * 0.75), WindowManager.LayoutParams.WRAP_CONTENT);
            if (!TextUtils.isEmpty(count)) {
                // Title is curr_have, then the count, then close_live_ensure; an empty count keeps
                // the layout's title, and since this runs in onStart it is set again each time the
                // dialog starts.
                mPxDialogTitle.setText(HnUiUtils.getString(R.string.curr_have) + count + HnUiUtils.getString(R.string.close_live_ensure));
            }
        }
    }

    @OnClick({R.id.px_dialog_cancel, R.id.px_dialog_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.px_dialog_cancel:
                if (mShowsDialog)
                    dismiss();
                break;
            case R.id.px_dialog_ok:
                if (mShowsDialog) {
                    dismiss();
                    // The dialog is dismissed before the request, so the callbacks act through
                    // mActivity, not this dialog's views.
                    requestStopLive();
                }
                break;
        }
    }

    /**
     * 退出直播接口请求
     */
    private void requestStopLive() {
        RequestParam param = RequestParam.builder(mActivity);
        // A GET to SERVER + /app/1/stopLive, tagged with TAG so it can be cancelled by that tag.
        HnHttpUtils.request(mActivity, "/app/1/stopLive", param, TAG, new HnResponseHandler<StopLiveModel>(mActivity, StopLiveModel.class) {

            @Override
            public void hnErr(int errCode, String msg) {
                // A failure, including no network with code 3, still leaves the live room, only
                // without a stoplive extra.
                HnUtil.log(TAG, "退出直播失败,请重试！" + msg + "  错误状态码：" + errCode);
                // 页面跳转
                if (mActivity != null) {
                    Intent intent = new Intent(mActivity, HnStopLiveActivity.class);
                    intent.putExtra("isanchor", true);     // 是不是主播界面跳过来
                    mActivity.startActivity(intent);
                    // Finishing the host removes the anchor screen, so back from
                    // HnStopLiveActivity does not return to it.
                    mActivity.finish();
                }
            }

            @Override
            public void hnSuccess(String response) {
                HnUtil.log(TAG, "退出直播成功");
                // model is the handler's StopLiveModel; its getD() is what goes out as the
                // stoplive extra.
                mStopLive = model.getD();
                // 页面跳转
                if (mActivity != null) {
                    Intent intent = new Intent(mActivity, HnStopLiveActivity.class);
                    intent.putExtra("stoplive", mStopLive);
                    intent.putExtra("isanchor", true);     // 是不是主播界面跳过来
                    mActivity.startActivity(intent);
                    mActivity.finish();
                }

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields when the fragment's view is destroyed.
        ButterKnife.unbind(this);
    }
}
