/*
 * Shows the viewer's account bills as a ViewPager of tabbed pages from HnUserAccountDetailAdapter,
 * with each tab replaced by the adapter's custom view that carries an unread dot. initView reads
 * the unread flag from the intent and passes it to the adapter, which decides whether the resell
 * tab shows its dot. A page-change listener then clears that state the first time the resell page
 * is selected, hiding the dot and posting HnReadRessellEvent.
 */
package com.hn.oversea.activity.my;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.hn.oversea.R;
import com.hn.oversea.adapter.HnUserAccountDetailAdapter;
import com.hn.oversea.base.BaseFragmentActivity;
import com.hn.oversea.common.FragmentFactory;
import com.hn.oversea.enentbus.HnReadRessellEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * The viewer's bills, one tab per FragmentFactory user page. Extra "number" marks unread resell
 * records: the resell tab shows a dot until it is opened, which also tells the wallet
 * (HnReadRessellEvent).
 */
public class HnUserAccountDetailActivity extends BaseFragmentActivity {

    /**
     * Starts from the intent extra and only ever goes from true to false, so the dot is hidden and
     * the event posted at most once per activity instance.
     */
    private boolean mHasUnread;

    @Override
    public int getLayoutId() {
        return R.layout.common_tablayout;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitleText(R.string.account_info);
        // A missing extra reads as false, so no tab shows the unread dot.
        mHasUnread = getIntent().getBooleanExtra("number", false);
        final TabLayout tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        ViewPager viewpager = (ViewPager) findViewById(R.id.viewpager);
        HnUserAccountDetailAdapter adapter = new HnUserAccountDetailAdapter(getSupportFragmentManager(), this, mHasUnread);
        viewpager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewpager);
        // Custom views are set after setupWithViewPager, which rebuilds the tabs from the
        // adapter's page titles; views set before it would be replaced.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            tabLayout.getTabAt(i).setCustomView(adapter.getTabView(i));
        }
        viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // onPageSelected is not called for the page shown at start, so the dot is cleared
                // only when the user moves to the resell page.
                if (mHasUnread && position == FragmentFactory.USER_RESEL) {
                    mHasUnread = false;
                    // Relies on the view from getTabView containing R.id.tv_unread.
                    tabLayout.getTabAt(position).getCustomView().findViewById(R.id.tv_unread).setVisibility(View.GONE);
                    EventBus.getDefault().post(new HnReadRessellEvent());
                }
            }
        });
    }

    @Override
    public void initData() {
    }
}
