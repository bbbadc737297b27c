/*
 * Drives the account-security and settings screens under Robolectric against the test backend
 * reached through TestAccess and SERVER. Every test logs in first. Most then reach their screen
 * through settings() or safe(), which re-open the chain from the Me tab on each call, so the same
 * helper also re-reads saved state later in a test. Form tests step through the client-side and
 * server-side rejections, shown as toasts, before the accepted input. They then check the backend
 * profile and a freshly opened screen. The version test changes shared server state and restores
 * it in a finally block.
 */
package com.hn.oversea;

import static com.hn.oversea.MeTest.login;
import static com.hn.oversea.MeTest.logIn;
import static com.hn.oversea.MeTest.me;
import static com.hn.oversea.MeTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;

import com.hn.library.utils.PrefUtils;
import com.hn.oversea.activity.HnCommonWebActivity;
import com.hn.oversea.activity.HnMainActivity;
import com.hn.oversea.activity.my.HnAccountSafeActivty;
import com.hn.oversea.activity.my.HnBindEmialActivity;
import com.hn.oversea.activity.my.HnBindMobileActivity;
import com.hn.oversea.activity.my.HnBlackListActivity;
import com.hn.oversea.activity.my.HnChangeEmialBind2Activity;
import com.hn.oversea.activity.my.HnEditPassWordActivity;
import com.hn.oversea.activity.my.HnSettingActivity;
import com.hn.oversea.activity.my.HnVerifyEmialActivity;
import com.hn.oversea.activity.my.HnVerifyPhoneActivity;
import com.hn.oversea.activity.my.HnVerifyPhoneSecondActivity;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import backend.TestAccess;

/** Account security and settings, reached from the Me tab's settings entry. */
public class SettingsTest extends AppTest {
    /**
     * Added to the clock value and bumped by each phone() and email() call, so two values made
     * within the same clock tick still differ.
     */
    private static int n;

    /**
     * Opens a new settings screen from the Me screen on each call, so a test can call it again
     * after a change to see what the screen loads.
     */
    static HnSettingActivity settings() {
        return MeTest.open(me(), R.id.tv_my_settings, HnSettingActivity.class);
    }

    /**
     * One level below settings(), again opened fresh along the whole chain, which lets tests
     * re-read the bound phone and email.
     */
    static HnAccountSafeActivty safe() {
        return MeTest.open(settings(), R.id.set_safe_tv, HnAccountSafeActivty.class);
    }

    static String phone() {
        // The modulo keeps the last eight digits and %08d zero-pads them, so the result is always
        // 11 characters; e.g. a sum ending in 00012345 gives "13900012345".
        return "139" + String.format("%08d", (System.nanoTime() + n++) % 100000000);
    }

    static String email() {
        return "m" + System.nanoTime() % 100000000 + n++ + "@mail.example";
    }

    /** Sends for a code with button id and returns the code the replacement logged for key. */
    static String code(Activity a, int id, String key) {
        // The key names the channel and purpose, such as "sms:bind" or "mail:unbind", and sid()
        // ties the lookup to the current session.
        click(a, id);
        // The send button turning disabled is taken as the sign that the send has gone through, so
        // the backend should have a code to hand back.
        idleUntil(() -> !a.findViewById(id).isEnabled());
        return TestAccess.code(SERVER, sid(), key);
    }

    /** The web screen a loaded base + path: the page it shows. */
    static String page(Activity a, String path) throws Exception {
        // Robolectric's WebView shadow only records the URL it was asked to load and renders
        // nothing, so the page is checked by fetching it directly.
        String url = shadowOf((WebView) a.findViewById(R.id.common_web_view)).getLastLoadedUrl();
        // A prefix check, so query values after the path, such as the one after "is_chinese=", may
        // be anything.
        assertTrue(url, url.startsWith(SERVER.baseUrl() + path));
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, c.getResponseCode());
        return new String(c.getInputStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
    }

    @Test
    public void bindPhone() {
        // taken is bound to a different user, with the 86 prefix and an empty email, before
        // logging in, so the server should reject it for this account.
        String taken = phone(), p = phone();
        TestAccess.bind(SERVER, MeTest.user()[1], "86" + taken, "");
        String[] u = login();
        HnBindMobileActivity a = MeTest.open(safe(), R.id.safe_phone_rl, HnBindMobileActivity.class);
        // With the phone field still empty, the send is refused on the device with phone_tip.
        assertEquals(str(R.string.phone_tip), toastAfter(() -> click(a, R.id.bt_send_verify)));
        type(a, R.id.rg_phone_et, taken);
        assertEquals("已被其他账号绑定", toastAfter(() -> click(a, R.id.bt_send_verify)));
        type(a, R.id.rg_phone_et, p);
        String c = code(a, R.id.bt_send_verify, "sms:bind");
        // An empty code field is refused before any request.
        assertEquals(str(R.string.capture_tip), toastAfter(() -> click(a, R.id.btn_bind)));
        // The "x" prefix guarantees a code that cannot match the one sent.
        type(a, R.id.et_capture, "x" + c);
        assertEquals("验证码错误", toastAfter(() -> click(a, R.id.btn_bind)));
        type(a, R.id.et_capture, c);
        // The correct code paired with a different number must also fail, so the code counts only
        // for the number it was sent to.
        type(a, R.id.rg_phone_et, phone());
        assertEquals("验证码错误", toastAfter(() -> click(a, R.id.btn_bind)));
        type(a, R.id.rg_phone_et, p);
        assertEquals(str(R.string.bind_sucess), toastAfter(() -> click(a, R.id.btn_bind)));
        // The profile holds p exactly as typed, without the 86 prefix used in TestAccess.bind.
        assertEquals(p, TestAccess.profile(SERVER, u[1]).get("phone"));
        HnAccountSafeActivty again = safe();
        assertEquals(p, text(again, R.id.safe_phone_tv));
        assertEquals(str(R.string.already_bind), text(again, R.id.safe_phone_band_tv));
    }

    @Test
    public void changeBoundPhone() {
        String old = phone(), p = phone();
        String[] u = login();
        // With a phone already bound, the same row opens the verify screen instead of the bind
        // screen opened in bindPhone.
        TestAccess.bind(SERVER, u[1], "86" + old, "");
        HnVerifyPhoneActivity a = MeTest.open(safe(), R.id.safe_phone_rl, HnVerifyPhoneActivity.class);
        // A number other than the bound one is refused before any code is sent.
        type(a, R.id.cet_oldMobile, p);
        assertEquals("与账号绑定的不一致", toastAfter(() -> click(a, R.id.btn_capture)));
        type(a, R.id.cet_oldMobile, old);
        String c = code(a, R.id.btn_capture, "sms:unbind");
        type(a, R.id.cet_capture, "x" + c);
        assertEquals("验证码错误", toastAfter(() -> click(a, R.id.tv_next)));
        type(a, R.id.cet_capture, c);
        HnVerifyPhoneSecondActivity b = MeTest.open(a, R.id.tv_next, HnVerifyPhoneSecondActivity.class);
        type(b, R.id.cet_newMobile, p);
        String c2 = code(b, R.id.btn_capture, "sms:change_bind");
        // Here an empty code is reported in the tv_tip text view rather than as a toast.
        click(b, R.id.tv_bind);
        assertEquals(str(R.string.capture_tip), text(b, R.id.tv_tip));
        type(b, R.id.cet_capture, c2);
        assertEquals(str(R.string.change_bindSucess), toastAfter(() -> click(b, R.id.tv_bind)));
        assertEquals(p, TestAccess.profile(SERVER, u[1]).get("phone"));
        assertEquals(p, text(safe(), R.id.safe_phone_tv));
    }

    @Test
    public void bindEmail() {
        String[] u = login();
        String e = email();
        HnBindEmialActivity a = MeTest.open(safe(), R.id.safe_email_rl, HnBindEmialActivity.class);
        // A malformed address is refused when sending, before any code exists.
        type(a, R.id.rg_email_et, "not-an-email");
        assertEquals(str(R.string.please_inputsure_email), toastAfter(() -> click(a, R.id.bt_send_verify)));
        type(a, R.id.rg_email_et, e);
        String c = code(a, R.id.bt_send_verify, "mail:bind");
        assertEquals(str(R.string.capture_tip), toastAfter(() -> click(a, R.id.btn_bind)));
        type(a, R.id.et_capture, "x" + c);
        assertEquals("验证码错误", toastAfter(() -> click(a, R.id.btn_bind)));
        type(a, R.id.et_capture, c);
        assertEquals(str(R.string.bind_sucess), toastAfter(() -> click(a, R.id.btn_bind)));
        assertEquals(e, TestAccess.profile(SERVER, u[1]).get("email"));
        assertEquals(e, text(safe(), R.id.safe_email_tv));
    }

    @Test
    public void changeBoundEmail() {
        String old = email(), e = email();
        String[] u = login();
        // Binds only an email, with an empty phone, so the email row opens the verify screen.
        TestAccess.bind(SERVER, u[1], "", old);
        HnVerifyEmialActivity a = MeTest.open(safe(), R.id.safe_email_rl, HnVerifyEmialActivity.class);
        type(a, R.id.cet_email, old);
        String c = code(a, R.id.bt_send_verify, "mail:unbind");
        // This first step has no check that the typed address matches the bound one, only that a
        // code is present.
        assertEquals(str(R.string.capture_tip), toastAfter(() -> click(a, R.id.tv_next)));
        type(a, R.id.et_capture, c);
        HnChangeEmialBind2Activity b = MeTest.open(a, R.id.tv_next, HnChangeEmialBind2Activity.class);
        type(b, R.id.cet_email, e);
        String c2 = code(b, R.id.bt_send_verify, "mail:change_bind");
        type(b, R.id.et_capture, "x" + c2);
        assertEquals("验证码错误", toastAfter(() -> click(b, R.id.tv_bind)));
        type(b, R.id.et_capture, c2);
        assertEquals(str(R.string.change_bindSucess), toastAfter(() -> click(b, R.id.tv_bind)));
        assertEquals(e, TestAccess.profile(SERVER, u[1]).get("email"));
        assertEquals(e, text(safe(), R.id.safe_email_tv));
    }

    @Test
    public void changePasswordThenOnlyTheNewOneLogsIn() {
        String[] u = login();
        HnEditPassWordActivity a = MeTest.open(safe(), R.id.safe_password_rl, HnEditPassWordActivity.class);
        // All fields empty.
        assertEquals(str(R.string.pwd_tip), toastAfter(() -> click(a, R.id.tv_complete)));
        type(a, R.id.het_oldPwd, "secret1");
        // Five characters fail the local length rule; "secret1" is the password the login helper's
        // accounts accept, as the success at the next-but-one attempt shows.
        type(a, R.id.het_newpwd, "short");
        assertEquals(str(R.string.pass_prompt), toastAfter(() -> click(a, R.id.tv_complete)));
        // Passes the local checks, so the refusal comes from the server because the old password
        // is wrong.
        type(a, R.id.het_oldPwd, "wrong12");
        type(a, R.id.het_newpwd, "newpass9");
        assertEquals(str(R.string.change_pass_error), toastAfter(() -> click(a, R.id.tv_complete)));
        type(a, R.id.het_oldPwd, "secret1");
        assertEquals(str(R.string.modify_sucess), toastAfter(() -> click(a, R.id.tv_complete)));
        // The old password must now fail and the new one must reach the main screen.
        assertEquals("账号或密码错误", toastAfter(() -> logIn(u[1], "secret1")));
        assertEquals(HnMainActivity.class.getName(), nextStarted(logIn(u[1], "newpass9")).getComponent().getClassName());
    }

    @Test
    public void copyMyId() {
        String[] u = login();
        HnSettingActivity s = settings();
        assertEquals(str(R.string.copy_success), toastAfter(() -> click(s, R.id.set_copyid_tv)));
        // u[0] is the numeric id, so the copied text is the id, not the name.
        assertEquals(u[0], ((ClipboardManager) s.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
    }

    @Test
    public void refuseLettersIsSavedAndShownAgain() throws Exception {
        String[] u = login(), other = MeTest.user();
        HnSettingActivity s = settings();
        click(s, R.id.tb_ReceiveOrNo);
        // equals(1) compares against a boxed Integer, so the wait ends only once the profile holds
        // the flag as the Integer 1.
        idleUntil(() -> TestAccess.profile(SERVER, u[1]).get("rejectmsg").equals(1));
        try {
            // The backend helper reports server refusals as a RuntimeException carrying the
            // server's message.
            TestAccess.call(SERVER, other[0], "/app/1/sendPrimsg", "uid", u[0], "msg", "hi");
            // AssertionError is an Error, so the catch below cannot swallow it.
            throw new AssertionError("letter accepted");
        } catch (RuntimeException e) {
            assertEquals("对方已设置拒收私信", e.getMessage());
        }
        // A fresh settings screen must load the saved flag and show the toggle checked.
        assertTrue(((android.widget.ToggleButton) settings().findViewById(R.id.tb_ReceiveOrNo)).isChecked());
    }

    @Test
    public void clearCache() throws Exception {
        login();
        File f = new File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), "cached.bin");
        // 5000 zero bytes in the app's cache directory.
        try (FileOutputStream out = new FileOutputStream(f)) { out.write(new byte[5000]); }
        HnSettingActivity s = settings();
        // 5000 / 1024 = 4.8828, shown with two decimals as 4.88KB; this assumes the cache held
        // nothing else.
        assertEquals("4.88KB", text(s, R.id.set_cache_tv));
        assertEquals(str(R.string.clean_succe), toastAfter(() -> click(s, R.id.set_clear_lr)));
        assertEquals("0K", text(s, R.id.set_cache_tv));
        assertFalse(f.exists());
    }

    @Test
    public void updateCheck() {
        login();
        HnSettingActivity s = settings();
        // the tap does nothing until the version check has answered
        settle();
        click(s, R.id.ll_version_con);
        // With the server's version at its default, the tap shows the up-to-date dialog and the
        // new-version badge stays hidden.
        dialog(s, str(R.string.widget_upgrade_latest));
        assertEquals(View.GONE, s.findViewById(R.id.iv_isnewversion).getVisibility());
        // Raising the server version to 2 makes the next check report an update with this download
        // URL.
        TestAccess.version(SERVER, "2", SERVER.baseUrl() + "/upload/app.apk");
        try {
            // A new screen is needed, because the version check runs when the screen opens.
            HnSettingActivity s2 = settings();
            idleUntil(() -> s2.findViewById(R.id.iv_isnewversion).getVisibility() == View.VISIBLE);
            click(s2, R.id.ll_version_con);
            android.app.AlertDialog d = (android.app.AlertDialog) dialog(s2, str(R.string.widget_upgrade_new));
            // Accepting the update sets the isupdata preference, after which a further tap only
            // shows the updating toast.
            d.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(android.os.Looper.getMainLooper()).idle();
            assertTrue(PrefUtils.getBoolean("isupdata", false));
            assertEquals(str(R.string.updataing), toastAfter(() -> click(s2, R.id.ll_version_con)));
        } finally {
            // Restores the default version so other tests still see no update.
            TestAccess.version(SERVER, "1", "");
        }
    }

    @Test
    public void aboutAndHelpPages() throws Exception {
        login();
        HnSettingActivity s = settings();
        page(MeTest.open(s, R.id.set_about_tv, HnCommonWebActivity.class), "/base/about");
        HnCommonWebActivity help = MeTest.open(s, R.id.set_idea_tv, HnCommonWebActivity.class);
        page(help, "/help/index?is_chinese=");
        // The help page must carry the session as a cookie for the same URL, so the web page runs
        // as the logged-in user.
        assertTrue(CookieManager.getInstance().getCookie(SERVER.baseUrl() + "/help/index").contains("sid=" + sid()));
    }

    @Test
    public void blacklistRowIsRemoved() throws Exception {
        String[] u = login(), other = MeTest.user();
        // The blacklist entry is made directly on the backend, so the list screen must show it on
        // first load.
        TestAccess.call(SERVER, u[0], "/app/1/setBlacklist", "uid", other[0]);
        HnBlackListActivity b = MeTest.open(settings(), R.id.set_black_tv, HnBlackListActivity.class);
        RecyclerView l = b.findViewById(R.id.recyclerview);
        idleUntil(() -> l.getChildCount() == 1);
        // Waits for the row's views to be bound before its name is read.
        settle();
        assertEquals(other[1], ((android.widget.TextView) l.getChildAt(0).findViewById(R.id.black_uesrname_tv)).getText().toString());
        l.getChildAt(0).findViewById(R.id.black_remove_tv).performClick();
        // Waits on the adapter count, since the laid-out row may outlive the removal.
        idleUntil(() -> l.getAdapter().getItemCount() == 0);
        assertFalse(TestAccess.blacklisted(SERVER, u[0], other[0]));
    }
}
