/*
 * Supplies the background picker grid with eleven fixed drawables, one square cell per entry. Each
 * cell's tag holds its drawable id, so a click handler can read the chosen background from the
 * view alone.
 */
package com.renvinor.festivesms;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

/**
 * Cells of the background picker. Each cell shows one background and carries its drawable id as
 * an Integer tag.
 */
public class ImageAdapter extends BaseAdapter {
	private Context mContext;

	/**
	 * Array order is grid order: position 4 maps to pic_5.
	 */
	private Integer[] mThumbIds = { R.drawable.pic_1, R.drawable.pic_2,
			R.drawable.pic_3, R.drawable.pic_4, R.drawable.pic_5,
			R.drawable.pic_6, R.drawable.pic_7, R.drawable.pic_8,
			R.drawable.pic_9, R.drawable.pic_10, R.drawable.pic_11 };

	public ImageAdapter(Context c) {
		mContext = c;
	}

	@Override
	public int getCount() {
		return mThumbIds.length;
	}

	@Override
	public Object getItem(int position) {
		return mThumbIds[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView = (ImageView) convertView;
		if (imageView == null) {
			// 100 dp converted to pixels; at density 2.0 a cell is 200 px square.
			int size = (int) (100 * mContext.getResources().getDisplayMetrics().density);
			imageView = new ImageView(mContext);
			imageView.setLayoutParams(new GridView.LayoutParams(size, size));
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		}
		// Image and tag are set on every call, so a recycled cell never keeps the previous
		// position's picture or id.
		imageView.setImageResource(mThumbIds[position]);
		imageView.setTag(mThumbIds[position]);
		return imageView;
	}
}
