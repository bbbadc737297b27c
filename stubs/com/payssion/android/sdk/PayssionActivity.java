// Stand-in for the unavailable Payssion billing SDK (com.payssion.android.sdk): its checkout screen.
// No payment service is reachable here, so every checkout ends unpaid: it finishes at once with the
// SDK's "cancelled" result code 771 (770 would be paid, 772 failed).
package com.payssion.android.sdk;

import android.app.Activity;
import android.os.Bundle;

public class PayssionActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(771);
        finish();
    }
}
