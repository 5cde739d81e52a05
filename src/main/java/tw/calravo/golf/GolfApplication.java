/*
 * Opens one writable database named golf when the application is created, wraps it in a DaoMaster
 * and starts a single DaoSession. Three getters take the course, holiday and order DAOs from that
 * session and cache them. onTerminate closes the database. The getters need onCreate to have run
 * first, because the session is set only there.
 */
package tw.calravo.golf;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import tw.calravo.golf.dao.DaoMaster;
import tw.calravo.golf.dao.DaoSession;
import tw.calravo.golf.dao.GolfCourseDao;
import tw.calravo.golf.dao.GolfHolidayDao;
import tw.calravo.golf.dao.GolfOrderDao;
import tw.calravo.golf.dao.UpgradeHelper;

public class GolfApplication extends Application {

	private DaoSession daoSession;
	private GolfCourseDao courseDao;
	private GolfHolidayDao holidayDao;
	private GolfOrderDao orderDao;

	private SQLiteDatabase database;
	private DaoMaster daoMaster;

	@Override
	public void onCreate() {
		super.onCreate();

		database = new UpgradeHelper(getApplicationContext(), "golf", null)
				.getWritableDatabase();
		daoMaster = new DaoMaster(database);
		daoSession = daoMaster.newSession();
	}

	@Override
	public void onTerminate() {
		super.onTerminate();

		database.close();
	}

	public DaoSession getDaoSession() {
		return daoSession;
	}

	public GolfCourseDao getGolfCourseDao() {
		// The first call asks the session for the DAO, and later calls return the cached one.
		if (courseDao == null) {
			courseDao = getDaoSession().getGolfCourseDao();
		}
		return courseDao;
	}

	public GolfHolidayDao getGolfHolidayDao() {
		if (holidayDao == null) {
			holidayDao = getDaoSession().getGolfHolidayDao();
		}
		return holidayDao;
	}

	public GolfOrderDao getGolfOrderDao() {
		if (orderDao == null) {
			orderDao = getDaoSession().getGolfOrderDao();
		}
		return orderDao;
	}
}
