/*
 * Exercises posts in the Discover tab end to end under Robolectric, driving screens with clicks
 * and typing and checking the same state on the test server through TestAccess. Each test makes
 * fresh users, seeds posts, follows and replies through call(), then logs in and walks the
 * activities and fragments, finding rows with row() and reading them with text(). Server-side
 * reads go through topics() and topic(), and refused() turns a rejected request into its message
 * so that rule tests can compare the server's error text. Lists fill asynchronously, so reads are
 * preceded by idleUntil polls or settle().
 */
package com.hn.oversea;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.hn.oversea.activity.HnDetailsImgActivity;
import com.hn.oversea.activity.HnMainActivity;
import com.hn.oversea.activity.HnReleaseActivity;
import com.hn.oversea.activity.HnTrendsDesActivity;
import com.hn.oversea.activity.home.HnHomePageActivity;
import com.hn.oversea.activity.my.HnMyDynamicActivity;
import com.hn.oversea.activity.regist.HnLoginActivity;
import com.hn.oversea.config.Constants;
import com.hn.oversea.fragment.HnAgentTrainFragment;
import com.hn.oversea.fragment.HnAnchorTrainFragment;
import com.hn.oversea.fragment.HnDisFocusFragment;
import com.hn.oversea.fragment.HnDisHotFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Map;

import backend.TestAccess;

/** Posts in the Discover tab, their likes, comments and images, my posts, training articles. */
public class PostsTest extends AppTest {

    /**
     * Each call creates a new female user under the "post" prefix; tests use index 0 as the user
     * id and index 1 as the name, appending the name to post text so rows stay unique across
     * tests.
     */
    private static String[] user() {
        return newUser("post", "女");
    }

    /**
     * Logs in through the UI and asserts that the main screen is started next, so a failed login
     * fails here rather than in a later lookup.
     */
    private static void login(String[] u) {
        assertEquals(HnMainActivity.class.getName(), nextStarted(logInAs(u)).getComponent().getClassName());
    }

    /**
     * Any exception from the server call is rethrown as an AssertionError with the original as its
     * cause, which refused() unwraps to read the server's message; a null user sends the request
     * as a guest.
     */
    private static Object call(String[] u, String path, String... kv) {
        try {
            return TestAccess.call(SERVER, u == null ? null : u[0], path, kv);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> topics(String[] u, String type) {
        // Returns the "items" list of the topicList feed named by type; a null user sends an empty
        // user_id.
        return (List<Map<String, Object>>) ((Map<String, Object>) call(u, "/app/1/topicList", "type", type, "user_id", u == null ? "" : u[0])).get("items");
    }

    /**
     * Starts a new main activity on every call and switches to the Discover tab, so later list()
     * lookups read that instance's fragments.
     */
    private static HnMainActivity discover() {
        HnMainActivity main = start(HnMainActivity.class);
        click(main, R.id.main_tab_discover);
        return main;
    }

    @Test
    public void publishWithTextAndImage() throws Exception {
        String[] me = user();
        login(me);
        HnMainActivity main = discover();
        click(main, R.id.dis_edit_img);
        HnReleaseActivity release = start(HnReleaseActivity.class, nextStarted(main));
        String text = "第一条动态" + me[1];
        // Sending before any text or image is entered must be refused with the empty-content
        // toast.
        assertEquals(str(R.string.release_empty), toastAfter(() -> click(release, R.id.txt_right)));
        type(release, R.id.release_content, text);
        click(release, R.id.release_add_image);
        // The picker request is answered by writing a real 40x30 PNG into the cache directory and
        // returning its file URI as the result data.
        Intent pick = shadowOf(release).getNextStartedActivityForResult().intent;
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pick.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(release).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        // Waits for the single thumbnail to be added before sending, so the image is part of the
        // post.
        idleUntil(() -> ((ViewGroup) release.findViewById(R.id.release_images)).getChildCount() == 1);
        assertEquals(str(R.string.release_success), toastAfter(() -> click(release, R.id.txt_right)));
        assertTrue(release.isFinishing());
        // The new user has only this post, so index 0 of the type "2" feed is the one just sent,
        // with one stored image.
        Map<String, Object> row = topics(me, "2").get(0);
        assertEquals(text, ((Map<?, ?>) row.get("topic")).get("topic_content"));
        assertEquals(1, ((List<?>) row.get("images")).size());
        row(list(discover(), HnDisHotFragment.class), text);
        HnHomePageActivity home = start(HnHomePageActivity.class, new Intent().putExtra(Constants.Intent.USER_ID, me[0]));
        home.findViewById(R.id.ph_trend_list_tv).performClick();
        ListView l = home.findViewById(R.id.ph_back_recycler);
        // Waits until the trend list holds two entries, then reads the post text from position 1.
        idleUntil(() -> l.getAdapter().getCount() == 2);
        assertTrue(text(l.getAdapter().getView(1, null, l)).contains(text));
    }

    @Test
    public void browseHotAndFollowed() {
        String[] author = user(), fan = user(), other = user();
        // The fan follows the author before either post exists, so the followed tab must list the
        // author's post and not the other user's.
        call(fan, "/app/1/addFollow", "uid", author[0]);
        call(author, "/app/1/addTopic", "content", "关注者能看到" + author[1]);
        call(other, "/app/1/addTopic", "content", "只在热门" + other[1]);
        login(fan);
        HnMainActivity main = discover();
        row(list(main, HnDisHotFragment.class), "关注者能看到" + author[1]);
        row(list(main, HnDisHotFragment.class), "只在热门" + other[1]);
        ((ViewPager) main.findViewById(R.id.topic_viewpager)).setCurrentItem(1);
        RecyclerView focus = list(main, HnDisFocusFragment.class);
        row(focus, "关注者能看到" + author[1]);
        // Checked only after row() has found the followed post, so the absence is not just an
        // unloaded list.
        assertFalse(text(focus).contains("只在热门" + other[1]));
    }

    @Test
    public void likeOnHotList() {
        String[] author = user(), fan = user();
        String text = "点个赞" + author[1];
        call(author, "/app/1/addTopic", "content", text);
        // Not logged in yet: tapping like opens a confirm dialog whose ensure button leads to the
        // login screen.
        HnMainActivity guest = discover();
        row(list(guest, HnDisHotFragment.class), text).findViewById(R.id.item_praise_ll).performClick();
        // Idles the main looper so the dialog posted by the click is showing before it is looked
        // up.
        shadowOf(Looper.getMainLooper()).idle();
        dialog(guest, R.id.alog_ensure_tv).findViewById(R.id.alog_ensure_tv).performClick();
        assertEquals(HnLoginActivity.class.getName(), nextStarted(guest).getComponent().getClassName());

        login(fan);
        RecyclerView hot = list(discover(), HnDisHotFragment.class);
        settle();
        // The row is looked up again on every use, since the list may rebind its views after an
        // update.
        assertEquals("点赞成功", toastAfter(() -> row(hot, text).findViewById(R.id.item_praise_ll).performClick()));
        idleUntil(() -> "1".equals(((TextView) row(hot, text).findViewById(R.id.item_praise_tv)).getText().toString()));
        // A second like by the same user is refused, and the server count stays at "1", so the
        // duplicate was not counted.
        assertEquals("已经赞过了", toastAfter(() -> row(hot, text).findViewById(R.id.item_praise_ll).performClick()));
        assertEquals("1", topic(author, text).get("like_count"));
    }

    /** Opens the post's page from the hot list, as a logged-in user taps its row. */
    private static HnTrendsDesActivity detail(String text) {
        HnMainActivity main = discover();
        row(list(main, HnDisHotFragment.class), text).performClick();
        // Robolectric records started activities without launching them, so the detail screen is
        // built from the intent the tapped row started.
        return start(HnTrendsDesActivity.class, nextStarted(main));
    }

    @Test
    public void commentAndReply() {
        String[] author = user(), fan = user();
        String text = "求评论" + author[1];
        // addTopic answers with a map whose topic_id names the post in later replyList and
        // topicReply calls.
        String id = (String) ((Map<?, ?>) call(author, "/app/1/addTopic", "content", text)).get("topic_id");
        call(fan, "/app/1/topicReply", "topic_id", id, "content", "沙发");
        login(author);
        HnTrendsDesActivity page = detail(text);
        RecyclerView replies = page.findViewById(R.id.hot_recyclerview);
        TextView count = page.findViewById(R.id.item_comment_tv);
        // Tapping the fan's comment sets the input hint to the reply prefix plus the fan's name,
        // making the next send a reply to the fan.
        row(replies, "沙发").performClick();
        assertEquals(str(R.string.dis_return_succeed) + fan[1], ((TextView) page.findViewById(R.id.trends_info_et)).getHint().toString());
        type(page, R.id.trends_info_et, "谢谢");
        assertEquals(str(R.string.dis_comment_succeed), toastAfter(() -> click(page, R.id.trends_des_send)));
        assertTrue(text(row(replies, "谢谢")).contains("@" + fan[1] + ":"));
        // Two comments now: the fan's and the author's reply.
        assertEquals("2", count.getText().toString());
        // Tapping the comment button switches the input back to a plain comment, raising the count
        // to 3.
        page.findViewById(R.id.item_comment_ll).performClick();
        type(page, R.id.trends_info_et, "大家好");
        assertEquals(str(R.string.dis_comment_succeed), toastAfter(() -> click(page, R.id.trends_des_send)));
        assertEquals("3", count.getText().toString());
        List<?> stored = (List<?>) call(fan, "/app/1/replyList", "topic_id", id);
        assertEquals(3, stored.size());
        // The reply to the fan sits between the two plain comments in either sort order, so index
        // 1 carries the fan's id as parent_id while index 0 carries the plain comment's "0".
        assertEquals(fan[0], ((Map<?, ?>) ((Map<?, ?>) stored.get(1)).get("topicReply")).get("parent_id"));
        assertEquals("0", ((Map<?, ?>) ((Map<?, ?>) stored.get(0)).get("topicReply")).get("parent_id"));
        assertEquals("3", topic(author, text).get("topic_reply_count"));
    }

    @Test
    public void commentCountIsTheTopicsTotal() {
        String[] author = user();
        String text = "很多评论" + author[1];
        String id = (String) ((Map<?, ?>) call(author, "/app/1/addTopic", "content", text)).get("topic_id");
        // Twenty-five comments are made directly on the server, named 评论0 to 评论24.
        for (int i = 0; i < 25; i++) call(author, "/app/1/topicReply", "topic_id", id, "content", "评论" + i);
        login(author);
        HnTrendsDesActivity page = detail(text);
        // row() scrolls until the last comment is laid out, so the count is read after the list
        // has loaded.
        row(page.findViewById(R.id.hot_recyclerview), "评论24");
        settle();
        // The shown count is the topic's total of 25, not only the rows loaded so far.
        assertEquals("25", ((TextView) page.findViewById(R.id.item_comment_tv)).getText().toString());
    }

    @Test
    public void imagesFullScreen() throws Exception {
        String[] author = user();
        String text = "两张图" + author[1];
        // Uploads two one-byte files and joins the returned names with a comma, the form the imgs
        // parameter takes.
        String imgs = TestAccess.upload(SERVER, new byte[]{1}) + "," + TestAccess.upload(SERVER, new byte[]{2});
        call(author, "/app/1/addTopic", "content", text, "imgs", imgs);
        login(author);
        RecyclerView grid = detail(text).findViewById(R.id.item_recview);
        // The grid lives in the detail activity, so its context is that activity and gives the
        // intent started by tapping the second image.
        idleUntil(() -> grid.getChildCount() == 2);
        grid.getChildAt(1).performClick();
        HnDetailsImgActivity full = start(HnDetailsImgActivity.class, nextStarted((Activity) grid.getContext()));
        ViewPager pager = full.findViewById(R.id.item_viewpager);
        assertEquals(2, pager.getAdapter().getCount());
        // The viewer opens on the tapped image, index 1, and labels it one-based as "2/2".
        assertEquals(1, pager.getCurrentItem());
        assertEquals("2/2", ((TextView) full.findViewById(R.id.item_page)).getText().toString());
    }

    @Test
    public void myPostsLikeAndDelete() {
        String[] me = user();
        String text = "我的动态" + me[1];
        call(me, "/app/1/addTopic", "content", text);
        login(me);
        HnMainActivity main = start(HnMainActivity.class);
        // Reaches the user's own posts through the My tab and the my-posts entry.
        click(main, R.id.main_tab_my);
        click(main, R.id.tv_mydynamicynamic);
        HnMyDynamicActivity mine = start(HnMyDynamicActivity.class, nextStarted(main));
        RecyclerView list = mine.findViewById(R.id.recyclerview);
        settle();
        assertEquals(str(R.string.dis_admire_succeed), toastAfter(() -> row(list, text).findViewById(R.id.item_praise_ll).performClick()));
        idleUntil(() -> "1".equals(((TextView) row(list, text).findViewById(R.id.item_praise_tv)).getText().toString()));
        assertEquals("1", topic(me, text).get("like_count"));
        // Deleting from the list removes the post from the row list, from the author's own feeds
        // and from the guest's hot list.
        assertEquals(str(R.string.delete_sucess), toastAfter(() -> row(list, text).findViewById(R.id.iv_Delete).performClick()));
        idleUntil(() -> !text(list).contains(text));
        assertNull(topic(me, text));
        assertTrue(topics(me, "2").isEmpty());
        assertFalse(call(null, "/app/1/topicList", "type", "0").toString().contains(text));
    }

    private static void tap(HnMainActivity main, String title) {
        row(list(main, HnAnchorTrainFragment.class), title).performClick();
        // Idles the main looper so any dialog or started activity the tap causes is ready for the
        // next check.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void freeAndPaidArticles() throws Exception {
        String[] me = user();
        login(me);
        HnMainActivity main = discover();
        ((ViewPager) main.findViewById(R.id.topic_viewpager)).setCurrentItem(3);
        tap(main, "新手主播开播指南");
        String free = nextStarted(main).getStringExtra(Constants.Intent.WEB_URL);
        // A free article opens straight into a web page for article 1, whose body is then fetched
        // over HTTP.
        assertEquals(SERVER.baseUrl() + "/app/1/articleDetail?id=1", free);
        assertTrue(page(free).contains("开播前准备好灯光与话题"));

        tap(main, "如何提升直播间人气");
        // Before any coins are granted, the paid article shows a dialog with its price of 20 and
        // confirming it is refused for low balance.
        Dialog pay = dialog(main, String.format(str(R.string.arti_not_free), 20));
        assertEquals("余额不足，请先充值", toastAfter(() -> pay.findViewById(R.id.px_dialog_ok).performClick()));
        TestAccess.coins(SERVER, me[0], 30);
        tap(main, "如何提升直播间人气");
        dialog(main, String.format(str(R.string.arti_not_free), 20)).findViewById(R.id.px_dialog_ok).performClick();
        String paid = nextStarted(main).getStringExtra(Constants.Intent.WEB_URL);
        assertTrue(page(paid).contains("固定开播时间"));
        // After 30 coins are granted and the article is bought, the balance is 30 - 20 = 10.
        assertEquals(10, TestAccess.coins(SERVER, me[0]));
    }

    @Test
    public void postRules() {
        String[] a = user(), b = user(), c = user();
        String id = (String) ((Map<?, ?>) call(a, "/app/1/addTopic", "content", "规则" + a[1])).get("topic_id");
        // Liking and reading feed type "2" both require a logged-in user.
        assertEquals("请先登录", refused(null, "/app/1/likeTopic", "topic_id", id));
        assertEquals("请先登录", refused(null, "/app/1/topicList", "type", "2"));
        // Content of only a space counts as empty when no image is given.
        assertEquals("请输入内容或添加图片", refused(a, "/app/1/addTopic", "content", " "));
        assertEquals("图片不存在", refused(a, "/app/1/addTopic", "imgs", "nothere.png"));
        // An imgs value that names no uploaded file, including one that reaches outside the upload
        // directory, is refused the same way.
        assertEquals("图片不存在", refused(a, "/app/1/addTopic", "imgs", "../seed.json"));
        assertEquals("只能删除自己的动态", refused(b, "/app/1/deleteTopic", "topic_id", id));
        // Replying with a parent_id of a user who never commented on the post is refused.
        assertEquals("回复的评论不存在", refused(b, "/app/1/topicReply", "topic_id", id, "content", "hi", "parent_id", c[0]));
        call(c, "/app/1/likeTopic", "topic_id", id);
        String newer = (String) ((Map<?, ?>) call(b, "/app/1/addTopic", "content", "新的" + b[1])).get("topic_id");
        List<String> hot = new java.util.ArrayList<>();
        for (Object m : (List<?>) ((Map<?, ?>) call(null, "/app/1/topicList", "type", "0", "pagesize", "1000")).get("items")) hot.add((String) ((Map<?, ?>) ((Map<?, ?>) m).get("topic")).get("topic_id"));
        // c's like puts the older post ahead of the newer, unliked one in the hot feed, read with
        // a page size of 1000 so both appear.
        assertTrue(hot.indexOf(id) < hot.indexOf(newer));
        call(c, "/app/1/addFollow", "uid", b[0]);
        // After c follows b, feed type "3" holds exactly b's newer post.
        assertEquals(1, topics(c, "3").size());
        assertEquals(newer, ((Map<?, ?>) topics(c, "3").get(0).get("topic")).get("topic_id"));
        call(a, "/app/1/deleteTopic", "topic_id", id);
        // Once the author deletes the post, its reply list is refused as missing.
        assertEquals("动态不存在", refused(c, "/app/1/replyList", "topic_id", id));
    }

    @Test
    public void articleRules() throws Exception {
        String[] anchor = user(), reader = user();
        HnMainActivity guest = discover();
        ((ViewPager) guest.findViewById(R.id.topic_viewpager)).setCurrentItem(2);
        row(list(guest, HnAgentTrainFragment.class), "经纪人入门").performClick();
        assertFalse(text(list(guest, HnAgentTrainFragment.class)).contains("新手主播开播指南"));
        // A guest's confirm in the article dialog leads to the login screen.
        dialog(guest, R.id.px_dialog_ok).findViewById(R.id.px_dialog_ok).performClick();
        assertEquals(HnLoginActivity.class.getName(), nextStarted(guest).getComponent().getClassName());

        // Approved as an anchor, the user is shown the anchor_cannot_consume dialog for a paid
        // article and keeps all 100 coins.
        TestAccess.approve(SERVER, anchor[0], "1");
        TestAccess.coins(SERVER, anchor[0], 100);
        login(anchor);
        HnMainActivity main = discover();
        ((ViewPager) main.findViewById(R.id.topic_viewpager)).setCurrentItem(3);
        tap(main, "如何提升直播间人气");
        dialog(main, str(R.string.anchor_cannot_consume));
        assertEquals(100, TestAccess.coins(SERVER, anchor[0]));

        TestAccess.coins(SERVER, reader[0], 20);
        String url = (String) ((Map<?, ?>) call(reader, "/app/2/article-detail", "article_id", "2")).get("h5_url");
        // Requesting the same paid article twice gives the same h5_url and charges once: 20 coins
        // down to 0.
        assertEquals(url, ((Map<?, ?>) call(reader, "/app/2/article-detail", "article_id", "2")).get("h5_url"));
        assertEquals(0, TestAccess.coins(SERVER, reader[0]));
        // The URL cut before "&key", and the URL with everything through "key=" kept and "0"
        // appended (so "...&key=abc" becomes "...&key=0"), each serve a page containing the 付费文章
        // text.
        assertTrue(page(SERVER.baseUrl() + url.substring(0, url.indexOf("&key"))).contains("付费文章"));
        assertTrue(page(SERVER.baseUrl() + url.substring(0, url.indexOf("key=") + 4) + "0").contains("付费文章"));
    }

    /**
     * Returns the message of the server error wrapped by call(); a request that succeeds fails the
     * test, naming the path.
     */
    private static String refused(String[] u, String path, String... kv) {
        try {
            call(u, path, kv);
        } catch (AssertionError e) {
            return e.getCause().getMessage();
        }
        throw new AssertionError("accepted " + path);
    }

    private static String page(String url) throws Exception {
        // Reads the whole response body and decodes it as UTF-8.
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        }
    }

    /**
     * Searches the author's type "1" feed for a post whose content matches exactly and returns its
     * inner topic map, or null once it is gone.
     */
    private static Map<?, ?> topic(String[] author, String text) {
        for (Map<String, Object> m : topics(author, "1")) {
            Map<?, ?> t = (Map<?, ?>) m.get("topic");
            if (text.equals(t.get("topic_content"))) return t;
        }
        return null;
    }

    /** The row showing that text, scrolling the list through its rows until it is laid out. */
    private static View row(RecyclerView list, String text) {
        // One-element arrays let the polled lambda keep the found row and the scroll position
        // between polls.
        View[] found = new View[1];
        int[] next = {0};
        idleUntil(() -> {
            for (int i = 0; i < list.getChildCount(); i++)
                if (text(found[0] = list.getChildAt(i)).contains(text)) return true;
            // Each failed poll scrolls one position further, wrapping with the item count; with 3
            // items the positions go 0, 1, 2, 0, so every row is eventually laid out.
            if (list.getAdapter().getItemCount() > 0) list.scrollToPosition(next[0]++ % list.getAdapter().getItemCount());
            return false;
        });
        return found[0];
    }

    private static RecyclerView list(HnMainActivity main, Class<? extends Fragment> fragment) {
        // Fails with the fragment class if the activity has not added that fragment; otherwise
        // returns the fragment's recyclerview.
        Fragment f = frag(main.getSupportFragmentManager(), fragment);
        if (f == null) throw new AssertionError(fragment);
        return (RecyclerView) f.getView().findViewById(R.id.recyclerview);
    }

    /** All text the view shows, rows joined by newlines. */
    private static String text(View v) {
        // A TextView gives its text followed by a newline even when it is hidden.
        if (v instanceof TextView) return ((TextView) v).getText() + "\n";
        StringBuilder b = new StringBuilder();
        // Only visible groups are walked, so a hidden group and all its children add nothing;
        // other views give an empty string.
        if (v instanceof ViewGroup && v.getVisibility() == View.VISIBLE)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(text(((ViewGroup) v).getChildAt(i)));
        return b.toString();
    }
}
