/*
 * Pages arrive already split through the "pagers" argument, and each page becomes a four-column
 * GridView backed by its own GiftAdapter. A tapped gift is broadcast on the default EventBus, and
 * the same bus delivers it back to every registered GiftFragment, including this one. Each
 * fragment then records it as mSelected and refreshes all of its live adapters, so the highlight
 * moves across pages and categories. Registration runs from onCreate to onDestroy, so it outlives
 * the view.
 */
package com.hn.oversea.gift;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.hn.oversea.R;
import com.hn.oversea.global.HnUrl;
import com.hn.oversea.widget.FrescoImageView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * One gift category of the gift panel: swipeable pages of up to eight gifts in a 4 x 2 grid.
 * A tap posts GiftItemSelectedEvent; every open category marks only the selected gift.
 */
public class GiftFragment extends Fragment {

    /**
     * One inner list per page, as passed to newInstance; it may be null for an empty category.
     */
    private ArrayList<ArrayList<Gift>> mPagers;
    /**
     * Adapters of the pages the ViewPager currently holds; instantiateItem adds to it and
     * destroyItem removes from it, so only live pages are refreshed.
     */
    private final ArrayList<GiftAdapter> mAdapters = new ArrayList<>();
    /**
     * Last gift seen in a GiftItemSelectedEvent, shared by all pages; getView compares against it
     * by reference, not by id.
     */
    private Gift mSelected;

    public static GiftFragment newInstance(ArrayList<ArrayList<Gift>> pagers) {
        GiftFragment fragment = new GiftFragment();
        Bundle args = new Bundle();
        // The nested lists must be Serializable to fit in a Bundle; ArrayList and Gift both are.
        args.putSerializable("pagers", pagers);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A category without gifts arrives as null.
        mPagers = (ArrayList<ArrayList<Gift>>) getArguments().getSerializable("pagers");
        // Registered for the fragment's whole life, so a selection made in another category also
        // clears this one's highlight.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewPager pager = new ViewPager(getActivity());
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // A null category gives zero pages, so instantiateItem never reads the null list.
                return mPagers == null ? 0 : mPagers.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Each page gets a fresh adapter, which is remembered so selection changes can
                // refresh it.
                final GiftAdapter adapter = new GiftAdapter(mPagers.get(position));
                mAdapters.add(adapter);
                GridView grid = new GridView(getActivity());
                grid.setNumColumns(4);
                grid.setAdapter(adapter);
                grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Posts instead of setting mSelected directly, so this fragment and every
                        // other registered GiftFragment update through onGiftSelected.
                        EventBus.getDefault().post(new GiftItemSelectedEvent(adapter.getItem(position)));
                    }
                });
                // The tag lets destroyItem find this page's adapter and drop it from mAdapters.
                grid.setTag(adapter);
                container.addView(grid);
                return grid;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removes by identity, because GiftAdapter does not override equals.
                mAdapters.remove(((View) object).getTag());
                container.removeView((View) object);
            }
        });
        return pager;
    }

    @Subscribe
    public void onGiftSelected(GiftItemSelectedEvent event) {
        // Runs on every GiftFragment for each selection; a gift from another category matches no
        // cell here, so this fragment then shows no highlight.
        mSelected = event.getGiftItem();
        for (GiftAdapter adapter : mAdapters) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Binds one page's gifts to widget_gift_item views: icon from FILE_SERVER plus the icon path,
     * the name, and consume as the price text.
     */
    private class GiftAdapter extends BaseAdapter {

        private final ArrayList<Gift> mGifts;

        GiftAdapter(ArrayList<Gift> gifts) {
            mGifts = gifts;
        }

        @Override
        public int getCount() {
            return mGifts.size();
        }

        @Override
        public Gift getItem(int position) {
            return mGifts.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.widget_gift_item, parent, false);
            }
            Gift gift = mGifts.get(position);
            ((FrescoImageView) convertView.findViewById(R.id.widget_gift_item_icon)).setImageURI(HnUrl.FILE_SERVER + gift.getIcon());
            ((TextView) convertView.findViewById(R.id.widget_gift_item_name)).setText(gift.getName());
            ((TextView) convertView.findViewById(R.id.widget_gift_item_price)).setText(gift.getConsume());
            // A background of 0 clears the border, which matters when a recycled view last showed
            // the selected gift.
            convertView.setBackgroundResource(gift == mSelected ? R.drawable.bg_pink_border_styles : 0);
            return convertView;
        }
    }
}
