/*
 * Account-detail screen with paged tabs. An HnAnchorAccountDetailAdapter supplies the pages, the
 * TabLayout builds one tab per page, and each tab then gets a custom view produced by the same
 * adapter.
 */
package com.hn.oversea.activity.my;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.Bind;

import com.hn.library.utils.HnUiUtils;
import com.hn.oversea.R;
import com.hn.oversea.adapter.HnAnchorAccountDetailAdapter;
import com.hn.oversea.base.BaseFragmentActivity;

public class HnAnchorAccountDetailActivity extends BaseFragmentActivity {

    @Bind(R.id.tabLayout)
    TabLayout tabLayout;
    @Bind(R.id.viewpager)
    ViewPager viewpager;

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitleText(HnUiUtils.getString(R.string.account_detail));
        HnAnchorAccountDetailAdapter anchorAccountDetailAdapter=new HnAnchorAccountDetailAdapter(getSupportFragmentManager(),this);
        viewpager.setAdapter(anchorAccountDetailAdapter);
        // Tabs are created from the adapter's pages here, so the custom-view loop must follow this
        // call; run before it, there would be no tabs to decorate.
        tabLayout.setupWithViewPager(viewpager);

        // getTabView is called once per tab index. For example, two pages give calls with 0 and 1.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            tab.setCustomView(anchorAccountDetailAdapter.getTabView(i));
        }

    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.common_tablayout;
    }
}
