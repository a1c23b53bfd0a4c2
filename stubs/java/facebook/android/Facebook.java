/*
 * Stand-in for the Facebook SDK's session, a sign-in service that is not rebuilt here. It is
 * always signed out: its sign-in refuses through the listener's onFacebookError, and requests
 * fail.
 */
package facebook.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class Facebook {
	private String accessToken;
	private long accessExpires;

	public Facebook(String appId) {
	}

	public String getAccessToken() {
		return accessToken;
	}

	public void setAccessToken(String token) {
		accessToken = token;
	}

	public long getAccessExpires() {
		return accessExpires;
	}

	public void setAccessExpires(long time) {
		accessExpires = time;
	}

	public boolean isSessionValid() {
		return false;
	}

	public void authorize(Activity activity, String[] permissions, DialogListener listener) {
		listener.onFacebookError(new FacebookError("Facebook sign-in is not available"));
	}

	public void authorizeCallback(int requestCode, int resultCode, Intent data) {
	}

	public String request(String graphPath) {
		return request(graphPath, new Bundle(), "GET");
	}

	public String request(String graphPath, Bundle params, String httpMethod) {
		throw new FacebookError("Not signed in to Facebook");
	}

	public interface DialogListener {
		void onComplete(Bundle values);

		void onFacebookError(FacebookError e);

		void onError(DialogError e);

		void onCancel();
	}
}
