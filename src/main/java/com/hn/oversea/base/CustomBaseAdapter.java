package com.hn.oversea.base;

import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import com.hn.library.utils.HnUiUtils;

import java.util.List;

/**
 * List adapter over a fixed list; subclasses only build the rows.
 */
public abstract class CustomBaseAdapter extends BaseAdapter {

    private final List mList;
    protected LayoutInflater mInflater;

    public CustomBaseAdapter(List list) {
        mList = list;
        mInflater = LayoutInflater.from(HnUiUtils.getContext());
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
