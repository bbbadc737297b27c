/*
 * Renders a private chat conversation as a list of message bubbles. Each row uses one of two
 * layouts, chosen by whether the sender id equals the owner id. The constructor takes four
 * parallel lists (message, avatar, uid, time), and each row reads all four at the same index. They
 * must therefore stay index-aligned and at least as long as message, whose size alone sets the row
 * count. getView inflates or recycles the matching layout, caches its views in an OwnerHolder or
 * UserHolder tag, fills in the time, text and avatar, and makes the avatar open a profile page.
 */
package com.hn.oversea.privateletter;

import com.hn.oversea.global.HnUrl;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hn.library.utils.HnUtil;
import com.hn.oversea.widget.FrescoImageView;
import com.hn.oversea.R;
import com.hn.oversea.activity.home.HnHomePageActivity;
import com.hn.oversea.config.Constants;
import com.hn.oversea.emoji.EmojiUtil;

import java.io.IOException;
import java.util.ArrayList;

public class PrivateChatListAdapter extends BaseAdapter {
    private final String TAG = "privateChatListAdapter";
    private final Context context;
    /**
     * Message text per row; its size drives getCount. The lists are kept by reference, so a caller
     * that changes them must then call notifyDataSetChanged.
     */
    private final ArrayList<String> message;
    private final ArrayList<String> avatar;
    private final ArrayList<String> uid;
    private final ArrayList<String> time;
    /**
     * Id of the owner's side of the chat; it is compared numerically with each row's uid and is
     * the profile opened when an owner avatar is tapped.
     */
    private final String ownerId;
    private static final int TYPE_COUNT = 2;
    /**
     * View type ids must lie in 0..TYPE_COUNT-1, because the list view uses them as indexes into
     * its per-type pools of recycled views.
     */
    private static final int OWNER_TYPE = 0;
    private static final int USER_TYPE = 1;

    public PrivateChatListAdapter(Context context, ArrayList<String> message, ArrayList<String> avatar, ArrayList<String> uid, ArrayList<String> time, String ownerid) {
        this.context = context;
        this.message = message;
        this.avatar = avatar;
        this.uid = uid;
        this.time = time;
        ownerId = ownerid;
    }

    @Override
    public int getItemViewType(int position) {
        String id = uid.get(position);
        // Compares as integers, so "007" and "7" count as the same sender; a uid or ownerId that
        // is not a decimal int makes parseInt throw NumberFormatException.
        return Integer.parseInt(id) == Integer.parseInt(ownerId) ? OWNER_TYPE : USER_TYPE;
    }

    @Override
    public int getViewTypeCount() {
        return TYPE_COUNT;
    }

    @Override
    public int getCount() {
        // A null or empty message list yields zero rows, so getView is never asked for a position.
        return message == null || message.size() <= 0 ? 0 : message.size();
    }

    @Override
    public Object getItem(int position) {
        return message == null || message.size() <= 0 ? null : message.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        OwnerHolder ownerHolder = null;
        UserHolder userHolder = null;
        // The list only hands back a convertView that was inflated for the same view type, so the
        // tag cast in the else branch always matches the holder created here.
        if (convertView == null) {
            switch (type) {
                case OWNER_TYPE:
                    convertView = View.inflate(context, R.layout.item_privatechat_owner, null);
                    ownerHolder = new OwnerHolder(convertView);
                    convertView.setTag(ownerHolder);
                    break;
                case USER_TYPE:
                    convertView = View.inflate(context, R.layout.item_privatechat_user, null);
                    userHolder = new UserHolder(convertView);
                    convertView.setTag(userHolder);
                    break;
            }
        } else {
            switch (type) {
                case OWNER_TYPE:
                    ownerHolder = (OwnerHolder) convertView.getTag();
                    break;
                case USER_TYPE:
                    userHolder = (UserHolder) convertView.getTag();
                    break;
            }
        }
        String content = message.get(position);
        String avatar = this.avatar.get(position);
        // Final so the click listener below can capture this row's sender id.
        final String uid = this.uid.get(position);
        String sendTime = time.get(position);

        switch (type) {
            case OWNER_TYPE:
                try {
                    // A failure while setting the time is printed and swallowed, so the text and
                    // avatar are still bound.
                    ownerHolder.mOwnerTime.setText(sendTime);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    HnUtil.log(TAG, "显示文字或表情" + content);
                    // Content goes into the TextView through EmojiUtil; an IOException from it is
                    // only printed, and the row still gets its avatar and click handler.
                    EmojiUtil.handlerEmojiText(ownerHolder.mOnwerContent,content,context);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Avatar values are paths appended to HnUrl.FILE_SERVER, so "a/1.png" loads
                // FILE_SERVER + "a/1.png".
                ownerHolder.mOwnerHeader.setImageURI(Uri.parse(HnUrl.FILE_SERVER + avatar));
                // The listener is replaced on every bind, so a recycled view never keeps the
                // previous row's target.
                ownerHolder.mOwnerHeader.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, HnHomePageActivity.class);
                        intent.putExtra(Constants.Intent.USER_ID, ownerId);
                        // NEW_TASK lets startActivity succeed when context is not an Activity.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                });
                break;
            case USER_TYPE:
                try {
                    userHolder.mUserTime.setText(sendTime);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    HnUtil.log(TAG, "显示文字或表情" + content);
                    EmojiUtil.handlerEmojiText(userHolder.mUserContent,content,context);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                userHolder.mUserHeader.setImageURI(Uri.parse(HnUrl.FILE_SERVER + avatar));
                userHolder.mUserHeader.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, HnHomePageActivity.class);
                        intent.putExtra(Constants.Intent.USER_ID, uid);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                });
                break;
        }
        return convertView;
    }

    /**
     * Caches the three views of an owner row, so findViewById runs once per inflated view rather
     * than on every bind.
     */
    class OwnerHolder
    {
        public FrescoImageView mOwnerHeader;
        public TextView mOnwerContent;
        public TextView mOwnerTime;
        public OwnerHolder(View convertView){
            mOwnerHeader = (FrescoImageView) convertView.findViewById(R.id.owner_header);
            mOnwerContent = (TextView) convertView.findViewById(R.id.owner_content);
            mOwnerTime = (TextView) convertView.findViewById(R.id.owner_time);
        }
    }
    /**
     * Does the same caching for the other sender's row, whose view ids differ from those of the
     * owner layout.
     */
    class UserHolder
    {
        public FrescoImageView mUserHeader;
        public TextView mUserContent;
        public TextView mUserTime;
        public UserHolder(View convertView){
            mUserHeader = (FrescoImageView) convertView.findViewById(R.id.user_header);
            mUserContent = (TextView) convertView.findViewById(R.id.user_content);
            mUserTime = (TextView) convertView.findViewById(R.id.user_time);
        }
    }
}
