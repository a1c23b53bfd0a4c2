/*
 * Shows the SMS messages of one subcategory, whose id and name arrive as the intent extras
 * "subcatid" and "subcatname". On creation a background task fetches a JSON list for that id,
 * fills the parallel lists ID_list and msg_list, and then sets a fresh adapter on the ListView.
 * The sort icon opens a popup at the bottom of the screen, and each of its three options runs
 * another task that replaces both lists and the adapter. Tapping a row opens sms_by_id with the
 * whole id list and the tapped position, so ID_list must stay index-aligned with the rows on
 * screen.
 */
package com.renvinor.festivesms;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.splash.SplashConfig;

import java.util.ArrayList;

import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class subcategory_msg extends Activity {

	/**
	 * subcatid is put into every request URL and subcatname becomes the title; both stay null when
	 * the intent carries no extras.
	 */
	String subcatid, subcatname;

	ListView cat_list;

	/**
	 * Holds the message ids in the same order as msg_list, so row i of the list is ID_list index
	 * i.
	 */
	ArrayList<String> ID_list;

	ArrayList<subcat_msg_detail> msg_list;

	TextView tv_sub_title;

	subcat_msg_adapter adapter;

	ImageView iv_category, iv_sort;

	private PopupWindow pwindo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The splash ad is requested before the content view is set.
		StartAppAd.showSplash(this, savedInstanceState,
				new SplashConfig()
						.setTheme(SplashConfig.Theme.BLAZE)
						.setLogo(R.drawable.logo));

		setContentView(R.layout.subcategory_msg);
		Bundle b = getIntent().getExtras();
		if (b != null) {
			subcatid = b.getString("subcatid");
			subcatname = b.getString("subcatname");
		}

		// Both lists exist before the load starts, since its background thread fills them.
		ID_list = new ArrayList<String>();
		msg_list = new ArrayList<subcat_msg_detail>();

		// Started before cat_list is looked up. This is still safe because onPostExecute runs on
		// the main thread, which cannot happen until onCreate has returned.
		new subcat_list_list().execute();

		cat_list = (ListView) findViewById(R.id.subcategory_msg_list);

		cat_list.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, final View view,
					final int position, long id) {
				Intent i = new Intent(subcategory_msg.this,
						sms_by_id.class);
				// The next screen gets every id plus the tapped index, so it can step through the
				// messages. This only lines up while ID_list matches the adapter's rows.
				i.putStringArrayListExtra("id_list", ID_list);
				i.putExtra("pos", position);
				startActivity(i);
			}

		});

		tv_sub_title = (TextView) findViewById(R.id.tv_sub_title);
		tv_sub_title.setTypeface(Typeface.createFromAsset(getAssets(),
				"nexabold.ttf"));
		tv_sub_title.setText(subcatname);

		iv_category = (ImageView) findViewById(R.id.iv_category);
		iv_category.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				onBackPressed();

			}
		});
		iv_sort = (ImageView) findViewById(R.id.iv_sort);
		iv_sort.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				initiatePopupWindow();

			}
		});

	}

	/**
	 * Builds a new popup on each tap and stores it in pwindo, which the sort task later dismisses.
	 * Any exception while inflating or wiring the popup is printed and the popup may not appear.
	 */
	private void initiatePopupWindow() {
		try {
			LayoutInflater inflater = (LayoutInflater) subcategory_msg.this
					.getSystemService(LAYOUT_INFLATER_SERVICE);
			View layout = inflater.inflate(R.layout.popup, // R.layout.popup.xml
					(ViewGroup) findViewById(R.id.popup_element));

			pwindo = new PopupWindow(layout, LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT, false);
			pwindo.setTouchable(true);
			pwindo.setFocusable(true);
			pwindo.setOutsideTouchable(true);
			pwindo.showAtLocation(layout, Gravity.BOTTOM, 0, 0);
			pwindo.update();
			TextView cancel = (TextView) layout.findViewById(R.id.cancel);
			cancel.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					pwindo.dismiss();
				}
			});
			TextView most_liked = (TextView) layout
					.findViewById(R.id.most_liked);
			most_liked.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					// The three options differ only in the filter value: mostlike, newadd or
					// random. The popup stays open until the task finishes and dismisses it.
					new sort()
							.execute("http://sms-api.example/Addicted2Sms/sms/process.php?getFilterSmsByCategoryID=true&catid="
									+ subcatid + "&filter=mostlike");

				}
			});
			TextView new_add = (TextView) layout.findViewById(R.id.new_add);
			new_add.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					new sort()
							.execute("http://sms-api.example/Addicted2Sms/sms/process.php?getFilterSmsByCategoryID=true&catid="
									+ subcatid + "&filter=newadd");

				}
			});
			TextView random = (TextView) layout.findViewById(R.id.random);
			random.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					new sort()
							.execute("http://sms-api.example/Addicted2Sms/sms/process.php?getFilterSmsByCategoryID=true&catid="
									+ subcatid + "&filter=random");

				}
			});

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Takes the full request URL as params[0]. It reloads the message list with that ordering,
	 * then closes both the progress dialog and the popup.
	 */
	class sort extends AsyncTask<String, Void, Void> {

		ProgressDialog progress;

		@Override
		protected void onPreExecute() {

			progress = ProgressDialog.show(subcategory_msg.this, "",
					"Please wait..", true);
			// New lists for the result, so the adapter keeps the rows it shows until the new
			// adapter takes over; the ids stay in the same order as the re-sorted list.
			msg_list = new ArrayList<subcat_msg_detail>();
			ID_list = new ArrayList<String>();
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(String... params) {

			// If the request fails, this empty string reaches the JSONObject constructor, which
			// throws. The catch below absorbs that, so the list ends up empty.
			String responseBody = "";
			try {
				HttpClient httpclient = new DefaultHttpClient();
				HttpGet httpget = new HttpGet(params[0]);

				ResponseHandler<String> responseHandler = new BasicResponseHandler();
				responseBody = httpclient.execute(httpget, responseHandler);

				Log.i("response", responseBody);

			} catch (Exception e) {
				Log.i("error1", "" + e.toString());
			}

			// A row missing any of the five keys makes getString throw and ends the loop. Rows
			// parsed before it are kept.
			try {

				JSONObject jo = new JSONObject(responseBody);
				JSONArray ja = jo.getJSONArray("SMSList");
				for (int i = 0; i < ja.length(); i++) {

					subcat_msg_detail detail = new subcat_msg_detail();

					JSONObject jo_inner = ja.getJSONObject(i);

					String ID = jo_inner.getString("ID");

					String post_title = jo_inner.getString("post_title");
					String post_content = jo_inner.getString("post_content");
					String likes = jo_inner.getString("likes");
					String dislikes = jo_inner.getString("dislikes");

					Log.e("msg", post_content);

					// Both lists are only appended after all five reads succeed, so a failing row
					// adds to neither and the lists keep equal lengths.
					ID_list.add(ID);
					detail.ID = ID;

					detail.post_title = post_title;
					detail.post_content = post_content;
					detail.likes = likes;
					detail.dislikes = dislikes;

					msg_list.add(detail);

				}

			} catch (Exception e) {
				e.printStackTrace();
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// Runs on the main thread and wraps the list that was just filled. The old adapter,
			// still holding the previous list, is dropped here.
			adapter = new subcat_msg_adapter(subcategory_msg.this,
					msg_list);
			cat_list.setAdapter(adapter);
			progress.dismiss();
			// Closing the popup only here means it stays visible behind the progress dialog during
			// the load.
			pwindo.dismiss();
			super.onPostExecute(result);
		}

	}

	/**
	 * Initial load for the subcategory. It appends to the lists created in onCreate, using the
	 * unfiltered request, and only catches JSONException while parsing.
	 */
	class subcat_list_list extends AsyncTask<Void, Void, Void> {

		ProgressDialog progress;

		@Override
		protected void onPreExecute() {

			progress = ProgressDialog.show(subcategory_msg.this, "",
					"Please wait..", true);

			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... params) {

			// As in the sort task, a failed request leaves this empty. Parsing then throws, and
			// the list shows no rows.
			String responseBody = "";
			try {
				HttpClient httpclient = new DefaultHttpClient();
				HttpGet httpget = new HttpGet(
						"http://sms-api.example/Addicted2Sms/sms/process.php?getSmsByCategoryID=true&catid="
								+ subcatid);

				ResponseHandler<String> responseHandler = new BasicResponseHandler();
				responseBody = httpclient.execute(httpget, responseHandler);

				Log.i("response", responseBody);

			} catch (Exception e) {
				Log.i("error1", "" + e.toString());
			}

			try {

				JSONObject jo = new JSONObject(responseBody);
				JSONArray ja = jo.getJSONArray("SMSList");
				for (int i = 0; i < ja.length(); i++) {

					subcat_msg_detail detail = new subcat_msg_detail();

					JSONObject jo_inner = ja.getJSONObject(i);

					String ID = jo_inner.getString("ID");

					String post_title = jo_inner.getString("post_title");
					String post_content = jo_inner.getString("post_content");
					String likes = jo_inner.getString("likes");
					String dislikes = jo_inner.getString("dislikes");

					ID_list.add(ID);
					detail.ID = ID;

					detail.post_title = post_title;
					detail.post_content = post_content;
					detail.likes = likes;
					detail.dislikes = dislikes;

					msg_list.add(detail);

				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			adapter = new subcat_msg_adapter(subcategory_msg.this,
					msg_list);
			cat_list.setAdapter(adapter);
			progress.dismiss();
			super.onPostExecute(result);
		}

	}

}
