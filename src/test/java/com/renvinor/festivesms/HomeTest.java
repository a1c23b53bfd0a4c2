/*
 * Checks the home screen's category list against the test backend. All categories arrive as a
 * single row with a title, a bracketed count and one tile per subcategory. The search box filters
 * the tiles by name and restores them on empty text. loadedHome waits for the adapter and the
 * first laid-out row, because the list is filled asynchronously.
 */
package com.renvinor.festivesms;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SearchView;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

public class HomeTest extends BackendTest {

	static ListView loadedHome(FanActivity home) {
		ListView list = (ListView) home.findViewById(R.id.list_cat);
		idleUntil(() -> list.getAdapter() != null && list.getChildCount() > 0);
		return list;
	}

	@Test
	public void homeShowsTheTwoNamedCategoriesAsOneRow() {
		FanActivity home = Robolectric.buildActivity(FanActivity.class).setup().get();
		ListView list = loadedHome(home);

		assertEquals(1, list.getAdapter().getCount());
		View row = list.getChildAt(0);
		assertEquals(List.of("This Month Special :"), texts(row, R.id.tv_title));
		// The bracketed count follows the tiles shown: 5 here, and 2 after the "NEW" search.
		assertEquals(List.of(" (5)"), texts(row, R.id.No_Of_Subcategory));
		assertEquals(List.of("New Year", "Diwali", "Christmas", "Valentine's Day", "Good News"),
				texts(row, R.id.g_tv_title));
		assertEquals(List.of("3", "2", "1", "1", "2"), texts(row, R.id.count));
		ImageView image = (ImageView) row.findViewById(R.id.c_img);
		// Tile images load asynchronously, so the test waits for a drawable before checking tile
		// widths.
		idleUntil(() -> image.getDrawable() != null);
		// Four tiles share the row's width on the first layout already.
		assertEquals(row.findViewById(R.id.ll_p_subcategory).getWidth() / 4, ((View) image.getParent().getParent()).getWidth());
	}

	@Test
	public void searchFiltersTheTilesByNameAndEmptyTextRestoresThem() {
		FanActivity home = Robolectric.buildActivity(FanActivity.class).setup().get();
		ListView list = loadedHome(home);
		SearchView search = (SearchView) home.searchItem.getActionView();

		// "NEW" matches "New Year" and "Good News", so the search matches any part of a name and
		// ignores case.
		search.setQuery("NEW", false);
		idleUntil(() -> texts(list, R.id.g_tv_title).size() == 2);
		assertEquals(List.of("New Year", "Good News"), texts(list, R.id.g_tv_title));
		assertEquals(List.of(" (2)"), texts(list, R.id.No_Of_Subcategory));

		search.setQuery("", false);
		idleUntil(() -> texts(list, R.id.g_tv_title).size() == 5);
	}
}
