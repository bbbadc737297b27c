package com.hn.oversea.bean;

/**
 * getChangePriLiveInfo d: the allowed private price range.
 */
public class ChangeToPrivateInfo {

    private int min;
    private int max;

    public int getMin() {
        return min;
    }

    public int getMax() {
        return max;
    }
}
