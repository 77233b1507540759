/*
 * Lists RSS items handed over in the launching intent's "data" extra, a serializable ArrayList of
 * RssItem, through an RSSListAdapter. The list title is entry pos of R.array.menutext, where pos
 * comes from the "posParam" bundle. Tapping a row packs that item's title, description, url and
 * pubdate into a bundle and starts RSSContent. onResume rebuilds the adapter through UpdateDisplay
 * when the font setting differs from FontSize. It reapplies the theme when the language changes.
 */
package valdavio.hagholhaghigh_v3;

import android.app.ListActivity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;

import java.util.ArrayList;

public class RSSReader extends ListActivity 
{	
	private String[] contenttitle;
	/**
	 * Replaced wholesale in UpdateDisplay by the list taken from the intent.
	 */
	public ArrayList<RssItem> _PostList = new ArrayList<RssItem>();
	Language languageIns;
	private String currentlang = null;
	Intent i;
	/**
	 * pos selects the title entry; FontSize's 16 is overwritten in onCreate.
	 */
	Integer pos = 0, FontSize = 16;
	private RSSListAdapter adapter;
	
	
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
    	requestWindowFeature(Window.FEATURE_NO_TITLE);
    	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);

    	languageIns = Language.getInstance(this);        
    	
    	super.onCreate(savedInstanceState);
		languageIns.SetLocaleTheme(this, null);
		currentlang = languageIns.lang;
		FontSize = Function.GetFontSize(this);
		
		setContentView(R.layout.rsslist);

		UpdateDisplay();
    }
    
/**
 * Expects a bundle under "valdavio.hagholhaghigh_v3.RSSReader". Its "posParam" must be a valid index
 * into R.array.menutext.
 */
private void getClickedItem()
    {
    	i = getIntent();
    	Bundle b =  i.getBundleExtra("valdavio.hagholhaghigh_v3.RSSReader");
    	// A missing bundle makes b null and this call throws.
    	pos = b.getInt("posParam");    	
    }

    public final String RSSFEEDOFCHOICE = "http://feeds.example/rssfa-ir.xml";

    public final String tag = "RSSReader";
    
    private void UpdateDisplay()	
	{
    	getClickedItem();
    	
		// This cast is unchecked; if the "data" extra is absent the list becomes null and the
		// adapter receives null.
		_PostList = (ArrayList<RssItem>) i.getSerializableExtra("data");
    	
    	InitText();    	    	
	}

    private void InitText()
    {
    	FontSize = Function.GetFontSize(this);
    	   	
    	// The adapter receives the font size and language as values at this moment, so a later
    	// change needs a new adapter, as onResume does.
    	adapter = new RSSListAdapter(this, _PostList, FontSize, languageIns.lang);
    	setListAdapter(adapter);   	
    	
    	setTitleText();
    }
    
    @Override
    protected void onListItemClick(ListView l, View v, int position, long id)
    {
        Intent itemintent = new Intent(this,RSSContent.class);
    	
        pos = itemintent.getIntExtra("posParam", 0); // 0 is pos default value

        Bundle b = new Bundle();
        
        // The title is read from the row's displayed text view, not from the RssItem, so it
        // carries whatever text the adapter showed.
        String title = ((TextViewPlus)v.findViewById(R.id.rssmenutext)).getText().toString();
        b.putString("title", title);
        
        // position indexes _PostList, the same list the adapter was built from.
        String Description = _PostList.get(position).getDescription();
        b.putString("description", Description);
        
        String url = _PostList.get(position).getUrl();
        b.putString("link", url);
        
        String PubDate = _PostList.get(position).getPubDate();
        b.putString("pubdate", PubDate);
        
        itemintent.putExtra("valdavio.hagholhaghigh_v3.RSSContent",b);
        startActivity(itemintent);
    }
    
    private void setTitleText()
	{
		//**** Load Title && Title Style			
		TextViewPlus txtTitle = findViewById(R.id.rsslisttitle);				
		String contentTitle ;		
		// pos must be within this array's bounds or the lookup throws
		// ArrayIndexOutOfBoundsException.
		contenttitle = getResources().getStringArray(R.array.menutext);		
    	//**** title text and font by language
    	if (languageIns.lang.equalsIgnoreCase("fa") || languageIns.lang.equalsIgnoreCase("ar"))
    	{    		
    		// Only Persian and Arabic titles are reshaped; other languages use the raw string.
    		contentTitle = PersianReshape.reshape_valdavio(contenttitle[pos]);
    		txtTitle.setCustomFont(this, "FAT.TTF");
    	}
    	else 
    	{    		
    		contentTitle = contenttitle[pos];
    		txtTitle.setCustomFont(this, "ENC.TTF");
    	}
        
		//**** set title text
		txtTitle.setText(contentTitle);
		txtTitle.setTextSize(FontSize);
	}
    
	@Override
	protected void onResume() 
	{
		if(languageIns.font != FontSize)
		{
			// UpdateDisplay re-reads the intent and builds a new adapter with the current font
			// size.
			UpdateDisplay();
		}
		
		if (languageIns.lang != currentlang)
		{
			// The new language is recorded first, so later resumes do not refresh again for the
			// same change.
			currentlang = languageIns.lang;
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
	
	
	/**
	 * Reapplies locale and theme with the new configuration so a rotation or similar change keeps
	 * the chosen language.
	 */
	public void onConfigurationChanged(Configuration newConfig) 
    {
    	super.onConfigurationChanged(newConfig);

    	languageIns.SetLocaleTheme(this, newConfig);
    }
}
