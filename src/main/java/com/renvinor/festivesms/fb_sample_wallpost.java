/*
 * Opens, with no title bar, straight into a Facebook login that asks for the scopes in
 * PERMISSIONS, and closes itself once login reports success or an error. The login result arrives
 * through onActivityResult, which hands it to the Facebook object, and then through
 * LoginDialogListener. On success the token is copied into the static facebookAccessToken, where
 * it stays readable after the activity is gone.
 */
package com.renvinor.festivesms;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Window;
import android.widget.Toast;

import facebook.android.AsyncFacebookRunner;
import facebook.android.DialogError;
import facebook.android.Facebook;
import facebook.android.FacebookError;
import facebook.android.Util;

public class fb_sample_wallpost extends Activity {

	public static final String APP_ID = "YOUR_FACEBOOK_APP_ID"; 
	static String facebookAccessToken = null;

	// ===========================v= FB variable ==============================

	private static final String[] PERMISSIONS = new String[] {
			"publish_stream", "read_stream", "offline_access", "user_about_me",
			"email", "user_birthday", "user_photos", "user_likes" };
	private Facebook mFacebook;
	private AsyncFacebookRunner mAsyncRunner;
	String imageuri;
	Bitmap bitmap = null;
	byte[] byteArray;
	Uri pathvar;

	// ===========================^= FB variable ==============================

	private Handler mHandler = new Handler();

	private ProgressDialog mSpinner;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		if (APP_ID == null) {
			Util.showAlert(fb_sample_wallpost.this, "Warning",
					"Facebook Applicaton ID must be set...");
		}

		mSpinner = new ProgressDialog(this);
		mSpinner.requestWindowFeature(Window.FEATURE_NO_TITLE);
		mSpinner.setMessage("Loading...");
		// ===========================v= FB init ==============================

		mFacebook = new Facebook(APP_ID);

		mAsyncRunner = new AsyncFacebookRunner(mFacebook);

		// Logs only whether a token exists, never the token text.
		Log.v("TAG", "Access Token === "
				+ (mFacebook.getAccessToken() != null ? "present" : "null"));
		mFacebook.authorize(fb_sample_wallpost.this, PERMISSIONS,
				new LoginDialogListener());

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Log.d("FB Sample App", "onActivityResult(): " + requestCode);
		// Every activity result is forwarded, so a login that runs through a started activity can
		// report back to LoginDialogListener.
		mFacebook.authorizeCallback(requestCode, resultCode, data);
	}

	private final class LoginDialogListener implements Facebook.DialogListener {
		@Override
		public void onComplete(Bundle values) {
			Log.d("FB Sample App", "LoginDialogListener.onComplete()");

			// The work is posted to mHandler, created with this activity on the main thread, so
			// the toasts and finish() run there.
			mHandler.post(new Runnable() {
				@Override
				public void run() {

					Toast.makeText(fb_sample_wallpost.this,
							"Successfully Login", Toast.LENGTH_LONG).show();
					Log.v("TAG",
							"Access Token  After Login === "
									+ (mFacebook.getAccessToken() != null ? "present" : "null"));
					// The token is copied even when null, so a failed login clears any token left
					// from an earlier login; the screen still finishes in that case, after an
					// error toast.
					facebookAccessToken = mFacebook.getAccessToken();
					if (mFacebook.getAccessToken() == null) {
						Toast.makeText(
								fb_sample_wallpost.this,
								"Some Error occur while doing facebook login",
								Toast.LENGTH_LONG).show();
					}

					finish();
				}
			});
		}

		@Override
		public void onFacebookError(FacebookError e) {
			Log.d("FB Sample App", "LoginDialogListener.onFacebookError()");
			Toast.makeText(fb_sample_wallpost.this, "Facebook Error",
					Toast.LENGTH_LONG).show();
			finish();
		}

		@Override
		public void onError(DialogError e) {
			Log.d("FB Sample App",
					"LoginDialogListener.onError()" + e.toString());
			Toast.makeText(fb_sample_wallpost.this, "Facebook Error",
					Toast.LENGTH_LONG).show();
			finish();
		}

		/**
		 * Unlike the error paths, cancel does not call finish(), so the activity stays open after
		 * the toast.
		 */
		@Override
		public void onCancel() {
			Toast.makeText(getApplicationContext(), "Cancel", Toast.LENGTH_LONG)
					.show();
			Log.d("FB Sample App", "LoginDialogListener.onCancel()");

		}
	}
}
