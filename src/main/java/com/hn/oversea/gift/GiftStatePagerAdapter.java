/*
 * Pager adapter that makes one GiftFragment for each gift category and gives it the nested page
 * lists from that category's pagers(). The titles go to the base adapter. Position i reads
 * commonList[i], so the list and the titles must stay index-aligned and of equal length.
 */
package com.hn.oversea.gift;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.hn.oversea.base.HNFragmentStatePagerAdapter;

import java.util.ArrayList;

public class GiftStatePagerAdapter extends HNFragmentStatePagerAdapter {

    private String[] mTitle;

    private ArrayList<GiftType> commonList;

    public GiftStatePagerAdapter(FragmentManager fm, String[] title, ArrayList<GiftType> commonGiftList) {
        super(fm, title);
        mTitle = title;
        commonList = commonGiftList;
    }


    @Override
    public Fragment getItem(int position) {
        GiftType giftType = commonList.get(position);
        ArrayList<ArrayList<Gift>> pagers = giftType.pagers();
        return GiftFragment.newInstance(pagers);
    }
}
