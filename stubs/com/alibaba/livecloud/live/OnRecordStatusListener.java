// Stand-in for the unavailable Alibaba live-push SDK (com.alibaba.livecloud.live): recorder state callbacks.
package com.alibaba.livecloud.live;

public interface OnRecordStatusListener {
    void onDeviceAttach();

    void onDeviceAttachFailed(int facing);

    void onSessionAttach();

    void onSessionDetach();

    void onDeviceDetach();

    void onIllegalOutputResolution();
}
