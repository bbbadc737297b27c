/*
 * Wallet screen with two tabs. The first tab carries a drop-down popup with two choices; each
 * choice relabels that tab and posts a LiveIncome event with 1 or 0. Selecting a tab recolors its
 * custom view and moves the pager. The iscleck flag, true while the first tab is selected, lets a
 * touch on that tab open the popup. The activity registers with EventBus in initView, unregisters
 * in onDestroy, and finishes itself when an HnReselFinisEvent with isClose arrives. The right
 * title button opens the account-detail screen.
 */
package com.hn.oversea.activity.my;

import android.annotation.TargetApi;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;

import com.hn.library.utils.HnUiUtils;
import com.hn.library.utils.HnUtil;
import com.hn.oversea.R;
import com.hn.oversea.adapter.HnWalletAdapter;
import com.hn.oversea.base.BaseFragmentActivity;
import com.hn.oversea.bean.model.HnUserInfo;
import com.hn.oversea.config.HnAppManager;
import com.hn.oversea.enentbus.HnReselFinisEvent;
import com.hn.oversea.enentbus.LiveIncome;
import com.hn.oversea.utils.ActivityUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 描述：我的钱包
 */
public class HnAnchorWalletActivity extends BaseFragmentActivity {
    @Bind(R.id.tabLayout)
    TabLayout tabLayout;
    @Bind(R.id.viewpager)
    ViewPager viewpager;

    /**
     * Holds the most recently shown popup so the item listeners can dismiss it.
     */
    private PopupWindow popWindow;
    /**
     * Starts true for the first tab. changeTabSelect keeps it true for tab 0 and false for the
     * other tab. The first tab's touch listener opens the popup only while it is true.
     */
    boolean iscleck=true;
    /**
     * User info read from the intent extra "userInfo" and returned by getHnUserInfoInfo.
     */
    public HnUserInfo mHnUserInfoInfo;
    @Override
    public int getLayoutId() {
        return R.layout.common_tablayout;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Registering lets reselMoneyEvent receive events. It pairs with the unregister in
        // onDestroy, without which the bus would keep referring to the destroyed activity.
        EventBus.getDefault().register(this);
        setTitleText(HnUiUtils.getString(R.string.my_wallet));
        mHnUserInfoInfo = (HnUserInfo) getIntent().getExtras().getSerializable("userInfo");
        HnWalletAdapter walletAdapter=new HnWalletAdapter(getSupportFragmentManager(),this);

        viewpager.setAdapter(walletAdapter);
        tabLayout.setupWithViewPager(viewpager);
        // This must follow setupWithViewPager, which creates the tabs that setTabIcon reads at
        // indexes 0 and 1. The adapter therefore has to supply at least two pages.
        setTabIcon();
        setRightText(HnUiUtils.getString(R.string.account_info));
        setHnRightButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtil.switchTo(mActivity,HnAnchorAccountDetailActivity.class);
            }
        });
    }
    private void setTabIcon() {
        tabLayout.getTabAt(0).setCustomView(getTabViews());
        tabLayout.getTabAt(1).setCustomView(getTabViewsTwo());
        // The handlers below move the pager themselves with setCurrentItem, so tab taps still
        // change the page even if this listener takes the place of the one setupWithViewPager
        // installed.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
               changeTabSelect(tab);
            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                changeTabUnSelect(tab);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                //重复选中tab

            }
        });

    }

    /**
     * TabLayout reports the tab being left before the tab being entered. The setCurrentItem here
     * is therefore overridden by the one in changeTabSelect. For example, moving from tab 0 to tab
     * 1 ends on page 1.
     */
    private void changeTabUnSelect(TabLayout.Tab tab) {
        if (tab==tabLayout.getTabAt(0)){
            View view = tab.getCustomView();
            TextView tv_live_incomee  = (TextView) view.findViewById(R.id.tv_live_incomee);
            ImageView iv_list  = (ImageView) view.findViewById(R.id.iv_list);
            tv_live_incomee.setTextColor(Color.parseColor("#666666"));
            iv_list.setImageResource(R.mipmap.drop_down_noclik);
            viewpager.setCurrentItem(0);
        }else{
            viewpager.setCurrentItem(1);
            TextView tabTv= (TextView) tab.getCustomView().findViewById(R.id.tab_tv);
            tabTv.setTextColor(Color.parseColor("#666666"));
        }
    }

    /**
     * Tab 0 gets the selected text color and the active arrow icon. Any other tab recolors its
     * tab_tv. The same two colors are swapped back in changeTabUnSelect.
     */
    private void changeTabSelect(TabLayout.Tab tab) {
        if (tab == tabLayout.getTabAt(0)) {
            iscleck=true;
            View view = tab.getCustomView();
            TextView tv_live_incomee  = (TextView) view.findViewById(R.id.tv_live_incomee);
            ImageView iv_list  = (ImageView) view.findViewById(R.id.iv_list);
            tv_live_incomee.setTextColor(Color.parseColor("#F060A1"));
                    iv_list.setImageResource(R.mipmap.drop_down);
            viewpager.setCurrentItem(0);
        }else{
            //选中tab
            viewpager.setCurrentItem(1);
            // With the flag false, a touch on tab 0 while tab 1 is selected is not consumed by the
            // popup listener, so TabLayout handles it as a normal selection.
            iscleck=false;
            TextView tabTv= (TextView) tab.getCustomView().findViewById(R.id.tab_tv);
            tabTv.setTextColor(Color.parseColor("#F060A1"));
        }
    }
    public HnUserInfo getHnUserInfoInfo() {
            return mHnUserInfoInfo;
    }

    @Override
    public void initData() {

    }

    private View getTabViews() {

        // Inflated without a parent because TabLayout attaches it as the tab's custom view.
        View view = mInflater.inflate(R.layout.live_income, null, false);
        TextView tv_live_incomee  = (TextView) view.findViewById(R.id.tv_live_incomee);
        ImageView ivList  = (ImageView) view.findViewById(R.id.iv_list);

        tv_live_incomee.setText(HnUiUtils.getString(R.string.can_cash_Incomess));
        // On ACTION_DOWN with iscleck true, the popup opens and returning true consumes the
        // gesture, so TabLayout does not see it. With iscleck false, or for any other action, it
        // returns false and the tap is handled as usual.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                boolean returnBoolean = false;
                switch (event.getAction()){
                    case MotionEvent.ACTION_DOWN:
                        if (iscleck){
                           showPopWindow(v);
                            returnBoolean=true;
                        }else{
                            returnBoolean=false;
                        }
                        break;
                }
                return returnBoolean;
            }
        });
        return view;
    }




    private View getTabViewsTwo() {
        View view = mInflater.inflate(R.layout.tab_item, null, false);
        TextView tabTv= (TextView) view.findViewById(R.id.tab_tv);
        tabTv.setText(HnUiUtils.getString(R.string.balance));
        // Shows the balance label as written rather than upper-cased.
        tabTv.setAllCaps(false);
        return view;
    }


    @TargetApi(19)
    public void showPopWindow(View view) {
        // A new popup view and window are built each time it opens. popWindow is reassigned below
        // so both item listeners dismiss the current one.
        View popView = mInflater.inflate(R.layout.pop_wallent_live, null, false);

        View tv_live_income = popView.findViewById(R.id.tv_live_income);
        tv_live_income.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Both items rewrite the first tab's label and post LiveIncome before dismissing.
                // This one uses the can_cash_Incomess text with code 1, and the other uses
                // the_Monthly_income with code 0.
                if (tabLayout.getTabAt(0)!=null){
                    TextView tv_live_incomee = (TextView) tabLayout.getTabAt(0).getCustomView().findViewById(R.id.tv_live_incomee);
                    tv_live_incomee.setText(HnUiUtils.getString(R.string.can_cash_Incomess));
                }
                EventBus.getDefault().post(new LiveIncome(1));
                popWindow.dismiss();
            }
        });

        View tv_month_income = popView.findViewById(R.id.tv_month_income);
        tv_month_income.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               if ( tabLayout.getTabAt(0)!=null){
                   TextView tv_live_incomee = (TextView) tabLayout.getTabAt(0).getCustomView().findViewById(R.id.tv_live_incomee);
                   tv_live_incomee.setText(HnUiUtils.getString(R.string.the_Monthly_income));
               }
                EventBus.getDefault().post(new LiveIncome(0));
                popWindow.dismiss();
            }
        });
        // The width is 180 dp converted to pixels by HnUtil.dip2px, the height wraps its content,
        // and the final true makes the window focusable.
        popWindow = new PopupWindow(popView, HnUtil.dip2px(mActivity, 180), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popWindow.setTouchable(true);
        popWindow.setFocusable(true);
        popWindow.setOutsideTouchable(true);
        popWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        // A background drawable is set so a touch outside the popup dismisses it on older platform
        // versions, where PopupWindow needs a background for that.
        popWindow.setBackgroundDrawable(new BitmapDrawable());
        // The four-argument showAsDropDown needs API 19, which the @TargetApi annotation declares.
        // The offsets move the popup 20 px left and 20 px down from the anchor.
        popWindow.showAsDropDown(view,-20, 20, 3);
    }



    @Subscribe
    public void reselMoneyEvent(HnReselFinisEvent event) {
        // The activity finishes through HnAppManager only when isClose is set; any other event is
        // ignored.
        if (event.isClose){
            HnAppManager.getInstance().finishActivity(this);
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
