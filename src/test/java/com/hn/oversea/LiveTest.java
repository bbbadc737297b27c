/*
 * Drives the live-streaming screens under Robolectric against the test server and checks both what
 * the screens show and what the server recorded through TestAccess. The helpers chain into one
 * path: startLiveButton logs a user in and taps start-live, types with pick and price sets the
 * live type and its price, and room waits for the anchor screen's socket to report its first
 * online count. viewer opens a second user's room socket from plain Java, so chat, mutes, kicks
 * and the stop can be seen from the viewer side. Every test makes fresh users; the tests that
 * close a type through TestAccess.open reopen it in a finally block, so later steps and tests can
 * still use it.
 */
package com.hn.oversea;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Adapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.hn.oversea.activity.HnAppliAnchorActivity;
import com.hn.oversea.activity.HnMainActivity;
import com.hn.oversea.live.HnAnchorActivity;
import com.hn.oversea.live.HnBeforeLiveActivity;
import com.hn.oversea.live.HnLiveTypeSettingActivity;
import com.hn.oversea.live.HnStopLiveActivity;
import com.hn.oversea.privateletter.PrivateApplyDialog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.WebSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletionException;
import java.util.concurrent.CompletionStage;
import java.util.concurrent.CopyOnWriteArrayList;

import backend.TestAccess;

/** Start a live with its type and prices, run the room, go private, end it; apply to be an anchor. */
public class LiveTest extends AppTest {
    /**
     * Each call registers a new user, so no two tests share an account; index 0 serves as the user
     * id and the room id throughout.
     */
    private static String[] user() {
        return newUser("live", "女");
    }

    /**
     * Approving the application on the server makes start-live open the pre-live screen instead of
     * the application form, the difference between startLive and applyToBeAnchor.
     */
    private static String[] anchor() {
        String[] u = user();
        TestAccess.approve(SERVER, u[0], "1");
        return u;
    }

    /** Logs in on the login screen, then taps the main screen's start-live button; returns what it opens. */
    private Intent startLiveButton(String[] u) {
        // logInAs returns the login screen, and its next started intent is the main screen, which
        // has to be opened before its button can be clicked.
        HnMainActivity main = open(nextStarted(logInAs(u)), HnMainActivity.class);
        click(main, R.id.main_start_live);
        return nextStarted(main);
    }

    private static void click(View v) {
        v.performClick();
        // Idling the main looper runs the work the click posted, so the caller sees its effects at
        // once.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Takes a camera picture through the photo sheet that the view opens. */
    private static void photo(Activity a, int id) {
        click(a, id);
        // The photo sheet is found by its camera row's id, and that row is then clicked.
        click(dialog(a, R.id.widget_head_camera).findViewById(R.id.widget_head_camera));
        // The camera intent is captured rather than run; a 40 by 30 bitmap comes back in the
        // "data" extra, and startLive checks the cover's width of 40.
        Intent pick = shadowOf(a).getNextStartedActivity();
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("data", Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888)));
    }

    private HnLiveTypeSettingActivity types(HnBeforeLiveActivity b) {
        click(b, R.id.tv_type_setting);
        HnLiveTypeSettingActivity t = open(nextStarted(b), HnLiveTypeSettingActivity.class);
        ListView l = t.findViewById(R.id.lv_type);
        // The list has no adapter until the types load, so a row tapped before this would hit
        // nothing.
        idleUntil(() -> l.getAdapter() != null);
        return t;
    }

    /** Taps row pos (0 public, 1 niche, 2 private, 3 topic, as seeded); returns its toast, null if none. */
    private static String pick(HnLiveTypeSettingActivity t, int pos) {
        // The reset keeps a toast from an earlier step from being read as this tap's, and the
        // latest toast is then null when the tap showed none.
        ShadowToast.reset();
        ((ListView) t.findViewById(R.id.lv_type)).performItemClick(null, pos, pos);
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    /** Types a price in the showing price dialog and confirms it; returns the toast, null if none. */
    private static String price(Activity a, String p) {
        // The dialog is found by its price field, so the same helper serves the type screen and
        // the anchor screen's private switch.
        Dialog d = dialog(a, R.id.et_type_price);
        ((EditText) d.findViewById(R.id.et_type_price)).setText(p);
        ShadowToast.reset();
        click(d.findViewById(R.id.alog_ensure_tv));
        return ShadowToast.getTextOfLatestToast();
    }

    /** A public live at 5 a minute titled "hello", from the start-live button to the anchor screen. */
    private HnAnchorActivity live(String[] u) {
        HnBeforeLiveActivity b = open(startLiveButton(u), HnBeforeLiveActivity.class);
        HnLiveTypeSettingActivity t = types(b);
        // Row 0 is the public type; tapping it opens the price dialog that the next line confirms
        // with 5.
        pick(t, 0);
        price(t, "5");
        // This button keeps the chosen type and returns to the pre-live screen, where
        // tv_type_setting then shows the type's name.
        click(t, R.id.logint_goregiter_tv);
        type(b, R.id.live_title, "hello");
        click(b, R.id.start_live);
        return room(b);
    }

    /** The anchor screen the activity opens, once its room socket has its first online count. */
    private HnAnchorActivity room(Activity from) {
        HnAnchorActivity a = open(nextStarted(from), HnAnchorActivity.class);
        // The view may not be inflated yet, hence the null check; the count reads as the number
        // followed by the people string, here 1.
        idleUntil(() -> a.findViewById(R.id.room_onlines) != null && text(a, R.id.room_onlines).equals(1 + str(R.string.people)));
        return a;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * The chat adapter's items are copied so tests can search them with contains; a String
     * argument only equals a String item, so those checks need each row to be its text.
     */
    private static List<Object> rows(Activity a) {
        Adapter ad = ((ListView) a.findViewById(R.id.message_listview)).getAdapter();
        List<Object> l = new ArrayList<>();
        for (int i = 0; i < ad.getCount(); i++) l.add(ad.getItem(i));
        return l;
    }

    /** A viewer's room socket, as the viewer screen opens it; collects the frames, then "closed". */
    private static List<String> viewer(String rid, String uid) {
        // A copy-on-write list, because the listener adds from the HTTP client's threads while the
        // test thread reads it inside idleUntil.
        List<String> got = new CopyOnWriteArrayList<>();
        HttpClient.newHttpClient().newWebSocketBuilder().subprotocols("my-protocol")
                .buildAsync(URI.create(TestAccess.roomUrl(SERVER, rid, uid)), new WebSocket.Listener() {
                    @Override
                    public CompletionStage<?> onText(WebSocket ws, CharSequence data, boolean last) {
                        got.add(data.toString());
                        // The listener has to ask for each next message; without request(1) no
                        // frame after this one would arrive.
                        ws.request(1);
                        // Returning null tells the client it may reuse the data right away.
                        return null;
                    }

                    @Override
                    public CompletionStage<?> onClose(WebSocket ws, int code, String reason) {
                        // The "closed" marker lets a test wait for the server to drop this viewer,
                        // as the kick test does.
                        got.add("closed");
                        return null;
                    }
                }).join();
        return got;
    }

    private static DialogFragment dialog(HnAnchorActivity a, String tag) {
        // The dialog fragment is added after the click has returned, so it is polled for by its
        // tag.
        idleUntil(() -> a.getSupportFragmentManager().findFragmentByTag(tag) != null);
        return (DialogFragment) a.getSupportFragmentManager().findFragmentByTag(tag);
    }

    @Test
    public void applyToBeAnchor() {
        String[] u = user();
        // A user who is not yet approved gets the application form from start-live.
        HnAppliAnchorActivity a = open(startLiveButton(u), HnAppliAnchorActivity.class);
        GridView types = a.findViewById(R.id.appli_type_gv);
        // The type grid is filled from the server; an item click made before it has rows would
        // select nothing.
        idleUntil(() -> types.getAdapter() != null && types.getAdapter().getCount() > 0);
        type(a, R.id.apply_name_et, "王小美");
        click(a, R.id.appli_brith_tv);
        // The date and address pickers are accepted as they open, through their OK buttons.
        click(dialog(a, R.id.iv_ok).findViewById(R.id.iv_ok));
        click(a, R.id.apply_address_et);
        click(dialog(a, R.id.widget_address_ok).findViewById(R.id.widget_address_ok));
        type(a, R.id.apply_phone_et, "13800138000");
        type(a, R.id.apply_idcard_et, "A1234567");
        // Grid position 1 is chosen, and the server then records type "2", as checked below.
        types.performItemClick(types.getChildAt(1), 1, 1);
        // Submitting before the two ID pictures are uploaded is refused with the upload-ID-image
        // toast.
        assertEquals(str(R.string.appli_upload_idcard_image), toastAfter(() -> click(a, R.id.appli_submit_btn)));
        // Each side of the ID goes through the camera sheet on its own, and each shows its own
        // success toast.
        for (int side : new int[]{R.id.appli_idcard_img, R.id.appli_idcard_back_img})
            assertEquals(str(R.string.appli_upload_succeed), toastAfter(() -> photo(a, side)));
        assertEquals(str(R.string.appli_succeed_wait), toastAfter(() -> click(a, R.id.appli_submit_btn)));
        assertTrue(a.isFinishing());
        assertEquals("王小美", TestAccess.application(SERVER, u[0]).get("realname"));
        // Both uploads are kept as one comma-joined value, so splitting it gives 2.
        assertEquals(2, TestAccess.application(SERVER, u[0]).get("imgs").split(",").length);
        assertEquals("2", TestAccess.application(SERVER, u[0]).get("type"));

        // A fresh main screen opened after submitting answers start-live with the under-review
        // toast instead of the form.
        HnMainActivity main = open(new Intent(a, HnMainActivity.class), HnMainActivity.class);
        assertEquals("你的主播申请正在审核中", toastAfter(() -> click(main, R.id.main_start_live)));
    }

    @Test
    public void startLive() {
        String[] u = anchor();
        HnBeforeLiveActivity b = open(startLiveButton(u), HnBeforeLiveActivity.class);
        type(b, R.id.live_title, "晚上好");
        // A title alone is not enough: starting without a chosen type is refused.
        assertEquals(str(R.string.live_type_no_selected), toastAfter(() -> click(b, R.id.start_live)));
        HnLiveTypeSettingActivity t = types(b);
        pick(t, 0);
        // 8 is accepted as a public price, so no toast appears.
        assertNull(price(t, "8"));
        click(t, R.id.logint_goregiter_tv);
        assertEquals(str(R.string.public_type), text(b, R.id.tv_type_setting));
        assertEquals(str(R.string.up_success), toastAfter(() -> photo(b, R.id.add_photo)));
        Drawable cover = ((ImageView) b.findViewById(R.id.add_photo)).getDrawable();
        // The cover has to be the 40-pixel-wide bitmap from photo; a failure message shows the
        // drawable that was found.
        assertTrue(String.valueOf(cover), cover instanceof BitmapDrawable && ((BitmapDrawable) cover).getBitmap().getWidth() == 40);
        CheckBox share = b.findViewById(R.id.share_wechat_rb);
        share.setChecked(true);
        // With the share box checked, starting fails with the share-failed toast and no live is
        // created on the server.
        assertEquals(str(R.string.share_faile), toastAfter(() -> click(b, R.id.start_live)));
        assertNull(TestAccess.live(SERVER, u[0]));
        share.setChecked(false);
        // With the box cleared, the same start goes through.
        click(b, R.id.start_live);
        HnAnchorActivity a = room(b);
        JsonObject m = TestAccess.live(SERVER, u[0]);
        assertEquals("晚上好", m.get("title").getAsString());
        assertEquals("public", m.get("type").getAsString());
        assertEquals("8", m.get("price").getAsString());
        // The uploaded cover reaches the live record as a logo name ending in .jpg.
        assertTrue(m.get("logo").getAsString().endsWith(".jpg"));
        // The first chat row is the welcome line.
        assertTrue(rows(a).get(0).toString().startsWith("欢迎"));
    }

    @Test
    public void liveTypeAndPrices() {
        String[] u = anchor();
        HnBeforeLiveActivity b = open(startLiveButton(u), HnBeforeLiveActivity.class);
        HnLiveTypeSettingActivity t = types(b);
        // The second type screen is opened after niche is closed on the server, so its niche row
        // answers with no-permission; finally reopens niche for t and for other tests.
        TestAccess.open(SERVER, "niche", false);
        try {
            HnLiveTypeSettingActivity closed = types(b);
            assertEquals(str(R.string.no_permission), pick(closed, 1));
        } finally {
            TestAccess.open(SERVER, "niche", true);
        }
        assertNull(pick(t, 1));
        // 5 is outside the niche price range and gets the range toast, while 50 is accepted.
        assertEquals(str(R.string.input_ledian_area), price(t, "5"));
        assertNull(price(t, "50"));
        // public tapped, its price cancelled: the niche price is not posted for it
        pick(t, 0);
        // Cancelling the public price leaves no type chosen, so confirming is refused and the
        // screen stays open.
        click(dialog(t, R.id.alog_cancel_tv).findViewById(R.id.alog_cancel_tv));
        assertEquals(str(R.string.choose_type), toastAfter(() -> click(t, R.id.logint_goregiter_tv)));
        assertFalse(t.isFinishing());
        pick(t, 1);
        assertNull(price(t, "50"));
        // The private-watch field opens a price dialog of its own: 1001 is out of range, while 30
        // is accepted and shown.
        click(t, R.id.et_private_con);
        assertEquals(str(R.string.input_ledian_area), price(t, "1001"));
        assertNull(price(t, "30"));
        assertEquals("30", text(t, R.id.tv_pri_price));
        click(t, R.id.logint_goregiter_tv);
        assertEquals(str(R.string.niche_type), text(b, R.id.tv_type_setting));
        click(b, R.id.start_live);
        room(b);
        JsonObject m = TestAccess.live(SERVER, u[0]);
        assertEquals("niche", m.get("type").getAsString());
        assertEquals("50", m.get("price").getAsString());
        assertEquals("30", m.get("priPrice").getAsString());
        // No title was typed on this path, so the live is stored with an empty one.
        assertEquals("", m.get("title").getAsString());
    }

    @Test
    public void runTheRoom() throws Exception {
        String[] u = anchor(), v = user();
        HnAnchorActivity a = live(u);
        List<String> got = viewer(u[0], v[0]);
        // The enter-room row shows the viewer has joined, yet the count still reads 1 at this
        // point.
        idleUntil(() -> rows(a).contains(str(R.string.enter_room)) && text(a, R.id.room_onlines).equals(1 + str(R.string.people)));
        // The viewer chats through the HTTP API, and the message still reaches the anchor's chat
        // list.
        TestAccess.call(SERVER, v[0], "/app/1/sendPubmsg", "rid", u[0], "msg", "主播好");
        idleUntil(() -> rows(a).contains("主播好"));
        click(a, R.id.message_icon);
        type(a, R.id.message_input_et, "欢迎你");
        click(a, R.id.message_send_tv);
        // The anchor's own message shows in its list and also reaches the viewer's socket.
        idleUntil(() -> rows(a).contains("欢迎你") && got.toString().contains("欢迎你"));
        // Starting from 15 coins, a send with the message_talk_tb toggle on goes out as a
        // "sendlaba" frame and leaves 5, so it takes 10.
        TestAccess.coins(SERVER, u[0], 15);
        ((TextView) a.findViewById(R.id.message_talk_tb)).performClick();
        type(a, R.id.message_input_et, "弹幕");
        click(a, R.id.message_send_tv);
        idleUntil(() -> got.toString().contains("\"sendlaba\""));
        assertEquals(5, TestAccess.coins(SERVER, u[0]));
        // A second viewer joins, and both the count and the online list reach 2.
        viewer(u[0], user()[0]);
        RecyclerView online = a.findViewById(R.id.room_online_recy);
        idleUntil(() -> text(a, R.id.room_onlines).equals(2 + str(R.string.people)) && online.getAdapter().getItemCount() == 2);
    }

    @Test
    public void userCardMuteUnmuteKick() throws Exception {
        String[] u = anchor(), v = user();
        HnAnchorActivity a = live(u);
        List<String> got = viewer(u[0], v[0]);
        RecyclerView online = a.findViewById(R.id.room_online_recy);
        // The online list has to hold the viewer's row before card can open it.
        idleUntil(() -> online.getAdapter() != null && online.getAdapter().getItemCount() == 1);
        assertEquals(str(R.string.gag_success), toastAfter(() -> card(a, online, R.id.tv_gag, true)));
        idleUntil(() -> rows(a).contains(str(R.string.anchor_gag)));
        // The muted list on the live record now holds the viewer's id.
        assertTrue(TestAccess.live(SERVER, u[0]).getAsJsonArray("muted").toString().contains(v[0]));
        // A muted viewer's chat call fails with the server's muted message.
        assertEquals("你已被主播禁言", assertThrows(RuntimeException.class,
                () -> TestAccess.call(SERVER, v[0], "/app/1/sendPubmsg", "rid", u[0], "msg", "x")).getMessage());
        assertEquals(str(R.string.cancel_gag_success), toastAfter(() -> card(a, online, R.id.tv_gag, false)));
        // Unmuting empties the muted list.
        assertEquals(0, TestAccess.live(SERVER, u[0]).getAsJsonArray("muted").size());
        assertEquals(str(R.string.klick_success), toastAfter(() -> card(a, online, R.id.tv_klickout, true)));
        idleUntil(() -> rows(a).contains(str(R.string.anchor_klick)));
        idleUntil(() -> got.contains("closed"));
        // After the kick the viewer can no longer reconnect: the socket handshake fails and
        // entering through the API fails too.
        assertThrows(CompletionException.class, () -> viewer(u[0], v[0]));
        assertThrows(RuntimeException.class, () -> TestAccess.call(SERVER, v[0], "/app/1/enterroom", "rid", u[0]));
    }

    /** Opens the first online viewer's card and taps one of its buttons (confirming when asked). */
    private static void card(Activity a, RecyclerView online, int button, boolean confirm) {
        // The row is built and bound straight from the adapter, so there is a header to click
        // whatever the list's layout state.
        RecyclerView.ViewHolder h = online.getAdapter().createViewHolder(online, 0);
        online.getAdapter().bindViewHolder(h, 0);
        // The popup shown before the click is kept, so the wait below ends only once the card's
        // own popup has appeared.
        PopupWindow before = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(h.itemView.findViewById(R.id.online_header));
        idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != before);
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(button));
        // The tests pass true for mute and kick, which ask for confirmation, and false for unmute.
        if (confirm) click(dialog(a, R.id.px_dialog_ok).findViewById(R.id.px_dialog_ok));
    }

    @Test
    public void switchToPrivate() {
        String[] u = anchor();
        HnAnchorActivity a = live(u);
        // With private closed on the server, the switch is refused with a toast; finally reopens
        // it for the rest of the test.
        TestAccess.open(SERVER, "private", false);
        try {
            assertEquals("没有私密直播的权限", toastAfter(() -> click(a, R.id.ib_to_private_live)));
        } finally {
            TestAccess.open(SERVER, "private", true);
        }
        click(a, R.id.ib_to_private_live);
        // 5 is outside the private price range.
        assertEquals(str(R.string.input_ledian_area), price(a, "5"));
        // the anchor taps outside the dialog while the switch is pending
        Dialog d = dialog(a, R.id.et_type_price);
        ((EditText) d.findViewById(R.id.et_type_price)).setText("40");
        // The ensure click and the cancel both happen while requests wait, so the switch still has
        // to finish after its dialog is gone.
        whileRequestsWait(() -> {
            d.findViewById(R.id.alog_ensure_tv).performClick();
            d.cancel();
            shadowOf(Looper.getMainLooper()).idle();
        });
        // The switch opens a new anchor screen and finishes the old one, and the new one hides the
        // to-private button.
        HnAnchorActivity p = room(a);
        assertTrue(a.isFinishing());
        assertEquals(View.GONE, p.findViewById(R.id.ib_to_private_live).getVisibility());
        JsonObject m = TestAccess.live(SERVER, u[0]);
        assertEquals("private", m.get("type").getAsString());
        assertEquals("40", m.get("price").getAsString());
    }

    @Test
    public void acceptPrivateRequests() throws Exception {
        String[] u = anchor(), v = user(), w = user();
        TestAccess.coins(SERVER, v[0], 100);
        HnAnchorActivity a = live(u);
        List<String> got = viewer(u[0], v[0]);
        // The viewer asks the anchor to switch to a private live, which shows the new-request
        // badge.
        TestAccess.call(SERVER, v[0], "/app/1/applyAnchorChangePriLive", "rid", u[0]);
        idleUntil(() -> a.findViewById(R.id.tv_new_pri).getVisibility() == View.VISIBLE);
        // the anchor agrees to all, then taps outside the dialog while the switch is pending
        Dialog all = applicants(a, 1);
        whileRequestsWait(() -> {
            all.findViewById(R.id.tv_agree).performClick();
            all.cancel();
            shadowOf(Looper.getMainLooper()).idle();
        });
        HnAnchorActivity p = room(a);
        // The viewer's socket gets a frame holding a JSON array with only the viewer's id.
        idleUntil(() -> got.toString().contains("[\"" + v[0] + "\"]"));
        assertEquals("private", TestAccess.live(SERVER, u[0]).get("type").getAsString());
        assertTrue(TestAccess.live(SERVER, u[0]).getAsJsonArray("admitted").toString().contains(v[0]));

        // w ticked, x ticked, w unticked: only x is let in
        String[] x = user();
        TestAccess.call(SERVER, w[0], "/app/1/applyPrivacyLive", "rid", u[0]);
        TestAccess.call(SERVER, x[0], "/app/1/applyPrivacyLive", "rid", u[0]);
        Dialog apply = applicants(p, 2);
        ListView rows = apply.findViewById(R.id.private_listview);
        // Both applicants' rows have to exist as child views before their tick boxes can be
        // clicked.
        idleUntil(() -> rows.getChildCount() == 2);
        for (String[] who : new String[][]{w, x, w})
            for (int i = 0; i < 2; i++) if (find(rows.getChildAt(i), who[1]) != null) click(rows.getChildAt(i).findViewById(R.id.iv_radio));
        assertEquals(str(R.string.agree_pri_watch), toastAfter(() -> click(apply.findViewById(R.id.tv_agree))));
        JsonObject m = TestAccess.live(SERVER, u[0]);
        String in = m.getAsJsonArray("admitted").toString();
        assertTrue(in, in.contains("\"" + x[0] + "\"") && !in.contains("\"" + w[0] + "\""));
        // The unticked applicant stays in the applies list.
        assertEquals("[\"" + w[0] + "\"]", m.getAsJsonArray("applies").toString());

        // w's request handled elsewhere: a refresh of the apply list empties it
        ListView left = applicants(p, 1).findViewById(R.id.private_listview);
        // The anchor handles w's request through the API directly, outside the open dialog.
        TestAccess.call(SERVER, u[0], "/app/1/handlePrivacyLiveRequest", "ids", w[0]);
        ((PrivateApplyDialog) dialog(p, "privateapply")).onRefresh();
        settle();
        assertEquals(0, left.getAdapter().getCount());
    }

    /** Private letters, the apply row with its unread count n, edit: the apply dialog listing the n applicants. */
    private static Dialog applicants(HnAnchorActivity a, int n) {
        click(a, R.id.ib_private_letter);
        DialogFragment letters = dialog(a, "privateletter");
        ListView l = letters.getDialog().findViewById(R.id.private_listview);
        // The apply row is a header of the letters list, added once the list has loaded.
        idleUntil(() -> l.getHeaderViewsCount() == 1);
        // The header is position 0 of the list's adapter, and getView builds it so its unread
        // count can be read.
        View header = l.getAdapter().getView(0, null, l);
        assertEquals(String.valueOf(n), ((TextView) header.findViewById(R.id.tv_unread_apply)).getText().toString());
        click(header.findViewById(R.id.ll_apply_pri));
        Dialog apply = dialog(a, "privateapply").getDialog();
        ListView rows = apply.findViewById(R.id.private_listview);
        // Waiting for n rows makes sure the list has loaded before edit is tapped.
        idleUntil(() -> rows.getAdapter().getCount() == n);
        click(apply.findViewById(R.id.tv_edit));
        return apply;
    }

    @Test
    public void endTheLive() throws Exception {
        String[] u = anchor(), v = user();
        // The viewer starts with 30 coins; one sendLaba leaves 20 and shows as 10 earned on the
        // stop screen.
        TestAccess.coins(SERVER, v[0], 30);
        HnAnchorActivity a = live(u);
        List<String> got = viewer(u[0], v[0]);
        idleUntil(() -> text(a, R.id.room_onlines).equals(1 + str(R.string.people)) && rows(a).contains(str(R.string.enter_room)));
        TestAccess.call(SERVER, v[0], "/app/1/sendLaba", "rid", u[0], "word", "好看");
        click(a, R.id.room_exit);
        // Confirming the exit dialog ends the live and opens the stop screen.
        click(dialog(a, "exitDialogView").getView().findViewById(R.id.px_dialog_ok));
        HnStopLiveActivity s = open(nextStarted(a), HnStopLiveActivity.class);
        // The duration reads as hours:minutes:seconds, still 0:0 for a test this short.
        assertTrue(text(s, R.id.tv_live_time).matches("0:0:\\d+"));
        assertEquals("1", text(s, R.id.tv_wtach_num));
        assertEquals("10", text(s, R.id.tv_get_money));
        assertTrue(TestAccess.live(SERVER, u[0]).get("end").getAsLong() > 0);
        assertEquals(20, TestAccess.coins(SERVER, v[0]));
        assertEquals(10, TestAccess.anchorCoins(SERVER, u[0]));
        // Viewers are told about the end with a "stopLive" frame.
        idleUntil(() -> got.toString().contains("\"stopLive\""));
        click(s, R.id.to_homepage);
        assertEquals(HnMainActivity.class.getName(), nextStarted(s).getComponent().getClassName());
    }

    @Test
    public void cityChipFromTheHostLocation() {
        String[] u = anchor();
        HnBeforeLiveActivity none = open(startLiveButton(u), HnBeforeLiveActivity.class);
        // With no known location, the pre-live screen shows the locating-failed toast and leaves
        // the city empty.
        assertEquals("定位失败", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(none, R.id.city));

        android.location.Location fix = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        fix.setLatitude(22.54);
        fix.setLongitude(114.06);
        // A GPS fix becomes the last known location for the next pre-live screen to read.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(android.location.LocationManager.class))
                .setLastKnownLocation(android.location.LocationManager.GPS_PROVIDER, fix);
        android.location.Address place = new android.location.Address(java.util.Locale.CHINA);
        place.setAdminArea("广东省");
        place.setLocality("深圳市");
        // The application's geocoder is read from its mGeocoder field by reflection and made to
        // return this one address.
        shadowOf((android.location.Geocoder) org.robolectric.util.ReflectionHelpers.getField(RuntimeEnvironment.getApplication(), "mGeocoder"))
                .setFromLocation(List.of(place));
        HnBeforeLiveActivity b = open(startLiveButton(u), HnBeforeLiveActivity.class);
        // The city chip shows the address's locality.
        assertEquals("深圳市", text(b, R.id.city));
        HnLiveTypeSettingActivity t = types(b);
        pick(t, 0);
        price(t, "5");
        click(t, R.id.logint_goregiter_tv);
        click(b, R.id.start_live);
        room(b);
        // The locality is stored as the live's addr.
        assertEquals("深圳市", TestAccess.live(SERVER, u[0]).get("addr").getAsString());
    }
}
