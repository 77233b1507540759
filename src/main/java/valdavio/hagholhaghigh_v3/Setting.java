/*
 * Preference screen built from R.xml.preferences. It seeds the "language" and "fontsize" lists
 * from the Language object. While resumed, it writes each change back: language through
 * UpdateLangDB, and font size into languageIns.font, which the reader activities compare in
 * onResume.
 */
package valdavio.hagholhaghigh_v3;

import android.content.SharedPreferences;
import android.content.SharedPreferences.OnSharedPreferenceChangeListener;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.PreferenceActivity;
import android.view.Window;
import android.view.WindowManager;

public class Setting extends PreferenceActivity implements OnSharedPreferenceChangeListener 
{
	Language languageIns;
	private String languageKey = "language";//OnSharedPreferenceChangeListener
	private String fontsizeKey = "fontsize";//OnSharedPreferenceChangeListener
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
    	requestWindowFeature(Window.FEATURE_NO_TITLE);
    	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);    	

    	setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		
		languageIns = Language.getInstance(getApplicationContext());		      
    	
		super.onCreate(savedInstanceState);		
        addPreferencesFromResource(R.xml.preferences);
        
        ListPreference LangList =  (ListPreference) findPreference(languageKey);
        LangList.setValue(languageIns.lang);
        
        ListPreference FontList =  (ListPreference) findPreference(fontsizeKey);
        // ListPreference values are strings, so the Integer font size is converted.
        FontList.setValue(languageIns.font.toString());        
	}
	
	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) 
	{
		if (key.equals(languageKey))
		{
			languageIns.UpdateLangDB(sharedPreferences.getString(languageKey, null));
		}
		
		if (key.equals(fontsizeKey))
		{
			// Font size entries must be decimal integer strings; a null or non-numeric value makes
			// Integer.valueOf throw.
			languageIns.font = Integer.valueOf(sharedPreferences.getString(fontsizeKey, null));
		}
	}
	
	@Override
    protected void onResume() 
    {
        super.onResume();
        // The listener is registered here and removed in onPause, so changes are handled only
        // while this screen is in front.
        getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
    }

    /**
     * unregister the listener while paused
     */
    @Override
    protected void onPause() 
    {
        super.onPause();
        getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
    }
}
