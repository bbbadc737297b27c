/*
 * newInstance stores the type in the arguments. onClick hides the dialog without dismissing it and
 * starts the camera or the gallery with a request code. onActivityResult turns the result into a
 * bitmap, squares it for "upload_head", passes it to the callback, and then dismisses the sheet on
 * every path. Gallery pictures are decoded in two passes, bounds first and then pixels, so large
 * images are sampled down before their pixels are loaded.
 */
package com.hn.oversea.dialog;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.hn.oversea.R;
import com.hn.oversea.utils.HnToast;

import java.io.IOException;
import java.io.InputStream;

/**
 * Bottom sheet that takes a photo with the camera or picks one from the gallery and hands the
 * bitmap and its Uri to the OnImageCallBack. The sheet stays added (hidden) while the other app
 * runs, so the result comes back here. For the "upload_head" type the picture is cut to a
 * centred square for the avatar.
 */
public class HnSelectHeadDialog extends DialogFragment implements View.OnClickListener {

    private static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_ALBUM = 2;
    /**
     * Longest side, in pixels, that a gallery picture is sampled down toward; decode divides by
     * it.
     */
    private static final int MAX_SIDE = 1024;
    /**
     * Must be set before a result arrives, because onActivityResult calls it without checking for
     * null.
     */
    private OnImageCallBack mCallBack;

    public interface OnImageCallBack {
        void onImage(Bitmap bitmap, Uri uri);
    }

    /**
     * The type is kept in the arguments rather than a field, so it is still present if the system
     * recreates the fragment.
     */
    public static HnSelectHeadDialog newInstance(String type) {
        HnSelectHeadDialog dialog = new HnSelectHeadDialog();
        Bundle args = new Bundle();
        args.putString("type", type);
        dialog.setArguments(args);
        return dialog;
    }

    public void setOnImageCallBack(OnImageCallBack callBack) {
        mCallBack = callBack;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.BottomDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.widget_select_head_dialog, container, false);
        view.findViewById(R.id.widget_head_camera).setOnClickListener(this);
        view.findViewById(R.id.widget_head_album).setOnClickListener(this);
        view.findViewById(R.id.widget_head_cancel).setOnClickListener(this);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.widget_head_camera) {
            // hide() is used rather than dismiss() because the fragment must stay added for its
            // onActivityResult to receive the picture.
            getDialog().hide();
            // No output Uri is passed, so the camera hands back only a small thumbnail bitmap
            // rather than writing a full-size file.
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
        } else if (id == R.id.widget_head_album) {
            getDialog().hide();
            startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_ALBUM);
        } else {
            dismiss();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or empty result skips straight to the dismiss below, so the callback is not
        // called.
        if (resultCode == Activity.RESULT_OK && data != null) {
            Uri uri = data.getData();
            try {
                // The camera returns its picture as the "data" extra; the gallery returns a Uri.
                Bitmap bitmap = requestCode == REQUEST_CAMERA ? (Bitmap) data.getExtras().get("data") : decode(uri);
                if ("upload_head".equals(getArguments().getString("type"))) {
                    // Crops the largest centred square, e.g. 800×600 becomes 600×600 with 100 px
                    // cut from each side. Since the target equals the shorter side, no scaling
                    // happens.
                    int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
                    bitmap = ThumbnailUtils.extractThumbnail(bitmap, side, side);
                }
                mCallBack.onImage(bitmap, uri);
            } catch (IOException e) {
                HnToast.showToastShort(R.string.load_image_failed);
            }
        }
        // This runs on success, on cancel and after a failed load. The state-loss variant allows
        // the dismiss even if the activity's state has already been saved.
        dismissAllowingStateLoss();
    }

    private Bitmap decode(Uri uri) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        read(uri, options);
        // The sample factor comes from the bounds pass by integer division. A 4000×3000 picture
        // gives 4000 / 1024 = 3, which the decoder may round down to 2. Anything up to 2047 px
        // gives 1, which means full size.
        options.inSampleSize = Math.max(1, Math.max(options.outWidth, options.outHeight) / MAX_SIDE);
        options.inJustDecodeBounds = false;
        Bitmap bitmap = read(uri, options);
        // decodeStream returns null for data it cannot read; throwing IOException here sends that
        // case to the toast in onActivityResult.
        if (bitmap == null) throw new IOException("not a picture: " + uri);
        return bitmap;
    }

    /**
     * Each call opens a fresh stream because the bounds pass uses up the first one. The finally
     * block closes the stream even if decoding throws.
     */
    private Bitmap read(Uri uri, BitmapFactory.Options options) throws IOException {
        InputStream in = getActivity().getContentResolver().openInputStream(uri);
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
    }
}
