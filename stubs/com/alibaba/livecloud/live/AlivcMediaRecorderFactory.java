// Stand-in for the unavailable Alibaba live-push SDK (com.alibaba.livecloud.live): creates recorders.
package com.alibaba.livecloud.live;

public class AlivcMediaRecorderFactory {

    public static AlivcMediaRecorder createMediaRecorder() {
        return new AlivcMediaRecorder();
    }
}
