/*
 * Shows a searchable list of emoticons beside their names and hands the tapped one back through
 * the public static field emo_symbole before closing. onCreate builds two parallel lists, symbols
 * and names, and gives both to emotions_adapter. Each keystroke in the search box reaches
 * onTextChanged, which makes the adapter narrow or restore its static lists. The click handler
 * reads the symbol from those adapter lists, so the position matches what is on screen. The cancel
 * action in the options menu closes the screen without touching emo_symbole.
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
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import java.util.ArrayList;

public class emotions extends Activity implements TextWatcher {

	ListView emotions_list;
	/**
	 * Static so the value outlives this activity after finish(); it holds the last chosen symbol
	 * followed by one extra space and keeps its old value when the screen is cancelled.
	 */
	public static String emo_symbole = "";
	EditText ed_search;
	emotions_adapter adp;
	ArrayList<String> emotions_symbol;
	ArrayList<String> emotions_name;
	MenuItem box;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The action bar feature has to be requested before setContentView; asking afterwards
		// makes the framework throw.
		getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
		setContentView(R.layout.emotions);

		
		Bitmap bMap = BitmapFactory.decodeResource(getResources(),R.drawable.navbar);
		BitmapDrawable actionBarBackground = new BitmapDrawable(getResources(),bMap);
		ActionBar bar = getActionBar();
		bar.setBackgroundDrawable(actionBarBackground);
		
		emotions_list = (ListView) findViewById(R.id.emotions_list);
		ed_search = (EditText) findViewById(R.id.ed_search);
		// The activity itself is the watcher, so every edit of the search text calls onTextChanged
		// below.
		ed_search.addTextChangedListener(this);

		// Entries are paired by index with emotions_name: entry i here is drawn beside name i, and
		// both lists hold 65 items, so an emoticon must be added or removed at the same position
		// in both lists.
		emotions_symbol = new ArrayList<String>();
		emotions_symbol.add(" :-O ");
		emotions_symbol.add(" :)");
		emotions_symbol.add(" :-s");
		emotions_symbol.add(" %-)");
		emotions_symbol.add(" :-(");
		emotions_symbol.add(" :->");
		emotions_symbol.add(" :-|");
		emotions_symbol.add(" :-D");
		emotions_symbol.add(" :-o");
		emotions_symbol.add(" #:-o ");
		emotions_symbol.add(" <:-0 ");
		emotions_symbol.add(" :@ ");
		emotions_symbol.add(" o/ ");
		emotions_symbol.add(" :-@");
		emotions_symbol.add(" #:-) ");
		emotions_symbol.add(" ~#:-( ");
		emotions_symbol.add(" &:-) ");
		emotions_symbol.add(" 8-) ");
		emotions_symbol.add(" (:-) ");
		emotions_symbol.add(" :-{) ");
		emotions_symbol.add(" :-{)} ");
		emotions_symbol.add(" (-: ");
		emotions_symbol.add(" ;-) ");
		emotions_symbol.add(" :-)) ");
		emotions_symbol.add(" |-) ");
		emotions_symbol.add(" <3 ");
		emotions_symbol.add(" :-* ");
		emotions_symbol.add(" :-X ");
		emotions_symbol.add(" :-9 ");
		emotions_symbol.add(" :-p ");
		emotions_symbol.add(" ::=)) ");
		emotions_symbol.add(" |-| ");
		emotions_symbol.add(" {} ");
		emotions_symbol.add(" :-) ");
		emotions_symbol.add(" *:* ");
		emotions_symbol.add(" :> ");
		emotions_symbol.add(" |:-0 ");
		emotions_symbol.add(" :-& ");
		emotions_symbol.add(" O:-) ");
		emotions_symbol.add(" :-(*) ");
		emotions_symbol.add(" *<:o) ");
		emotions_symbol.add(" :=8) ");
		emotions_symbol.add(" ~o~ ");
		emotions_symbol.add(" 8^ ");
		emotions_symbol.add(" :3-< ");
		emotions_symbol.add(" :@) ");
		emotions_symbol.add(" :-7 ");
		emotions_symbol.add(" :-|| ");
		emotions_symbol.add(" :’-( ");
		emotions_symbol.add(" (:-… ");
		emotions_symbol.add(" :-e ");
		emotions_symbol.add(" :+( ");
		emotions_symbol.add(" :// ");
		emotions_symbol.add(" >;-(‘ ");
		emotions_symbol.add(" #-) ");
		emotions_symbol.add(" :*) ");
		emotions_symbol.add(" %-) ");
		emotions_symbol.add(" :*)? ");
		emotions_symbol.add(" <:- ");
		emotions_symbol.add(" d:-) ");
		emotions_symbol.add(" :^D” ");
		emotions_symbol.add(" (:-|K- ");
		emotions_symbol.add(" :-$ ");
		emotions_symbol.add(" :-C ");
		emotions_symbol.add(" :-# ");

		// Order must mirror emotions_symbol: e.g. index 0 pairs " :-O " with "Amazement" and index
		// 26 pairs " :-* " with "Kiss".
		emotions_name = new ArrayList<String>();
		emotions_name.add("Amazement");
		emotions_name.add("Original smiley");
		emotions_name.add("Confusion");
		emotions_name.add("Confused");
		emotions_name.add("Frown");
		emotions_name.add("Hey");
		emotions_name.add("Hmmm");
		emotions_name.add("Laugh loud");
		emotions_name.add("Oh");
		emotions_name.add("Oh no!");
		emotions_name.add("Eeek!");
		emotions_name.add("Ouch!");
		emotions_name.add("Praise the Lord");
		emotions_name.add("Screaming");
		emotions_name.add("Hair in a mess");
		emotions_name.add("Bad hair day");
		emotions_name.add("Sender has curly hair");
		emotions_name.add("Sender wears glasses");
		emotions_name.add("Bald");
		emotions_name.add("Sender has moustache");
		emotions_name.add("Sender has moustache and beard");
		emotions_name.add("Sender is left-handed");
		emotions_name.add("Wink");
		emotions_name.add("Very happy");
		emotions_name.add("Hee-hee");
		emotions_name.add("I love you");
		emotions_name.add("Kiss");
		emotions_name.add("Big wet kiss");
		emotions_name.add("Licking lips");
		emotions_name.add("Sticking out tongue");
		emotions_name.add("Seeing double");
		emotions_name.add("Going to sleep");
		emotions_name.add("No comment");
		emotions_name.add("Classic smiley");
		emotions_name.add("Fuzzy face");
		emotions_name.add("Develish grin");
		emotions_name.add("No explanation");
		emotions_name.add("Tongue-tied");
		emotions_name.add("Innocent");
		emotions_name.add("Sick comment");
		emotions_name.add("Clown");
		emotions_name.add("Baboon");
		emotions_name.add("Bird");
		emotions_name.add("Chicken");
		emotions_name.add("Dog");
		emotions_name.add("Piggy");
		emotions_name.add("Wry remark");
		emotions_name.add("Angry");
		emotions_name.add("I am crying");
		emotions_name.add("Heart-broken");
		emotions_name.add("I’m disappointed");
		emotions_name.add("I’m hurt by that");
		emotions_name.add("Frustrated");
		emotions_name.add("I am spitting mad");
		emotions_name.add("Partied all night");
		emotions_name.add("I’ tipsy");
		emotions_name.add("I’m tipsy but happy");
		emotions_name.add("Are you drunk?");
		emotions_name.add("Dumb question");
		emotions_name.add("Hats off to your great idea");
		emotions_name.add("Great! I like it!");
		emotions_name.add("Dressed to kill");
		emotions_name.add("Put your money where your mouth is");
		emotions_name.add("Totally unbelievable");
		emotions_name.add("My lips are sealed");

		// The adapter also publishes these lists through its static fields, which the click
		// handler below reads.
		adp = new emotions_adapter(emotions.this, emotions_symbol,
				emotions_name);
		emotions_list.setAdapter(adp);

		emotions_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// arg2 is a position in the currently filtered list, so the symbol comes from the
				// adapter's static list; after typing "kiss" the rows are "Kiss" and "Big wet
				// kiss", and tapping the second stores " :-X " plus a space.
				emo_symbole = emotions_adapter.emo_symbole.get(arg2) + " ";
				Log.i("emotions", emotions_symbol.get(arg2));
				finish();
			}

		});
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		Log.i("call", s.toString());
		// The whole current text is passed each time, so deleting back to empty restores the full
		// list.
		adp.filterList(s);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.action_cancel, menu);
		// The item is kept so onOptionsItemSelected can recognise the cancel action by identity.
		box = menu.findItem(R.id.img_cancel);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Cancel closes the screen without setting emo_symbole; other items go on to the default
		// handling.
		if (item == box) {
			finish();
		}
		return super.onOptionsItemSelected(item);
	}
}
