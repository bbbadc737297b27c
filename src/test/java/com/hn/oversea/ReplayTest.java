/*
 * Tests replays of ended lives: the anchor's own replay list, paid and free watching through the
 * UI, and the server's rules for who may watch and pay. ended() creates an approved anchor, starts
 * a public live with a price of 5 and stops it, returning the replay id from stopLive; setMyReplay
 * then sets a replay's limit and ticket price. UI steps find rows by exact text with textView()
 * and tap the nearest clickable ancestor, idling the main looper after each click. Server checks
 * call TestAccess directly, and error() captures refusal messages.
 */
package com.hn.oversea;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.hn.oversea.activity.HnMainActivity;
import com.hn.oversea.activity.HnSearchActivity;
import com.hn.oversea.activity.my.HnMyReleaseActivity;
import com.hn.oversea.back.BackActivity;
import com.hn.oversea.back.HnBackTipsActivity;
import com.hn.oversea.bean.EnterBackRoom;
import com.hn.oversea.common.UserUtils;
import com.hn.oversea.fragment.HnHomeBackFragment;
import com.hn.oversea.fragment.HnSearchBackFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import backend.TestAccess;

/** An anchor manages the replays of his ended lives; viewers watch them, free or paid. */
public class ReplayTest extends AppTest {
    /** A new anchor whose live titled tag + his name has ended: {id, name, replay id, title}. */
    private static String[] ended(String tag) throws Exception {
        // A new female anchor under the "rp" prefix, approved with "1" before startLive.
        String[] u = newUser("rp", "女");
        String id = u[0], name = u[1];
        TestAccess.approve(SERVER, id, "1");
        TestAccess.call(SERVER, id, "/app/1/startLive", "live_type", "public", "live_price", "5", "live_title", tag + name);
        // stopLive answers with a log_id, which later calls pass as the replay's "id".
        return new String[]{id, name, (String) ((Map) TestAccess.call(SERVER, id, "/app/1/stopLive")).get("log_id"), tag + name};
    }

    /** A new viewer with coins: {id, name}. */
    private static String[] viewer(long coins) {
        String[] u = newUser("rv", "男");
        // Sets the new viewer's balance to the given number of coins.
        TestAccess.coins(SERVER, u[0], coins);
        return u;
    }

    private static void login(String[] u) {
        assertEquals(HnMainActivity.class.getName(), nextStarted(logInAs(u)).getComponent().getClassName());
    }

    /** The text view under root that shows text, or null. */
    private static View textView(View root, String text) {
        // Depth-first search for an exact text match; the first match in child order wins.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View v = textView(((ViewGroup) root).getChildAt(i), text);
            if (v != null) return v;
        }
        return null;
    }

    /** Taps the row showing text, as a finger would, once it is listed. */
    private static void tap(View root, String text) {
        idleUntil(() -> textView(root, text) != null);
        View v = textView(root, text);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        click(v);
    }

    private static View replays(HnMainActivity main) {
        // The replay tab of the given main activity, read from its HnHomeBackFragment.
        return frag(main.getSupportFragmentManager(), HnHomeBackFragment.class).getView();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static void click(View v) {
        v.performClick();
        // Idles the main looper so handlers and dialogs posted by the click have run before the
        // next check.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks row 0 private, 1 paid or 2 public in the lock's dialog. */
    private static void limit(Activity a, View row, int which) {
        click(row.findViewById(R.id.iv_my_lock));
        // The lock opens an AlertDialog with a list; the dialog is chosen by having a list view
        // and the item is clicked by index.
        shadowOf((AlertDialog) dialog(a, d -> d instanceof AlertDialog && ((AlertDialog) d).getListView() != null)).clickOnItem(which);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String price(Activity a, String p) {
        Dialog d = dialog(a, R.id.et_lePoint);
        ((TextView) d.findViewById(R.id.et_lePoint)).setText(p);
        // Enters the price in the dialog, taps confirm and returns the toast it shows.
        return toastAfter(() -> click(d.findViewById(R.id.tv_sure)));
    }

    /** The paid-replay tips screen reached from the home page's replay tab. */
    private static HnBackTipsActivity tips(String title) {
        HnMainActivity main = start(HnMainActivity.class);
        tap(replays(main), title);
        Intent i = nextStarted(main);
        // Tapping a paid replay must open the tips screen rather than the player.
        assertEquals(HnBackTipsActivity.class.getName(), i.getComponent().getClassName());
        return start(HnBackTipsActivity.class, i);
    }

    @Test
    public void manageMyReplays() throws Exception {
        String[] a = ended("晚安");
        login(a);
        HnMyReleaseActivity my = MeTest.open(MeTest.me(), R.id.tv_myelease, HnMyReleaseActivity.class);
        RecyclerView list = my.findViewById(R.id.recyclerview);
        // The replay row is at adapter position 1; the list is polled until that holder exists.
        idleUntil(() -> list.findViewHolderForAdapterPosition(1) != null);
        View row = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals(String.format(str(R.string.my_release_count), "1"), MeTest.text(my, R.id.item_release_count_tv));
        assertEquals(a[3], text(row, R.id.tv_releaseDesc));
        assertEquals(str(R.string.public_free), text(row, R.id.tv_visibleOrno));

        limit(my, row, 1);
        // An empty price and 1001 are both refused with the same invalid-number toast, while 30 is
        // accepted.
        assertEquals(str(R.string.invi_num), price(my, ""));
        assertEquals(str(R.string.invi_num), price(my, "1001"));
        assertEquals(str(R.string.setting_ssucess), price(my, "30"));
        assertEquals(str(R.string.public_charge), text(row, R.id.tv_visibleOrno));
        // The server record follows the UI: viewLimit "1" with a ticket of 30, then viewLimit "0"
        // after switching to private.
        assertEquals("1", TestAccess.live(SERVER, a[0]).get("viewLimit").getAsString());
        assertEquals(30, TestAccess.live(SERVER, a[0]).get("ticket").getAsLong());
        assertEquals(str(R.string.setting_ssucess), toastAfter(() -> limit(my, row, 0)));
        assertEquals(str(R.string.me_visibility), text(row, R.id.tv_visibleOrno));
        assertEquals("0", TestAccess.live(SERVER, a[0]).get("viewLimit").getAsString());
        // the row is bound again, as after scrolling away and back
        list.getAdapter().notifyDataSetChanged();
        idleUntil(() -> list.findViewHolderForAdapterPosition(1) != null && !list.isLayoutRequested());
        // After rebinding, the label still reads private, so it comes from the stored data and not
        // only from the tapped row.
        assertEquals(str(R.string.me_visibility), text(list.findViewHolderForAdapterPosition(1).itemView, R.id.tv_visibleOrno));

        assertEquals(str(R.string.delete_sucess), toastAfter(() -> click(row.findViewById(R.id.iv_Delete))));
        // Deleting empties the adapter and removes the live record from the server.
        assertEquals(0, ((BaseRecyclerAdapter) list.getAdapter()).getAdapterItemCount());
        assertNull(TestAccess.live(SERVER, a[0]));
    }

    @Test
    public void watchAPaidReplay() throws Exception {
        String[] a = ended("付费");
        // Makes the replay paid (limit 1) at 30 coins before any viewer opens it.
        TestAccess.call(SERVER, a[0], "/app/1/setMyReplay", "id", a[2], "limit", "1", "ticket_price", "30");
        String[] rich = viewer(50), poor = viewer(10);
        login(rich);
        HnBackTipsActivity t = tips(a[3]);
        assertEquals("30", MeTest.text(t, R.id.tv_price));
        // The balance label loads asynchronously and shows the coins followed by ">".
        idleUntil(() -> MeTest.text(t, R.id.tv_balc).equals("50>"));
        click(t, R.id.tv_enter);
        Intent play = nextStarted(t);
        assertEquals(BackActivity.class.getName(), play.getComponent().getClassName());
        // The player receives the recording URL for this replay, ending in its id plus ".mp4".
        assertTrue(((EnterBackRoom) play.getSerializableExtra("roomInfo")).getRecordurl().endsWith(a[2] + ".mp4"));
        assertEquals(20, TestAccess.coins(SERVER, rich[0]));
        // Paying moves the ticket price: 50 - 30 = 20 for the viewer and 30 credited to the
        // anchor.
        assertEquals(30, TestAccess.anchorCoins(SERVER, a[0]));

        login(poor);
        HnBackTipsActivity p = tips(a[3]);
        // With 10 coins against a 30 ticket, entry is refused, nothing starts and the balance is
        // unchanged.
        assertEquals("余额不足，请先充值", toastAfter(() -> click(p, R.id.tv_enter)));
        assertNull(shadowOf(p).getNextStartedActivity());
        assertEquals(10, TestAccess.coins(SERVER, poor[0]));
    }

    @Test
    public void watchAFreeReplayFromSearch() throws Exception {
        String[] a = ended("免费");
        login(viewer(0));
        HnMainActivity main = start(HnMainActivity.class);
        click(main.findViewById(R.id.hm_search_img));
        HnSearchActivity s = start(HnSearchActivity.class, nextStarted(main));
        type(s, R.id.search_info_et, a[1]);
        // Searches by the anchor's name, then taps the replay found under the search results'
        // replay fragment.
        click(s.findViewById(R.id.search_state_tv));
        tap(frag(s.getSupportFragmentManager(), HnSearchBackFragment.class).getView(), a[3]);
        // Built from the intent the search screen started and closed at the end of the test.
        ActivityController<BackActivity> play = closeAtEnd(Robolectric.buildActivity(BackActivity.class, nextStarted(s)).setup());
        BackActivity b = play.get();
        assertEquals(a[1], MeTest.text(b, R.id.room_star_name));
        assertEquals("1人", MeTest.text(b, R.id.room_star_online));

        SurfaceView sv = (SurfaceView) ((FrameLayout) b.findViewById(R.id.GLViewContainer)).getChildAt(0);
        // The fake surface never reports creation by itself, so each registered callback is
        // invoked by hand.
        for (SurfaceHolder.Callback c : shadowOf(sv).getFakeSurfaceHolder().getCallbacks()) c.surfaceCreated(sv.getHolder());
        shadowOf(Looper.getMainLooper()).idle();
        // another app takes the sound: the replay pauses, so the button resumes it
        AudioManager am = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
        shadowOf(am).getLastAudioFocusRequest().listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
        shadowOf(Looper.getMainLooper()).idle();
        click(b, R.id.play_or_pause);
        // After focus loss the button shows the bofang image.
        assertEquals(R.mipmap.bofang, shadowOf(((ImageView) b.findViewById(R.id.play_or_pause)).getDrawable()).getCreatedFromResId());

        click(b, R.id.room_star_focus);
        // Following hides the follow button once done, and the server then records the follow.
        idleUntil(() -> b.findViewById(R.id.room_star_focus).getVisibility() == View.GONE);
        assertTrue(TestAccess.follows(SERVER, UserUtils.getUserId(), a[0]));

        // Wi-Fi comes up on a device without a mobile radio, then is lost for mobile data: the
        // player is released, and exit closes the replay with its progress poll and audio focus
        ConnectivityManager cm = (ConnectivityManager) b.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        b.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        b.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // The network change shows the continue-play dialog; its negative button finishes the
        // activity.
        click(((AlertDialog) dialog(b, str(R.string.back_continue_play))).getButton(DialogInterface.BUTTON_NEGATIVE));
        assertTrue(b.isFinishing());
        // Runs the lifecycle to destroy so the cleanup asserted below has happened.
        play.pause().stop().destroy();
        // Reads the private timer handler and its progress runnable by reflection to check that no
        // poll is still queued.
        Field handler = BackActivity.class.getDeclaredField("mTimerHandler"), poll = BackActivity.class.getDeclaredField("mRunnable");
        handler.setAccessible(true);
        poll.setAccessible(true);
        assertFalse(((Handler) handler.get(b)).hasCallbacks((Runnable) poll.get(b)));
        // The listener abandoned on exit is the same one that requested audio focus.
        assertEquals(shadowOf(am).getLastAudioFocusRequest().listener, shadowOf(am).getLastAbandonedAudioFocusListener());
    }

    @Test
    public void whoMayWatchAndPay() throws Exception {
        // A tag unique to this run, so the search below matches only these two replays.
        String tag = "规则" + System.nanoTime();
        String[] b = ended(tag), a = ended(tag);
        String v = viewer(100)[0];
        TestAccess.call(SERVER, a[0], "/app/1/setMyReplay", "id", a[2], "limit", "1", "ticket_price", "40");
        TestAccess.call(SERVER, b[0], "/app/1/setMyReplay", "id", b[2], "limit", "0");
        // Prices of 0 and 1001 are out of range and 9.5 is not an integer; each is refused with
        // its own message.
        for (String[] bad : new String[][]{{"0", "价格不在允许范围内"}, {"1001", "价格不在允许范围内"}, {"9.5", "门票价格须为整数"}})
            assertEquals(bad[1], error(a[0], "/app/1/setMyReplay", "id", a[2], "limit", "1", "ticket_price", bad[0]));
        // A viewer may neither change nor delete another user's replay.
        assertEquals("不是你的回放", error(v, "/app/1/setMyReplay", "id", a[2], "limit", "2"));
        assertEquals("不是你的回放", error(v, "/app/1/deleteMyReplay", "id", a[2]));

        // a private replay is listed and opened for its anchor only
        assertEquals("该回放未公开", error(v, "/app/1/getPlayBackDet", "id", b[2]));
        assertEquals(1, items(TestAccess.call(SERVER, b[0], "/app/1/getUserPlayBackList", "uid", b[0])).size());
        assertEquals(0, items(TestAccess.call(SERVER, v, "/app/1/getUserPlayBackList", "uid", b[0])).size());
        // The search finds 1 of the two tagged replays: b's private one is hidden and a's paid one
        // is listed.
        assertEquals(1, items(TestAccess.call(SERVER, v, "/app/1/searchPlayBack", "skey", tag)).size());

        // the anchor watches his own for nothing; a viewer pays once
        assertEquals(true, ((Map) TestAccess.call(SERVER, a[0], "/app/1/getPlayBackDet", "id", a[2])).get("is_free"));
        assertEquals(false, ((Map) TestAccess.call(SERVER, v, "/app/1/getPlayBackDet", "id", a[2])).get("is_free"));
        TestAccess.call(SERVER, v, "/app/1/getRecordurl", "id", a[2]);
        TestAccess.call(SERVER, v, "/app/1/getRecordurl", "id", a[2]);
        // Two record requests charge the ticket once: 100 - 40 = 60, after which the replay counts
        // as free for that viewer.
        assertEquals(60, TestAccess.coins(SERVER, v));
        assertEquals(true, ((Map) TestAccess.call(SERVER, v, "/app/1/getPlayBackDet", "id", a[2])).get("is_free"));

        // an anchor may not buy: warned, nothing opens
        login(b);
        HnMainActivity main = start(HnMainActivity.class);
        tap(replays(main), a[3]);
        dialog(main, str(R.string.anchor_cannot_consume));
        // The anchor b gets the anchor_cannot_consume dialog for a's paid replay and no activity
        // is started.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /**
     * Returns the message of the exception the call raised, or null if the call succeeded, so an
     * accepted request fails the caller's message comparison.
     */
    private static String error(String uid, String path, String... kv) {
        try {
            TestAccess.call(SERVER, uid, path, kv);
        } catch (Exception e) {
            return e.getMessage();
        }
        return null;
    }

    private static List<?> items(Object page) {
        // The "items" list of a paged server answer.
        return (List<?>) ((Map) page).get("items");
    }
}
