// Stand-in for the unavailable Tencent QQ open SDK (com.tencent.tauth). No QQ client app is here, so
// no activity result ever belongs to a QQ request: nothing is delivered and false is returned.
package com.tencent.tauth;

import android.content.Intent;

public class Tencent {

    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }
}
