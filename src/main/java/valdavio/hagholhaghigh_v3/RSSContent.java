/*
 * Builds one RSS story as HTML and shows it full screen in the content layout, with the media
 * player panel hidden. onCreate applies the locale theme before inflating the layout, records the
 * current language and font size, and assembles RSSStory from the bundle. The bundle holds the
 * date (converted, then reshaped), the description, a localized label and the link. InitText then
 * sets the fonts, text and sizes. onResume repeats InitText when languageIns.font differs from the
 * stored FontSize, and refreshes the UI when the language changes. The options menu opens Setting.
 */
package valdavio.hagholhaghigh_v3;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import java.util.Date;

/**
 * Shows one RSS item. It reads the title, description, link and pubdate from the bundle stored
 * under "valdavio.hagholhaghigh_v3.RSSContent" and renders them as HTML with clickable links.
 */
public class RSSContent extends Activity 
{	
	Date d;
	String Title;
	
    @Override
    public void onCreate(Bundle savedInstanceState) 
    {
    	requestWindowFeature(Window.FEATURE_NO_TITLE);
    	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);

    	languageIns = Language.getInstance(this);
    	
		super.onCreate(savedInstanceState);
        // Runs before setContentView, so whatever locale and theme it applies are already in place
        // when the layout is inflated.
        languageIns.SetLocaleTheme(this, null);
        currentlang = languageIns.lang;
        FontSize = Function.GetFontSize(this);
        
        setContentView(R.layout.content);
        
        // The key matches the one RSSReader uses when it starts this activity.
        Bundle b = getIntent().getBundleExtra("valdavio.hagholhaghigh_v3.RSSContent");
        if(b==null)
        {
            // Title and PubDate stay null on this path, so only this placeholder and an empty
            // title are shown.
            RSSStory = "bad bundle?";
        }
        else
        {
            PubDate = b.getString("pubdate");
            // The date is converted first and reshaped second; it is reshaped for display only
            // after conversion.
            PubDate = DATEz.ToPersian(PubDate);
            PubDate = PersianReshape.reshape(PubDate);
            
            Title = b.getString("title");
            RSSStory = "<p dir='RTL'>" + PubDate + "</p>";
            // The description is inserted without escaping, so any HTML tags it carries are
            // rendered by Html.fromHtml.
            RSSStory += "<p dir='RTL'>" + b.getString("description") + "</p>";
            RSSStory += "<p dir='RTL'>" + PersianReshape.reshape_valdavio(getResources().getString(R.string.RssRelatedLink)) + "</p>";
            RSSStory += "<p dir='RTL'><a href=\"";
            RSSStory +=  b.getString("link");
            // The link is used both as href and as visible text; for a link x the result is <a
            // href="x">x</a>.
            RSSStory += "\">" + b.getString("link") + "</a></p>";
        }
        
        InitText();        
    }

    private void InitText()
    {
    	// The size is read again here because onResume also calls InitText after the size setting
    	// changes.
    	FontSize = Function.GetFontSize(this);
    	
    	// The shared content layout holds a media player panel; GONE removes it from layout so it
    	// takes no space.
    	removeMediaPlayer();
    	setRSSContentText();
    	setTitleText();
    }
        
    private void setTitleText()
	{
		String contentTitle = Title;	
		TextViewPlus txtTitle = findViewById(R.id.contenttitle);
		
		//**** title font by language
    	if (languageIns.lang.equalsIgnoreCase("fa") || languageIns.lang.equalsIgnoreCase("ar"))
    	{   	
    		txtTitle.setCustomFont(this, "FAT.TTF");
    	}
    	else 
    	{			        	        	    		
			txtTitle.setCustomFont(this, "ENC.TTF");
    	}
    	
        //**** set title text
		txtTitle.setText(contentTitle);		
		txtTitle.setTextSize(FontSize);
	}
    
	private void setRSSContentText()
	{	
    	//**** set content text
		TextViewPlus txtContent = findViewById(R.id.contenttext);
		
		String contentText = RSSStory;
    	//**** content font by language
    	if (languageIns.lang.equalsIgnoreCase("fa") || languageIns.lang.equalsIgnoreCase("ar"))
    	{    	
    		txtContent.setCustomFont(this, "FAC.TTF");
    	}
    	else 
    	{	    	        	    	    
    		txtContent.setCustomFont(this, "ENC.TTF"); 
    	}
    	
    	// Without LinkMovementMethod the anchors would be drawn but taps on them would do nothing.
    	txtContent.setText(Html.fromHtml(contentText));
	 	txtContent.setMovementMethod(LinkMovementMethod.getInstance());
	 	txtContent.setTextSize(FontSize);
	}
	
    //**** remove mediaplayer layout
	private void removeMediaPlayer()
	{
		LinearLayout mediaplayer  = findViewById(R.id.mediaplayer);
		mediaplayer.setVisibility(View.GONE);
	}	

	Language languageIns;
	private String currentlang =  null, RSSStory = "1";
	Integer FontSize = 16, pos = 0;
	String PubDate = null;	

	@Override
	protected void onResume() 
	{
		// A changed font setting only re-renders the text; the activity is not recreated.
		if(languageIns.font != FontSize)
		{
			InitText();
		}
		
		if (languageIns.lang != currentlang)
		{
			languageIns.SetLocaleTheme(this, null);
			Function.refreshUI(this);			
		}
		
		super.onResume();
	}
	
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) 
	{
	    MenuInflater inflater = getMenuInflater();
	    inflater.inflate(R.menu.optionmenu, menu);
	    return true;
	}
	
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) 
	{
	    MenuItem item = menu.findItem(R.id.optionmenu_setting);
	    if (item != null)
	    {
	    	item.setTitle(PersianReshape.reshape(getResources().getString(R.string.optionmenusetting)));
	    }
	  
	    return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) 
	{
	    boolean handled = false;
	 
	    switch (item.getItemId()) {
	    // When Setting closes, this activity's onResume picks up any font or language change.
	    case R.id.optionmenu_setting:
	    	Intent settingIntent = new Intent(this, Setting.class);
	    	startActivity(settingIntent);
	    	handled = true;
	    	break;
	    default:
	    	handled = super.onOptionsItemSelected(item); 	    	
	    }
	 
	    return handled;
	}	
	
	public void onConfigurationChanged(Configuration newConfig) 
    {
    	super.onConfigurationChanged(newConfig);

    	languageIns.SetLocaleTheme(this, newConfig);
    }
}
