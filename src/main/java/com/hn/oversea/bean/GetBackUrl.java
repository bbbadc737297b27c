/*
 * Holds a single recordurl String, which is null until setRecordurl is called.
 */
package com.hn.oversea.bean;

public class GetBackUrl {

    private String recordurl;

    public String getRecordurl() {
        return recordurl;
    }

    public void setRecordurl(String recordurl) {
        this.recordurl = recordurl;
    }
}
