package com.hn.oversea.enentbus;

/**
 * <p><b>Package</b> com.hn.oversea.enentbus </p>
 * <p><b>Project</b> HnOverSea </p>
 * <p><b>Classname</b> ApplyPrivateLiveEvent </p>
 */
public class ApplyPrivateLiveEvent {
    /**
     * The flag is fixed here and cannot change after construction.
     */
    public ApplyPrivateLiveEvent(boolean isApply){
        this.isApply = isApply;
    }

    private final boolean isApply;
}
