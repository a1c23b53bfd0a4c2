/* Stand-in for the Facebook SDK's dialog error (see Facebook). */
package facebook.android;

public class DialogError extends Throwable {
	public DialogError(String message) {
		super(message);
	}
}
