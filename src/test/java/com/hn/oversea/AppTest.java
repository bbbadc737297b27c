package com.hn.oversea;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hn.oversea.activity.regist.HnLoginActivity;
import com.hn.oversea.application.BaseApplication;
import com.hn.oversea.common.UserUtils;
import com.hn.oversea.http.HnHttpUtils;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.PersistentCookieStore;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Predicate;

import backend.Server;
import backend.TestAccess;
import cz.msebera.android.httpclient.cookie.Cookie;

/** Runs the app under Robolectric against the backend replacement, started in-process on a free port. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static final Server SERVER = startServer();

    private static Server startServer() {
        Server s = Server.start(0);
        System.setProperty("hn.server", s.baseUrl());
        return s;
    }

    /**
     * The app's HTTP requests not yet finished, counted on the pool its client runs them on. The pool runs them
     * one at a time: the client shares one HttpContext between its requests, and two at once now and then shut
     * down each other's connection.
     */
    private static final AtomicInteger RUNNING = new AtomicInteger();
    private static final ThreadPoolExecutor POOL = new ThreadPoolExecutor(1, 1, 60, TimeUnit.SECONDS, new LinkedBlockingQueue<>()) {
        @Override
        public void execute(Runnable r) {
            RUNNING.incrementAndGet();
            super.execute(r);
        }

        @Override
        protected void afterExecute(Runnable r, Throwable t) {
            RUNNING.decrementAndGet();
        }
    };

    static {
        try {
            Field f = HnHttpUtils.class.getDeclaredField("client");
            f.setAccessible(true);
            ((AsyncHttpClient) f.get(null)).setThreadPool(POOL);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs action while the app's requests wait in their queue; they go once it has run. */
    protected static void whileRequestsWait(Runnable action) {
        CountDownLatch go = new CountDownLatch(1);
        POOL.execute(() -> {
            try {
                go.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        });
        try {
            action.run();
        } finally {
            go.countDown();
        }
    }

    /** Screens a test closes at its end. */
    private static final List<ActivityController<?>> SCREENS = new ArrayList<>();

    /** Has the screen closed at the end of the test, so its timers, socket and subscriptions end with it. */
    protected static <T extends Activity> ActivityController<T> closeAtEnd(ActivityController<T> screen) {
        SCREENS.add(screen);
        return screen;
    }

    /**
     * Closes the test's screens, newest first, once their requests are answered (an answer after the close
     * finds their views unbound), and the user's own socket. Each test's application subscribes to the
     * process-wide bus, so each test gets a fresh one.
     */
    @After
    public void closeScreensAndFreshBus() throws Exception {
        settle();
        for (int i = SCREENS.size() - 1; i >= 0; i--) {
            if (!SCREENS.get(i).get().isDestroyed()) SCREENS.get(i).pause().stop().destroy();
        }
        SCREENS.clear();
        settle();
        ((BaseApplication) RuntimeEnvironment.getApplication()).setHnUserInfo(null);
        Field f = EventBus.class.getDeclaredField("defaultInstance");
        f.setAccessible(true);
        f.set(null, null);
    }

    /** Waits until every request the app sent has been answered and its callback has run. */
    protected static void settle() {
        idleUntil(() -> RUNNING.get() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (loopj and the server answer from other threads), 30 s at most. */
    protected static void idleUntil(Callable<Boolean> done) {
        long deadline = System.currentTimeMillis() + 30000;
        try {
            while (System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
                if (done.call()) return;
                Thread.sleep(10);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        fail("condition not met in time");
    }

    protected static <T extends Activity> T start(Class<T> c) {
        return closeAtEnd(Robolectric.buildActivity(c).setup()).get();
    }

    protected static <T extends Activity> T start(Class<T> c, Intent intent) {
        return closeAtEnd(Robolectric.buildActivity(c, intent).setup()).get();
    }

    /** Starts the screen the intent names, which must be c. */
    protected static <T extends Activity> T open(Intent i, Class<T> c) {
        assertEquals(c.getName(), i.getComponent().getClassName());
        return start(c, i);
    }

    /** The newest showing dialog of screen a that holds view id (another screen's dialog never answers). */
    protected static Dialog dialog(Activity a, int id) {
        return dialog(a, d -> d.findViewById(id) != null);
    }

    /** The newest showing dialog of screen a with a text that contains text. */
    protected static Dialog dialog(Activity a, String text) {
        return dialog(a, d -> shows(d.getWindow().getDecorView(), text));
    }

    /** The newest showing dialog of screen a that is. */
    protected static Dialog dialog(Activity a, Predicate<Dialog> is) {
        Dialog[] found = new Dialog[1];
        idleUntil(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                Context c = d.getContext();
                while (c instanceof ContextWrapper && c != a) c = ((ContextWrapper) c).getBaseContext();
                if (c == a && d.isShowing() && is.test(d)) found[0] = d;
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static boolean shows(View v, String text) {
        if (v instanceof TextView) return ((TextView) v).getText().toString().contains(text);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    /** Waits for the activity to start another one and returns that intent. */
    protected static Intent nextStarted(final Activity a) {
        final Intent[] next = new Intent[1];
        idleUntil(() -> (next[0] = shadowOf(a).getNextStartedActivity()) != null);
        return next[0];
    }

    protected static String toastAfter(Runnable action) {
        ShadowToast.reset();
        action.run();
        idleUntil(() -> ShadowToast.getLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    protected static String str(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    protected static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    protected static void click(Activity a, int id) {
        View v = a.findViewById(id);
        assertNotNull(v);
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int users;

    /** Registers a new user by the replacement's own code (password "secret1"): {id, name}. */
    protected static String[] newUser(String prefix, String sex) {
        String name = prefix + System.nanoTime() % 100000000 + users++;
        return new String[]{TestAccess.addUser(SERVER, name, sex), name};
    }

    /** Fills in and sends the login screen, once its captcha is drawn. */
    protected static HnLoginActivity logIn(String name, String pwd) {
        HnLoginActivity a = start(HnLoginActivity.class);
        settle();
        // Two first requests open two sessions; when the other one's cookie came last, a tap draws a new captcha.
        if (sid() == null || TestAccess.captcha(SERVER, sid()) == null) click(a, R.id.iv_capture);
        idleUntil(() -> sid() != null && TestAccess.captcha(SERVER, sid()) != null);
        type(a, R.id.log_phone_et, name);
        type(a, R.id.log_password_et, pwd);
        type(a, R.id.et_capture, TestAccess.captcha(SERVER, sid()));
        click(a, R.id.bt_login);
        return a;
    }

    /** Logs the user {id, name} in through the login screen; returns that screen. */
    protected static HnLoginActivity logInAs(String[] u) {
        HnLoginActivity a = logIn(u[1], "secret1");
        idleUntil(() -> u[0].equals(UserUtils.getUserId()));
        return a;
    }

    /** The first fragment of class c in fm or in the fragments it holds. */
    protected static <T extends Fragment> T frag(FragmentManager fm, Class<T> c) {
        for (Fragment f : fm.getFragments()) {
            if (c.isInstance(f)) return c.cast(f);
            T in = f.isAdded() ? frag(f.getChildFragmentManager(), c) : null;
            if (in != null) return in;
        }
        return null;
    }

    /** The view under root showing text (for a RecyclerView, its row), or null. */
    protected static View find(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) return root;
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                View v = find(g.getChildAt(i), text);
                if (v != null) return root instanceof RecyclerView ? g.getChildAt(i) : v;
            }
        }
        return null;
    }

    /** The app's session id, from its persistent cookie store. */
    protected static String sid() {
        for (Cookie c : new PersistentCookieStore(RuntimeEnvironment.getApplication()).getCookies()) {
            if ("sid".equals(c.getName())) return c.getValue();
        }
        return null;
    }
}
