package com.hn.oversea.enentbus;

import java.util.ArrayList;

/**
 * <p><b>Package</b> com.hn.oversea.enentbus </p>
 * <p><b>Project</b> HnOverSea </p>
 * <p><b>Classname</b> RadioSelectedEvent </p>
 */
public class RadioSelectedEvent {
    /**
     * Stores the caller's list itself, so later changes to that list show through getUserIdList().
     */
    public RadioSelectedEvent(ArrayList<String> userIdList){
        this.userIdList = userIdList;
    }

    private final ArrayList<String> userIdList;

    public ArrayList<String> getUserIdList() {
        return userIdList;
    }
}
