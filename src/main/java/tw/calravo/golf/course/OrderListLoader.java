/*
 * Loads every stored golf order as a Cursor, newest first by creation time, with all DAO columns
 * so each row can be read back as an entity. The empty selection string applies no filter.
 */
package tw.calravo.golf.course;

import android.content.Context;
import android.database.Cursor;

import tw.calnovan.CursorAsyncLoader;
import tw.calravo.golf.dao.DaoSession;
import tw.calravo.golf.dao.GolfOrderDao;

public class OrderListLoader extends CursorAsyncLoader {
   private DaoSession daoSession;

   public OrderListLoader(Context context, DaoSession daoSession) {
      super(context);
      this.daoSession = daoSession;
   }

   @Override
   public Cursor queryCursor() {
      Cursor result = 
            daoSession.getDatabase().query(
                  GolfOrderDao.TABLENAME, 
                  daoSession.getGolfOrderDao().getAllColumns(), 
                  "", 
                  null, 
                  null, 
                  null, 
                  GolfOrderDao.Properties.CreatedAt.columnName + " DESC");

      return result;
   }
}
