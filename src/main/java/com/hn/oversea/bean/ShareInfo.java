package com.hn.oversea.bean;

import java.io.Serializable;

/**
 * enterroom d.share, unread. Serializable because RoomInfo travels as an extra.
 */
public class ShareInfo implements Serializable {
}
