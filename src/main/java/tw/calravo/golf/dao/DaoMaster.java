/*
 * Central greenDAO setup for the five golf tables. createAllTables creates them, the constructor
 * registers each DAO class so that its config lands in daoConfigMap, and newSession hands that map
 * to a DaoSession.
 */
package tw.calravo.golf.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteOpenHelper;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 7): knows all DAOs.
*/
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to SQLiteOpenHelper and to the base class; raising it makes Android call onUpgrade on
     * databases built with an older number.
     */
    public static final int SCHEMA_VERSION = 7;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        GolfNewsDao.createTable(db, ifNotExists);
        GolfHolidayDao.createTable(db, ifNotExists);
        GolfCourseDao.createTable(db, ifNotExists);
        GolfSpecialDao.createTable(db, ifNotExists);
        GolfOrderDao.createTable(db, ifNotExists);
    }
    
    /**
     * Abstract because it defines only onCreate; a subclass must supply onUpgrade, which
     * SQLiteOpenHelper requires.
     */
    public static abstract class OpenHelper extends SQLiteOpenHelper {

        public OpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // false means a plain CREATE TABLE, which fails if the table exists; this is
            // acceptable because onCreate runs only on a new database.
            createAllTables(db, false);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(GolfNewsDao.class);
        registerDaoClass(GolfHolidayDao.class);
        registerDaoClass(GolfCourseDao.class);
        registerDaoClass(GolfSpecialDao.class);
        registerDaoClass(GolfOrderDao.class);
    }
    
    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
    
}
