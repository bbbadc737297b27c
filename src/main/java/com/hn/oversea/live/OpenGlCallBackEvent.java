/*
 * Event carrying one flag, fixed at construction and read through isOpenGl.
 */
package com.hn.oversea.live;

public class OpenGlCallBackEvent {

    private final boolean isOpenGl;

    public OpenGlCallBackEvent(boolean isOpenGl){
        this.isOpenGl = isOpenGl;
    }
    public boolean isOpenGl() {
        return isOpenGl;
    }
}
