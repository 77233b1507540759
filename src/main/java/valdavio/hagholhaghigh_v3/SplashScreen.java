/*
 * Shows the splash layout for a fixed delay, then opens the HagholHaghigh main menu and finishes
 * itself. Destroying the activity early cancels the pending launch.
 */
package valdavio.hagholhaghigh_v3;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

public class SplashScreen extends Activity 
{	
	/**
	 * Delay in milliseconds before the main menu opens.
	 */
	private int _splashTime = 4000;
	
    private Handler mHandler = new Handler();
	
    // opens the main menu once the splash delay has passed
    private Runnable SplashTask = new Runnable() 
    {        
    	public void run() 
    	{                		              		
            Intent mainMenu = new Intent(SplashScreen.this, HagholHaghigh.class);
            startActivity(mainMenu);
            
            // Finishing removes the splash from the back stack, so Back from the main menu does
            // not return here.
            finish();
    	}
    };	
	
	
    @Override
    public void onCreate(Bundle savedInstanceState) 
    {
    	requestWindowFeature(Window.FEATURE_NO_TITLE);
    	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);    	
    	setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    	
		super.onCreate(savedInstanceState);
    	
        setContentView(R.layout.splashscreen);       
              
        mHandler.postDelayed(SplashTask, this._splashTime);
    }
    
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
	    // Super is not called, so Activity's default handling in onKeyDown is skipped while the
	    // splash shows.
	    return false;
	}
    
	private void cancelSplashTask()
	{
		mHandler.removeCallbacks(SplashTask);
	}
	
	public void onDestroy()
	{
		super.onDestroy();
		
		// Removing the pending callback stops a destroyed splash from still launching the main
		// menu later.
		cancelSplashTask();
	}
}
