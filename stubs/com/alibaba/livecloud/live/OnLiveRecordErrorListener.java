// Stand-in for the unavailable Alibaba live-push SDK (com.alibaba.livecloud.live): push error callback.
package com.alibaba.livecloud.live;

public interface OnLiveRecordErrorListener {
    void onError(int errorCode);
}
