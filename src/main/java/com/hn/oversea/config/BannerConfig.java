/*
 * Fixed settings for a banner widget: timing, auto-play, sizes, indicator styles and indicator
 * positions.
 */
package com.hn.oversea.config;

public class BannerConfig {
    public static final int TIME = 2000;
    public static final boolean IS_AUTO_PLAY = true;
    public static final int PADDING_SIZE = 5;
    public static final int INDICATOR_SIZE = 20;//指示器的size

    //指示器（圆点）
    public static final int NOT_INDICATOR = 0;
    /**
     * Together with NOT_INDICATOR above, the styles use 0 to 4 and the positions below use 5 to 7,
     * so a style value never equals a position value.
     */
    public static final int CIRCLE_INDICATOR = 1;
    public static final int NUM_INDICATOR = 2;
    public static final int NUM_INDICATOR_TITLE = 3;
    public static final int CIRCLE_INDICATOR_TITLE = 4;

    //指示器（圆点）的位置
    public static final int LEFT = 5;
    public static final int CENTER = 6;
    public static final int RIGHT = 7;
}
