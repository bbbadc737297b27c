/*
 * The dialog builds an AlertDialog list of three options in a fixed order and passes the tapped
 * index to the listener. The order lines up with the view_limit codes "0", "1", "2" of
 * MyLiveModel's replay bean, so reordering the items changes which code an index stands for.
 */
package com.hn.oversea.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

import com.hn.oversea.R;

/**
 * Asks who may watch a replay. The listener gets the chosen index: 0 private, 1 paid, 2 public.
 */
public class HnSetLiveTypeDialog extends DialogFragment {

    private onItemListener mListener;

    public interface onItemListener {
        void setNumber(int position);
    }

    public static HnSetLiveTypeDialog newInstance() {
        return new HnSetLiveTypeDialog();
    }

    /**
     * Must be called before the user taps, because onClick calls the listener without checking for
     * null.
     */
    public void setOnImteListener(onItemListener listener) {
        mListener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String[] items = {getString(R.string.widget_replay_private), getString(R.string.widget_replay_paid),
                getString(R.string.widget_replay_public)};
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.widget_replay_type_title)
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the item's position in items. Cancel calls nothing, and tapping
                        // an item dismisses the list dialog.
                        mListener.setNumber(which);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }
}
