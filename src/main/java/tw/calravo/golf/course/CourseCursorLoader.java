/*
 * Loads golf course rows in the background, querying the GOLF_COURSE table with every DAO column,
 * filtered by the shared static criteria string and ordered by id ascending.
 */
package tw.calravo.golf.course;

import android.content.Context;
import android.database.Cursor;

import tw.calnovan.CursorAsyncLoader;
import tw.calravo.golf.dao.DaoSession;
import tw.calravo.golf.dao.GolfCourseDao.Properties;

public class CourseCursorLoader extends CursorAsyncLoader {
	private DaoSession daoSession;

	public CourseCursorLoader(Context context, DaoSession ds) {
		super(context);
		this.daoSession = ds;
	}

	@Override
	public Cursor queryCursor() {
		// The criteria is read at query time, so a loader restart after the filter changes uses
		// the new where clause.
		return daoSession.getDatabase().query("GOLF_COURSE", daoSession.getGolfCourseDao().getAllColumns(), GolfCourseListFragment.criteria, null,
						null, null, Properties.Id.columnName + " ASC");
	}
}
