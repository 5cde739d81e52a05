/*
 * Loads the news rows for NewsFragment: all columns of GOLF_NEWS whose publish time is not later
 * than the moment of the query. Pinned items come first, ordered by ascending ranking, and the
 * newest items come first after that.
 */
package tw.calravo.golf.course;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.Date;

import tw.calnovan.CursorAsyncLoader;
import tw.calravo.golf.dao.DaoSession;
import tw.calravo.golf.dao.GolfNewsDao;

public class NewsLoader extends CursorAsyncLoader {

	private DaoSession daoSession;

	public NewsLoader(Context context, DaoSession daoSession) {
		super(context);
		
		this.daoSession = daoSession;
	}

	@Override
	public Cursor queryCursor() {
		SQLiteDatabase db = daoSession.getDatabase();
		// The cutoff is taken at each query, so an item with a future publish time appears only
		// after a reload past that time.
		return db.query("GOLF_NEWS", daoSession.getGolfNewsDao().getAllColumns(),
				GolfNewsDao.Properties.PublishedAt.columnName + "<=" + new Date().getTime(),
				null,
				null,
				null,
				GolfNewsDao.Properties.OnTop.columnName + " DESC, " +
				GolfNewsDao.Properties.OnTopRanking.columnName + " ASC, " +
				GolfNewsDao.Properties.PublishedAt.columnName + " DESC");
	}

}
