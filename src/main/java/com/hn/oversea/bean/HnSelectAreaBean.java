/*
 * Holds one dialing-code entry: a display name, the code and a short abbreviation, all read-only
 * strings.
 */
package com.hn.oversea.bean;

/**
 * intercode item: a phone area code.
 */
public class HnSelectAreaBean {

    private String name;
    private String code;
    private String abbr;

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public String getAbbr() {
        return abbr;
    }
}
