/*
 * Runs the cold-start path under Robolectric: splash, then the guide on a first launch, then the
 * main screen, whose four tabs are each shown in turn. It then checks that a later launch goes
 * straight from splash to main, and that leaving the splash early starts nothing. Time is advanced
 * on the main looper instead of waiting. Everything sits in one test because the guide-shown
 * preference set in the first pass is what changes where the second splash leads.
 */
package com.hn.oversea;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.hn.library.utils.PrefUtils;
import com.hn.oversea.activity.HnMainActivity;
import com.hn.oversea.activity.regist.HnGuideActivity;
import com.hn.oversea.activity.regist.HnSplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** Launcher, guide on a fresh install, main screen with four tabs; a second start skips the guide. */
public class StartTest extends AppTest {

    /**
     * Splash must start nothing at once. After 2000 ms of looper time it must be finishing, and
     * the intent it started is returned, so its delay has to fit within that window.
     */
    private Intent splashThen() {
        HnSplashActivity splash = start(HnSplashActivity.class);
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void launcherGuideMainAndSecondStart() {
        Intent next = splashThen();
        assertEquals(HnGuideActivity.class.getName(), next.getComponent().getClassName());

        HnGuideActivity guide = start(HnGuideActivity.class, next);
        ViewPager pager = guide.findViewById(R.id.vp_guide);
        // Jumps to the last guide page without animation, so a single idle settles it.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
        shadowOf(Looper.getMainLooper()).idle();
        // ViewPager keeps neighbouring pages as children too, so the search keeps the visible
        // bt_guide; if none is visible, button stays null and the click below fails.
        View button = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            View b = pager.getChildAt(i).findViewById(R.id.bt_guide);
            if (b != null && b.getVisibility() == View.VISIBLE) button = b;
        }
        // performClick returns true only when a click listener is attached.
        assertTrue(button.performClick());
        assertTrue(PrefUtils.getBoolean("is_user_guide_showed", false));
        Intent main = shadowOf(guide).getNextStartedActivity();
        assertEquals(HnMainActivity.class.getName(), main.getComponent().getClassName());

        HnMainActivity activity = start(HnMainActivity.class, main);
        // Tab ids and expected fragment class names pair by index.
        int[] tabs = {R.id.main_tab_home, R.id.main_tab_rank, R.id.main_tab_discover, R.id.main_tab_my};
        String[] fragments = {"HnHomeFragment", "HnMsgFragment", "HnDiscoverFragment", "HnMyFragment"};
        for (int i = 0; i < tabs.length; i++) {
            activity.findViewById(tabs[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(fragments[i], visibleFragment(activity));
        }

        // The preference set by the guide above is still there, so this second splash leads to
        // main.
        assertEquals(HnMainActivity.class.getName(), splashThen().getComponent().getClassName());
        assertTrue(RuntimeEnvironment.getApplication() instanceof com.hn.oversea.application.BaseApplication);

        // Backing out of the splash, destroying it, then letting 2000 ms pass must start no
        // activity.
        ActivityController<HnSplashActivity> splash = closeAtEnd(Robolectric.buildActivity(HnSplashActivity.class).setup());
        splash.get().onBackPressed();
        assertTrue(splash.get().isFinishing());
        splash.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }

    /**
     * Returns the simple class name of the first visible fragment, or null when none is visible.
     */
    private static String visibleFragment(HnMainActivity activity) {
        for (android.support.v4.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) return f.getClass().getSimpleName();
        }
        return null;
    }
}
