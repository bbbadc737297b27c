/*
 * Shows a list of blocked users in a refreshable RecyclerView, one row per item of the list passed
 * in, which the adapter keeps as is and reads on each bind. Each row shows the avatar, loaded from
 * the file server plus the item's avatar path, along with nickname, intro, gender icon and VIP
 * level. Tapping the avatar or the info area opens the user's home page. Tapping the remove text
 * only reports the row's position and user id to the listener set through
 * setOnDeleteBlackItemListener, so the caller must change the list and refresh the adapter.
 */
package com.hn.oversea.adapter;

import com.hn.oversea.global.HnUrl;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.hn.library.utils.HnUiUtils;
import com.hn.oversea.R;
import com.hn.oversea.activity.home.HnHomePageActivity;
import com.hn.oversea.bean.model.BlacklistModel;
import com.hn.oversea.config.Constants;
import com.hn.oversea.widget.FrescoImageView;

import java.util.List;

public class HnBlackListAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private LayoutInflater mInflater;
    private List<BlacklistModel.BlackList.ItemsBean> mData;
    private OnItemListener listener;
    /**
     * The inflater comes from the global context in HnUiUtils, not from the context passed in; the
     * passed context is used only to start the home page activity.
     */
    public HnBlackListAdapter(List<BlacklistModel.BlackList.ItemsBean> data,Context context) {
        mInflater = LayoutInflater.from(HnUiUtils.getContext());
        mData =data;
        mContext =context;
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType,
                                                      boolean isItem) {
        // attachToRoot is false so the row takes its layout params from the parent, while the
        // RecyclerView itself adds the view.
        View rootView = mInflater.inflate(R.layout.item_black_list, parent, false);
        ViewHolder holder = new ViewHolder(rootView);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position,
                                 boolean isItem) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        // position indexes mData directly, so it must be below getAdapterItemCount, which also
        // reads mData.
        final BlacklistModel.BlackList.ItemsBean itemsBean = mData.get(position);
        // The avatar value is added after FILE_SERVER, so it is used as a path on that server
        // rather than a full URL.
        viewHolder.black_title_img.setImageURI(HnUrl.FILE_SERVER + itemsBean.getAvatar());
        viewHolder.black_title_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toHomePage(itemsBean.getId());
            }
        });
        viewHolder.recyInfoRv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toHomePage(itemsBean.getId());
            }
        });
        viewHolder.black_uesrname_tv.setText(itemsBean.getNick());
        viewHolder.black_detil_tv.setText(itemsBean.getIntro());
        // The literal is the receiver of equals, so a null sex gives false instead of throwing,
        // and any value other than this literal, null included, shows the women icon.
        if ("男".equals(itemsBean.getSex())) {
            viewHolder.iv_gender.setImageResource(R.mipmap.man);
        } else {
            viewHolder.iv_gender.setImageResource(R.mipmap.women);
        }
        viewHolder.person_rank_tv.setText(itemsBean.getViplvl());
        viewHolder.black_remove_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, the tap does nothing. The position passed is the one this
                // row was bound with, and the adapter removes no row itself.
                if (HnBlackListAdapter.this.listener != null) {
                    listener.delete(position, itemsBean.getId());
                }
            }
        });
    }

    /**
     * Callback for the remove action. It gets the bound position and the blocked user's id.
     */
    public interface OnItemListener {
        void delete(int position, String id);
    }
    public void setOnDeleteBlackItemListener(OnItemListener listener) {
        this.listener = listener;
    }

    @Override
    public int getAdapterItemCount() {
        // mData must not be null, because its size is read with no check.
        return mData.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private FrescoImageView black_title_img; //用户头像
        private TextView black_detil_tv; //详细信息
        private TextView black_uesrname_tv; //用户名
        private TextView person_rank_tv; //等级

        private TextView black_remove_tv; //取消拉黑
        private ImageView iv_gender;
        private RelativeLayout recyInfoRv;


        public ViewHolder(View itemView) {
            super(itemView);
            black_title_img = (FrescoImageView) itemView.findViewById(R.id.black_title_img);
            black_detil_tv = (TextView) itemView.findViewById(R.id.black_detil_tv);
            black_uesrname_tv = (TextView) itemView.findViewById(R.id.black_uesrname_tv);
            person_rank_tv = (TextView) itemView.findViewById(R.id.person_rank_tv);
            black_remove_tv = (TextView) itemView.findViewById(R.id.black_remove_tv);
            iv_gender = (ImageView) itemView.findViewById(R.id.black_sex_img);
            recyInfoRv = (RelativeLayout) itemView.findViewById(R.id.recy_info_rv) ;
        }
    }

    private void toHomePage(String id) {
        Intent intent = new Intent(mContext, HnHomePageActivity.class);
        intent.putExtra(Constants.Intent.USER_ID, id);
        // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when mContext is not an Activity,
        // for example an application context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }
}
