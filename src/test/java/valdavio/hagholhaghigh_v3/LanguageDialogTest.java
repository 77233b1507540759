/*
 * Starts LanguageDialog after clearing the Language singleton and checks both ways the app can
 * start. With no saved language, a three-item choice appears that cannot be cancelled. Picking an
 * item saves the language and a font size of "16", then starts the splash. With a saved language,
 * no dialog appears and the splash starts at once.
 */
package valdavio.hagholhaghigh_v3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The first start asks for the language; a later start goes straight to the splash. */
@RunWith(RobolectricTestRunner.class)
public class LanguageDialogTest {

    @Before
    public void setUp() throws Exception {
        // Clears the Language singleton, so a language held from an earlier test cannot skip the
        // dialog.
        AppRun.newProcess();
    }

    @Test
    public void firstStartAsksForTheLanguageAndSavesIt() {
        LanguageDialog dialog = Robolectric.buildActivity(LanguageDialog.class).setup().get();
        AlertDialog choice = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog is not cancelable, so back cannot dismiss it without a language being chosen.
        assertFalse(shadowOf(choice).isCancelable());
        CharSequence[] items = shadowOf(choice).getItems();
        assertEquals(3, items.length);
        assertEquals(PersianReshape.reshape("فارسی"), items[0]);
        assertNotEquals("فارسی", items[0]);
        assertEquals("English", items[1]);

        // Item 1 is English, so "en" is expected below; the same click also saves the font size.
        shadowOf(choice).clickOnItem(1);

        assertEquals("en", AppRun.app().getSharedPreferences("language", Context.MODE_PRIVATE).getString("language", null));
        assertEquals("16", AppRun.app().getSharedPreferences("fontsize", Context.MODE_PRIVATE).getString("fontsize", null));
        AppRun.follow(dialog, SplashScreen.class);
    }

    @Test
    public void savedLanguageGoesStraightToTheSplash() {
        AppRun.saveLanguage("ar");
        LanguageDialog dialog = Robolectric.buildActivity(LanguageDialog.class).setup().get();
        // Null means no alert dialog has been shown during this test.
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
        AppRun.follow(dialog, SplashScreen.class);
    }
}
