/*
 * Requests /app/1/getGifts and, when it succeeds, walks every gift type and every gift in it,
 * asking Fresco to fetch each icon into its disk cache. Nothing is returned or kept in memory; the
 * only lasting effect is the warm image cache.
 */
package com.hn.oversea.gift;

import android.net.Uri;
import android.support.v4.app.FragmentActivity;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.request.ImageRequest;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.http.RequestParam;
import com.hn.oversea.global.HnUrl;
import com.hn.oversea.http.HnHttpUtils;

/**
 * Loads the gift catalogue when a room opens and puts every gift icon in Fresco's disk cache,
 * so gift animations show their icons without waiting for the network.
 */
public class GiftManage {

    /**
     * Passed as the request tag to HnHttpUtils.request.
     */
    private static final String TAG = "GiftManage";

    public static void init(FragmentActivity activity) {
        RequestParam param = RequestParam.builder(activity);
        HnHttpUtils.request(activity, "/app/1/getGifts", param, TAG, new HnResponseHandler<GiftListModel>(GiftListModel.class) {
            @Override
            public void hnSuccess(String response) {
                // The parsed GiftListModel is read from the handler's model field; a missing d
                // list means there is nothing to prefetch.
                if (model.getD() == null) {
                    return;
                }
                for (GiftType type : model.getD()) {
                    // A type without gifts is skipped rather than ending the loop, so later types
                    // are still prefetched.
                    if (type.getGifts() == null) {
                        continue;
                    }
                    for (Gift gift : type.getGifts()) {
                        // Builds the same FILE_SERVER plus icon-path URL that the gift views use,
                        // so the cached entry matches what they request.
                        ImageRequest request = ImageRequest.fromUri(Uri.parse(HnUrl.FILE_SERVER + gift.getIcon()));
                        Fresco.getImagePipeline().prefetchToDiskCache(request, null);
                    }
                }
            }

            // A failed request is ignored: nothing is prefetched and no error is shown.
            @Override
            public void hnErr(int errCode, String msg) {
            }
        });
    }
}
