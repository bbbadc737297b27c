package com.hn.oversea.enentbus;

/**
 * Asks the "Me" tab to reload the profile when refresh is true.
 */
public class NotificationRefreshMy {
    private final boolean refresh;

    public NotificationRefreshMy(boolean refresh) {
        this.refresh = refresh;
    }

    public boolean isRefresh() {
        return refresh;
    }
}
