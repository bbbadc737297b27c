package com.hn.oversea.bean;

/**
 * getNewAnchors d: a page of live rooms, the same fields as getHotAnchors; an item id is the room id for enterroom.
 */
public class HnNewAnchorBean extends HnHotAnchorBean {
}
