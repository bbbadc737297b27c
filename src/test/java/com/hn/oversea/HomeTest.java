/*
 * Drives the home screens end to end against the in-process server: each test seeds users, lives
 * or spending through TestAccess, starts a screen, polls with idleUntil until the expected rows
 * appear, then taps them and checks the intent the screen started. The private helpers find exact
 * visible text in a view tree, climb from that text to its list row or to the nearest clickable
 * ancestor, and pick a leaderboard's period page by its "argsPage" argument. Names carry
 * System.nanoTime so that rows left by other tests on the shared server are not taken for this
 * test's.
 */
package com.hn.oversea;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.andview.refreshview.XRefreshView;
import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.hn.oversea.activity.HnCommonWebActivity;
import com.hn.oversea.activity.HnMainActivity;
import com.hn.oversea.activity.HnSearchActivity;
import com.hn.oversea.activity.HnTopicInfoActivty;
import com.hn.oversea.activity.home.HnHomePageActivity;
import com.hn.oversea.config.Constants;
import com.hn.oversea.enentbus.AudienceCloseEvent;
import com.hn.oversea.fragment.HnHomeHotFragment;
import com.hn.oversea.fragment.HnHomeNewFragment;
import com.hn.oversea.fragment.GiftGivingListFragment;
import com.hn.oversea.fragment.HnHostofWealthFragment;
import com.hn.oversea.fragment.HnMassesFragment;
import com.hn.oversea.fragment.HnSecretFragment;
import com.hn.oversea.fragment.HnThemeFragment;
import com.hn.oversea.fragment.HnSearchBackFragment;
import com.hn.oversea.fragment.HnSearchLiveFragment;
import com.hn.oversea.fragment.HnSearchUserFragment;
import com.hn.oversea.play.HnAudienceActivity;
import com.hn.oversea.widget.Banner;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

import java.time.Duration;
import java.util.Map;

import backend.TestAccess;

/** Newest / hot anchors, a category by live type, search, leaderboards. */
public class HomeTest extends AppTest {

    /**
     * Every user made here has the sex "男"; the id that TestAccess.addUser returns is passed
     * straight back.
     */
    private static String user(String nick) {
        return TestAccess.addUser(SERVER, nick, "男");
    }

    /** A new anchor of category cls running a live of that type, started by the replacement's own code. */
    private static String live(String nick, String cls, String type) throws Exception {
        String id = user(nick);
        TestAccess.approve(SERVER, id, cls);
        // A "topic" live is started with price "0" and any other type with price "20". The title
        // is "t" plus the nick, which is the text the category and search tests later look for in
        // live rows.
        TestAccess.call(SERVER, id, "/app/1/startLive", "live_type", type, "live_price", type.equals("topic") ? "0" : "20",
                "live_title", "t" + nick);
        return id;
    }

    /**
     * Searches the activity's support fragment manager and, through AppTest.frag, the child
     * managers of added fragments.
     */
    private static <T extends Fragment> T frag(FragmentActivity a, Class<T> c) {
        return frag(a.getSupportFragmentManager(), c);
    }

    /** The visible text view under root that shows text, or null. */
    private static View text(View root, String text) {
        // Matching needs the whole text to be equal, not merely contained. A TextView is matched
        // whatever its own visibility.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        // Only visible ViewGroups are searched, so text inside a hidden page or a hidden
        // empty-state layout stays unseen.
        if (root instanceof ViewGroup && root.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = text(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }

    /** The list row under root that shows text, or null. */
    private static View row(View root, String text) {
        // Climbs from the matched text until its parent is a RecyclerView, so the item view itself
        // is returned. For the chips list that sits inside the newest list, the inner RecyclerView
        // ends the climb first, so the chip's own row comes back.
        View v = text(root, text);
        while (v != null && !(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    /** Taps what shows text, as a finger would: the nearest view with a click listener. */
    private static void tap(View root, String text) {
        // The text must be showing under root; otherwise v is null and the climb below throws a
        // NullPointerException.
        View v = text(root, text);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        // Draining the main looper after the click lets the listener's work, such as a
        // startActivity call, be recorded before the test reads the next intent.
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int count(RecyclerView list) {
        // Reads the adapter's own item count rather than the RecyclerView's attached children, so
        // rows not laid out on screen still count.
        return ((BaseRecyclerAdapter) list.getAdapter()).getAdapterItemCount();
    }

    private static void pause(int ms) {
        // Runs main-looper tasks that come due within ms of simulated time. The tests call it
        // after startRefresh and startLoadMore so that delayed work those post can run before
        // idleUntil starts polling.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static void started(Intent i, Class<?> c) {
        // Unlike AppTest.open, this only checks the intent's target class and starts nothing.
        assertEquals(c.getName(), i.getComponent().getClassName());
    }

    /** Period page n (1 day .. 4 total) of a leaderboard. */
    private static View period(Fragment board, int n) {
        // Returns null when no child page carries argument n. Each child fragment must have
        // arguments, or getArguments returns null and the lookup throws.
        for (Fragment f : board.getChildFragmentManager().getFragments()) {
            if (f.getArguments().getInt("argsPage") == n) return f.getView();
        }
        return null;
    }

    @Test
    public void newestAnchorsWithChipsAndRefresh() throws Exception {
        String nick = "new" + System.nanoTime();
        // The anchor is in category "2" with a public live, which puts it in the newest list.
        String id = live(nick, "2", "public");
        HnMainActivity main = start(HnMainActivity.class);
        View page = frag(main, HnHomeNewFragment.class).getView();
        final RecyclerView list = page.findViewById(R.id.new_recyclerview_side);
        idleUntil(() -> row(list, nick) != null);
        final RecyclerView chips = list.findViewById(R.id.new_recyclerView);
        // The category chips load separately from the anchor rows, so they get their own wait.
        idleUntil(() -> row(chips, "唱歌") != null);

        tap(list, nick);
        Intent room = nextStarted(main);
        started(room, HnAudienceActivity.class);
        // A room opened from the newest list carries isFirst 1; one opened from a category list
        // carries 2, as checked in categoryTabsByLiveType.
        assertEquals(1, room.getIntExtra("isFirst", 0));
        assertNotNull(room.getSerializableExtra("roomInfo"));

        // Once the live has stopped on the server, a pull to refresh must drop the anchor's row.
        TestAccess.call(SERVER, id, "/app/1/stopLive");
        ((XRefreshView) page.findViewById(R.id.new_xrefreshview)).startRefresh();
        pause(1000);
        idleUntil(() -> row(list, nick) == null);

        tap(chips, "唱歌");
        Intent topic = nextStarted(main);
        started(topic, HnTopicInfoActivty.class);
        // The chip labelled 唱歌 is expected to open the topic screen with topic id "2", the same
        // category the anchor was approved in.
        assertEquals("2", topic.getStringExtra(Constants.Intent.TOPIC_ID));
        assertEquals("唱歌", topic.getStringExtra(Constants.Intent.TOPIC_NAME));
    }

    @Test
    public void hotAnchorsLoadMoreAndBanner() throws Exception {
        // 21 public lives in category "1" give more than one page of 20. Other tests add hot lives
        // too, so the real total is read from the server with no user id.
        for (int i = 0; i < 21; i++) live("hot" + System.nanoTime(), "1", "public");
        int total = (Integer) ((Map) TestAccess.call(SERVER, null, "/app/1/getHotAnchors")).get("total");
        HnMainActivity main = start(HnMainActivity.class);
        View page = frag(main, HnHomeHotFragment.class).getView();
        final RecyclerView list = page.findViewById(R.id.hot_recyclerview);
        idleUntil(() -> count(list) == 20);
        XRefreshView refresh = page.findViewById(R.id.hot_recyclerView);
        refresh.startLoadMore();
        pause(1000);
        // Two pages hold at most 40 rows. With total 21 the list shows 21; with total 60 it shows
        // 40.
        idleUntil(() -> count(list) == Math.min(total, 40));
        // back from a room the list reloads page 1, and paging on goes on from page 2
        EventBus.getDefault().post(new AudienceCloseEvent());
        idleUntil(() -> count(list) == 20);
        refresh.startLoadMore();
        pause(1000);
        // Had the reload kept counting from page 3, this load would fetch page 3 and leave, say,
        // 20 rows instead of 21 for total 21, so the check fails.
        idleUntil(() -> count(list) == Math.min(total, 40));

        // The banner's first child is taken as its ViewPager; its pages appear only after the
        // banner data has loaded.
        ViewPager banner = (ViewPager) ((Banner) list.findViewById(R.id.hot_banner)).getChildAt(0);
        idleUntil(() -> banner.getChildCount() > 0);
        banner.getChildAt(0).performClick();
        Intent web = nextStarted(main);
        started(web, HnCommonWebActivity.class);
        // The banner link must point at the in-process server under "/base/".
        assertTrue(web.getStringExtra(Constants.Intent.WEB_URL).startsWith(SERVER.baseUrl() + "/base/"));
    }

    @Test
    public void categoryTabsByLiveType() throws Exception {
        String n = "cat" + System.nanoTime();
        // Two lives in category "3", one topic and one public, plus a topic live in category "4"
        // that neither tab may list.
        live(n + "topic", "3", "topic");
        live(n + "public", "3", "public");
        live(n + "other", "4", "topic");
        Intent intent = new Intent().putExtra(Constants.Intent.TOPIC_ID, "3").putExtra(Constants.Intent.TOPIC_NAME, "舞蹈");
        HnTopicInfoActivty a = start(HnTopicInfoActivty.class, intent);
        View themes = frag(a, HnThemeFragment.class).getView(), masses = frag(a, HnMassesFragment.class).getView();
        // The themes tab is expected to list only topic lives of the category, and the masses tab
        // only public ones.
        idleUntil(() -> row(themes, n + "topic") != null && row(masses, n + "public") != null);
        assertNull(row(themes, n + "public"));
        assertNull(row(themes, n + "other"));
        assertNull(row(masses, n + "topic"));

        ((ViewPager) a.findViewById(R.id.topic_viewpager)).setCurrentItem(3);
        // Only topic and public lives were started in category "3", so the page at pager item 3 is
        // expected to show its empty-data text.
        View secret = frag(a, HnSecretFragment.class).getView();
        idleUntil(() -> text(secret, str(R.string.live_empty_data)) != null);

        // Rows are tapped by the live's title, which is "t" plus the nick.
        tap(themes, "t" + n + "topic");
        Intent room = nextStarted(a);
        started(room, HnAudienceActivity.class);
        assertEquals(2, room.getIntExtra("isFirst", 0));
    }

    @Test
    public void searchUsersAndLives() throws Exception {
        String n = "srch" + System.nanoTime();
        String fan = user(n + "fan");
        // The fan likes the star twice and another user once.
        String star = live(n + "star", "1", "public");
        for (String liker : new String[]{fan, fan, user(n + "liker")}) TestAccess.call(SERVER, liker, "/app/1/attitude", "rid", star);
        // A live that is started and then stopped is expected to appear only among replays.
        TestAccess.call(SERVER, live(n + "star2", "1", "public"), "/app/1/stopLive");
        HnMainActivity main = start(HnMainActivity.class);
        click(main, R.id.hm_search_img);
        HnSearchActivity s = start(HnSearchActivity.class, nextStarted(main));
        View users = frag(s, HnSearchUserFragment.class).getView(), lives = frag(s, HnSearchLiveFragment.class).getView(),
                replays = frag(s, HnSearchBackFragment.class).getView();

        type(s, R.id.search_info_et, "  ");
        // A keyword of blanks is refused with a toast.
        assertEquals(str(R.string.input_keyword), toastAfter(() -> click(s, R.id.search_state_tv)));
        type(s, R.id.search_info_et, n);
        click(s, R.id.search_state_tv);
        // The bare prefix matches both users' names and the star's live title.
        idleUntil(() -> row(users, n + "fan") != null && row(users, n + "star") != null && row(lives, "t" + n + "star") != null);
        // Three like calls are expected to show as "2", so a repeat like from the same user does
        // not count again.
        assertEquals("2", ((TextView) row(lives, "t" + n + "star").findViewById(R.id.item_sl_praise_tv)).getText().toString());
        tap(users, n + "fan");
        Intent home = nextStarted(s);
        started(home, HnHomePageActivity.class);
        assertEquals(fan, home.getStringExtra(Constants.Intent.USER_ID));

        // after paging on, a new keyword starts again from its first page
        ((XRefreshView) users.findViewById(R.id.refrechview)).startLoadMore();
        ((XRefreshView) replays.findViewById(R.id.refrechview)).startLoadMore();
        pause(1000);
        // The narrower keyword must drop the fan and bring back page 1 of each tab, including the
        // stopped live under replays, even though both lists had paged on.
        type(s, R.id.search_info_et, n + "star");
        shadowOf(Looper.getMainLooper()).idle();
        click(s, R.id.search_state_tv);
        idleUntil(() -> row(users, n + "star") != null && row(users, n + "fan") == null && row(replays, "t" + n + "star2") != null);

        type(s, R.id.search_info_et, "none" + n);
        click(s, R.id.search_state_tv);
        // A keyword that matches nothing shows each tab's own empty text.
        idleUntil(() -> text(users, str(R.string.search_empty_user)) != null && text(lives, str(R.string.search_empty_live)) != null);
        type(s, R.id.search_info_et, "");
        click(s, R.id.search_state_tv);
        // An empty keyword is treated differently from blanks: the search screen finishes instead
        // of showing a toast.
        assertTrue(s.isFinishing());
    }

    @Test
    public void leaderboardsByPeriod() throws Exception {
        String n = "rk" + System.nanoTime();
        String anchor = user(n + "anchor"), today = user(n + "today"), old = user(n + "old");
        // Both users spend on the same anchor. The test expects old's spending, made with 40 as
        // the last argument, to fall outside the day page but to count on the total page.
        TestAccess.spend(SERVER, today, anchor, 1000000, 0);
        TestAccess.spend(SERVER, old, anchor, 9000000, 40);
        HnMainActivity main = start(HnMainActivity.class);
        click(main, R.id.main_tab_rank);
        Fragment rich = frag(main, GiftGivingListFragment.class);
        idleUntil(() -> row(period(rich, 1), n + "today") != null);
        assertNull(row(period(rich, 1), n + "old"));

        click(main, R.id.rb_content_fragment_all);
        idleUntil(() -> row(period(rich, 4), n + "old") != null && row(period(rich, 4), n + "today") != null);
        RecyclerView total = period(rich, 4).findViewById(R.id.recyclerview);
        // On the total page, old's 9000000 ranks above today's 1000000, so old's row sits at the
        // lower adapter position.
        assertTrue(total.getChildAdapterPosition(row(total, n + "old")) < total.getChildAdapterPosition(row(total, n + "today")));

        click(main, R.id.tv_host_rich_list);
        Fragment anchors = frag(main, HnHostofWealthFragment.class);
        idleUntil(() -> row(period(anchors, 1), n + "anchor") != null);
        View day = row(period(anchors, 1), n + "anchor");
        // The anchor's day row shows only today's 1000000, followed by the point label.
        assertEquals("1000000" + str(R.string.point), ((TextView) day.findViewById(R.id.tv_LePoint_count)).getText().toString());
        // Tapping a leaderboard row opens that user's home page.
        day.performClick();
        Intent home = nextStarted(main);
        started(home, HnHomePageActivity.class);
        assertEquals(anchor, home.getStringExtra(Constants.Intent.USER_ID));
    }
}
