package com.renvinor.festivesms;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * Watches the rows of the callback's list and reports a left or right swipe on a row, and a tap
 * on a row, with that row's position.
 */
public class SwipeListView extends GestureDetector.SimpleOnGestureListener
		implements View.OnTouchListener {

	private static final int SWIPE_MIN_DISTANCE = 60;

	private GestureDetector detector;
	private SwipeListViewCallback callback;
	private ListView list;

	public SwipeListView(Context context, SwipeListViewCallback callback) {
		this.detector = new GestureDetector(context, this);
		this.callback = callback;
	}

	/**
	 * Starts watching; the callback's list must exist by then.
	 */
	public void exec() {
		list = callback.getListView();
		list.setOnTouchListener(this);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		detector.onTouchEvent(event);
		// The list still scrolls as usual.
		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		if (e1 == null) {
			return false;
		}
		int position = list.pointToPosition((int) e1.getX(), (int) e1.getY());
		float dx = e2.getX() - e1.getX();
		if (position == AdapterView.INVALID_POSITION
				|| Math.abs(dx) < SWIPE_MIN_DISTANCE
				|| Math.abs(dx) < Math.abs(e2.getY() - e1.getY())) {
			return false;
		}
		callback.onSwipeItem(dx > 0, position);
		return true;
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		int position = list.pointToPosition((int) e.getX(), (int) e.getY());
		if (position == AdapterView.INVALID_POSITION) {
			return false;
		}
		callback.onItemClickListener(list.getAdapter(), position);
		return true;
	}

	public interface SwipeListViewCallback {
		ListView getListView();

		void onSwipeItem(boolean isRight, int position);

		void onItemClickListener(ListAdapter adapter, int position);
	}
}
