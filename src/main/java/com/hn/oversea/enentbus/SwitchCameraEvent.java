package com.hn.oversea.enentbus;

/**
 * <p><b>Package</b> com.hn.oversea.enentbus </p>
 * <p><b>Project</b> HnOverSea </p>
 * <p><b>Classname</b> SwitchCameraEvent </p>
 * 切换摄像头的事件
 */
public class SwitchCameraEvent {
    /**
     * No payload; the event type is the whole camera-switch request.
     */
    public SwitchCameraEvent() {

    }
}
