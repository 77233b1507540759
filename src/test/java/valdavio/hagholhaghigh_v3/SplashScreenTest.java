/*
 * Robolectric tests of the splash delay: setUp stores English as the language and starts as a new
 * process, then each test builds SplashScreen and moves the clock with AppRun.idleFor. One checks
 * that a back press neither ends the splash nor cuts the delay, and that the main menu starts
 * exactly at 4000 ms; the other that a splash destroyed early starts nothing.
 */
package valdavio.hagholhaghigh_v3;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The splash shows for 4 s, then opens the main menu. */
@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

    @Before
    public void setUp() throws Exception {
        AppRun.saveLanguage("en");
        AppRun.newProcess();
    }

    @Test
    public void opensTheMainMenuAfterFourSecondsAndBackDoesNotEndIt() {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // Both halves of a back press are sent, since an activity may react on key up.
        splash.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        splash.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        AppRun.idleFor(3900);
        assertFalse(splash.isFinishing());
        assertNull(shadowOf(splash).peekNextStartedActivity());

        // 3900 + 100 reaches 4000 ms, the moment the main menu must start.
        AppRun.idleFor(100);
        assertTrue(splash.isFinishing());
        AppRun.follow(splash, HagholHaghigh.class);
    }

    @Test
    public void destroyedSplashOpensNothing() {
        ActivityController<SplashScreen> splash = Robolectric.buildActivity(SplashScreen.class).setup();
        splash.pause().stop().destroy();
        // 5000 ms passes the 4000 ms delay, so any pending start would have fired by now.
        AppRun.idleFor(5000);
        assertNull(shadowOf(splash.get()).peekNextStartedActivity());
    }
}
