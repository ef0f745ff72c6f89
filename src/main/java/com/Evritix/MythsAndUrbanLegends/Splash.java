/*
 * Shows the splash layout for about two seconds on a background thread, then closes this screen
 * and starts TabBar.
 */
package com.Evritix.MythsAndUrbanLegends;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class Splash extends Activity {
	
	@Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        setContentView(R.layout.splash);
        
        Thread splashThread = new Thread() {
        	int wait = 0;
        	@Override
        	public void run() {
        		try {
        			// Sleeps in 100 ms steps until 2000 ms add up, which is twenty steps.
        			while(wait < 2000) {
        				sleep(100);
        				wait += 100;
        			}
        		} catch (InterruptedException e) {		
        			
        		} finally {
        			// Placed in finally so that an interrupt still ends the splash and opens
        			// TabBar.
        			finish();
        			Intent i = new Intent(getBaseContext(), TabBar.class);
        			startActivity(i);
        		}
        	}
        };
        splashThread.start();
	}
}
