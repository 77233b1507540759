/*
 * Robolectric tests start the main screen through AppRun in a given language, reach Setting by a
 * tapped row or the options menu, and check the preference values or how a changed value shows.
 * changeSetting walks the lifecycle a user would: the main screen pauses and stops under Setting,
 * a preference row and then a dialog choice are clicked, Setting is destroyed, and the main screen
 * restarts and resumes, which is when the new value must take effect.
 */
package valdavio.hagholhaghigh_v3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.preference.ListPreference;
import android.util.TypedValue;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** Setting opens from the menu; a new font size or language reaches the open screen. */
@RunWith(RobolectricTestRunner.class)
public class SettingTest {

    /** From screen, opens Setting through its options menu and returns it. */
    private static ActivityController<Setting> openByMenu(Activity screen) {
        shadowOf(screen).clickMenuItem(R.id.optionmenu_setting);
        return AppRun.follow(screen, Setting.class);
    }


    /**
     * From the English main menu to Setting by the options menu; there a tap on preference pos,
     * then on choice item of its dialog; then back on the main menu.
     */
    private static ActivityController<HagholHaghigh> changeSetting(int pos, int item) throws Exception {
        ActivityController<HagholHaghigh> main = AppRun.launch("en");
        ActivityController<Setting> setting = openByMenu(main.get());
        // The main screen goes behind Setting as it would on a real device, so its later restart
        // and resume can pick up the changed value.
        main.pause().stop();
        ListView lv = setting.get().getListView();
        // performItemClick needs the row's view, so the adapter builds it with no view to reuse;
        // pos serves as both position and id.
        lv.performItemClick(lv.getAdapter().getView(pos, null, lv), pos, pos);
        // Lets the dialog opened by the click appear before the latest dialog is looked up.
        AppRun.idle();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        AppRun.idle();
        // Setting ends before the main screen comes back, as on a back press.
        setting.pause().stop().destroy();
        main.restart().resume();
        return main;
    }

    @Test
    public void menuEntryAndOptionsMenuOpenSettingWithTheCurrentValues() throws Exception {
        HagholHaghigh en = AppRun.launch("en").get();
        AppRun.tap(en, 27);
        Setting setting = AppRun.follow(en, Setting.class).get();
        assertEquals("en", ((ListPreference) setting.findPreference("language")).getValue());
        assertEquals("16", ((ListPreference) setting.findPreference("fontsize")).getValue());

        HagholHaghigh ar = AppRun.launch("ar").get();
        AppRun.tap(ar, 28);
        AppRun.follow(ar, Setting.class);
        HagholHaghigh fa = AppRun.launch("fa").get();
        AppRun.tap(fa, 14);
        AppRun.follow(fa, Setting.class);

        // The options menu must open Setting from the main screen and from the Content and About
        // screens reached by taps 3 and 13.
        openByMenu(fa);
        AppRun.tap(fa, 3);
        openByMenu(AppRun.follow(fa, Content.class).get());
        AppRun.tap(fa, 13);
        openByMenu(AppRun.follow(fa, About.class).get());
    }

    @Test
    public void newFontSizeRebuildsTheScreen() throws Exception {
        ActivityController<HagholHaghigh> main = changeSetting(1, 5);

        // 24 sp converted with the screen's display metrics is the size that choice 5 of
        // preference 1 must give; the float compare allows 0.01 px.
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 24, main.get().getResources().getDisplayMetrics());
        assertEquals(px, AppRun.row(main.get(), 1).getTextSize(), 0.01f);
    }

    @Test
    public void newLanguageRefreshesTheScreenAndStaysForTheNextStart() throws Exception {
        ActivityController<HagholHaghigh> main = changeSetting(0, 0);

        // A language change finishes the main screen and starts a fresh one in its place.
        assertTrue(main.get().isFinishing());
        HagholHaghigh refreshed = AppRun.follow(main.get(), HagholHaghigh.class).get();
        assertEquals(15, AppRun.menu(refreshed).getAdapter().getCount());

        // A launch given null must still show 15 rows and the same row 14 text, so the chosen
        // language outlives the running screen.
        HagholHaghigh next = AppRun.launch(null).get();
        assertEquals(15, AppRun.menu(next).getAdapter().getCount());
        assertEquals(PersianReshape.reshape("تنظیمات"), AppRun.row(next, 14).getText().toString());
    }
}
