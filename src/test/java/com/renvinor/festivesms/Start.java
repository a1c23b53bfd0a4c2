package com.renvinor.festivesms;

import android.view.View;
import android.widget.ListView;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The start: does the host's part for the launcher, FanActivity, against the replacement backend
 * and prints what the home screen shows. Not a test; run it as the README says.
 */
public class Start extends BackendTest {

	@Test
	public void start() {
		FanActivity home = Robolectric.buildActivity(FanActivity.class).setup().get();
		ListView list = HomeTest.loadedHome(home);
		View row = list.getChildAt(0);
		System.out.println(texts(row, R.id.tv_title).get(0) + texts(row, R.id.No_Of_Subcategory).get(0));
		List<String> counts = texts(row, R.id.count);
		List<String> names = texts(row, R.id.g_tv_title);
		for (int i = 0; i < names.size(); i++) {
			System.out.println("  " + names.get(i) + " (" + counts.get(i) + ")");
		}
	}
}
