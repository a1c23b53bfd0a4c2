/*
 * Binds a list of moreapp_detail entries to moreapp_row views, giving each row its app name and an
 * image loaded through Picasso. The adapter keeps a reference to the caller's list rather than a
 * copy of it.
 */
package com.renvinor.festivesms;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Rows of the More Apps list: each app's name and image.
 */
public class moreapp_adapter extends BaseAdapter {
	private ArrayList<moreapp_detail> app_list;
	private LayoutInflater l_Inflater;
	Context context;

	public moreapp_adapter(Context context, ArrayList<moreapp_detail> results) {
		this.context = context;
		app_list = results;
		l_Inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return app_list.size();
	}

	@Override
	public Object getItem(int position) {
		return app_list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflated without a parent, so layout params on the row's root in the XML are not
			// applied.
			convertView = l_Inflater.inflate(R.layout.moreapp_row, null);
		}
		TextView name = (TextView) convertView.findViewById(R.id.tv_title);
		ImageView img = (ImageView) convertView.findViewById(R.id.img_icon);
		name.setText(app_list.get(position).app_name);
		// Picasso loads the image off the main thread and sets it when ready. On a recycled row,
		// the new request for this ImageView replaces the pending one for the old position.
		Picasso.with(context).load(app_list.get(position).app_img).into(img);
		return convertView;
	}
}
