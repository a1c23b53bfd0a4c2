package com.renvinor.festivesms;

import android.app.Activity;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Turns the touches that an activity feeds it into swipes and double taps for its listener.
 * A swipe is reported as SWIPE_LEFT (3) or SWIPE_RIGHT (4).
 */
public class SimpleGestureFilter extends GestureDetector.SimpleOnGestureListener {

	public static final int SWIPE_LEFT = 3;
	public static final int SWIPE_RIGHT = 4;

	private static final int SWIPE_MIN_DISTANCE = 100;
	private static final int SWIPE_MIN_VELOCITY = 100;

	private GestureDetector detector;
	private SimpleGestureListener listener;

	public SimpleGestureFilter(Activity context, SimpleGestureListener listener) {
		this.detector = new GestureDetector(context, this);
		this.listener = listener;
	}

	public void onTouchEvent(MotionEvent event) {
		detector.onTouchEvent(event);
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		if (e1 == null) {
			return false;
		}
		float dx = e2.getX() - e1.getX();
		// Only a long and fast move that is more across than up or down counts as a swipe.
		if (Math.abs(dx) > SWIPE_MIN_DISTANCE
				&& Math.abs(velocityX) > SWIPE_MIN_VELOCITY
				&& Math.abs(dx) > Math.abs(e2.getY() - e1.getY())) {
			listener.onSwipe(dx < 0 ? SWIPE_LEFT : SWIPE_RIGHT);
			return true;
		}
		return false;
	}

	@Override
	public boolean onDoubleTap(MotionEvent e) {
		listener.onDoubleTap();
		return true;
	}

	public interface SimpleGestureListener {
		void onSwipe(int direction);

		void onDoubleTap();
	}
}
