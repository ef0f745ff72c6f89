/*
 * Checks the stories screens against the stories.db that ships with the app: Main lists titles by
 * category with a toast naming the range, a tapped title opens Story with its title, author,
 * submitter and text, a database that can't be copied leaves Story empty with an error toast, and
 * the back key closes Main. AsyncTask work runs inline, and the helpers idle the main looper so
 * that query results reach the views before they are read.
 */
package com.Evritix.MythsAndUrbanLegends;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StoriesTest {

	@Before
	public void runQueriesWhenStarted() {
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	@Test
	public void listShowsTitlesSortedAndFilteredByCategory() {
		Main main = Robolectric.buildActivity(Main.class).setup().get();
		assertEquals(Arrays.asList("Bell Under the Lake", "Grey Lady of the Mill", "Night Bus 13",
				"Whispers in the Well"), titles(main));
		assertEquals("All titles are display.", ShadowToast.getTextOfLatestToast());

		// Position 0 of the category spinner is the whole list; position 1 keeps titles from A to
		// M and position 2 those from N to Z, each still sorted.
		choose(main, 1);
		assertEquals(Arrays.asList("Bell Under the Lake", "Grey Lady of the Mill"), titles(main));
		assertEquals("A - M titles are display.", ShadowToast.getTextOfLatestToast());

		choose(main, 2);
		assertEquals(Arrays.asList("Night Bus 13", "Whispers in the Well"), titles(main));
		assertEquals("N - Z titles are display.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void tappingATitleShowsItsStory() {
		// Positions count from 0 in the whole sorted list, so 1 is "Grey Lady of the Mill" and 2
		// is "Night Bus 13".
		assertEquals(Arrays.asList("Grey Lady of the Mill", "written by Pavel Ost", "submitted by Ana"),
				openStory(1).subList(0, 3));
		// Only the start of the fourth text, the story body, is checked.
		List<String> anonymous = openStory(2);
		assertEquals(Arrays.asList("Night Bus 13", "written by anonymous", "submitted by anonymous"),
				anonymous.subList(0, 3));
		assertTrue(anonymous.get(3).startsWith("The last bus of the night"));
	}

	@Test
	public void storyThatCannotBeCopiedIsNotShown() throws Exception {
		// A file where the databases folder belongs makes the copy of stories.db fail.
		File databases = RuntimeEnvironment.getApplication().getDatabasePath("stories.db").getParentFile();
		// delete removes the folder only if it is empty, and createNewFile then puts a plain file
		// in its place, so createDataBase can't make the folder or open its temp copy and throws
		// IOException.
		databases.delete();
		assertTrue(databases.createNewFile());
		// Set before Story is built, since Story gets no intent here.
		G.setRowID("1");
		Story story = Robolectric.buildActivity(Story.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		// The empty first text view shows that nothing from the story was filled in.
		assertEquals("", ((TextView) story.findViewById(R.id.textView01)).getText().toString());
		assertEquals("Could not load the story.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void backKeyClosesTheStories() {
		Main main = Robolectric.buildActivity(Main.class).setup().get();
		// onKeyDown is called directly with the back key, and Main has to finish in answer.
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(main.isFinishing());
	}

	/** Taps the title at that position of the whole list and returns what Story shows. */
	private static List<String> openStory(int position) {
		Main main = Robolectric.buildActivity(Main.class).setup().get();
		// The titles are loaded first, or the click would find no row at that position.
		titles(main);
		((ListView) main.findViewById(R.id.listView)).performItemClick(null, position, position);
		// The click must start Story through an intent, which is then used to build Story as the
		// app would.
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(Story.class.getName(), intent.getComponent().getClassName());

		Story story = Robolectric.buildActivity(Story.class, intent).setup().get();
		// Idle so that the story's load reaches the text views.
		shadowOf(Looper.getMainLooper()).idle();
		List<String> texts = new ArrayList<String>();
		// The four views hold, in order, title, "written by" line, "submitted by" line and story
		// text.
		for (int id : new int[] { R.id.textView01, R.id.textView02, R.id.textView03, R.id.textView04 })
			texts.add(((TextView) story.findViewById(id)).getText().toString());
		return texts;
	}

	/**
	 * Selecting a position fires the spinner's listener, which starts a new query; titles then
	 * idles for its result.
	 */
	private static void choose(Main main, int position) {
		((Spinner) main.findViewById(R.id.sprCategories)).setSelection(position);
	}

	/** Lets the list's query finish and returns the titles that the list shows. */
	private static List<String> titles(Main main) {
		// Idle first so that the query started by the last selection fills the list.
		shadowOf(Looper.getMainLooper()).idle();
		ListView lv = (ListView) main.findViewById(R.id.listView);
		List<String> titles = new ArrayList<String>();
		// Each row is a map, and its title is under the key "title".
		for (int i = 0; i < lv.getCount(); i++)
			titles.add((String) ((Map<?, ?>) lv.getItemAtPosition(i)).get("title"));
		return titles;
	}
}
