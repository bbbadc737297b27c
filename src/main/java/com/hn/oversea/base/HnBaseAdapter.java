package com.hn.oversea.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * List adapter whose rows all use one layout; subclasses fill a row through its HnViewHolder.
 */
public abstract class HnBaseAdapter<T> extends BaseAdapter {

    private final int mLayoutId;
    private final List<T> mList;
    private final LayoutInflater mInflater;

    public HnBaseAdapter(int layoutId, List<T> list, Context context) {
        mLayoutId = layoutId;
        mList = list;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public T getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HnViewHolder holder = HnViewHolder.getViewHolder(convertView, mLayoutId, mInflater, parent);
        setContent(holder, getItem(position), position);
        return holder.getConvertView();
    }

    public abstract void setContent(HnViewHolder holder, T t, int position);
}
