package com.hn.library.http;

import com.loopj.android.http.RequestParams;

/**
 * 上传文件用的参数 (multipart)
 */
public class FileRequestParam extends RequestParams {
}
