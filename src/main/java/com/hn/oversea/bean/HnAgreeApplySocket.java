/*
 * Public-field holder of a type String and a data list of Strings.
 */
package com.hn.oversea.bean;

import java.util.List;

public class HnAgreeApplySocket {

    public String type;
    public List<String> data;
}
