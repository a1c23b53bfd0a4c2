/* Stand-in for the StartApp ad SDK's splash settings (see StartAppAd): no splash is shown. */
package com.startapp.android.publish.splash;

public class SplashConfig {
	public enum Theme {
		BLAZE
	}

	public SplashConfig setTheme(Theme theme) {
		return this;
	}

	public SplashConfig setLogo(int logo) {
		return this;
	}
}
