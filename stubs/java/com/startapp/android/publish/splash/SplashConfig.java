/* Stand-in for the StartApp ad SDK's splash settings (see StartAppAd): kept, never shown. */
package com.startapp.android.publish.splash;

public class SplashConfig {
	public enum Theme {
		BLAZE
	}

	private Theme theme;
	private int logo;

	public SplashConfig setTheme(Theme theme) {
		this.theme = theme;
		return this;
	}

	public SplashConfig setLogo(int logo) {
		this.logo = logo;
		return this;
	}
}
