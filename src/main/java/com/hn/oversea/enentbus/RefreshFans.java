package com.hn.oversea.enentbus;

import java.io.Serializable;

/**
 * <p><b>Package</b> com.hn.oversea.enentbus </p>
 * <p><b>Project</b> HnOverSea </p>
 * <p><b>Classname</b> RefreshFans </p>
 * 刷新主播粉丝ebus
 */
public class RefreshFans  implements Serializable{
    /**
     * Serializable, so it can travel in a Bundle or Intent; refresh stays mutable through its
     * setter.
     */
    private boolean refresh;

    public boolean isRefresh() {
        return refresh;
    }

    public RefreshFans(boolean refresh) {
        this.refresh = refresh;
    }

    public void setRefresh(boolean refresh) {
        this.refresh = refresh;
    }
}
