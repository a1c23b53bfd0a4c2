/* Stand-in for the StartApp search box SDK, an ad service that is not rebuilt here: it shows nothing. */
package com.searchboxsdk.android;

import android.content.Context;

public class StartAppSearch {
	public static void init(Context context, String developerId, String appId) {
	}
}
