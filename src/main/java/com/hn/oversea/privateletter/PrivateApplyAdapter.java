/*
 * Binds each application row with avatar, nickname and level, and in edit mode shows a checkbox on
 * every row. The uids of checked rows collect in one shared list, which is posted through EventBus
 * as a RadioSelectedEvent after each click. The edit-mode and select-all flags only take effect
 * when rows are next bound.
 */
package com.hn.oversea.privateletter;

import com.hn.oversea.global.HnUrl;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.hn.oversea.widget.FrescoImageView;
import com.hn.oversea.R;
import com.hn.oversea.base.HnBaseAdapter;
import com.hn.oversea.base.HnViewHolder;
import com.hn.oversea.bean.GetUserApplys;
import com.hn.oversea.enentbus.RadioNoSelectedEvent;
import com.hn.oversea.enentbus.RadioSelectedEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PrivateApplyAdapter extends HnBaseAdapter<GetUserApplys.ItemsBean> {
    private boolean isEditMode;
    /**
     * Holds only the most recently bound row's checkbox. The listeners capture their own
     * itemsBean, so each click still acts on its own row.
     */
    private CheckBox mRadio;
    /**
     * Shared by all rows, and the same list instance is handed to every RadioSelectedEvent.
     */
    private ArrayList<String> userIdList = new ArrayList<>();
    /**
     * While true, every row's box is shown checked and clicks leave the selection unchanged.
     */
    private boolean isAllAgree;

    public PrivateApplyAdapter(int mLayoutId, List<GetUserApplys.ItemsBean> mList, Context mContext) {
        super(mLayoutId, mList, mContext);
    }

    //是否开启编辑模式
    public void setEditMode(boolean editMode) {
        isEditMode = editMode;
    }

    //全选
    public void setAllAgree(boolean AllAgree){
        isAllAgree=AllAgree;
    }

    @Override
    public void setContent(HnViewHolder holder, final GetUserApplys.ItemsBean itemsBean, int postion) {
        FrescoImageView fiFriendAvatar = (FrescoImageView) holder.getViews(R.id.fi_friend_avatar);
        TextView tvFriendNick = (TextView) holder.getViews(R.id.tv_friend_nick);
        TextView tvFriendLevel = (TextView) holder.getViews(R.id.tv_friend_level);
        TextView tvFriendLatest = (TextView) holder.getViews(R.id.tv_friend_latest);
        mRadio = (CheckBox) holder.getViews(R.id.iv_radio);

        if (itemsBean.getAvatar() != null) {
            // The avatar path is appended to the file server base URL.
            Uri mUri = Uri.parse(HnUrl.FILE_SERVER + itemsBean.getAvatar());
            fiFriendAvatar.setImageURI(mUri);
        }
        if (itemsBean.getRichlvl() != null) {
            tvFriendLevel.setText(itemsBean.getRichlvl());
        }
        if (itemsBean.getNick() != null) {
            tvFriendNick.setText(itemsBean.getNick());
        }
        //判断是否开启编辑模式
        if (isEditMode) {
            mRadio.setVisibility(View.VISIBLE);
            // In edit mode the checked flag is rebuilt from list membership, so a recycled row
            // shows its own item's selection.
            itemsBean.setChecked(userIdList.contains(itemsBean.getUid()));
        } else {
            // Leaving edit mode clears the item's checked flag and the collected uids.
            if (userIdList!=null&&userIdList.size()>0){
                // This runs for any row bound outside edit mode, so the selection is emptied as
                // soon as rows are redrawn.
                userIdList.clear();
            }
            itemsBean.setChecked(false);
            mRadio.setVisibility(View.GONE);

        }
        //是否全选
        mRadio.setOnCheckedChangeListener(null);
        if (isAllAgree){
            mRadio.setChecked(true);
        }else {
            mRadio.setChecked(itemsBean.isChecked());
        }

        // Fires on every change to checked, including a user's tap, and posts nothing on
        // unchecking.
        mRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                //checkbox被点击
                if (isChecked) {
                        EventBus.getDefault().post(new RadioNoSelectedEvent());

                }
            }
        });
        mRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isAllAgree) {
                    // A tap toggles both the flag and the list. For uid "7", a first tap checks
                    // the row and posts ["7"], and a second tap unchecks it and posts an empty
                    // list.
                    if (itemsBean.isChecked()) {
                        itemsBean.setChecked(false);
                        if (userIdList != null && userIdList.size() > 0 && userIdList.contains(itemsBean.getUid())) {
                            userIdList.remove(itemsBean.getUid());
                        }
                    } else {
                        itemsBean.setChecked(true);
                        if (userIdList != null) {
                            // Nothing prevents duplicates here; the checked flag is what stops the
                            // same uid from being added twice.
                            userIdList.add(itemsBean.getUid());
                        }
                    }
                    EventBus.getDefault().post(new RadioSelectedEvent(userIdList));
                }
            }
        });

    }

}
