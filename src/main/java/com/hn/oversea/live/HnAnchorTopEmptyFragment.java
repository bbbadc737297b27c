package com.hn.oversea.live;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * The blank room page next to the info overlay: swiping to it clears the screen over the video.
 */
public class HnAnchorTopEmptyFragment extends Fragment {

    /**
     * @param role "anchor" or the viewer's role, kept in the arguments under "role"
     */
    public static HnAnchorTopEmptyFragment newInstance(String role) {
        Bundle args = new Bundle();
        args.putString("role", role);
        HnAnchorTopEmptyFragment fragment = new HnAnchorTopEmptyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new View(inflater.getContext());
    }
}
