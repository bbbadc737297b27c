/*
 * Exit confirmation dialog whose Activity comes either from the constructor or, when the framework
 * recreates the dialog through the no-argument constructor, from getActivity() in onCreateView.
 * onStart widens the window to three quarters of the screen width. Either button dismisses the
 * dialog, and only the OK button also finishes the activity.
 */
package com.hn.oversea.play;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.hn.oversea.R;

/**
 * Asks a viewer of a private show to confirm leaving the room; confirming finishes the room
 * activity (its fragments send leaveRoom as they are destroyed).
 */
@SuppressLint("ValidFragment")
public class HnAudienceExitDialogView extends DialogFragment implements View.OnClickListener {

    /**
     * Activity that OK finishes, also used to read display metrics; it is filled in onCreateView
     * when the constructor did not supply it.
     */
    private Activity mActivity;

    /**
     * Needed by the framework to recreate the fragment; mActivity then stays null until
     * onCreateView.
     */
    public HnAudienceExitDialogView() {
        super();
    }

    public HnAudienceExitDialogView(Activity activity) {
        super();
        mActivity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Removes the title bar before the content is inflated.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.anchor_exit_dialog, container);
        ((TextView) view.findViewById(R.id.px_dialog_title)).setText(R.string.widget_audience_exit);
        view.findViewById(R.id.px_dialog_cancel).setOnClickListener(this);
        view.findViewById(R.id.px_dialog_ok).setOnClickListener(this);
        // Covers recreation through the no-argument constructor, since onStart and onClick both
        // dereference mActivity.
        if (mActivity == null) {
            mActivity = getActivity();
        }
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics dm = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Set in onStart because the dialog window exists by then; a 1080 px wide screen gives a
        // dialog 810 px wide.
        getDialog().getWindow().setLayout((int) (dm.widthPixels * 0.75), WindowManager.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onClick(View view) {
        // Dismisses before checking the button, so cancel and OK both close the dialog.
        dismiss();
        if (view.getId() == R.id.px_dialog_ok) {
            mActivity.finish();
        }
    }
}
