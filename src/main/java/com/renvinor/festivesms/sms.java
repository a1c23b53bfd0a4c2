/*
 * Message composer: the text comes in through the "sms" extra and can be sent as an SMS, shared by
 * email or copied to the clipboard. Helper screens return values through static fields instead of
 * results: lingo.lingo_symbole and emotions.emo_symbole are appended in onResume, and
 * style.final_style replaces the whole text. onResume resets them to "", so each value is used
 * once. The recipient can be typed, or picked from contacts through startActivityForResult and
 * onActivityResult.
 */
package com.renvinor.festivesms;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.PhoneNumberUtils;
import android.telephony.SmsManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

public class sms extends Activity  {

	/**
	 * The text passed in the "sms" extra, shown in ed_sms and counted in onCreate.
	 */
	String sms;
	TextView tv_lingo;
	TextView tv_emotions;
	TextView tv_style;
	TextView tv_count;
	EditText edit_to;
	EditText ed_sms;
	ImageView tv_copy;
	
	ImageView img_plus;
	
	ImageView tv_sms;
	ImageView tv_email;
	
	Typeface type;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
		setContentView(R.layout.sms);
		
		type = Typeface.createFromAsset(getAssets(), "nexalight.ttf");
		
		Bitmap bMap = BitmapFactory.decodeResource(getResources(), R.drawable.navbar);
		BitmapDrawable bkgrndImage = new BitmapDrawable(getResources(),bMap);
        ActionBar ab = getActionBar(); 
        ab.setBackgroundDrawable(bkgrndImage);
		
        img_plus = (ImageView)findViewById(R.id.img_plus);
        img_plus.setOnClickListener(new View.OnClickListener(){
			
        	@SuppressLint("NewApi")
			@Override
			public void onClick(View arg0) {
				
				
				// Asks for a phone-number pick; PICK_CONTACT is handled in onActivityResult.
				Intent in = new Intent(Intent.ACTION_PICK, Uri.parse("content://contacts"));
				// Limiting the pick to phone entries makes the returned Uri point at a phone row,
				// whose NUMBER column onActivityResult reads.
				in.setType(android.provider.ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE);
				startActivityForResult(in, PICK_CONTACT);
				
				
			}
        	
        });
		
		edit_to = (EditText)findViewById(R.id.edit_to);
		
		ed_sms = (EditText)findViewById(R.id.ed_sms);
		tv_count = (TextView)findViewById(R.id.tv_count);
		
		tv_email = (ImageView)findViewById(R.id.tv_email);
		tv_email.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View arg0) {
				Intent i2 = new Intent(android.content.Intent.ACTION_SEND);
		 
				// The rfc822 type narrows the chooser to mail apps. Only the body is filled in, so
				// the user enters the recipient and subject.
				i2.setType("message/rfc822");
				 
				i2.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{""});
				i2.putExtra(android.content.Intent.EXTRA_SUBJECT, "");
				i2.putExtra(android.content.Intent.EXTRA_TEXT, ed_sms.getText().toString());
				 
				startActivity(Intent.createChooser(i2, "Send Email"));
				
			}
			
		});
		
		tv_sms = (ImageView)findViewById(R.id.tv_sms);
		tv_sms.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View arg0) {
				
				// Accepts a phone number as contacts store it: spaces, dashes and brackets are
				// dropped and one leading "+" may stay. Empty input and words are rejected.
				if(PhoneNumberUtils.isGlobalPhoneNumber(PhoneNumberUtils.stripSeparators(edit_to.getText().toString())))
				{
					// The raw field text is used here, separators included; stripping was done
					// only for the check. After sending, the same number and text are written to
					// the sent box.
					sendSMS(edit_to.getText().toString(), ed_sms.getText().toString());
					saveInSent(edit_to.getText().toString(), ed_sms.getText().toString());
				}
				else
				{
					Toast.makeText(getApplicationContext(), "Please Enter Sender No.", Toast.LENGTH_SHORT).show();
				}
				
				
			}
			
		});
		tv_copy = (ImageView)findViewById(R.id.tv_copy);
		
		
		tv_emotions = (TextView)findViewById(R.id.tv_emotions);
		tv_lingo = (TextView)findViewById(R.id.tv_lingo);
		tv_style = (TextView)findViewById(R.id.tv_style);
		
		tv_style.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View arg0) {
				
				// The current text goes to the style screen. The styled text comes back through
				// style.final_style, which onResume applies.
				Intent i = new Intent(sms.this, style.class);
				i.putExtra("sms", ed_sms.getText().toString());
				startActivity(i);
				
			}
			
		});
		
		
		tv_lingo.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				
				// The lingo screen sets lingo.lingo_symbole, and onResume appends it on return.
				Intent i = new Intent(sms.this, lingo.class);
				startActivity(i);
				
				
			}
			
		});
		
		tv_emotions.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				// The emotions screen returns its pick in emotions.emo_symbole, which onResume
				// appends just like the lingo value.
				Intent i = new Intent(sms.this, emotions.class);
				startActivity(i);
				
			}
			
		});
		
		tv_copy.setOnClickListener(new View.OnClickListener(){

			@SuppressLint("NewApi")
			@SuppressWarnings("deprecation")
			@Override
			public void onClick(View v) {
				// Uses the text-only clipboard call, which copies the message as plain text.
				ClipboardManager clipboard = (ClipboardManager) 
				        getSystemService(Context.CLIPBOARD_SERVICE); 
				clipboard.setText(ed_sms.getText().toString());
				Toast.makeText(getApplicationContext(), "Copied", Toast.LENGTH_SHORT).show();
				
			}
			
		});
		Bundle b = getIntent().getExtras();
		if(b!=null){
			sms = b.getString("sms");
		}
		ed_sms.setTextColor(Color.parseColor("#000000"));
		ed_sms.setTypeface(type);
		ed_sms.setText(sms);
 		
		// Counts UTF-16 chars. onResume recomputes the count after each change.
		int length = sms.length();
		
		tv_count.setText("No of Characters in sms : "+length);
		 
	}
	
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
	 * Sends msg to ph with the default SmsManager, then shows a modal "Message Sent" dialog that
	 * only the OK button can close.
	 */
	public void sendSMS(String ph, String msg)
    {   
        SmsManager smsManager = SmsManager.getDefault();
        // No sent or delivery intents are passed, so the dialog below appears without any delivery
        // result.
        // Split into parts, so a message longer than one SMS is sent too.
        smsManager.sendMultipartTextMessage(ph, null, smsManager.divideMessage(msg), null, null);

        
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(sms.this);
 
		alertDialogBuilder.setTitle("Success");
 
		// set dialog message
		  alertDialogBuilder
			.setMessage("Message Sent")
			.setCancelable(false)
			.setPositiveButton("OK",new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog,int id) {
				
				dialog.dismiss();
			}
		  });
 
			// create and show alert dialog
			 alertDialogBuilder.show();
	    }
	
	
	/**
	 * Writes the message into the system SMS sent box with only the address and body, so the app's
	 * sent message also shows up in messaging apps.
	 */
	public void saveInSent(String ph, String msg){
		
		ContentValues values = new ContentValues();
    	values.put("address", ph);
    	values.put("body", msg);
    	getContentResolver().insert(Uri.parse("content://sms/sent"), values);
		
	}
	@SuppressLint("InlinedApi")
	public void onActivityResult(int reqCode, int resultCode, Intent data) {
	   super.onActivityResult(reqCode, resultCode, data);
	 
	   // PICK_CONTACT is the only request code handled; any other result is ignored.
	   switch (reqCode) {
	     case PICK_CONTACT :
	       if (resultCode == Activity.RESULT_OK) {
	         Uri contactData = data.getData();
	         String[] projection = new String[] { android.provider.ContactsContract.CommonDataKinds.Phone.NUMBER };
	         // Only the NUMBER column is requested, and moveToFirst puts the cursor on the single
	         // picked row.
	         Cursor c =  getContentResolver().query(contactData, projection,null, null, null);
	         c.moveToFirst();
	 
	        
	        // Retrieve the phone number from the NUMBER column
	        String name = c.getString(c.getColumnIndex(android.provider.ContactsContract.CommonDataKinds.Phone.NUMBER));
	        c.close();
	        // Fills the recipient field. The send button still checks the number before sending.
	        edit_to.setText(name);
	        Log.i("name", name+"");
	      }
	      break;
	   }
	}
	/**
	 * Request code that ties the contact pick in img_plus to its result in onActivityResult.
	 */
	public static final int PICK_CONTACT = 1;
	
	/**
	 * Runs after onCreate and again each time a helper screen closes. On the first run both static
	 * picks are "", so the text is left as it was. Example: text "Hi" with lingo_symbole "ab "
	 * becomes "Hiab ".
	 */
	protected void onResume(){
    	super.onResume();
    	
    	
    	try{
    	
    	String old_sms = ed_sms.getText().toString();
    	String newsms = old_sms+emotions.emo_symbole+lingo.lingo_symbole;
    	
		ed_sms.setText(newsms);
		Log.i("new sms", newsms);
		
		// A styled result replaces the whole text, including anything just appended. It is then
		// cleared so a later resume does not apply it again.
		if(!style.final_style.equals("")){
			ed_sms.setText("");
			ed_sms.setText(style.final_style);
			style.final_style = "";
		}
		
		
		// The count is taken after both changes, so it matches the text actually shown.
		int length = ed_sms.getText().toString().length();
		
		tv_count.setText("No of Characters in sms : "+length);
    	
		// Clearing both picks means each one is appended only once.
		emotions.emo_symbole = "";
		lingo.lingo_symbole = "";
    }catch(Exception e){
    	Log.e("error", "new sms");
    }
    }
	

}
