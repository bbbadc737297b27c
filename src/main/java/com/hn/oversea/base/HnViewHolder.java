/*
 * Holds one inflated list row and caches its child views by id. getViewHolder inflates a row and
 * stores the holder in its tag, or reads the holder back from a recycled row's tag.
 */
package com.hn.oversea.base;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class HnViewHolder {

    private View convertView;

    private SparseArray<View> list = new SparseArray<>();


    private HnViewHolder(int layoutId, LayoutInflater inflater, ViewGroup parent) {
        convertView = inflater.inflate(layoutId, parent, false);
        // Without this tag, getViewHolder could not recover the holder when the same view is
        // passed back for reuse.
        convertView.setTag(this);
    }

    public static HnViewHolder getViewHolder(View convertView, int layoutId, LayoutInflater inflater, ViewGroup parent) {
        if (convertView == null) {
            return new HnViewHolder(layoutId, inflater, parent);
        } else {
            // On reuse layoutId is ignored, and a view not created here has no holder tag, so this
            // cast throws ClassCastException.
            return (HnViewHolder) convertView.getTag();
        }
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getViews(int id) {
        View view = list.get(id);
        // An id that is not found is stored as null, so the search repeats on every later call for
        // that id.
        if (view == null) {
            view = convertView.findViewById(id);
            list.put(id, view);
        }
        return (T) view;
    }

    public void setTextViewText(int resId, String text) {
        View textViews = getViews(resId);
        if (textViews instanceof TextView) {
            TextView textView = (TextView) textViews;
            textView.setText(text);
        } else {
            throw new ClassCastException("类型转换异常。。。");
        }
    }

    public void setTextViewText(int resId, CharSequence text) {
        View textViews = getViews(resId);
        if (textViews instanceof TextView) {
            TextView textView = (TextView) textViews;
            textView.setText(text);
        } else {
            throw new ClassCastException("类型转换异常。。。");
        }
    }

    public View getConvertView(){
        return this.convertView;
    }
}
