/*
 * Exercises private letters end to end. Users are created with newUser and logged in through the
 * login screen; conversations are then opened from a home page, from the Me tab's message list,
 * from a live room's dialogs, or directly by intent. Letters typed in the UI are checked against
 * the sessions the server holds, read through TestAccess, and letters sent through TestAccess are
 * checked on screen. The started helper skips unrelated intents, and row reads a chat row's text
 * whether the row is a sent or a received message.
 */
package com.hn.oversea;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.andview.refreshview.XRefreshView;
import com.hn.oversea.activity.HnMainActivity;
import com.hn.oversea.activity.home.HnHomePageActivity;
import com.hn.oversea.activity.my.HnMyDirectMessagesActivity;
import com.hn.oversea.adapter.HnMyMirectMessagesAdapter;
import com.hn.oversea.config.Constants;
import com.hn.oversea.play.HnAudienceActivity;
import com.hn.oversea.privateletter.PrivateChatActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.Map;

import backend.TestAccess;

/** Private letters, from the Me tab and a home page, and inside a live room. */
public class LettersTest extends AppTest {

    /**
     * Every letter user is female and named with the prefix "letter".
     */
    private static String[] user() {
        return newUser("letter", "女");
    }

    /**
     * logInAs returns only once UserUtils reports the user's id, so the app's own requests after
     * this run as that user.
     */
    private static void login(String[] u) {
        logInAs(u);
    }

    /** The next activity of class c started (others started meanwhile are skipped). */
    private static Intent started(Activity a, Class<?> c) {
        Intent[] i = new Intent[1];
        // Takes intents from the shadow's queue one at a time; any intent for another class is
        // consumed and lost to later callers.
        idleUntil(() -> (i[0] = shadowOf(a).getNextStartedActivity()) != null && i[0].getComponent().getClassName().equals(c.getName()));
        return i[0];
    }

    private static PrivateChatActivity chatFromHomePage(String[] friend) {
        HnHomePageActivity home = start(HnHomePageActivity.class, new Intent().putExtra(Constants.Intent.USER_ID, friend[0]));
        // Waiting for the friend's name ensures the profile has loaded before the private-letter
        // button is tapped.
        idleUntil(() -> friend[1].equals(((TextView) home.findViewById(R.id.ph_username_tv)).getText().toString()));
        click(home, R.id.ph_bottom_private_lr);
        return start(PrivateChatActivity.class, started(home, PrivateChatActivity.class));
    }

    private static void send(Activity a, String text) {
        type(a, R.id.private_chat_input, text);
        click(a, R.id.private_chat_send);
    }

    private static ListView rows(Activity a) {
        return a.findViewById(R.id.private_chat_listview);
    }

    private static CharSequence row(ListView l, int i) {
        // Builds the row through the adapter instead of reading a laid-out child, so any index can
        // be read. Index 0 is the oldest message loaded.
        View v = l.getAdapter().getView(i, null, l);
        TextView t = v.findViewById(R.id.owner_content);
        // A row holds either owner_content or user_content, and whichever is present supplies the
        // text.
        return (t != null ? t : (TextView) v.findViewById(R.id.user_content)).getText();
    }

    /** The sessions the server holds for a user, read as the sender would (reading them changes nothing). */
    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> sessions(String uid) {
        try {
            // An IOException becomes an AssertionError, so callers, lambdas included, need no
            // throws clause.
            return (List<Map<String, Object>>) ((Map<String, Object>) TestAccess.call(SERVER, uid, "/app/1/getSessions")).get("items");
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    private static Map<String, Object> session(String uid) {
        // Only the first session is read; the tests call this where one session is expected.
        return sessions(uid).get(0);
    }

    @Test
    public void lettersFromHomePageAndMeTab() {
        String[] a = user(), b = user();
        login(a);
        PrivateChatActivity chat = chatFromHomePage(b);
        // Blanks are refused with a toast, and no session is created on the server.
        assertEquals(str(R.string.pri_input_tips), toastAfter(() -> send(chat, "   ")));
        assertEquals(0, sessions(a[0]).size());
        send(chat, "hi[smile]");
        idleUntil(() -> rows(chat).getAdapter() != null && rows(chat).getAdapter().getCount() == 1);
        // A successful send clears the input box.
        assertEquals("", ((EditText) chat.findViewById(R.id.private_chat_input)).getText().toString());
        // The server stores the raw text, emoji code included.
        assertEquals("hi[smile]", session(a[0]).get("latest"));

        // Logging in as b in the same process switches the app's user; the rest of the test reads
        // as the receiver.
        login(b);
        HnMainActivity main = start(HnMainActivity.class);
        click(main, R.id.main_tab_my);
        click(main, R.id.tv_myDirectMessages);
        HnMyDirectMessagesActivity list = start(HnMyDirectMessagesActivity.class, started(main, HnMyDirectMessagesActivity.class));
        RecyclerView rv = list.findViewById(R.id.recyclerview);
        idleUntil(() -> rv.getAdapter().getItemCount() == 1 && rv.getChildCount() > 0);
        View item = rv.getChildAt(0);
        assertEquals(a[1], ((TextView) item.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("hi[smile]", ((TextView) item.findViewById(R.id.tv_Desc)).getText().toString());
        // The unread badge is visible and shows 1, for a's single letter.
        assertEquals(View.VISIBLE, item.findViewById(R.id.tv_unread_pri).getVisibility());
        assertEquals("1", ((TextView) item.findViewById(R.id.tv_unread_pri)).getText().toString());

        item.findViewById(R.id.rl_pri_con).performClick();
        PrivateChatActivity read = start(PrivateChatActivity.class, started(list, PrivateChatActivity.class));
        idleUntil(() -> rows(read).getAdapter() != null);
        CharSequence shown = row(rows(read), 0);
        assertEquals("hi[smile]", shown.toString());
        // The display keeps "[smile]" as text but draws it through exactly one ImageSpan.
        assertEquals(1, ((Spanned) shown).getSpans(0, shown.length(), ImageSpan.class).length);
        // Opening the conversation resets the server's unread count for b.
        assertEquals("0", session(b[0]).get("unread"));
    }

    @Test
    public void lettersInsideLiveRoom() throws Exception {
        String[] a = user(), me = user();
        // a is the anchor, me watches the room, and friend is a third user who writes to me.
        String anchor = a[0], friend = user()[0];
        TestAccess.approve(SERVER, anchor, "1");
        TestAccess.call(SERVER, anchor, "/app/1/startLive", "live_type", "topic", "live_price", "0", "live_title", "t");
        login(me);
        HnMainActivity main = start(HnMainActivity.class);
        View page = main.findViewById(R.id.new_recyclerview_side);
        // AppTest.find returns the whole row when the name sits inside a RecyclerView, so clicking
        // it opens the room.
        idleUntil(() -> find(page, a[1]) != null);
        find(page, a[1]).performClick();
        HnAudienceActivity room = start(HnAudienceActivity.class, started(main, HnAudienceActivity.class));
        // The room's online count starting with "1" shows the viewer has joined.
        idleUntil(() -> ((TextView) room.findViewById(R.id.room_star_online)).getText().toString().startsWith("1"));

        // A letter sent through the server while me sits in the room must light the room's letter
        // badge.
        TestAccess.call(SERVER, friend, "/app/1/sendPrimsg", "uid", me[0], "msg", "hello[rose]");
        View badge = room.findViewById(R.id.tv_new_pri);
        idleUntil(() -> badge.getVisibility() == View.VISIBLE);

        click(room, R.id.ib_private_letter);
        Dialog letters = dialog(room, R.id.private_listview);
        ListView sessions = letters.findViewById(R.id.private_listview);
        idleUntil(() -> sessions.getAdapter() != null && sessions.getChildCount() == 1);
        TextView unread = sessions.getChildAt(0).findViewById(R.id.tv_unread_pri);
        assertEquals("1", unread.getText().toString());
        // Clicking the session row opens the chat dialog on top of the session list dialog.
        sessions.performItemClick(sessions.getChildAt(0), 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        Dialog chat = dialog(room, R.id.private_chat_listview);
        ListView msgs = chat.findViewById(R.id.private_chat_listview);
        // Opening the conversation hides the row's unread badge.
        idleUntil(() -> msgs.getAdapter() != null && unread.getVisibility() == View.GONE);
        CharSequence shown = row(msgs, 0);
        assertEquals("hello[rose]", shown.toString());
        assertEquals(1, ((Spanned) shown).getSpans(0, shown.length(), ImageSpan.class).length);
        assertEquals("0", session(me[0]).get("unread"));

        chat.findViewById(R.id.private_chat_emoj).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        GridView faces = (GridView) ((ViewGroup) chat.findViewById(R.id.Container)).getChildAt(0);
        // Grid item 0 is expected to insert the code "[smile]".
        faces.performItemClick(null, 0, 0);
        EditText input = chat.findViewById(R.id.private_chat_input);
        assertEquals("[smile]", input.getText().toString());
        // Span search covers 0 to 7, the length of "[smile]", and must find one ImageSpan.
        assertEquals(1, input.getText().getSpans(0, 7, ImageSpan.class).length);
        chat.findViewById(R.id.private_chat_send).performClick();
        idleUntil(() -> msgs.getAdapter().getCount() == 2 && input.length() == 0);
        // The friend's latest session holds the emoji code as sent.
        assertEquals("[smile]", session(friend).get("latest"));

        chat.findViewById(R.id.private_chat_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        letters.findViewById(R.id.iv_close).performClick();
        // Closing the chat and then the list clears the room's letter badge.
        idleUntil(() -> badge.getVisibility() == View.GONE);
    }

    private static PrivateChatActivity chat(String me, String friend) {
        // Opens the conversation directly with friendId and ownerId extras, skipping the home
        // page.
        PrivateChatActivity c = start(PrivateChatActivity.class, new Intent().putExtra("friendId", friend).putExtra("ownerId", me));
        shadowOf(Looper.getMainLooper()).idle();
        return c;
    }

    @Test
    public void sendRefusedWhenReceiverRejectsLettersOrBlacklistedSender() throws Exception {
        String[] a = user(), b = user();
        login(a);
        PrivateChatActivity c = chat(a[0], b[0]);
        TestAccess.call(SERVER, b[0], "/app/1/rejectMsg", "reject", "1");
        // With b refusing letters, sending is refused with this toast.
        assertEquals("对方已设置拒收私信", toastAfter(() -> send(c, "x")));
        TestAccess.call(SERVER, b[0], "/app/1/rejectMsg", "reject", "0");
        TestAccess.call(SERVER, b[0], "/app/1/setBlacklist", "uid", a[0]);
        shadowOf(Looper.getMainLooper()).idle();
        // After b stops refusing and blacklists a, sending is refused with a different toast.
        assertEquals("对方已将你拉黑", toastAfter(() -> send(c, "x")));
        // A refused send leaves the typed text in the box, and no session is created for a.
        assertEquals("x", ((EditText) c.findViewById(R.id.private_chat_input)).getText().toString());
        assertEquals(0, sessions(a[0]).size());
    }

    @Test
    public void olderLettersComeInPagesAboveTheNewest() throws Exception {
        String[] a = user(), b = user();
        // b sends m0 to m24, 25 letters, to a.
        for (int i = 0; i < 25; i++) TestAccess.call(SERVER, b[0], "/app/1/sendPrimsg", "uid", a[0], "msg", "m" + i);
        login(a);
        PrivateChatActivity c = chat(a[0], b[0]);
        idleUntil(() -> rows(c).getAdapter() != null);
        assertEquals(20, rows(c).getCount());
        // The first page holds the newest 20, m5 to m24, with m5 at the top.
        assertEquals("m5", row(rows(c), 0).toString());
        c.onRefresh();
        // onRefresh loads the older page above, giving 25 rows from m0 to m24.
        idleUntil(() -> rows(c).getCount() == 25);
        assertEquals("m0", row(rows(c), 0).toString());
        assertEquals("m24", row(rows(c), 24).toString());
        // A refresh past the oldest letter only shows the no-more-data toast.
        assertEquals(str(R.string.no_more_data), toastAfter(c::onRefresh));
        Map<?, ?> past = (Map<?, ?>) TestAccess.call(SERVER, a[0], "/app/1/getSessionMsgs", "friend", b[0], "page", "3", "pagesize", "20");
        // 25 letters fill pages 1 and 2 of 20; asked for page 3, the server is expected to answer
        // next 3.
        assertEquals(3, past.get("next"));
    }

    @Test
    public void sessionListReloadedOnReturnKeepsItsPaging() throws Exception {
        String[] a = user();
        // 21 different senders give a 21 sessions, one more than a page of 20.
        for (int i = 0; i < 21; i++) TestAccess.call(SERVER, user()[0], "/app/1/sendPrimsg", "uid", a[0], "msg", "s" + i);
        login(a);
        ActivityController<HnMyDirectMessagesActivity> ctl = closeAtEnd(Robolectric.buildActivity(HnMyDirectMessagesActivity.class).setup());
        RecyclerView rv = ctl.get().findViewById(R.id.recyclerview);
        XRefreshView x = ctl.get().findViewById(R.id.xRrefrechview);
        HnMyMirectMessagesAdapter ad = (HnMyMirectMessagesAdapter) rv.getAdapter();
        settle();
        assertEquals(20, ad.getAdapterItemCount());
        x.startLoadMore();
        idleUntil(() -> ad.getAdapterItemCount() == 21);
        ctl.pause().resume();
        settle();
        // Pausing and resuming reloads the list to its first page of 20; the following load then
        // brings the 21st again, which shows paging restarted from page 2.
        assertEquals(20, ad.getAdapterItemCount());
        x.startLoadMore();
        idleUntil(() -> ad.getAdapterItemCount() == 21);
    }

    @Test
    public void emojiDeleteKeyRemovesAWholeCodeOrOneCharacter() {
        String[] a = user(), b = user();
        login(a);
        PrivateChatActivity c = chat(a[0], b[0]);
        click(c, R.id.private_chat_emoj);
        GridView faces = (GridView) ((ViewGroup) c.findViewById(R.id.Container)).getChildAt(0);
        EditText input = c.findViewById(R.id.private_chat_input);
        // "hi[smile]" loses the whole code; "a]" has no opening bracket, so only "]" goes; "ab"
        // loses one character.
        String[][] cases = {{"hi[smile]", "hi"}, {"a]", "a"}, {"ab", "a"}};
        for (String[] k : cases) {
            input.setText(k[0]);
            input.setSelection(k[0].length());
            // The grid's last item is used as the delete key.
            faces.performItemClick(null, faces.getCount() - 1, 0);
            assertEquals(k[1], input.getText().toString());
        }
    }

    @Test
    public void letterShowsAtOnceInTheOpenConversation() throws Exception {
        String[] a = user(), b = user();
        login(a);
        PrivateChatActivity c = chatFromHomePage(b);
        // Waiting for a's connection on the server and settling first ensures the letters below
        // arrive while the conversation is open.
        idleUntil(() -> TestAccess.connected(SERVER, a[0]));
        settle();
        // A letter from a third user arrives first and must not show in the conversation with b.
        TestAccess.call(SERVER, user()[0], "/app/1/sendPrimsg", "uid", a[0], "msg", "from c");
        TestAccess.call(SERVER, b[0], "/app/1/sendPrimsg", "uid", a[0], "msg", "hello");
        // Only b's "hello" shows, so the count must be exactly 1.
        idleUntil(() -> rows(c).getAdapter() != null && rows(c).getCount() == 1);
        assertEquals("hello", row(rows(c), 0).toString());
    }
}
