/*
 * Shows a confirm dialog that either blocks or unblocks one user, depending on a flag passed at
 * creation. newInstance stores the user id and the flag in the arguments, and onCreate reads them
 * back. onCreateDialog inflates and binds the layout and sets the wording to match the flag.
 * Confirm sends a setBlacklist or delBlacklist request and dismisses at once. Other screens learn
 * the outcome only from an HnSendBlackStateEvent on the default EventBus, which carries the block
 * state the user ends up in.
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

import com.hn.library.http.BaseResponseModel;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.http.RequestParam;
import com.hn.library.utils.HnLogUtils;
import com.hn.oversea.utils.HnToast;
import com.hn.library.utils.HnUiUtils;
import com.hn.library.utils.HnUtil;
import com.hn.oversea.R;
import com.hn.oversea.enentbus.HnSendBlackStateEvent;
import com.hn.oversea.http.HnHttpUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述：  拉黑提示dialog
 */
public class HnPullBlackDialog extends DialogFragment {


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


    private String mUserId;
    private View mRootView;
    private Activity mActivity;
    /**
     * This is a copy of getShowsDialog() taken when the dialog is built; both buttons act only
     * while it is true.
     */
    private boolean mShowsDialog;
    /**
     * A true value selects the unblock wording and the delBlacklist request, and false selects
     * blocking. It is unboxed in initData and onClick, so it must be set before either of them
     * runs.
     */
    private Boolean mIsBlack;

    /**
     * The id and flag travel in the arguments Bundle, so they come back with the fragment;
     * newInstance always sets both keys that onCreate reads.
     */
    public static HnPullBlackDialog newInstance(String id, boolean isBlack) {

        Bundle args = new Bundle();
        args.putString("userId", id);
        args.putBoolean("black", isBlack);
        HnPullBlackDialog fragment = new HnPullBlackDialog();
        fragment.setArguments(args);
        return fragment;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // These are read with get and a cast, so a missing key would give null rather than a
        // default value.
        mUserId = (String) arguments.get("userId");
        mIsBlack = (Boolean) arguments.get("black");
        HnLogUtils.d("--black---拉黑ID-->" + mUserId + ",--mIsBlack-->" + mIsBlack);
        mActivity = getActivity();


    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // The root view is kept in a field because initData looks its text views up from it after
        // binding.
        mRootView = View.inflate(mActivity, R.layout.dialog_pull_black, null);
        //获取会话状态
        mShowsDialog = getShowsDialog();
        //绑定黄油刀
        ButterKnife.bind(this, mRootView);
        //初始化数据
        initData();


        Dialog dialog = new Dialog(mActivity, R.style.loading);
        dialog.setContentView(mRootView);

        //设置点击窗口外时，是否取消dialog的显示
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        //设置窗口展示的位置
        window.setGravity(Gravity.CENTER);
        return dialog;


    }

    /**
     * When mIsBlack is true, this shows the unblock label and message, and otherwise it shows the
     * block ones. It must run after mRootView is inflated, which onCreateDialog ensures.
     */
    private void initData() {

        TextView alog_ensure_tv = (TextView) mRootView.findViewById(R.id.alog_ensure_tv);
        TextView alog_info_tv = (TextView) mRootView.findViewById(R.id.alog_info_tv);
        if (mIsBlack) {
            alog_ensure_tv.setText(HnUiUtils.getString(R.string.cancel_black));
            alog_info_tv.setText(R.string.ph_dialog_relieve_balck);
        } else {
            alog_ensure_tv.setText(HnUiUtils.getString(R.string.ensure_black));
            alog_info_tv.setText(R.string.ph_dialog_pull_balck);
        }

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
                    HnToast.showToastShort(HnUiUtils.getString(R.string.cancel));
                    dismiss();
                }
                break;
            case R.id.alog_ensure_tv:
                if (mShowsDialog) {
                    HnLogUtils.d("--black-(state)-" + mIsBlack);

                    if (mIsBlack) {
                        settingRemoveBlack(mUserId);
                    } else {
                        settingBlack(mUserId);
                    }
                    dismiss();
                }
                break;

        }


    }

    /**
     * 拉黑
     *
     * @param userId  用户id
     */
    public void settingBlack(String userId) {

        //判断一下用户的ID是否为空
        if (!HnUtil.isEmpty(userId)) {

            // An empty user id sends no request, so no event is posted and listeners see no
            // change.
            RequestParam requestParam = RequestParam.builder(mActivity);
            requestParam.put("uid", userId);
            HnHttpUtils.request(mActivity, "/app/1/setBlacklist", requestParam, "StaggeredGridLayoutManager",
                    new HnResponseHandler<BaseResponseModel>(BaseResponseModel.class) {
                        @Override
                        public void hnSuccess(String response) {
                            //发送拉黑成功的状态
                            senEventBus(true);
                        }

                        // A failed block leaves the user unblocked, so this shows a toast and then
                        // posts false.
                        @Override
                        public void hnErr(int errCode, String msg) {
                            HnToast.showToastShort(HnUiUtils.getString(R.string.pull_black_fail));

                            //发送拉黑失败的状态
                            senEventBus(false);
                        }
                    }

            );
        }
    }


    /**
     * 解除拉黑
     *
     * @param userId  用户id
     */
    public void settingRemoveBlack(String userId) {

        //判断一下用户的ID是否为空
        if (!HnUtil.isEmpty(userId)) {

            RequestParam requestParam = RequestParam.builder(mActivity);
            requestParam.put("uid", userId);
            HnHttpUtils.request(mActivity, "/app/1/delBlacklist", requestParam, "StaggeredGridLayoutManager",
                    new HnResponseHandler<BaseResponseModel>(BaseResponseModel.class) {
                        @Override
                        public void hnSuccess(String response) {
                            //发送解除拉黑成功的状态
                            senEventBus(false);
                        }

                        // A failed unblock leaves the user blocked, so this posts true, while
                        // success posts false. The event value is the resulting block state, not
                        // whether the request succeeded.
                        @Override
                        public void hnErr(int errCode, String msg) {
                            HnToast.showToastShort(HnUiUtils.getString(R.string.remove_fail));

                            //发送解除拉黑失败的状态
                            senEventBus(true);
                        }
                    }

            );
        }
    }

    /**
     * Each call posts one HnSendBlackStateEvent to the default EventBus after logging the value.
     */
    public void senEventBus(Boolean black) {
        HnLogUtils.d("--black-(send)-" + black);
        EventBus.getDefault().post(new HnSendBlackStateEvent(black));
    }
}
