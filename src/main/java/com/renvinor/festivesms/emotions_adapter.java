/*
 * Feeds the emoticon list view: response_symbol and response_name keep the full lists, while the
 * static emo_symbole and emo_name hold what is currently shown. filterList points the static pair
 * at filtered copies or back at the full lists and then notifies the view, and getCount, getItem
 * and getView read only the static pair. Because that pair is static, emotions reads the shown
 * symbols from it on a tap.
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

public class emotions_adapter extends BaseAdapter {

	Context C;
	ArrayList<String> response_symbol;
	ArrayList<String> response_name;
	public static ArrayList<String> emo_symbole;
	public static ArrayList<String> emo_name;
	Typeface type;

	private LayoutInflater l_Inflater;

	public emotions_adapter(Context context, ArrayList<String> emotions_symbol,
			ArrayList<String> emotions_name) {
		// Both pairs start as the same list objects, so the first render shows every entry.
		emo_symbole = emotions_symbol;
		emo_name = emotions_name;
		response_name = emotions_name;
		response_symbol = emotions_symbol;
		C = context;
		l_Inflater = LayoutInflater.from(context);
		type = Typeface.createFromAsset(C.getAssets(), "nexabold.ttf");
	}

	public void filterList(CharSequence s) {

		if (s.toString().length() > 0) {

			ArrayList<String> filteredname = new ArrayList<String>();
			ArrayList<String> filteredsymbole = new ArrayList<String>();
			for (int i = 0; i < response_name.size(); i++) {
				// Case-insensitive substring match on the name or the symbol; e.g. "oh" keeps "Oh"
				// and "Oh no!".
				if (response_name.get(i).toLowerCase()
						.contains(s.toString().toLowerCase())
						|| response_symbol.get(i).toLowerCase()
								.contains(s.toString().toLowerCase())) {

					filteredname.add(response_name.get(i));
					filteredsymbole.add(response_symbol.get(i));
				}
			}
			emo_name = filteredname;
			emo_symbole = filteredsymbole;
			notifyDataSetChanged();
		} else {


			emo_name = response_name;
			emo_symbole = response_symbol;			
			notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		return emo_name.size();
	}

	@Override
	public Object getItem(int position) {
		return emo_name.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	static class ViewHolder {
		TextView txt_sym;
		TextView txt_name;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A fresh holder is made on every call but replaced by the tagged one when a row view is
		// recycled, so lookups by id happen only for newly inflated rows.
		ViewHolder holder = new ViewHolder();
		if (convertView == null) {
			convertView = l_Inflater.inflate(R.layout.emotions_list_row, null);
			holder.txt_sym = (TextView) convertView
					.findViewById(R.id.emotions_symbole);
			holder.txt_name = (TextView) convertView
					.findViewById(R.id.emotions_name);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.txt_name.setText(emo_name.get(position));
		holder.txt_sym.setTypeface(type);
		holder.txt_sym.setText(emo_symbole.get(position));
		return convertView;
	}

}
