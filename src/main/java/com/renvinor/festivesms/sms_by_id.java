/*
 * Shows one SMS message at a time, loaded from a web service by id, and lets the user step through
 * a list of ids, like or dislike the message, save it as a favourite, compose from it or share it.
 * onCreate reads the starting position and id list from the launching intent, wires the buttons
 * and starts the sms_byid task, and each navigation tap moves pos and runs that task again. The
 * task stores the loaded id and text in global_ID and global_post_content, which the like,
 * dislike, favourite and compose handlers read and which are null after a failed load. Liked and
 * disliked ids are kept as comma-joined strings in preferences: the click handlers append the id
 * before the server answers, and the like and dislike tasks trim it back off when no count
 * returns. Sharing goes through a popup window that the Facebook, Twitter, mail, copy and cancel
 * handlers dismiss.
 */
package com.renvinor.festivesms;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.searchboxsdk.android.StartAppSearch;
import com.startapp.android.publish.StartAppAd;

import facebook.android.AsyncFacebookRunner;
import facebook.android.AsyncFacebookRunner.RequestListener;
import facebook.android.DialogError;
import facebook.android.Facebook;
import facebook.android.Facebook.DialogListener;
import facebook.android.FacebookError;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;
import java.util.ArrayList;

import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONObject;

import twitter4j.Twitter;
import twitter4j.TwitterException;
import twitter4j.TwitterFactory;
import twitter4j.auth.AccessToken;
import twitter4j.conf.ConfigurationBuilder;

/**
 * Activity whose state is spread over fields shared between the click handlers and the inner
 * AsyncTask classes; the tasks' onPreExecute and onPostExecute run on the UI thread, but sms_byid
 * writes global_ID and global_post_content from doInBackground.
 */
public class sms_by_id extends Activity {

	/**
	 * Application id handed to the Facebook client in onCreate.
	 */
	private static String APP_ID = "YOUR_FACEBOOK_APP_ID";
	/**
	 * Activity-private preferences holding the Facebook access token and expiry; assigned in
	 * loginToFacebook, and the authorize callback writes back through it, so it must be set before
	 * authorize is called.
	 */
	private SharedPreferences mPrefs;
	Facebook facebook;
	private AsyncFacebookRunner mAsyncRunner;
	ImageView image, iv_pre, iv_next, iv_sms_back, img_share, img_sms, img_fav;
	TextView tv_msg, tv_like, tv_dislike;
	ProgressDialog progress, pDialog;
	private PopupWindow pwindo;
	/**
	 * Ids the user can page through, taken from the launching intent; pos is the index of the id
	 * currently shown.
	 */
	ArrayList<String> id_list;
	/**
	 * Kept within 0 to id_list.size() - 1 by the bound checks in the next and previous handlers.
	 */
	int pos;
	/**
	 * Drawable resource used as the animated background, either the stored choice or sms_list_bg.
	 */
	int res_id;
	String FILENAME = "AndroidSSO_data";
	/**
	 * mSharedPreferences is assigned only in loginToTwitter and read by updateTwitterStatus; that
	 * task is started only from the dialog loginToTwitter shows, so the field is set by then.
	 */
	SharedPreferences mSharedPreferences, pref_backimage, pref_size,
			pref_font, pref_id_like, pref_id_dislike, pref_id_fav;
	/**
	 * global_ID is null until a message has loaded and again after any failed load; the handlers
	 * that act on the current message return early in that case.
	 */
	String global_ID, global_post_content, ID_likes, id_dislike;
	LinearLayout ll_back;
	Button btn_pos;
	
	@Override
	@SuppressLint("NewApi")
	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Both window-feature requests have to come before setContentView, because Android rejects
		// feature requests once content has been set.
		getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.sms_by_id);

		// On API levels above 9 the thread policy permits every operation, so StrictMode does not
		// stop network calls made on the main thread, such as the Facebook requests in postOnWall.
		if (android.os.Build.VERSION.SDK_INT > 9) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
					.permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}

		facebook = new Facebook(APP_ID);
		mAsyncRunner = new AsyncFacebookRunner(facebook);

		// The background image is a resource id saved under "back_image"; when nothing is stored,
		// the default list background is used.
		pref_backimage = getSharedPreferences("back_image", 0);
		if (pref_backimage.contains("back_image")) {
			res_id = pref_backimage.getInt("back_image", 0);
		} else {
			res_id = R.drawable.sms_list_bg;
		}
		
		Log.i("size", res_id+"");

		image = (ImageView) findViewById(R.id.img_anim);
		image.setBackgroundResource(res_id);

		 // Waits four seconds on a separate thread so the UI thread is not blocked, then switches
		 // to the UI thread, because the ad SDK setup and showAd touch the activity's views.
		 new Thread(new Runnable() {
	            @Override
	            public void run() {
	                try {
	                    Thread.sleep(4 * 1000);
	                } catch (InterruptedException e) {
	                    e.printStackTrace();
	                }
	                sms_by_id.this.runOnUiThread(new Runnable() {
	                    @Override
	                    public void run() {
	                        final StartAppAd startAppAd = new StartAppAd(sms_by_id.this);
	                        StartAppAd.init(sms_by_id.this, "YOUR_STARTAPP_DEV_ID", "YOUR_STARTAPP_APP_ID");
		           		    StartAppSearch.init(sms_by_id.this, "YOUR_STARTAPP_DEV_ID", "YOUR_STARTAPP_APP_ID");
		           		    startAppAd.showAd();
		           	        startAppAd.loadAd();
	                    }
	                });
	            }
	        }).start();
		
		pref_id_like = getSharedPreferences("id_like", 0);
		pref_id_dislike = getSharedPreferences("id_dislike", 0);
		pref_id_fav = getSharedPreferences("id_fav", 0);

		// If either list key is missing, both lists are reset to a single space. The stored string
		// then always exists for the split-and-append logic in the like and dislike handlers.
		if (pref_id_like.contains("id_like")
				&& pref_id_dislike.contains("id_dislike")) {

		} else {

			Editor ed_likes = pref_id_like.edit();
			ed_likes.putString("id_like", " ");
			ed_likes.commit();

			Editor ed_dislikes = pref_id_dislike.edit();
			ed_dislikes.putString("id_dislike", " ");
			ed_dislikes.commit();
		}
		
		// The launching intent must carry "pos" and "id_list", and pos must be a valid index into
		// the list; otherwise getExtras returns null, or get throws IndexOutOfBoundsException.
		pos = getIntent().getExtras().getInt("pos");
		Log.e("pos", pos+"");
		
		id_list = getIntent().getExtras().getStringArrayList("id_list");
		String id = id_list.get(pos);
		Log.e("id", id+"");
		
		iv_pre = (ImageView) findViewById(R.id.iv_pre);
		iv_next = (ImageView) findViewById(R.id.iv_next);
		tv_msg = (TextView) findViewById(R.id.tv_msg);
		tv_like = (TextView) findViewById(R.id.tv_like);
		tv_dislike = (TextView) findViewById(R.id.tv_dislike);
		img_fav = (ImageView) findViewById(R.id.img_fav);
		img_sms = (ImageView) findViewById(R.id.img_sms);
		
		img_sms.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Opens the compose screen with the loaded message text under "sms", but only once
				// a message has loaded.
				if (global_ID == null) return;
				Intent i = new Intent(sms_by_id.this, sms.class);
				i.putExtra("sms", global_post_content);
				startActivity(i);
			}
		});

		img_fav.setOnClickListener(new OnClickListener() {

			@SuppressLint("NewApi")
			@Override
			public void onClick(View v) {

				if (global_ID == null) return;
				// Favourites are keyed by message id, with the text as the value, so contains is
				// enough to reject a duplicate.
				if (pref_id_fav.contains(global_ID)) {
					showAlertDialog(sms_by_id.this, "Message",
							"Already added as favorites", false);
				} else {

					Editor ed = pref_id_fav.edit();
					ed.putString(global_ID, global_post_content);
					ed.commit();
					showAlertDialog(sms_by_id.this, "Message",
							"Successfully added to favorites", true);
				}
			}
		});

		tv_like.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (global_ID == null) return;
				String old_like = "";
				String new_like = "";
				boolean islike = false;
				old_like = pref_id_like.getString("id_like", "");

				// Splits the stored list on commas and compares each entry exactly. For example, "
				// ,42,7" gives " ", "42" and "7", so tapping like on id 7 finds the match and only
				// shows the alert.
				String[] like1 = old_like.split(",");
				for (int i = 0; i < like1.length; i++) {
					if (global_ID.equals(like1[i])) {
						islike = true;
						showAlertDialog(sms_by_id.this, "Message",
								"You already like this SMS", false);
						break;
					}
				}

				// The id is recorded locally before the server's answer is known. The like task
				// removes that last entry again if no count comes back.
				if (!islike) {
					new like()
							.execute("http://sms-api.example/Addicted2Sms/json/AddLikeDislike.php?sms_id="
									+ global_ID + "&action=like");

					Log.i("o", old_like);

					// Appending ",7" to " ,42" stores " ,42,7", so the most recent id is always
					// after the last comma, which is what the like task's lastIndexOf trim relies
					// on.
					new_like = old_like + "," + global_ID;
					Log.i("n", new_like);

					SharedPreferences.Editor ed = pref_id_like.edit();
					ed.putString("id_like", new_like);
					ed.commit();
				}
			}
		});

		tv_dislike.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (global_ID == null) return;
				String old_dislike = "";
				String new_dislike = "";
				boolean isdislike = false;
				old_dislike = pref_id_dislike.getString("id_dislike", "");

				// Same exact-match check as for likes, run on the separate dislike list, so one
				// message can be both liked and disliked.
				String[] dislike1 = old_dislike.split(",");
				for (int i = 0; i < dislike1.length; i++) {
					if (global_ID.equals(dislike1[i])) {
						isdislike = true;
						showAlertDialog(sms_by_id.this, "Message",
								"You already dislike this SMS", false);
						break;
					}
				}

				// The id is recorded before the request completes, and the dislike task trims it
				// back off when the server returns no count.
				if (!isdislike) {
					new dislike()
							.execute("http://sms-api.example/Addicted2Sms/json/AddLikeDislike.php?sms_id="
									+ global_ID + "&action=dislike");

					Log.i("o", old_dislike);

					new_dislike = old_dislike + "," + global_ID;
					Log.i("n", new_dislike);

					SharedPreferences.Editor ed = pref_id_dislike.edit();
					ed.putString("id_dislike", new_dislike);
					ed.commit();
				}
			}
		});

		iv_next.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				
				 // At the last index the tap only logs. pos advances only when another id exists,
				 // so id_list.get(pos) stays in range.
				 if (pos == id_list.size()-1) {
					 Log.e("STOP", "SIZE");
				 }else{
					 pos++;
					 
					 new sms_byid()
				 			.execute("http://sms-api.example/Addicted2Sms/sms/process.php?getSMSById=true&id="
				 					+ id_list.get(pos));
				 }
	
			}
		});

		iv_pre.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				 // At index zero the tap only logs, which keeps pos from going negative.
				 if (pos == 0) {
					 Log.e("STOP", "SIZE");
				 }else{
					 
					 pos--;
					 
					 new sms_byid()
				 			.execute("http://sms-api.example/Addicted2Sms/sms/process.php?getSMSById=true&id="
				 					+ id_list.get(pos));
				 }
				
				
			}
		});

		// Runs the scale animation on the same background view that was set up above.
		Animation animationScale = AnimationUtils.loadAnimation(this,
				R.anim.scale);
		image = (ImageView) findViewById(R.id.img_anim);
		image.startAnimation(animationScale);

		iv_sms_back = (ImageView) findViewById(R.id.iv_sms_back);
		iv_sms_back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});

		// Initial load for the position passed in the intent; the next and previous handlers load
		// later positions.
		new sms_byid()
		.execute("http://sms-api.example/Addicted2Sms/sms/process.php?getSMSById=true&id="
				+ id_list.get(pos));

		img_share = (ImageView) findViewById(R.id.img_share);
		img_share.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				initiatePopupWindow();
			}
		});

	}

	/**
	 * Inflates the share popup and shows it at the bottom. Every option works on the text
	 * currently in tv_msg, and any exception during inflation or setup is only logged, so no popup
	 * appears.
	 */
	private void initiatePopupWindow() {
		try {
			// We need to get the instance of the LayoutInflater
			LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
			View layout = inflater.inflate(R.layout.sharepopup,
					(ViewGroup) findViewById(R.id.popup_element));
			pwindo = new PopupWindow(layout, LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT, false);

			pwindo.setTouchable(true);
			pwindo.setFocusable(true);
			pwindo.setOutsideTouchable(true);

			pwindo.showAtLocation(layout, Gravity.BOTTOM, 0, 0);
			pwindo.update();

			LinearLayout fb = (LinearLayout) layout.findViewById(R.id.fb);
			fb.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// With a token already set, the text is posted straight away. Otherwise only
					// the login runs, and its completion saves the token and closes the popup, so
					// the user has to tap Facebook again to post.
					if (facebook.getAccessToken() != null) {
						postOnWall(tv_msg.getText().toString());
					} else {
						loginToFacebook();
					}
				}
			});

			LinearLayout twitter = (LinearLayout) layout
					.findViewById(R.id.twitter);
			twitter.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					loginToTwitter();
				}
			});

			LinearLayout mail = (LinearLayout) layout.findViewById(R.id.mail);
			mail.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// The rfc822 type narrows the chooser to mail apps, with the message text as
					// the body.
					Intent intent = new Intent(Intent.ACTION_SEND);
					intent.setType("message/rfc822");
					intent.putExtra(Intent.EXTRA_EMAIL, "");
					intent.putExtra(Intent.EXTRA_SUBJECT, "");
					intent.putExtra(Intent.EXTRA_TEXT, tv_msg.getText()
							.toString());
					startActivity(Intent.createChooser(intent, "Send Email"));
					pwindo.dismiss();
				}
			});

			LinearLayout copy = (LinearLayout) layout.findViewById(R.id.copy);
			copy.setOnClickListener(new OnClickListener() {

				@SuppressLint("NewApi")
				@Override
				public void onClick(View v) {
					ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
					clipboard.setText(tv_msg.getText().toString());
					pwindo.dismiss();
					Toast.makeText(getApplicationContext(), "Copied",
							Toast.LENGTH_SHORT).show();
				}
			});

			LinearLayout cancel = (LinearLayout) layout
					.findViewById(R.id.cancel);
			cancel.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					pwindo.dismiss();
				}
			});

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void loginToFacebook() {

		// Restores the token and expiry saved by an earlier login, so authorize is only started
		// when that saved session is no longer valid.
		mPrefs = getPreferences(MODE_PRIVATE);
		String access_token = mPrefs.getString("access_token", null);
		long expires = mPrefs.getLong("access_expires", 0);

		if (access_token != null) {
			facebook.setAccessToken(access_token);
			Log.d("FB Sessions", "" + facebook.isSessionValid());
		}

		if (expires != 0) {
			facebook.setAccessExpires(expires);
		}

		if (!facebook.isSessionValid()) {

			facebook.authorize(this, new String[] { "email", "publish_stream" },
					new DialogListener() {

						@Override
						public void onCancel() {
							// Function to handle cancel event
						}

						@Override
						public void onComplete(Bundle values) {
							// Function to handle complete event
							// Edit Preferences and update facebook acess_token

							SharedPreferences.Editor editor = mPrefs.edit();
							// Saving the token and expiry lets later calls restore the session
							// without another login dialog.
							editor.putString("access_token",
									facebook.getAccessToken());
							editor.putLong("access_expires",
									facebook.getAccessExpires());
							editor.commit();
							Toast.makeText(sms_by_id.this,
									"Successfully Login", Toast.LENGTH_LONG)
									.show();
							pwindo.dismiss();
						}

						@Override
						public void onError(DialogError error) {
						}

						@Override
						public void onFacebookError(FacebookError fberror) {
							pwindo.dismiss();
							Toast.makeText(sms_by_id.this, "Facebook Error",
									Toast.LENGTH_LONG).show();
						}

					});
		}

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Forwards activity results to the Facebook client so that an authorize flow started from
		// this activity can finish and reach its DialogListener.
		facebook.authorizeCallback(requestCode, resultCode, data);
	}

	@SuppressWarnings({ "deprecation", "static-access" })
	public void postOnWall(String msg) {

		Log.d("Tests", "Testing graph API wall post");
		try {
			facebook.request("me");

			Bundle parameters = new Bundle();
			parameters.putString("message", msg);
			parameters.putString("description", "test test test");
			String response = facebook.request("me" + "/feed", parameters,
					"POST");
			Log.d("Tests", "got response: " + response);
			showAlertDialog(sms_by_id.this, "Success",
					"Successful Shared", true);
			pwindo.dismiss();
			if (response == null || response.equals("")
					|| response.equals("false")) {
				Log.v("Error", "Blank response");
				pwindo.dismiss();
				Toast.makeText(getApplicationContext(), "Facebook Error",
						Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
			pwindo.dismiss();
			showAlertDialog(sms_by_id.this, "Error", e.getMessage(), false);
		}

	}

	public void logoutFromFacebook() {
		// Asks the Facebook client to log out asynchronously; the listener only logs the server's
		// answer and takes no action on errors.
		mAsyncRunner.logout(this, new RequestListener() {
			@Override
			public void onComplete(String response, Object state) {
				Log.d("Logout from Facebook", response);
				if (Boolean.parseBoolean(response) == true) {
					// User successfully Logged out
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
						}
					});
				}
			}

			@Override
			public void onIOException(IOException e, Object state) {
			}

			@Override
			public void onFileNotFoundException(FileNotFoundException e,
					Object state) {
			}

			@Override
			public void onMalformedURLException(MalformedURLException e,
					Object state) {
			}

			@Override
			public void onFacebookError(FacebookError e, Object state) {
			}
		});
	}

	/**
	 * Twitter login is marked by the presence of "isTwitterLogedIn" in "MyPref". When it is there,
	 * the user confirms and the current text is tweeted; otherwise the About screen is opened to
	 * log in.
	 */
	private void loginToTwitter() {
		mSharedPreferences = getApplicationContext().getSharedPreferences(
				"MyPref", 0);

		if (mSharedPreferences.contains("isTwitterLogedIn")) {
			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
					this);
			alertDialogBuilder.setTitle("Twitter Share");
			alertDialogBuilder
					.setMessage("Would you like to share on twitter?")
					.setCancelable(false)
					.setPositiveButton("OK",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int id) {
									// Reads the text at the moment OK is pressed, so the tweet
									// matches what is on screen then.
									String status = tv_msg.getText().toString();
									new updateTwitterStatus()
											.execute(status);
								}
							})
					.setNegativeButton("Cancel",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int id) {
									dialog.dismiss();
								}
							});

			AlertDialog alertDialog = alertDialogBuilder.create();
			alertDialog.show();
		} else {
			// Not logged in yet: open the screen that handles the Twitter login
			Toast.makeText(getApplicationContext(), "Please Login to twitter",
					Toast.LENGTH_SHORT).show();
			Intent i = new Intent(this, About.class);
			startActivity(i);
			pwindo.dismiss();
		}

	}

	

	/**
	 * Shows a one-button dialog with the success or fail icon chosen by status; OK only closes it.
	 * A null status would throw when it is unboxed.
	 */
	@SuppressWarnings({ "deprecation", "unused" })
	public void showAlertDialog(Context context, String title, String message,
			Boolean status) {
		AlertDialog alertDialog = new AlertDialog.Builder(context).create();

		// Setting Dialog Title
		alertDialog.setTitle(title);

		// Setting Dialog Message
		alertDialog.setMessage(message);

		alertDialog.setIcon((status) ? R.drawable.success : R.drawable.fail);

		// Setting OK Button
		alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {

			}
		});

		// Showing Alert Message
		alertDialog.show();
	}


	/**
	 * Fetches one message as JSON by the id in the URL, stores it in the shared fields, then shows
	 * it with the saved font and text size.
	 */
	class sms_byid extends AsyncTask<String, Void, Void> {
		String response_code = "", response_message = "", ID = "",
				post_content = "", likes = "", dislikes = "", responseBody = "";

		@Override
		protected void onPreExecute() {
			// Showing progress dialog
			progress = ProgressDialog.show(sms_by_id.this, "", "", true);

			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(String... param) {
			try {
				HttpClient httpclient = new DefaultHttpClient();

				HttpGet httpget = new HttpGet(param[0]);

				ResponseHandler<String> responseHandler = new BasicResponseHandler();

				// BasicResponseHandler throws for status codes of 300 and above. The body then
				// stays empty and the parse below fails.
				responseBody = httpclient.execute(httpget, responseHandler);
				Log.i("response", responseBody);
			} catch (Exception e) {
				Log.i("error1", "" + e.toString());
			}

			try {
				// An empty body or any missing key makes the JSON code throw, and the catch clears
				// global_ID even if ID had already been assigned.
				JSONObject jo = new JSONObject(responseBody);

				response_code = jo.getString("response_code");
				response_message = jo.getString("response_message");
				ID = jo.getString("ID");
				// Written here on the background thread and read later by the click handlers on
				// the UI thread.
				global_ID = ID;
				post_content = jo.getString("post_content");
				global_post_content = post_content;

				likes = jo.getString("likes");
				dislikes = jo.getString("dislikes");

			} catch (Exception e) {
				Log.i("error in parse", e.toString());
				// No message came, so no id is kept: like, dislike, favourites and compose check it.
				global_ID = null;
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {

			// After a failed load the views still get updated below, using whatever fields were
			// parsed before the failure, or empty strings.
			if (global_ID == null) {
				showAlertDialog(sms_by_id.this, "Error", "Could not load the SMS", false);
			}
			pref_size = getSharedPreferences("size", 0);
			String size;
			// Text size defaults to "18" and the font to "nexalight". A stored size of "22"
			// becomes 22 in setTextSize, which uses scaled pixels, and a non-numeric value would
			// make parseInt throw.
			if (pref_size.contains("size")) {
				size = pref_size.getString("size", "");
			} else {
				size = "18";
			}

			Log.i("size", size);

			pref_font = getSharedPreferences("font", 0);
			String font;
			if (pref_font.contains("font")) {
				font = pref_font.getString("font", "");
			} else {
				font = "nexalight";
			}

			Log.i("font", font + ".ttf");

			// The font name maps to an asset file, for example "nexalight" loads "nexalight.ttf"
			// from assets.
			Typeface type = Typeface.createFromAsset(getAssets(), font + ".ttf");

			tv_msg.setTypeface(type);

			tv_msg.setTextSize(Integer.parseInt(size));

			tv_msg.setText(post_content);
			tv_like.setText(likes);
			tv_dislike.setText(dislikes);
			progress.dismiss();
			super.onPostExecute(result);

		}
	}

	/**
	 * Sends a like for the current message and shows the updated like count that the server
	 * returns.
	 */
	class like extends AsyncTask<String, Void, Void> {
		String response_code = "", response_message = "", likes = "",
				responseBody = "";

		@Override
		protected void onPreExecute() {
			// Showing progress dialog
			progress = ProgressDialog.show(sms_by_id.this, "", "", true);

			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(String... param) {
			try {
				HttpClient httpclient = new DefaultHttpClient();

				HttpGet httpget = new HttpGet(param[0]);

				ResponseHandler<String> responseHandler = new BasicResponseHandler();

				responseBody = httpclient.execute(httpget, responseHandler);
				Log.i("response", responseBody);
			} catch (Exception e) {
				Log.i("error1", "" + e.toString());
			}

			try {
				JSONObject jo = new JSONObject(responseBody);

				response_code = jo.getString("response_code");
				response_message = jo.getString("response_message");
				likes = jo.getString("likes");

			} catch (Exception e) {
				Log.i("error in parse", e.toString());
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {

			// An empty count means the server returned no count. The last comma-separated entry,
			// the one the click handler just added, is cut off. For example, " ,42,7" becomes "
			// ,42", so the like can be tried again.
			if (likes.equals("")) {
				// Not counted: the count stays and the id is taken back, so the like can be tried again.
				String liked = pref_id_like.getString("id_like", "");
				pref_id_like.edit().putString("id_like", liked.substring(0, liked.lastIndexOf(","))).commit();
			} else {
				tv_like.setText(likes);
			}

			progress.dismiss();
			super.onPostExecute(result);

		}
	}

	/**
	 * Mirror of the like task for dislikes, working on the "id_dislike" list and the dislike
	 * count.
	 */
	class dislike extends AsyncTask<String, Void, Void> {
		String response_code = "", response_message = "", dislikes = "",
				responseBody = "";

		@Override
		protected void onPreExecute() {
			// Showing progress dialog
			progress = ProgressDialog.show(sms_by_id.this, "", "", true);

			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(String... param) {
			try {
				HttpClient httpclient = new DefaultHttpClient();

				HttpGet httpget = new HttpGet(param[0]);

				ResponseHandler<String> responseHandler = new BasicResponseHandler();

				responseBody = httpclient.execute(httpget, responseHandler);
				Log.i("response", responseBody);
			} catch (Exception e) {
				Log.i("error1", "" + e.toString());
			}

			try {
				JSONObject jo = new JSONObject(responseBody);

				response_code = jo.getString("response_code");
				response_message = jo.getString("response_message");
				dislikes = jo.getString("dislikes");

			} catch (Exception e) {
				Log.i("error in parse", e.toString());
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {

			// Same rollback as for likes: " ,42,7" becomes " ,42", so the dislike can be sent
			// again.
			if (dislikes.equals("")) {
				// Not counted: the count stays and the id is taken back, so the dislike can be tried again.
				String disliked = pref_id_dislike.getString("id_dislike", "");
				pref_id_dislike.edit().putString("id_dislike", disliked.substring(0, disliked.lastIndexOf(","))).commit();
			} else {
				tv_dislike.setText(dislikes);
			}

			progress.dismiss();
			super.onPostExecute(result);

		}
	}

	/**
	 * Posts the given text as a tweet using the consumer key and secret held on About and the user
	 * token stored in "MyPref". Results are shown through runOnUiThread because doInBackground
	 * runs off the UI thread.
	 */
	class updateTwitterStatus extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Showing progress dialog before sending http request
			pDialog = new ProgressDialog(sms_by_id.this);
			pDialog.setMessage("Updating to twitter...");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(false);
			pDialog.show();
		}

		@Override
		protected String doInBackground(String... args) {
			Log.d("Tweet Text", "> " + args[0]);
			String status = args[0];
			try {
				ConfigurationBuilder builder = new ConfigurationBuilder();
				builder.setOAuthConsumerKey(About.TWITTER_CONSUMER_KEY);
				builder.setOAuthConsumerSecret(About.TWITTER_CONSUMER_SECRET);

				// Access Token
				String access_token = mSharedPreferences.getString(
						"oauth_token", "");
				// Access Token Secret
				String access_token_secret = mSharedPreferences.getString(
						"oauth_token_secret", "");

				AccessToken accessToken = new AccessToken(access_token,
						access_token_secret);
				Twitter twitter = new TwitterFactory(builder.build())
						.getInstance(accessToken);

				// Update status
				twitter4j.Status response = twitter.updateStatus(status);

				Log.d("Status", "> " + response.getText());
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						showAlertDialog(sms_by_id.this, "Success",
								"Successful Shared", true);
					}
				});
			} catch (final TwitterException e) {
				// Error in updating status
				Log.d("Twitter Update Error", e.getMessage());
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						showAlertDialog(sms_by_id.this, "Error",
								e.getMessage(), false);
					}
				});
			}
			return null;
		}

		@Override
		protected void onPostExecute(String file_url) {
			// Dismiss the progress dialog
			pDialog.dismiss();
			// Runs on the UI thread after the tweet attempt and closes both the progress dialog
			// and the share popup.
			pwindo.dismiss();
			runOnUiThread(new Runnable() {
				public void run() {
					// Updating data in UI Components
					Toast.makeText(getApplicationContext(),
							"Status Shared successfully", Toast.LENGTH_SHORT)
							.show();
				}
			});
		}
	}

}
