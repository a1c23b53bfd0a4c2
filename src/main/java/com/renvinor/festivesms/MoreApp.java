/*
 * Fetches a list of other apps from a remote JSON endpoint and shows it in a ListView. onCreate
 * styles the action bar, starts the moreapp AsyncTask and sets a row click handler. The task shows
 * a progress dialog, then downloads and parses the JSON off the UI thread into app_list. It then
 * wraps app_list in moreapp_adapter and dismisses the dialog. app_list is filled only in the
 * background step and is read only after that step finishes.
 */
package com.renvinor.festivesms;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;

import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MoreApp extends Activity {
	ArrayList<moreapp_detail> app_list;
	ListView moreapp_list;
	moreapp_adapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, otherwise the framework throws,
		// so this call has to stay ahead of the next line.
		getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
		setContentView(R.layout.moreapp);
		// Created before the task starts, because doInBackground appends to it and onPostExecute
		// hands it to the adapter.
		app_list = new ArrayList<moreapp_detail>();

		Bitmap bMap = BitmapFactory.decodeResource(getResources(),
				R.drawable.navbar);
		BitmapDrawable actionBarBackground = new BitmapDrawable(getResources(),
				bMap);
		ActionBar bar = getActionBar();
		bar.setBackgroundDrawable(actionBarBackground);

		moreapp_list = (ListView) findViewById(R.id.moreapp_list);
		new moreapp().execute();
		moreapp_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			// Every row shows the same non-cancelable notice, and position and id are not used.
			// The dialog can only be closed with OK.
			public void onItemClick(AdapterView<?> parent, final View rowView,
					int position, long id) {
				AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
						MoreApp.this);
				// set title
				alertDialogBuilder.setTitle("More Apps");
				// set dialog message
				alertDialogBuilder
						.setMessage("Coming Soon...")
						.setCancelable(false)
						.setPositiveButton("OK",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int id) {
										// if this button is clicked, just close
										// the dialog box and do nothing
										dialog.dismiss();
									}
								});

				// create alert dialog
				AlertDialog alertDialog = alertDialogBuilder.create();

				// show it
				alertDialog.show();

			}
		});

	}

	class moreapp extends AsyncTask<Void, Void, Void> {
		/**
		 * Set in onPreExecute and dismissed in onPostExecute, so both callbacks share this one
		 * dialog.
		 */
		ProgressDialog progress;

		@Override
		protected void onPreExecute() {
			progress = ProgressDialog.show(MoreApp.this, "", "Please wait..",
					true);
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... params) {
			String responseBody = "";
			// A network failure is only logged. Parsing below still runs on whatever responseBody
			// holds, so a failed request ends with an empty list rather than a crash.
			try {
				HttpClient httpclient = new DefaultHttpClient();
				HttpGet httpget = new HttpGet(
						"http://"
								+ "moreapps.example/sms/process.php?getMoreApp=yes");
				ResponseHandler<String> responseHandler = new BasicResponseHandler();
				responseBody = httpclient.execute(httpget, responseHandler);
				Log.i("response", responseBody);
			} catch (Exception e) {
				Log.i("error1", "" + e.toString());
			}
			try {
				JSONObject jobj = new JSONObject(responseBody);
				JSONArray ja = jobj.getJSONArray("applist");
				// Each element must have all four string keys, because getString throws on a
				// missing key. That stops the loop at that element, and the entries already added
				// are kept.
				for (int i = 0; i < ja.length(); i++) {
					moreapp_detail detail = new moreapp_detail();
					JSONObject jo_inner = ja.getJSONObject(i);
					String app_id = jo_inner.getString("app_id");
					String app_name = jo_inner.getString("app_name");
					String app_img = jo_inner.getString("app_img");
					String app_link = jo_inner.getString("app_link");
					detail.app_id = app_id;
					detail.app_name = app_name;
					detail.app_img = app_img;
					detail.app_link = app_link;
					app_list.add(detail);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// This runs on the UI thread after doInBackground returns, so app_list is complete
			// when the adapter wraps it.
			adapter = new moreapp_adapter(MoreApp.this, app_list);
			moreapp_list.setAdapter(adapter);
			progress.dismiss();
			super.onPostExecute(result);
		}
	}
}
