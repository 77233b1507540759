/*
 * Shows one content page chosen by the "posParam" extra. Position 0 also gets an audio player for
 * a bundled recording; every other position hides the player and shows a title. InitText builds
 * the page, and setContentText reads the text for pos from R.array.contenttext. The player,
 * SeekBar and play/pause button share mediaPlayer, and a Handler reruns mUpdateTimeTask every 100
 * ms while playing to move the SeekBar. onResume releases and rebuilds the player, redraws after a
 * font size change and refreshes the UI after a language change; onDestroy releases the player.
 */
package valdavio.hagholhaghigh_v3;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

public class Content extends Activity 
{
	private 		MediaPlayer mediaPlayer;
	private 		SeekBar seekBar;
	private 		ImageView buttonPlayStop;
	private			String[] contenttitle, contenttext;
	Language languageIns;
	private 		String currentlang = null;
	/**
	 * True only when pos is 0, telling onResume that a player must be rebuilt after it has been
	 * released.
	 */
	private 		Boolean mediaFlag= false;
	/**
	 * Created on the main thread, so mUpdateTimeTask runs on the UI thread and may touch the
	 * SeekBar.
	 */
	private Handler mHandler = new Handler();
	Integer FontSize=16;
	Integer pos=0;
	
	public void onCreate(Bundle savedInstanceState) 
	{
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				             WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		languageIns = Language.getInstance(this);
		super.onCreate(savedInstanceState);		
		languageIns.SetLocaleTheme(this, null);
		currentlang = languageIns.lang;
		FontSize = languageIns.font;
		
		setContentView(R.layout.content);
		Intent intent = getIntent();
		pos = intent.getIntExtra("posParam", 0);
		
		InitText();
	}	
	
	/**
	 * Any exception while filling the title or content, such as a pos beyond an array's length,
	 * finishes the activity. finish does not return early, so setContentText still runs after a
	 * failed setTitleText.
	 */
	private void InitText()
	{
		FontSize = Function.GetFontSize(this);
		if(pos==0)
		{
			mediaFlag= true;
			mpInit();
		}
		else
		{
			removeMediaPlayer();
			try
			{
		    	setTitleText();
			}
		    catch(Exception e)
			{
				this.finish();
			}
		}
		
	    try
	    {
	    	setContentText();
	    }
	    catch(Exception e)
		{
			this.finish();
		}		
	}
	
	/**
	 * The SeekBar max is the duration in milliseconds, so progress is the playback position in ms.
	 * The task reschedules itself only while playing, so a pause or the end of playback stops the
	 * loop.
	 */
	public void updateProgressBar() 
	{   
		    seekBar.setProgress(mediaPlayer.getCurrentPosition());
		    
		    if (mediaPlayer.isPlaying()) 
		    {
		        // Running this thread after 100 milliseconds
		        mHandler.postDelayed(mUpdateTimeTask, 100);
		    }       
	}
	
	/**
	 * Seeks to the SeekBar's progress. The touch listener runs before the SeekBar handles the
	 * event, so the value is the one left by the previous touch event.
	 */
	private void seekChanged(View v) 
	{
		    SeekBar sb = (SeekBar)v;    
		    mediaPlayer.seekTo(sb.getProgress());        
	}
	
	private Runnable mUpdateTimeTask = new Runnable() {
		   public void run() {     
		       updateProgressBar();
		   }
		};
	
	/**
	 * Pending updates are removed before the release, so mUpdateTimeTask never calls into a
	 * released player. The field keeps the released instance until mpInit replaces it.
	 */
	private void killMediaPlayer() 
	{
		mHandler.removeCallbacks(mUpdateTimeTask);
		if (mediaPlayer!= null) 
	        {
	        	mediaPlayer.release();
	        }
    }
	
    @Override
    public void onDestroy() 
    {
    	super.onDestroy();
    	killMediaPlayer();
    }

	 /**
	  * Each call creates a new MediaPlayer, so any previous one must be released first, as
	  * onResume does. It also locks portrait orientation while the player is shown.
	  */
	 private void mpInit() 
	    {
		 	setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		 	
	    	mediaPlayer=MediaPlayer.create(this, R.raw.emamhasanmojtaba);
	    	
			buttonPlayStop = findViewById(R.id.ButtonPlayStop);		
			buttonPlayStop.setOnClickListener(new View.OnClickListener() 
			{
				
				public void onClick(View v) 
				{
					btnClicked();				
					
				}
			});
						
			seekBar=findViewById(R.id.SeekBar01);
			
			seekBar.setMax(mediaPlayer.getDuration());
			mediaPlayer.seekTo(seekBar.getProgress());
			buttonPlayStop.setImageResource(R.drawable.mp_play);
			
			seekBar.setOnTouchListener(new View.OnTouchListener() 	{			    		    
			    public boolean onTouch(View v, MotionEvent event) 
			    {
			    	try {
			    		seekChanged(v);
			    	} catch (Exception e) {
			    		e.printStackTrace();
			    	}
			    	// Returning false lets the SeekBar process the touch itself and move its
			    	// thumb.
			    	return false;
			    }			    
				});
			    
			    // On completion the button, bar and player are reset to the start, so the next tap
			    // plays from the beginning.
			    mediaPlayer.setOnCompletionListener(new OnCompletionListener() {
			    	public void onCompletion(MediaPlayer mp) 
			    	{
			    		buttonPlayStop.setImageResource(R.drawable.mp_play);
			    		seekBar.setProgress(0);
			    		mediaPlayer.seekTo(0);
			    	}
			    });				
		}	
	    
	    /**
	     * Toggles play and pause; starting also begins the progress loop and shows the pause icon.
	     * Exceptions are printed and leave the player state as it was.
	     */
	    private void btnClicked()
	    {
	    	try
			{
		    	if(mediaPlayer.isPlaying())
				{
		    		if(mediaPlayer != null)
		    		{
		    			mediaPlayer.pause();
		    			buttonPlayStop.setImageResource(R.drawable.mp_play);
		    		}					
				}
		    	else
				{
		    		if(mediaPlayer != null)
		    		{
		    			mediaPlayer.start();
		    			updateProgressBar();
		    			buttonPlayStop.setImageResource(R.drawable.mp_pause);
		    		}					
				}
			} 
	    	catch(IllegalArgumentException e)
	    	{
				e.printStackTrace();
			}
	    	catch(IllegalStateException e)
	    	{
				e.printStackTrace();
			}
	    	catch(Exception e)
	    	{
				e.printStackTrace();
			}
	    }
	    
	    private void removeMediaPlayer()
	    {
	    	 LinearLayout mediaplayer = findViewById(R.id.mediaplayer);   
	    	 mediaplayer.setVisibility(View.GONE);  
	    }
	    
	    private void setTitleText()
		{
			TextViewPlus txtTitle = findViewById(R.id.contenttitle);
		   	
			String contentTitle;
			contenttitle = getResources().getStringArray(R.array.menutext);
			
			// Persian and Arabic titles are reshaped and use FAT.TTF; other languages show the raw
			// title in ENC.TTF.
			if(languageIns.lang.equalsIgnoreCase("fa") || languageIns.lang.equalsIgnoreCase("ar"))
			{
				contentTitle = PersianReshape.reshape_valdavio(contenttitle[pos]);
				txtTitle.setCustomFont(this, "FAT.TTF");
			}
			else
			{
				contentTitle = contenttitle[pos];
				txtTitle.setCustomFont(this, "ENC.TTF");
			}
			
			txtTitle.setText(contentTitle);
			txtTitle.setTextSize(FontSize);
		}	
	    
	    private void setContentText()
		{
			TextViewPlus txtContent = findViewById(R.id.contenttext);	    	
	    	
	    	String contentText;
			contenttext = getResources().getStringArray(R.array.contenttext);
			
			if(languageIns.lang.equalsIgnoreCase("fa") || languageIns.lang.equalsIgnoreCase("ar"))
			{
				contentText = PersianReshape.reshape_valdavio(contenttext[pos]);
				txtContent.setCustomFont(this, "FAC.TTF");
			}
			else
			{
				// Position 0 is always reshaped and shown in FAC.TTF, even when the language is
				// not Persian or Arabic.
				if(pos == 0)
				{
					contentText = PersianReshape.reshape_valdavio(contenttext[pos]);
					txtContent.setCustomFont(this, "FAC.TTF");
				}
				else
				{
					contentText = contenttext[pos];
					txtContent.setCustomFont(this, "ENC.TTF");
				}
			}
			
			txtContent.setText(Html.fromHtml(contentText));
			// ScrollingMovementMethod lets long content scroll inside the view.
			txtContent.setMovementMethod(new ScrollingMovementMethod());
			txtContent.setTextSize(FontSize);
		}
	    
	    @Override
	    protected void onResume() 
	    {	
	    	// Runs on every resume, including the first one after onCreate, so the player made in
	    	// InitText is released and rebuilt here.
	    	killMediaPlayer();
	    	// After a font size change, InitText below builds the player instead.
	    	if(mediaFlag && languageIns.font == FontSize)
	    	{
	    		mpInit();
	    	}
	    	
	    	if(languageIns.font != FontSize)
			{
				InitText();
			}
			
			// Compares the reference with the string captured in onCreate; on a difference it
			// reapplies the locale theme and calls Function.refreshUI.
			if(languageIns.lang != currentlang)
			{
				languageIns.SetLocaleTheme(this, null);
				Function.refreshUI(this);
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
		            // Opens Setting; other items get the default handling.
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
		       
		       // Hands the new configuration to the shared Language so the locale theme is set
		       // again.
		       languageIns.SetLocaleTheme(this, newConfig);
		    }
}
