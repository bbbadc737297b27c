package com.hn.oversea.dialog;

import android.app.DialogFragment;

/**
 * Sex picker of the profile screen. The screen only declares it (sex is not edited there), so it
 * has no content of its own.
 */
public class HnSelectSexDialog extends DialogFragment {
}
