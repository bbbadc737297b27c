/*
 * Binds a post's comment thread as a RecyclerView list with two row layouts chosen from each
 * entry's parent_id. A positive id makes a reply row that shows "@parent nick:" before the text,
 * and zero makes a top-level comment row. Tapping either row passes the topic id, the author's
 * user id, the position and the author's nick to the listener set through setOnImteListener. When
 * the author is the current user, a toast is shown instead. setHostName stores a name that is only
 * written to the debug log.
 */
package com.hn.oversea.adapter;

import com.hn.oversea.global.HnUrl;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.hn.library.utils.HnLogUtils;
import com.hn.oversea.utils.HnToast;
import com.hn.library.utils.HnUiUtils;
import com.hn.oversea.R;
import com.hn.oversea.bean.HnTrendsDesBean;
import com.hn.oversea.common.UserUtils;
import com.hn.oversea.widget.FrescoImageView;

import java.util.List;

/**
 * 评论列表适配器
 */

public class HnTrendsDesAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder> {

    private List<HnTrendsDesBean> mReplyListBeen;
    private final LayoutInflater mInflater;
    private Context mContext;
    /**
     * Both types are derived from parent_id in getAdapterItemViewType.
     */
    private static final int TYPE_REPLY = 1;   //回复，parent_id大于0
    private static final int TYPE_POST = 2;      //发布，parent_id为0
    /**
     * Must be set before any row is tapped, because both click handlers call it directly.
     */
    private onItemListener mOnItemListener;
    private String mHostName;

    public HnTrendsDesAdapter(Context context, List<HnTrendsDesBean> replyListBeen) {

        mInflater = LayoutInflater.from(context);
        this.mContext = context;
        this.mReplyListBeen = replyListBeen;
    }


    @Override
    public RecyclerView.ViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        // Returns null for any view type other than TYPE_REPLY or TYPE_POST.
        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == TYPE_REPLY) {
            View view = mInflater.inflate(R.layout.item_trends_des_one, parent, false);
            viewHolder = new ViewHolder(view);

        } else if (viewType == TYPE_POST) {
            View view = mInflater.inflate(R.layout.item_trends_des_two, parent, false);
            viewHolder = new TwoViewHolder(view);

        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position, boolean isItem) {
        HnLogUtils.d("--position-->" + position);

        final HnTrendsDesBean listBean = mReplyListBeen.get(position);
        if (mReplyListBeen != null) {


            // Dispatches on the holder class, which matches the layout chosen in
            // onCreateViewHolder.
            if (holder instanceof ViewHolder) {  //回复的类型
                ViewHolder viewHolder = (ViewHolder) holder;
                viewHolder.headImg.setImageURI(HnUrl.FILE_SERVER + listBean.getAvatar());
                // The stored add_time goes through HnUiUtils.timestamp2Date for display.
                viewHolder.addTimeTv.setText(HnUiUtils.timestamp2Date(listBean.getTopicReply().getAdd_time()));
                viewHolder.hostNameTv.setText(listBean.getUser_nick());

                HnLogUtils.d("--留言昵称--" + listBean.getUser_nick() + "---发布人昵称-->" + mHostName);

                // Reply rows prefix the text with the replied-to nick, so a parent nick "abc"
                // shows as "@abc:".
                viewHolder.replyNameTv.setText("@" + listBean.getParent_nick() + ":");
                viewHolder.replyInfoTv.setText(listBean.getTopicReply().getReply_content());
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        HnLogUtils.d("---回复谁的ID-->" + listBean.getTopicReply().getUser_id());
                        // The comparison calls equals on the current user id, so that id must be
                        // non-null when a row is tapped.
                        if (!UserUtils.getUserId().equals(listBean.getTopicReply().getUser_id())) {   //不能回复自己的评论
                            // The listener receives this row's author as the user being replied
                            // to, together with the bound position.
                            mOnItemListener.setNumber(listBean.getTopicReply().getTopic_id(), listBean.getTopicReply().getUser_id(), position, listBean.getUser_nick());
                        } else {
                            HnToast.showToastShort(HnUiUtils.getString(R.string.operation_noitself));
                        }


                    }
                });

            } else if (holder instanceof TwoViewHolder) {       //发布的类型
                TwoViewHolder viewHolder = (TwoViewHolder) holder;
                viewHolder.headImg.setImageURI(HnUrl.FILE_SERVER + listBean.getAvatar());
                viewHolder.addTimeTv.setText(HnUiUtils.timestamp2Date(listBean.getTopicReply().getAdd_time()));
                viewHolder.infoTv.setText(listBean.getTopicReply().getReply_content());
                viewHolder.nameTv.setText(listBean.getUser_nick());

                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Same rule as reply rows: the current user's own comment only triggers
                        // the toast.
                        if (!UserUtils.getUserId().equals(listBean.getTopicReply().getUser_id())) {  //不能回复自己发布的评论
                            mOnItemListener.setNumber(listBean.getTopicReply().getTopic_id(), listBean.getTopicReply().getUser_id(), position, listBean.getUser_nick());
                        } else {
                            HnToast.showToastShort(HnUiUtils.getString(R.string.operation_noitself));
                        }

                    }
                });
            }


        }
    }

    /**
     * The stored value only feeds the debug log in onBindViewHolder.
     */
    public void setHostName(String hostName) {
        mHostName = hostName;
    }

    @Override
    public int getAdapterItemCount() {
        // A null list yields 0 rows.
        return mReplyListBeen != null ? mReplyListBeen.size() : 0;
    }

    @Override
    public int getAdapterItemViewType(int position) {
        // parent_id is parsed as an int: "12" gives TYPE_REPLY, "0" gives TYPE_POST, and a
        // negative value gives 0, for which onCreateViewHolder builds no holder. A null or
        // non-numeric id throws NumberFormatException.
        return Integer.parseInt(mReplyListBeen.get(position).getTopicReply().getParent_id()) > 0 ? TYPE_REPLY : Integer.parseInt(mReplyListBeen.get(position).getTopicReply().getParent_id()) == 0 ? TYPE_POST : 0;
    }

    /**
     * Holder for reply rows inflated from item_trends_des_one.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public FrescoImageView headImg;  //头像
        public TextView hostNameTv;  //留言人昵称
        public TextView addTimeTv;  //发布时间、回复时间
        public TextView replyNameTv;  //回复昵称名字
        public TextView replyInfoTv;  //回复的信息


        public ViewHolder(View itemView) {
            super(itemView);

            headImg = (FrescoImageView) itemView.findViewById(R.id.item_head_img);
            addTimeTv = (TextView) itemView.findViewById(R.id.itme_add_time_tv);
            hostNameTv = (TextView) itemView.findViewById(R.id.item_host_name_tv);
            replyNameTv = (TextView) itemView.findViewById(R.id.item_reply_name_tv);
            replyInfoTv = (TextView) itemView.findViewById(R.id.item_reply_info_tv);

        }
    }

    /**
     * Holder for top-level comment rows inflated from item_trends_des_two.
     */
    public static class TwoViewHolder extends RecyclerView.ViewHolder {
        public FrescoImageView headImg;
        public TextView nameTv;
        public TextView infoTv;
        public TextView addTimeTv;


        public TwoViewHolder(View itemView) {
            super(itemView);
            headImg = (FrescoImageView) itemView.findViewById(R.id.item_head_img);
            nameTv = (TextView) itemView.findViewById(R.id.item_td_name_tv);
            infoTv = (TextView) itemView.findViewById(R.id.item_td_info_tv);
            addTimeTv = (TextView) itemView.findViewById(R.id.itme_td_add_time_tv);


        }
    }

    public void setOnImteListener(onItemListener imteListener) {
        this.mOnItemListener = imteListener;
    }

    /**
     * Receives the topic id, the replied-to user id, the list position and the nick from a tapped
     * row.
     */
    public interface onItemListener {
        public void setNumber(String trendsId, String userId, int listPosition, String userName);
    }


}
