package com.hn.oversea.config;

/**
 * Title and text of every share of a live room.
 */
public class Defaultcontent {
    public static String title = "Live now";
    public static String text = "Come and watch my live show!";
}
