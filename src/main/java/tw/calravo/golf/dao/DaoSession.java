/*
 * Holds one DAO per entity type over a single database for the golf data. The constructor clones
 * each DaoConfig from the supplied map and gives the clone its own identity scope of the requested
 * type. It then builds each DAO on its config with this session and registers it under its entity
 * class, so the base session can route entity operations to it. clear empties all five identity
 * scopes at once.
 */
package tw.calravo.golf.dao;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

public class DaoSession extends AbstractDaoSession {


	private final DaoConfig golfNewsDaoConfig;
	private final DaoConfig golfHolidayDaoConfig;
	private final DaoConfig golfCourseDaoConfig;
	private final DaoConfig golfSpecialDaoConfig;
	private final DaoConfig golfOrderDaoConfig;

	private final GolfNewsDao golfNewsDao;
	private final GolfHolidayDao golfHolidayDao;
	private final GolfCourseDao golfCourseDao;
	private final GolfSpecialDao golfSpecialDao;
	private final GolfOrderDao golfOrderDao;

	/**
	 * The map must hold an entry for each of the five DAO classes; a missing one makes get return
	 * null and the clone call fail. Calling initIdentityScope on the clone gives this session its
	 * own cache without changing the config held in the map.
	 */
	public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
			daoConfigMap) {
		super(db);

		golfNewsDaoConfig = daoConfigMap.get(GolfNewsDao.class).clone();
		golfNewsDaoConfig.initIdentityScope(type);

		golfHolidayDaoConfig = daoConfigMap.get(GolfHolidayDao.class).clone();
		golfHolidayDaoConfig.initIdentityScope(type);

		golfCourseDaoConfig = daoConfigMap.get(GolfCourseDao.class).clone();
		golfCourseDaoConfig.initIdentityScope(type);

		golfSpecialDaoConfig = daoConfigMap.get(GolfSpecialDao.class).clone();
		golfSpecialDaoConfig.initIdentityScope(type);

		golfOrderDaoConfig = daoConfigMap.get(GolfOrderDao.class).clone();
		golfOrderDaoConfig.initIdentityScope(type);

		// Each DAO is built only after its config has an identity scope, because the DAO receives
		// that config.
		golfNewsDao = new GolfNewsDao(golfNewsDaoConfig, this);
		golfHolidayDao = new GolfHolidayDao(golfHolidayDaoConfig, this);
		golfCourseDao = new GolfCourseDao(golfCourseDaoConfig, this);
		golfSpecialDao = new GolfSpecialDao(golfSpecialDaoConfig, this);
		golfOrderDao = new GolfOrderDao(golfOrderDaoConfig, this);

		registerDao(GolfNews.class, golfNewsDao);
		registerDao(GolfHoliday.class, golfHolidayDao);
		registerDao(GolfCourse.class, golfCourseDao);
		registerDao(GolfSpecial.class, golfSpecialDao);
		registerDao(GolfOrder.class, golfOrderDao);
	}
	
	/**
	 * Clearing the scopes drops cached entity instances, so later loads build fresh objects from
	 * the database rather than returning earlier ones.
	 */
	public void clear() {
		golfNewsDaoConfig.getIdentityScope().clear();
		golfHolidayDaoConfig.getIdentityScope().clear();
		golfCourseDaoConfig.getIdentityScope().clear();
		golfSpecialDaoConfig.getIdentityScope().clear();
		golfOrderDaoConfig.getIdentityScope().clear();
	}

	public GolfNewsDao getGolfNewsDao() {
		return golfNewsDao;
	}

	public GolfHolidayDao getGolfHolidayDao() {
		return golfHolidayDao;
	}

	public GolfCourseDao getGolfCourseDao() {
		return golfCourseDao;
	}

	public GolfSpecialDao getGolfSpecialDao() {
		return golfSpecialDao;
	}

	public GolfOrderDao getGolfOrderDao() {
		return golfOrderDao;
	}

}
