package com.renvinor.festivesms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class MessageTest extends BackendTest {

	static sms_by_id startMessage(String... ids) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), sms_by_id.class);
		intent.putStringArrayListExtra("id_list", new ArrayList<>(List.of(ids)));
		intent.putExtra("pos", 0);
		return Robolectric.buildActivity(sms_by_id.class, intent).setup().get();
	}

	static sms_by_id openMessage(String... ids) {
		sms_by_id screen = startMessage(ids);
		idleUntil(() -> screen.tv_msg.getText().length() > 0);
		return screen;
	}

	static String lastDialog() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		return dialog == null ? null : shadowOf(dialog).getMessage().toString();
	}

	static PopupWindow latestPopup() {
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	static View popupView(int id) {
		return latestPopup().getContentView().findViewById(id);
	}

	@Test
	public void tileOpensItsMessagesAndTheSortPopupFetchesThemAgain() {
		FanActivity home = Robolectric.buildActivity(FanActivity.class).setup().get();
		ListView tiles = HomeTest.loadedHome(home);
		tiles.getChildAt(0).findViewById(R.id.c_img).performClick();
		Intent opened = shadowOf(home).getNextStartedActivity();
		assertEquals("New Year", opened.getStringExtra("subcatname"));

		subcategory_msg screen = Robolectric.buildActivity(subcategory_msg.class, opened).setup().get();
		idleUntil(() -> screen.cat_list.getChildCount() == 3);
		View first = screen.cat_list.getChildAt(0);
		assertEquals(List.of("Happy New Year! May the year ahead be full of joy."), texts(first, R.id.tv_msg));
		assertEquals(List.of("5 likes"), texts(first, R.id.tv_like));
		assertEquals(List.of("1 dislikes"), texts(first, R.id.tv_dislike));

		screen.findViewById(R.id.iv_sort).performClick();
		popupView(R.id.most_liked).performClick();
		// While the sort loads, the adapter still holds the rows that the list shows.
		assertEquals(screen.cat_list.getCount(), screen.cat_list.getAdapter().getCount());
		idleUntil(() -> screen.ID_list.equals(List.of("102", "101", "103")));
		idleUntil(() -> texts(screen.cat_list, R.id.tv_msg).get(0).startsWith("Cheers"));
		assertFalse(latestPopup().isShowing());

		screen.findViewById(R.id.iv_sort).performClick();
		popupView(R.id.new_add).performClick();
		idleUntil(() -> screen.ID_list.equals(List.of("103", "102", "101")));

		screen.findViewById(R.id.iv_sort).performClick();
		popupView(R.id.cancel).performClick();
		assertFalse(latestPopup().isShowing());

		screen.cat_list.performItemClick(screen.cat_list.getChildAt(1), 1, 1);
		Intent message = shadowOf(screen).getNextStartedActivity();
		assertEquals(sms_by_id.class.getName(), message.getComponent().getClassName());
		assertEquals(List.of("103", "102", "101"), message.getStringArrayListExtra("id_list"));
		assertEquals(1, message.getIntExtra("pos", -1));
	}

	@Test
	public void messageShowsInTheStoredStyleAndWalksTheIdsUpToBothEnds() {
		Context app = RuntimeEnvironment.getApplication();
		app.getSharedPreferences("size", 0).edit().putString("size", "24").commit();
		app.getSharedPreferences("font", 0).edit().putString("font", "sloppy").commit();
		app.getSharedPreferences("back_image", 0).edit().putInt("back_image", R.drawable.pic_3).commit();
		sms_by_id screen = openMessage("101", "102", "103");

		assertEquals("Happy New Year! May the year ahead be full of joy.", screen.tv_msg.getText().toString());
		assertEquals(24f, screen.tv_msg.getTextSize(), 0.01f);
		assertEquals(R.drawable.pic_3, shadowOf(screen.image.getBackground()).getCreatedFromResId());

		screen.iv_pre.performClick();
		assertEquals(0, screen.pos);
		for (String text : List.of("Cheers to a fresh start and new dreams.", "New year, new hopes, same old friends.")) {
			screen.iv_next.performClick();
			idleUntil(() -> screen.tv_msg.getText().toString().equals(text));
		}
		screen.iv_next.performClick();
		assertEquals(2, screen.pos);
		assertEquals("New year, new hopes, same old friends.", screen.tv_msg.getText().toString());
	}

	@Test
	public void likeAndDislikeAreCountedOnceEach() {
		sms_by_id screen = openMessage("201");
		int likes = Integer.parseInt(screen.tv_like.getText().toString());
		int dislikes = Integer.parseInt(screen.tv_dislike.getText().toString());

		screen.tv_like.performClick();
		idleUntil(() -> screen.tv_like.getText().toString().equals(String.valueOf(likes + 1)));
		screen.tv_like.performClick();
		assertEquals("You already like this SMS", lastDialog());

		screen.tv_dislike.performClick();
		idleUntil(() -> screen.tv_dislike.getText().toString().equals(String.valueOf(dislikes + 1)));
		screen.tv_dislike.performClick();
		assertEquals("You already dislike this SMS", lastDialog());
		assertEquals(String.valueOf(likes + 1), screen.tv_like.getText().toString());
	}

	@Test
	public void aMessageThatFailsToLoadSaysSoAndIsNeitherRatedNorSaved() {
		sms_by_id screen = startMessage("999");
		idleUntil(() -> "Could not load the SMS".equals(lastDialog()));
		screen.tv_like.performClick();
		screen.tv_dislike.performClick();
		screen.img_fav.performClick();
		screen.img_sms.performClick();
		assertEquals(" ", screen.getSharedPreferences("id_like", 0).getString("id_like", null));
		assertEquals(" ", screen.getSharedPreferences("id_dislike", 0).getString("id_dislike", null));
		assertTrue(screen.getSharedPreferences("id_fav", 0).getAll().isEmpty());
		assertEquals(null, shadowOf(screen).getNextStartedActivity());
	}

	@Test
	public void favouriteIsStoredOnce() {
		sms_by_id screen = openMessage("301");
		screen.img_fav.performClick();
		assertEquals("Successfully added to favorites", lastDialog());
		SharedPreferences favourites = screen.getSharedPreferences("id_fav", 0);
		assertEquals("Merry Christmas and a \"peaceful\" new year.", favourites.getString("301", null));

		screen.img_fav.performClick();
		assertEquals("Already added as favorites", lastDialog());
	}

	@Test
	public void sharePopupEmailsCopiesAndRefusesFacebook() {
		sms_by_id screen = openMessage("401");
		String text = "You are my today and all of my tomorrows.";

		screen.img_share.performClick();
		popupView(R.id.mail).performClick();
		Intent chooser = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(text, mail.getStringExtra(Intent.EXTRA_TEXT));

		screen.img_share.performClick();
		popupView(R.id.copy).performClick();
		ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals(text, clipboard.getText().toString());
		assertEquals("Copied", ShadowToast.getTextOfLatestToast());

		screen.img_share.performClick();
		popupView(R.id.fb).performClick();
		assertEquals("Facebook Error", ShadowToast.getTextOfLatestToast());
		assertFalse(latestPopup().isShowing());
	}

	@Test
	public void twitterShareAsksForTheLoginThenPostsThroughTwitter4j() {
		sms_by_id screen = openMessage("401");
		screen.img_share.performClick();
		popupView(R.id.twitter).performClick();
		assertEquals("Please Login to twitter", ShadowToast.getTextOfLatestToast());
		assertEquals(About.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

		screen.getSharedPreferences("MyPref", 0).edit().putString("oauth_token", "token")
				.putString("oauth_token_secret", "secret").putBoolean("isTwitterLogedIn", true).commit();
		screen.img_share.performClick();
		popupView(R.id.twitter).performClick();
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Would you like to share on twitter?", shadowOf(ask).getMessage().toString());
		ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Twitter's server can't be reached here, so the post fails with the code's error dialog.
		idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != ask
				&& "Error".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString()));
	}

	@Test
	public void smsIconOpensTheComposeScreenWithTheMessage() {
		sms_by_id screen = openMessage("502");
		Intent compose = clickRow(screen, R.id.img_sms);
		assertEquals(sms.class.getName(), compose.getComponent().getClassName());
		assertEquals("So happy to hear your good news.", compose.getStringExtra("sms"));
	}
}
