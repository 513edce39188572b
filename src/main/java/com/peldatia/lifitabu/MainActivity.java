/*
 * A one-screen light that can also drive the camera flash as a torch. It starts with a yellow
 * window background, and the colour buttons repaint the main view. The toggle switches between
 * full-brightness white with the extra panel shown and system brightness on dark grey with the
 * panel hidden; switching off opens AdActivity. The camera handle is shared between the flash
 * method and onDestroy.
 */
package com.peldatia.lifitabu;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;
import android.widget.ToggleButton;

@SuppressLint("NewApi")
public class MainActivity extends Activity
{
	LinearLayout layout1;
	MediaPlayer mp;
	/**
	 * Holds the most recently opened camera and stays null until the first flash tap; each later
	 * tap reopens or releases through this one field.
	 */
	Camera cam=null;
	Camera.Parameters params;
	Button flashbtn;
	ToggleButton toggleButton1; 
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main);
		// The panel stays hidden except while the toggle is checked.
		layout1 = findViewById(R.id.linearLayouttoBedisable);
		layout1.setVisibility(View.INVISIBLE);
		flashbtn = findViewById(R.id.buttonflash);
		toggleButton1 = findViewById(R.id.toggleButton1);
		
		// Colours the window's decor view, whereas the colour buttons paint the view with id
		// mainactivity that sits above it.
		getWindow().getDecorView().setBackgroundColor(Color.YELLOW);
		
	}
	

	/**
	 * Each colour handler takes and ignores a View, the signature a layout click handler needs.
	 */
	public void redColor(View view)
	{
		setActivityBackgroundColor(Color.RED); 

	}
	
	public void blueColor(View view)
	{
		setActivityBackgroundColor(Color.BLUE);
		
	}
	public void blackColor(View view)
	{
		setActivityBackgroundColor(Color.BLACK);
		
	}
	public void greenColor(View view)
	{
		setActivityBackgroundColor(Color.GREEN);
		
	}
	public void whiteColor(View view)
	{
		setActivityBackgroundColor(Color.WHITE);
		
	}
	
	
	@Override
	protected void onResume() 
	{
		super.onResume();		
		
	}
	
	@Override
	protected void onPause() 
	{
		super.onPause();
		
	
	}
	
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// The torch may stay on in the background, not once the activity is gone.
		if (cam != null)
		{
			cam.release();
		}
	}
	
	public void colorbox(View view)
	{
		 
	}
	
	public void setbgcolor(int color)
	{
		
	}
	
	public void toggleClick(View view) {
	    
		// The cast means this handler must only be attached to a ToggleButton.
		boolean on = ((ToggleButton) view).isChecked();
	    if (on) {
	    	WindowManager.LayoutParams layout= getWindow().getAttributes(); 	
			// The window's attributes are changed on a copy and must be passed back through
			// setAttributes to take effect.
			layout.screenBrightness=WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL; 
			getWindow().setAttributes(layout);
			setActivityBackgroundColor(Color.WHITE);  
			layout1.setVisibility(View.VISIBLE);
	    } 
	   
	        
		    else {
		        WindowManager.LayoutParams layout= getWindow().getAttributes(); 	
				// BRIGHTNESS_OVERRIDE_NONE hands screen brightness back to the system setting.
				layout.screenBrightness=WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE; 
				getWindow().setAttributes(layout);
				setActivityBackgroundColor(Color.parseColor("#424242"));  
				layout1.setVisibility(View.INVISIBLE);
				Intent in=new Intent(this, AdActivity.class);
				startActivity(in);
				
			    }
	   
	}
	
	
	public void setActivityBackgroundColor(int color) {
		
		View view=findViewById(R.id.mainactivity);
	    view.setBackgroundColor(color); 
	}
	
	public void flash(View view)
	{
		doflashON();
		
	}
	
	public void doflashON()
	{
				try
				{
					cam=Camera.open();
					Camera.Parameters p=cam.getParameters();
					// Torch mode is set before startPreview so the flash lights as soon as the
					// preview runs.
					p.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
					cam.setParameters(p);
					cam.startPreview();
					Toast formessage=Toast.makeText(getApplicationContext(), "Remember To Turn OFF After Use", Toast.LENGTH_LONG);
					formessage.show();
					// The button shows its off image while the torch is lit, and the catch block
					// restores the on image.
					flashbtn.setBackgroundResource(R.drawable.buttonoff);
				}

				catch(Exception e)
				{
					// Opening fails while the camera is already in use, so release it to turn the torch off
					try{
					cam.stopPreview();
					cam.release();
					flashbtn.setBackgroundResource(R.drawable.setonbtn);
					Intent in=new Intent(this, AdActivity.class);
					startActivity(in);
					}catch(Exception e1){
						// Reached when stopping or releasing fails too, for example when cam is
						// still null because no camera was ever opened.
						Toast formessage=Toast.makeText(getApplicationContext(), "Can't Use Flash", Toast.LENGTH_LONG);
						formessage.show();
						Intent in=new Intent(this, AdActivity.class);
						startActivity(in);
							
					}
						
				}
		
		
	}

}
