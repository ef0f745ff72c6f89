/*
 * Shows two tabs in the tabbar layout: "stories" starts Main and "guestbook" starts Guestbook,
 * each through its tab's content intent; AppTest looks the tabs up by these tags.
 */
package com.Evritix.MythsAndUrbanLegends;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TabHost;

public class TabBar extends TabActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tabbar);
		TabHost tabHost = getTabHost();
		tabHost.addTab(tabHost.newTabSpec("stories").setIndicator("Stories")
				.setContent(new Intent(this, Main.class)));
		tabHost.addTab(tabHost.newTabSpec("guestbook").setIndicator("Guestbook")
				.setContent(new Intent(this, Guestbook.class)));
	}
}
