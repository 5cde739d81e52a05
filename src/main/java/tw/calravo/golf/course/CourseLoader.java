/*
 * Loads every GOLF_COURSE column for rows matching the static selection in GolfCourseFragment,
 * sorted by zone ascending.
 */
package tw.calravo.golf.course;

import android.content.Context;
import android.database.Cursor;

import tw.calnovan.CursorAsyncLoader;
import tw.calravo.golf.dao.DaoSession;
import tw.calravo.golf.dao.GolfCourseDao;

public class CourseLoader extends CursorAsyncLoader
{
	private DaoSession daoSession;

	public CourseLoader(Context context, DaoSession daoSession)
	{
		super(context);

		this.daoSession = daoSession;
	}
	
	@Override
	public Cursor queryCursor() 
	{
		// The selection is read on each query, so restarting the loader picks up a changed zone
		// filter.
		return daoSession.getDatabase().query(
			"GOLF_COURSE",
			daoSession.getGolfCourseDao().getAllColumns(), 
			GolfCourseFragment.selection, null, null, null, 
			GolfCourseDao.Properties.Zone.columnName + " ASC");
	}
}
