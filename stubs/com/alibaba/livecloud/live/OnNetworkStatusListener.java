// Stand-in for the unavailable Alibaba live-push SDK (com.alibaba.livecloud.live): push connection callbacks.
package com.alibaba.livecloud.live;

public interface OnNetworkStatusListener {
    void onNetworkBusy();

    void onNetworkFree();

    /** 1 connecting, 2 connected, 4 closed. */
    void onConnectionStatusChange(int status);

    boolean onNetworkReconnectFailed();
}
