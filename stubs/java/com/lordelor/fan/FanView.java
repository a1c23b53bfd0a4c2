/*
 * Stand-in for the fan menu library (com.lordelor.fan), which no registry serves: a small working
 * sliding menu. It holds the menu under the screen's content, and showMenu() slides the content
 * aside to open the menu, or back to shut it.
 */
package com.lordelor.fan;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class FanView extends FrameLayout {
	private ViewGroup fanView, appView;
	private boolean open;

	public FanView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.fan_view, this);
		fanView = (ViewGroup) findViewById(R.id.fanView);
		appView = (ViewGroup) findViewById(R.id.appView);
	}

	/** Inflates the screen's content from appLayout and the menu from fanLayout. */
	public void setViews(int appLayout, int fanLayout) {
		LayoutInflater inflater = LayoutInflater.from(getContext());
		inflater.inflate(appLayout, appView);
		inflater.inflate(fanLayout, fanView);
	}

	/** Opens the menu when it is shut, and shuts it when it is open. */
	public void showMenu() {
		open = !open;
		fanView.setVisibility(open ? VISIBLE : GONE);
		appView.animate().translationX(open ? fanView.getLayoutParams().width : 0);
	}

	public boolean isOpen() {
		return open;
	}
}
