package com.renvinor.festivesms;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.Toast;

import twitter4j.Twitter;
import twitter4j.TwitterException;
import twitter4j.TwitterFactory;
import twitter4j.auth.AccessToken;
import twitter4j.auth.RequestToken;
import twitter4j.conf.ConfigurationBuilder;

/**
 * About screen: Twitter login, the Facebook login screen and More Apps. The Twitter login stores
 * its tokens and the logged-in flag in the "MyPref" preferences that sms_by_id reads.
 */
public class About extends Activity {

	static final String TWITTER_CONSUMER_KEY = "YOUR_TWITTER_CONSUMER_KEY";
	static final String TWITTER_CONSUMER_SECRET = "YOUR_TWITTER_CONSUMER_SECRET";
	// Twitter's sign-in page comes back to this screen through the manifest's intent filter.
	static final String TWITTER_CALLBACK_URL = "oauth://festivesms";

	// Static because the browser returns to a new About, which needs the request token.
	private static Twitter twitter;
	private static RequestToken requestToken;

	SharedPreferences mSharedPreferences;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
		setContentView(R.layout.about);

		Bitmap bMap = BitmapFactory.decodeResource(getResources(), R.drawable.navbar);
		BitmapDrawable actionBarBackground = new BitmapDrawable(getResources(), bMap);
		ActionBar bar = getActionBar();
		bar.setBackgroundDrawable(actionBarBackground);

		mSharedPreferences = getApplicationContext().getSharedPreferences("MyPref", 0);

		LinearLayout login = (LinearLayout) findViewById(R.id.LoginTwitter);
		login.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				new twitterLogin().execute((String) null);
			}
		});
		LinearLayout facebook = (LinearLayout) findViewById(R.id.sharewithfb);
		facebook.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(About.this, fb_sample_wallpost.class));
			}
		});
		LinearLayout moreapp = (LinearLayout) findViewById(R.id.moreapp);
		moreapp.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(About.this, MoreApp.class));
			}
		});

		Uri uri = getIntent().getData();
		if (uri != null && uri.toString().startsWith(TWITTER_CALLBACK_URL)) {
			new twitterLogin().execute(uri.getQueryParameter("oauth_verifier"));
		}
	}

	/**
	 * Without a verifier, asks Twitter for a request token and opens its sign-in page; with the
	 * verifier that the page returns, trades the request token for the access token and stores it.
	 */
	class twitterLogin extends AsyncTask<String, Void, String> {
		String verifier;

		@Override
		protected String doInBackground(String... params) {
			verifier = params[0];
			try {
				if (verifier == null) {
					ConfigurationBuilder builder = new ConfigurationBuilder();
					builder.setOAuthConsumerKey(TWITTER_CONSUMER_KEY);
					builder.setOAuthConsumerSecret(TWITTER_CONSUMER_SECRET);
					twitter = new TwitterFactory(builder.build()).getInstance();
					requestToken = twitter.getOAuthRequestToken(TWITTER_CALLBACK_URL);
				} else {
					AccessToken accessToken = twitter.getOAuthAccessToken(requestToken, verifier);
					SharedPreferences.Editor e = mSharedPreferences.edit();
					e.putString("oauth_token", accessToken.getToken());
					e.putString("oauth_token_secret", accessToken.getTokenSecret());
					e.putBoolean("isTwitterLogedIn", true);
					e.commit();
				}
				return null;
			} catch (TwitterException e) {
				Log.e("Twitter Login Error", "> " + e.getMessage());
				return e.getMessage();
			}
		}

		@Override
		protected void onPostExecute(String error) {
			if (error != null) {
				Toast.makeText(About.this, "Twitter login failed: " + error,
						Toast.LENGTH_LONG).show();
			} else if (verifier == null) {
				startActivity(new Intent(Intent.ACTION_VIEW,
						Uri.parse(requestToken.getAuthenticationURL())));
			} else {
				Toast.makeText(About.this, "Logged in to Twitter",
						Toast.LENGTH_LONG).show();
			}
		}
	}
}
