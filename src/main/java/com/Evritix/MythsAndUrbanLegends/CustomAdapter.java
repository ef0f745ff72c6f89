/*
 * Feeds a ListView with guestbook rows from three parallel string arrays, inflating or reusing a
 * three-field row layout and filling it with the nickname, message and date found at the same
 * index.
 */
package com.Evritix.MythsAndUrbanLegends;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

public class CustomAdapter extends BaseAdapter { 
private Activity activity;
private String[] nickname;
private String[] date;
private String[] message;
private LayoutInflater inflater=null;

public CustomAdapter(Activity a, String[] mNickname, String[] mMessage, String[] mDate) {
activity = a;
nickname = mNickname;
message = mMessage;
date = mDate;

inflater = (LayoutInflater)activity.
getSystemService(Context.LAYOUT_INFLATER_SERVICE);
}


/**
 * The row count comes from the nickname array alone, so the message and date arrays must be at
 * least as long or getView will index past their end.
 */
public int getCount() {
return nickname.length;
}

public Object getItem(int position) {
return position;
}

public long getItemId(int position) {
return position;
}

public View getView(int position, View convertView, ViewGroup parent) {
View vi=convertView;
// A recycled row is kept as it is; its three text fields are overwritten below.
if(convertView==null)
vi = inflater.inflate(R.layout.guestbook_grid_item, null);

TextView tv1 = (TextView)vi.findViewById(R.id.item1);
TextView tv2 = (TextView)vi.findViewById(R.id.item2);
TextView tv3 = (TextView)vi.findViewById(R.id.item3);

tv1.setText( nickname[position]);
tv2.setText(message[position]);
tv3.setText(date[position]);
return vi;
}
}
