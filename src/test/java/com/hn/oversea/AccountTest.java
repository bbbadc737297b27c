/*
 * Drives account flows through the app's real screens under Robolectric against the server held in
 * SERVER, inspected and arranged through TestAccess. The flows covered are captcha login,
 * registration by name or mail, password recovery by SMS or mail code, logout, language switching
 * and choosing a dialling code. Helpers such as loginScreen, captcha and step walk the UI and wait
 * on the main looper before each next action. Each test makes its own account with unique and
 * addUser rather than sharing one. The last tests drive the HTTP layer directly: how reply
 * envelopes are routed to hnSuccess or hnErr codes, and how the sid and logintype cookies track
 * the server session.
 */
package com.hn.oversea;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.hn.library.http.BaseResponseModel;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.utils.PrefUtils;
import com.hn.oversea.activity.HnMainActivity;
import com.hn.oversea.activity.HnSelectAreaActivity;
import com.hn.oversea.activity.my.HnSettingActivity;
import com.hn.oversea.activity.regist.HnFindPasswordByEmailActivity;
import com.hn.oversea.activity.regist.HnFindPasswordByMobileActivity;
import com.hn.oversea.activity.regist.HnForgetPwActivity;
import com.hn.oversea.activity.regist.HnLoginActivity;
import com.hn.oversea.activity.regist.HnNewRegistActivity;
import com.hn.oversea.activity.regist.HnRegisterActivity;
import com.hn.oversea.common.UserUtils;
import com.hn.oversea.config.Constants;
import com.hn.oversea.fragment.HnRgMailFragment;
import com.hn.oversea.http.HnHttpUtils;
import com.loopj.android.http.PersistentCookieStore;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

import backend.TestAccess;
import cz.msebera.android.httpclient.cookie.Cookie;
import cz.msebera.android.httpclient.impl.cookie.BasicClientCookie;

/** Accounts, driven through the app's own screens against the backend replacement. */
public class AccountTest extends AppTest {
    /**
     * Counter appended by unique; it is static, so it keeps counting across tests in the same JVM.
     */
    private static int n;

    static String unique() {
        // Example: nanoTime % 100000 = 4217 and n = 0 give "acct42170"; the counter suffix changes
        // the name between calls that land on the same clock value.
        return "acct" + System.nanoTime() % 100000 + n++;
    }

    /** The Me tab as a guest: getProfile answers hnErr 7, so the logged-out header shows. */
    static HnMainActivity meTab() {
        HnMainActivity main = start(HnMainActivity.class);
        click(main, R.id.main_tab_my);
        return main;
    }

    static HnLoginActivity loginScreen() {
        HnMainActivity main = meTab();
        // The Me tab's login button shows only after the guest profile request has answered, so
        // the click waits for it to be visible.
        idleUntil(() -> main.findViewById(R.id.btn_justLogin).isShown());
        click(main, R.id.btn_justLogin);
        return start(HnLoginActivity.class, nextStarted(main));
    }

    /** The captcha the screen shows once drawn: the one the server keeps with this app's session. */
    static String captcha(View screen) {
        // The captcha image comes from a request to the server, so a drawn drawable means that
        // request has answered before the session is read.
        idleUntil(() -> ((ImageView) screen.findViewById(R.id.iv_capture)).getDrawable() != null);
        settle();
        // If the session still holds no captcha after the image loaded, tapping the image asks for
        // a new one, and the wait lasts until the server records it.
        if (TestAccess.captcha(SERVER, sid()) == null) {
            screen.findViewById(R.id.iv_capture).performClick();
            idleUntil(() -> TestAccess.captcha(SERVER, sid()) != null);
        }
        return TestAccess.captcha(SERVER, sid());
    }

    static void logIn(HnLoginActivity login, String name, String pwd) {
        type(login, R.id.log_phone_et, name);
        type(login, R.id.log_password_et, pwd);
        type(login, R.id.et_capture, captcha(login.getWindow().getDecorView()));
        click(login, R.id.bt_login);
    }

    /** Logs a new account in through the login screen; returns its name. */
    static String loggedIn() {
        String name = unique();
        // addUser gives every account the password "secret1", which logIn then types.
        TestAccess.addUser(SERVER, name, "男");
        HnLoginActivity login = loginScreen();
        logIn(login, name, "secret1");
        // Login has succeeded once the login screen starts its next activity; that intent is not
        // otherwise needed here.
        nextStarted(login);
        return name;
    }

    static String screen(Intent i) {
        return i.getComponent().getClassName();
    }

    /**
     * Fragment transactions and onCreateView run later on the main looper, so this waits until the
     * tagged fragment exists and has a view before returning that root view to search for fields.
     */
    static View step(FragmentActivity a, String tag) {
        idleUntil(() -> a.getSupportFragmentManager().findFragmentByTag(tag) != null
                && a.getSupportFragmentManager().findFragmentByTag(tag).getView() != null);
        return a.getSupportFragmentManager().findFragmentByTag(tag).getView();
    }

    static void type(View v, int id, String text) {
        ((TextView) v.findViewById(id)).setText(text);
    }

    static void click(View v, int id) {
        v.findViewById(id).performClick();
        // Idling the main looper after the click runs the work it posted before the test's next
        // step reads the UI.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Login screen, "forgot password", then the tab's button (0 phone, 1 mail). */
    static Intent forgetTab(int tab) {
        HnLoginActivity login = loginScreen();
        click(login, R.id.log_forget_password);
        HnForgetPwActivity forget = start(HnForgetPwActivity.class, nextStarted(login));
        // Each tab of the forget screen is a fragment whose first child is the button opening
        // phone or mail recovery; tab indexes the fragment manager's list.
        Fragment f = forget.getSupportFragmentManager().getFragments().get(tab);
        ((ViewGroup) f.getView()).getChildAt(0).performClick();
        return nextStarted(forget);
    }

    @Test
    public void languageOnLoginScreen() {
        HnLoginActivity login = loginScreen();
        // Tapping the English option toasts, finishes this login screen and starts a fresh one;
        // the stored preference and the resources' locale are checked afterwards.
        assertEquals(str(R.string.login_language_en_tx), toastAfter(() -> click(login, R.id.log_en_rb)));
        HnLoginActivity again = start(HnLoginActivity.class, nextStarted(login));
        assertTrue(login.isFinishing());
        assertEquals("es", PrefUtils.getString(Constants.SP.SET_LANGUAGE, ""));
        assertEquals(Locale.ENGLISH, login.getResources().getConfiguration().locale);
        String name = unique();
        TestAccess.addUser(SERVER, name, "男");
        // Logging in from the restarted screen carries the chosen language to the server, which
        // stores it on the user.
        logIn(again, name, "secret1");
        nextStarted(again);
        assertEquals("es", TestAccess.language(SERVER, name));
    }

    @Test
    public void logInWithCaptcha() {
        String name = unique();
        String id = TestAccess.addUser(SERVER, name, "女");
        HnLoginActivity login = loginScreen();
        logIn(login, name, "secret1");
        // A successful login opens the main screen, stores the user id and the typed name locally,
        // and ties the server session behind this app's cookie to that id.
        assertEquals(HnMainActivity.class.getName(), screen(nextStarted(login)));
        assertEquals(id, UserUtils.getUserId());
        assertEquals(name, PrefUtils.getString("login_key", ""));
        assertEquals(id, TestAccess.uid(SERVER, sid()));
    }

    @Test
    public void registerThenLoggedIn() {
        HnLoginActivity login = loginScreen();
        click(login, R.id.log_register_tv);
        HnNewRegistActivity reg = start(HnNewRegistActivity.class, nextStarted(login));
        View form = step(reg, "HnNewRegistActivity");
        click(form, R.id.rg_clause_tv);
        // The terms link opens a web page whose URL points at the server's registerRule path.
        assertTrue(nextStarted(reg).getStringExtra(Constants.Intent.WEB_URL).startsWith(SERVER.baseUrl() + "/base/registerRule"));
        String name = unique();
        type(form, R.id.et_username, name);
        type(form, R.id.rg_passworf_et, "secret1");
        type(form, R.id.rg_nickname_et, "Ana");
        click(form, R.id.dat_select_women_rb);
        ((CheckBox) form.findViewById(R.id.cb_prot)).setChecked(true);
        type(form, R.id.rg_verifycode_et, captcha(form));
        click(form, R.id.bt_register);
        assertEquals(HnMainActivity.class.getName(), screen(nextStarted(reg)));
        assertEquals(str(R.string.login_sucess), ShadowToast.getTextOfLatestToast());
        // Registration also logs the new user in: the local profile carries the typed nickname and
        // the sex chosen by the women radio button.
        assertEquals("Ana 女", UserUtils.getUserInfo().getNick() + " " + UserUtils.getUserInfo().getSex());
        assertEquals(UserUtils.getUserId(), TestAccess.uid(SERVER, sid()));
    }

    @Test
    public void forgotPasswordByPhone() {
        String name = unique();
        TestAccess.addUser(SERVER, name, "男");
        // The server keeps the phone with its area digits in front, while the form below is given
        // only the 11-digit national number.
        TestAccess.bind(SERVER, name, "8613800138000", "");
        HnFindPasswordByMobileActivity find = start(HnFindPasswordByMobileActivity.class, forgetTab(0));
        View one = step(find, "FindPwdByMobileOneFragment");
        type(one, R.id.cet_username, name);
        type(one, R.id.cet_mibile, "13800138000");
        type(one, R.id.cet_capture, captcha(one));
        click(one, R.id.next);
        // In the phone flow the second step is also found under the tag FindPwdByEmailTwoFragment.
        View two = step(find, "FindPwdByEmailTwoFragment");
        // The SMS code is read from the server session under "sms:forget_pwd", the value its log
        // would show.
        type(two, R.id.cet_capture, TestAccess.code(SERVER, sid(), "sms:forget_pwd"));
        type(two, R.id.cet_newPwd, "newpass1");
        type(two, R.id.cet_surepwd, "newpass1");
        assertEquals(str(R.string.find_sucess), toastAfter(() -> click(two, R.id.tv_complete)));
        // Success toasts and closes the recovery screen, and the server then holds the new
        // password.
        assertTrue(find.isFinishing());
        assertEquals("newpass1", TestAccess.pwd(SERVER, name));
    }

    @Test
    public void forgotPasswordByEmail() {
        String name = unique();
        TestAccess.addUser(SERVER, name, "男");
        // An empty phone leaves only the mail binding, so this recovery goes through the mail tab.
        TestAccess.bind(SERVER, name, "", name + "@mail.example");
        HnFindPasswordByEmailActivity find = start(HnFindPasswordByEmailActivity.class, forgetTab(1));
        View one = step(find, "FindPwdByEmailOneFragment");
        type(one, R.id.cet_username, name);
        type(one, R.id.cet_email, name + "@mail.example");
        type(one, R.id.cet_capture, captcha(one));
        click(one, R.id.next);
        View two = step(find, "FindPwdByEmailTwoFragment");
        type(two, R.id.cet_capture, TestAccess.code(SERVER, sid(), "mail:forget_pwd"));
        type(two, R.id.cet_newPwd, "newpass2");
        type(two, R.id.cet_surepwd, "newpass2");
        assertEquals(str(R.string.find_sucess), toastAfter(() -> click(two, R.id.tv_complete)));
        assertEquals("newpass2", TestAccess.pwd(SERVER, name));
    }

    @Test
    public void logOut() {
        loggedIn();
        // The session id from before logout; logout must delete that session on the server.
        String before = sid();
        HnMainActivity main = meTab();
        // The settings entry shows, and the login button hides, only once the profile of the
        // logged-in user has loaded.
        idleUntil(() -> main.findViewById(R.id.tv_my_settings).isShown() && !main.findViewById(R.id.btn_justLogin).isShown());
        click(main, R.id.tv_my_settings);
        HnSettingActivity set = start(HnSettingActivity.class, nextStarted(main));
        click(set, R.id.set_back_login_btn);
        idleUntil(set::isFinishing);
        // Logout leaves the stored id as an empty string, whereas registerRefusesTakenName, where
        // no login happens, expects null.
        assertEquals("", UserUtils.getUserId());
        assertNull(TestAccess.session(SERVER, before));
        // Once logout finishes, the Me tab falls back to the guest header.
        idleUntil(() -> main.findViewById(R.id.btn_justLogin).isShown());
    }

    @Test
    public void languageInSettings() {
        String name = loggedIn();
        HnMainActivity main = meTab();
        idleUntil(() -> !main.findViewById(R.id.btn_justLogin).isShown());
        click(main, R.id.tv_my_settings);
        HnSettingActivity set = start(HnSettingActivity.class, nextStarted(main));
        click(set, R.id.tb_SwitchEnglish);
        // Switching the language restarts at the main screen and finishes settings; the server's
        // copy of the user's language changes as well.
        assertEquals(HnMainActivity.class.getName(), screen(nextStarted(set)));
        assertTrue(set.isFinishing());
        assertEquals("es", PrefUtils.getString(Constants.SP.SET_LANGUAGE, ""));
        assertEquals("es", TestAccess.language(SERVER, name));
    }

    @Test
    public void pickDiallingCode() {
        HnFindPasswordByMobileActivity find = start(HnFindPasswordByMobileActivity.class, forgetTab(0));
        View one = step(find, "FindPwdByMobileOneFragment");
        click(one, R.id.rg_areaphone_tv);
        HnSelectAreaActivity area = start(HnSelectAreaActivity.class, nextStarted(find));
        assertNotNull(find(area.getWindow().getDecorView(), "Select country or region"));
        android.support.v7.widget.RecyclerView list = area.findViewById(R.id.recyclerview);
        // Rows are bound after the list loads; the fifth row (index 4) is expected to be US, and
        // picking it writes "US+1" into the form and closes the picker.
        idleUntil(() -> list.getChildCount() > 4);
        list.getChildAt(4).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("US+1", ((TextView) one.findViewById(R.id.rg_areaphone_tv)).getText().toString());
        assertTrue(area.isFinishing());
    }

    @Test
    public void loginChecksFieldsCaptchaPasswordAndBan() {
        String name = unique();
        TestAccess.addUser(SERVER, name, "男");
        HnLoginActivity login = loginScreen();
        // Each case is name, password, captcha (null means the one the server holds) and the
        // expected toast: empty name, a name the app rejects, a password it rejects, no captcha, a
        // wrong captcha, then the right captcha with a wrong password.
        String[][] cases = {{"", "", "", str(R.string.logint_username_empty)}, {"abcde", "", "", str(R.string.logint_username_error)},
                {name, "12345", "", str(R.string.logint_pwd_error)}, {name, "secret1", "", str(R.string.login_check_code_empty)},
                {name, "secret1", "WRONG", "图形验证码错误"}, {name, "secret2", null, "账号或密码错误"}};
        for (String[] c : cases) {
            type(login, R.id.log_phone_et, c[0]);
            type(login, R.id.log_password_et, c[1]);
            String before = captcha(login.getWindow().getDecorView());
            // For null, the captcha read just before, which is the server's current one, is typed.
            type(login, R.id.et_capture, c[2] != null ? c[2] : before);
            assertEquals(c[3], toastAfter(() -> click(login, R.id.bt_login)));
            // After a non-empty captcha was sent, the wait lasts until the server replaces it, so
            // the next case does not read a stale one; an empty captcha is refused by the app
            // before any request.
            if (c[2] != null && !c[2].isEmpty()) idleUntil(() -> !before.equals(TestAccess.captcha(SERVER, sid())));
        }
        // After the failed attempts the captcha field is left empty.
        assertEquals("", ((TextView) login.findViewById(R.id.et_capture)).getText().toString());
        settle();
        // With the account banned, the right credentials give the forbidden dialog, no user on the
        // session and no new screen.
        TestAccess.forbid(SERVER, name);
        logIn(login, name, "secret1");
        dialog(login, str(R.string.account_forbidden));
        assertNull(TestAccess.uid(SERVER, sid()));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void forgotPasswordChecksOwnerAndCode() {
        String name = unique();
        TestAccess.addUser(SERVER, name, "男");
        TestAccess.bind(SERVER, name, "8613900139000", "");
        HnFindPasswordByMobileActivity find = start(HnFindPasswordByMobileActivity.class, forgetTab(0));
        View one = step(find, "FindPwdByMobileOneFragment");
        type(one, R.id.cet_username, name);
        type(one, R.id.cet_mibile, "12ab");
        // A mobile containing letters is refused by the app, with a toast, before any request is
        // made.
        assertEquals(str(R.string.phone_tip), toastAfter(() -> click(one, R.id.next)));
        // A well-formed number that differs from the bound one in its last digit reaches the
        // server and is refused there.
        type(one, R.id.cet_mibile, "13900139001");
        String before = captcha(one);
        type(one, R.id.cet_capture, before);
        assertEquals("手机号与该账号绑定的不一致", toastAfter(() -> click(one, R.id.next)));
        type(one, R.id.cet_mibile, "13900139000");
        // The refused request replaced the captcha, so the new one is read before retrying with
        // the bound number.
        idleUntil(() -> !before.equals(TestAccess.captcha(SERVER, sid())));
        type(one, R.id.cet_capture, TestAccess.captcha(SERVER, sid()));
        click(one, R.id.next);
        View two = step(find, "FindPwdByEmailTwoFragment");
        String first = TestAccess.code(SERVER, sid(), "sms:forget_pwd");
        // Advancing the main looper's clock by 61 seconds must leave the resend button enabled
        // again.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(61));
        assertTrue(two.findViewById(R.id.bt_send_verify).isEnabled());
        click(two, R.id.bt_send_verify);
        idleUntil(() -> !first.equals(TestAccess.code(SERVER, sid(), "sms:forget_pwd")));
        // Once a second code has been sent the first no longer works: the toast reports failure
        // and the password stays "secret1".
        type(two, R.id.cet_capture, first);
        type(two, R.id.cet_newPwd, "newpass3");
        type(two, R.id.cet_surepwd, "newpass3");
        assertEquals(str(R.string.find_error), toastAfter(() -> click(two, R.id.tv_complete)));
        assertEquals("secret1", TestAccess.pwd(SERVER, name));
        type(two, R.id.cet_capture, TestAccess.code(SERVER, sid(), "sms:forget_pwd"));
        assertEquals(str(R.string.find_sucess), toastAfter(() -> click(two, R.id.tv_complete)));
    }

    @Test
    public void registerByMail() {
        HnRegisterActivity reg = start(HnRegisterActivity.class);
        // The mail registration screen is started directly, without the login screen, and its
        // HnRgMailFragment's view holds the form.
        View form = frag(reg.getSupportFragmentManager(), HnRgMailFragment.class).getView();
        String mail = unique() + "@example.com";
        type(form, R.id.rg_mail_et, mail);
        type(form, R.id.rg_passworf_et, "secret7");
        ((CheckBox) form.findViewById(R.id.cb_prot)).setChecked(true);
        assertEquals("注册成功", toastAfter(() -> click(form, R.id.bt_register)));
        // The mail address becomes the username, so the stored password is looked up by the
        // address.
        assertEquals("secret7", TestAccess.pwd(SERVER, mail));
    }

    @Test
    public void registerRefusesTakenName() {
        String name = unique();
        TestAccess.addUser(SERVER, name, "男");
        HnLoginActivity login = loginScreen();
        click(login, R.id.log_register_tv);
        HnNewRegistActivity reg = start(HnNewRegistActivity.class, nextStarted(login));
        View form = step(reg, "HnNewRegistActivity");
        type(form, R.id.et_username, name);
        type(form, R.id.rg_passworf_et, "secret9");
        type(form, R.id.rg_nickname_et, "Bo");
        click(form, R.id.dat_select_man_rb);
        String before = captcha(form);
        type(form, R.id.rg_verifycode_et, before);
        ((CheckBox) form.findViewById(R.id.cb_prot)).setChecked(false);
        // With the terms box unchecked the app refuses locally; after it is checked, the request
        // reaches the server, which refuses the taken name.
        assertEquals(str(R.string.prompt_treaty), toastAfter(() -> click(form, R.id.bt_register)));
        ((CheckBox) form.findViewById(R.id.cb_prot)).setChecked(true);
        assertEquals("用户名已被注册", toastAfter(() -> click(form, R.id.bt_register)));
        // The refusal replaces the captcha, and the existing account keeps its password; no login
        // happened, so the local user id is null.
        idleUntil(() -> !before.equals(TestAccess.captcha(SERVER, sid())));
        assertEquals("secret1", TestAccess.pwd(SERVER, name));
        assertNull(UserUtils.getUserId());
    }

    /** What the library hands its callers for each answer: "ok c" (hnSuccess) or "errCode msg" (hnErr). */
    static HnResponseHandler<BaseResponseModel> recorder(String[] got) {
        // model is the parsed BaseResponseModel inside hnSuccess; got is a one-element array so
        // the anonymous class can hand back its result.
        return new HnResponseHandler<BaseResponseModel>(BaseResponseModel.class) {
            @Override
            public void hnSuccess(String response) { got[0] = "ok " + model.getC(); }

            @Override
            public void hnErr(int errCode, String msg) { got[0] = errCode + " " + msg; }
        };
    }

    /**
     * A null body goes through onFailure as a refused connection; any other body is fed to
     * onSuccess as a 200 answer in UTF-8, where the library parses the reply.
     */
    static String route(String body) {
        String[] got = new String[1];
        if (body == null) recorder(got).onFailure(0, null, null, new java.io.IOException("refused"));
        else recorder(got).onSuccess(200, null, body.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        return got[0];
    }

    @Test
    public void envelopeRouting() {
        // As asserted: c 1 and c 30000 reach hnSuccess, c 7 keeps code 7, c 0 and c 2 become code
        // 6 with the server's message, and a non-JSON body or a failed connection both become code
        // 5 with request_failure.
        assertEquals("ok 1", route("{\"c\":1,\"m\":\"ok\",\"d\":null}"));
        assertEquals("ok 30000", route("{\"c\":30000,\"m\":\"banned\"}"));
        assertEquals("7 请先登录", route("{\"c\":7,\"m\":\"请先登录\"}"));
        assertEquals("6 账号或密码错误", route("{\"c\":0,\"m\":\"账号或密码错误\"}"));
        assertEquals("6 x", route("{\"c\":2,\"m\":\"x\"}"));
        assertEquals("5 " + str(R.string.request_failure), route("<html>not found</html>"));
        assertEquals("5 " + str(R.string.request_failure), route(null));
        // without a network a POST answers at once, as a GET does
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network info means the app sees no connection.
        shadowOf(cm).setActiveNetworkInfo(null);
        String[] got = new String[1];
        // Without a network the handler gets code 3 before requestPost returns, so got is read
        // without waiting.
        HnHttpUtils.requestPost("/app/1/login", null, "test", recorder(got));
        assertEquals("3 请求失败，请检查网络！", got[0]);
    }

    /** Calls the replacement the way the app does, with the app's cookie store. */
    static String call(String path) {
        String[] got = new String[1];
        // This goes through the app's HTTP helper, so the cookies in its store are sent, unlike
        // route, which feeds a canned answer to the handler.
        HnHttpUtils.request(RuntimeEnvironment.getApplication(), path, null, "test", recorder(got));
        idleUntil(() -> got[0] != null);
        return got[0];
    }

    static String cookie(String name) {
        // Each call opens a fresh PersistentCookieStore on the application, so it sees what the
        // app has saved, and returns the named cookie's value or null if there is none.
        for (Cookie c : new PersistentCookieStore(RuntimeEnvironment.getApplication()).getCookies())
            if (name.equals(c.getName())) return c.getValue();
        return null;
    }

    @Test
    public void cookieSessionRules() {
        // A guest request already gets a session; its id is kept to check that login reuses it.
        assertEquals("7 请先登录", call("/app/1/getProfile"));
        String guest = sid();
        loggedIn();
        // Logging in binds the user to the guest's session instead of issuing a new sid, and sets
        // the logintype cookie.
        assertEquals(guest, sid());
        assertEquals("login", cookie("logintype"));
        assertEquals(UserUtils.getUserId(), TestAccess.uid(SERVER, guest));
        assertEquals("ok 1", call("/app/1/getProfile"));
        // Logout issues a new sid, drops logintype and deletes the old session on the server.
        assertEquals("ok 1", call("/app/1/logout"));
        assertNotEquals(guest, sid());
        assertNull(cookie("logintype"));
        assertNull(TestAccess.session(SERVER, guest));
        assertEquals("7 请先登录", call("/app/1/getProfile"));
        // A cookie carrying the deleted sid, added by hand, still yields only a guest: the server
        // does not bring back an ended session.
        BasicClientCookie old = new BasicClientCookie("sid", guest);
        old.setDomain("127.0.0.1");
        old.setPath("/");
        new PersistentCookieStore(RuntimeEnvironment.getApplication()).addCookie(old);
        assertEquals("7 请先登录", call("/app/1/getProfile"));
    }
}
