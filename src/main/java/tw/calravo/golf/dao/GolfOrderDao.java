/*
 * Maps GolfOrder objects to rows of the GOLF_ORDER SQLite table for greenDAO's AbstractDao, which
 * calls these overrides for inserts, updates and loads. Property ordinals, 1-based bind indexes
 * (ordinal plus one) and cursor columns (offset plus ordinal) all follow the column order of
 * createTable and must change together. Unlike the news DAO, this DAO also keeps the DaoSession
 * and hands it to every entity it attaches, which is what lets GolfOrder.getGolfCourse load the
 * related course.
 */
package tw.calravo.golf.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Date;

/** 
 * DAO for table GOLF_ORDER.
*/
public class GolfOrderDao extends AbstractDao<GolfOrder, Long> {

    public static final String TABLENAME = "GOLF_ORDER";

    /**
     * Properties of entity GolfOrder.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * long.class, not Long: this course id column is NOT NULL, so it is bound and read without
         * null checks.
         */
        public final static Property GolfCourseId = new Property(1, long.class, "golfCourseId", false, "GOLF_COURSE_ID");
        public final static Property AppointDate = new Property(2, String.class, "appointDate", false, "APPOINT_DATE");
        public final static Property AppointTime = new Property(3, String.class, "appointTime", false, "APPOINT_TIME");
        public final static Property ReservedTime = new Property(4, String.class, "reservedTime", false, "RESERVED_TIME");
        public final static Property Price = new Property(5, int.class, "price", false, "PRICE");
        public final static Property People = new Property(6, int.class, "people", false, "PEOPLE");
        public final static Property Status = new Property(7, String.class, "status", false, "STATUS");
        public final static Property CreatedAt = new Property(8, Date.class, "createdAt", false, "CREATED_AT");
        public final static Property UpdatedAt = new Property(9, Date.class, "updatedAt", false, "UPDATED_AT");
        public final static Property OrderChannel = new Property(10, String.class, "orderChannel", false, "ORDER_CHANNEL");
        public final static Property GolfSpecialId = new Property(11, long.class, "golfSpecialId", false, "GOLF_SPECIAL_ID");
        public final static Property Feedback = new Property(12, String.class, "feedback", false, "FEEDBACK");
        /**
         * Ordinal 13 is the last column; adding a property means extending createTable, bindValues
         * and both readEntity forms at index 14 and beyond.
         */
        public final static Property Read = new Property(13, String.class, "read", false, "READ");
    };

    /**
     * Null when the one-argument constructor is used; attached orders then get a null session, and
     * getGolfCourse throws DaoException.
     */
    private DaoSession daoSession;


    public GolfOrderDao(DaoConfig config) {
        super(config);
    }
    
    public GolfOrderDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // For example, ifNotExists true yields CREATE TABLE IF NOT EXISTS 'GOLF_ORDER' (...),
        // which leaves an existing table untouched.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The four NOT NULL INTEGER columns, GOLF_COURSE_ID, PRICE, PEOPLE and GOLF_SPECIAL_ID,
        // match the entity's primitive fields; dates are kept as INTEGER epoch milliseconds.
        db.execSQL("CREATE TABLE " + constraint + "'" + TABLENAME + "' (" + 
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'GOLF_COURSE_ID' INTEGER NOT NULL ," + // 1: golfCourseId
                "'APPOINT_DATE' TEXT," + // 2: appointDate
                "'APPOINT_TIME' TEXT," + // 3: appointTime
                "'RESERVED_TIME' TEXT," + // 4: reservedTime
                "'PRICE' INTEGER NOT NULL ," + // 5: price
                "'PEOPLE' INTEGER NOT NULL ," + // 6: people
                "'STATUS' TEXT," + // 7: status
                "'CREATED_AT' INTEGER," + // 8: createdAt
                "'UPDATED_AT' INTEGER," + // 9: updatedAt
                "'ORDER_CHANNEL' TEXT," + // 10: orderChannel
                "'GOLF_SPECIAL_ID' INTEGER NOT NULL ," + // 11: golfSpecialId
                "'FEEDBACK' TEXT," + // 12: feedback
                "'READ' TEXT);"); // 13: read
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false the statement is DROP TABLE 'GOLF_ORDER', which fails if the table
        // is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'" + TABLENAME + "'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, GolfOrder entity) {
        // Clearing first matters because the statement is reused: a parameter skipped below for a
        // null field is then NULL rather than the previous order's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // When id is null, parameter 1 stays NULL and SQLite assigns the AUTOINCREMENT key,
            // which updateKeyAfterInsert then copies back.
            stmt.bindLong(1, id);
        }
 
        // Bound without a check because the primitive has no null; an unset value is stored as
        // course id 0.
        stmt.bindLong(2, entity.getGolfCourseId());
 
        String appointDate = entity.getAppointDate();
        if (appointDate != null) {
            stmt.bindString(3, appointDate);
        }
 
        String appointTime = entity.getAppointTime();
        if (appointTime != null) {
            stmt.bindString(4, appointTime);
        }
 
        String reservedTime = entity.getReservedTime();
        if (reservedTime != null) {
            stmt.bindString(5, reservedTime);
        }
 
        // Price and people are ints widened to long for bindLong; both columns are NOT NULL, and
        // both fields are 0 in a fresh entity.
        stmt.bindLong(6, entity.getPrice());
 
        stmt.bindLong(7, entity.getPeople());
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(8, status);
        }
 
        Date createdAt = entity.getCreatedAt();
        if (createdAt != null) {
            stmt.bindLong(9, createdAt.getTime());
        }
 
        Date updatedAt = entity.getUpdatedAt();
        if (updatedAt != null) {
            stmt.bindLong(10, updatedAt.getTime());
        }
 
        String orderChannel = entity.getOrderChannel();
        if (orderChannel != null) {
            stmt.bindString(11, orderChannel);
        }
 
        // Like golfCourseId, the primitive is always bound, so 0 is written when it was never set.
        stmt.bindLong(12, entity.getGolfSpecialId());
 
        String feedback = entity.getFeedback();
        if (feedback != null) {
            stmt.bindString(13, feedback);
        }
 
        String read = entity.getRead();
        if (read != null) {
            stmt.bindString(14, read);
        }
    }

    @Override
    protected void attachEntity(GolfOrder entity) {
        // The base class is called first, then the session is handed over; every order this DAO
        // attaches gets the same session held in the field above.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits in the entity's first column, at offset, which can be non-zero when the
        // entity's columns follow others in the cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public GolfOrder readEntity(Cursor cursor, int offset) {
        // Nullable columns are checked with isNull so that NULL text or dates become null fields;
        // the four NOT NULL columns at offset + 1, + 5, + 6 and + 11 are read directly into
        // primitives.
        GolfOrder entity = new GolfOrder( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // golfCourseId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // appointDate
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // appointTime
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // reservedTime
            cursor.getInt(offset + 5), // price
            cursor.getInt(offset + 6), // people
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // status
            cursor.isNull(offset + 8) ? null : new Date(cursor.getLong(offset + 8)), // createdAt
            cursor.isNull(offset + 9) ? null : new Date(cursor.getLong(offset + 9)), // updatedAt
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // orderChannel
            cursor.getLong(offset + 11), // golfSpecialId
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // feedback
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13) // read
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, GolfOrder entity, int offset) {
        // Overwrites every field of an existing order in place, using the same offsets and null
        // rules as the constructor form; the session field is not touched.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGolfCourseId(cursor.getLong(offset + 1));
        entity.setAppointDate(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAppointTime(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setReservedTime(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPrice(cursor.getInt(offset + 5));
        entity.setPeople(cursor.getInt(offset + 6));
        entity.setStatus(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCreatedAt(cursor.isNull(offset + 8) ? null : new Date(cursor.getLong(offset + 8)));
        entity.setUpdatedAt(cursor.isNull(offset + 9) ? null : new Date(cursor.getLong(offset + 9)));
        entity.setOrderChannel(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setGolfSpecialId(cursor.getLong(offset + 11));
        entity.setFeedback(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setRead(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(GolfOrder entity, long rowId) {
        // rowId is the SQLite row id of the new row; putting it on the entity lets later updates
        // and deletes address it.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(GolfOrder entity) {
        // A null entity gives a null key; otherwise the key is the entity's id, which is null if
        // the entity was never inserted.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // True tells AbstractDao that orders can be changed after loading; each of the fourteen
        // columns has a setter on GolfOrder.
        return true;
    }
    
}
