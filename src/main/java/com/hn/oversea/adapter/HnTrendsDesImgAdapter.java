/*
 * Shows the images of one trends post as a grid of fixed-size thumbnails and opens a full-screen
 * image viewer when one is tapped. The constructor reads the screen metrics once, and
 * onCreateViewHolder sizes every cell from them. onBindViewHolder loads each thumbnail from the
 * file server and attaches a click handler that starts HnDetailsImgActivity with the full image
 * list and the tapped index. The list passed in is read for binding and also copied for the
 * viewer.
 */
package com.hn.oversea.adapter;

import com.hn.oversea.global.HnUrl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.hn.oversea.R;
import com.hn.oversea.activity.HnDetailsImgActivity;
import com.hn.oversea.bean.HnDisHotBean;
import com.hn.oversea.config.Constants;
import com.hn.oversea.widget.FrescoImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe:动态的详情的图片的adapter
 * <p>
 */

public class HnTrendsDesImgAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder> {

    private LayoutInflater mInflater;

    private Context mContext;

    private List<HnDisHotBean.ItemsBean.ImagesBean> mImages;

    /**
     * Snapshot of the images taken in the constructor and sent to the viewer as a parcelable list;
     * later changes to mImages do not reach it.
     */
    private ArrayList<HnDisHotBean.ItemsBean.ImagesBean> mImagesList =new ArrayList<>();

    private DisplayMetrics dm;

    public HnTrendsDesImgAdapter(Context mContext, List<HnDisHotBean.ItemsBean.ImagesBean> mImages) {
        this.mContext = mContext;
        dm = new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(dm);
        mInflater = LayoutInflater.from(mContext);
        this.mImages = mImages;
        mImagesList.addAll(mImages);
    }



    @Override
    public RecyclerView.ViewHolder getViewHolder(View view) {
        return new HnDisHotImgAdapter.viewHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {

        View view = mInflater.inflate(R.layout.item_dishot_img, parent, false);
        HnDisHotImgAdapter.viewHolder viewHolder1 = new HnDisHotImgAdapter.viewHolder(view);
        // Each cell is a third of the screen wide and a quarter of it tall, e.g. a 1080-pixel-wide
        // screen gives 360 by 270 pixels.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(dm.widthPixels / 3, dm.widthPixels / 4);

        view.setLayoutParams(lp);

        return viewHolder1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position, boolean isItem) {

        HnDisHotImgAdapter.viewHolder viewHolder = (HnDisHotImgAdapter.viewHolder) holder;
        HnDisHotBean.ItemsBean.ImagesBean imagesBean = mImages.get(position);

        // A null entry gets neither an image nor a click handler in this bind.
        if (imagesBean!=null){
            viewHolder.headImg.setImageURI(HnUrl.FILE_SERVER+imagesBean.getImage_url());

            //大图查看
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, HnDetailsImgActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putParcelableArrayListExtra(Constants.Intent.DIS_HOT_IMG_LIST,mImagesList);
                    // The index travels as a string, e.g. "2" for the third image, so the viewer
                    // has to read it as a String extra.
                    intent.putExtra(Constants.Intent.DIS_HOT_IMG_POSITION, position+"");
                    mContext.startActivity(intent);
                }
            });
        }
    }

    @Override
    public int getAdapterItemCount() {
        return mImages != null ? mImages.size() : 0;
    }


    public static class viewHolder extends RecyclerView.ViewHolder {
        public FrescoImageView headImg;


        public viewHolder(View itemView) {
            super(itemView);
            headImg = (FrescoImageView) itemView.findViewById(R.id.item_head_img);
        }
    }
}
