/*
 * Loads the course list for GolfSpecialFragment as a Cursor. Each query takes the shared static
 * filterCriteria as its WHERE clause and sorts by zone ascending, so restarting the loader after
 * the filter changes returns the newly filtered rows.
 */
package tw.calravo.golf.course;

import android.content.Context;
import android.database.Cursor;

import tw.calnovan.CursorAsyncLoader;
import tw.calravo.golf.dao.DaoSession;
import tw.calravo.golf.dao.GolfCourseDao;

public class CourseListLoader extends CursorAsyncLoader {
   private DaoSession daoSession;

   /**
    * The session supplies both the database handle and the course DAO's column list.
    */
   public CourseListLoader(Context context, DaoSession daoSession) {
      super(context);
      this.daoSession = daoSession;
   }

   @Override
   public Cursor queryCursor() {
      // No selection arguments are passed, so the criteria must be complete SQL.
      Cursor result = 
            daoSession.getDatabase().query(
                  GolfCourseDao.TABLENAME, 
                  daoSession.getGolfCourseDao().getAllColumns(), 
                  GolfSpecialFragment.filterCriteria, 
                  null, 
                  null, 
                  null, 
                  GolfCourseDao.Properties.Zone.columnName + " ASC");

      return result;
   }
}
