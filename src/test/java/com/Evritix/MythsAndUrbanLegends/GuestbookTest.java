/*
 * Drives Guestbook and GuestbookNewPost under Robolectric against an AppServer started before each
 * test, so posts go out over HTTP and come back in the list. AsyncTask work runs inline, and each
 * step then idles the main looper so that results posted back reach the views before they are
 * read. send fills in and submits the post form, and posts reads the list as "nickname: message".
 * The tests cover sending and paging, a blank message, a missing network and a stopped server.
 */
package com.Evritix.MythsAndUrbanLegends;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import appserver.AppServer;
import com.sun.net.httpserver.HttpServer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GuestbookTest {

	private HttpServer server;

	@Before
	public void startServer() throws Exception {
		// The background part of each task runs at once on the calling thread, but its results
		// still go through the main looper and need an idle before they show.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		Context context = RuntimeEnvironment.getApplication();
		// A device always has an id; Robolectric keeps none, and reads it from the System table.
		Settings.System.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "4f2a9c01");
		// A new server per test starts with an empty guestbook, which is why the first list read
		// is empty; stopServer frees port 80 for the next test.
		server = AppServer.start();
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	@Test
	public void postsAreSentAndShownByPage() throws Exception {
		ActivityController<Guestbook> controller = Robolectric.buildActivity(Guestbook.class).setup();
		Guestbook guestbook = controller.get();
		assertEquals(Arrays.asList(), posts(guestbook));

		guestbook.btnNewPost(null);
		// This one intent is reused for both posts below.
		Intent intent = shadowOf(guestbook).getNextStartedActivity();
		assertEquals(GuestbookNewPost.class.getName(), intent.getComponent().getClassName());
		// The &, % and spaces must survive URL encoding on the way to the server and decoding on
		// the way back for the list text to match.
		assertTrue(send(intent, "Night Owl", "Heard the bell & saw 100% fog?").isFinishing());
		assertEquals("Message sent.", ShadowToast.getTextOfLatestToast());
		// A nickname of only spaces shows up as anonymous in the list below.
		assertTrue(send(intent, "  ", "Second night").isFinishing());

		// Pausing and resuming makes Guestbook load the list again; the server answers newest
		// first, so the second post comes first.
		controller.pause().resume();
		assertEquals(Arrays.asList("anonymous: Second night", "Night Owl: Heard the bell & saw 100% fog?"),
				posts(guestbook));

		((Spinner) guestbook.findViewById(R.id.sprPage)).setSelection(1);
		// Spinner position 1 is page "2": the server starts at (2 - 1) * 10 = post index 10, and
		// with only 2 posts the loop never runs, so the arrays come back empty.
		assertEquals(Arrays.asList(), posts(guestbook));
		assertEquals("2", G.getGuestbookPageID());
	}

	@Test
	public void blankMessageIsRefused() throws Exception {
		// Spaces alone count as blank; no dialog means no send was begun, and the form stays open
		// for the user to retry.
		GuestbookNewPost newPost = send(new Intent(), "Mara", "   ");
		assertEquals("You need to write a message.", ShadowToast.getTextOfLatestToast());
		assertNull(ShadowDialog.getLatestDialog());
		assertFalse(newPost.isFinishing());
	}

	@Test
	public void withoutNetworkNothingIsExchanged() throws Exception {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network is how the shadow reports no connection; both loading the list and
		// sending are checked under it.
		shadowOf(cm).setActiveNetworkInfo(null);
		Robolectric.buildActivity(Guestbook.class).setup();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("No internet connection.", ShadowToast.getTextOfLatestToast());

		ShadowToast.reset();
		assertFalse(send(new Intent(), "Mara", "Hello").isFinishing());
		assertEquals("No internet connection.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void serverFailureIsNotShownAsSent() throws Exception {
		// With the network up but the port closed, the app shows the same toast as with no network
		// and keeps the form open.
		server.stop(0);
		Robolectric.buildActivity(Guestbook.class).setup();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("No internet connection.", ShadowToast.getTextOfLatestToast());

		assertFalse(send(new Intent(), "Mara", "Hello").isFinishing());
		assertEquals("No internet connection.", ShadowToast.getTextOfLatestToast());
	}

	/** Fills in a new post and presses send. */
	private static GuestbookNewPost send(Intent intent, String nickname, String message) throws Exception {
		// Each call builds a new form from the given intent, so an empty Intent works when no
		// Guestbook started it.
		GuestbookNewPost newPost = Robolectric.buildActivity(GuestbookNewPost.class, intent).setup().get();
		((EditText) newPost.findViewById(R.id.extNickname)).setText(nickname);
		((EditText) newPost.findViewById(R.id.extMessage)).setText(message);
		newPost.btnSendPost(null);
		// Idling lets the send's result, posted to the main looper, show its toast and finish the
		// form before the caller checks.
		shadowOf(Looper.getMainLooper()).idle();
		return newPost;
	}

	/** Nickname and message of each post that the guestbook's list shows. */
	private static List<String> posts(Guestbook guestbook) {
		// Idle first so that a load that has just run can set the adapter; before the first load
		// the adapter is null, which the loop condition guards against.
		shadowOf(Looper.getMainLooper()).idle();
		ListView lv = (ListView) guestbook.findViewById(R.id.lvGuestbook);
		List<String> posts = new ArrayList<String>();
		for (int i = 0; lv.getAdapter() != null && i < lv.getCount(); i++) {
			// Each row is built from the adapter, so this works whether or not the list has laid
			// out its rows.
			View item = lv.getAdapter().getView(i, null, lv);
			posts.add(((TextView) item.findViewById(R.id.item1)).getText() + ": "
					+ ((TextView) item.findViewById(R.id.item2)).getText());
		}
		return posts;
	}
}
