/*
 * Wraps a SQLiteOpenHelper around the one messages table and hands callers raw Cursors for the
 * category names, one category's rows, the rows with a given fav value, and one row's flag;
 * Updatefavtag writes a flag. Call open() or opentowrite() before any query or update, because db
 * stays null until then, and call close() when done. Each returned Cursor belongs to the caller,
 * who must close it. The first open also creates and fills the table.
 */
package zensara.bangla_hotjokes;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * The app's database: one table of messages, each with its category and fav flag ("0" or "1").
 */
public class MessagesAdapter {
	private final DatabaseHelper helper;
	private SQLiteDatabase db;

	public MessagesAdapter(Context context) {
		helper = new DatabaseHelper(context);
	}

	public void open() {
		// The very first open of a new install runs DatabaseHelper.onCreate, so this call reads
		// the whole asset file before it returns.
		db = helper.getReadableDatabase();
	}

	public void opentowrite() {
		db = helper.getWritableDatabase();
	}

	public void close() {
		helper.close();
	}

	/**
	 * The distinct category names, in column 0.
	 */
	public Cursor Catagorylist() {
		return db.rawQuery("SELECT DISTINCT category FROM messages", null);
	}

	public Cursor Catagoryitemlist(String catname) {
		// The column order id, status, fav is what callers read by index. There is no ORDER BY, so
		// rows come back in whatever order SQLite returns them.
		return db.rawQuery("SELECT id, status, fav FROM messages WHERE category = ?", new String[]{catname});
	}

	public Cursor Favoritelist(String fav) {
		return db.rawQuery("SELECT id, status, fav FROM messages WHERE fav = ?", new String[]{fav});
	}

	public void Updatefavtag(String rowid, String fav) {
		ContentValues values = new ContentValues();
		values.put("fav", fav);
		// An id that matches no row changes nothing and raises no error. The flag is stored as
		// text, so callers pass "0" or "1", not numbers.
		db.update("messages", values, "id = ?", new String[]{rowid});
	}

	/**
	 * The fav flag of the row, in column 0.
	 */
	public Cursor Getfavtag(String rowid) {
		return db.rawQuery("SELECT fav FROM messages WHERE id = ?", new String[]{rowid});
	}

	/**
	 * Creates the table on first open and fills it from assets/messages.txt, where each line is a
	 * category, a tab and the message; every message starts with fav "0".
	 */
	private static class DatabaseHelper extends SQLiteOpenHelper {
		private final Context context;

		DatabaseHelper(Context context) {
			// Version 1 and an empty onUpgrade mean the table is built and filled only once per
			// install, so a changed asset file does not refill an existing database.
			super(context, "messages.db", null, 1);
			this.context = context;
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			db.execSQL("CREATE TABLE messages (id INTEGER PRIMARY KEY, status TEXT, fav TEXT, category TEXT)");
			try (BufferedReader in = new BufferedReader(new InputStreamReader(context.getAssets().open("messages.txt"), "UTF-8"))) {
				String line;
				while ((line = in.readLine()) != null) {
					// With a limit of 2 the line is split only at its first tab: "Family\tA\tB"
					// gives ["Family", "A\tB"], so tabs inside a message are kept. A line with no
					// tab gives a single element, and cols[1] then throws
					// ArrayIndexOutOfBoundsException.
					String[] cols = line.split("\t", 2);
					ContentValues values = new ContentValues();
					values.put("category", cols[0]);
					values.put("status", cols[1]);
					values.put("fav", "0");
					db.insert("messages", null, values);
				}
			} catch (IOException e) {
				// SQLiteOpenHelper runs onCreate inside a transaction, so this exception rolls
				// back the table and rows already inserted, and the next open tries creation
				// again.
				throw new RuntimeException(e);
			}
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		}
	}
}
