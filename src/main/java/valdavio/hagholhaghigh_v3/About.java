/*
 * Shows one info page chosen by the "posParam" intent extra. onCreate applies fullscreen and the
 * shared Language settings, then InitText reads the font size and InitReshapeText fills five
 * TextViewPlus views from string arrays. For Persian or Arabic the texts are reshaped and drawn
 * with FAC.TTF; other languages show them as stored with ENC.TTF. onResume redraws after a font
 * size change and closes the page after a language change, and the options menu opens Setting.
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
import android.view.Window;
import android.view.WindowManager;

public class About extends Activity 
{
	/**
	 * contenttitle holds the R.array.menutext entries and contenttext the R.array.contenttext
	 * entries; both are reloaded on every InitReshapeText call.
	 */
	private String contenttitle[], contenttext[];
	String Title;
	/**
	 * Index into both arrays, set from the launching intent; it stays 0 when the extra is absent.
	 */
	Integer pos=0;
	Integer FontSize=16;
	Language languageIns;
	/**
	 * Language captured at creation, compared in onResume to detect a later change.
	 */
	private String currentlang = null;

	public void onCreate(Bundle savedInstanceState) 
	{
		// Window features must be requested before setContentView, so this comes first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				             WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		languageIns = Language.getInstance(this);
		super.onCreate(savedInstanceState);		
		languageIns.SetLocaleTheme(this, null);
		currentlang = languageIns.lang;
		// Overwritten by Function.GetFontSize in InitText before any view uses it.
		FontSize = languageIns.font;

		setContentView(R.layout.about);
		Intent intent = getIntent();
		pos = intent.getIntExtra("posParam", 0);
		InitText();
	}
	
	/**
	 * Reads four consecutive contenttext entries starting at pos plus the menutext entry at pos,
	 * so contenttext needs at least pos+4 entries. For example, pos 2 uses entries 2, 3, 4 and 5
	 * for the content title, body, sun text and sun title, and menutext[2] for the page title. A
	 * shorter array throws ArrayIndexOutOfBoundsException, which nothing here catches.
	 */
	private void InitReshapeText()
	{		
		TextViewPlus txtContentTitle = findViewById(R.id.abtcontenttitle);
		TextViewPlus txtContent = findViewById(R.id.abttext);
		TextViewPlus txtSunContent = findViewById(R.id.abtsuntext);
		TextViewPlus txtSunTitleContent = findViewById(R.id.abtsuntitletext);
		TextViewPlus txtTitle = findViewById(R.id.abttitle);
		String contentTitle, contentText,contentSunText,contentSunTitleText, Title;
		contenttext = getResources().getStringArray(R.array.contenttext);
		contenttitle = getResources().getStringArray(R.array.menutext);
		
		// Persian and Arabic text is passed through PersianReshape.reshape_valdavio and drawn with
		// FAC.TTF; all other languages keep the raw strings with ENC.TTF.
		if(languageIns.lang.equalsIgnoreCase("fa") || languageIns.lang.equalsIgnoreCase("ar"))
		{   
			contentTitle = PersianReshape.reshape_valdavio(contenttext[pos]);
			contentText = PersianReshape.reshape_valdavio(contenttext[pos+1]);
			contentSunText = PersianReshape.reshape_valdavio(contenttext[pos+2]);
			contentSunTitleText = PersianReshape.reshape_valdavio(contenttext[pos+3]);
			Title = PersianReshape.reshape_valdavio(contenttitle[pos]);
		    
			txtContentTitle.setCustomFont(this, "FAC.TTF");
			txtContent.setCustomFont(this, "FAC.TTF");
		    
			txtSunContent.setCustomFont(this, "FAC.TTF");
		    
			txtSunTitleContent.setCustomFont(this, "FAC.TTF");
		    
			txtTitle.setCustomFont(this, "FAC.TTF");
		}
		else
		{   
			contentTitle = contenttext[pos];
			contentText = contenttext[pos+1];
			contentSunText = contenttext[pos+2];
			contentSunTitleText = contenttext[pos+3];
			Title = contenttitle[pos];
			
			txtContentTitle.setCustomFont(this, "ENC.TTF");
			txtContent.setCustomFont(this, "ENC.TTF");
			
			txtSunContent.setCustomFont(this, "ENC.TTF");
			
			txtSunTitleContent.setCustomFont(this, "ENC.TTF");
			
			txtTitle.setCustomFont(this, "ENC.TTF");
		}

		// The four content fields are parsed as HTML and given LinkMovementMethod so embedded
		// links can be tapped; the page title at the end is set as plain text.
		txtContentTitle.setText(Html.fromHtml(contentTitle));
		txtContentTitle.setMovementMethod(LinkMovementMethod.getInstance());
		txtContentTitle.setTextSize(FontSize);
		
		txtContent.setText(Html.fromHtml(contentText));
		txtContent.setMovementMethod(LinkMovementMethod.getInstance());
		txtContent.setTextSize(FontSize);
		
		txtSunContent.setText(Html.fromHtml(contentSunText));
		txtSunContent.setMovementMethod(LinkMovementMethod.getInstance());
		txtSunContent.setTextSize(FontSize);
		
		txtSunTitleContent.setText(Html.fromHtml(contentSunTitleText));
		txtSunTitleContent.setMovementMethod(LinkMovementMethod.getInstance());
		txtSunTitleContent.setTextSize(FontSize);
		
		txtTitle.setText(Title);
		txtTitle.setTextSize(FontSize);		
	}
	
	/**
	 * Fetches the font size before drawing, so both the first display and a redraw from onResume
	 * use the current setting.
	 */
	private void InitText()
	{
		FontSize = Function.GetFontSize(this);
		
		InitReshapeText();		
	}
			
	@Override
    protected void onResume() 
	{	
		// Redraws only when the shared font differs from the size last stored here.
		if(languageIns.font != FontSize)
		{
			InitText();
		}
		
		// When languageIns.lang no longer refers to the string captured in onCreate, the locale
		// theme is reapplied and the page closes instead of being redrawn.
		if(languageIns.lang != currentlang)
		{
			languageIns.SetLocaleTheme(this, null);
			finish();
		}
        super.onResume();
    }
	
	@Override
	   public boolean onCreateOptionsMenu(Menu menu)
	   {
	     MenuInflater menuInflator = getMenuInflater();
	     menuInflator.inflate(R.menu.optionmenu,menu);
		 return true;
	   }
		
		@Override
	   public boolean onPrepareOptionsMenu(Menu menu)
	   {
		   MenuItem mItemSetting = menu.findItem(R.id.optionmenu_setting);
		   if(mItemSetting!=null)
		   {
			   // The setting title is reshaped each time the menu is prepared, so it follows the
			   // current resources.
			   mItemSetting.setTitle(PersianReshape.reshape(getResources().getString(R.string.optionmenusetting)));
		   }

	       return true;
	   }
	  
	    @Override
	    public boolean onOptionsItemSelected(MenuItem item)
	    {
	        boolean returnValue;

	        switch(item.getItemId())
	        {
	            // Opens the Setting activity; other items get the default handling.
	            case R.id.optionmenu_setting:
	            	Intent settingIntent=new Intent(this,Setting.class);
	        	    startActivity(settingIntent);
	            	returnValue = true;
	            	break;
	            
	            default:
	                returnValue = super.onOptionsItemSelected(item);
	                break;
	        }
	        return returnValue;
	    }

	    @Override
	    public void onConfigurationChanged(Configuration newConfig) 
	    {
	       super.onConfigurationChanged(newConfig);
	       
	       // Hands the new configuration to the shared Language so the locale theme is set again.
	       languageIns.SetLocaleTheme(this, newConfig);
	    }
}
