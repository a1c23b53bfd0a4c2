package com.renvinor.festivesms;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.SmsBackend;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Runs the app against the replacement backend. */
@RunWith(RobolectricTestRunner.class)
public abstract class BackendTest {

	@BeforeClass
	public static void startBackend() throws IOException {
		SmsBackend.start();
	}

	/** Lets the main looper and its clock run until done holds, for at most 20 s of real time. */
	static void idleUntil(BooleanSupplier done) {
		long end = System.currentTimeMillis() + 20000;
		while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			LockSupport.parkNanos(5_000_000);
		}
		assertTrue(done.getAsBoolean());
	}

	/** Taps the view with this id on screen and returns the activity that the tap starts. */
	static Intent clickRow(Activity screen, int id) {
		screen.findViewById(id).performClick();
		return shadowOf(screen).getNextStartedActivity();
	}

	/** The texts of the TextViews with this id under root, in layout order. */
	static List<String> texts(View root, int id) {
		List<String> found = new ArrayList<>();
		if (root.getId() == id && root instanceof TextView) {
			found.add(((TextView) root).getText().toString());
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				found.addAll(texts(((ViewGroup) root).getChildAt(i), id));
			}
		}
		return found;
	}
}
