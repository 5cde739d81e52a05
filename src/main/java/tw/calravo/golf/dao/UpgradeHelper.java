/*
 * Upgrades an existing SQLite database in place by adding columns and one table, choosing the
 * statements by the version the database was at. A single switch case runs per upgrade, and each
 * case holds the full list of statements for its starting version, so no case relies on another.
 * Column names come from the Properties of the DAO classes, so the SQL matches the columns those
 * DAOs use; only the GOLF_SPECIAL table definition is written out literally.
 */
package tw.calravo.golf.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * Only onUpgrade is overridden; everything else comes from DaoMaster.OpenHelper.
 */
public class UpgradeHelper extends DaoMaster.OpenHelper {

	/**
	 * Passes context, database name and cursor factory unchanged to the parent constructor.
	 */
	public UpgradeHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
		super(context, name, factory);
	}

	/**
	 * Adds the columns and tables that are missing from the schema of the
	 * given old version.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Only oldVersion picks the case, and each case's list is a tail of the version 1 list, so
		// a higher starting version skips what its schema already has. An oldVersion of 0 or above
		// 6 matches no case and leaves the schema untouched. Example: oldVersion 4 runs five
		// statements: GOLF_ORDER Feedback and Read, GOLF_COURSE Point, then GOLF_SPECIAL Point1
		// and Point2.
		switch (oldVersion) {
		// Version 1 lacks all three GOLF_NEWS columns, starting with PublishedAt, so it runs the
		// longest list, twelve statements.
		case 1:
			// ADD COLUMN without a default leaves the new column NULL in every existing row, and
			// SQLite raises an error if the column already exists, so each column may be added
			// only once on any path.
			db.execSQL("ALTER TABLE GOLF_NEWS ADD COLUMN "
					+ GolfNewsDao.Properties.PublishedAt.columnName + " INTEGER;");

			db.execSQL("ALTER TABLE GOLF_NEWS ADD COLUMN " + GolfNewsDao.Properties.OnTop.columnName
					+ " TEXT;");

			db.execSQL("ALTER TABLE GOLF_NEWS ADD COLUMN "
					+ GolfNewsDao.Properties.OnTopRanking.columnName + " INTEGER;");

			db.execSQL("ALTER TABLE GOLF_COURSE ADD COLUMN "
					+ GolfCourseDao.Properties.Feedback.columnName + " TEXT;");

			db.execSQL("ALTER TABLE GOLF_ORDER ADD COLUMN "
					+ GolfOrderDao.Properties.OrderChannel.columnName + " TEXT;");

			db.execSQL("ALTER TABLE GOLF_ORDER ADD COLUMN "
					+ GolfOrderDao.Properties.GolfSpecialId.columnName + " INTEGER;");

			// The table must exist before the two ALTER TABLE GOLF_SPECIAL statements at the end
			// of this case, which would fail otherwise; Point1 and Point2 are added by those
			// statements, not by this CREATE.
			db.execSQL("CREATE TABLE 'GOLF_SPECIAL' (" +
					"'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
					"'GOLF_COURSE_ID' INTEGER," + // 1: golfCourseId
					"'ON_SHELF_AT' INTEGER NOT NULL ," + // 2: onShelfAt
					"'OFF_SHELF_AT' INTEGER NOT NULL ," + // 3: offShelfAt
					"'PRICE1' INTEGER NOT NULL ," + // 4: price1
					"'PRICE2' INTEGER NOT NULL ," + // 5: price2
					"'TOTAL' INTEGER NOT NULL ," + // 6: total
					"'USED' INTEGER NOT NULL ," + // 7: used
					"'CREATED_AT' INTEGER NOT NULL ," + // 8: createdAt
					"'UPDATED_AT' INTEGER);"); // 9: updatedAt

			db.execSQL("ALTER TABLE GOLF_ORDER ADD COLUMN "
					+ GolfOrderDao.Properties.Feedback.columnName + " TEXT;");

			db.execSQL("ALTER TABLE GOLF_ORDER ADD COLUMN "
					+ GolfOrderDao.Properties.Read.columnName + " TEXT;");

			db.execSQL("ALTER TABLE GOLF_COURSE ADD COLUMN "
					+ GolfCourseDao.Properties.Point.columnName + " INTEGER;");

			db.execSQL("ALTER TABLE GOLF_SPECIAL ADD COLUMN "
					+ GolfSpecialDao.Properties.Point1.columnName + " INTEGER;");

			db.execSQL("ALTER TABLE GOLF_SPECIAL ADD COLUMN "
					+ GolfSpecialDao.Properties.Point2.columnName + " INTEGER;");

			// Without this break, case 2 would run next and add columns that now exist, which
			// fails.
			break;

		// Version 2 already has PublishedAt, so its eleven statements start at OnTop and otherwise
		// match case 1 one for one.
		case 2:
			db.execSQL("ALTER TABLE GOLF_NEWS ADD COLUMN " + GolfNewsDao.Properties.OnTop.columnName
					+ " TEXT;");

			db.execSQL("ALTER TABLE GOLF_NEWS ADD COLUMN "
					+ GolfNewsDao.Properties.OnTopRanking.columnName + " INTEGER;");

			db.execSQL("ALTER TABLE GOLF_COURSE ADD COLUMN "
					+ GolfCourseDao.Properties.Feedback.columnName + " TEXT;");

			db.execSQL("ALTER TABLE GOLF_ORDER ADD COLUMN "
					+ GolfOrderDao.Properties.OrderChannel.columnName + " TEXT;");

			db.execSQL("ALTER TABLE GOLF_ORDER ADD COLUMN "
					+ GolfOrderDao.Properties.GolfSpecialId.columnName + " INTEGER;");

			// Same literal definition as in case 1, so every path that creates GOLF_SPECIAL gives
			// it identical columns.
			db.execSQL("CREATE TABLE 'GOLF_SPECIAL' (" +
					"'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
					"'GOLF_COURSE_ID' INTEGER," + // 1: golfCourseId
					"'ON_SHELF_AT' INTEGER NOT NULL ," + // 2: onShelfAt
					"'OFF_SHELF_AT' INTEGER NOT NULL ," + // 3: offShelfAt
					"'PRICE1' INTEGER NOT NULL ," + // 4: price1
					"'PRICE2' INTEGER NOT NULL ," + // 5: price2
					"'TOTAL' INTEGER NOT NULL ," + // 6: total
					"'USED' INTEGER NOT NULL ," + // 7: used
					"'CREATED_AT' INTEGER NOT NULL ," + // 8: createdAt
					"'UPDATED_AT' INTEGER);"); // 9: updatedAt

			db.execSQL("ALTER TABLE GOLF_ORDER ADD COLUMN "
					+ GolfOrderDao.Properties.Feedback.columnName + " TEXT;");

			db.execSQL("ALTER TABLE GOLF_ORDER ADD COLUMN "
					+ GolfOrderDao.Properties.Read.columnName + " TEXT;");

			db.execSQL("ALTER TABLE GOLF_COURSE ADD COLUMN "
					+ GolfCourseDao.Properties.Point.columnName + " INTEGER;");

			db.execSQL("ALTER TABLE GOLF_SPECIAL ADD COLUMN "
					+ GolfSpecialDao.Properties.Point1.columnName + " INTEGER;");

			db.execSQL("ALTER TABLE GOLF_SPECIAL ADD COLUMN "
					+ GolfSpecialDao.Properties.Point2.columnName + " INTEGER;");
			break;
		// Version 3 also has OnTop and OnTopRanking; its nine statements still include creating
		// GOLF_SPECIAL.
		case 3:
			db.execSQL("ALTER TABLE GOLF_COURSE ADD COLUMN "
					+ GolfCourseDao.Properties.Feedback.columnName + " TEXT;");

			db.execSQL("ALTER TABLE GOLF_ORDER ADD COLUMN "
					+ GolfOrderDao.Properties.OrderChannel.columnName + " TEXT;");

			db.execSQL("ALTER TABLE GOLF_ORDER ADD COLUMN "
					+ GolfOrderDao.Properties.GolfSpecialId.columnName + " INTEGER;");

			db.execSQL("CREATE TABLE 'GOLF_SPECIAL' (" +
					"'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
					"'GOLF_COURSE_ID' INTEGER," + // 1: golfCourseId
					"'ON_SHELF_AT' INTEGER NOT NULL ," + // 2: onShelfAt
					"'OFF_SHELF_AT' INTEGER NOT NULL ," + // 3: offShelfAt
					"'PRICE1' INTEGER NOT NULL ," + // 4: price1
					"'PRICE2' INTEGER NOT NULL ," + // 5: price2
					"'TOTAL' INTEGER NOT NULL ," + // 6: total
					"'USED' INTEGER NOT NULL ," + // 7: used
					"'CREATED_AT' INTEGER NOT NULL ," + // 8: createdAt
					"'UPDATED_AT' INTEGER);"); // 9: updatedAt

			db.execSQL("ALTER TABLE GOLF_ORDER ADD COLUMN "
					+ GolfOrderDao.Properties.Feedback.columnName + " TEXT;");

			db.execSQL("ALTER TABLE GOLF_ORDER ADD COLUMN "
					+ GolfOrderDao.Properties.Read.columnName + " TEXT;");

			db.execSQL("ALTER TABLE GOLF_COURSE ADD COLUMN "
					+ GolfCourseDao.Properties.Point.columnName + " INTEGER;");

			db.execSQL("ALTER TABLE GOLF_SPECIAL ADD COLUMN "
					+ GolfSpecialDao.Properties.Point1.columnName + " INTEGER;");

			db.execSQL("ALTER TABLE GOLF_SPECIAL ADD COLUMN "
					+ GolfSpecialDao.Properties.Point2.columnName + " INTEGER;");

			break;

		// From version 4 on GOLF_SPECIAL already exists, so this case only alters it; the course
		// Feedback, OrderChannel and GolfSpecialId columns are present too.
		case 4:
			db.execSQL("ALTER TABLE GOLF_ORDER ADD COLUMN "
					+ GolfOrderDao.Properties.Feedback.columnName + " TEXT;");

			db.execSQL("ALTER TABLE GOLF_ORDER ADD COLUMN "
					+ GolfOrderDao.Properties.Read.columnName + " TEXT;");

			db.execSQL("ALTER TABLE GOLF_COURSE ADD COLUMN "
					+ GolfCourseDao.Properties.Point.columnName + " INTEGER;");

			db.execSQL("ALTER TABLE GOLF_SPECIAL ADD COLUMN "
					+ GolfSpecialDao.Properties.Point1.columnName + " INTEGER;");

			db.execSQL("ALTER TABLE GOLF_SPECIAL ADD COLUMN "
					+ GolfSpecialDao.Properties.Point2.columnName + " INTEGER;");
			break;

		// Version 5 already has GOLF_ORDER Feedback, leaving four statements.
		case 5:
			db.execSQL("ALTER TABLE GOLF_ORDER ADD COLUMN "
					+ GolfOrderDao.Properties.Read.columnName + " TEXT;");

			db.execSQL("ALTER TABLE GOLF_COURSE ADD COLUMN "
					+ GolfCourseDao.Properties.Point.columnName + " INTEGER;");

			db.execSQL("ALTER TABLE GOLF_SPECIAL ADD COLUMN "
					+ GolfSpecialDao.Properties.Point1.columnName + " INTEGER;");

			db.execSQL("ALTER TABLE GOLF_SPECIAL ADD COLUMN "
					+ GolfSpecialDao.Properties.Point2.columnName + " INTEGER;");

			break;

		// Version 6 already has GOLF_ORDER Read, leaving only the GOLF_COURSE Point column and the
		// two GOLF_SPECIAL point columns.
		case 6:
			db.execSQL("ALTER TABLE GOLF_COURSE ADD COLUMN "
					+ GolfCourseDao.Properties.Point.columnName + " INTEGER;");

			db.execSQL("ALTER TABLE GOLF_SPECIAL ADD COLUMN "
					+ GolfSpecialDao.Properties.Point1.columnName + " INTEGER;");

			db.execSQL("ALTER TABLE GOLF_SPECIAL ADD COLUMN "
					+ GolfSpecialDao.Properties.Point2.columnName + " INTEGER;");

			break;
		}
	}
}
