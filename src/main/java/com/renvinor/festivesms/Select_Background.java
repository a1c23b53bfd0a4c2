/*
 * Lets the user pick a background image from a grid and stores its drawable resource id under
 * "back_image" in the "back_image" preferences. A default is written on first open. A tap on a
 * cell whose tag is an Integer saves that id and closes the screen. The cancel menu item closes
 * the screen without changing the preference.
 */
package com.renvinor.festivesms;

import android.app.ActionBar;
import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;

public class Select_Background extends Activity {
	SharedPreferences pref_backimage;
	MenuItem cancel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestFeature must come before setContentView, or the framework throws.
		getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
		setContentView(R.layout.select_background);
		Bitmap bMap = BitmapFactory.decodeResource(getResources(),
				R.drawable.navbar);
		BitmapDrawable actionBarBackground = new BitmapDrawable(getResources(),
				bMap);
		ActionBar bar = getActionBar();
		bar.setBackgroundDrawable(actionBarBackground);

		GridView gridView = (GridView) findViewById(R.id.grid_view);
		pref_backimage = getSharedPreferences("back_image",
				MODE_PRIVATE);
		// Instance of ImageAdapter Class
		gridView.setAdapter(new ImageAdapter(this));
		// Writes sms_list_bg only when no choice exists yet, so reopening the screen does not
		// overwrite a saved choice.
		if (!pref_backimage.contains("back_image")) {
			SharedPreferences.Editor ed = pref_backimage
					.edit();
			ed.putInt("back_image", R.drawable.sms_list_bg);
			ed.commit();
		}

		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View v,
					int position, long id) {
				Object tag = v.getTag();
				// Clicks on cells without an Integer tag are ignored, and the screen stays open.
				if (tag instanceof Integer) {
					Integer resourceId = (Integer) tag;
					SharedPreferences.Editor ed = pref_backimage
							.edit();
					ed.putInt("back_image", resourceId);
					ed.commit();
					finish();
				}
			}

		});

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		getMenuInflater().inflate(R.menu.backgroundview_in_menu, menu);
		cancel = menu.findItem(R.id.action_back);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Compared by identity with the item stored in onCreateOptionsMenu, and it closes the
		// screen without saving.
		if (item == cancel)
			finish();
		return super.onOptionsItemSelected(item);

	}
}
