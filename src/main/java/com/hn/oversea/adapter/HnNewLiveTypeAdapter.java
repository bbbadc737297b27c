/*
 * Lists live topic types as text rows, and a tap on a row opens the topic info screen with that
 * topic's id and name. The adapter reads straight from the list given to its constructor. Each
 * bind sets the row text and a new click listener that captures that row's bean.
 */
package com.hn.oversea.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.hn.library.utils.HnUtil;
import com.hn.oversea.R;
import com.hn.oversea.activity.HnTopicInfoActivty;
import com.hn.oversea.bean.HnLiveTypeBean;
import com.hn.oversea.config.Constants;
import com.orhanobut.logger.Logger;

import java.util.List;

public class HnNewLiveTypeAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder> {

    private List<HnLiveTypeBean> mTypeBeen;
    private LayoutInflater mInflater;
    private Context mContext;

    public HnNewLiveTypeAdapter(Context context, List<HnLiveTypeBean> list) {
        this.mInflater = LayoutInflater.from(context);
        this.mContext = context;
        this.mTypeBeen = list;
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        // Every row comes from one layout, whatever the viewType.
        View view = mInflater.inflate(R.layout.item_homenew, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, boolean isItem) {

        ViewHolder viewHolder = (ViewHolder) holder;
        final HnLiveTypeBean typeBean = mTypeBeen.get(position);

        // An empty name clears the text left from a recycled row. The click listener is still
        // set.
        if (!HnUtil.isEmpty(typeBean.getName())) {
            Logger.d("--话题-->" + typeBean.getName());
            viewHolder.topicTv.setText(typeBean.getName());
        } else {
            viewHolder.topicTv.setText("");
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(mContext, HnTopicInfoActivty.class);
                // NEW_TASK lets the start succeed even when mContext is not an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The id and name are passed under the keys in Constants.Intent; the name is
                // passed even when it is empty.
                intent.putExtra(Constants.Intent.TOPIC_ID, typeBean.getId());
                intent.putExtra(Constants.Intent.TOPIC_NAME, typeBean.getName());
                mContext.startActivity(intent);
            }
        });
    }


    @Override
    public int getAdapterItemCount() {
        // A null list counts as zero rows, so the adapter can be built before any data arrives.
        return mTypeBeen != null ? mTypeBeen.size() : 0;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView topicTv;

        public ViewHolder(View itemView) {
            super(itemView);
            // topicTv is public and is found under the itme_topic_tv id.
            topicTv = (TextView) itemView.findViewById(R.id.itme_topic_tv);
        }
    }
}
