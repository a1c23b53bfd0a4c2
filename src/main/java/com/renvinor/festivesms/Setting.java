/*
 * Runs the settings screen: it paints the action bar with the navbar image, opens
 * Select_Background when the background row is tapped, and shows a dialog for picking the message
 * font and size when the font row is tapped. Font and size live in two private SharedPreferences
 * files, "font" and "size", each under a key of the same name. onCreate seeds both defaults before
 * any listener can fire, so the dialog always finds a stored value to look up. The dialog's
 * spinners commit each choice at once, and its OK button only closes it.
 */
package com.renvinor.festivesms;

import android.app.ActionBar;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import java.util.Arrays;

public class Setting extends FanBaseActivity {

	final Context context = this;
	ImageView swich;
	MenuItem box;
	boolean audult_flag;
	LinearLayout background;
	LinearLayout font;
	SharedPreferences pref_font;
	SharedPreferences pref_seeting;
	SharedPreferences pref_size;
	String[] size = { "8", "9", "10", "11", "12", "13", "14", "15",
			"16", "17", "18", "19", "20", "21", "22", "23", "24", "25", "26",
			"27", "28", "29", "30", "31", };

	String font_array[] = { "Gimme Your Love", "shadow normal", "sloppy","stick around for joy", "The Lovers","CLASSIC FONT","Zambajoun",};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		initBasecontrols(R.layout.settings, R.layout.fan);
		
		// The navbar drawable is decoded to a bitmap and wrapped as the action bar's background,
		// the same steps emotions uses for its bar.
		Bitmap bMap = BitmapFactory.decodeResource(getResources(),R.drawable.navbar);
		BitmapDrawable actionBarBackground = new BitmapDrawable(getResources(),bMap);
		ActionBar bar = getActionBar();
		bar.setBackgroundDrawable(actionBarBackground);

		background = (LinearLayout) findViewById(R.id.select_background);

		background.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(Setting.this, Select_Background.class);
				startActivity(i);
			}
		});

		
		//**************************Setting Size of Font Initial*****************
		pref_size = getSharedPreferences("size", 0);
		// Writes the default only when the key is absent, so a size the user picked earlier
		// survives every later visit; "18" sits at index 10 of size, so a fresh install opens the
		// size spinner there.
		if (!pref_size.contains("size")) {
			SharedPreferences.Editor ed = pref_size.edit();
			ed.putString("size", "18");
			ed.commit();
		}
		//**************************Setting Size of Font Initial*****************
		
		//**************************Setting Font Style Initial*****************
		pref_font = getSharedPreferences("font", 0);
		// Same seed-once rule as for size; the seeded value "nexalight" is not one of font_array's
		// entries, so until a font is picked from the dialog the stored name matches no spinner
		// item.
		if (!pref_font.contains("font")) {
			SharedPreferences.Editor ed = pref_font.edit();
			ed.putString("font", "nexalight");
			ed.commit();
		}
		//**************************Setting Font Style Initial*****************
		
		
		//***************Dialog Select Font*******************************
		font = (LinearLayout) findViewById(R.id.font);
		font.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each tap builds a new dialog. Both spinners open on the stored values, so their
				// first selection stores nothing new; a font that font_array lacks opens on its first entry.
				final Dialog dialog1 = new Dialog(context);
				dialog1.setContentView(R.layout.c_layout);
				dialog1.setTitle("Select font");
				Spinner sp_fonts = (Spinner) dialog1.findViewById(R.id.sp_fonts);
				Spinner sp_size = (Spinner) dialog1.findViewById(R.id.sp_size);
				ArrayAdapter<String> dataAdapter_size = new ArrayAdapter<String>(
						Setting.this, android.R.layout.simple_spinner_item, size);
				dataAdapter_size
						.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				sp_size.setAdapter(dataAdapter_size);
				// Sizes are kept as strings, so the lookup matches text: a stored "24" maps to
				// index 16.
				sp_size.setSelection(Arrays.asList(size).indexOf(pref_size.getString("size", "")), false);
				ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(
						Setting.this, android.R.layout.simple_spinner_item, font_array);
				dataAdapter
						.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				sp_fonts.setAdapter(dataAdapter);
				sp_fonts.setSelection(Arrays.asList(font_array).indexOf(pref_font.getString("font", "")), false);
				//*********store font style on spinner Item select****
				sp_fonts.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> parent,
							View view, int position, long id) {
						SharedPreferences.Editor ed = pref_font.edit();
						// position indexes the adapter built on font_array, so it stays within
						// 0..6 and the stored value is the displayed name itself.
						ed.putString("font", font_array[position]);
						ed.commit();
					}
					@Override
					public void onNothingSelected(AdapterView<?> parent) {	
					}
				});
				//*********store font size on spinner Item select****
				sp_size.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> parent,
							View view, int position, long id) {
						
						SharedPreferences.Editor ed = pref_size.edit();
						// Stores the size as its text, e.g. position 4 stores "12", the same form
						// the lookup above matches against.
						ed.putString("size", size[position]);
						ed.commit();
					}
					@Override
					public void onNothingSelected(AdapterView<?> parent) {						
					}
				});
				
				// Button dialog_ok in this dialog to dismiss that dialog
				Button dialogButton = (Button) dialog1
						.findViewById(R.id.button_ok);
				dialogButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Choices are already committed by the spinner listeners, so dismissing
						// here needs no save step, and closing the dialog any other way keeps them
						// too.
						dialog1.dismiss();
					}
				});

				dialog1.show();
			}

		});
	}
}
