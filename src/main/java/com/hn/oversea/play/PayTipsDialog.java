/*
 * Builds a confirmation dialog fragment that carries a free-watch time and an anchor id as
 * fragment arguments. newInstance packs both values into the argument Bundle. onCreateDialog puts
 * the time into the message, and the positive button puts the id into an intent for
 * HnLiveTypeTipsActivity and then finishes the host activity.
 */
package com.hn.oversea.play;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.hn.oversea.R;

/**
 * Tells a logged-in viewer of a paid show how many seconds they may watch for free. "Pay now"
 * opens the live-type tips screen for this anchor at once and leaves the room.
 */
public class PayTipsDialog extends DialogFragment {

    /**
     * The values are stored as fragment arguments rather than fields, so they are still there when
     * the system recreates the fragment and calls onCreateDialog again.
     */
    public static PayTipsDialog newInstance(int freeWatchTime, String anchorId) {
        PayTipsDialog dialog = new PayTipsDialog();
        Bundle args = new Bundle();
        args.putInt("freeWatchTime", freeWatchTime);
        args.putString("anchorId", anchorId);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // getString formats freeWatchTime into widget_pay_tips, so that string resource needs one
        // integer placeholder.
        return new AlertDialog.Builder(getActivity())
                .setMessage(getString(R.string.widget_pay_tips, getArguments().getInt("freeWatchTime")))
                .setPositiveButton(R.string.widget_pay_now, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Activity activity = getActivity();
                        Intent intent = new Intent(activity, HnLiveTypeTipsActivity.class);
                        intent.putExtra("anchorId", getArguments().getString("anchorId"));
                        activity.startActivity(intent);
                        // finish runs after startActivity, so pressing back from the tips screen
                        // does not return here. The cancel button has a null listener and only
                        // closes the dialog.
                        activity.finish();
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }
}
