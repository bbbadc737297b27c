/*
 * Gson fills url from the "url" field of the upload response.
 */
package com.hn.library.http;

/**
 * 上传文件的返回：url 为服务器上的相对文件名
 */
public class UploadFileResponseModel extends BaseResponseModel {
    private String url;

    public String getUrl() {
        return url;
    }
}
