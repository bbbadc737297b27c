/*
 * Builds and caches the tab fragments for two account screens, a user one and an anchor one, keyed
 * by tab position. Each create method first looks up its position in its own static map and builds
 * the fragment only on a miss, so later calls for the same position return the same instance for
 * as long as the process lives. The two position sets overlap (0 to 4 and 0 to 2), so they are
 * kept in separate maps. The shared fragment classes get false when built for the user side and
 * true for the anchor side.
 */
package com.hn.oversea.common;

import com.hn.oversea.base.BaseLazyLoadFragment;
import com.hn.oversea.fragment.AcceptGiftFragment;
import com.hn.oversea.fragment.ReselRecordsFragment;
import com.hn.oversea.fragment.RewardFragment;
import com.hn.oversea.fragment.TicketRecordsFragment;
import com.hn.oversea.fragment.TopUpFragment;

import java.util.HashMap;

/**
 * Fragment工厂类 ，统一管理Fragment对象
 */
public class FragmentFactory {

    /**
     * User-side positions 0 to 4 serve both as keys in the user cache and as switch cases in
     * createUserAccountFragment.
     */
    public static final int USER_RECHARGE = 0;//我要充值
    public static final int USER_GIFT = 1;//赠送礼物

    public static final int USER_REWARD = 2;//我要打赏
    public static final int USER_RESEL = 3;//转赠记录
    public static final int USER_TICKET = 4;//购票记录


    /**
     * Anchor-side positions reuse 0 to 2, so they must only be passed to
     * createAnchorAccountFragment; for example 1 here means received gifts, while 1 on the user
     * side means sending gifts.
     */
    public static final int ANCHOR_GIFT = 0;//收到礼物
    public static final int ANCHOR_REWARD = 1;//收到打赏
    public static final int ANCHOR_TICKET = 2;//购票记录

    /**
     * Static, so cached fragments outlive any single screen; nothing in this class ever removes
     * entries from either map.
     */
    private static HashMap<Integer, BaseLazyLoadFragment> mUserFragments = new HashMap<Integer, BaseLazyLoadFragment>();//缓存fragment对象
    private static HashMap<Integer, BaseLazyLoadFragment> mAnchorFragments = new HashMap<Integer, BaseLazyLoadFragment>();//缓存fragment对象

    /**
     * 根据位置得到对应的 Fragment,建立用户消费界面
     */
    public static BaseLazyLoadFragment createUserAccountFragment(int position) {
        //首先从缓存中读取对应的fragment对象
        BaseLazyLoadFragment fragment = mUserFragments.get(position);
        // A miss builds the fragment; for example position 3 yields a records fragment created
        // with false.
        if (fragment == null) {
            //如果没有对应的fragment对象被创建，
            switch (position) {
                case USER_RECHARGE://我要充值
                    fragment = new TopUpFragment();
                    break;
                case USER_GIFT://赠送礼物
                    fragment = AcceptGiftFragment.newInstance(false);
                    break;
                case USER_REWARD://我要打赏
                    fragment = RewardFragment.newInstance(false);
                    break;
                case USER_RESEL://转赠记录
                    fragment = ReselRecordsFragment.newInstance(false);
                    break;
                case USER_TICKET://购票记录
                    fragment = TicketRecordsFragment.newInstance(false);
                    break;
                // A position outside 0 to 4 matches no case, so null is stored and returned, and
                // the next call with that position enters this branch again.
                default:
                    break;
            }

            //客户端创建一个对应的fragment对象，储存到缓存中
            mUserFragments.put(position, fragment);
        }

        //用户返回对应的fragment
        return fragment;
    }

    /**
     * 根据位置得到对应的 Fragment,建立主播账户界面
     */
    public static BaseLazyLoadFragment createAnchorAccountFragment(int position) {
        //首先从缓存中读取对应的fragment对象
        BaseLazyLoadFragment fragment = mAnchorFragments.get(position);
        // Same lookup-then-build flow as the user method, but each instance here is created with
        // true.
        if (fragment == null) {
            //如果没有对应的fragment对象被创建，
            switch (position) {
                case ANCHOR_GIFT://收到礼物
                    fragment = AcceptGiftFragment.newInstance(true);
                    break;
                case ANCHOR_REWARD://收到打赏
                    fragment = RewardFragment.newInstance(true);
                    break;
                case ANCHOR_TICKET://购票记录
                    fragment = TicketRecordsFragment.newInstance(true);
                    break;
                // Positions outside 0 to 2 give null here, as in the user method.
                default:
                    break;
            }

            //客户端创建一个对应的fragment对象，储存到缓存中
            mAnchorFragments.put(position, fragment);
        }

        //用户返回对应的fragment
        return fragment;
    }
}
