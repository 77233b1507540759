/*
 * Holds the chosen language code and font size, loaded once from two private SharedPreferences
 * files and shared through a single lazily created instance. UpdateLangDB and UpdateFontSizeDB
 * each write one preference and its matching field together. SetLocaleTheme applies lang as the
 * default locale and resource configuration and picks a right-to-left theme for fa and ar.
 */
package valdavio.hagholhaghigh_v3;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;

import java.util.Locale;

public class Language {

    private static Language objLanguage = null;
    SharedPreferences languagesetting, fontsetting;
    public String lang = null;
    public Integer font = null;

    Context contextIns;

    protected Language(Context c) {
        // Singleton-style constructor
        // Use Language.getInstance() to do initialization
        contextIns = c;

        languagesetting = contextIns.getSharedPreferences("language", Context.MODE_PRIVATE);
        // Null until a language has been saved; SetLocaleTheme needs it set.
        lang = languagesetting.getString("language", null);

        fontsetting = contextIns.getSharedPreferences("fontsize", Context.MODE_PRIVATE);
        // Stored as a string and parsed with Integer.valueOf, which throws if the saved value is
        // not a whole number.
        font = Integer.valueOf(fontsetting.getString("fontsize", "16"));
    }

    /**
     * Keeps the context from the first call; contexts passed on later calls are ignored.
     */
    public static Language getInstance(Context c) {
        // check for objLanguage, if not yet init then alloc it
        if (null == objLanguage) {
            objLanguage = new Language(c);
        }

        // or else just return objLanguage
        return objLanguage;
    }

    public void UpdateLangDB(String selectedlang) {
        // commit writes synchronously, so the preference is saved before lang changes in memory.
        languagesetting.edit().putString("language", selectedlang).commit();
        lang = selectedlang;
    }

    public void UpdateFontSizeDB() {
        fontsetting.edit().putString("fontsize", "16").commit();
        font = 16;
    }

    public void SetLocaleTheme(Activity activity, Configuration cnf) {
        Locale locale = new Locale(lang);
        Locale.setDefault(locale);

        if (cnf == null)
            cnf = new Configuration();

        cnf.locale = locale;
        contextIns.getResources().updateConfiguration(cnf,contextIns.getResources().getDisplayMetrics());

        if (lang.equalsIgnoreCase("fa") || lang.equalsIgnoreCase("ar")) {
            activity.setTheme(R.style.CustomTheme_DirectionR);
        } else {
            activity.setTheme(R.style.CustomTheme_DirectionL);
        }
    }
}
