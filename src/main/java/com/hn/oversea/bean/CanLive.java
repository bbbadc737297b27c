package com.hn.oversea.bean;

/**
 * Response payload (d) whose fields no caller reads.
 */
public class CanLive {
}
