package tw.calravo.golf.dao.v1;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

/**
 * Holds the DAOs of all entities.
*/
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig golfNewsDaoConfig;
    private final DaoConfig golfHolidayDaoConfig;
    private final DaoConfig golfCourseDaoConfig;
    private final DaoConfig golfOrderDaoConfig;

    private final GolfNewsDao golfNewsDao;
    private final GolfHolidayDao golfHolidayDao;
    private final GolfCourseDao golfCourseDao;
    private final GolfOrderDao golfOrderDao;

    /**
     * Each DAO gets a clone of its config, so the identity scope set up here belongs to this
     * session only and is not shared through daoConfigMap. All four DAO classes must be in the
     * map, or get() returns null and construction fails.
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

        golfOrderDaoConfig = daoConfigMap.get(GolfOrderDao.class).clone();
        golfOrderDaoConfig.initIdentityScope(type);

        // The configs are initialized above before any DAO is built on them.
        golfNewsDao = new GolfNewsDao(golfNewsDaoConfig, this);
        golfHolidayDao = new GolfHolidayDao(golfHolidayDaoConfig, this);
        golfCourseDao = new GolfCourseDao(golfCourseDaoConfig, this);
        golfOrderDao = new GolfOrderDao(golfOrderDaoConfig, this);

        registerDao(GolfNews.class, golfNewsDao);
        registerDao(GolfHoliday.class, golfHolidayDao);
        registerDao(GolfCourse.class, golfCourseDao);
        registerDao(GolfOrder.class, golfOrderDao);
    }
    
    /**
     * Empties every identity scope, so entities cached by this session are read again from the
     * database on the next load.
     */
    public void clear() {
        golfNewsDaoConfig.getIdentityScope().clear();
        golfHolidayDaoConfig.getIdentityScope().clear();
        golfCourseDaoConfig.getIdentityScope().clear();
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

    public GolfOrderDao getGolfOrderDao() {
        return golfOrderDao;
    }

}
