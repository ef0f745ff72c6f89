/*
 * Shows one story from the "story" table. onCreate binds four text views and starts a background
 * task that queries the row whose id comes from G.getRowID(). onPostExecute then fills the views
 * from that cursor, or shows a message when no cursor was obtained. The task and loadStory share
 * the cursor through field c.
 */
package com.Evritix.MythsAndUrbanLegends;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.IOException;

public class Story extends Activity {
	
	private TextView tvTitle;
	private TextView tvAuthor;
	private TextView tvSubmitter;
	private TextView tvStory;
	
	/**
	 * Set by the background task, then read and closed by loadStory on the UI thread; it stays
	 * null if the query was never reached.
	 */
	Cursor c;
	
	ViewGroup.LayoutParams lp;
	RelativeLayout adRelativeLayout;
	
	// Database
    DataBaseHelper myDbHelper;
    
    @Override
    public void onCreate(Bundle icicle) {
    	super.onCreate(icicle);
    	setContentView(R.layout.story);  
    	
    	// Add ads to the story page
    	FrameLayout adFL = (FrameLayout) findViewById(R.id.adFrameLayout);
    	G.loadMMAd(this, adFL);
    	
    	myDbHelper = new DataBaseHelper(this);
    	
    	tvTitle = (TextView) findViewById(R.id.textView01);
    	tvAuthor = (TextView) findViewById(R.id.textView02);
    	tvSubmitter = (TextView) findViewById(R.id.textView03);
    	tvStory = (TextView) findViewById(R.id.textView04);
    	
    	LongOperation task = new LongOperation();
        task.execute("Timer");
    }
    
    private class LongOperation  extends AsyncTask<String, Void, String> {
        
    	String result;
    	
        @Override
        protected String doInBackground(String... params) {
        	try {
     			myDbHelper.createDataBase();
     			SQLiteDatabase db = myDbHelper.getReadableDatabase();
     			// This column order fixes the indexes used in loadStory: 1 is title, 2 author, 3
     			// submitter and 4 story.
     			String colsToLoad[] = {"id", "title", "author", "submitter", "story"};
     			c = db.query("story", colsToLoad, "id=?", new String[]{G.getRowID().toString()}, null, null, null);
     		} catch (IOException e) {
     			e.printStackTrace();
     		}
        	return result;
        }

        @Override
        protected void onPreExecute() {
        	
        }

        @Override
        protected void onPostExecute(String result) {
        	
        	// c stays null when an IOException skipped the query; an empty result still gives a
        	// non-null cursor.
        	if (c != null)
        		loadStory();
        	else
        		G.msgbox(Story.this, "Could not load the story.");
        }
    }
    
    private void loadStory() {
    	
    	// Only the first matching row is shown.
    	c.moveToFirst();
    	
    	tvTitle.setText(c.getString(1).toString());
    	
    	// A null author or submitter is shown as anonymous; for example, a null author gives
    	// "written by anonymous".
    	if(c.getString(2) != null)
    		tvAuthor.setText("written by " + c.getString(2).toString());
    	else
    		tvAuthor.setText("written by anonymous");
    	if(c.getString(3) != null)
    		tvSubmitter.setText("submitted by " + c.getString(3).toString());
    	else
    		tvSubmitter.setText("submitted by anonymous");
    	
    	tvStory.setText(c.getString(4).toString());
    	// Closed here after its values are copied into the views, since nothing else reads the
    	// cursor afterwards.
    	c.close();
    }
}
