/*
 * Lets the user write a guestbook post and sends it in the background, closing the screen when the
 * server answers. The input is trimmed and checked when the button is pressed, and the send task
 * reads the checked values from fields set just before it starts.
 */
package com.Evritix.MythsAndUrbanLegends;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;

public class GuestbookNewPost extends Activity  {
	
	EditText eTxtNickname, eTxtMessage, eTxtBabyName;
	ProgressDialog pDialog;
	String nickName, message;
	
	@Override
		public void onCreate(Bundle savedInstanceState) {
		    super.onCreate(savedInstanceState);
		    setContentView(R.layout.guestbook_new_post);
		    FrameLayout adFL = (FrameLayout) findViewById(R.id.adFrameLayout);
		    G.loadMMAd(this, adFL);
		    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		    eTxtNickname = (EditText) findViewById(R.id.extNickname);
		    eTxtMessage = (EditText) findViewById(R.id.extMessage);
	}
	
	public void btnSendPost(View v) throws Exception {
		nickName = eTxtNickname.getText().toString().trim();
		message = eTxtMessage.getText().toString().trim();
		// A blank nickname becomes "anonymous"; a blank message stops the send and shows a toast
		// instead.
		if (nickName.length() < 1)
			nickName = "anonymous";
		if (message.length() < 1)
			G.msgbox(GuestbookNewPost.this, "You need to write a message.");
		else {
			sendNewPost task = new sendNewPost();
			task.execute(new String[] { "Timer" });
		}
	}
	
	 private class sendNewPost extends AsyncTask<String, Void, String> {
		 String result;
		  @Override
		  protected void onPreExecute() {
				pDialog = ProgressDialog.show(GuestbookNewPost.this,"","Sending..." ,true);
				pDialog.show();
		  }
		  @Override
		  // Call after onPreExecute method
		  protected String doInBackground(String... params) {
			  try {
				  // The nickname, message and device ID go out as q1, q2 and q3 of the
				  // add-guestbook request.
				  result = G.executeHttpGet(GuestbookNewPost.this, "add-guestbook",nickName,message,G.getDeviceID(GuestbookNewPost.this),"","");
			  } catch (Exception e) {
			  }
			return result;
		  }
		  
		  @Override
		  protected void onPostExecute(String result) {
			  pDialog.cancel();
			  Log.v("-------------TESTING", result);
			  // Any reply other than "ERROR" counts as sent. Finishing returns to Guestbook, whose
			  // onResume reloads the list once a page has loaded there.
			  if (result!="ERROR")
			  {
				  G.msgbox(GuestbookNewPost.this, "Message sent.");
				  finish();
			  }
			  else {
				  G.msgbox(GuestbookNewPost.this, "No internet connection.");
			  }
		  }
	 }
}
