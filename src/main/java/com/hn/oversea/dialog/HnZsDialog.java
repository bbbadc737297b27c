/*
 * Shows a centered payment-info dialog over HnWalletActivity: an icon and label chosen by a
 * boolean flag, up to three account lines, and a close button. Each account line is filled only
 * when its string is non-empty. newInstance packs the flag and three strings into the argument
 * bundle, and onCreate reads them back and casts the host activity. onCreateDialog inflates
 * dialog_zs, binds the views and calls initData to fill them, and onDestroyView unbinds. The
 * argument keys must match between newInstance and onCreate.
 */
package com.hn.oversea.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialogFragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hn.library.utils.HnUiUtils;
import com.hn.oversea.R;
import com.hn.oversea.activity.my.HnWalletActivity;

public class HnZsDialog extends AppCompatDialogFragment {
    @Bind(R.id.tv_flag)
    TextView mTvFlag;
    @Bind(R.id.iv_flag)
    ImageView mIvFlag;
    @Bind(R.id.tv_wx)
    TextView mTvWx;
    @Bind(R.id.tv_zfb)
    TextView mTvZfb;
    @Bind(R.id.tv_dh)
    TextView mTvDh;
    private HnWalletActivity mActivity;
    private boolean mIsZs;
    private String mWxAccount, mAliAccount, mPhoneAccount;


    public static HnZsDialog newInstance(boolean isZs, String wxAccount, String aliAccount, String phoneAccount) {

        Bundle args = new Bundle();
        HnZsDialog fragment = new HnZsDialog();
        args.putBoolean("isZs", isZs);
        args.putString("wxAccount", wxAccount);
        args.putString("aliAccount", aliAccount);
        args.putString("phoneAccount", phoneAccount);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // A missing isZs key defaults to true. If the bundle itself is null, mIsZs keeps the
            // field default false and all three strings stay null.
            mIsZs = arguments.getBoolean("isZs", true);
            mWxAccount = arguments.getString("wxAccount");
            mAliAccount = arguments.getString("aliAccount");
            mPhoneAccount = arguments.getString("phoneAccount");
        }
        // The host must be a HnWalletActivity, or this cast throws ClassCastException.
        mActivity = (HnWalletActivity) getActivity();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View rootView = View.inflate(mActivity, R.layout.dialog_zs, null);
        ButterKnife.bind(this, rootView);
        final Dialog dialog = new Dialog(mActivity, R.style.loading);
        dialog.setContentView(rootView);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        // initData runs after ButterKnife.bind, so the fields it writes are already set.
        initData();
        return dialog;

    }

    private void initData() {
        // A true flag shows icon_zs with recharge_zs; false shows icon_pt with recharge_pt.
        if (mIsZs) {
            mIvFlag.setImageResource(R.mipmap.icon_zs);
            mTvFlag.setText(getString(R.string.recharge_zs));
        } else {
            mIvFlag.setImageResource(R.mipmap.icon_pt);
            mTvFlag.setText(getString(R.string.recharge_pt));
        }
        // Each account line keeps its layout text unless its string is non-empty. For example,
        // wxAccount abc shows the wx_account label followed directly by abc, with no separator
        // added here.
        if (mTvWx != null && !TextUtils.isEmpty(mWxAccount)) {
            mTvWx.setText(HnUiUtils.getString(R.string.wx_account) + mWxAccount);
        }
        if (mTvZfb != null && !TextUtils.isEmpty(mAliAccount)) {
            mTvZfb.setText(HnUiUtils.getString(R.string.ali_account) + mAliAccount);
        }
        if (mTvDh != null && !TextUtils.isEmpty(mPhoneAccount)) {
            mTvDh.setText(HnUiUtils.getString(R.string.phone_account) + mPhoneAccount);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.tv_close)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_close:
                dismiss();
                break;

        }
    }


}
