package com.hn.oversea.bean;

import java.util.List;

/**
 * Socket "change_pri_live": data lists the viewer ids admitted to the private show.
 */
public class ChangeToPrivateSocket {

    private List<String> data;

    public List<String> getData() {
        return data;
    }
}
