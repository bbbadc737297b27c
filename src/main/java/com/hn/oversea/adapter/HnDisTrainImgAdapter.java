/*
 * Shows the images of one item as cells in an image grid, loading each from FILE_SERVER + img.
 * Each cell's size is fixed when its view holder is created, based on the screen width read once
 * in the constructor and on the number of images. HnDisTrainAdapter builds one of these per image
 * row and sets a grid with a matching span count.
 */
package com.hn.oversea.adapter;

import com.hn.oversea.global.HnUrl;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.hn.oversea.R;
import com.hn.oversea.bean.HnDisTrainBean;
import com.hn.oversea.widget.FrescoImageView;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 发现--培训学校图片适配器
 */
public class HnDisTrainImgAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder> {
    private LayoutInflater mInflater;
    /**
     * Screen metrics filled once in the constructor; their widthPixels sets every cell size.
     */
    private DisplayMetrics dm;
    private Context mContext;

    private List<HnDisTrainBean.ImgContentBean> mImagesBeen;


    private ArrayList<HnDisTrainBean.ImgContentBean> imagePic = new ArrayList<HnDisTrainBean.ImgContentBean>();

    /**
     * context must be an Activity, because it is cast to read the display metrics; any other
     * Context throws ClassCastException. mImages must be non-null, since addAll reads it.
     */
    public HnDisTrainImgAdapter(Context context, List<HnDisTrainBean.ImgContentBean> mImages) {
        this.mContext = context;
        dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        this.mInflater = LayoutInflater.from(context);
        //获取图片数据
        this.mImagesBeen = mImages;
        imagePic.addAll(mImagesBeen);
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(View view) {
        return new viewHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean mIsStaggeredGridLayout) {
        // Cell size depends on the image count, with W as the screen width. One image is W by W/2,
        // two are W/2 square, and three or more are W/3 by W/4. For W = 1080 that gives 1080x540,
        // 540x540 or 360x270; integer division drops any remainder.
        View view = mInflater.inflate(R.layout.item_dishot_img, parent, false);
        viewHolder holder = new viewHolder(view);
        RelativeLayout.LayoutParams lp = null;
        if (mImagesBeen.size() == 1) {
            lp = new RelativeLayout.LayoutParams(dm.widthPixels, dm.widthPixels / 2);
        } else if (mImagesBeen.size() == 2) {
            lp = new RelativeLayout.LayoutParams(dm.widthPixels / 2, dm.widthPixels / 2);

        } else {
            lp = new RelativeLayout.LayoutParams(dm.widthPixels / 3, dm.widthPixels / 4);
        }
        view.setLayoutParams(lp);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, boolean mIsStaggeredGridLayout) {
        // Every holder here is a viewHolder, since onCreateViewHolder and getViewHolder build only
        // that type.
        viewHolder viewHolder = (viewHolder) holder;
        HnDisTrainBean.ImgContentBean imagesBean = mImagesBeen.get(position);
        // A null entry leaves the recycled cell showing its previous image.
        if (imagesBean != null) {
            Logger.d("--发现--培训-->http://web.app-host.example/upload/" + imagesBean.getImg());

            viewHolder.headImg.setImageURI(HnUrl.FILE_SERVER + imagesBean.getImg());
        }
    }

    @Override
    public int getAdapterItemCount() {
        // A null list counts as empty.
        return mImagesBeen != null ? mImagesBeen.size() : 0;
    }

    /**
     * Holder for one grid cell; headImg is the image view that receives the URL.
     */
    public static class viewHolder extends RecyclerView.ViewHolder {
        public FrescoImageView headImg;

        public viewHolder(View itemView) {
            super(itemView);
            this.headImg = (FrescoImageView) itemView.findViewById(R.id.item_head_img);
        }
    }
}
