/*
 * Fetches all categories as JSON on a background task and keeps only the categories whose names
 * match two fixed titles. It merges their subcategories into one category and shows it through a
 * Clist_adapter on the list once the task ends. Each change typed in the action-bar search view
 * goes to the adapter's filterList, the menu item calls the base class fan, and back asks for
 * confirmation before finishing. An ad is shown a few seconds after creation.
 */
package com.renvinor.festivesms;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.SearchView;

import com.searchboxsdk.android.StartAppSearch;
import com.startapp.android.publish.StartAppAd;

import java.util.ArrayList;

import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONObject;

public class FanActivity extends FanBaseActivity implements SearchView.OnQueryTextListener{
	String url="http://sms-host.example/Addicted2Sms/sms/process.php?getAllCatgory=true&isAdults=1";
	ListView cat_list;

	ArrayList<categories> catlist;
	String isadult;
	Clist_adapter adapet;
	MenuItem searchItem;
	private SearchView mSearchView;
	SharedPreferences pref_seeting;
	ArrayList<JSONObject> jsonarraylist;
	int resId;
	MenuItem box;
	String priority_key="";
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
      
        // Must follow super.onCreate, which sets the content view and finds the fan that
        // initBasecontrols configures.
        initBasecontrols(R.layout.select_category,R.layout.fan);
        catlist=new ArrayList<categories>();
        
        getSharedPreferences("setting", MODE_PRIVATE);
        // Set before the task starts because doInBackground reads it to pick the priority field.
        priority_key="top_category_priority";
        
        pref_seeting=getSharedPreferences("setting",MODE_PRIVATE);
    	isadult=pref_seeting.getString("isadult", "");
        // The task starts before cat_list is found, but onPostExecute runs on the main thread only
        // after onCreate returns, so the list view is assigned by the time the adapter is set.
        new cat_list().execute();
       
        cat_list=(ListView)findViewById(R.id.list_cat);
        jsonarraylist=new ArrayList<JSONObject>();
        
        Bitmap bMap = BitmapFactory.decodeResource(getResources(), R.drawable.navbar);
        BitmapDrawable bDraw = new BitmapDrawable(getResources(), bMap);
        ActionBar bar = getActionBar();
        bar.setBackgroundDrawable(bDraw);
        // show the ad a few seconds after start
        Thread t = new Thread(new Runnable(){
   		     public void run(){
   		      try {
   		       Thread.sleep(4000);
   		      } catch (InterruptedException e) {
   		       e.printStackTrace();
   		      }
   		      FanActivity.this.runOnUiThread(new Runnable(){
   		       public void run(){
   		    	   StartAppAd startAppAd = new StartAppAd(FanActivity.this);
   		    	   StartAppAd.init(FanActivity.this, "YOUR_STARTAPP_DEVELOPER_ID", "YOUR_STARTAPP_APP_ID");
   		    		 StartAppSearch.init(FanActivity.this, "YOUR_STARTAPP_DEVELOPER_ID", "YOUR_STARTAPP_APP_ID");
   		    	 startAppAd.showAd();
   		        startAppAd.loadAd();
   		       }});}});
   		
   		t.start();
}
        
    
	public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.searchview_in_menu, menu);
        searchItem = menu.findItem(R.id.action_search);
        box = menu.findItem(R.id.action_menu);
        mSearchView = (SearchView) searchItem.getActionView();
        setupSearchView(searchItem);
        mSearchView.setFocusable(true);
        // setIconified(false) opens the search field at once instead of showing only its icon.
        mSearchView.setIconified(false);
        mSearchView.requestFocusFromTouch();
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
    	// The menu item calls showMenu whatever the fan's current state; every item still goes on
    	// to the default handling.
    	if(item==box)
    		fan.showMenu();

        return super.onOptionsItemSelected(item);
    }

    private void setupSearchView(MenuItem searchItem) {

        // Always false here, so the item is always shown in the action bar and collapses into it;
        // a subclass can override isAlwaysExpanded to keep the view expanded instead.
        if (isAlwaysExpanded()) {
            mSearchView.setIconifiedByDefault(false);
        } else {
            searchItem.setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
        }

        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        if (searchManager != null) {
            searchManager.getSearchablesInGlobalSearch();
            searchManager.getSearchableInfo(getComponentName());
        }

        mSearchView.setOnQueryTextListener(this);
    }

    protected boolean isAlwaysExpanded() {
        return false;
    }

	@Override
	public boolean onQueryTextChange(String newText) {
		Log.i("msg", newText);
		// The adapter exists only after the task finishes, so typing before then is ignored;
		// returning false lets the search view also run its default behaviour.
		if (adapet != null)
			adapet.filterList(newText);
		return false;
	}

	@Override
	public boolean onQueryTextSubmit(String query) {
		return false;
	}
	
	@Override
	public void onBackPressed() {
		// Back does not call super, so the activity finishes only through OK, and the dialog
		// cannot be dismissed with back or an outside touch.
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
		alertDialogBuilder.setTitle("Exit");
		alertDialogBuilder.setMessage("Do you want to exit?")
		.setCancelable(false)
		.setPositiveButton("OK",new DialogInterface.OnClickListener()	{
		public void onClick(DialogInterface dialog,int id)
		{
			FanActivity.this.finish();
		}
		})
		.setNegativeButton("Cancel",new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) 
					{
						dialog.dismiss();
					}
				});
		AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.show();
	}
	class cat_list extends AsyncTask<Void, Void, Void> {
		ProgressDialog progress;
			
		protected void onPreExecute() {
			progress = ProgressDialog.show(FanActivity.this,"", "Please wait..",true);
					
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... urls) 

			{
			
			String responseBody = "";

			DefaultHttpClient httpclient;
			ResponseHandler<String> responseHandler;
			try {
				httpclient = new DefaultHttpClient();
				Log.e("url",url);
				HttpGet httpget = new HttpGet(url);

				// Create a response handler
				responseHandler = new BasicResponseHandler();
				// BasicResponseHandler returns the body as a string and throws on a non-success
				// status; any failure is logged and leaves responseBody empty, so the parse below
				// throws and adapet stays null.
				responseBody = httpclient.execute(httpget, responseHandler);

				Log.i("response",responseBody);

			} 
			catch (Exception e) {
				Log.i("error1", e.toString()+"");
				
				
			}



			try {
				
				
					JSONObject jo = new JSONObject(responseBody);
					JSONArray ja = new JSONArray(jo.getString("categories"));
					
					
					// subcategories of all matching categories are collected into one category
					categories cat=new categories();
					ArrayList<Subcategory> subcatogry_list=new ArrayList<Subcategory>();
					for (int i = 0; i < ja.length(); i++) {

						JSONObject jo2 = ja.getJSONObject(i);
						String category_name_check=jo2.getString("category_name");
						String category_name_festival="SMS for Occasions and Festivals :";
						String category_name_special="This Month Special :";
						// Only categories with one of these two exact names are used. Each match
						// overwrites the name, id and priority of the single cat, so the merged
						// category carries those of the last match, while the subcategories of
						// every match go into one list; for example, matches with five and three
						// subcategories give one category with eight.
						if(category_name_check.equals(category_name_festival)||category_name_check.equals(category_name_special)){
							
						
						Log.i("ok","in if + "+category_name_check);
						Log.i("ok","in else");
						
						String category_name=jo2.getString("category_name");
						cat.category_name=category_name;
						String category_id=jo2.getString("category_id");
						cat.category_id=category_id;
						// getString throws when a field is missing, which abandons the whole parse
						// and leaves no adapter.
						String priority=jo2.getString(priority_key);
						cat.priority=priority;
						cat.color="FFB370";
						JSONArray ja_inner = jo2.getJSONArray("Subcategory");
						
						
						for (int j = 0; j < ja_inner.length(); j++) {
								
							JSONObject jo_inner = ja_inner.getJSONObject(j);	
							
								String sub_category_id=jo_inner.getString("sub_category_id");
								String sub_category_name=jo_inner.getString("sub_category_name");
								String sub_category_image=jo_inner.getString("sub_category_image");
								String top_id=jo_inner.getString("top_id");
								String No_Of_Sms=jo_inner.getString("No_Of_Sms");
								Subcategory subcat=new Subcategory();
								Log.i("subcatsize", ""+subcatogry_list.size());
								subcat.sub_category_id=sub_category_id;
								subcat.sub_category_name=sub_category_name;
								subcat.sub_category_image=sub_category_image;
								subcat.top_id=top_id;
								subcat.No_Of_Sms=No_Of_Sms;
								subcatogry_list.add(subcat);
								
								
								}
								// Set after each match to the running total, so it ends as the
								// size of the merged list.
								cat.No_Of_Subcategory= Integer.toString(subcatogry_list.size());
								Log.i("subcatsize", ""+subcatogry_list.size());
								}
					
					Log.i("size", ""+catlist.size());
					}
					cat.Subcategory=subcatogry_list;
					// One category is added even when no name matched, and then it has an empty
					// subcategory list.
					catlist.add(cat);
					// The adapter is built on the background thread but only attached to the list
					// in onPostExecute, on the main thread.
					adapet=new Clist_adapter(FanActivity.this,catlist);

			} catch (Exception e) {
				Log.i("error2", e.toString()+"");
			
			

			}
			return null;

		}


		@Override
		protected void onPostExecute(Void result) {
			progress.dismiss();
			// If the download or the parse failed, adapet is null and the list is given no
			// adapter.
			cat_list.setAdapter(adapet);
			
			super.onPostExecute(result);
		}
	}
}
