/*
 * Holds one banner: its image, its link target and its title, as read-only strings.
 */
package com.hn.oversea.bean;

/**
 * getHome item: a banner.
 */
public class HotBannerBean {

    private String logo;
    private String href;
    private String title;

    public String getLogo() {
        return logo;
    }

    public String getHref() {
        return href;
    }

    public String getTitle() {
        return title;
    }
}
