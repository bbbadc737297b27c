/*
 * Lists a user's own posts, each with avatar, name, date, text, like and comment counts, and a
 * grid of images, and handles the actions on each row. onBindViewHolder fills a row and wires
 * click listeners that capture the bound item. The delete icon calls deleteTopic, which posts to
 * the server and, on success, finds the row by topic id and drops it through remover. The like
 * area calls requestPraise, which raises the stored count, sets the flag and redraws. The avatar
 * and the text and comment areas start other activities. The item list is shared with the caller
 * and changed in place here.
 */
package com.hn.oversea.adapter;

import com.hn.oversea.global.HnUrl;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.hn.library.http.BaseResponseModel;
import com.hn.library.http.HnResponseHandler;
import com.hn.oversea.utils.HnToast;
import com.hn.library.utils.HnUiUtils;
import com.hn.library.utils.HnUtil;
import com.hn.oversea.R;
import com.hn.oversea.activity.HnTrendsDesActivity;
import com.hn.oversea.activity.home.HnHomePageActivity;
import com.hn.oversea.bean.HnDisHotBean;
import com.hn.oversea.common.UserUtils;
import com.hn.oversea.config.Constants;
import com.hn.oversea.http.HnHttpUtils;
import com.hn.oversea.widget.FrescoImageView;
import com.loopj.android.http.RequestParams;

import java.util.List;

public class HnMyDynamicAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder> {

    private List<HnDisHotBean.ItemsBean> mItemsBeen;
    private LayoutInflater mInflater;
    /**
     * Used for inflation, for the nested image adapters and for startActivity; it need not be an
     * Activity, which is why each launch adds FLAG_ACTIVITY_NEW_TASK.
     */
    private final Context mContext;

    public HnMyDynamicAdapter(List<HnDisHotBean.ItemsBean> mItemsBeen, Context context) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(mContext);
        this.mItemsBeen = mItemsBeen;
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(View view) {
        return new MyDynamicViewHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        View inflate = mInflater.inflate(R.layout.mydynamic_item, parent, false);
        MyDynamicViewHolder viewHolder = new MyDynamicViewHolder(inflate);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, boolean isItem) {
        MyDynamicViewHolder viewHolder = (MyDynamicViewHolder) holder;
        final HnDisHotBean.ItemsBean items = mItemsBeen.get(position);
        // Captured by the like listener and the same object as items.getTopic(), so the like count
        // written into it is what the next bind shows.
        HnDisHotBean.ItemsBean.TopicBean topicBean = items.getTopic();
        // Listeners are set again on every bind, so a recycled holder always acts on its current
        // item rather than the one it showed before.
        viewHolder.iv_Delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteTopic(items.getTopic().getTopic_id(), position);
            }
        });
        viewHolder.fiv_head_img.setImageURI(HnUrl.FILE_SERVER + items.getAvatar());
        viewHolder.fiv_head_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toHomePage(items.getTopic().getUser_id());
            }
        });
        viewHolder.namiclv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToTrendsDes(items);
            }
        });
        viewHolder.tv_name.setText(items.getNick());
        viewHolder.tv_Date.setText(items.getTopic().getAdd_time());
        String isLike = items.getIs_like();
        // Only "1" and "0" set the like icon; any other value leaves the image as it is.
        if ("1".equals(isLike)) {
            viewHolder.praiseImg.setImageResource(R.mipmap.fabulous_click);
        } else if ("0".equals(isLike)) {
            viewHolder.praiseImg.setImageResource(R.mipmap.fabulous);
        }
        viewHolder.commentTv.setText(items.getTopic().getTopic_reply_count());
        viewHolder.praiseTv.setText(items.getTopic().getLike_count());
        viewHolder.praisell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点赞
                requestPraise(topicBean.getTopic_id(), topicBean, topicBean.getLike_count(), items);
            }
        });
        viewHolder.tv_dynamic_desc.setText(items.getTopic().getTopic_content());
        viewHolder.commentll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToTrendsDes(items);
            }
        });
        // A new image adapter and a three-column grid manager are built on each bind, so the
        // nested list always shows this item's images.
        HnDisHotImgAdapter mAdapter = new HnDisHotImgAdapter(mContext, items.getImages());
        viewHolder.itemRecy.setLayoutManager(new GridLayoutManager(mContext, 3));
        viewHolder.itemRecy.setAdapter(mAdapter);
    }

    @Override
    public int getAdapterItemCount() {
        // A null list counts as zero rows.
        return mItemsBeen != null ? mItemsBeen.size() : 0;
    }

    /**
     * Opens the profile of the post's author, passing the user id as an extra.
     */
    private void toHomePage(String id) {
        Intent intent = new Intent(mContext, HnHomePageActivity.class);
        intent.putExtra(Constants.Intent.USER_ID, id);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    public static class MyDynamicViewHolder extends RecyclerView.ViewHolder {
        private FrescoImageView fiv_head_img;
        private TextView tv_name;
        private RecyclerView itemRecy;
        private TextView tv_dynamic_desc;
        private TextView tv_Date;
        public ImageView praiseImg;
        private ImageView iv_Delete;
        public TextView praiseTv;
        private LinearLayout praisell;
        private LinearLayout commentll;
        private TextView tv_comment;
        private LinearLayout namiclv;
        private TextView commentTv;

        public MyDynamicViewHolder(View itemView) {
            super(itemView);
            fiv_head_img = (FrescoImageView) itemView.findViewById(R.id.fiv_head_img);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            itemRecy = (RecyclerView) itemView.findViewById(R.id.item_recview);
            tv_dynamic_desc = (TextView) itemView.findViewById(R.id.tv_dynamic_desc);
            tv_Date = (TextView) itemView.findViewById(R.id.tv_Date);
            praiseImg = (ImageView) itemView.findViewById(R.id.item_praise_img);
            iv_Delete = (ImageView) itemView.findViewById(R.id.iv_Delete);
            praiseTv = (TextView) itemView.findViewById(R.id.item_praise_tv);
            praisell = (LinearLayout) itemView.findViewById(R.id.item_praise_ll);
            commentll = (LinearLayout) itemView.findViewById(R.id.item_comment_ll);
            namiclv = (LinearLayout) itemView.findViewById(R.id.namic_lv);
            commentTv = (TextView) itemView.findViewById(R.id.item_comment_tv);
        }
    }

    //删除动态
    public void deleteTopic(String topic, final int position) {
        // An empty topic id sends no request and changes nothing. The position argument goes
        // unused; on success the row is found again by topic id, because a bound position can be
        // out of date after earlier removals have shifted the list.
        RequestParams params = new RequestParams();
        if (!HnUtil.isEmpty(topic)) {
            params.put("topic_id", topic);
            HnHttpUtils.requestPost("/app/1/deleteTopic", params, "删除动态", new HnResponseHandler<BaseResponseModel>(BaseResponseModel.class) {
                @Override
                public void hnSuccess(String response) {
                    HnToast.showToastShort(HnUiUtils.getString(R.string.delete_sucess));
                    // Stops at the first matching id; if the item is already gone, nothing is
                    // removed.
                    for (int i = 0; i < mItemsBeen.size(); i++) {
                        if (topic.equals(mItemsBeen.get(i).getTopic().getTopic_id())) {
                            remover(i);
                            break;
                        }
                    }
                }

                @Override
                public void hnErr(int errCode, String msg) {
                    HnToast.showToastShort(msg);
                }
            });
        }
    }
    /**
     * Removes the entry from the shared list and tells the view. notifyItemRangeChanged redraws
     * every later row at its new position. With 5 items and position 1, the size becomes 4 and
     * rows 1 through 3 are redrawn.
     */
    public void remover(int position) {
        mItemsBeen.remove(position);
        this.notifyItemRemoved(position);
        this.notifyItemRangeChanged(position, mItemsBeen.size() - position);
    }
    /**
     * 点赞
     */
    private void requestPraise(String topic_id, final HnDisHotBean.ItemsBean.TopicBean topicBean, final String likeCount, final HnDisHotBean.ItemsBean itemsBean) {
        // Sends a like for the topic; an empty id sends nothing.
        RequestParams params = new RequestParams();
        if (!HnUtil.isEmpty(topic_id)) {
            params.put("topic_id", topic_id);
            HnHttpUtils.requestPost("/app/1/likeTopic", params, "", new HnResponseHandler<BaseResponseModel>(BaseResponseModel.class) {
                @Override
                public void hnSuccess(String response) {
                    HnToast.showToastShort(HnUiUtils.getString(R.string.dis_admire_succeed));
                    // likeCount is the value captured when the row was bound and must be a decimal
                    // integer string, so "5" becomes "6". notifyDataSetChanged then redraws all
                    // rows, so the new icon and count appear.
                    topicBean.setLike_count("" + (Integer.parseInt(likeCount) + 1));
                    itemsBean.setIs_like("1");
                    notifyDataSetChanged();
                }

                @Override
                public void hnErr(int errCode, String msg) {
                    HnToast.showToastShort(msg);
                    // The flag is set to "0" with no notify call, so the change appears on the
                    // next bind.
                    itemsBean.setIs_like("0");
                }
            });
        }
    }

    private void goToTrendsDes(HnDisHotBean.ItemsBean itemsBean) {
        // Launches the detail screen only when a user id is stored; otherwise the tap does
        // nothing.
        if (!HnUtil.isEmpty(UserUtils.getUserId())) {
            //判断是否登录
            Intent intent = new Intent(mContext, HnTrendsDesActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The whole item goes as an extra, which putExtra accepts only for Parcelable or
            // Serializable types.
            intent.putExtra(Constants.Intent.DIS_TRENDS_DATA, itemsBean);
            mContext.startActivity(intent);
        }
    }
}
