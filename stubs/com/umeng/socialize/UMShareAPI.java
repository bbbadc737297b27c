// Stand-in for the unavailable Umeng share SDK (com.umeng.socialize): the share service entry point.
// No platform client app is reachable here, so no activity result ever carries a share outcome.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

public class UMShareAPI {

    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
