/*
 * Shows a centred dialog for asking to join the microphone, filled with the current user's avatar
 * and nickname from the profile endpoint. newInstance stores the uid in the fragment arguments.
 * onCreate reads the uid back and captures the hosting BaseActivity, and onCreateDialog inflates
 * and binds the layout, sizes the window and starts the profile request. Pressing the apply text
 * swaps the single avatar for a horizontal list backed by MicroPhoneRecyclerAdapter, and the close
 * icon dismisses. The profile response can arrive after onDestroyView has unbound the views, so
 * every callback checks each view for null first.
 */
package com.hn.oversea.play;

import com.hn.oversea.global.HnUrl;

import android.app.Dialog;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hn.library.http.HnResponseHandler;
import com.hn.library.utils.HnUiUtils;
import com.hn.oversea.R;
import com.hn.oversea.base.BaseActivity;
import com.hn.oversea.base.BaseDialogFragment;
import com.hn.oversea.bean.model.HnUserInfo;
import com.hn.oversea.bean.model.HnUserInfoModel;
import com.hn.oversea.http.HnHttpUtils;
import com.hn.oversea.widget.FrescoImageView;

/**
 * 申请连麦
 */

public class ApplyMicroPhoneDialog extends BaseDialogFragment {


    private String TAG = ApplyPrivateLiveDialog.class.getSimpleName();
    private BaseActivity mActivity;
    @Bind(R.id.iv_close)
    ImageView mIvClose;
    @Bind(R.id.tv_apply_tips)
    TextView mTvApplyTips;
    @Bind(R.id.tv_user_nick)
    TextView mTvUserNick;
    @Bind(R.id.tv_apply_micro)
    TextView mTvApplyMicro;
    @Bind(R.id.rv_user_header)
    RecyclerView mRvUserRecyclerView;
    @Bind(R.id.fv_user_header)
    FrescoImageView mFvUserHeader;
    private String mUid;
    private LinearLayoutManager mManager;
    private MicroPhoneRecyclerAdapter mMicroRecyclerAdapter;

    /**
     * Putting the uid in the arguments, not in a field, keeps it available when the framework
     * recreates the fragment.
     */
    public static ApplyMicroPhoneDialog newInstance(String uid) {
        ApplyMicroPhoneDialog dialog = new ApplyMicroPhoneDialog();
        Bundle b = new Bundle();
        b.putString("uid", uid);
        dialog.setArguments(b);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This requires the fragment to come from newInstance, and the cast requires the host
        // activity to be a BaseActivity.
        Bundle b = getArguments();
        mUid = b.getString("uid");
        mActivity = (BaseActivity) getActivity();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // mActivity was set in onCreate, which runs before onCreateDialog, so it can inflate and
        // style the dialog here.
        View view = View.inflate(mActivity, R.layout.dialog_apply_microphone, null);
        ButterKnife.bind(this, view);
        Dialog dialog = new Dialog(mActivity, R.style.PXDialog);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        Window alertWindow = dialog.getWindow();
        alertWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams layoutParams = alertWindow.getAttributes();
        // Sets the width to 90% of the display width, truncated; for example, a 1080 px display
        // gives 972 px.
        layoutParams.width = (int) (mActivity.getWindowManager().getDefaultDisplay().getWidth() * 0.9);
        alertWindow.setAttributes(layoutParams);
        // The request runs each time the dialog is built, and its result is applied to the bound
        // views later, on success.
        requestUserInfo();
        return dialog;
    }

    private void requestUserInfo() {
        HnHttpUtils.request(HnUiUtils.getContext(), "/app/1/getProfile", null, TAG, new HnResponseHandler<HnUserInfoModel>(mActivity, HnUserInfoModel.class) {
            @Override
            public void hnSuccess(String response) {
                HnUserInfo hnUserInfoInfo = model.getD();
                if (hnUserInfoInfo != null) {
                    String avatar = hnUserInfoInfo.getAvatar();
                    String nick = hnUserInfoInfo.getNick();
                    // The avatar is a path appended to HnUrl.FILE_SERVER. An empty avatar or
                    // nickname leaves that view as laid out, and a failed request (empty hnErr)
                    // changes nothing.
                    if (mFvUserHeader != null && !TextUtils.isEmpty(avatar)) {
                        mFvUserHeader.setImageURI(Uri.parse(HnUrl.FILE_SERVER + avatar));
                    }
                    if (mTvUserNick != null && !TextUtils.isEmpty(nick)) {
                        mTvUserNick.setText(nick);
                    }
                }
            }

            @Override
            public void hnErr(int errCode, String msg) {

            }
        });
    }

    @OnClick({R.id.iv_close, R.id.tv_apply_micro})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_apply_micro:
                // Only the first press swaps the avatar for the list. On later presses the list is
                // already visible, so this is skipped.
                if (mRvUserRecyclerView != null && mFvUserHeader != null && mRvUserRecyclerView.getVisibility() == View.GONE) {
                    mRvUserRecyclerView.setVisibility(View.VISIBLE);
                    mFvUserHeader.setVisibility(View.GONE);
                }

                if (mRvUserRecyclerView != null) {
                    // One layout manager is created lazily and reused on every press; its
                    // orientation is set to horizontal after it is attached.
                    if (mManager == null) {
                        mManager = new LinearLayoutManager(getActivity());
                    }
                    mRvUserRecyclerView.setLayoutManager(mManager);
                    mManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                }
                // The first press creates the adapter and attaches it. Later presses reuse it and
                // only ask it to redraw its current data.
                if (mMicroRecyclerAdapter == null && mRvUserRecyclerView != null) {
                    mMicroRecyclerAdapter = new MicroPhoneRecyclerAdapter(mActivity);
                    mRvUserRecyclerView.setAdapter(mMicroRecyclerAdapter);
                } else {
                    if (mMicroRecyclerAdapter != null) {
                        mMicroRecyclerAdapter.notifyDataSetChanged();
                    }
                }
                break;
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields so the fragment holds no views once its view is destroyed.
        ButterKnife.unbind(this);
    }


}
