/*
 * Full-screen image viewer that pages through a list of images passed in the launching Intent,
 * starting at a given index. onCreateNew reads the image list and start position, installs a pager
 * adapter that builds one Fresco image view per page from the file-server URL, and keeps a
 * "current/total" label updated while the user scrolls. Views are bound through ButterKnife in
 * onCreate, and the back icon closes the screen through the shared activity manager.
 */
package com.hn.oversea.activity;

import com.hn.oversea.global.HnUrl;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hn.oversea.R;
import com.hn.oversea.base.BaseActivity;
import com.hn.oversea.bean.HnDisHotBean;
import com.hn.oversea.config.Constants;
import com.hn.oversea.config.HnAppManager;
import com.hn.oversea.widget.FrescoImageView;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;

public class HnDetailsImgActivity extends BaseActivity {

    /**
     * Page counter label, rewritten while the pager scrolls, e.g. "2/5".
     */
    @Bind(R.id.item_page)
    TextView mItemPage;
    @Bind(R.id.item_viewpager)
    ViewPager mItemViewpager;
    @Bind(R.id.item_back_img)
    ImageView mLoginBackImg;
    /**
     * Start index kept as a string; it must parse as a decimal integer, because Integer.parseInt
     * throws on null or non-numeric text.
     */
    private String mPosition;
    /**
     * Image entries shared by the adapter and the page-change listener; both read its size, so the
     * pager is set up only when it is non-null.
     */
    private ArrayList<HnDisHotBean.ItemsBean.ImagesBean> mImgPic;

    @Override
    public int getContentViewId() {
        return R.layout.activity_ditail_img;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        Intent intent = getIntent();
        mImgPic = intent.getParcelableArrayListExtra(Constants.Intent.DIS_HOT_IMG_LIST);
        mPosition = intent.getStringExtra(Constants.Intent.DIS_HOT_IMG_POSITION);
        Logger.d("---imgPic-->"+(mImgPic != null ? mImgPic.size() : 0)+"--position-->"+mPosition);
        if(mImgPic!=null){
            initViewpager();
            // Jump to the requested page after the adapter is attached. An index of 2 with five
            // images opens on the third image.
            mItemViewpager.setCurrentItem(Integer.parseInt(mPosition));
        }
    }

    private void initViewpager() {
        mItemViewpager.setAdapter(new BannderPager());
        mItemViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Updated on every scroll callback, not only on selection; position is zero-based,
                // so page 0 of 3 images shows "1/3".
                mItemPage.setText(position+1+"/"+mImgPic.size());
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
    /**
     * Adapter whose page object is the ImageView itself, which is why isViewFromObject compares by
     * identity and destroyItem removes the object directly.
     */
    class BannderPager extends PagerAdapter {
        @Override
        public int getCount() {
            return mImgPic.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // The stored image path is relative and is appended to HnUrl.FILE_SERVER to form the
            // full address.
            String image_url = mImgPic.get(position).getImage_url();
            FrescoImageView imageView = new FrescoImageView(HnDetailsImgActivity.this);
            imageView.setImageURI(HnUrl.FILE_SERVER+image_url);
            container.addView(imageView);
            return imageView;
        }
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }


    @Override
    public void getInitData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.item_back_img, R.id.item_page})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.item_back_img:
                HnAppManager.getInstance().finishActivity(this);
                break;
            case R.id.item_page:
                // Tapping the counter is registered but deliberately has no effect.
                break;
        }
    }
}
