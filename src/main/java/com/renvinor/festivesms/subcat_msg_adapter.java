/*
 * Binds subcat_msg_detail entries to subcat_msglist_row views, showing each message in the
 * nexalight asset font with its like and dislike counts. A ViewHolder kept in the row's tag holds
 * the three TextViews, so recycled rows skip the findViewById lookups.
 */
package com.renvinor.festivesms;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Rows of a subcategory's messages: each message's text with its like and dislike counts.
 */
public class subcat_msg_adapter extends BaseAdapter {
	private ArrayList<subcat_msg_detail> msg_list;
	private LayoutInflater l_Inflater;
	Typeface type;

	public subcat_msg_adapter(Context context, ArrayList<subcat_msg_detail> results) {
		msg_list = results;
		l_Inflater = LayoutInflater.from(context);
		// The font is loaded once per adapter and shared by every row, instead of being read from
		// assets on each getView.
		type = Typeface.createFromAsset(context.getAssets(), "nexalight.ttf");
	}

	@Override
	public int getCount() {
		return msg_list.size();
	}

	@Override
	public Object getItem(int position) {
		return msg_list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = l_Inflater.inflate(R.layout.subcat_msglist_row, null);
			holder = new ViewHolder();
			holder.msg = (TextView) convertView.findViewById(R.id.tv_msg);
			holder.like = (TextView) convertView.findViewById(R.id.tv_like);
			holder.dislike = (TextView) convertView.findViewById(R.id.tv_dislike);
			convertView.setTag(holder);
		} else {
			// Rows passed back for reuse were created by the branch above, so their tag is the
			// holder set there.
			holder = (ViewHolder) convertView.getTag();
		}
		subcat_msg_detail detail = msg_list.get(position);
		holder.msg.setTypeface(type);
		holder.msg.setText(detail.post_content);
		// The suffix is fixed, so a count of 1 reads "1 likes".
		holder.like.setText(detail.likes + " likes");
		holder.dislike.setText(detail.dislikes + " dislikes");
		return convertView;
	}

	static class ViewHolder {
		TextView msg, like, dislike;
	}
}
