/*
 * Lists the payment methods with an icon, a description and a radio mark, where clickPosition
 * marks the single chosen row. getView recycles row views through a tagged ViewHolder, and
 * setClickPosition moves the mark and redraws the list.
 */
package com.hn.oversea.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.hn.oversea.R;
import com.hn.oversea.base.CustomBaseAdapter;
import com.hn.oversea.bean.model.TopUpModel;

import java.util.List;

public class TouUpWayAdapter extends CustomBaseAdapter {

    /**
     * Starts at 0, so the first method appears chosen before any tap.
     */
    private int  clickPosition= 0;


    public TouUpWayAdapter(List<TopUpModel> list) {
        super(list);
    }

    public void  setClickPosition(int position){
        this.clickPosition = position;
        // Invalidating the data set makes the list redraw its rows, so the previous mark turns
        // off.
        notifyDataSetInvalidated();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // A new row is inflated and its views looked up once; recycled rows reuse the holder
        // stored in the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.pay_list_item, null, false);
            holder.tv_payDesc = (TextView) convertView.findViewById(R.id.tv_payDesc);
            holder.iv_leftImg = (ImageView) convertView.findViewById(R.id.iv_leftImg);
            holder.iv_selected = (ImageView) convertView.findViewById(R.id.iv_selected);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Every list entry must be a TopUpModel or this cast fails.
        TopUpModel item = (TopUpModel) getItem(position);

        holder.iv_leftImg.setImageResource(item.getImg_src());
        holder.tv_payDesc.setText(item.getPay_desc());

        if(clickPosition==position){
            holder.iv_selected.setImageResource(R.mipmap.radio_selected);
        }else{
            holder.iv_selected.setImageResource(R.mipmap.radio_no_selected);
        }
        return convertView;
    }

    private static class ViewHolder {
        private TextView tv_payDesc;
        private ImageView iv_leftImg;
        private ImageView iv_selected;

    }
}
