/*
 * Exercises the Me tab and the profile editors end to end. login makes a fresh user and signs in
 * through the login screen, me opens the main screen on the Me tab and waits for the profile to
 * load, and info goes on from there to the profile screen. Each test changes one thing, then
 * checks the server's record through TestAccess and what a newly opened screen shows. The
 * invitation helpers reuse one dialog flow for several codes, and web pages are read through
 * SettingsTest.page.
 */
package com.hn.oversea;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.TextView;

import com.hn.oversea.activity.HnCommonWebActivity;
import com.hn.oversea.activity.HnMainActivity;
import com.hn.oversea.activity.HnNickActivity;
import com.hn.oversea.activity.HnPersonInfoActivity;
import com.hn.oversea.activity.HnSignActivity;
import com.hn.oversea.address.wheel.WheelView;
import com.hn.oversea.common.UserUtils;

import org.junit.Test;

import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;

import backend.TestAccess;

/** The Me tab and the profile editors, driven from the Me tab against the backend replacement. */
public class MeTest extends AppTest {

    /** A new user: {id, name}. */
    static String[] user() {
        return newUser("me", "男");
    }

    /** A new user, logged in through the login screen. */
    static String[] login() {
        String[] u = user();
        // Logging in has to reach the main screen and store the new id as the current user.
        assertEquals(HnMainActivity.class.getName(), nextStarted(logIn(u[1], "secret1")).getComponent().getClassName());
        assertEquals(u[0], UserUtils.getUserId());
        return u;
    }

    /** The Me tab once its profile has loaded. */
    static HnMainActivity me() {
        HnMainActivity main = start(HnMainActivity.class);
        click(main, R.id.main_tab_my);
        // The ID line is filled only once the profile has loaded; fields read before that would
        // still be empty.
        idleUntil(() -> text(main, R.id.tv_IDs).equals("ID:" + UserUtils.getUserId()));
        return main;
    }

    /** Clicks id on a and starts the screen it opens, which must be c. */
    static <T extends Activity> T open(Activity a, int id, Class<T> c) {
        click(a, id);
        return open(nextStarted(a), c);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static HnPersonInfoActivity info() {
        HnPersonInfoActivity a = open(me(), R.id.iv_edite, HnPersonInfoActivity.class);
        // A non-empty username is the sign that the profile screen has loaded.
        idleUntil(() -> text(a, R.id.tv_username).length() > 0);
        return a;
    }

    @Test
    public void meTabShowsTheProfile() throws Exception {
        String[] u = login(), fan = user();
        // Another user follows u and u saves an intro through the API, so the tab shows 1 fan and
        // that intro.
        TestAccess.call(SERVER, fan[0], "/app/1/addFollow", "uid", u[0]);
        TestAccess.call(SERVER, u[0], "/app/1/saveUserInfo", "intro", "hello there");
        HnMainActivity m = me();
        assertEquals(u[1], text(m, R.id.tv_name));
        assertEquals("hello there", text(m, R.id.tv_myDesc));
        assertEquals("1", text(m, R.id.tv_myFansCount));
        assertEquals("0", text(m, R.id.tv_focusOnCount));
        // A user who is not an anchor sees the level label here; after approval it becomes
        // popularity, as the last test shows.
        assertEquals(str(R.string.my_level), text(m, R.id.tv_popularity));
        assertEquals(android.view.View.GONE, m.findViewById(R.id.tv_myelease).getVisibility());
        // a pull to refresh without a network stops its spinner
        ConnectivityManager cm = (ConnectivityManager) m.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the refresh handler below has nothing to load.
        shadowOf(cm).setActiveNetworkInfo(null);
        SwipeRefreshLayout pull = m.findViewById(R.id.swipeLayout);
        pull.setRefreshing(true);
        // The refresh listener is a private field of SwipeRefreshLayout, so it is read by
        // reflection and called directly, as a pull would call it.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(pull)).onRefresh();
        // The spinner has to be off as soon as the handler returns.
        assertFalse(pull.isRefreshing());
    }

    @Test
    public void avatarFromTheCameraIsUploadedAndSaved() throws Exception {
        String[] u = login();
        HnPersonInfoActivity a = info();
        // a gallery pick that is no picture is refused
        click(a, R.id.user_header_rl);
        ((android.app.DialogFragment) a.getFragmentManager().findFragmentByTag("upload_head")).getDialog().findViewById(R.id.widget_head_album).performClick();
        Intent album = shadowOf(a).getNextStartedActivityForResult().intent;
        java.io.File text = java.io.File.createTempFile("note", ".txt");
        java.nio.file.Files.write(text.toPath(), "no picture".getBytes());
        // The shadow decoder is told to reject invalid image data, so the text file fails to
        // decode and the load-failed toast appears.
        org.robolectric.shadows.ShadowBitmapFactory.setAllowInvalidImageData(false);
        assertEquals(str(R.string.load_image_failed), toastAfter(() -> shadowOf(a).receiveResult(album, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(text)))));
        click(a, R.id.user_header_rl);
        ((android.app.DialogFragment) a.getFragmentManager().findFragmentByTag("upload_head")).getDialog().findViewById(R.id.widget_head_camera).performClick();
        Intent camera = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera result carries an 80 by 60 bitmap in its "data" extra.
        Intent photo = new Intent().putExtra("data", android.graphics.Bitmap.createBitmap(80, 60, android.graphics.Bitmap.Config.ARGB_8888));
        shadowOf(a).receiveResult(camera, Activity.RESULT_OK, photo);
        // The upload finishes on its own time, so the test waits for the profile to name an avatar
        // file before fetching it as JPEG.
        idleUntil(() -> !TestAccess.profile(SERVER, u[1]).get("avatar").equals(""));
        String avatar = SERVER.baseUrl() + "/upload/" + TestAccess.profile(SERVER, u[1]).get("avatar");
        assertEquals("image/jpeg", new java.net.URL(avatar).openConnection().getContentType());
    }

    @Test
    public void regionIsPickedOnTheWheelsAndShownAgain() {
        String[] u = login();
        HnPersonInfoActivity a = info();
        click(a, R.id.info_address_rl);
        Dialog d = dialog(a, R.id.widget_address_province);
        ((WheelView) d.findViewById(R.id.widget_address_province)).setCurrentItem(1);
        ((WheelView) d.findViewById(R.id.widget_address_county)).setCurrentItem(2);
        assertEquals(str(R.string.upload_sucess), toastAfter(() -> d.findViewById(R.id.widget_address_ok).performClick()));
        assertEquals("Shanghai-Shanghai-Jing'an", TestAccess.profile(SERVER, u[1]).get("addr"));
        HnPersonInfoActivity again = info();
        assertEquals("Shanghai-Shanghai-Jing'an", text(again, R.id.info_address_tv));
        click(again, R.id.info_address_rl);
        // Reopening the picker puts the county wheel back at index 2 from the saved text.
        assertEquals(2, ((WheelView) dialog(again, R.id.widget_address_county).findViewById(R.id.widget_address_county)).getCurrentItem());
    }

    @Test
    public void nickIsSavedAndShownAgain() {
        String[] u = login();
        HnNickActivity nick = open(info(), R.id.info_nick_rl, HnNickActivity.class);
        assertEquals(u[1], text(nick, R.id.nick_name_et));
        // A nick of only a blank is refused.
        type(nick, R.id.nick_name_et, " ");
        assertEquals("昵称不能为空", toastAfter(() -> click(nick, R.id.txt_right)));
        type(nick, R.id.nick_name_et, "New Nick");
        assertEquals(str(R.string.upload_sucess), toastAfter(() -> click(nick, R.id.txt_right)));
        assertEquals("New Nick", TestAccess.profile(SERVER, u[1]).get("nick"));
        assertEquals("New Nick", text(info(), R.id.info_nick_tv));
    }

    @Test
    public void signatureIsSavedAndCutAtTwentyChars() {
        String[] u = login();
        HnSignActivity s = open(info(), R.id.info_sign_rl, HnSignActivity.class);
        assertEquals(str(R.string.edit_sing_empty), toastAfter(() -> click(s, R.id.txt_right)));
        android.widget.EditText e = s.findViewById(R.id.sign_idea_et);
        // The field holds at most 20 chars: appending a 21st gives the limit toast and the text
        // stays at 20.
        e.setText("abcdefghijklmnopqrst");
        e.setSelection(20);
        assertEquals("你输入的字数已经超过了限制", toastAfter(() -> e.getText().append("u")));
        assertEquals("abcdefghijklmnopqrst", text(s, R.id.sign_idea_et));
        assertEquals(str(R.string.upload_sucess), toastAfter(() -> click(s, R.id.txt_right)));
        assertEquals("abcdefghijklmnopqrst", TestAccess.profile(SERVER, u[1]).get("intro"));
        assertEquals("abcdefghijklmnopqrst", text(info(), R.id.tv_sign));
    }

    private static Dialog inviteDialog(HnMainActivity m) {
        click(m, R.id.tv_my_invitation_code);
        return dialog(m, R.id.alog_info_et);
    }

    private static String ensure(Dialog d, String code) {
        ((TextView) d.findViewById(R.id.alog_info_et)).setText(code);
        return toastAfter(() -> d.findViewById(R.id.alog_ensure_tv).performClick());
    }

    @Test
    public void invitationCodeIsTakenOnce() {
        String[] u = login(), inviter = user();
        HnMainActivity m = me();
        Dialog d = inviteDialog(m);
        // The dialog stays open after a refused code, so d is reused; after an accepted code a new
        // dialog is opened.
        assertEquals(str(R.string.invitation_code_empty), ensure(d, " "));
        // A user's own id is refused as an invalid code.
        assertEquals("邀请码无效", ensure(d, u[0]));
        assertEquals("保存成功", ensure(inviteDialog(m), inviter[0]));
        assertEquals(inviter[0], TestAccess.inviter(SERVER, u[1]));
        // A second code is refused once an inviter is saved.
        assertEquals("已经填写过邀请码", ensure(inviteDialog(m), user()[0]));
    }

    @Test
    public void levelPageAndAnAnchorsPopularityPage() throws Exception {
        String[] u = login();
        String fan = user()[0], level = "/level?uid=" + u[0] + "&is_chinese=";
        assertTrue(SettingsTest.page(open(me(), R.id.tv_popularity, HnCommonWebActivity.class), level).contains("等级：1<"));
        // Spending 2500 as u raises u's level from 1 to 3, and the page shows the total spent.
        TestAccess.spend(SERVER, u[0], fan, 2500, 0);
        String spent = SettingsTest.page(open(me(), R.id.tv_popularity, HnCommonWebActivity.class), level);
        assertTrue(spent, spent.contains("等级：3<") && spent.contains("累计消费：2500 "));
        // Receiving 700 and then approval as anchor turn the button into popularity, whose page
        // shows 700.
        TestAccess.spend(SERVER, fan, u[0], 700, 0);
        TestAccess.approve(SERVER, u[0], "1");
        HnMainActivity m = me();
        assertEquals(str(R.string.my_popularity), text(m, R.id.tv_popularity));
        assertTrue(SettingsTest.page(open(m, R.id.tv_popularity, HnCommonWebActivity.class), "/popularity?uid=" + u[0] + "&is_chinese=")
                .contains("人气：700<"));
        // A level page for uid 0 answers 404.
        assertEquals(404, ((HttpURLConnection) new URL(SERVER.baseUrl() + "/level?uid=0").openConnection()).getResponseCode());
    }
}
