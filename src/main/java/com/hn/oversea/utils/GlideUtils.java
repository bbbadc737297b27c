/*
 * Loads an image URL into an ImageView with Glide, using the context from HnUiUtils.
 */
package com.hn.oversea.utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.hn.library.utils.HnUiUtils;
import com.hn.oversea.R;

public class GlideUtils {

    /**
     * 加载图片到ImageView
     * @param pic
     */
    public static void loadImage(String pic,ImageView imageView) {
        // The default_head image is shown until the load finishes, then the result cross-fades in.
        Glide.with(HnUiUtils.getContext())
                .load(pic).placeholder(R.mipmap.default_head)
                .crossFade()
                .into(imageView);
    }

}
