/* Stand-in for the Facebook SDK's helpers (see Facebook): only the alert that callers use. */
package facebook.android;

import android.app.AlertDialog;
import android.content.Context;

public final class Util {
	public static void showAlert(Context context, String title, String text) {
		new AlertDialog.Builder(context).setTitle(title).setMessage(text).show();
	}
}
