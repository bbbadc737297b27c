/*
 * Carries a list position and a View, both fixed at construction and read back unchanged through
 * getters, as one event object.
 */
package com.hn.oversea.enentbus;

import android.view.View;

/**
 * <p><b>Package</b> com.hn.oversea.enentbus </p>
 * <p><b>Project</b> HnOverSea </p>
 * <p><b>Classname</b> OnlineHeaderEvent </p>
 */
public class OnlineHeaderEvent {
    public OnlineHeaderEvent(int position,View v){
        this.position = position;
        this.v = v;
    }
    private final int position;
    private final View v;

    public int getPosition() {
        return position;
    }

    public View getV() {
        return v;
    }
}
