/*
 * A dialog fragment that shows at the top of the screen, at full width, how long a visitor may
 * watch for free, and sends them to the login prompt screen. newInstance stores the seconds in the
 * fragment's arguments, onCreate reads them and the host activity back, and onCreateDialog
 * inflates and binds the views. Binding is undone in onDestroyView.
 */
package com.hn.oversea.play;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatDialogFragment;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hn.oversea.R;
import com.hn.oversea.base.BaseActivity;

public class LoginTipsDialog extends AppCompatDialogFragment {

    /**
     * 免费看x秒
     */
    @Bind(R.id.tv_free)
    TextView mTvFree;
    private BaseActivity mActivity;
    @Bind(R.id.tv_login)
    TextView mTvLogin;
    private int freeWatchTime;

    /**
     * Passing the time through arguments rather than a field lets the value survive when the
     * system re-creates the fragment.
     */
    public static LoginTipsDialog newInstance(int freeWatchTime){
        LoginTipsDialog dialog = new LoginTipsDialog();
        Bundle b = new Bundle();
        b.putInt("freeWatchTime",freeWatchTime);
        dialog.setArguments(b);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host must be a BaseActivity; any other activity makes this cast throw.
        mActivity = (BaseActivity) getActivity();
        freeWatchTime = getArguments().getInt("freeWatchTime");
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {


        View view = View.inflate(mActivity, R.layout.dialog_login_tips, null);
        ButterKnife.bind(this, view);
        Dialog dialog = new Dialog(mActivity, R.style.PXAlert);
        dialog.setContentView(view);

        // The dialog can be dismissed by tapping outside it.
        dialog.setCanceledOnTouchOutside(true);

        Window alertWindow = dialog.getWindow();
        if (alertWindow != null) {

            //设置 View显示在顶部
            alertWindow.setGravity(Gravity.TOP);
            //去掉Dialog默认的padding
            alertWindow.setBackgroundDrawable(new ColorDrawable(0));

            WindowManager.LayoutParams lp = alertWindow.getAttributes();
            // Setting the width to the display width makes the dialog span the whole screen width.
            lp.width = mActivity.getWindowManager().getDefaultDisplay().getWidth();

            alertWindow.setAttributes(lp);
        }

        // Only the number is written, for example 30 becomes "30"; the surrounding words must come
        // from the layout.
        mTvFree.setText(""+freeWatchTime);

        return dialog;
    }

    @OnClick(R.id.tv_login)
    public void toLogin(){
        if(mActivity!=null){
            Intent intent = new Intent(mActivity,HnLoginTipsActivity.class);
            startActivity(intent);
            // The host activity is finished after the login prompt starts, so the viewer does not
            // return to the room.
            mActivity.finish();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding here releases the view references when the dialog's view is torn down.
        ButterKnife.unbind(this);
    }





}
