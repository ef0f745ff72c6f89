/*
 * Shows one page of guestbook posts fetched from the server, with a spinner to switch pages and a
 * button that opens the new-post screen. Picking a page stores its number in G and starts a
 * background download. The JSON reply is parsed into three parallel arrays and handed to
 * CustomAdapter. A progress dialog appears only for the first download, and once a page has
 * loaded, coming back to this screen reloads the current page.
 */
package com.Evritix.MythsAndUrbanLegends;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Spinner;

import org.json.JSONArray;
import org.json.JSONObject;

public class Guestbook extends Activity  {
	ListView lv;
	SimpleAdapter sa;
	CustomAdapter ca;
	Spinner sprPage;
	ProgressDialog pDialog;
	JSONArray nickName, message, date;
	String[] mNickname, mMessage, mDate, sprPageArray;	
	int listViewPos;
	/**
	 * firstTime limits the progress dialog to the first download; runProcess becomes false after
	 * the first successful parse and from then on lets onResume refresh.
	 */
	Boolean firstTime = true;
	Boolean runProcess = true;
	ArrayAdapter<String> spinnerArrayAdapter;
	
	@Override
		public void onCreate(Bundle savedInstanceState) {
		    super.onCreate(savedInstanceState);
		    setContentView(R.layout.guestbook);
		    FrameLayout adFL = (FrameLayout) findViewById(R.id.adFrameLayout);
		    G.loadMMAd(this, adFL);
		    sprPageArray = new String[G.maxPage];
		    lv = (ListView) findViewById(R.id.lvGuestbook);
		    lv.setClickable(false);
		    // Page 1 is the default until the spinner's selection listener replaces it.
		    G.setGuestbookPageID("1");
		    setupPageSpinner();
	}
	
	@Override
	public void onResume() {
		if (runProcess == false) {
			refresh();
		}
		super.onResume();
	}
	
	public void setupPageSpinner() {
	    sprPage = (Spinner) findViewById(R.id.sprPage);
		for (int i = 0; i < G.maxPage; i++) {
			sprPageArray[i] = "Page " + G.cStr((i+1));
		}
		spinnerArrayAdapter = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item, sprPageArray);
		spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		sprPage.setAdapter(spinnerArrayAdapter);
		sprPage.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
		    public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
		    		// Spinner positions start at zero and pages start at 1, e.g. position 2
		    		// requests page "3".
		    		int page = position + 1;
		    		G.setGuestbookPageID(G.cStr(page));
		    		refresh();
		    }
		    public void onNothingSelected(AdapterView<?> parentView) {
		    }
		});
	}
	
	public void btnNewPost(View view) throws Exception {
        Intent i = new Intent(getBaseContext(), GuestbookNewPost.class);
        startActivity(i);
	}
	
	private void refresh() {
		 downloadPost task = new downloadPost();
		  task.execute(new String[] { "Timer" });
	}
	
	 private class downloadPost extends AsyncTask<String, Void, String> {
		 String result;
		  @Override
		  protected void onPreExecute() {
			if (firstTime == true) {
					pDialog = ProgressDialog.show( Guestbook.this,"","Connecting to internet...please wait." ,true);
					pDialog.show();
			}	 
		}

		  @Override
		  // Call after onPreExecute method
		  protected String doInBackground(String... params) {
			  try {
				  // The page number goes in q2 and is read from G when the task runs, not when it
				  // was created.
				  result = G.executeHttpGet(Guestbook.this, "get-guestbook", "URBAN666", G.getGuestbookPageID(), "", "", "");
			  } catch (Exception e) {
			  }
			return result;
		  }

		  @Override
		  protected void onPostExecute(String result) {
			  if (firstTime == true) {
				  pDialog.cancel();
				  firstTime = false;
			  }
			  if (result!="ERROR") {
				try {					
					getPost(result);
				} catch (Exception e) {
					e.printStackTrace();
				}
			   	}
			  else
				  G.msgbox(Guestbook.this, "No internet connection.");
		 }
	 }
		

		/**
		 * Expects the keys a1, a2 and a3 holding nicknames, messages and dates. The loop runs to
		 * a1's length, so a shorter a2 or a3 throws a JSONException, which onPostExecute catches.
		 * Nicknames and messages are URL-decoded; dates are used as sent.
		 */
		private void getPost(String htmlCode) throws Exception
		{
		    JSONObject jObject = new JSONObject(htmlCode);
			JSONArray j1 = jObject.getJSONArray("a1");
			JSONArray j2 = jObject.getJSONArray("a2");
			JSONArray j3 = jObject.getJSONArray("a3");
			
			mNickname = new String[j1.length()];
			mMessage = new String[j2.length()];
			mDate = new String[j3.length()];

			for (int i=0; i < j1.length(); i++) {
		    	mNickname[i] = G.urlDecode(j1.getString(i));
		    	mMessage[i] = G.urlDecode(j2.getString(i));
		    	mDate[i] = j3.getString(i);
		    }
			ca = new CustomAdapter(this, mNickname, mMessage, mDate);
			lv.setAdapter(ca);
			runProcess = false;
		}
}
