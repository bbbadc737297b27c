/*
 * Plain holder of seven String fields and an int errNo, each read and written only through its
 * getter and setter.
 */
package com.hn.oversea.bean;

public class NewVersion{

    private String id;
    private String version;
    private String os;
    private String download_info;
    private String extra_info;
    private String update_detail;
    /**
     * version and add_time are kept as Strings, so any parsing, ordering or comparison of them is
     * left to callers.
     */
    private String add_time;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getOs() {
        return os;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public String getDownload_info() {
        return download_info;
    }

    public void setDownload_info(String download_info) {
        this.download_info = download_info;
    }

    public String getExtra_info() {
        return extra_info;
    }

    public void setExtra_info(String extra_info) {
        this.extra_info = extra_info;
    }

    public String getUpdate_detail() {
        return update_detail;
    }

    public void setUpdate_detail(String update_detail) {
        this.update_detail = update_detail;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public int getErrNo() {
        return errNo;
    }

    public void setErrNo(int errNo) {
        this.errNo = errNo;
    }

    /**
     * errNo reads 0 when never set. This class does not extend BaseResponseModel, so errNo is its
     * own field.
     */
    private int errNo;
}
