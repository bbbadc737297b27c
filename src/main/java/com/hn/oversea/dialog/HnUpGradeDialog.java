/*
 * newInstance stores the URL and an update flag in the arguments, and onCreateDialog builds one of
 * two dialogs from that flag. Only the update-now button calls download. download enqueues the
 * file with the system DownloadManager, sets the preference, and registers a receiver that clears
 * the preference when that same download id completes.
 */
package com.hn.oversea.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;

import com.hn.library.utils.PrefUtils;
import com.hn.oversea.R;

/**
 * Version dialog. With a newer version it offers to download the package at downloadInfo through
 * the system DownloadManager; the "isupdata" preference is true until that download completes.
 * Otherwise it says the app is up to date.
 */
public class HnUpGradeDialog extends DialogFragment {

    public static HnUpGradeDialog newInstance(String downloadInfo, boolean isUpdata) {
        HnUpGradeDialog dialog = new HnUpGradeDialog();
        Bundle args = new Bundle();
        args.putString("downloadInfo", downloadInfo);
        args.putBoolean("isUpdata", isUpdata);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity()).setTitle(R.string.widget_upgrade_title);
        // When isUpdata is false, the dialog only says the app is current and never reads the URL.
        if (!getArguments().getBoolean("isUpdata")) {
            return builder.setMessage(R.string.widget_upgrade_latest).setPositiveButton(android.R.string.ok, null).create();
        }
        return builder.setMessage(R.string.widget_upgrade_new)
                .setPositiveButton(R.string.widget_upgrade_now, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The application context is passed so that the receiver registered in
                        // download is not tied to this dialog or its activity.
                        download(getActivity().getApplicationContext(), getArguments().getString("downloadInfo"));
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    private static void download(Context context, String url) {
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        // Saves the package as update.apk in the app's own external Downloads folder; every
        // download uses this same file name.
        request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, "update.apk");
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        final long downloadId = manager.enqueue(request);
        PrefUtils.setBoolean("isupdata", true);
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // ACTION_DOWNLOAD_COMPLETE arrives for any finished download, so the id is
                // compared. -1 is what a missing extra yields.
                if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) == downloadId) {
                    PrefUtils.setBoolean("isupdata", false);
                    // The receiver unregisters itself once its own download completes, so each
                    // registration handles exactly one completion.
                    context.unregisterReceiver(this);
                }
            }
        }, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }
}
