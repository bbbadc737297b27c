/*
 * Upload callback that also passes byte-level progress from the HTTP client on to hnProgress.
 */
package com.hn.library.http;

/**
 * 上传文件 (/upload/index.php) 的回调，多了上传进度
 */
public abstract class HnUploadHandler<T extends BaseResponseModel> extends HnResponseHandler<T> {

    public HnUploadHandler(Class<T> clazz) {
        super(clazz);
    }

    public abstract void hnProgress(long bytesWritten, long totalSize);

    @Override
    public void onProgress(long bytesWritten, long totalSize) {
        hnProgress(bytesWritten, totalSize);
    }
}
