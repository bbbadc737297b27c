/*
 * Feeds a list of HnDisTrainBean items into a RecyclerView and picks a text, video or image row
 * layout for each item from its title_type string. Every bound row gets a click listener that
 * passes the article detail URL, fee and id to goToDetail. goToDetail checks login state and user
 * type, then either opens the page in HnCommonWebActivity or shows a dialog. For a paid item, a
 * normal user who confirms the dialog triggers requestPay, which asks the server for a page URL
 * and opens it on success. Image rows nest a HnDisTrainImgAdapter in a grid of one to three
 * columns, set by the number of images.
 */
package com.hn.oversea.adapter;

import com.hn.oversea.global.HnUrl;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.http.RequestParam;
import com.hn.library.utils.HnUiUtils;
import com.hn.library.utils.HnUtil;
import com.hn.oversea.R;
import com.hn.oversea.activity.HnCommonWebActivity;
import com.hn.oversea.activity.regist.HnLoginActivity;
import com.hn.oversea.bean.HnDisTrainBean;
import com.hn.oversea.bean.model.HnPayTrainModel;
import com.hn.oversea.common.UserUtils;
import com.hn.oversea.config.Constants;
import com.hn.oversea.http.HnHttpUtils;
import com.hn.oversea.utils.ActivityUtil;
import com.hn.oversea.utils.HnToast;
import com.hn.oversea.widget.FrescoImageView;
import com.hn.oversea.widget.HnRecyclerView;

import java.util.List;

/**
 * 案例、图文、视频
 */

public class HnDisTrainAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder> {

    private Context mContext;
    /**
     * Backing list, read by position for binding and for type lookup; only the reference is
     * stored, so later changes to the caller's list are what the adapter sees.
     */
    private List<HnDisTrainBean> mModelD;
    public boolean isstate = true;
    private LayoutInflater mInflater;
    /**
     * Host used to show dialogs and to start the login and web activities.
     */
    private Activity mActivity;
    private HnDisTrainImgAdapter mAdapter;
    /**
     * View type codes. getAdapterItemViewType maps title_type "1" to TYPE_IMAGE (2) and "2" to
     * TYPE_VIDEO (1), so the server values and these codes do not line up.
     */
    private static final int TYPE_TEXT = 0;
    private static final int TYPE_VIDEO = 1;
    private static final int TYPE_IMAGE = 2;

    public HnDisTrainAdapter(Context context, Activity activity, List<HnDisTrainBean> modelD) {
        this.mInflater = LayoutInflater.from(context);
        this.mContext = context;
        this.mModelD = modelD;
        this.mActivity = activity;
    }

    /**
     * Wraps the given view as a TextViewHolder, which looks up the three text ids inside it.
     */
    @Override
    public RecyclerView.ViewHolder getViewHolder(View view) {
        return new TextViewHolder(view);
    }

    /**
     * Inflates the layout that matches the view type. Any other code returns null, but
     * getAdapterItemViewType only ever yields 0, 1 or 2.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean mIsStaggeredGridLayout) {
        RecyclerView.ViewHolder holder = null;
        View itemView;
        if (viewType == TYPE_TEXT) {
            //文字
            itemView = mInflater.inflate(R.layout.item_dis_text, parent, false);
            holder = new TextViewHolder(itemView);
        } else if (viewType == TYPE_VIDEO) {
            // 视频
            itemView = mInflater.inflate(R.layout.item_dis_video, parent, false);
            holder = new VideoViewHolder(itemView);
        } else if (viewType == TYPE_IMAGE) {
            // 图片
            itemView = mInflater.inflate(R.layout.item_dis_img, parent, false);
            holder = new ImageViewHolder(itemView);
        }
        return holder;
    }

    /**
     * Fills the holder from the bean at position. A null bean leaves whatever the recycled holder
     * showed before, including its old click listener. fee is copied into a final local so the
     * anonymous listeners can read it.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, boolean mIsStaggeredGridLayout) {
        final HnDisTrainBean trainBean = mModelD.get(position);
        if (trainBean != null) {
            final int fee = trainBean.getFee();
            if (holder instanceof TextViewHolder) {
                TextViewHolder textHolder = (TextViewHolder) holder;
                textHolder.trTitleTv.setText(trainBean.getTitle());
                textHolder.trTimeTv.setText(trainBean.getAdd_time());
                textHolder.trDesTv.setText(trainBean.getWord_content());

                // All three row kinds open the same detail URL, SERVER +
                // "/app/1/articleDetail?id=" + id; for example, id 42 ends in articleDetail?id=42.
                textHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        goToDetail(HnUrl.SERVER + "/app/1/articleDetail?id=" + trainBean.getId(), fee, trainBean.getId());
                    }
                });

            } else if (holder instanceof VideoViewHolder) {
                VideoViewHolder videlHolder = (VideoViewHolder) holder;
                videlHolder.trTitleTv.setText(trainBean.getTitle());
                videlHolder.trTimeTv.setText(trainBean.getAdd_time());
                // Video rows show a cover image loaded from FILE_SERVER + media_img in place of
                // description text.
                videlHolder.trDesTv.setImageURI(HnUrl.FILE_SERVER + trainBean.getMedia_img());

                videlHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        goToDetail(HnUrl.SERVER + "/app/1/articleDetail?id=" + trainBean.getId(), fee, trainBean.getId());
                    }
                });

            } else if (holder instanceof ImageViewHolder) {
                ImageViewHolder imgHolder = (ImageViewHolder) holder;
                imgHolder.userNameTv.setText(trainBean.getTitle());
                imgHolder.timeTv.setText(trainBean.getAdd_time());
                imgHolder.desTv.setText(trainBean.getWord_content());
                List<HnDisTrainBean.ImgContentBean> imgContent = trainBean.getImg_content();
                // Only a non-empty image list rebinds the grid; with none, recvlew's adapter is
                // cleared. A new image adapter is built on every bind and kept in mAdapter, which
                // always holds the one made last.
                if (imgContent != null && imgContent.size() > 0) {
                    mAdapter = new HnDisTrainImgAdapter(mContext, imgContent);
                    // Span count follows image count: 1 image gives one column, 2 give two, and 3
                    // or more give three. These match the cell widths HnDisTrainImgAdapter picks
                    // for the same counts.
                    if (imgContent.size() == 1) {
                        imgHolder.recvlew.setLayoutManager(new GridLayoutManager(mContext, 1));
                    } else if (imgContent.size() == 2) {
                        imgHolder.recvlew.setLayoutManager(new GridLayoutManager(mContext, 2));
                    } else {
                        imgHolder.recvlew.setLayoutManager(new GridLayoutManager(mContext, 3));
                    }
                    imgHolder.recvlew.setAdapter(mAdapter);
                } else {
                    imgHolder.recvlew.setAdapter(null);
                }

                imgHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        goToDetail(HnUrl.SERVER + "/app/1/articleDetail?id=" + trainBean.getId(), fee, trainBean.getId());
                    }
                });
            }

        }
    }

    /**
     * Decides what a tap does. With no user id, a dialog offers login and the method returns. With
     * an empty user type, nothing happens. Otherwise a fee of 0 opens url in HnCommonWebActivity
     * titled consult_des_title, for anchors and other users alike; a nonzero fee shows a dialog.
     */
    private void goToDetail(String url, int fee, final String id) {
        if (HnUtil.isEmpty(UserUtils.getUserId())) {
            HnUtil.dialog(mActivity, R.string.ensure, R.string.cancel, R.color.main_color, R.color.black_tran, R.string.ph_dialog_point, R.string.not_login_tip, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityUtil.switchTo(mActivity, HnLoginActivity.class);
                }
            }).show();
            return;
        }

        String userType = UserUtils.getUserType();
        if (TextUtils.isEmpty(userType)) return;

        if ("anchor".equalsIgnoreCase(userType)) {// 主播
            if (fee != 0) {
                HnUtil.dialog(mActivity, R.string.ensure, R.string.cancel, R.color.main_color, R.color.black_tran, R.string.ph_dialog_point, R.string.anchor_cannot_consume, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivityUtil.switchTo(mActivity, HnLoginActivity.class);
                    }
                }).show();
            } else {
                Bundle bundle = new Bundle();
                bundle.putString(Constants.Intent.WEB_TITLE, HnUiUtils.getString(R.string.consult_des_title));
                bundle.putString(Constants.Intent.WEB_URL, url);
                ActivityUtil.switchTo(mActivity, HnCommonWebActivity.class, bundle);
            }
        } else {//普通用户
            // For non-anchor users, the dialog text is arti_not_free formatted with fee; for
            // example, a fee of 10 fills 10 into the string's placeholder. Confirming starts
            // requestPay with the article id.
            if (fee != 0) {
                HnUtil.dialog(mActivity, R.string.ensure, R.string.cancel, R.color.main_color, R.color.black_tran, R.string.ph_dialog_point, String.format(HnUiUtils.getString(R.string.arti_not_free), fee), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        requestPay(id);
                    }
                }).show();
            } else {
                Bundle bundle = new Bundle();
                bundle.putString(Constants.Intent.WEB_TITLE, HnUiUtils.getString(R.string.consult_des_title));
                bundle.putString(Constants.Intent.WEB_URL, url);
                ActivityUtil.switchTo(mActivity, HnCommonWebActivity.class, bundle);
            }
        }
    }

    /**
     * Sends article_id to /app/2/article-detail under the "pay" tag. If the response code is 1 and
     * d.h5_url is non-empty, SERVER + h5_url opens in the web activity. Code 20000 toasts the
     * server message, any other code does nothing, and request errors toast msg.
     */
    private void requestPay(String trainId) {
        RequestParam param = RequestParam.builder(mContext);
        param.put("article_id", trainId);
        HnHttpUtils.request(mContext, "/app/2/article-detail", param, "pay", new HnResponseHandler<HnPayTrainModel>(HnPayTrainModel.class) {
            @Override
            public void hnSuccess(String response) {
                if (model.getC() == 1) {
                    HnPayTrainModel.HnPayTrain d = model.d;
                    if (d != null) {
                        String h5_url = d.h5_url;
                        if (!TextUtils.isEmpty(h5_url)) {
                            Bundle bundle = new Bundle();
                            bundle.putString(Constants.Intent.WEB_TITLE, HnUiUtils.getString(R.string.consult_des_title));
                            bundle.putString(Constants.Intent.WEB_URL, HnUrl.SERVER + h5_url);
                            ActivityUtil.switchTo(mActivity, HnCommonWebActivity.class, bundle);
                        }
                    }

                } else if (model.getC() == 20000) {
                    HnToast.showToastShort(model.getM());
                }
            }

            @Override
            public void hnErr(int errCode, String msg) {
                HnToast.showToastShort(msg);
            }
        });
    }

    /**
     * Maps the bean's title_type string to a view type. "1" gives TYPE_IMAGE and "2" gives
     * TYPE_VIDEO; "0", any other value and null all give TYPE_TEXT.
     */
    @Override
    public int getAdapterItemViewType(int position) {
        HnDisTrainBean trainBean = mModelD.get(position);
        String title_type = trainBean.getTitle_type();
        int type = TYPE_TEXT;
        if ("0".equals(title_type)) {
            type = TYPE_TEXT;
        } else if ("1".equals(title_type)) {
            type = TYPE_IMAGE;
        } else if ("2".equals(title_type)) {
            type = TYPE_VIDEO;
        }
        return type;
    }

    @Override
    public int getAdapterItemCount() {
        // A null list counts as empty, so no rows are shown.
        return mModelD != null ? mModelD.size() : 0;
    }

    /**
     * Holder for text rows; getViewHolder also builds this type.
     */
    public static class TextViewHolder extends RecyclerView.ViewHolder {
        public TextView trTitleTv;
        public TextView trTimeTv;
        public TextView trDesTv;

        public TextViewHolder(final View itemView) {
            super(itemView);
            trTitleTv = (TextView) itemView.findViewById(R.id.item_tr_title_tv);
            trTimeTv = (TextView) itemView.findViewById(R.id.item_tr_time_tv);
            trDesTv = (TextView) itemView.findViewById(R.id.item_tr_des_tv);
        }
    }

    /**
     * Holder for video rows. trDesTv here is the cover image view, found by the same id that text
     * rows use for their description.
     */
    public static class VideoViewHolder extends RecyclerView.ViewHolder {
        public TextView trTitleTv;
        public TextView trTimeTv;
        public FrescoImageView trDesTv;// 视频封面

        public VideoViewHolder(final View itemView) {
            super(itemView);
            trTitleTv = (TextView) itemView.findViewById(R.id.item_tr_title_tv);
            trTimeTv = (TextView) itemView.findViewById(R.id.item_tr_time_tv);
            trDesTv = (FrescoImageView) itemView.findViewById(R.id.item_tr_des_tv);
        }
    }


    /**
     * Holder for image rows; onBindViewHolder fills userNameTv, timeTv, desTv and recvlew.
     */
    public static class ImageViewHolder extends RecyclerView.ViewHolder {
        private FrescoImageView headImg;//头像
        private TextView userNameTv;//用户名
        private TextView timeTv;//时间
        private ImageView loveImg;
        private TextView desTv;//描述
        private HnRecyclerView recvlew;//图片列表
        private TextView commentTv;//评论数
        private TextView praiseTv;//点赞数
        private ImageView praiseImg;//点赞按钮
        private LinearLayout infoLr;//评论按钮

        public ImageViewHolder(View itemView) {
            super(itemView);
            this.headImg = (FrescoImageView) itemView.findViewById(R.id.item_head_img);
            this.userNameTv = (TextView) itemView.findViewById(R.id.item_username_tv);
            this.timeTv = (TextView) itemView.findViewById(R.id.item_time_tv);
            this.loveImg = (ImageView) itemView.findViewById(R.id.item_love_img);
            this.desTv = (TextView) itemView.findViewById(R.id.item_tr_des_tv);
            this.recvlew = (HnRecyclerView) itemView.findViewById(R.id.item_recview);
            this.commentTv = (TextView) itemView.findViewById(R.id.item_comment_tv);
            this.praiseTv = (TextView) itemView.findViewById(R.id.item_praise_tv);
            this.infoLr = (LinearLayout) itemView.findViewById(R.id.item_info_rl);
            this.praiseImg = (ImageView) itemView.findViewById(R.id.item_praise_img);
        }
    }

}
