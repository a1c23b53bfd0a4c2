/*
 * Adapts a list of categories into rows. Each row shows the category name, its subcategory count,
 * a background color and that many subcategory tiles laid out four to a row. Tapping a tile's
 * image opens the message screen for that subcategory. filterList switches the displayed list
 * between the full list and one synthetic category of matching subcategories, and getView always
 * reads whichever list is current. roundCorner is a standalone helper that masks a bitmap to
 * rounded corners.
 */
package com.renvinor.festivesms;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class Clist_adapter extends BaseAdapter {
	/**
	 * Both lists are static, so every instance shares them and each new adapter replaces them;
	 * response keeps the full list, while catlist_arraylist is what getCount, getItem and getView
	 * show.
	 */
	private static ArrayList<categories> response;
	private static ArrayList<categories> catlist_arraylist;
	private LayoutInflater l_Inflater;
	Typeface type;
	Context context;
public Clist_adapter(Context context, ArrayList<categories> results) {
	catlist_arraylist = results;
	this.context=context;
	response = results;
	l_Inflater = LayoutInflater.from(context);
	type=Typeface.createFromAsset(context.getAssets(),"nexabold.ttf");
	
}
/**
 * A non-empty query yields a single row named "filtered" holding every subcategory, across all
 * categories, whose name contains the query ignoring case; for example "di" matches "Diwali"
 * because both sides are lowercased first. An empty query shows the full list again.
 */
public void filterList(CharSequence msg){
	Log.i("method call",msg.toString());
	if(msg.toString().length()>0){
		Log.i("if", "ok");
		ArrayList<categories> filteredname=new ArrayList<categories>();
		categories ca=new categories();
		ca.Subcategory=new ArrayList<Subcategory>();
		ca.category_name="filtered";
		for(int i=0;i<response.size();i++){
			
			for(int j=0;j<response.get(i).Subcategory.size();j++){
				
				Log.i(response.get(i).Subcategory.get(j).sub_category_name.toLowerCase(), msg.toString().toLowerCase());
				
				if(response.get(i).Subcategory.get(j).sub_category_name.toLowerCase().contains(msg.toString().toLowerCase())){
					ca.Subcategory.add(response.get(i).Subcategory.get(j));
					
					Log.i("added data", response.get(i).Subcategory.get(j).sub_category_name);
					
				}
			}
			
		}
		ca.color="FFFFFF";
		// The count is stored as a string because getView parses it back with Integer.parseInt to
		// decide how many tiles to draw.
		ca.No_Of_Subcategory=String.valueOf(ca.Subcategory.size());
		Log.e("arraylist", ca.toString());
		filteredname.add(ca);
		catlist_arraylist=filteredname;
		notifyDataSetChanged();
		}
		else
		{
			catlist_arraylist=response;
			notifyDataSetChanged();
		}
	
}
@Override
public int getCount() {
	
	return catlist_arraylist.size();
}

@Override
public Object getItem(int position) {
	
	return catlist_arraylist.get(position);
}

@Override
public long getItemId(int position) {

	return position;
}

@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
	final ViewHolder holder;
	View view;
	if(convertView==null)
	{
		holder = new ViewHolder();
		view = l_Inflater.inflate(R.layout.clist_row, null);
		holder.ll_p_subcategory=(LinearLayout)view.findViewById(R.id.ll_p_subcategory);
		holder.main=(LinearLayout)view.findViewById(R.id.main);
		holder.title=(TextView) view.findViewById(R.id.tv_title);
		holder.No_Of_Subcategory=(TextView) view.findViewById(R.id.No_Of_Subcategory);
	

	view.setTag(holder);
	}
	else
	{
		// A recycled row reuses the views found when it was first inflated, so findViewById runs
		// only once per row view.
		holder =(ViewHolder) convertView.getTag();
		view=convertView;
	}
	// A recycled row still holds the tiles of the position it last showed, so they are cleared
	// before new ones are added.
	holder.ll_p_subcategory.removeAllViews();
	// Each tile gets a quarter of this width; 480 px gives 120 px per tile. A new row is not
	// measured yet, so it is measured here at the list's width.
	view.measure(View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
	int width=holder.ll_p_subcategory.getMeasuredWidth();
	Log.e(width+"", width/4+"");
	try
	{
		holder.title.setTypeface(type);
		holder.title.setText(catlist_arraylist.get(position).category_name);
		String No_Of_Subcategory=catlist_arraylist.get(position).No_Of_Subcategory;
		
		holder.No_Of_Subcategory.setTypeface(type);
		holder.No_Of_Subcategory.setText(" ("+No_Of_Subcategory+")");
		// The color is stored without the leading hash, for example "FFB370" becomes "#FFB370"; a
		// value that cannot be parsed throws, and the catch below then leaves the row without
		// tiles.
		holder.main.setBackgroundColor(Color.parseColor("#"+catlist_arraylist.get(position).color));
		
		// subcategory tiles are laid out in rows of four
		LinearLayout ll_sub_main=new LinearLayout(context);
		ll_sub_main.setOrientation(LinearLayout.HORIZONTAL);
		ll_sub_main.setLayoutParams(new LayoutParams(width, LayoutParams.MATCH_PARENT));
		ll_sub_main.setWeightSum(4);
		// Tile i, counted from 1, shows element i-1 of the subcategory list, and the number of
		// tiles comes from the parsed count string.
		for(int i=1;i<=Integer.parseInt(No_Of_Subcategory);i++)
		{
			
			
			// The listener needs a final copy of the loop index, and it looks the subcategory up
			// in the current static list when tapped, not when the row was bound.
			final int j=i;
			LinearLayout ll_sub_main_child=new LinearLayout(context);
			ll_sub_main_child.setLayoutParams(new LayoutParams(width/4, LayoutParams.MATCH_PARENT));
			View child = l_Inflater.inflate(R.layout.grid_row, null);
			TextView count=(TextView) child.findViewById(R.id.count);
			count.setTypeface(type);
			count.setText(catlist_arraylist.get(position).Subcategory.get(i-1).No_Of_Sms);
			ImageView img=(ImageView)child.findViewById(R.id.c_img);
			img.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					
					Intent i=new Intent(context,subcategory_msg.class);
					i.putExtra("subcatid", catlist_arraylist.get(position).Subcategory.get(j-1).sub_category_id);
					i.putExtra("subcatname", catlist_arraylist.get(position).Subcategory.get(j-1).sub_category_name);
					context.startActivity(i);
				}
			});
			TextView g_tv_title=(TextView)child.findViewById(R.id.g_tv_title);
			g_tv_title.setTypeface(type);
			g_tv_title.setText(catlist_arraylist.get(position).Subcategory.get(i-1).sub_category_name);
			Picasso.with(context).load(catlist_arraylist.get(position).Subcategory.get(i-1).sub_category_image).into(img);
			ll_sub_main_child.addView(child);
			ll_sub_main.addView(ll_sub_main_child);
			// After every fourth tile the full row is attached and a fresh one is started; with
			// six subcategories, tiles 1 to 4 form the first row at i=4, and tiles 5 and 6 form
			// the second, which is attached after the loop.
			if(i%4==0)
			{
				holder.ll_p_subcategory.addView(ll_sub_main);
				ll_sub_main=new LinearLayout(context);
				ll_sub_main.setOrientation(LinearLayout.HORIZONTAL);
				ll_sub_main.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
				ll_sub_main.setWeightSum(4);
			}
			
	}
		// Attaches the last, partly filled row; when the count is a multiple of four, this row is
		// empty.
		holder.ll_p_subcategory.addView(ll_sub_main);
	}
	catch(Exception e)
	{
		// Any failure while binding is only logged, and the row is returned with whatever was set
		// before the failure.
		Log.e("erroe", e.toString());
	}
	return view;
}
class ViewHolder {
	TextView title,No_Of_Subcategory;
	GridView grid;
	LinearLayout main,ll_p_subcategory;
	
}
/**
 * Returns a new ARGB_8888 bitmap of the same size whose corners, of radius pixels, are
 * transparent; the input bitmap is only read.
 */
public static Bitmap roundCorner(Bitmap bitmap, float pixels)
{
    
    int targetWidth = bitmap.getWidth();  
    int targetHeight = bitmap.getHeight(); 
	Bitmap targetBitmap = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888);
	Canvas canvas = new Canvas(targetBitmap);
	// Starts fully transparent so that everything outside the rounded rectangle stays clear.
	canvas.drawARGB(0, 0, 0, 0);
	Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
	paint.setAntiAlias(true);
	paint.setDither(true);
	paint.setFilterBitmap(true);
	paint.setColor(Color.BLACK);
	Rect rect = new Rect(0, 0, targetWidth, targetHeight);
	RectF rectF = new RectF(rect);
	canvas.drawRoundRect(rectF, pixels, pixels, paint);
	// SRC_IN keeps source pixels only where the opaque rounded rectangle was drawn, so the bitmap
	// takes that shape.
	paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
	canvas.drawBitmap(bitmap, rect, rect, paint);
	return targetBitmap;
}


}
