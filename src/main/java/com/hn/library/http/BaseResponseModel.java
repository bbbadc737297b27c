package com.hn.library.http;

/**
 * 服务器返回的公共外壳 {c, m, d}，d 由子类声明
 */
public class BaseResponseModel {
    private int c;
    private String m;

    public int getC() {
        return c;
    }

    public String getM() {
        return m;
    }
}
