/*
 * Loads images with Picasso from a path or a resource id, falling back to ic_launcher when loading
 * fails.
 */
package com.hn.oversea.utils;

import android.text.TextUtils;
import android.widget.ImageView;

import com.hn.library.utils.HnUiUtils;
import com.hn.oversea.R;
import com.squareup.picasso.Picasso;

public class PicassoUtils {
    /**
     * 加载图片
     * @param imgPath
     * @param img
     */
    public static void loadImg(String imgPath, ImageView img) {
        // An empty or null path, or a null view, skips the load, so the view keeps whatever image
        // it already had.
        if(!TextUtils.isEmpty(imgPath) && img != null) {
            Picasso.with(HnUiUtils.getContext()).load(imgPath).error(R.mipmap.ic_launcher).into(img);
        }
    }

    /**
     * 加载图片
     * @param imgPath
     * @param img
     */
    public static void loadImg(int imgPath, ImageView img) {
        // This overload has no checks; the int is passed to Picasso as a resource id.
        Picasso.with(HnUiUtils.getContext()).load(imgPath).error(R.mipmap.ic_launcher).into(img);
    }
}
