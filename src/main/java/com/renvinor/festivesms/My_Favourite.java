/*
 * Shows the messages saved as favourites and lets the user open or delete them. onCreate reads
 * every entry of the "id_fav" preferences, putting each key into id_list and each value into
 * fav_list_adapter in the same pass, so position i in both lists refers to one favourite.
 * SwipeListView reports back through the callback methods here. A left swipe marks a row so its
 * delete button appears, and delete removes the preference and both list entries. A tap opens
 * sms_by_id with the whole id_list and the tapped position.
 */
package com.renvinor.festivesms;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class My_Favourite extends FanBaseActivity implements
		SwipeListView.SwipeListViewCallback {
	ListView fav_list;
	ArrayList<subcat_msg_detail> msg_list;
	ArrayList<String> id_list;
	fav_list_adapter adapter_fav;
	MenuItem box;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initBasecontrols(R.layout.favourites, R.layout.fan);

		id_list = new ArrayList<String>();

		adapter_fav = new fav_list_adapter(My_Favourite.this);
		fav_list = (ListView) findViewById(R.id.fav_list);
		// This activity is passed both as the context and as the SwipeListViewCallback, which is
		// why it implements getListView, onSwipeItem and onItemClickListener below.
		SwipeListView swipeListView = new SwipeListView(
				My_Favourite.this, My_Favourite.this);
		swipeListView.exec();

		msg_list = new ArrayList<subcat_msg_detail>();

		Bitmap bMap = BitmapFactory.decodeResource(getResources(),
				R.drawable.navbar);
		BitmapDrawable actionBarBackground = new BitmapDrawable(getResources(),
				bMap);
		ActionBar bar = getActionBar();
		bar.setBackgroundDrawable(actionBarBackground);

		try {

			SharedPreferences prefs = getSharedPreferences("id_fav",
					Context.MODE_PRIVATE);
			Map<String, ?> keys = prefs.getAll();

			// Each key and its value come from one entry per pass, which keeps id_list and the
			// adapter's list in step. The order is whatever the map from getAll yields.
			for (Map.Entry<String, ?> entry : keys.entrySet()) {
				Log.d(entry.getKey() + ": ", entry.getValue().toString());
				id_list.add(entry.getKey());
				adapter_fav.addItem(entry.getValue().toString());
			}
		} catch (Exception e) {
			Toast.makeText(My_Favourite.this, "No sms found",
					Toast.LENGTH_SHORT).show();
		}
		fav_list.setAdapter(adapter_fav);

	}

	@Override
	public ListView getListView() {
		return fav_list;
	}

	@Override
	public void onSwipeItem(boolean isRight, int position) {
		adapter_fav.onSwipeItem(isRight, position);
	}

	@Override
	public void onItemClickListener(ListAdapter adapter, int position) {
		Intent i = new Intent(this, sms_by_id.class);
		// The next screen receives every favourite key along with which one was tapped.
		i.putStringArrayListExtra("id_list", id_list);
		i.putExtra("pos", position);
		startActivity(i);

	}

	public class fav_list_adapter extends BaseAdapter {
		/**
		 * DELETE_POS holds the one row whose delete button is shown, or INVALID (-1) when no row
		 * has it.
		 */
		private final int INVALID = -1;

		private ArrayList<String> sms_list;
		private LayoutInflater l_Inflater;
		Typeface type;
		Activity activity;
		protected int DELETE_POS = INVALID;

		public fav_list_adapter(Activity activity) {
			this.activity = activity;
			l_Inflater = LayoutInflater.from(activity);
			type = Typeface.createFromAsset(activity.getAssets(),
					"nexalight.ttf");
			sms_list = new ArrayList<String>();
		}

		public void addItem(String item) {

			sms_list.add(item);
			notifyDataSetChanged();
		}

		public void addItemAll(List<String> item) {

			sms_list.addAll(item);
			notifyDataSetChanged();
		}

		public void onSwipeItem(boolean isRight, int position) {
			// A left swipe moves the marker to this row, which hides any earlier one. A right
			// swipe clears the marker only if it is on this row. For example, a left swipe on row
			// 3 followed by a right swipe on row 5 leaves row 3 marked.
			if (!isRight) {
				DELETE_POS = position;
			} else {
				if (DELETE_POS == position) {

					DELETE_POS = INVALID;
				}
			}

			notifyDataSetChanged();
		}

		public void deleteItem(int pos) {

			sms_list.remove(pos);
			DELETE_POS = INVALID;
			notifyDataSetChanged();
		}

		/**
		 * Removes the preference by the key at pos, then removes the same index from id_list and
		 * sms_list so the two lists stay aligned. commit writes synchronously before the rows
		 * refresh.
		 */
		public void swipe_deleteItem(int pos)

		{
			SharedPreferences pref = activity.getSharedPreferences("id_fav",
					Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = pref.edit();

			editor.remove(id_list.get(pos));
			editor.commit();
			id_list.remove(pos);

			sms_list.remove(pos);
			DELETE_POS = INVALID;
			notifyDataSetChanged();

		}

		@Override
		public int getCount() {
			return sms_list.size();
		}

		@Override
		public Object getItem(int item) {
			return sms_list.get(item);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		public View getView(final int position, View convertView,
				ViewGroup parent) {

			if (convertView == null) {
				convertView = l_Inflater.inflate(R.layout.fav_swipe, null);
			}
			TextView text = ViewHolderPattern.get(convertView, R.id.tv_msg);
			Button delete = ViewHolderPattern.get(convertView, R.id.delete);

			if (DELETE_POS == position) {
				Log.e("call", "visible");
				delete.setVisibility(View.VISIBLE);
			} else {
				Log.e("else", "gone");
				delete.setVisibility(View.GONE);
			}

			// A new listener is set on every bind, capturing that bind's final position, so a
			// recycled row deletes the entry it currently shows.
			delete.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					swipe_deleteItem(position);
				}
			});
			text.setTypeface(type);
			text.setText(sms_list.get(position));
			// Return the view that ListView needs to display
			return convertView;
		}
	}

	/**
	 * Caches child views in a SparseArray stored as the row view's tag, so findViewById runs at
	 * most once per id for each inflated row. The first call on a new row creates the array, and
	 * later calls on a recycled row return the stored view. Row tags therefore cannot be used for
	 * anything else.
	 */
	public static class ViewHolderPattern {

		// Generic return type avoids casts at the call sites
		@SuppressWarnings("unchecked")
		public static <T extends View> T get(View view, int id) {
			SparseArray<View> viewHolder = (SparseArray<View>) view.getTag();
			if (viewHolder == null) {
				viewHolder = new SparseArray<View>();
				view.setTag(viewHolder);
			}
			View childView = viewHolder.get(id);
			if (childView == null) {
				childView = view.findViewById(id);
				viewHolder.put(id, childView);
			}
			return (T) childView;
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		getMenuInflater().inflate(R.menu.favouriteview_in_menu, menu);

		box = menu.findItem(R.id.action_menu);

		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Compared by identity with the item saved in onCreateOptionsMenu.
		if (item == box)
			fan.showMenu();
		return super.onOptionsItemSelected(item);

	}

}
