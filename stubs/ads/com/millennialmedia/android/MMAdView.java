/*
 * Stand-in for the ad SDK's banner view, which is not rebuilt here: a plain, empty view with the
 * one constructor that G.loadMMAd calls. It fetches and shows no ads.
 */
package com.millennialmedia.android;

import android.app.Activity;
import android.view.View;

import java.util.Hashtable;

public class MMAdView extends View {

	public MMAdView(Activity context, String apid, String adType, int refreshInterval,
			Hashtable<String, String> metaData) {
		super(context);
	}
}
