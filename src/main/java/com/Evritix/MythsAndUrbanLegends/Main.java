/*
 * Lists story titles from a local SQLite database, filtered by a category spinner, and opens the
 * chosen story. Each category choice sets a WHERE clause in the shared sql field and starts a
 * background query whose cursor is kept in c. When the task finishes, the cursor's rows are copied
 * into maps, the cursor is closed and a SimpleAdapter fills the list. Tapping a row stores its id
 * in G before starting Story.
 */
package com.Evritix.MythsAndUrbanLegends;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Spinner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Main extends Activity {
	ListView lv;
	Spinner sprCategory;
	DataBaseHelper myDbHelper;
	Cursor c; 
	SimpleAdapter sa;
	/**
	 * The WHERE clause for the story query; null selects every row.
	 */
	String sql;
	ProgressDialog pDialog;
	
	@Override
		public void onCreate(Bundle savedInstanceState) {
		    super.onCreate(savedInstanceState);
		    setContentView(R.layout.list);
		    FrameLayout adFL = (FrameLayout) findViewById(R.id.adFrameLayout);
		    G.loadMMAd(this, adFL);
		    
	        myDbHelper = new DataBaseHelper(this);        

		    sprCategory = (Spinner) findViewById(R.id.sprCategories);
		    setupCategory();
		    setupListView();
	}

	private void refreshListView() {
		 LongOperation task = new LongOperation();
		  task.execute(new String[] { "Timer" });
	}
	
	private class LongOperation extends AsyncTask<String, Void, String> {
		String test;
		  @Override
		  protected void onPreExecute() {
		}
		  @Override
		  // Call after onPreExecute method
		  protected String doInBackground(String... params) {
			  try {    
		        // Prepares the database before opening it; an IOException here is only printed,
		        // and c keeps whatever it held before.
		        myDbHelper.createDataBase();
	            SQLiteDatabase db = myDbHelper.getReadableDatabase();
				String[] col = new String[] { "id", "title" };
				// Selects id and title ordered by title; the cursor is stored in c for loadTitles
				// instead of being returned from the task.
				c = db.query("story", col, sql,null,null,null,"title");
				
		        } catch (IOException e) {
		        	e.printStackTrace();
	       	}
			return test;
		  }

		  @Override
		  protected void onPostExecute(String result) {
    			try {
    				loadTitles();
				} catch (Exception e) {
					e.printStackTrace();
					G.msgbox(Main.this, "Could not load the stories.");
				}
		  }
	 }
	
	private void setupListView() {
	    lv = (ListView) findViewById(R.id.listView);
	    lv.setClickable(true);
	    lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
        	public void onItemClick(AdapterView<?> parentView, View selectedItemView, int position, long id) {

            // Each list item is a map built in loadTitles, so its "id" entry is the story's id,
            // which is stored in G before Story starts.
            HashMap<String, Object> hm=(HashMap<String, Object>)lv.getItemAtPosition(position);
            G.setRowID(hm.get("id").toString());
        	Intent i = new Intent(getBaseContext(), Story.class);
        	startActivity(i);
       }
	    });
	}
	
	private void loadTitles() throws Exception
	{
		String[] from = new String[] { "id", "title" };
	    int[] to = new int[] { R.id.item0, R.id.item1};
	    List<HashMap<String, String>> fillMaps = new ArrayList<HashMap<String, String>>();
		// Steps through every row once, copying column 0 as id and column 1 as title; the cursor
		// is closed afterwards, so each query's cursor is read only once.
		c.moveToFirst();
	    for (int i=0; i < c.getCount(); i++) {
	    	HashMap<String, String> map = new HashMap<String, String>();
	    	map.put("id", c.getString(0));
	    	map.put("title", c.getString(1));
	    	fillMaps.add(map);
	    	c.moveToNext();
	    }
	    c.close();
	    sa = new SimpleAdapter(this, fillMaps, R.layout.list_items, from, to );
	    lv.setAdapter(sa);
	}


	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes this activity, and the event still goes on to the default handler.
		if (keyCode==KeyEvent.KEYCODE_BACK) { 
			finish(); 
		}
	    return super.onKeyDown(keyCode, event);
	}
	private void setupCategory() {
		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,R.array.select_category, android.R.layout.simple_spinner_item);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		sprCategory.setAdapter(adapter);
		sprCategory.setSelection(0);
		sprCategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
		    public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
		    	// Position 0 shows all titles, positions 1 and 2 filter on categoryid '1' and '2',
		    	// and any other position also shows all; every choice reloads the list.
		    	if (position == 0)
		    	{
		    		sql = null;
		    		G.msgbox(Main.this, "All titles are display.");
		    	}
		    	else if (position == 1)
		    	{
		    		sql = "categoryid='1'";
	    			G.msgbox(Main.this, "A - M titles are display.");
		    	}
		    	else if (position == 2) {
		    		sql = "categoryid='2'";
		    		G.msgbox(Main.this, "N - Z titles are display.");
		    	}
		    	else
		    		sql = null;
		    	refreshListView();
		    }
		    public void onNothingSelected(AdapterView<?> parentView) {

		    }
		});
	}
}
