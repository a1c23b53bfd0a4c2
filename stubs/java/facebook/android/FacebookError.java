/* Stand-in for the Facebook SDK's error (see Facebook). */
package facebook.android;

public class FacebookError extends RuntimeException {
	public FacebookError(String message) {
		super(message);
	}
}
