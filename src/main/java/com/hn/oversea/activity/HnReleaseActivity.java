/*
 * Builds a post from typed text and pictures picked in the system content picker. Each picked
 * picture is decoded, written to a JPEG file and uploaded straight away. After a successful
 * upload, its server file name goes into mImageUrls and a square thumbnail is added to the image
 * row. A failed upload leaves nothing in either place. Publishing sends the trimmed text and the
 * names, then closes the screen on success.
 */
package com.hn.oversea.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.hn.library.http.HnResponseHandler;
import com.hn.library.http.HnUploadHandler;
import com.hn.library.http.UploadFileResponseModel;
import com.hn.library.utils.HnUiUtils;
import com.hn.oversea.R;
import com.hn.oversea.base.BaseFragmentActivity;
import com.hn.oversea.bean.model.HnAddTopicModer;
import com.hn.oversea.config.HnAppManager;
import com.hn.oversea.global.HnUrl;
import com.hn.oversea.http.HnHttpUtils;
import com.hn.oversea.utils.HnPhotoUtils;
import com.hn.oversea.utils.HnToast;
import com.loopj.android.http.RequestParams;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Publishes a post: text plus pictures. Each picked picture is uploaded at once; publishing sends
 * addTopic with content and imgs (the uploaded names, comma separated).
 */
public class HnReleaseActivity extends BaseFragmentActivity {

    /**
     * Request code that onActivityResult uses to recognise the picker's result.
     */
    private static final int PICK_IMAGE = 1;

    private EditText mContentEt;
    private LinearLayout mImagesLl;
    /**
     * Names are added in the order uploads succeed, which can differ from the order the pictures
     * were picked.
     */
    private final List<String> mImageUrls = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_release;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitleText(R.string.release_title);
        setRightText(HnUiUtils.getString(R.string.release_send));
        mContentEt = (EditText) findViewById(R.id.release_content);
        mImagesLl = (LinearLayout) findViewById(R.id.release_images);
        findViewById(R.id.release_add_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(intent, PICK_IMAGE);
            }
        });
        setHnRightButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                publish();
            }
        });
    }

    @Override
    public void initData() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for other requests, cancelled picks and results without a URI are ignored.
        if (requestCode != PICK_IMAGE || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        InputStream in = null;
        try {
            in = getContentResolver().openInputStream(data.getData());
            // The picture is decoded at full size. A stream that is not an image gives null and is
            // silently skipped.
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap != null) {
                upload(bitmap);
            }
        } catch (FileNotFoundException e) {
            // Only a URI that cannot be opened shows the failure toast.
            HnToast.showToastShort(HnUiUtils.getString(R.string.upload_failed));
        } finally {
            // The stream is closed whether or not decoding succeeded; an error while closing is
            // ignored.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    private void upload(final Bitmap bitmap) {
        // The bitmap is written to a file named from the current time in milliseconds, and that
        // file's path is what gets uploaded.
        String path = HnPhotoUtils.bitmapToFile(bitmap, "imgpath" + System.currentTimeMillis() + ".jpg").getAbsolutePath();
        HnHttpUtils.uploadFile(path, new HnUploadHandler<UploadFileResponseModel>(UploadFileResponseModel.class) {
            @Override
            public void hnProgress(long bytesWritten, long totalSize) {
            }

            @Override
            public void hnSuccess(String response) {
                // The name is recorded before the thumbnail is added, so every thumbnail shown has
                // a matching entry in mImageUrls.
                mImageUrls.add(model.getUrl());
                ImageView thumb = new ImageView(mActivity);
                thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
                thumb.setImageBitmap(bitmap);
                // The row's layout height sets both sides of the thumbnail, and the gap is a tenth
                // of it. For example, a 200px row gives 200x200 thumbnails 20px apart.
                int size = mImagesLl.getLayoutParams().height;
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
                lp.rightMargin = size / 10;
                mImagesLl.addView(thumb, lp);
            }

            @Override
            public void hnErr(int errCode, String msg) {
                HnToast.showToastShort(HnUiUtils.getString(R.string.upload_failed));
            }
        });
    }

    private void publish() {
        String content = mContentEt.getText().toString().trim();
        // Text-only and picture-only posts are allowed; only a post with neither is refused.
        if (TextUtils.isEmpty(content) && mImageUrls.isEmpty()) {
            HnToast.showToastShort(HnUiUtils.getString(R.string.release_empty));
            return;
        }
        RequestParams params = new RequestParams();
        params.put("content", content);
        // Example: ["a.jpg", "b.jpg"] becomes "a.jpg,b.jpg"; with no pictures the value is "".
        params.put("imgs", TextUtils.join(",", mImageUrls));
        HnHttpUtils.requestPost(HnUrl.ADDTOPIC, params, TAG, new HnResponseHandler<HnAddTopicModer>(HnAddTopicModer.class) {
            @Override
            public void hnSuccess(String response) {
                HnToast.showToastShort(HnUiUtils.getString(R.string.release_success));
                // The screen is closed through HnAppManager and only after the server accepts the
                // post, so a failed publish keeps the text and pictures for another try.
                HnAppManager.getInstance().finishActivity(HnReleaseActivity.this);
            }

            @Override
            public void hnErr(int errCode, String msg) {
                HnToast.showToastShort(msg);
            }
        });
    }
}
