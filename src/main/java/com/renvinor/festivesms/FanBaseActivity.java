/*
 * Base activity for screens with a side fan menu. onCreate installs the shared layout, the fan
 * view and a gesture filter; a subclass then calls initBasecontrols to give the fan its two
 * layouts and wire the menu rows to screens or email intents. Every touch passes through the
 * gesture filter first: a right swipe opens the fan and a left swipe closes it. Pausing also
 * closes an open fan.
 */
package com.renvinor.festivesms;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lordelor.fan.FanView;

public class FanBaseActivity extends Activity implements
		SimpleGestureFilter.SimpleGestureListener {
	/**
	 * Protected so that subclasses such as FanActivity can open and close it from their own menu
	 * handling.
	 */
	protected FanView fan;
	protected LinearLayout sms, favourite,setting,about,contribute,feedback;
	 private SimpleGestureFilter detector;
	 ImageView btnmenu;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// An action-bar feature request has to come before setContentView, or Android throws.
		getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
		
		setContentView(R.layout.test);
		fan = (FanView) findViewById(R.id.fan_view);
		detector = new SimpleGestureFilter(this, this);
	}

	/**
	 * Needs onCreate to have run first, since it uses fan and looks up its rows in the current
	 * content view.
	 */
	protected void initBasecontrols(int mainID, int fanid){
		fan.setViews(mainID, fanid);

		sms = (LinearLayout) findViewById(R.id.sms_category);
		sms.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				Intent i = new Intent(FanBaseActivity.this, FanActivity.class);
				// CLEAR_TOP closes the activities above an existing FanActivity in the task, so
				// going back from it does not pass through them again.
				i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(i);

			}

		});
		favourite = (LinearLayout) findViewById(R.id.my_favourite);
		favourite.setOnClickListener(new View.OnClickListener() {	
			public void onClick(View arg0) {
				
				
				Intent i = new Intent(FanBaseActivity.this, My_Favourite.class);
				startActivity(i);
			}
		});
		setting=(LinearLayout)findViewById(R.id.settings);
		setting.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View arg0) {
				
				Intent i = new Intent(FanBaseActivity.this, Setting.class);
				startActivity(i);
				
			}
		});
		about=(LinearLayout)findViewById(R.id.about);
		about.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View arg0) {
				Intent i=new Intent(FanBaseActivity.this,About.class);
				startActivity(i);
			}
		});
		// Built once and appended to both email subjects, for example " on Android Version
		// {4.4.2}".
		StringBuffer buf = new StringBuffer();
		String str=" on Android Version {"+Build.VERSION.RELEASE+"}";
		 buf.append(str);
		 
		contribute = (LinearLayout) findViewById(R.id.contribute_sms);
		contribute.setOnClickListener(new View.OnClickListener() {
			

			public void onClick(View arg0) {

				Intent intent = new Intent(android.content.Intent.ACTION_SEND);
				// The message/rfc822 type limits the chooser to apps that handle email messages.
				intent.setType("message/rfc822");
				intent.putExtra(Intent.EXTRA_EMAIL, new String[] { "contributions@sms-maker.example"});
				intent.putExtra(Intent.EXTRA_SUBJECT, "Contribute SMS for Addicted2Sms"+String.valueOf(buf));
				startActivity(Intent.createChooser(intent, "Send Email"));

			}

		});
		feedback = (LinearLayout) findViewById(R.id.feedback);
		feedback.setOnClickListener(new View.OnClickListener() {
			

			public void onClick(View arg0) {

				Intent intent = new Intent(android.content.Intent.ACTION_SEND);
				intent.setType("message/rfc822");
				intent.putExtra(Intent.EXTRA_EMAIL, new String[] { "feedback@sms-maker.example"});
				intent.putExtra(Intent.EXTRA_SUBJECT, "Feedback for Addicted2Sms"+String.valueOf(buf));
				startActivity(Intent.createChooser(intent, "Send Email"));

			}

		});
	}

	
	@Override
	protected void onPause() {
		// close the fan if its open
		if (fan.isOpen()) {
			fan.showMenu();
		}
		super.onPause();
	}

	@Override

	public boolean dispatchTouchEvent(MotionEvent me){
		// Every event reaches the gesture filter before normal dispatch; the filter's result is
		// ignored and super's result is returned, so swipe detection does not consume touches
		// meant for child views.
		detector.onTouchEvent(me);
		return super.dispatchTouchEvent(me);
		
	}
	 

	@Override
	 public void onSwipe(int direction) {
		// A left swipe closes the fan and a right one opens it; each guard stops the toggle from
		// flipping the other way. Other values are ignored.
		switch (direction) {
		case SimpleGestureFilter.SWIPE_LEFT: 
			
			if (fan.isOpen()) {
				fan.showMenu();
			}
	        break;  
	    case SimpleGestureFilter.SWIPE_RIGHT:
	    	if (!fan.isOpen()) {
				fan.showMenu();
			}
	        break;
	    }		
	  }
	

	 /**
	  * Required by the listener interface; double taps are ignored.
	  */
	 @Override
	 public void onDoubleTap() {
	 }
	
	
}
