/*
 * Exercises another user's home page and the lists reached from it. Users are created, followed,
 * blacklisted and paid on the backend through TestAccess; the app's screens are then checked
 * against backend state. Helpers switch the logged-in account, open a home page and wait for it,
 * confirm the app's dialog, and wait for list rows to be laid out. Rows are read from RecyclerView
 * children, which only works while they fit on screen. Tests that start a live broadcast stop it
 * in a finally block.
 */
package com.hn.oversea;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.andview.refreshview.XRefreshView;
import com.hn.oversea.activity.HnMainActivity;
import com.hn.oversea.activity.home.HnHomePageActivity;
import com.hn.oversea.activity.my.HnFansContributionActivity;
import com.hn.oversea.activity.my.HnMyFansActivity;
import com.hn.oversea.activity.my.HnMyFocusOnActivity;
import com.hn.oversea.config.Constants;
import com.hn.oversea.dialog.HnVisitorLoginDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import backend.TestAccess;

/** Another user's home page, follow, report, blacklist, follow and fan lists, contribution ranking. */
public class UsersTest extends AppTest {

    /** A registered user: {id, name}. */
    private static String[] user(String sex) {
        return newUser("user", sex);
    }

    private static void login(String[] u) {
        logInAs(u);
    }

    /** The home page of u as an avatar opens it, once its header (and, in practice, its replay list) has loaded. */
    private static HnHomePageActivity home(String[] u) {
        // Starts the page directly with the user id extra, as tapping an avatar would.
        HnHomePageActivity a = start(HnHomePageActivity.class, new Intent().putExtra(Constants.Intent.USER_ID, u[0]));
        // The header id uses a full-width colon.
        idleUntil(() -> text(a, R.id.ph_id_tv).equals("ID：" + u[0]));
        // A further 300 ms of real time while the looper keeps being pumped lets later requests,
        // such as the replay list, come back.
        long settled = System.currentTimeMillis() + 300;
        idleUntil(() -> System.currentTimeMillis() > settled);
        return a;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void confirm(Activity a) {
        // Waits for a dialog containing alog_ensure_tv, taps it, then idles so the work it
        // triggers runs.
        Dialog d = dialog(a, R.id.alog_ensure_tv);
        d.findViewById(R.id.alog_ensure_tv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The rows a list screen shows, once it has n of them. */
    private static RecyclerView rows(Activity a, int n) {
        RecyclerView l = a.findViewById(R.id.recyclerview);
        // Child count is awaited too, because rowText reads laid-out children rather than adapter
        // positions.
        idleUntil(() -> l.getAdapter().getItemCount() >= n && l.getChildCount() >= n);
        // The wait accepts n or more rows; this then demands exactly n, so extra rows fail.
        assertEquals(n, l.getAdapter().getItemCount());
        return l;
    }

    private static String rowText(RecyclerView l, int i, int id) {
        // i is a child index, which matches the row position only while the list starts at its top
        // and every row fits on screen.
        return ((TextView) l.getChildAt(i).findViewById(id)).getText().toString();
    }

    @Test
    public void homePageHeaderPostsAndLiveEntry() throws Exception {
        String[] me = user("男"), other = user("女");
        TestAccess.approve(SERVER, other[0], "1");
        // Each of the 21 rounds adds a post and one start/stop live pair. This leaves 21 posts and
        // 21 replays, and only the last post, i == 20, has distinct text.
        for (int i = 0; i < 21; i++) {
            TestAccess.call(SERVER, other[0], "/app/1/addTopic", "content", i < 20 ? "post " + i : "hello from " + other[1]);
            TestAccess.call(SERVER, other[0], "/app/1/startLive", "live_type", "public", "live_price", "1");
            TestAccess.call(SERVER, other[0], "/app/1/stopLive");
        }
        // Leaves the user live, so the home page shows the live row.
        TestAccess.call(SERVER, other[0], "/app/1/startLive", "live_type", "public", "live_price", "1");
        try {
            login(me);
            HnHomePageActivity a = home(other);
            assertEquals(other[1], text(a, R.id.ph_username_tv));
            assertEquals("0", text(a, R.id.ph_fans_tv));
            assertEquals(View.VISIBLE, a.findViewById(R.id.hp_onlines_live_rv).getVisibility());
            assertEquals(View.VISIBLE, a.findViewById(R.id.ph_buzz_re).getVisibility());
            assertEquals(str(R.string.ph_bottom_focus), text(a, R.id.ph_bottom_focus_tv));
            assertEquals(str(R.string.ensure_black), text(a, R.id.ph_isblack_tv));
            // a tab shows its first page (20 rows under the header), load more appends the next
            ListView l = a.findViewById(R.id.ph_back_recycler);
            // 21 = 20 rows of the first page plus the header row.
            idleUntil(() -> l.getAdapter().getCount() == 21);
            a.findViewById(R.id.ph_trend_list_tv).performClick();
            settle();
            assertEquals(21, l.getAdapter().getCount());
            // Position 1, just under the header, holds the last post added, so posts are listed
            // newest first.
            assertEquals("hello from " + other[1], ((TextView) l.getAdapter().getView(1, null, l).findViewById(R.id.item_des_tv)).getText().toString());
            home(me); // another home page opens on its replay tab; this one still loads more posts
            ((XRefreshView) a.findViewById(R.id.xrefreshView)).startLoadMore();
            // After loading more, 22 = header + all 21 posts.
            idleUntil(() -> l.getAdapter().getCount() == 22);
            a.findViewById(R.id.ph_back_list_tv).performClick();
            settle();
            // Going back to the replay tab reloads its first page only.
            assertEquals(21, l.getAdapter().getCount());

            HnHomePageActivity fromRoom = start(HnHomePageActivity.class, new Intent().putExtra(Constants.Intent.USER_ID, me[0]).putExtra("flag", "live"));
            idleUntil(() -> text(fromRoom, R.id.ph_id_tv).equals("ID：" + me[0]));
            // Opened with flag "live" on a user who is not live, the live row is hidden and the
            // no-room text shows.
            assertEquals(View.INVISIBLE, fromRoom.findViewById(R.id.hp_onlines_live_rv).getVisibility());
            assertEquals(View.VISIBLE, fromRoom.findViewById(R.id.info_nofansroom_tv).getVisibility());
        } finally {
            TestAccess.call(SERVER, other[0], "/app/1/stopLive");
        }
    }

    @Test
    public void followAndUnfollowShowOnBothListsAndCounts() {
        String[] me = user("男"), other = user("女");
        login(me);
        HnHomePageActivity a = home(other);
        // Follow from the home page; the label switching to live_followed marks the server's
        // answer.
        click(a, R.id.ph_bottom_focus_lr);
        idleUntil(() -> text(a, R.id.ph_bottom_focus_tv).equals(str(R.string.live_followed)));
        assertTrue(TestAccess.follows(SERVER, me[0], other[0]));
        // A fresh page must load the new fan count, and its fans entry must list me.
        HnHomePageActivity b = home(other);
        assertEquals("1", text(b, R.id.ph_fans_tv));
        b.findViewById(R.id.ph_fans_re).performClick();
        assertEquals(me[1], rowText(rows(open(nextStarted(b), HnMyFansActivity.class), 1), 0, R.id.tv_name));

        HnMainActivity main = start(HnMainActivity.class);
        click(main, R.id.main_tab_my);
        idleUntil(() -> text(main, R.id.tv_focusOnCount).equals("1"));
        click(main, R.id.ll_focusOn);
        RecyclerView l = rows(open(nextStarted(main), HnMyFocusOnActivity.class), 1);
        assertEquals(other[1], rowText(l, 0, R.id.tv_name));
        // In this list the toggle unfollows, and focus_fail_state is the toast shown for it.
        assertEquals(str(R.string.focus_fail_state), toastAfter(() -> l.getChildAt(0).findViewById(R.id.iv_addOrCacel).performClick()));
        assertFalse(TestAccess.follows(SERVER, me[0], other[0]));
        assertEquals("0", text(home(other), R.id.ph_fans_tv));
    }

    @Test
    public void reportFromHomePage() {
        String[] me = user("男"), other = user("女");
        login(me);
        HnHomePageActivity a = home(other);
        click(a, R.id.ph_bottom_reporet_lr);
        assertEquals("举报成功，我们会尽快处理", toastAfter(() -> confirm(a)));
        assertEquals(1, TestAccess.reports(SERVER, other[0]));
    }

    @Test
    public void blacklistUnfollowsAndFollowingLiftsIt() {
        String[] me = user("男"), other = user("女");
        login(me);
        HnHomePageActivity a = home(other);
        click(a, R.id.ph_bottom_focus_lr);
        idleUntil(() -> TestAccess.follows(SERVER, me[0], other[0]));
        click(a, R.id.ph_bottom_black_lr);
        // The dialog's confirm button carries the same ensure_black text as the page label.
        assertEquals(str(R.string.ensure_black), ((TextView) dialog(a, R.id.alog_ensure_tv).findViewById(R.id.alog_ensure_tv)).getText().toString());
        confirm(a);
        // Blacklisting also drops the existing follow, and the follow label resets.
        idleUntil(() -> !TestAccess.follows(SERVER, me[0], other[0]) && text(a, R.id.ph_bottom_focus_tv).equals(str(R.string.ph_bottom_focus)));
        assertTrue(TestAccess.blacklisted(SERVER, me[0], other[0]));
        assertEquals(str(R.string.cancel_black), text(a, R.id.ph_isblack_tv));

        HnHomePageActivity again = home(other);
        assertEquals(str(R.string.cancel_black), text(again, R.id.ph_isblack_tv));
        // Following a blacklisted user lifts the blacklist, and the label changes back.
        click(again, R.id.ph_bottom_focus_lr);
        idleUntil(() -> !TestAccess.blacklisted(SERVER, me[0], other[0]) && text(again, R.id.ph_isblack_tv).equals(str(R.string.ensure_black)));
        assertTrue(TestAccess.follows(SERVER, me[0], other[0]));
    }

    @Test
    public void anotherUsersFollowListFollowsAndOpensHomePages() {
        String[] me = user("男"), other = user("女"), third = user("男");
        // third follows other and other follows third, so other's following list holds exactly
        // third.
        login(third);
        click(home(other), R.id.ph_bottom_focus_lr);
        idleUntil(() -> TestAccess.follows(SERVER, third[0], other[0]));
        login(other);
        click(home(third), R.id.ph_bottom_focus_lr);
        idleUntil(() -> TestAccess.follows(SERVER, other[0], third[0]));
        login(me);
        HnHomePageActivity a = home(other);
        a.findViewById(R.id.ph_focus_re).performClick();
        HnMyFocusOnActivity f = open(nextStarted(a), HnMyFocusOnActivity.class);
        RecyclerView l = rows(f, 1);
        assertEquals(third[1], rowText(l, 0, R.id.tv_name));
        // Tapping the toggle on someone else's list follows that row's user for the logged-in
        // account.
        assertEquals(str(R.string.focus_succeed_state), toastAfter(() -> l.getChildAt(0).findViewById(R.id.iv_addOrCacel).performClick()));
        assertTrue(TestAccess.follows(SERVER, me[0], third[0]));
        // Tapping the row itself opens that user's home page.
        l.getChildAt(0).performClick();
        assertEquals(third[0], nextStarted(f).getStringExtra(Constants.Intent.USER_ID));
    }

    @Test
    public void fanContributionRankings() throws Exception {
        String[] anchor = user("女"), big = user("男"), small = user("女"), me = user("男");
        TestAccess.approve(SERVER, anchor[0], "1");
        // small gives 50 and big 300 to anchor. small's 999 goes to big, so it must not count in
        // anchor's ranking.
        TestAccess.spend(SERVER, small[0], anchor[0], 50, 3);
        TestAccess.spend(SERVER, big[0], anchor[0], 300, 40);
        TestAccess.spend(SERVER, small[0], big[0], 999, 0);
        login(me);
        HnHomePageActivity a = home(anchor);
        a.findViewById(R.id.ph_fans_contr).performClick();
        RecyclerView l = rows(open(nextStarted(a), HnFansContributionActivity.class), 2);
        // Ordered by amount given, highest first.
        assertEquals(big[1], rowText(l, 0, R.id.item_su_name_tv));
        assertEquals(small[1], rowText(l, 1, R.id.item_su_name_tv));
        assertTrue(rowText(l, 0, R.id.item_su_fans_tv).startsWith("300"));
        assertEquals(str(R.string.focus_succeed_state), toastAfter(() -> l.getChildAt(1).findViewById(R.id.item_su_add_img).performClick()));
        assertTrue(TestAccess.follows(SERVER, me[0], small[0]));

        TestAccess.call(SERVER, anchor[0], "/app/1/startLive", "live_type", "public", "live_price", "1");
        try {
            // me gives 7 while anchor is live, so the live ranking (flag "live") lists only me.
            TestAccess.spend(SERVER, me[0], anchor[0], 7, 0);
            HnFansContributionActivity live = start(HnFansContributionActivity.class,
                    new Intent().putExtra(Constants.Intent.USER_ID, anchor[0]).putExtra("flag", "live"));
            assertEquals(me[1], rowText(rows(live, 1), 0, R.id.item_su_name_tv));
            login(anchor);
            HnMainActivity main = start(HnMainActivity.class);
            click(main, R.id.main_tab_my);
            click(main, R.id.tv_fansList);
            // anchor's own full ranking holds all three givers; me's 7 ranks below 50 and 300, at
            // index 2.
            assertEquals(me[1], rowText(rows(open(nextStarted(main), HnFansContributionActivity.class), 3), 2, R.id.item_su_name_tv));
        } finally {
            TestAccess.call(SERVER, anchor[0], "/app/1/stopLive");
        }
    }

    @Test
    public void ownPageBlockedFollowAndGuest() {
        String[] me = user("男"), other = user("女");
        // No login has happened in this test, so following as a guest shows the visitor login
        // dialog tagged "login".
        HnHomePageActivity guest = home(other);
        click(guest, R.id.ph_bottom_focus_lr);
        assertTrue(guest.getFragmentManager().findFragmentByTag("login") instanceof HnVisitorLoginDialog);

        login(other);
        HnHomePageActivity own = home(other);
        for (int id : new int[]{R.id.ph_bottom_focus_lr, R.id.ph_bottom_reporet_lr, R.id.ph_bottom_black_lr}) {
            // Toasts are cleared first, so the latest toast belongs to this click.
            ShadowToast.reset();
            own.findViewById(id).performClick();
            // On one's own page, follow, report and blacklist are each refused with
            // operation_itself.
            assertEquals(str(R.string.operation_itself), ShadowToast.getTextOfLatestToast());
            shadowOf(Looper.getMainLooper()).idle();
        }
        HnHomePageActivity mine = home(me);
        click(mine, R.id.ph_bottom_black_lr);
        confirm(mine);
        idleUntil(() -> TestAccess.blacklisted(SERVER, other[0], me[0]));

        login(me);
        HnHomePageActivity a = home(other);
        // Once other has blacklisted me, me cannot follow other, and the label stays unchanged.
        assertEquals("对方已将你拉黑", toastAfter(() -> click(a, R.id.ph_bottom_focus_lr)));
        assertEquals(str(R.string.ph_bottom_focus), text(a, R.id.ph_bottom_focus_tv));
        assertFalse(TestAccess.follows(SERVER, me[0], other[0]));
        // The report attempt on one's own page earlier was refused, so no report exists.
        assertEquals(0, TestAccess.reports(SERVER, other[0]));
    }
}
