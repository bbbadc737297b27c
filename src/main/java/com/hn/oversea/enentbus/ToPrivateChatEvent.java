/*
 * Wraps one PrivateLetterList.ItemsBean, fixed at construction and returned unchanged by
 * getItemsBean, so a chosen letter entry travels as one event.
 */
package com.hn.oversea.enentbus;

import com.hn.oversea.bean.PrivateLetterList;

/**
 * <p><b>Package</b> com.hn.oversea.enentbus </p>
 * <p><b>Project</b> HnOverSea </p>
 * <p><b>Classname</b> ToPrivateChatEvent </p>
 */
public class ToPrivateChatEvent {
    public ToPrivateChatEvent(PrivateLetterList.ItemsBean itemsBean){
        this.itemsBean = itemsBean;
    }

    private final PrivateLetterList.ItemsBean itemsBean;

    public PrivateLetterList.ItemsBean getItemsBean() {
        return itemsBean;
    }
}
