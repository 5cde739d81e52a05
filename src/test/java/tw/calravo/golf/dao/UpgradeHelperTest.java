/*
 * Checks that UpgradeHelper brings every older schema version up to the current columns. It first
 * lets UpgradeHelper create a fresh database and records its columns as the target. Then, for each
 * older version, it builds the tables by hand with only the columns that existed at that version,
 * inserts one GOLF_ORDER row and stamps the version number. Reopening the file through
 * UpgradeHelper runs its upgrade. The test then compares the column sets and checks that the row
 * survived.
 */
package tw.calravo.golf.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Every old schema version 1..6 opened by UpgradeHelper ends with the columns of a fresh version 7 database. */
@RunWith(RobolectricTestRunner.class)
public class UpgradeHelperTest {

	private static final List<String> TABLES = Arrays.asList("GOLF_NEWS", "GOLF_HOLIDAY", "GOLF_COURSE", "GOLF_SPECIAL", "GOLF_ORDER");

	/** Columns (or whole tables, "T.*") that each schema version brought, by version. */
	private static final String[][] ADDED = { {}, {},
			{ "GOLF_NEWS.PUBLISHED_AT" },
			{ "GOLF_NEWS.ON_TOP", "GOLF_NEWS.ON_TOP_RANKING" },
			{ "GOLF_COURSE.FEEDBACK", "GOLF_ORDER.ORDER_CHANNEL", "GOLF_ORDER.GOLF_SPECIAL_ID", "GOLF_SPECIAL.*" },
			{ "GOLF_ORDER.FEEDBACK" },
			{ "GOLF_ORDER.READ" },
			{ "GOLF_COURSE.POINT", "GOLF_SPECIAL.POINT1", "GOLF_SPECIAL.POINT2" } };

	@Test
	public void upgradesEveryOldVersionToCurrentColumns() {
		Context context = RuntimeEnvironment.getApplication();
		SQLiteDatabase fresh = new UpgradeHelper(context, "fresh", null).getWritableDatabase();
		TreeMap<String, Set<String>> expected = columns(fresh);
		fresh.close();

		// The upper bound is exclusive, so the current version itself is never built by hand.
		for (int version = 1; version < DaoMaster.SCHEMA_VERSION; version++) {
			String name = "v" + version;
			// The file is opened without UpgradeHelper, so its create step never runs on this
			// file.
			SQLiteDatabase old = context.openOrCreateDatabase(name, 0, null);
			for (String table : TABLES) {
				StringBuilder cols = new StringBuilder();
				for (String col : expected.get(table)) {
					if (addedAfter(version, table, col)) continue;
					// Only _id gets a type and key; SQLite accepts the other columns untyped.
					cols.append(cols.length() == 0 ? "" : ",").append(col).append(col.equals("_id") ? " INTEGER PRIMARY KEY" : "");
				}
				// A table with no columns yet is not created at all, as GOLF_SPECIAL below version
				// 4, whose "GOLF_SPECIAL.*" entry removes every column.
				if (cols.length() > 0) old.execSQL("CREATE TABLE " + table + " (" + cols + ")");
			}
			// These three columns appear in no ADDED entry, so the insert works at every version.
			old.execSQL("INSERT INTO GOLF_ORDER (_id, GOLF_COURSE_ID, STATUS) VALUES (5, 1, '02')");
			// The stored version is what makes UpgradeHelper upgrade from this version on the next
			// open.
			old.setVersion(version);
			old.close();

			SQLiteDatabase db = new UpgradeHelper(context, name, null).getWritableDatabase();
			assertEquals("from version " + version, expected, columns(db));
			GolfOrder order = new DaoMaster(db).newSession().getGolfOrderDao().load(5L);
			assertEquals("02", order.getStatus());
			// READ arrives in version 6; upgraded or inserted without a value, the row's READ
			// stays null.
			assertNull(order.getRead());
			db.close();
		}
	}

	/**
	 * True when a later version's entry lists the column or its whole table; for version 3,
	 * GOLF_ORDER.READ is found at index 6, so it is left out, while at version 6 only index 7 is
	 * searched and it is kept.
	 */
	private static boolean addedAfter(int version, String table, String col) {
		for (int v = version + 1; v < ADDED.length; v++) {
			List<String> added = Arrays.asList(ADDED[v]);
			if (added.contains(table + "." + col) || added.contains(table + ".*")) return true;
		}
		return false;
	}

	private static TreeMap<String, Set<String>> columns(SQLiteDatabase db) {
		TreeMap<String, Set<String>> result = new TreeMap<String, Set<String>>();
		for (String table : TABLES) {
			Set<String> cols = new LinkedHashSet<String>();
			Cursor c = db.rawQuery("PRAGMA table_info(" + table + ")", null);
			while (c.moveToNext()) cols.add(c.getString(1));
			c.close();
			result.put(table, cols);
		}
		return result;
	}
}
