/*
 * Drives the compose screen (sms) and its emoticon, lingo and style pickers through Robolectric
 * against the test backend. compose builds sms with the text as its "sms" extra. open taps a view,
 * checks which activity it starts and builds that activity from the same intent. resume pauses and
 * resumes the compose screen, after which the picker's result shows in the message field. The
 * tests cover the character counter, the contact pick, sending through the shadow SmsManager,
 * email, copy, cancel, and pickers that append to or replace the text.
 */
package com.renvinor.festivesms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Binder;
import android.os.IBinder;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.telephony.SmsManager;
import android.widget.ListView;
import android.widget.Spinner;

import com.android.internal.telephony.ISms;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowServiceManager;
import org.robolectric.shadows.ShadowToast;

public class ComposeTest extends BackendTest {

	/** Answers the contact pick with one phone number, as the contacts provider would. */
	public static class PickedContact extends ContentProvider {
		/**
		 * Ignores the uri and selection and returns one row whose single column is whatever the
		 * caller projects, so the screen's query yields "+1 555-123-4567" whatever it asks for.
		 */
		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor cursor = new MatrixCursor(projection);
			cursor.addRow(new Object[] { "+1 555-123-4567" });
			return cursor;
		}

		public boolean onCreate() { return true; }
		public String getType(Uri uri) { return null; }
		public Uri insert(Uri uri, ContentValues values) { return null; }
		public int delete(Uri uri, String selection, String[] args) { return 0; }
		public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
	}

	/**
	 * setup() runs create, start and resume, so the screen is visible and its text field is
	 * already filled from the extra.
	 */
	static ActivityController<sms> compose(String text) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), sms.class).putExtra("sms", text);
		return Robolectric.buildActivity(sms.class, intent).setup();
	}

	/** Opens the screen that the tapped view starts, as the compose screen's child. */
	static <T extends Activity> T open(Activity from, int id, Class<T> screen) {
		Intent intent = clickRow(from, id);
		// Fails right here, with both class names, if the tap starts a different screen than the
		// one expected.
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		// The picker is built from the started intent, so it sees the extras the compose screen
		// passed to it.
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** Back on the compose screen after a pick. */
	static sms resume(ActivityController<sms> controller) {
		// Replays the pause and resume the compose screen gets when a picker above it finishes;
		// the picked text only appears after this.
		return controller.pause().resume().get();
	}

	@Test
	public void composeCountsPicksAContactAndSendsAPhoneNumber() {
		// The phone's SMS service, which splits a message into parts.
		ShadowServiceManager.addBinderService("isms", ISms.class, new ISms.Default() {
			public IBinder asBinder() { return new Binder(); }
		});
		// "Happy Diwali" has 12 characters, and the counter shows that as soon as the screen
		// opens.
		sms screen = compose("Happy Diwali").get();
		assertEquals("Happy Diwali", screen.ed_sms.getText().toString());
		assertEquals("No of Characters in sms : 12", screen.tv_count.getText().toString());

		// The plus icon asks for a phone number with ACTION_PICK and request code 1; the test
		// answers that request itself below.
		screen.img_plus.performClick();
		ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
		assertEquals(Phone.CONTENT_TYPE, pick.intent.getType());
		assertEquals(1, pick.requestCode);
		// The fake provider is registered under the contacts authority before the result arrives,
		// so the screen's query of the returned data uri reaches it.
		Robolectric.buildContentProvider(PickedContact.class).create("com.android.contacts");
		shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK,
				new Intent().setData(Uri.parse("content://com.android.contacts/data/7")));
		assertEquals("+1 555-123-4567", screen.edit_to.getText().toString());

		// A name instead of a number is refused with a toast and nothing reaches SmsManager.
		screen.edit_to.setText("Mum");
		screen.tv_sms.performClick();
		assertEquals("Please Enter Sender No.", ShadowToast.getTextOfLatestToast());
		assertEquals(null, shadowOf(SmsManager.getDefault()).getLastSentMultipartTextMessageParams());

		// The picked number is sent to as the contact stores it.
		screen.edit_to.setText("+1 555-123-4567");
		screen.tv_sms.performClick();
		// The number is sent with its spaces and dash, and the short body goes out as a single
		// part.
		assertEquals("+1 555-123-4567", shadowOf(SmsManager.getDefault()).getLastSentMultipartTextMessageParams().getDestinationAddress());
		assertEquals(List.of("Happy Diwali"), shadowOf(SmsManager.getDefault()).getLastSentMultipartTextMessageParams().getParts());
		// Besides being sent, the message is inserted through the content resolver with its
		// address and body.
		ContentValues sent = shadowOf(screen.getContentResolver()).getInsertStatements().get(0).getContentValues();
		assertEquals("+1 555-123-4567", sent.getAsString("address"));
		assertEquals("Happy Diwali", sent.getAsString("body"));
		assertEquals("Message Sent", MessageTest.lastDialog());

		// A message longer than one SMS goes out in parts.
		String wish = "Happy Diwali! ".repeat(15);
		screen.ed_sms.setText(wish);
		screen.tv_sms.performClick();
		List<String> parts = shadowOf(SmsManager.getDefault()).getLastSentMultipartTextMessageParams().getParts();
		assertEquals(2, parts.size());
		assertEquals(wish, String.join("", parts));
	}

	@Test
	public void composeEmailsCopiesAndCancels() {
		sms screen = compose("Merry Christmas").get();
		// Email goes through a chooser, so the mail intent is read from the chooser's
		// EXTRA_INTENT.
		Intent mail = clickRow(screen, R.id.tv_email).getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("message/rfc822", mail.getType());
		assertEquals("Merry Christmas", mail.getStringExtra(Intent.EXTRA_TEXT));

		screen.tv_copy.performClick();
		ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("Merry Christmas", clipboard.getText().toString());
		assertEquals("Copied", ShadowToast.getTextOfLatestToast());

		// The cancel item finishes the compose screen without sending.
		screen.onOptionsItemSelected(shadowOf(screen).getOptionsMenu().findItem(R.id.img_cancel));
		assertTrue(screen.isFinishing());
	}

	@Test
	public void emoticonsListFilterAndThePickIsAppended() {
		ActivityController<sms> controller = compose("Hi");
		emotions picker = open(controller.get(), R.id.tv_emotions, emotions.class);
		ListView list = picker.emotions_list;
		// Unfiltered, the list has 65 emoticons and starts with "Amazement".
		assertEquals(65, list.getAdapter().getCount());
		assertEquals("Amazement", list.getAdapter().getItem(0));

		picker.ed_search.setText("KISS");
		assertEquals(2, list.getAdapter().getCount());
		picker.ed_search.setText("<3");
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("I love you", list.getAdapter().getItem(0));
		picker.ed_search.setText("kiss");
		// Tapping position 1 of the "kiss" results appends its emoticon and closes the picker.
		list.performItemClick(null, 1, 1);
		assertTrue(picker.isFinishing());

		sms screen = resume(controller);
		// "Hi" plus " :-X  " makes 8 characters, and the counter is updated on resume to match.
		assertEquals("Hi :-X  ", screen.ed_sms.getText().toString());
		assertEquals("No of Characters in sms : 8", screen.tv_count.getText().toString());
	}

	@Test
	public void lingoListFilterAndThePickIsAppended() {
		ActivityController<sms> controller = compose("See you");
		lingo picker = open(controller.get(), R.id.tv_lingo, lingo.class);
		ListView list = picker.lingo_list;
		assertEquals(46, list.getAdapter().getCount());
		assertEquals("I Love You", list.getAdapter().getItem(0));

		// Two entries match "L8"; the one at position 1 appends "l8r " straight after the text,
		// with no space added before it.
		picker.ed_search.setText("L8");
		assertEquals(2, list.getAdapter().getCount());
		list.performItemClick(null, 1, 1);
		assertTrue(picker.isFinishing());

		assertEquals("See youl8r ", resume(controller).ed_sms.getText().toString());
	}

	@Test
	public void styleStylesThePreviewAndDoneReplacesTheMessage() {
		ActivityController<sms> controller = compose("Good day");
		style screen = open(controller.get(), R.id.tv_style, style.class);
		Spinner spinner = screen.sp_style;
		// Spinner positions follow this array: 0 Default, 1 Random case, 2 No vowels, 3 Scramble.
		assertEquals(List.of("Default", "Random case", "No vowels", "Scramble"), List.of(
				screen.getResources().getStringArray(R.array.style_list)));

		spinner.setSelection(2);
		// The preview updates through the main looper, so each selection is waited for rather than
		// read at once.
		idleUntil(() -> screen.tv_style_sms.getText().toString().equals("Gd dy"));
		spinner.setSelection(1);
		// Random case changes from run to run, so the test waits for the preview to change and
		// then compares it ignoring case.
		idleUntil(() -> !screen.tv_style_sms.getText().toString().equals("Gd dy"));
		assertEquals("good day", screen.tv_style_sms.getText().toString().toLowerCase());
		spinner.setSelection(3);
		// Scramble keeps each word's letters and yields 9 characters, one more than "Good day",
		// ending in the space the wait looks for.
		idleUntil(() -> screen.tv_style_sms.getText().toString().endsWith(" "));
		String scrambled = screen.tv_style_sms.getText().toString();
		assertEquals(9, scrambled.length());
		assertEquals(sorted("Good"), sorted(scrambled.split(" ")[0]));
		spinner.setSelection(0);
		idleUntil(() -> screen.tv_style_sms.getText().toString().equals("Good day"));

		// Done replaces the whole message with the current preview instead of appending to it.
		spinner.setSelection(2);
		idleUntil(() -> screen.tv_style_sms.getText().toString().equals("Gd dy"));
		screen.img_style_done.performClick();
		assertTrue(screen.isFinishing());
		assertEquals("Gd dy", resume(controller).ed_sms.getText().toString());
	}

	/**
	 * Returns the word's letters in sorted order, so two anagrams compare equal.
	 */
	static String sorted(String word) {
		char[] letters = word.toCharArray();
		java.util.Arrays.sort(letters);
		return new String(letters);
	}
}
