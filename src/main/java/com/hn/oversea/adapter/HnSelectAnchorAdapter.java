/*
 * Shows a list of live/video categories, each row a radio icon beside the category name, with at
 * most one row marked selected. The selected row is the one whose position equals lastPosition.
 */
package com.hn.oversea.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.hn.library.utils.HnLogUtils;
import com.hn.library.utils.HnUiUtils;
import com.hn.oversea.R;
import com.hn.oversea.bean.HnLiveTypeBean;

import java.util.List;

/**
 * 直播/视频分类
 */

public class HnSelectAnchorAdapter extends BaseAdapter {
    private List<HnLiveTypeBean> mTypeBeen;
    /**
     * A value of -1 matches no position, so no row is marked until setLastPosition is called.
     */
    private int lastPosition=-1;


    /**
     * Only stores the index, so the caller has to refresh the list for the radio icons to change.
     */
    public void setLastPosition(int lastPosition) {
        this.lastPosition = lastPosition;
    }

    public HnSelectAnchorAdapter(List<HnLiveTypeBean> typeBeen) {
        mTypeBeen = typeBeen;
        // The list must be non-null here because size() is called on it directly.
        HnLogUtils.d("--类型size-->"+mTypeBeen.size());

    }

    @Override
    public int getCount() {
        return mTypeBeen != null ? mTypeBeen.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mTypeBeen != null ? mTypeBeen.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView==null){
            holder = new ViewHolder();
            // Inflated with the application context and no parent; later calls reuse the view and
            // find its holder through the tag.
            convertView = View.inflate(HnUiUtils.getContext(), R.layout.item_select_anchor,null);
            holder.selectImg = (ImageView) convertView.findViewById(R.id.item_anchor_img);
            holder.selectTv=(TextView)convertView.findViewById(R.id.item_anchor_tv);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.selectTv.setText(mTypeBeen.get(position).getName());
        // Every row sets its icon explicitly, so a reused view never keeps the selected icon from
        // an earlier position.
        if (lastPosition==position){
            holder.selectImg.setImageResource(R.mipmap.radio_selected);
        }else {
            holder.selectImg.setImageResource(R.mipmap.radio_no_selected);
        }

        return convertView;
    }

    class  ViewHolder{
        ImageView selectImg;//选择图标
        TextView selectTv; //分类类型
    }


}
