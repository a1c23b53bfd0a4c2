/*
 * Exercises the fan side menu, the screens it opens, favourites, settings, About and More Apps,
 * the exit prompt and two helpers, all against the test backend. swipe feeds a synthetic down, two
 * moves and an up over 40 ms, which the gesture detectors treat as a fling. Most effects are
 * posted to the main looper, so tests wait for them with idleUntil. The preference files "id_fav",
 * "font", "size", "back_image" and "MyPref" are read back to check what each screen stores.
 */
package com.renvinor.festivesms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MenuTest extends BackendTest {

	/** A quick horizontal drag from fromX to toX at height y, sent as the finger would. */
	static void swipe(View target, float fromX, float toX, float y) {
		// MotionEvent times are uptime milliseconds, so the gesture starts at the current uptime.
		long start = SystemClock.uptimeMillis();
		// Start, midpoint and end. A 280 px drag in 40 ms is 7 px per ms, far above the gesture
		// filters' distance and speed thresholds.
		float[] xs = { fromX, (fromX + toX) / 2, toX };
		// Every event shares the same downTime, which ties them into one gesture.
		target.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, fromX, y, 0));
		// Two moves at 20 ms steps, first to the midpoint and then to toX.
		for (int i = 1; i < 3; i++) {
			target.dispatchTouchEvent(MotionEvent.obtain(start, start + 20 * i, MotionEvent.ACTION_MOVE, xs[i], y, 0));
		}
		target.dispatchTouchEvent(MotionEvent.obtain(start, start + 40, MotionEvent.ACTION_UP, toX, y, 0));
	}

	@Test
	public void fanMenuOpensAndShutsByItsItemAndBySwipes() {
		FanActivity home = Robolectric.buildActivity(FanActivity.class).setup().get();
		// action_menu toggles the fan: the first call opens it and shows fanView, the second shuts
		// it.
		home.onOptionsItemSelected(shadowOf(home).getOptionsMenu().findItem(R.id.action_menu));
		assertTrue(home.fan.isOpen());
		assertEquals(View.VISIBLE, home.findViewById(R.id.fanView).getVisibility());
		home.onOptionsItemSelected(shadowOf(home).getOptionsMenu().findItem(R.id.action_menu));
		assertFalse(home.fan.isOpen());

		View window = home.getWindow().getDecorView();
		// A left-to-right drag opens the fan, and a second one leaves it open; only the
		// right-to-left drag shuts it.
		swipe(window, 20, 300, 200);
		assertTrue(home.fan.isOpen());
		swipe(window, 20, 300, 200);
		assertTrue(home.fan.isOpen());
		swipe(window, 300, 20, 200);
		assertFalse(home.fan.isOpen());
	}

	@Test
	public void fanMenuRowsOpenTheScreensAndTheEmails() {
		Setting settings = Robolectric.buildActivity(Setting.class).setup().get();
		Intent home = clickRow(settings, R.id.sms_category);
		assertEquals(FanActivity.class.getName(), home.getComponent().getClassName());
		// Going home clears the screens above an existing home instead of stacking a new one.
		assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
		assertEquals(My_Favourite.class.getName(), clickRow(settings, R.id.my_favourite).getComponent().getClassName());
		assertEquals(Setting.class.getName(), clickRow(settings, R.id.settings).getComponent().getClassName());
		assertEquals(About.class.getName(), clickRow(settings, R.id.about).getComponent().getClassName());

		// Both email rows go through a chooser, and each subject ends with the Android release in
		// braces.
		Intent contribute = clickRow(settings, R.id.contribute_sms).getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("contributions@sms-maker.example", contribute.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
		String version = " on Android Version {" + Build.VERSION.RELEASE + "}";
		String contributeSubject = contribute.getStringExtra(Intent.EXTRA_SUBJECT);
		assertTrue(contributeSubject.startsWith("Contribute SMS for ") && contributeSubject.endsWith(version));
		Intent feedback = clickRow(settings, R.id.feedback).getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("feedback@sms-maker.example", feedback.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
		String feedbackSubject = feedback.getStringExtra(Intent.EXTRA_SUBJECT);
		assertTrue(feedbackSubject.startsWith("Feedback for ") && feedbackSubject.endsWith(version));
	}

	@Test
	public void favouritesSwipeToDeleteAndTapToOpen() {
		// Two favourites are saved up front. The screen builds id_list from this file in an order
		// the test reads back instead of assuming.
		SharedPreferences saved = RuntimeEnvironment.getApplication().getSharedPreferences("id_fav", 0);
		saved.edit().putString("101", "Happy New Year!").putString("202", "Wishing you a sparkling Diwali!").commit();
		My_Favourite screen = Robolectric.buildActivity(My_Favourite.class).setup().get();
		ListView list = screen.fav_list;
		idleUntil(() -> list.getChildCount() == 2);
		List<String> ids = new ArrayList<>(screen.id_list);
		assertEquals(List.of(saved.getString(ids.get(0), null), saved.getString(ids.get(1), null)),
				texts(list, R.id.tv_msg));

		// Halfway down the first row is a point that pointToPosition maps to that row.
		float y = list.getChildAt(0).getBottom() / 2f;
		// A right-to-left swipe shows the row's delete button, and a left-to-right swipe hides it
		// again.
		swipe(list, 300, 20, y);
		idleUntil(() -> list.getChildAt(0).findViewById(R.id.delete).getVisibility() == View.VISIBLE);
		swipe(list, 20, 300, y);
		idleUntil(() -> list.getChildAt(0).findViewById(R.id.delete).getVisibility() == View.GONE);
		swipe(list, 300, 20, y);
		idleUntil(() -> list.getChildAt(0).findViewById(R.id.delete).getVisibility() == View.VISIBLE);
		// Delete removes the id from both the preference file and id_list, leaving one row.
		list.getChildAt(0).findViewById(R.id.delete).performClick();
		idleUntil(() -> list.getChildCount() == 1);
		assertFalse(saved.contains(ids.get(0)));
		assertEquals(List.of(ids.get(1)), screen.id_list);

		long now = SystemClock.uptimeMillis();
		// A tap without movement opens sms_by_id with the remaining id list and position 0.
		list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 20, y, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, 20, y, 0));
		Intent message = shadowOf(screen).getNextStartedActivity();
		assertEquals(sms_by_id.class.getName(), message.getComponent().getClassName());
		assertEquals(List.of(ids.get(1)), message.getStringArrayListExtra("id_list"));
		assertEquals(0, message.getIntExtra("pos", -1));

		// The favourites screen has its own fan menu, opened by the same item.
		screen.onOptionsItemSelected(shadowOf(screen).getOptionsMenu().findItem(R.id.action_menu));
		assertTrue(screen.fan.isOpen());
	}

	@Test
	public void settingsStoreTheFontSizeAndPickedBackground() {
		Setting settings = Robolectric.buildActivity(Setting.class).setup().get();
		settings.findViewById(R.id.font).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		((Spinner) dialog.findViewById(R.id.sp_fonts)).setSelection(2);
		((Spinner) dialog.findViewById(R.id.sp_size)).setSelection(16);
		// Font and size are stored in separate files, each under a key of the same name.
		SharedPreferences font = settings.getSharedPreferences("font", 0);
		SharedPreferences size = settings.getSharedPreferences("size", 0);
		// Font position 2 stores "sloppy" and size position 16 stores "24". Both are saved on
		// selection, before OK is pressed.
		idleUntil(() -> "sloppy".equals(font.getString("font", "")) && "24".equals(size.getString("size", "")));
		dialog.findViewById(R.id.button_ok).performClick();
		assertFalse(dialog.isShowing());
		// Opened again and closed unchanged, the dialog keeps the stored choices.
		settings.findViewById(R.id.font).performClick();
		// Lets the reopened dialog apply its stored selections before OK; closing it must leave
		// both values unchanged.
		shadowOf(Looper.getMainLooper()).idle();
		ShadowDialog.getLatestDialog().findViewById(R.id.button_ok).performClick();
		assertEquals("sloppy", font.getString("font", ""));
		assertEquals("24", size.getString("size", ""));

		// The same picker intent is used to build two separate picker screens.
		Intent picker = clickRow(settings, R.id.select_background);
		Select_Background background = Robolectric.buildActivity(Select_Background.class, picker).setup().get();
		GridView grid = (GridView) background.findViewById(R.id.grid_view);
		idleUntil(() -> grid.getChildCount() > 4);
		assertEquals(11, grid.getAdapter().getCount());
		// The fifth cell, position 4, holds pic_5. Its drawable id is stored as an int under
		// "back_image", and the picker finishes.
		grid.performItemClick(grid.getChildAt(4), 4, 4);
		assertEquals(R.drawable.pic_5, background.getSharedPreferences("back_image", 0).getInt("back_image", 0));
		assertTrue(background.isFinishing());

		Select_Background again = Robolectric.buildActivity(Select_Background.class, picker).setup().get();
		// The back item finishes the picker without storing a choice.
		again.onOptionsItemSelected(shadowOf(again).getOptionsMenu().findItem(R.id.action_back));
		assertTrue(again.isFinishing());
	}

	@Test
	public void aboutTwitterLoginFailsWithoutTwitterAndFacebookLoginIsRefused() {
		About about = Robolectric.buildActivity(About.class).setup().get();
		// The request-token call fails here, so the task returns the error text, onPostExecute
		// shows it in a toast, and no login flag is written.
		about.findViewById(R.id.LoginTwitter).performClick();
		idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Twitter login failed"));
		assertFalse(about.getSharedPreferences("MyPref", 0).contains("isTwitterLogedIn"));

		Intent login = clickRow(about, R.id.sharewithfb);
		// The Facebook screen shows "Facebook Error" and finishes at once.
		fb_sample_wallpost facebook = Robolectric.buildActivity(fb_sample_wallpost.class, login).setup().get();
		assertEquals("Facebook Error", ShadowToast.getTextOfLatestToast());
		assertTrue(facebook.isFinishing());
	}

	@Test
	public void moreAppsListsTheBackendsAppsAndSaysComingSoon() {
		About about = Robolectric.buildActivity(About.class).setup().get();
		Intent more = clickRow(about, R.id.moreapp);
		MoreApp screen = Robolectric.buildActivity(MoreApp.class, more).setup().get();
		// The backend lists two apps. The first row's icon arrives asynchronously through Picasso,
		// and tapping the second row shows "Coming Soon...".
		idleUntil(() -> screen.moreapp_list.getChildCount() == 2);
		assertEquals(List.of("Festive Wallpapers", "Greeting Cards"), texts(screen.moreapp_list, R.id.tv_title));
		ImageView image = (ImageView) screen.moreapp_list.getChildAt(0).findViewById(R.id.img_icon);
		idleUntil(() -> image.getDrawable() != null);
		screen.moreapp_list.performItemClick(screen.moreapp_list.getChildAt(1), 1, 1);
		assertEquals("Coming Soon...", MessageTest.lastDialog());
	}

	@Test
	public void backOnHomeAsksBeforeExiting() {
		FanActivity home = Robolectric.buildActivity(FanActivity.class).setup().get();
		// Back asks before leaving: the negative button closes the dialog and keeps home open, and
		// the positive one finishes it.
		home.onBackPressed();
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Do you want to exit?", MessageTest.lastDialog());
		ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idleUntil(() -> !ask.isShowing());
		assertFalse(home.isFinishing());

		home.onBackPressed();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idleUntil(home::isFinishing);
	}

	/**
	 * Runs with native graphics so the bitmap's pixels are really drawn and can be read back.
	 */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void helpersBroadcastTheMessageAndRoundTheCorners() {
		Context app = RuntimeEnvironment.getApplication();
		List<String> received = new ArrayList<>();
		app.registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				// Collects the EXTRA_MESSAGE of each broadcast received.
				received.add(intent.getStringExtra(CommonUtilities.EXTRA_MESSAGE));
			}
		}, new IntentFilter(CommonUtilities.DISPLAY_MESSAGE_ACTION), Context.RECEIVER_NOT_EXPORTED);
		// displayMessage broadcasts the text under DISPLAY_MESSAGE_ACTION, and delivery goes
		// through the looper, hence the wait.
		CommonUtilities.displayMessage(app, "registered");
		idleUntil(() -> received.equals(List.of("registered")));

		Bitmap square = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
		square.eraseColor(Color.RED);
		// A 40x40 red square rounded with radius 12: pixel (0,0) falls outside the corner arc and
		// becomes transparent, while the centre (20,20) stays red.
		Bitmap rounded = Clist_adapter.roundCorner(square, 12);
		assertEquals(Color.TRANSPARENT, rounded.getPixel(0, 0));
		assertEquals(Color.RED, rounded.getPixel(20, 20));
	}
}
