/*
 * Each test logs a user in against the backend replacement, sets balances and history straight on
 * it through TestAccess, then drives the wallet screens from the Me tab and checks both what the
 * screens show and the balances the server holds afterwards. A test usually starts with wallet(),
 * moves to the screen started by a tap with next(), and reads paged bill lists with tab(), which
 * scans every text under the pager. watch() plays out one paid live so that a viewer's spending
 * and an anchor's income exist before the wallet opens. All helpers use the shared SERVER, and
 * each test works on freshly created users.
 */
package com.hn.oversea;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.hn.oversea.activity.my.HnAnchorAccountDetailActivity;
import com.hn.oversea.activity.my.HnAnchorWalletActivity;
import com.hn.oversea.activity.my.HnCommissionDetailActivity;
import com.hn.oversea.activity.my.HnConfirmReselActivity;
import com.hn.oversea.activity.my.HnIncomeithdrawalActivity;
import com.hn.oversea.activity.my.HnReselActivity;
import com.hn.oversea.activity.my.HnTopUpActivity;
import com.hn.oversea.activity.my.HnUserAccountDetailActivity;
import com.hn.oversea.activity.my.HnWalletActivity;
import com.hn.oversea.activity.my.WithDrawVerifyPhone;
import com.paypal.android.sdk.payments.PayPalService;
import com.payssion.android.sdk.PayssionActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.Map;

import backend.TestAccess;

/** Wallet, bills, top-up, withdrawal and resell, from the Me tab against the backend replacement. */
public class WalletTest extends AppTest {
    /** The Me tab's wallet once its balance has loaded. */
    static HnWalletActivity wallet() {
        HnWalletActivity w = MeTest.open(MeTest.me(), R.id.my_wallets, HnWalletActivity.class);
        // The right-hand header text is empty until the account data has arrived, so callers can
        // read the balance fields right after this returns; a viewer gets account_info there and
        // an anchor income_detail.
        idleUntil(() -> MeTest.text(w, R.id.txt_right).length() > 0);
        return w;
    }

    static String user(String name) {
        // newUser returns an array whose first element is the new user's id; only the id is kept.
        return newUser(name, "女")[0];
    }

    /** A viewer with 1100 coins pays the anchor's public live at 2 a minute, sends a car (1000) and rewards 3; the replay's id. */
    static String watch(String anchor, String viewer) throws Exception {
        // The viewer ends with 1100 − 2 − 1000 − 3 = 95 coins, and the anchor's income is 1000 + 3
        // + 2 = 1005, the figure the anchor tests expect.
        TestAccess.approve(SERVER, anchor, "1");
        TestAccess.call(SERVER, anchor, "/app/1/startLive", "live_type", "public", "live_price", "2");
        TestAccess.coins(SERVER, viewer, 1100);
        // is_confirm_charge makes the entry pay the first minute at once, which is the 2 the
        // live-ticket bills show.
        TestAccess.call(SERVER, viewer, "/app/1/enterroom", "rid", anchor, "is_confirm_charge", "1");
        TestAccess.call(SERVER, viewer, "/app/1/sendGift", "rid", anchor, "gid", "6", "num", "1");
        TestAccess.call(SERVER, viewer, "/app/1/reward", "rid", anchor, "money", "3");
        // stopLive answers with a map, and its log_id is the recorded replay that setMyReplay and
        // getRecordurl take.
        return (String) ((Map<?, ?>) TestAccess.call(SERVER, anchor, "/app/1/stopLive")).get("log_id");
    }

    static String nick(String id) throws Exception {
        // Bills and lists show the profile's nick and not the id, so tests look it up to match
        // rows.
        return (String) ((Map<?, ?>) TestAccess.call(SERVER, id, "/app/1/getProfile")).get("nick");
    }

    /** Every text under v. */
    static String texts(View v) {
        // Each TextView's text ends with "|", so a search for "|3|" only matches a cell whose
        // whole text is 3, not a 3 inside a longer number. Views that are neither a TextView nor a
        // ViewGroup add nothing.
        if (v instanceof TextView) return ((TextView) v).getText() + "|";
        StringBuilder b = new StringBuilder();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) b.append(texts(((ViewGroup) v).getChildAt(i)));
        return b.toString();
    }

    /** Shows tab i of a's pager and waits for its list to hold all the given texts. */
    static void tab(Activity a, int i, String... shown) {
        ViewPager p = (ViewPager) a.findViewById(R.id.viewpager);
        p.setCurrentItem(i);
        // Every string is awaited separately anywhere under the pager, so the strings need not be
        // in the same row.
        for (String s : shown) idleUntil(() -> texts(p).contains(s));
    }

    static <T extends Activity> T next(Activity a, Class<T> c) {
        // nextStarted takes the intent that a started, and open brings up an activity of class c
        // from it.
        return open(nextStarted(a), c);
    }

    @Test
    public void walletShowsTheBalance() {
        String[] u = MeTest.login();
        TestAccess.coins(SERVER, u[0], 120);
        HnWalletActivity w = wallet();
        // The balance field fills in after txt_right, so a second wait is needed before the exact
        // value can be compared.
        idleUntil(() -> MeTest.text(w, R.id.tv_LePointCount).equals("120"));
        assertEquals(str(R.string.account_info), MeTest.text(w, R.id.txt_right));
        assertEquals(View.GONE, w.findViewById(R.id.ll_anchor).getVisibility());
    }

    @Test
    public void giftsRewardsAndTicketsShowInTheViewersBills() throws Exception {
        String[] u = MeTest.login();
        String anchor = user("an"), friend = user("fr");
        watch(anchor, u[0]);
        // The friend's resell adds 5 to the 95 that watch() leaves, which gives the 100 awaited
        // below and also makes the unread mark show.
        TestAccess.coins(SERVER, friend, 5);
        TestAccess.call(SERVER, friend, "/app/1/resell", "uid", u[0], "coin", "5");
        HnWalletActivity w = wallet();
        idleUntil(() -> MeTest.text(w, R.id.tv_LePointCount).equals("100"));
        assertEquals(View.VISIBLE, w.findViewById(R.id.tv_sub_unread).getVisibility());
        click(w, R.id.txt_right);
        HnUserAccountDetailActivity bills = next(w, HnUserAccountDetailActivity.class);
        String a = nick(anchor);
        // Tab 0 holds top-ups and is empty here. Tabs 1 to 4 hold the gift (1000), the reward (3),
        // the resell (5) and the one-minute live ticket (2).
        tab(bills, 0, str(R.string.topup_empty_data));
        tab(bills, 1, "送给" + a + " 1个跑车", "1000");
        tab(bills, 2, a, "|3|");
        tab(bills, 3, nick(friend), "|5|");
        // Showing the resell tab is enough to clear the wallet's unread mark, with no return to
        // the wallet.
        assertEquals(View.GONE, w.findViewById(R.id.tv_sub_unread).getVisibility());
        tab(bills, 4, a + " 大众直播 1分钟", "|2|");
    }

    @Test
    public void brokerAndServiceAccountsAreShown() throws Exception {
        String broker = user("br");
        // The broker's number is bound with a country-code prefix, and the dialog below is
        // expected to show it without that prefix.
        TestAccess.bind(SERVER, nick(broker), "8613911112222", "");
        String[] u = MeTest.login();
        // Saving the broker's id as invite_code is what makes the wallet show the tv_zs broker
        // entry, so the test waits for it to become visible before tapping.
        TestAccess.call(SERVER, u[0], "/app/1/saveUserInfo", "invite_code", broker);
        TestAccess.coins(SERVER, u[0], 5);
        HnWalletActivity w = wallet();
        idleUntil(() -> w.findViewById(R.id.tv_zs).getVisibility() == View.VISIBLE);
        click(w, R.id.tv_zs);
        dialog(w, "13911112222").dismiss();
        click(w, R.id.tv_pt);
        dialog(w, "live_service");
    }

    /** Picks row 1 (6 USD for 60 coins) and taps "top up now": the Payssion checkout it starts. */
    static Intent topUp(HnTopUpActivity t) {
        while (shadowOf(t).getNextStartedActivityForResult() != null) ;
        GridView g = (GridView) t.findViewById(R.id.topup_gv);
        // The six price rows arrive from the server; clicking before they exist would find no
        // child 1.
        idleUntil(() -> g.getChildCount() == 6);
        g.getChildAt(1).findViewById(R.id.item_one_lv).performClick();
        // The selection is handled on the main looper, so it is settled before the top-up button
        // reads it.
        shadowOf(Looper.getMainLooper()).idle();
        click(t, R.id.btn_justTopUp);
        idleUntil(() -> shadowOf(t).peekNextStartedActivityForResult() != null);
        return shadowOf(t).getNextStartedActivityForResult().intent;
    }

    @Test
    public void onlineTopUpEndsUnpaidWithNoCoins() throws Exception {
        String[] u = MeTest.login();
        TestAccess.coins(SERVER, u[0], 7);
        HnWalletActivity w = wallet();
        idleUntil(() -> MeTest.text(w, R.id.tv_LePointCount).equals("7"));
        click(w, R.id.tv_topup);
        HnTopUpActivity t = next(w, HnTopUpActivity.class);
        assertEquals("7", MeTest.text(t, R.id.tv_mobileAccount));
        // Creating the top-up screen starts the PayPalService, so it must be the next started
        // service.
        assertEquals(PayPalService.class.getName(), shadowOf(t).getNextStartedService().getComponent().getClassName());
        Intent pay = topUp(t);
        assertEquals(PayssionActivity.class.getName(), pay.getComponent().getClassName());
        // The Payssion checkout runs under Robolectric and finishes with a result, which is handed
        // back to the top-up screen as if the user had returned.
        Activity checkout = start(PayssionActivity.class, pay);
        shadowOf(t).receiveResult(pay, shadowOf(checkout).getResultCode(), shadowOf(checkout).getResultIntent());
        assertEquals(771, shadowOf(checkout).getResultCode());
        // The unpaid checkout must leave the balance at the 7 set above, while the top-up bill
        // records a failed 60-coin order.
        assertEquals(7, TestAccess.coins(SERVER, u[0]));
        click(w, R.id.txt_right);
        tab(next(w, HnUserAccountDetailActivity.class), 0, "60" + str(R.string.topup_dot), str(R.string.topUp_err));
    }

    @Test
    @Config(qualifiers = "h720dp")
    public void anchorWalletShowsIncomeAndInvites() throws Exception {
        String[] u = MeTest.login();
        String viewer = user("vi"), invitee = user("iv");
        String replay = watch(u[0], viewer);
        // The replay is given a ticket of 30, and the viewer's getRecordurl pays it, which becomes
        // the 30 in tv_back.
        TestAccess.call(SERVER, u[0], "/app/1/setMyReplay", "id", replay, "limit", "1", "ticket_price", "30");
        TestAccess.call(SERVER, viewer, "/app/1/getRecordurl", "id", replay);
        // Using the anchor's id as invite_code counts one invite, which shows as tv_invationCount
        // 1 and as the invitee's nick in the list.
        TestAccess.call(SERVER, invitee, "/app/1/saveUserInfo", "invite_code", u[0]);
        HnWalletActivity w = wallet();
        // settle() waits for all loading, so the single-value fields below can be read at once
        // without a wait for each.
        settle();
        assertEquals("0", MeTest.text(w, R.id.tv_addEarns));
        assertEquals(str(R.string.income_detail), MeTest.text(w, R.id.txt_right));
        assertEquals("1000", MeTest.text(w, R.id.tv_gift));
        assertEquals("3", MeTest.text(w, R.id.tv_reward));
        assertEquals("2", MeTest.text(w, R.id.tv_live));
        assertEquals("30", MeTest.text(w, R.id.tv_back));
        assertEquals("1", MeTest.text(w, R.id.tv_invationCount));
        // The invite-number text carries the anchor's own id at its end.
        assertTrue(MeTest.text(w, R.id.tv_invi_num).endsWith(u[0]));
        idleUntil(() -> texts(w.findViewById(R.id.recyclerview)).contains(nick(invitee)));
        click(w, R.id.tv_detail);
        next(w, HnCommissionDetailActivity.class);
    }

    @Test
    public void incomeBillsShowWhatViewersPaid() throws Exception {
        String[] u = MeTest.login();
        String viewer = user("vi");
        watch(u[0], viewer);
        HnWalletActivity w = wallet();
        click(w, R.id.txt_right);
        HnAnchorAccountDetailActivity bills = next(w, HnAnchorAccountDetailActivity.class);
        String v = nick(viewer);
        // The anchor bills list, by tab, the gift, the reward and the live ticket from the viewer,
        // each with the viewer's nick.
        tab(bills, 0, v, "跑车", "1000");
        tab(bills, 1, v, "|3|");
        tab(bills, 2, v, "|2|");
    }

    @Test
    public void withdrawalWithTheSmsCodeTakesTheIncomeOff() throws Exception {
        String[] u = MeTest.login();
        watch(u[0], user("vi"));
        // The bound number is later typed without its prefix on the verify screen.
        TestAccess.bind(SERVER, u[1], "8613800138000", "");
        HnWalletActivity w = wallet();
        idleUntil(() -> MeTest.text(w, R.id.tv_gift).equals("1000"));
        click(w, R.id.tv_withdraw);
        HnAnchorWalletActivity aw = next(w, HnAnchorWalletActivity.class);
        // The anchor wallet shows the whole income, 1000 + 3 + 2 = 1005.
        idleUntil(() -> MeTest.text(aw, R.id.tv_LePointCount).equals("1005"));
        click(aw, R.id.tv_reflect);
        HnIncomeithdrawalActivity in = next(aw, HnIncomeithdrawalActivity.class);
        idleUntil(() -> MeTest.text(in, R.id.tv_mobileAccount).equals("1005"));
        type(in, R.id.et_account, "pay@example.com");
        type(in, R.id.et_lePoint_count, "2000");
        // An amount above the income is cut down to the 1005 available.
        assertEquals("1005", MeTest.text(in, R.id.et_lePoint_count));
        type(in, R.id.et_lePoint_count, "500");
        // The withdrawal field shows the money for the typed coins: 500 coins give 4.50.
        assertEquals("4.50", MeTest.text(in, R.id.et_withdrawal_count));
        click(in, R.id.tv_reflect);
        WithDrawVerifyPhone v = next(in, WithDrawVerifyPhone.class);
        type(v, R.id.cet_phone_et, "13800138000");
        click(v, R.id.btn_capture);
        // The capture button turns disabled once the code request has been sent, and only then is
        // a code on the server to fetch.
        idleUntil(() -> !v.findViewById(R.id.btn_capture).isEnabled());
        type(v, R.id.cet_capture, "0");
        assertEquals("验证码错误", toastAfter(() -> click(v, R.id.tv_complete)));
        // A wrong code must leave the income untouched.
        assertEquals(1005, TestAccess.anchorCoins(SERVER, u[0]));
        // TestAccess.code reads the withdraw SMS code the server stored for this session.
        type(v, R.id.cet_capture, TestAccess.code(SERVER, sid(), "sms:withdraw"));
        shadowOf(Looper.getMainLooper()).idle();
        click(v, R.id.tv_complete);
        Dialog done = dialog(v, R.id.alog_ensure_tv);
        // A successful withdrawal takes off the 500 coins: 1005 − 500 = 505, and the withdrawal
        // screen shows the new figure.
        assertEquals(505, TestAccess.anchorCoins(SERVER, u[0]));
        assertEquals("505", MeTest.text(in, R.id.tv_mobileAccount));
        done.findViewById(R.id.alog_ensure_tv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirming the success dialog closes the whole chain back past the wallet.
        assertTrue(v.isFinishing() && in.isFinishing() && aw.isFinishing() && w.isFinishing());
    }

    @Test
    public void resellMovesCoinsToTheChosenUser() throws Exception {
        String[] u = MeTest.login();
        String to = user("to");
        TestAccess.coins(SERVER, u[0], 50);
        HnWalletActivity w = wallet();
        idleUntil(() -> MeTest.text(w, R.id.tv_LePointCount).equals("50"));
        click(w, R.id.tv_resel);
        HnReselActivity r = next(w, HnReselActivity.class);
        assertEquals("50", MeTest.text(r, R.id.tv_mobileAccount));
        ((SearchView) r.findViewById(R.id.searchView)).setQuery(nick(to), true);
        View list = r.findViewById(R.id.recyclerview);
        // The search result row appears only after the server answers the query.
        idleUntil(() -> list.findViewById(R.id.tv_exchangeToHe) != null);
        list.findViewById(R.id.tv_exchangeToHe).performClick();
        HnConfirmReselActivity c = next(r, HnConfirmReselActivity.class);
        type(c, R.id.et_lepointCount, "60");
        // 60 is above the 50 the screen shows, so the screen refuses before any request is sent.
        assertEquals(str(R.string.lepoint_tip), toastAfter(() -> click(c, R.id.tv_sure_exchange)));
        type(c, R.id.et_lepointCount, "20");
        // The server balance drops to 10 behind the screen, which still shows 50, so 20 passes the
        // screen's check and the server refuses it; the receiver must get nothing.
        TestAccess.coins(SERVER, u[0], 10);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(str(R.string.resel_tip_error), toastAfter(() -> click(c, R.id.tv_sure_exchange)));
        assertEquals(0, TestAccess.coins(SERVER, to));
        TestAccess.coins(SERVER, u[0], 50);
        type(c, R.id.etbackUp, "for you");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(str(R.string.resel_tip), toastAfter(() -> click(c, R.id.tv_sure_exchange)));
        // The resell moves 20 coins: 50 − 20 = 30 for the sender, and 20 for the receiver.
        assertEquals(30, TestAccess.coins(SERVER, u[0]));
        assertEquals(20, TestAccess.coins(SERVER, to));
        assertTrue(c.isFinishing() && r.isFinishing() && w.isFinishing());
    }
}
