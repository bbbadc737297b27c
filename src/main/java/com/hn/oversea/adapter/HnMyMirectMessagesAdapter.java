/*
 * Shows private-message conversations, one row per friend, with avatar, nickname, gender icon,
 * level text, latest message, date and an unread badge. onBindViewHolder sets or resets each field
 * from the entry, so recycled rows don't carry over earlier values. A tap posts a
 * ToPrivateChatEvent carrying the entry to the default EventBus rather than starting a screen
 * itself. The list comes from the caller by reference and must be non-null, because
 * getAdapterItemCount reads its size directly.
 */
package com.hn.oversea.adapter;

import com.hn.oversea.global.HnUrl;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.hn.library.utils.HnUiUtils;
import com.hn.oversea.R;
import com.hn.oversea.bean.PrivateLetterList;
import com.hn.oversea.enentbus.ToPrivateChatEvent;
import com.hn.oversea.widget.FrescoImageView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HnMyMirectMessagesAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder> {

    private List<PrivateLetterList.ItemsBean> mData;
    private LayoutInflater mInflater;

    public HnMyMirectMessagesAdapter(List<PrivateLetterList.ItemsBean> mData) {
        this.mInflater = LayoutInflater.from(HnUiUtils.getContext());
        this.mData = mData;
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(View view) {
        return new MyDirectmessagesItemViewHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        View inflate = mInflater.inflate(R.layout.item_my_directmessage, parent, false);
        MyDirectmessagesItemViewHolder viewHolder = new MyDirectmessagesItemViewHolder(inflate);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, boolean isItem) {
        final PrivateLetterList.ItemsBean itemsBean = mData.get(position);
        MyDirectmessagesItemViewHolder viewHolder = (MyDirectmessagesItemViewHolder) holder;
        // The invite badge in this row layout is always hidden in the message list.
        viewHolder.ivInvate.setVisibility(View.GONE);
        // Empty fields are cleared, except an empty send time, which leaves the earlier date.
        if (!TextUtils.isEmpty(itemsBean.getFriend_nick())) {
            viewHolder.tv_name.setText(itemsBean.getFriend_nick());
        } else {
            viewHolder.tv_name.setText("");
        }
        if ("男".equals(itemsBean.getFriend_sex())) {
            viewHolder.iv_gender.setImageResource(R.mipmap.man);
        } else if ("女".equals(itemsBean.getFriend_sex())) {
            viewHolder.iv_gender.setImageResource(R.mipmap.women);
        } else {
            // Clearing the drawable stops a recycled row from showing the previous friend's icon.
            viewHolder.iv_gender.setImageDrawable(null);
        }
        if (!TextUtils.isEmpty(itemsBean.getFriend_avatar())) {
            viewHolder.fiv_head_img.setImageURI(Uri.parse(HnUrl.FILE_SERVER + itemsBean.getFriend_avatar()));
        } else {
            // The Uri cast selects the Uri overload of setImageURI for the null argument, which
            // clears the avatar.
            viewHolder.fiv_head_img.setImageURI((Uri) null);
        }
        String unread = itemsBean.getUnread();
        // An empty unread value hides the badge. A value that is not numeric
        // makes parseInt throw here, and nothing catches it.
        if (!TextUtils.isEmpty(unread)) {
            // A value of "3" shows the badge reading "3"; "0" or a negative count hides it.
            if (Integer.parseInt(unread) > 0) {
                viewHolder.tv_unread.setVisibility(View.VISIBLE);
                viewHolder.tv_unread.setText(unread);
            }else {
                viewHolder.tv_unread.setVisibility(View.GONE);
            }
        } else {
            viewHolder.tv_unread.setVisibility(View.GONE);
        }
        String sendTime = itemsBean.getCtime();
        if (!TextUtils.isEmpty(sendTime)) {
            try {
                // Only the first space-separated piece is shown, so "A B" displays "A". A time
                // made only of spaces splits into an empty array, so split[0] throws and the catch
                // leaves the date as it was.
                String[] split = sendTime.split(" ");
                viewHolder.tv_Date.setText(split[0]);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (!TextUtils.isEmpty(itemsBean.getFriend_richlvl())) {
            viewHolder.tv_praise.setText(itemsBean.getFriend_richlvl());
        } else {
            viewHolder.tv_praise.setText("");
        }
        if (!TextUtils.isEmpty(itemsBean.getLatest())) {
            viewHolder.tv_Desc.setText(itemsBean.getLatest());
        } else {
            viewHolder.tv_Desc.setText("");
        }
        viewHolder.rlPriCon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter does not open the chat itself. Whatever subscribes to this event on
                // the default bus handles it and receives the bound entry.
                EventBus.getDefault().post(new ToPrivateChatEvent(itemsBean));
            }
        });
    }

    @Override
    public int getAdapterItemCount() {
        return mData.size();
    }

    /**
     * Finds each child view once when the holder is created, so binds only set values; tv_unread
     * and rlPriCon come from ids whose names differ from the fields.
     */
    public static class MyDirectmessagesItemViewHolder extends RecyclerView.ViewHolder {
        private FrescoImageView fiv_head_img;
        private TextView tv_name;
        private ImageView iv_gender;
        private TextView tv_praise;
        private TextView tv_Desc;
        private ImageView ivInvate;
        private TextView tv_Date;
        private TextView tv_unread;
        private RelativeLayout rlPriCon;

        public MyDirectmessagesItemViewHolder(View itemView) {
            super(itemView);
            fiv_head_img = (FrescoImageView) itemView.findViewById(R.id.fiv_head_img);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            iv_gender = (ImageView) itemView.findViewById(R.id.iv_gender);
            ivInvate = (ImageView) itemView.findViewById(R.id.iv_invate);
            tv_praise = (TextView) itemView.findViewById(R.id.tv_praise);
            tv_Desc = (TextView) itemView.findViewById(R.id.tv_Desc);
            tv_Date = (TextView) itemView.findViewById(R.id.tv_Date);
            tv_unread = (TextView) itemView.findViewById(R.id.tv_unread_pri);
            rlPriCon = (RelativeLayout) itemView.findViewById(R.id.rl_pri_con);
        }
    }
}
