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

/**
 * Lists text abbreviations with their meanings. Tapping one stores a string in lingo_symbole and
 * closes this screen. sms.onResume appends that string to the message and then clears it.
 */
public class lingo extends Activity implements  TextWatcher{
	
	EditText ed_search;
	ListView lingo_list;
	emotions_adapter adp;
	
	ArrayList<String>lingo_2;
	ArrayList<String>lingo_name;
	
	/**
	 * Static so it outlives this activity. An empty string means nothing was picked, and
	 * sms.onResume resets it to "" after use.
	 */
	public static String lingo_symbole = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The action bar feature must be requested before setContentView, or Android throws.
		getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
		setContentView(R.layout.lingo);
		
		Bitmap bMap = BitmapFactory.decodeResource(getResources(), R.drawable.navbar);
	    BitmapDrawable bkgrndImage = new BitmapDrawable(getResources(),bMap);
	    ActionBar ab = getActionBar(); 
	    ab.setBackgroundDrawable(bkgrndImage);
		
		ed_search = (EditText)findViewById(R.id.ed_search);
		ed_search.addTextChangedListener(this);
		lingo_list = (ListView)findViewById(R.id.lingo_list);
		
		// lingo_2 and lingo_name are parallel lists: index i in one matches index i in the other.
		// Both hold 46 entries, so add or remove entries in both at the same position.
		lingo_2 = new ArrayList<String>();
		lingo_2.add("143");
		lingo_2.add("2DAY");
		lingo_2.add("K");
		lingo_2.add("PLS");
		lingo_2.add("PPL");
		lingo_2.add("TY");
		lingo_2.add("GF");
		lingo_2.add("LOL");
		lingo_2.add("OMG");
		lingo_2.add("BF");
		lingo_2.add("CYA");
		lingo_2.add("TC");
		lingo_2.add("4EAE");
		lingo_2.add("ADN");
		lingo_2.add("AFAIK");
		lingo_2.add("B/C");
		lingo_2.add("B4");
		lingo_2.add("BFN");
		lingo_2.add("BOL");
		lingo_2.add("BTW");
		lingo_2.add("DM");
		lingo_2.add("DWBH");
		lingo_2.add("FB");
		lingo_2.add("FYI");
		lingo_2.add("GR8");
		lingo_2.add("HAK");
		lingo_2.add("VSF");
		lingo_2.add("WB");
		lingo_2.add("YW");
		lingo_2.add("KOTL");
		lingo_2.add("L8");
		lingo_2.add("l8r");
		lingo_2.add("Y");
		lingo_2.add("AKA");
		lingo_2.add("sec");
		lingo_2.add("TTYL");
		lingo_2.add("W8");
		lingo_2.add("ne 1");
		lingo_2.add("182");
		lingo_2.add("4AO");
		lingo_2.add("K4Y");
		lingo_2.add("OMW");
		lingo_2.add("F2F");
		lingo_2.add("SRY");
		lingo_2.add("ZZZ");
		lingo_2.add("BZ");
		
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
		
		adp = new emotions_adapter(this, lingo_2, lingo_name);
		lingo_list.setAdapter(adp);
		lingo_list.setOnItemClickListener(new AdapterView.OnItemClickListener(){

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// arg2 is the position in the list as currently shown, which may be filtered. The
				// trailing space separates the inserted text from whatever is typed next.
				lingo_symbole = emotions_adapter.emo_symbole.get(arg2) + " ";
				Log.i("emotions", lingo_2.get(arg2));
				finish();
				
				
			}
			
		});
		
	}
	
	/**
	 * Set in onCreateOptionsMenu and compared by identity in onOptionsItemSelected.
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
		
		if(item==box){
			finish();
		}
		return super.onOptionsItemSelected(item);
		
	}
	
	/**
	 * Empty because TextWatcher requires it; only onTextChanged does work.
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
		// Re-filters on every keystroke; the adapter owns the filtering and the filtered
		// positions.
		adp.filterList(s);
		
	}

}
