/*
 * Binds live room categories to rows that show a name and a lock icon, picking the icon from the
 * category type, its is_open flag and two adapter-wide flags. setContent first sets the icon by
 * type, then adjusts it for the selected row and for row 0. The setters only store values, so the
 * list shows them after the next rebind.
 */
package com.hn.oversea.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hn.oversea.R;
import com.hn.oversea.base.HnBaseAdapter;
import com.hn.oversea.base.HnViewHolder;
import com.hn.oversea.bean.model.LiveTypeModel;

import java.util.List;

/**
 * function:直播间分类adapter
 * <p>
 */
public class LiveTypeAdapter extends HnBaseAdapter<LiveTypeModel.LiveType> {

    private boolean topicOpen = true;
    private boolean showLock = true;
    private ImageView mIvIsOpen;
    /**
     * Defaults to 0, so row 0 counts as selected until setOpen is called.
     */
    private int selectPosition;

    public LiveTypeAdapter(int itemstyle, List<LiveTypeModel.LiveType> list,boolean topicOpen,Context context) {
        super(itemstyle, list,context);
        this.topicOpen = topicOpen;
    }

    public void setOpen(int position){
        selectPosition = position;
    }

    public void setShowLock(boolean isShow){
        this.showLock = isShow;
    }

    public void setTopic(boolean isopen){
        this.topicOpen = isopen;
    }

    @Override
    public void setContent(HnViewHolder vh, LiveTypeModel.LiveType t, int position) {
        // The field is overwritten on every bind and only refers to the row being bound.
        mIvIsOpen = vh.getViews(R.id.iv_isopen);
        TextView tvType = vh.getViews(R.id.tv_type);
        if (t != null){
            boolean is_open = t.is_open;
            String name = t.name;
            String type = t.type;
            tvType.setText(name);
            // Type matching ignores case; e.g. a "topic" row while topicOpen is true shows the
            // open icon when is_open is set, else the lock.
            if ("topic".equalsIgnoreCase(type)){
                //如果是主题直播间  需要判断所有的状态

                if (topicOpen){
                    if (is_open){
                        //解锁成功--显示开锁的状态
                        mIvIsOpen.setVisibility(View.VISIBLE);
                        mIvIsOpen.setImageResource(R.mipmap.live_open);
                    }else {
                        //沒有解锁成功
                        mIvIsOpen.setVisibility(View.VISIBLE);
                        mIvIsOpen.setImageResource(R.mipmap.live_lock);
                    }
                }else {
                    //如果没有全部解锁成功--根据showLock显示锁的状态或不显示
                    if(showLock){
                        //对于关闭的直播类型
                        mIvIsOpen.setVisibility(View.VISIBLE);
                        mIvIsOpen.setImageResource(R.mipmap.live_lock);
                    }else{
                        mIvIsOpen.setVisibility(View.INVISIBLE);
                    }
                }
            }else if ("public".equalsIgnoreCase(type)){
                //如果是游客直播间：
                //  1。如果是主题全开  则不需要显示任何状态
                //  2。如果不是主题全开--显示解锁状态
                if (topicOpen){
                    mIvIsOpen.setVisibility(View.INVISIBLE);
                }else {
                    mIvIsOpen.setVisibility(View.VISIBLE);
                    mIvIsOpen.setImageResource(R.mipmap.live_open);
                }
            }else {
                //其它
                if (is_open){
                    mIvIsOpen.setVisibility(View.INVISIBLE);
                }else {
                    mIvIsOpen.setVisibility(View.VISIBLE);
                    mIvIsOpen.setImageResource(R.mipmap.live_lock);
                }
            }

            //点击
            if(selectPosition == position){
                //表示点击了这一行
                if ( selectPosition>0&&mIvIsOpen.getVisibility() == View.INVISIBLE){
                    mIvIsOpen.setVisibility(View.VISIBLE);
                    mIvIsOpen.setImageResource(R.mipmap.live_open);
                }
            }else{
                // Unlike the selected case, this branch sets no image, so the icon shows whatever
                // drawable the view already holds.
                if (position == 0){
                    //第一个分类：主题全开时显示图标，否则隐藏
                    if (topicOpen){
                        if (mIvIsOpen.getVisibility()  == View.INVISIBLE){
                            mIvIsOpen.setVisibility(View.VISIBLE);
                        }
                    }else {
                        mIvIsOpen.setVisibility(View.INVISIBLE);
                    }
                }
            }
        }
    }
}
