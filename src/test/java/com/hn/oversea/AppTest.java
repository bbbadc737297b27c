package com.hn.oversea;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.loopj.android.http.PersistentCookieStore;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.Callable;

import backend.Server;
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

    /** Runs the main looper until the condition holds (loopj and the server answer from other threads). */
    protected static void idleUntil(Callable<Boolean> done) {
        long deadline = System.currentTimeMillis() + 10000;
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
        return Robolectric.buildActivity(c).setup().get();
    }

    protected static <T extends Activity> T start(Class<T> c, Intent intent) {
        return Robolectric.buildActivity(c, intent).setup().get();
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

    /** The app's session id, from its persistent cookie store. */
    protected static String sid() {
        for (Cookie c : new PersistentCookieStore(RuntimeEnvironment.getApplication()).getCookies()) {
            if ("sid".equals(c.getName())) return c.getValue();
        }
        return null;
    }
}
