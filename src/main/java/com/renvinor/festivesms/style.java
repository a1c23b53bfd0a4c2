/*
 * Preview screen that restyles the text received in the "sms" extra. The spinner position picks
 * the transform: 0 shows the original, 1 randomizes letter case, 2 removes vowels and 3 shuffles
 * letters within each word. Every choice starts from the unchanged sms_style, so styles never
 * stack. The done button copies the current preview into the static final_style and closes, and
 * sms.onResume reads and clears it.
 */
package com.renvinor.festivesms;

import android.app.ActionBar;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class style extends Activity {
	
	Spinner sp_style;
	String sms_style;
	String sms_style_default;
	String sms_style_randome;
	String sms_style_vwl;
	String sms_style_scramble;
	
	ImageView img_style_done;
	
	/**
	 * "" means no styled result; sms.onResume only acts when this is not "".
	 */
	public static String final_style = "";
	TextView tv_style_sms;
	
	Typeface type;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
		setContentView(R.layout.style);
		
		Bitmap bMap = BitmapFactory.decodeResource(getResources(), R.drawable.navbar);
	    BitmapDrawable bkgrndImage = new BitmapDrawable(getResources(),bMap);
	    ActionBar ab = getActionBar(); 
	    ab.setBackgroundDrawable(bkgrndImage);
		
	    type = Typeface.createFromAsset(getAssets(), "nexalight.ttf");
	    
		tv_style_sms = (TextView)findViewById(R.id.tv_style_sms);
		
		sp_style = (Spinner)findViewById(R.id.style);
		Bundle b = getIntent().getExtras();
		
		if(b!=null){
			sms_style = b.getString("sms");
			Log.i("sms on style", sms_style+"");
		}
		
		tv_style_sms.setTypeface(type);
		tv_style_sms.setText(sms_style);
		
		img_style_done = (ImageView)findViewById(R.id.img_style_done);
		img_style_done.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				// Saves whatever the preview shows, i.e. the last style chosen.
				final_style =  tv_style_sms.getText().toString();
				finish();
				
			}
			
		});
		
		sp_style.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				
				if(position==0){
					
					sms_style_default = sms_style;
					tv_style_sms.setText(sms_style_default);
					
				}
				else if(position==1){
					
					// A new random result each time position 1 is chosen.
					sms_style_randome = randomizeCase(sms_style);
					tv_style_sms.setText(sms_style_randome);
					
				}
				else if(position==2){
					
					// Removes only the ASCII vowels in both cases; accented letters and "y" stay.
					// Example: "Good Evening" becomes "Gd vnng".
					sms_style_vwl = sms_style.replace("a", "")
							.replace("e", "")
							.replace("i", "")
							.replace("o", "")
							.replace("u", "")
							.replace("A", "")
							.replace("E", "")
							.replace("I", "")
							.replace("O", "")
							.replace("U", "");
					
					tv_style_sms.setText(sms_style_vwl);
					
				}
				else if(position==3){
					
					sms_style_scramble = getScrambled(sms_style);
					tv_style_sms.setText(sms_style_scramble);
				}
				
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				
			}
			
		});

	}
	
	/**
	 * Splits on single spaces and shuffles the characters of each word separately, so the words
	 * stay in order. Each word is followed by a space, so the result always ends in one. Example:
	 * "hi you" may become "ih uyo ". Two spaces in a row give an empty word, which adds just a
	 * space.
	 */
	public static String getScrambled(String s)
	{
		String scrumbled = "";
		String[] scrams = s.split(" ");
		for (int j=0;j<scrams.length;j++)
		{
	        String[] scram = scrams[j].split("");
	        // Arrays.asList is backed by the array, so shuffle reorders the word's characters in
	        // place.
	        List<String> letters = Arrays.asList(scram);
	        Collections.shuffle(letters);
	        StringBuilder sb = new StringBuilder(s.length());
	        for (String c : letters) {
	            sb.append(c);
	        }
	        scrumbled = scrumbled+sb.toString()+" ";
		}
	    return scrumbled;
	}
	
	MenuItem box;
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		getMenuInflater().inflate(R.menu.action_cancel, menu);
		box = menu.findItem(R.id.img_cancel);
		return true;
	}
	
	public boolean onOptionsItemSelected(MenuItem item){
		if(item==box){
			finish();
		}
		return super.onOptionsItemSelected(item);
	}
	
	/**
	 * A coin flip for each char picks lower or upper case. Digits, spaces and symbols pass through
	 * unchanged, because case conversion does not affect them.
	 */
	public static String randomizeCase(String str) {
		    Random rnd = new Random();
		    StringBuilder sb = new StringBuilder();
		    for (char c : str.toCharArray())
		        sb.append(rnd.nextBoolean() 
		                ? Character.toLowerCase(c) 
		                : Character.toUpperCase(c));
		    return sb.toString();
		}

}
