/*
 * Fills the three-column image grid inside one hot-topic row. Each cell is sized from the screen
 * width, and its picture is loaded through Fresco and decoded at that same size. Tapping a cell
 * opens the full-size viewer with the row's whole image list and the tapped position. Display
 * metrics are read once in the constructor and reused for both the cell size and the decode size.
 */
package com.hn.oversea.adapter;

import com.hn.oversea.global.HnUrl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.hn.oversea.R;
import com.hn.oversea.activity.HnDetailsImgActivity;
import com.hn.oversea.bean.HnDisHotBean;
import com.hn.oversea.config.Constants;
import com.hn.oversea.widget.FrescoImageView;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * HnDisHotImgAdapter      : 发现 - 热门 - 图片
 */

public class HnDisHotImgAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder> {
    private LayoutInflater mInflater;
    private List<HnDisHotBean.ItemsBean.ImagesBean> mImagesBeen;
    private Context mContext;
    private DisplayMetrics dm;
    /**
     * Copy of the image list, kept as an ArrayList so it can be sent as a parcelable list extra.
     */
    private ArrayList<HnDisHotBean.ItemsBean.ImagesBean> imagePic = new ArrayList<>();

    /**
     * Leaves the image list null, so an adapter built this way reports zero cells.
     */
    public HnDisHotImgAdapter(Context context) {
        super();
        mContext = context;
        // The context must be an Activity, since it is cast to read the default display's metrics.
        dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        mInflater = LayoutInflater.from(context);
    }

    public HnDisHotImgAdapter(Context context, List<HnDisHotBean.ItemsBean.ImagesBean> imagesBeen) {
        super();
        mContext = context;
        dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        mInflater = LayoutInflater.from(context);
        mImagesBeen = imagesBeen;

        //直接添加到集合中
        if (mImagesBeen != null) {
            imagePic.addAll(mImagesBeen);
        }
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(View view) {
        return new viewHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        View view = mInflater.inflate(R.layout.item_dishot_img, parent, false);
        viewHolder holder = new viewHolder(view);
        // Cells are one third of the screen wide and one quarter of it high: on a 1080 px wide
        // screen each cell is 360 by 270 px.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(dm.widthPixels / 3, dm.widthPixels / 4);
        view.setLayoutParams(params);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position, boolean isItem) {
        viewHolder imgHolder = (viewHolder) holder;
        HnDisHotBean.ItemsBean.ImagesBean imagesBean = mImagesBeen.get(position);
        if (imagesBean != null) {
            Logger.d("--发现--热门-->" + HnUrl.FILE_SERVER + imagesBean.getImage_url());
            // Decoding at the cell size keeps large originals from being loaded at full
            // resolution.
            setImageResize(imgHolder.headImg, Uri.parse(HnUrl.FILE_SERVER + imagesBean.getImage_url()), dm.widthPixels / 3, dm.widthPixels / 4);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //查看大图
                    Intent intent = new Intent(mContext, HnDetailsImgActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putParcelableArrayListExtra(Constants.Intent.DIS_HOT_IMG_LIST, imagePic);
                    // The position is sent as a string; for example, the third cell sends "2".
                    intent.putExtra(Constants.Intent.DIS_HOT_IMG_POSITION, position + "");
                    mContext.startActivity(intent);
                }
            });
        }


    }


    /**
     * 自适应 + 设置图片
     */
    private void setImageResize(FrescoImageView imageView, Uri imagUrl, int width, int height) {
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(imagUrl)
                .setResizeOptions(new ResizeOptions(width, height))
                .build();
        // Passing the old controller lets Fresco reuse it when a recycled cell gets a new image.
        PipelineDraweeController controller = (PipelineDraweeController)
                Fresco.newDraweeControllerBuilder()
                        .setOldController(imageView.getController())
                        .setImageRequest(request)
                        .build();
        imageView.setController(controller);
    }

    @Override
    public int getAdapterItemCount() {
        // Counts the original list, while clicks send the copied imagePic list; both hold the same
        // entries from construction.
        return mImagesBeen != null ? mImagesBeen.size() : 0;
    }

    public static class viewHolder extends RecyclerView.ViewHolder {
        public FrescoImageView headImg;

        public viewHolder(View itemView) {
            super(itemView);
            headImg = (FrescoImageView) itemView.findViewById(R.id.item_head_img);
        }
    }
}
