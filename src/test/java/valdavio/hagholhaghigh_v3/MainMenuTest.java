/*
 * Launches the app in each language through AppRun.launch and checks the menu's row count, one
 * known row's text and the list's layout direction. A second test checks that a saved fontsize
 * setting reaches the rows, in sp.
 */
package valdavio.hagholhaghigh_v3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.util.TypedValue;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The main menu of the chosen language, in its direction and the font size set. */
@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {


    @Test
    public void listsTheMenuOfEachLanguage() throws Exception {
        HagholHaghigh fa = AppRun.launch("fa").get();
        assertEquals(15, AppRun.menu(fa).getAdapter().getCount());
        // Row 12 in fa is the news entry. Matching the reshaped word, and not the raw one, shows
        // that the titles reach the row already reshaped.
        assertEquals(PersianReshape.reshape("اخبار"), AppRun.row(fa, 12).getText().toString());
        assertNotEquals("اخبار", AppRun.row(fa, 12).getText().toString());
        assertEquals(View.LAYOUT_DIRECTION_RTL, AppRun.menu(fa).getLayoutDirection());

        // Each launch clears the language singleton, so en in the same test gives the English
        // menu: 28 entries against 15 for fa.
        HagholHaghigh en = AppRun.launch("en").get();
        assertEquals(28, AppRun.menu(en).getAdapter().getCount());
        assertEquals("About", AppRun.row(en, 26).getText().toString());
        assertEquals(View.LAYOUT_DIRECTION_LTR, AppRun.menu(en).getLayoutDirection());

        HagholHaghigh ar = AppRun.launch("ar").get();
        assertEquals(29, AppRun.menu(ar).getAdapter().getCount());
        assertEquals(PersianReshape.reshape("الأخبار"), AppRun.row(ar, 26).getText().toString());
        assertEquals(View.LAYOUT_DIRECTION_RTL, AppRun.menu(ar).getLayoutDirection());
    }

    @Test
    public void rowsFollowTheFontSizeSetting() throws Exception {
        AppRun.setSetting("fontsize", "24");
        HagholHaghigh main = AppRun.launch("en").get();
        // The adapter's setTextSize takes sp, so 24 sp converted with this display's metrics is
        // the pixel size that getTextSize must report.
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 24, main.getResources().getDisplayMetrics());
        assertEquals(px, AppRun.row(main, 1).getTextSize(), 0.01f);
    }
}
