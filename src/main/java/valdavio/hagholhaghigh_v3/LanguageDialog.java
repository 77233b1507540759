/*
 * Startup step that makes sure a language is stored. With none saved, it shows a non-cancelable
 * single-choice list of language names, saves the code at the same index of language_value, resets
 * the font size to 16 and continues; with one saved, it continues at once. Continuing applies the
 * locale and theme, then replaces this activity with SplashScreen.
 */
package valdavio.hagholhaghigh_v3;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.WindowManager;

public class LanguageDialog extends Activity {

    Language languageIns;
    private String selectedValue = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND); // Dim screen behind dialog
        // If no Language exists yet, the application context becomes the one the shared instance
        // keeps.
        languageIns = Language.getInstance(getApplicationContext());
        selectedValue = languageIns.lang;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.languageradioz);
        
        // Only taken while the language preference is unset.
        if (selectedValue == null) {

            final String[] items = getResources().getStringArray(R.array.language_name);
            final String[] itemsValue = getResources().getStringArray(R.array.language_value);

            // Need for Convert Arabic
            items[0] = PersianReshape.reshape(items[0]);
            // Only entries 0 and 2 are reshaped; the rest are shown as stored.
            items[2] = PersianReshape.reshape(items[2]);

            // Create the AlertDialog
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            // Set Cancel false
            builder.setCancelable(false);
            // Add title to dialog box
            builder.setTitle(R.string.optionmenusettinglanguage);
            // Set the radio items
            builder.setSingleChoiceItems(items, -1, new DialogInterface.OnClickListener() {
                // item indexes both arrays, so language_name and language_value must list
                // languages in the same order; for example, choosing index 2 saves
                // language_value[2].
                public void onClick(DialogInterface dialogInterface, int item) {
                    // Set selected value to DB
                    languageIns.UpdateLangDB(itemsValue[item]);

                    // Default Font Font Size
                    languageIns.UpdateFontSizeDB();

                    // Dismiss the radio dialog
                    dialogInterface.dismiss();

                    // Show SplashScreen.class
                    showSplash();
                }
            });

            // Create alert dialog object via builder
            AlertDialog alertDialogObject = builder.create();
            // Show the dialog
            alertDialogObject.show();
        }
        else
        {
            showSplash();
        }
    }

    private void showSplash() {

        // Applies the stored language as locale before SplashScreen starts; finish removes this
        // activity so Back does not return to it.
        languageIns.SetLocaleTheme(LanguageDialog.this, null);

        Intent splash = new Intent(LanguageDialog.this, SplashScreen.class);
        startActivity(splash);
        finish();
    }
}
