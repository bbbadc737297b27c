/*
 * Each test opens the live room as a viewer while the anchor side is played by an Anchor object,
 * which starts a live on the backend replacement and keeps the room's real WebSocket open to
 * record each pushed message. The viewer gets into a room the same way a user does, by tapping the
 * anchor's row on the home page (tapLive), and room() builds the audience activity from that
 * intent. The latest controller is kept in the static room field so that a test can later recreate
 * or destroy it. The checks combine three views of the same event: the viewer's screen, the
 * messages the anchor's socket received, and the balances stored on the server. Timed behaviour is
 * driven by moving the main looper clock with pass(), while the anchor's socket fills on its own
 * thread and is only ever awaited.
 */
package com.hn.oversea;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.hn.oversea.activity.HnMainActivity;
import com.hn.oversea.activity.my.HnWalletActivity;
import com.hn.oversea.activity.regist.HnLoginActivity;
import com.hn.oversea.config.Constants;
import com.hn.oversea.gift.GiftDialog;
import com.hn.oversea.live.HnStopLiveActivity;
import com.hn.oversea.play.HnAudienceActivity;
import com.hn.oversea.play.HnAudienceExitDialogView;
import com.hn.oversea.play.HnLiveTypeTipsActivity;
import com.hn.oversea.play.HnLoginTipsActivity;
import com.hn.oversea.play.LoginTipsDialog;
import com.hn.oversea.share.HnShareQqActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.WebSocket;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletionStage;
import java.util.concurrent.CopyOnWriteArrayList;

import backend.TestAccess;

/** A viewer in a running live. The anchor's side is its room socket, opened here. */
public class WatchTest extends AppTest {

    /** The anchor's room socket: every message pushed to the room. */
    static class Anchor implements WebSocket.Listener {
        final String id, nick;
        /**
         * Messages come in on the HttpClient's thread while the test thread reads them, so the
         * list must tolerate concurrent reads and appends.
         */
        final List<String> got = new CopyOnWriteArrayList<>();
        /**
         * A message can arrive in several fragments; they are collected here until the last one.
         */
        private final StringBuilder part = new StringBuilder();

        Anchor(String type, String price, String priPrice) throws Exception {
            id = user();
            nick = name(id);
            TestAccess.approve(SERVER, id, "1");
            // The startLive response carries the room's notify address, which the socket connects
            // to.
            Map<?, ?> d = (Map<?, ?>) TestAccess.call(SERVER, id, "/app/1/startLive", "live_type", type, "live_price", price,
                    "pri_live_price", priPrice, "live_title", "t" + id);
            // join() blocks until the socket is open, so any message pushed after the constructor
            // returns is recorded.
            HttpClient.newHttpClient().newWebSocketBuilder().subprotocols("my-protocol").buildAsync(URI.create((String) d.get("notify")), this).join();
        }

        @Override
        public CompletionStage<?> onText(WebSocket ws, CharSequence data, boolean last) {
            part.append(data);
            if (last) {
                got.add(part.toString());
                part.setLength(0);
            }
            // The WebSocket only delivers another message after request, so without this line the
            // listener would stop after the first one.
            ws.request(1);
            // Returning null lets the library reuse data at once, which is fine because its
            // contents were already copied into part.
            return null;
        }

        boolean got(String type, String text) {
            return count(type, text) > 0;
        }

        int count(String type, String text) {
            int n = 0;
            // A message counts when its JSON has the given type and the text appears anywhere in
            // it; for example count("leave", id) counts leave messages that mention that user.
            for (String m : got) if (m.contains("\"type\":\"" + type + "\"") && m.contains(text)) n++;
            return n;
        }
    }

    private static String user() {
        // nanoTime keeps the usernames unique across the tests that share SERVER.
        return TestAccess.addUser(SERVER, "w" + System.nanoTime(), "男");
    }

    private static String name(String id) throws Exception {
        return (String) ((Map<?, ?>) TestAccess.call(SERVER, id, "/app/1/getProfile")).get("username");
    }

    private static String login(String id) throws Exception {
        // The login starts a follow-up activity; it is taken off the queue so later nextStarted
        // calls see only what the test causes.
        nextStarted(logInAs(new String[]{id, name(id)}));
        return id;
    }

    /** Taps the anchor's row in the home page's newest list; returns the intent it starts. */
    private static Intent tapLive(Anchor anchor) {
        HnMainActivity main = start(HnMainActivity.class);
        View page = main.findViewById(R.id.new_recyclerview_side);
        // The home list loads the live after startup, so the row is awaited before the click.
        idleUntil(() -> find(page, anchor.nick) != null);
        find(page, anchor.nick).performClick();
        return nextStarted(main);
    }

    private static ActivityController<HnAudienceActivity> room;

    private static HnAudienceActivity room(Intent intent) {
        // setup() runs the activity up to resumed, closeAtEnd has it shut down after the test, and
        // each call replaces the controller kept in room.
        room = closeAtEnd(Robolectric.buildActivity(HnAudienceActivity.class, intent).setup());
        shadowOf(Looper.getMainLooper()).idle();
        return room.get();
    }

    private static String chat(Activity a) {
        ListAdapter l = ((ListView) a.findViewById(R.id.message_listview)).getAdapter();
        StringBuilder b = new StringBuilder();
        // Each row's item is added with its toString, one per line, so contains checks can match
        // any row.
        for (int i = 0; i < l.getCount(); i++) b.append(l.getItem(i)).append('\n');
        return b.toString();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void pass(int seconds) {
        // Advancing the clock runs every main-thread post that falls due in that time, such as a
        // sixty-second preview ending.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static <T extends Fragment> T frag(FragmentActivity a, String tag) {
        // Idling first lets pending fragment transactions commit, so a fragment just shown can be
        // found by its tag; the result is null when nothing has that tag.
        shadowOf(Looper.getMainLooper()).idle();
        @SuppressWarnings("unchecked") T f = (T) a.getSupportFragmentManager().findFragmentByTag(tag);
        return f;
    }

    /** A logged-in viewer with coins, in the free room of anchor. */
    private static HnAudienceActivity watch(Anchor anchor, String me, long coins) throws Exception {
        // The balance is set before entering so that the room and its dialogs read this value.
        TestAccess.coins(SERVER, me, coins);
        HnAudienceActivity a = room(tapLive(anchor));
        // The join message marks the moment the server counts the viewer in the room.
        idleUntil(() -> anchor.got("join", me));
        return a;
    }

    /** Views added to group from now on (its animations end at once under Robolectric): their texts. */
    private static List<String> added(View group) {
        // Only additions after this call are seen; each child that is not a TextView is recorded
        // as an empty string, so the size still counts every view added.
        final List<String> l = new CopyOnWriteArrayList<>();
        ((ViewGroup) group).setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                l.add(child instanceof TextView ? ((TextView) child).getText().toString() : "");
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });
        return l;
    }

    private static void tap(HnAudienceActivity a) {
        // periscope_star has to sit under a view with id root_view; the walk goes up parents until
        // it finds that one, which holds the touch listener.
        View root = a.findViewById(R.id.periscope_star);
        while (root.getId() != R.id.root_view) root = (View) root.getParent();
        long t = SystemClock.uptimeMillis();
        // Down and up are sent straight to the root's touch listener at (10, 10), so no layout or
        // hit testing is needed.
        shadowOf(root).getOnTouchListener().onTouch(root, MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        shadowOf(root).getOnTouchListener().onTouch(root, MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 10, 0));
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void press(View root, int id) {
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View decor(DialogFragment d) {
        return d.getDialog().getWindow().getDecorView();
    }

    private static PopupWindow popup() {
        // The newest popup is awaited until it is showing, because one created but not yet shown
        // would pass a simple null check.
        idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static GridView grid(View root) {
        // The gift pager holds its GridView inside other views; the search is depth-first and
        // returns the first one found, or null.
        if (root instanceof GridView) return (GridView) root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                GridView g = grid(((ViewGroup) root).getChildAt(i));
                if (g != null) return g;
            }
        return null;
    }

    @Test
    public void enterAndWatch() throws Exception {
        Anchor anchor = new Anchor("topic", "0", "0");
        String me = login(user());
        Intent intent = tapLive(anchor);
        // A free room is opened with isFirst 2; the other tests expect 1 for a paid room's preview
        // and 0 after entry is paid.
        assertEquals(2, intent.getIntExtra("isFirst", 0));
        HnAudienceActivity a = room(intent);
        assertEquals(anchor.nick, text(a, R.id.room_star_name));
        SurfaceView video = (SurfaceView) ((ViewGroup) a.findViewById(R.id.GLViewContainer)).getChildAt(0);
        // Robolectric creates no real surface, so the holder's callbacks are called here to let
        // the player start and hide the fiv_header cover.
        for (SurfaceHolder.Callback c : shadowOf(video).getFakeSurfaceHolder().getCallbacks()) c.surfaceCreated(video.getHolder());
        idleUntil(() -> a.findViewById(R.id.fiv_header).getVisibility() == View.GONE);
        idleUntil(() -> anchor.got("join", me) && text(a, R.id.room_star_online).startsWith("1"));
        TestAccess.call(SERVER, anchor.id, "/app/1/sendPubmsg", "rid", anchor.id, "msg", "hello viewers");
        idleUntil(() -> chat(a).contains("hello viewers"));

        click(a, R.id.message_icon);
        // The spaces around the message are expected to be trimmed, since the anchor's socket is
        // searched for the text without them.
        type(a, R.id.message_input_et, " hi anchor ");
        click(a, R.id.message_send_tv);
        idleUntil(() -> anchor.got("sendpubmsg", "hi anchor") && chat(a).contains("hi anchor"));

        click(a, R.id.room_star_exit);
        assertTrue(a.isFinishing());
        // Destroying after the exit button must not report a second leave; the half-second wait
        // lets a late duplicate arrive before exactly one is asserted.
        room.pause().stop().destroy();
        idleUntil(() -> anchor.got("leave", me) && anchor.got.get(anchor.got.size() - 1).contains("\"count\":\"0\""));
        Thread.sleep(500);
        assertEquals(1, anchor.count("leave", me));
    }

    @Test
    public void freePreviewThenLoginOrPay() throws Exception {
        Anchor anchor = new Anchor("public", "10", "0");
        Intent intent = tapLive(anchor);
        assertEquals(1, intent.getIntExtra("isFirst", 0));
        HnAudienceActivity guest = room(intent);
        LoginTipsDialog login = frag(guest, "logintips");
        // A guest in a paid room gets a login prompt showing 60 free seconds.
        assertEquals("60", ((TextView) login.getDialog().findViewById(R.id.tv_free)).getText().toString());
        // At 59 seconds the room is still open; the 60th second starts the login tips and closes
        // the room.
        pass(59);
        assertFalse(guest.isFinishing());
        pass(1);
        HnLoginTipsActivity ask = start(HnLoginTipsActivity.class, nextStarted(guest));
        assertTrue(guest.isFinishing());
        click(ask, R.id.login_tips_login);
        assertEquals(HnLoginActivity.class.getName(), nextStarted(ask).getComponent().getClassName());

        login(user());
        HnAudienceActivity viewer = room(tapLive(anchor));
        // A logged-in viewer without enough coins gets the pay prompt instead, and after the same
        // 60 seconds is sent to the entry tips screen for this anchor.
        assertNotNull(frag(viewer, "paytips"));
        pass(60);
        Intent pay = nextStarted(viewer);
        assertEquals(HnLiveTypeTipsActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(anchor.id, pay.getStringExtra("anchorId"));
        // Once the preview has run out, tapping the live again goes straight to the tips screen.
        Intent again = tapLive(anchor);
        assertEquals(HnLiveTypeTipsActivity.class.getName(), again.getComponent().getClassName());
        assertEquals(anchor.id, again.getStringExtra("anchorId"));
    }

    @Test
    public void confirmPayingForPaidRoom() throws Exception {
        Anchor anchor = new Anchor("niche", "10", "0");
        String me = login(user());
        Intent tips = new Intent().putExtra("anchorId", anchor.id);
        HnLiveTypeTipsActivity poor = start(HnLiveTypeTipsActivity.class, tips);
        idleUntil(() -> text(poor, R.id.tv_price).equals("10"));
        assertEquals("小众直播", text(poor, R.id.tv_live_type));
        // The balance label ends in ">", and with no coins the entry only shows the not-enough
        // dialog.
        assertEquals("0>", text(poor, R.id.tv_balc));
        click(poor, R.id.tv_enter);
        Dialog topUp = dialog(poor, str(R.string.apply_private_blance_not_enough));
        topUp.dismiss();

        TestAccess.coins(SERVER, me, 25);
        HnLiveTypeTipsActivity t = start(HnLiveTypeTipsActivity.class, tips);
        idleUntil(() -> text(t, R.id.tv_balc).equals("25>"));
        click(t, R.id.tv_enter);
        Intent in = nextStarted(t);
        assertEquals(0, in.getIntExtra("isFirst", 1));
        // Entering pays one 10-coin minute: 25 − 10 = 15 left, and 10 for the anchor.
        assertEquals(15, TestAccess.coins(SERVER, me));
        assertEquals(10, TestAccess.anchorCoins(SERVER, anchor.id));
        HnAudienceActivity a = room(in);
        assertEquals("10", text(a, R.id.tv_user_total_ledian));

        // The server is told the viewer has watched 2, and its charging runs on its own clock,
        // hence the real sleep. It charges one more minute, 15 − 10 = 5 and 10 + 10 = 20, which
        // leaves too little for the next, so the room shows the dialog and closes three seconds
        // later.
        TestAccess.watched(SERVER, anchor.id, me, 2);
        Thread.sleep(5000);
        dialog(a, str(R.string.watch_blance_not_enough));
        assertEquals(5, TestAccess.coins(SERVER, me));
        assertEquals(20, TestAccess.anchorCoins(SERVER, anchor.id));
        pass(3);
        assertTrue(a.isFinishing());
    }

    @Test
    public void applyForPrivateRoom() throws Exception {
        Anchor anchor = new Anchor("private", "20", "0");
        String me = login(user());
        TestAccess.coins(SERVER, me, 20);
        Intent tips = tapLive(anchor);
        HnLiveTypeTipsActivity t = start(HnLiveTypeTipsActivity.class, tips);
        idleUntil(() -> text(t, R.id.tv_enter).equals(str(R.string.apply_watch)));
        click(t, R.id.tv_enter);
        // The request is sent only once the button reads the waiting text and the anchor's socket
        // holds a privacyRequest naming this viewer.
        idleUntil(() -> text(t, R.id.tv_enter).equals(str(R.string.private_wait_anchor)) && anchor.got("privacyRequest", me));

        TestAccess.call(SERVER, anchor.id, "/app/1/handlePrivacyLiveRequest", "ids", me);
        // A new tips screen reads the anchor's consent from the server, and entering then pays the
        // whole 20.
        HnLiveTypeTipsActivity agreed = start(HnLiveTypeTipsActivity.class, tips);
        idleUntil(() -> text(agreed, R.id.tv_enter).equals(str(R.string.private_anchor_adopt)));
        click(agreed, R.id.tv_enter);
        Intent in = nextStarted(agreed);
        assertEquals(0, in.getIntExtra("isFirst", 1));
        assertEquals(0, TestAccess.coins(SERVER, me));
        HnAudienceActivity a = room(in);
        // The back key does not leave at once; it opens the exit dialog, whose OK finishes the
        // room.
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        HnAudienceExitDialogView exit = frag(a, "exitDialogView");
        press(exit.getView(), R.id.px_dialog_ok);
        assertTrue(a.isFinishing());
    }

    @Test
    public void publicChatAndPaidDanmu() throws Exception {
        Anchor anchor = new Anchor("topic", "0", "0");
        String me = login(user());
        HnAudienceActivity a = watch(anchor, me, 0);
        click(a, R.id.message_icon);
        // An empty message is refused with a toast before anything is sent.
        assertEquals(str(R.string.message_no_input), toastAfter(() -> click(a, R.id.message_send_tv)));
        ((ToggleButton) a.findViewById(R.id.message_talk_tb)).setChecked(true);
        // With the toggle on, the message costs coins, and the hint states the price of 10.
        assertTrue(((TextView) a.findViewById(R.id.message_input_et)).getHint().toString().contains("10"));
        type(a, R.id.message_input_et, "wow");
        assertEquals("余额不足，请先充值", toastAfter(() -> click(a, R.id.message_send_tv)));

        TestAccess.coins(SERVER, me, 10);
        // Danmu views added from now on are recorded, so the sent line can be found though it
        // animates away.
        List<String> danmu = added(a.findViewById(R.id.danA));
        ((ToggleButton) a.findViewById(R.id.message_talk_tb)).setChecked(true);
        type(a, R.id.message_input_et, "wow");
        click(a, R.id.message_send_tv);
        String nick = name(me);
        idleUntil(() -> anchor.got("sendlaba", "wow") && danmu.contains(nick + ": wow"));
        // The danmu moves 10 coins from viewer to anchor: 10 − 10 = 0.
        assertEquals(0, TestAccess.coins(SERVER, me));
        assertEquals(10, TestAccess.anchorCoins(SERVER, anchor.id));
    }

    @Test
    public void likes() throws Exception {
        Anchor anchor = new Anchor("topic", "0", "0");
        String me = login(user());
        HnAudienceActivity a = watch(anchor, me, 0);
        List<String> hearts = added(a.findViewById(R.id.periscope_star));
        tap(a);
        // One tap adds a heart at once; the test then waits for a second heart along with the
        // first attitude message (is_first 1) and the praise line in the chat.
        assertEquals(1, hearts.size());
        idleUntil(() -> hearts.size() == 2 && anchor.got("attitude", "\"is_first\":1") && chat(a).contains(str(R.string.prise_anchor)));
        // A second tap right after adds a heart but sends nothing; after a second of real time a
        // third tap adds two hearts and sends an attitude with is_first 0.
        tap(a);
        idleUntil(() -> hearts.size() == 3);
        Thread.sleep(1000);
        tap(a);
        idleUntil(() -> hearts.size() == 5 && anchor.got("attitude", "\"is_first\":0"));
        // Only the first like writes a praise line, and the anchor sees exactly the two attitude
        // messages; split with -1 keeps a trailing match, so length − 1 counts the lines.
        assertEquals(1, chat(a).split(str(R.string.prise_anchor), -1).length - 1);
        assertEquals(2, anchor.got.stream().filter(m -> m.contains("\"attitude\"")).count());
    }

    @Test
    public void giftWithCombo() throws Exception {
        Anchor anchor = new Anchor("topic", "0", "0");
        String me = login(user());
        HnAudienceActivity a = watch(anchor, me, 12);
        click(a, R.id.ib_gift);
        View pan = ((GiftDialog) frag(a, "gift")).getView();
        // The pager's grid and the balance text fill in after the dialog opens.
        idleUntil(() -> text(pan, R.id.tv_Recharge_num).equals("12>") && grid(pan) != null);
        // Gift 5 costs more than 12 coins, so sending it opens the not-enough dialog, whose OK
        // goes to the wallet.
        grid(pan).performItemClick(null, 5, 5);
        press(pan, R.id.bt_send);
        Dialog topUp = dialog(a, str(R.string.gift_blance_not_enough));
        press(topUp.getWindow().getDecorView(), R.id.px_dialog_ok);
        assertEquals(HnWalletActivity.class.getName(), nextStarted(a).getComponent().getClassName());

        grid(pan).performItemClick(null, 1, 1);
        press(pan, R.id.bt_send);
        // After a send the combo countdown shows; tapping it sends the same gift again, and three
        // seconds let the countdown end so the combo is reported as num 2.
        assertEquals(View.VISIBLE, pan.findViewById(R.id.fl_count_down).getVisibility());
        press(pan, R.id.fl_count_down);
        pass(3);
        idleUntil(() -> text(pan, R.id.tv_Recharge_num).equals("2>") && anchor.got("sendgift", "\"num\":2")
                && chat(a).contains("棒棒糖") && text(a, R.id.widget_gift_num).equals("x2"));
        assertEquals(View.VISIBLE, a.findViewById(R.id.gift1).getVisibility());
        assertEquals(10, TestAccess.anchorCoins(SERVER, anchor.id));

        grid(pan).performItemClick(null, 0, 0);
        press(pan, R.id.bt_send);
        ((DialogFragment) frag(a, "gift")).dismiss();
        // Gift 0 costs 1 coin, leaving 2 − 1 = 1, and its message reaches the anchor only after
        // the gift dialog is closed.
        idleUntil(() -> anchor.got("sendgift", "玫瑰") && TestAccess.coins(SERVER, me) == 1);
    }

    @Test
    public void reward() throws Exception {
        Anchor anchor = new Anchor("topic", "0", "0");
        String me = login(user());
        HnAudienceActivity a = watch(anchor, me, 30);
        click(a, R.id.ib_reward);
        View d = decor((DialogFragment) frag(a, "USER_REWARD"));
        idleUntil(() -> text(d, R.id.tv_coin).equals("30>"));
        ((TextView) d.findViewById(R.id.et_input_num)).setText("31");
        // 31 is above the 30 coins, so the reward opens the not-enough dialog and nothing is sent.
        press(d, R.id.tv_reward);
        Dialog topUp = dialog(a, str(R.string.reward_blance_not_enough));
        topUp.dismiss();

        ((TextView) d.findViewById(R.id.et_input_num)).setText("30");
        assertEquals(str(R.string.reward_success), toastAfter(() -> press(d, R.id.tv_reward)));
        idleUntil(() -> anchor.got("reward", "\"money\":\"30\"") && chat(a).contains(str(R.string.reward_tips) + "30"));
        // The whole 30 moves to the anchor.
        assertEquals(0, TestAccess.coins(SERVER, me));
        assertEquals(30, TestAccess.anchorCoins(SERVER, anchor.id));

        // the screen is re-created (turned) while a reward is on its way: the dialog it shows again closes
        TestAccess.coins(SERVER, me, 10);
        click(a, R.id.ib_reward);
        View again = decor((DialogFragment) frag(a, "USER_REWARD"));
        idleUntil(() -> text(again, R.id.tv_coin).equals("10>"));
        ((TextView) again.findViewById(R.id.et_input_num)).setText("10");
        // whileRequestsWait holds the reward request while the screen is recreated; the recreated
        // activity must show the reward dialog again and close it once the answer comes, and the
        // anchor ends with 30 + 10 = 40.
        assertEquals(str(R.string.reward_success), toastAfter(() -> whileRequestsWait(() -> {
            again.findViewById(R.id.tv_reward).performClick();
            room.recreate();
            assertNotNull(frag(room.get(), "USER_REWARD"));
        })));
        // The old activity and its views are gone after recreate, so the check goes through
        // room.get().
        idleUntil(() -> frag(room.get(), "USER_REWARD") == null);
        assertEquals(40, TestAccess.anchorCoins(SERVER, anchor.id));
    }

    @Test
    public void askForPrivateShow() throws Exception {
        Anchor anchor = new Anchor("topic", "0", "30");
        String me = login(user());
        HnAudienceActivity a = watch(anchor, me, 30);
        click(a, R.id.ib_to_private_live);
        // The private-show dialog is shown under the tag "gift".
        View d = decor((DialogFragment) frag(a, "gift"));
        idleUntil(() -> text(d, R.id.tv_ledian_bala).equals("30>"));
        assertEquals("30", text(d, R.id.tv_need_pay));
        assertEquals("申请已发送，等待主播同意", toastAfter(() -> press(d, R.id.tv_apply)));
        assertEquals(str(R.string.private_wait_anchor), text(d, R.id.tv_apply));
        // After applying, the button shows the waiting text and stays disabled until the anchor
        // answers.
        assertFalse(d.findViewById(R.id.tv_apply).isEnabled());
        idleUntil(() -> anchor.got("apply_anchor_change_pri_live", me));

        TestAccess.call(SERVER, anchor.id, "/app/1/changePriLive", "ids", me);
        // The anchor's consent moves the viewer into a new, already paid room and closes the
        // current one; the full 30 goes to the anchor.
        Intent in = nextStarted(a);
        assertEquals(0, in.getIntExtra("isFirst", 1));
        assertTrue(a.isFinishing());
        assertEquals(0, TestAccess.coins(SERVER, me));
        assertEquals(30, TestAccess.anchorCoins(SERVER, anchor.id));
    }

    @Test
    public void userCardActions() throws Exception {
        Anchor anchor = new Anchor("topic", "0", "0");
        String me = login(user());
        HnAudienceActivity a = watch(anchor, me, 0);
        click(a, R.id.room_header_img);
        View card = popup().getContentView();
        assertEquals(anchor.nick, text(card, R.id.tv_nick));
        press(card, R.id.tv_follow);
        idleUntil(() -> TestAccess.follows(SERVER, me, anchor.id) && text(card, R.id.tv_follow).equals(str(R.string.live_followed)));
        // Following from the card also hides the room's own follow button.
        assertEquals(View.GONE, a.findViewById(R.id.room_star_focus).getVisibility());

        press(card, R.id.tv_pullblack);
        press(dialog(a, R.id.px_dialog_ok).getWindow().getDecorView(), R.id.px_dialog_ok);
        // Blacklisting the anchor also removes the follow, and private letters are then refused
        // with a toast.
        idleUntil(() -> TestAccess.blacklisted(SERVER, me, anchor.id) && !TestAccess.follows(SERVER, me, anchor.id));
        assertEquals(str(R.string.pull_back_already), toastAfter(() -> press(card, R.id.tv_private_letter)));
        press(card, R.id.tv_homepage);
        assertEquals(anchor.id, nextStarted(a).getStringExtra(Constants.Intent.USER_ID));

        ListView list = a.findViewById(R.id.message_listview);
        // The last visible chat row is clicked, which the test expects to open the viewer's own
        // card: their nick and no follow button.
        View welcome = list.getChildAt(list.getChildCount() - 1);
        list.performItemClick(welcome, list.getPositionForView(welcome), 0);
        idleUntil(() -> popup().getContentView() != card);
        View own = popup().getContentView();
        assertEquals(name(me), text(own, R.id.tv_nick));
        assertEquals(View.GONE, own.findViewById(R.id.tv_follow).getVisibility());
    }

    @Test
    public void share() throws Exception {
        Anchor anchor = new Anchor("topic", "0", "0");
        HnAudienceActivity a = watch(anchor, login(user()), 0);
        click(a, R.id.ib_share);
        PopupWindow pop = popup();
        // The share row for weixin fails here with a toast and closes the popup.
        assertEquals(str(R.string.share_faile), toastAfter(() -> press(pop.getContentView(), R.id.pop_live_share_weixin)));
        assertFalse(pop.isShowing());
        click(a, R.id.ib_share);
        press(popup().getContentView(), R.id.pop_live_share_qq);
        Intent qq = nextStarted(a);
        assertEquals("qq", qq.getStringExtra("flag"));
        HnShareQqActivity s = start(HnShareQqActivity.class, qq);
        // The share activity started by the qq row finishes by itself.
        idleUntil(s::isFinishing);
    }

    @Test
    public void guestsAndAnchorsAreGated() throws Exception {
        Anchor anchor = new Anchor("topic", "0", "0");
        HnAudienceActivity a = room(tapLive(anchor));
        // Without a login each of the five buttons shows the visitor dialog, and dismissing it
        // keeps the room open.
        for (int id : new int[]{R.id.ib_gift, R.id.ib_reward, R.id.message_icon, R.id.ib_share, R.id.ib_to_private_live}) {
            click(a, id);
            dialog(a, str(R.string.visitor_no_login)).dismiss();
        }
        click(a, R.id.ib_gift);
        // OK on that dialog closes the room and starts the login screen.
        press(dialog(a, str(R.string.visitor_no_login)).getWindow().getDecorView(), R.id.px_dialog_ok);
        assertTrue(a.isFinishing());
        assertEquals(HnLoginActivity.class.getName(), nextStarted(a).getComponent().getClassName());

        login(anchor.id);
        HnMainActivity main = start(HnMainActivity.class);
        View page = main.findViewById(R.id.new_recyclerview_side);
        idleUntil(() -> find(page, anchor.nick) != null);
        find(page, anchor.nick).performClick();
        // An anchor tapping a live only gets a dialog saying anchors cannot pay, and no room is
        // started.
        dialog(main, str(R.string.anchor_cannot_consume));
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void entryRefusedWithoutBalanceOrConsent() throws Exception {
        Anchor paid = new Anchor("public", "10", "0");
        String me = login(user());
        TestAccess.coins(SERVER, me, 25);
        HnLiveTypeTipsActivity t = start(HnLiveTypeTipsActivity.class, new Intent().putExtra("anchorId", paid.id));
        idleUntil(() -> text(t, R.id.tv_balc).equals("25>"));
        // The balance drops behind the tips screen, which still shows 25, so the server refuses
        // the 10-coin entry and no room starts.
        TestAccess.coins(SERVER, me, 5);
        assertEquals("余额不足，请先充值", toastAfter(() -> click(t, R.id.tv_enter)));
        assertNull(shadowOf(t).getNextStartedActivity());

        Anchor anchor = new Anchor("topic", "0", "30");
        HnAudienceActivity a = watch(anchor, me, 30);
        String other = user();
        TestAccess.coins(SERVER, other, 30);
        TestAccess.call(SERVER, other, "/app/1/applyAnchorChangePriLive", "rid", anchor.id);
        TestAccess.call(SERVER, anchor.id, "/app/1/changePriLive", "ids", other);
        // When another viewer's request turns the live private, this viewer gets the pri_tips
        // dialog, is sent to the tips screen on OK, and keeps all 30 coins.
        Dialog d = dialog(a, str(R.string.pri_tips));
        press(d.getWindow().getDecorView(), R.id.px_dialog_ok);
        Intent tips = nextStarted(a);
        assertEquals(HnLiveTypeTipsActivity.class.getName(), tips.getComponent().getClassName());
        assertEquals(30, TestAccess.coins(SERVER, me));
    }

    @Test
    public void liveEndsOrViewerIsKicked() throws Exception {
        Anchor anchor = new Anchor("topic", "0", "0");
        String me = login(user());
        HnAudienceActivity a = watch(anchor, me, 0);
        TestAccess.call(SERVER, anchor.id, "/app/1/addKick", "rid", anchor.id, "uid", me);
        // A kick from the anchor closes the room.
        idleUntil(a::isFinishing);

        Anchor other = new Anchor("topic", "0", "0");
        HnAudienceActivity b = watch(other, me, 0);
        TestAccess.call(SERVER, other.id, "/app/1/stopLive");
        Intent end = nextStarted(b);
        assertEquals(HnStopLiveActivity.class.getName(), end.getComponent().getClassName());
        // When the live stops, the viewer is sent to the end screen with isanchor false, and the
        // room closes.
        assertFalse(end.getBooleanExtra("isanchor", true));
        assertTrue(b.isFinishing());
        start(HnStopLiveActivity.class, end);
    }

    @Test
    public void chatRowsKeepTheirTypeWhenTheOldestAreDropped() throws Exception {
        Anchor anchor = new Anchor("topic", "0", "0");
        HnAudienceActivity a = watch(anchor, login(user()), 0);
        ListAdapter l = ((ListView) a.findViewById(R.id.message_listview)).getAdapter();
        // Messages are sent one at a time, each awaited, until the chat holds 29 rows.
        for (int i = 0; l.getCount() < 29; i++) {
            String m = "m" + i;
            TestAccess.call(SERVER, anchor.id, "/app/1/sendPubmsg", "rid", anchor.id, "msg", m);
            idleUntil(() -> chat(a).contains(m));
        }
        // A like from another user adds a 30th row of a different kind.
        TestAccess.call(SERVER, user(), "/app/1/attitude", "rid", anchor.id);
        idleUntil(() -> l.getCount() == 30);
        // With 30 rows, the next message makes the list drop its oldest. The new row and the
        // message row just above the like must still report the same view type.
        TestAccess.call(SERVER, anchor.id, "/app/1/sendPubmsg", "rid", anchor.id, "msg", "last");
        idleUntil(() -> chat(a).contains("last"));
        assertEquals("last", l.getItem(l.getCount() - 1));
        assertEquals(l.getItemViewType(l.getCount() - 3), l.getItemViewType(l.getCount() - 1));
    }

    @Test
    public void openTipsTurnToAdoptedWhenTheAnchorAgrees() throws Exception {
        Anchor anchor = new Anchor("private", "20", "0");
        String me = login(user());
        TestAccess.coins(SERVER, me, 20);
        Intent tips = tapLive(anchor);
        HnLiveTypeTipsActivity t = start(HnLiveTypeTipsActivity.class, tips);
        // connected makes sure the viewer's socket is open, so the consent push can reach both
        // screens.
        idleUntil(() -> text(t, R.id.tv_enter).equals(str(R.string.apply_watch)) && TestAccess.connected(SERVER, me));
        click(t, R.id.tv_enter);
        idleUntil(() -> text(t, R.id.tv_enter).equals(str(R.string.private_wait_anchor)));
        HnLiveTypeTipsActivity pending = start(HnLiveTypeTipsActivity.class, tips);
        // A second tips screen for the same pending request shows its button disabled.
        idleUntil(() -> !pending.findViewById(R.id.tv_enter).isEnabled());
        TestAccess.call(SERVER, anchor.id, "/app/1/handlePrivacyLiveRequest", "ids", me);
        idleUntil(() -> text(t, R.id.tv_enter).equals(str(R.string.private_anchor_adopt))
                && text(pending, R.id.tv_enter).equals(str(R.string.private_anchor_adopt)));
        click(t, R.id.tv_enter);
        assertEquals(HnAudienceActivity.class.getName(), nextStarted(t).getComponent().getClassName());
        // When the first screen enters, the second is enabled again. It gets a fresh 20 coins,
        // since the first entry spent the 20, and can enter as well.
        assertTrue(pending.findViewById(R.id.tv_enter).isEnabled());
        TestAccess.coins(SERVER, me, 20);
        click(pending, R.id.tv_enter);
        assertEquals(HnAudienceActivity.class.getName(), nextStarted(pending).getComponent().getClassName());
    }
}
