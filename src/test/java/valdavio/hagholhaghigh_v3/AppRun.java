package valdavio.hagholhaghigh_v3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.ListView;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Runs the app as a user would: from the launcher, through the splash, to the screen an entry or
 * a tap opens.
 */
class AppRun {

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** A new process: the Language singleton is gone, saved settings stay. */
    static void newProcess() throws Exception {
        Field f = Language.class.getDeclaredField("objLanguage");
        f.setAccessible(true);
        f.set(null, null);
    }

    static void saveLanguage(String lang) {
        app().getSharedPreferences("language", Context.MODE_PRIVATE).edit().putString("language", lang).commit();
    }

    static void setSetting(String key, Object value) {
        if (value instanceof Boolean)
            PreferenceManager.getDefaultSharedPreferences(app()).edit().putBoolean(key, (Boolean) value).commit();
        else
            PreferenceManager.getDefaultSharedPreferences(app()).edit().putString(key, (String) value).commit();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main looper until done holds, while background tasks work; 10 s at most. */
    static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** Builds and shows the activity that from has just started, which must be of class cls. */
    static <T extends Activity> ActivityController<T> follow(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        ActivityController<T> next = Robolectric.buildActivity(cls, intent).setup();
        idle();
        return next;
    }

    /** Starts the app with lang saved (null: as saved before), from the launcher to the main menu. */
    static ActivityController<HagholHaghigh> launch(String lang) throws Exception {
        if (lang != null)
            saveLanguage(lang);
        newProcess();
        Activity dialog = Robolectric.buildActivity(LanguageDialog.class).setup().get();
        SplashScreen splash = follow(dialog, SplashScreen.class).get();
        idleFor(4000);
        return follow(splash, HagholHaghigh.class);
    }

    static ListView menu(Activity main) {
        return main.findViewById(R.id.mainlist);
    }

    /** The title view of the main menu's row pos. */
    static TextView row(Activity main, int pos) {
        ListView lv = menu(main);
        return lv.getAdapter().getView(pos, null, lv).findViewById(R.id.menutext);
    }

    /** A tap on entry pos of the main menu. */
    static void tap(Activity main, int pos) {
        ListView lv = menu(main);
        lv.performItemClick(lv.getAdapter().getView(pos, null, lv), pos, pos);
    }
}
