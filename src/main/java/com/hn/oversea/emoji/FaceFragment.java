/*
 * Shows every face in EmojiUtil.EMOJIS as a seven-column grid with one extra cell, the delete key,
 * after the last face. The adapter's getItem returns null for that last cell, and the click
 * listener uses that null to choose between a face event and a delete event, so the two must agree
 * on where the faces end. Events go out on the default EventBus, and the screen that owns the
 * input box receives them.
 */
package com.hn.oversea.emoji;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import org.greenrobot.eventbus.EventBus;

/**
 * The face panel of the chat screens: a grid of all faces followed by a delete key. A tap posts
 * EmojiClickEvent, the delete key EmojiDeleteEvent.
 */
public class FaceFragment extends Fragment {

    /**
     * Returns a new fragment with no arguments, because the grid needs no input beyond EmojiUtil.
     */
    public static FaceFragment Instance() {
        return new FaceFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Fixes one cell height of 44 dp in pixels for every face; at a density of 3.0 this is 132
        // px, and faces are drawn at 132 * 2 / 3 = 88 px.
        final int cell = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 44, getResources().getDisplayMetrics());
        GridView grid = new GridView(getContext());
        grid.setNumColumns(7);
        grid.setGravity(Gravity.CENTER);
        grid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                // One more than the face count, for the delete key in the last position.
                return EmojiUtil.EMOJIS.size() + 1;
            }

            @Override
            public Object getItem(int position) {
                // Null marks the delete key; onItemClick relies on this null to post
                // EmojiDeleteEvent instead of EmojiClickEvent.
                return position < EmojiUtil.EMOJIS.size() ? EmojiUtil.EMOJIS.get(position) : null;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled view is reused as it stands, so its layout params and image are set
                // again on every call.
                ImageView face = convertView == null ? new ImageView(parent.getContext()) : (ImageView) convertView;
                face.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, cell));
                face.setScaleType(ImageView.ScaleType.CENTER);
                // Positions before EMOJIS.size() are faces; the single position equal to it is the
                // delete key.
                if (position < EmojiUtil.EMOJIS.size()) {
                    face.setImageBitmap(EmojiUtil.faceBitmap(EmojiUtil.EMOJIS.get(position), cell * 2 / 3));
                } else {
                    face.setImageResource(android.R.drawable.ic_input_delete);
                }
                return face;
            }
        });
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item comes from the adapter's getItem, so it is null only for the delete
                // cell.
                Emoji emoji = (Emoji) parent.getItemAtPosition(position);
                EventBus.getDefault().post(emoji != null ? new EmojiClickEvent(emoji) : new EmojiDeleteEvent());
            }
        });
        return grid;
    }
}
