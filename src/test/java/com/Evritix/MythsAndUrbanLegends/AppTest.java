/*
 * Runs the app's screens under Robolectric and checks how they connect: Splash hands over to
 * TabBar, TabBar's two tabs start Main and Guestbook, and each of four screens puts an MMAdView
 * first in its ad frame.
 */
package com.Evritix.MythsAndUrbanLegends;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.FrameLayout;
import android.widget.TabHost;

import com.millennialmedia.android.MMAdView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTabHost;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

	@Test
	public void splashOpensTheTabBarWithStoriesAndGuestbook() throws Exception {
		Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
		Intent next = null;
		// Splash may start TabBar only some time after setup returns, so the loop polls every 100
		// ms for up to 60 tries, about six seconds, and stops at the first started intent.
		for (int i = 0; i < 60 && next == null; i++) {
			Thread.sleep(100);
			next = shadowOf(splash).getNextStartedActivity();
		}
		assertNotNull(next);
		assertTrue(splash.isFinishing());
		assertEquals(TabBar.class.getName(), next.getComponent().getClassName());

		// Building TabBar from the intent that Splash started follows the same path the app takes
		// from splash to tabs.
		TabBar tabBar = Robolectric.buildActivity(TabBar.class, next).setup().get();
		TabHost tabHost = tabBar.getTabHost();
		assertTab(tabHost, "stories", "Stories", Main.class);
		assertTab(tabHost, "guestbook", "Guestbook", Guestbook.class);
	}

	@Test
	public void everyScreenAddsTheAdBanner() {
		// Set once before the loop, so each of the four screens is built with this value already
		// in place.
		G.setRowID("1");
		for (Class<? extends Activity> screen : Arrays.asList(Main.class, Story.class, Guestbook.class,
				GuestbookNewPost.class)) {
			Activity activity = Robolectric.buildActivity(screen).setup().get();
			FrameLayout adFrame = (FrameLayout) activity.findViewById(R.id.adFrameLayout);
			// The class name is the failure message, so a failing run names the screen whose ad
			// frame lacks the banner.
			assertTrue(screen.getName(), adFrame.getChildAt(0) instanceof MMAdView);
		}
	}

	private static void assertTab(TabHost tabHost, String tag, String label, Class<?> activity) {
		// The tab is found by its tag through the shadow, and its content intent must name the
		// activity class exactly.
		ShadowTabHost.ShadowTabSpec spec = shadowOf(shadowOf(tabHost).getSpecByTag(tag));
		assertEquals(label, spec.getIndicatorLabel());
		assertEquals(activity.getName(), spec.getContentAsIntent().getComponent().getClassName());
	}
}
