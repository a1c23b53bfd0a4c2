/*
 * Shows a searchable list of texting abbreviations next to their meanings, and hands a pick back
 * to the screen that opened it. Each edit in the search box is passed straight to the adapter's
 * filterList, which owns all filtering. Tapping a row stores the adapter's entry at that position,
 * plus a space, in the static lingo_symbole and closes the screen. The pick travels only through
 * that static field: sms.onResume appends it to the message and then resets it to "", so it is
 * added once.
 */
package com.renvinor.festivesms;

import android.app.ActionBar;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import java.util.ArrayList;

public class lingo extends Activity implements  TextWatcher{
	
	EditText ed_search;
	ListView lingo_list;
	emotions_adapter adp;
	
	ArrayList<String>lingo_abbreviation;
	ArrayList<String>lingo_name;
	
	/**
	 * Static so it outlives this activity after finish(). It stays "" when the screen is
	 * cancelled, so sms.onResume then appends nothing.
	 */
	public static String lingo_symbole = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The action bar feature has to be requested before setContentView, or Android throws when
		// the content is already set.
		getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
		setContentView(R.layout.lingo);
		
		// The navbar drawable is decoded and set as the action bar background. Every screen here
		// repeats these lines so they all look the same.
		Bitmap bMap = BitmapFactory.decodeResource(getResources(), R.drawable.navbar);
	    BitmapDrawable bkgrndImage = new BitmapDrawable(getResources(),bMap);
	    ActionBar ab = getActionBar(); 
	    ab.setBackgroundDrawable(bkgrndImage);
		
		ed_search = (EditText)findViewById(R.id.ed_search);
		// The activity itself is the TextWatcher, so onTextChanged below runs on every keystroke
		// in the search box.
		ed_search.addTextChangedListener(this);
		lingo_list = (ListView)findViewById(R.id.lingo_list);
		
		// lingo_abbreviation and lingo_name are parallel lists: index i in one matches index i in
		// the other. Both hold 46 entries, so add or remove entries in both at the same position.
		lingo_abbreviation = new ArrayList<String>();
		lingo_abbreviation.add("143");
		lingo_abbreviation.add("2DAY");
		lingo_abbreviation.add("K");
		lingo_abbreviation.add("PLS");
		lingo_abbreviation.add("PPL");
		lingo_abbreviation.add("TY");
		lingo_abbreviation.add("GF");
		lingo_abbreviation.add("LOL");
		lingo_abbreviation.add("OMG");
		lingo_abbreviation.add("BF");
		lingo_abbreviation.add("CYA");
		lingo_abbreviation.add("TC");
		lingo_abbreviation.add("4EAE");
		lingo_abbreviation.add("ADN");
		lingo_abbreviation.add("AFAIK");
		lingo_abbreviation.add("B/C");
		lingo_abbreviation.add("B4");
		lingo_abbreviation.add("BFN");
		lingo_abbreviation.add("BOL");
		lingo_abbreviation.add("BTW");
		lingo_abbreviation.add("DM");
		lingo_abbreviation.add("DWBH");
		lingo_abbreviation.add("FB");
		lingo_abbreviation.add("FYI");
		lingo_abbreviation.add("GR8");
		lingo_abbreviation.add("HAK");
		lingo_abbreviation.add("VSF");
		lingo_abbreviation.add("WB");
		lingo_abbreviation.add("YW");
		lingo_abbreviation.add("KOTL");
		lingo_abbreviation.add("L8");
		lingo_abbreviation.add("l8r");
		lingo_abbreviation.add("Y");
		lingo_abbreviation.add("AKA");
		lingo_abbreviation.add("sec");
		lingo_abbreviation.add("TTYL");
		lingo_abbreviation.add("W8");
		lingo_abbreviation.add("ne 1");
		lingo_abbreviation.add("182");
		lingo_abbreviation.add("4AO");
		lingo_abbreviation.add("K4Y");
		lingo_abbreviation.add("OMW");
		lingo_abbreviation.add("F2F");
		lingo_abbreviation.add("SRY");
		lingo_abbreviation.add("ZZZ");
		lingo_abbreviation.add("BZ");
		
		lingo_name = new ArrayList<String>();
		lingo_name.add("I Love You");
		lingo_name.add("Today");
		lingo_name.add("Okay");
		lingo_name.add("Please");
		lingo_name.add("People");
		lingo_name.add("Thank you");
		lingo_name.add("Girl Friend");
		lingo_name.add("Laughing out loud");
		lingo_name.add("Oh my God");
		lingo_name.add("Boyfriend");
		lingo_name.add("See You");
		lingo_name.add("Take care");
		lingo_name.add("Forever and ever");
		lingo_name.add("Any day now");
		lingo_name.add("As far as I know");
		lingo_name.add("Because");
		lingo_name.add("Before");
		lingo_name.add("Bye for now");
		lingo_name.add("Be on later");
		lingo_name.add("By the way");
		lingo_name.add("Direct message");
		lingo_name.add("Don’t worry, be happy");
		lingo_name.add("Facebook");
		lingo_name.add("For your information");
		lingo_name.add("Great");
		lingo_name.add("Hugs and kisses");
		lingo_name.add("Very Sad Face");
		lingo_name.add("Welcome back");
		lingo_name.add("You’re Welcome");
		lingo_name.add("kiss on the Lips");
		lingo_name.add("Late");
		lingo_name.add("Later");
		lingo_name.add("Why ?");
		lingo_name.add("Also known As");
		lingo_name.add("Second");
		lingo_name.add("Talk to you later");
		lingo_name.add("Wait");
		lingo_name.add("Anyone"); 
		lingo_name.add("I Hate You");
		lingo_name.add("For Adults only");
		lingo_name.add("Kiss For You");
		lingo_name.add("On My Way");
		lingo_name.add("Face-to-Face");
		lingo_name.add("Sorry");
		lingo_name.add("Sleeping");
		lingo_name.add("busy");
		
		// The adapter gets both parallel lists, and from then on it decides which rows are shown.
		adp = new emotions_adapter(this, lingo_abbreviation, lingo_name);
		lingo_list.setAdapter(adp);
		lingo_list.setOnItemClickListener(new AdapterView.OnItemClickListener(){

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// arg2 is the clicked row's position in the list as shown, and it is looked up in
				// the adapter's static emo_symbole list. The trailing space keeps the next added
				// text from joining onto this entry.
				lingo_symbole = emotions_adapter.emo_symbole.get(arg2) + " ";
				Log.i("emotions", lingo_abbreviation.get(arg2));
				// Closing returns to the sms screen that started this one, and its onResume then
				// reads lingo_symbole.
				finish();
				
				
			}
			
		});
		
	}
	
	/**
	 * Holds the cancel item so onOptionsItemSelected can tell it apart by reference.
	 */
	MenuItem box;
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		getMenuInflater().inflate(R.menu.action_cancel, menu);
		box = menu.findItem(R.id.img_cancel);
		return true;
	}
	
	public boolean onOptionsItemSelected(MenuItem item){
		
		// Cancel closes without setting lingo_symbole, so the message stays unchanged.
		if(item==box){
			finish();
		}
		return super.onOptionsItemSelected(item);
		
	}
	
	/**
	 * Left empty: only onTextChanged is needed, but TextWatcher requires all three methods.
	 */
	@Override
	
	public void afterTextChanged(Editable s) {
		
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// s is the whole current search text, not just the changed part, so each call filters from
		// scratch.
		adp.filterList(s);
		
	}

}
