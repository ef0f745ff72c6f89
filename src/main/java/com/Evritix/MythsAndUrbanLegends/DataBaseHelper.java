package com.Evritix.MythsAndUrbanLegends;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Opens the stories database that ships in the assets: createDataBase() copies it to the app's
 * database path on first use, so that getReadableDatabase() opens it there.
 */
public class DataBaseHelper extends SQLiteOpenHelper {

	private static final String DB_NAME = "stories.db";
	private final Context myContext;

	public DataBaseHelper(Context context) {
		super(context, DB_NAME, null, 1);
		myContext = context;
	}

	public synchronized void createDataBase() throws IOException {
		File dbFile = myContext.getDatabasePath(DB_NAME);
		if (dbFile.exists())
			return;
		dbFile.getParentFile().mkdirs();
		InputStream in = myContext.getAssets().open(DB_NAME);
		// A copy cut short stays under another name, so that the next start copies again.
		File tmpFile = new File(dbFile.getPath() + ".tmp");
		OutputStream out = new FileOutputStream(tmpFile);
		byte[] buffer = new byte[8192];
		int length;
		while ((length = in.read(buffer)) > 0)
			out.write(buffer, 0, length);
		out.close();
		in.close();
		if (!tmpFile.renameTo(dbFile))
			throw new IOException("Could not move " + tmpFile + " to " + dbFile);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
