/*
 * Maps GolfCourse objects to the GOLF_COURSE table for greenDAO. Properties fixes each field's
 * position, column name and key flag, and createTable and dropTable manage the schema. bindValues
 * writes an entity into an insert or update statement, and the two readEntity methods rebuild one
 * from a cursor. All of these rely on the same 25-column order, so ordinal n in Properties is
 * cursor column offset + n and statement parameter n + 1.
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
 * DAO for table GOLF_COURSE.
*/
public class GolfCourseDao extends AbstractDao<GolfCourse, Long> {

    /**
     * Quoted in single quotes in both createTable and dropTable.
     */
    public static final String TABLENAME = "GOLF_COURSE";

    /**
     * Properties of entity GolfCourse.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The key maps to column "_id", the name Android's CursorAdapter requires, and it is the
         * only property flagged as primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Zone = new Property(2, String.class, "zone", false, "ZONE");
        public final static Property Photo = new Property(3, String.class, "photo", false, "PHOTO");
        /**
         * The int properties use int.class, matching the NOT NULL columns and the getInt reads in
         * readEntity that have no null check.
         */
        public final static Property Price1 = new Property(4, int.class, "price1", false, "PRICE1");
        public final static Property Price2 = new Property(5, int.class, "price2", false, "PRICE2");
        public final static Property Price3 = new Property(6, int.class, "price3", false, "PRICE3");
        public final static Property Price4 = new Property(7, int.class, "price4", false, "PRICE4");
        public final static Property Price1Rule = new Property(8, String.class, "price1Rule", false, "PRICE1_RULE");
        public final static Property Price2Rule = new Property(9, String.class, "price2Rule", false, "PRICE2_RULE");
        public final static Property Price3Rule = new Property(10, String.class, "price3Rule", false, "PRICE3_RULE");
        public final static Property Price3Day = new Property(11, String.class, "price3Day", false, "PRICE3_DAY");
        public final static Property Price4Day = new Property(12, String.class, "price4Day", false, "PRICE4_DAY");
        public final static Property Price4Time = new Property(13, String.class, "price4Time", false, "PRICE4_TIME");
        public final static Property Address = new Property(14, String.class, "address", false, "ADDRESS");
        public final static Property Phone = new Property(15, String.class, "phone", false, "PHONE");
        public final static Property Holes = new Property(16, int.class, "holes", false, "HOLES");
        public final static Property Url = new Property(17, String.class, "url", false, "URL");
        public final static Property Desp = new Property(18, String.class, "desp", false, "DESP");
        public final static Property Comment = new Property(19, String.class, "comment", false, "COMMENT");
        public final static Property Enabled = new Property(20, String.class, "enabled", false, "ENABLED");
        /**
         * Date properties sit on INTEGER columns that hold milliseconds.
         */
        public final static Property CreatedAt = new Property(21, Date.class, "createdAt", false, "CREATED_AT");
        public final static Property UpdatedAt = new Property(22, Date.class, "updatedAt", false, "UPDATED_AT");
        public final static Property Feedback = new Property(23, String.class, "feedback", false, "FEEDBACK");
        /**
         * Point has the last ordinal, 24. A new property would take 25 and needs a matching
         * column, bind index 26 and cursor offset + 25.
         */
        public final static Property Point = new Property(24, int.class, "point", false, "POINT");
    };


    /**
     * Used without a session; the second constructor also passes a DaoSession to the base class.
     */
    public GolfCourseDao(DaoConfig config) {
        super(config);
    }
    
    public GolfCourseDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the prefix is "IF NOT EXISTS ", so an existing table is left
        // untouched instead of raising an SQLite error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order here must match the Properties ordinals and the indices in bindValues
        // and readEntity. _id as INTEGER PRIMARY KEY AUTOINCREMENT is the rowid alias, and SQLite
        // never reuses an id from a deleted row.
        db.execSQL("CREATE TABLE " + constraint + "'" + TABLENAME + "' (" + 
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'NAME' TEXT," + // 1: name
                "'ZONE' TEXT," + // 2: zone
                "'PHOTO' TEXT," + // 3: photo
                "'PRICE1' INTEGER NOT NULL ," + // 4: price1
                "'PRICE2' INTEGER NOT NULL ," + // 5: price2
                "'PRICE3' INTEGER NOT NULL ," + // 6: price3
                "'PRICE4' INTEGER NOT NULL ," + // 7: price4
                "'PRICE1_RULE' TEXT," + // 8: price1Rule
                "'PRICE2_RULE' TEXT," + // 9: price2Rule
                "'PRICE3_RULE' TEXT," + // 10: price3Rule
                "'PRICE3_DAY' TEXT," + // 11: price3Day
                "'PRICE4_DAY' TEXT," + // 12: price4Day
                "'PRICE4_TIME' TEXT," + // 13: price4Time
                "'ADDRESS' TEXT," + // 14: address
                "'PHONE' TEXT," + // 15: phone
                "'HOLES' INTEGER NOT NULL ," + // 16: holes
                "'URL' TEXT," + // 17: url
                "'DESP' TEXT," + // 18: desp
                "'COMMENT' TEXT," + // 19: comment
                "'ENABLED' TEXT," + // 20: enabled
                "'CREATED_AT' INTEGER," + // 21: createdAt
                "'UPDATED_AT' INTEGER," + // 22: updatedAt
                "'FEEDBACK' TEXT," + // 23: feedback
                "'POINT' INTEGER NOT NULL );"); // 24: point
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // ifExists adds "IF EXISTS ", so dropping a missing table is not an error; without it
        // SQLite raises one.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'" + TABLENAME + "'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, GolfCourse entity) {
        // Clearing first makes every parameter NULL, so a skipped null field is stored as NULL
        // instead of keeping a value bound for a previous entity on the same reused statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Parameter indices are 1-based, so ordinal 0 binds at 1. A null id stays unbound,
            // which lets AUTOINCREMENT assign the key on insert.
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            // Each nullable String is bound only when it is non-null; for example, a course with a
            // name and no zone binds 2 and leaves 3 as NULL.
            stmt.bindString(2, name);
        }
 
        String zone = entity.getZone();
        if (zone != null) {
            stmt.bindString(3, zone);
        }
 
        String photo = entity.getPhoto();
        if (photo != null) {
            stmt.bindString(4, photo);
        }
 
        // Prices are primitives and are bound without a null check; Price1 has ordinal 4, so it
        // binds at 5.
        stmt.bindLong(5, entity.getPrice1());
 
        stmt.bindLong(6, entity.getPrice2());
 
        stmt.bindLong(7, entity.getPrice3());
 
        stmt.bindLong(8, entity.getPrice4());
 
        String price1Rule = entity.getPrice1Rule();
        if (price1Rule != null) {
            stmt.bindString(9, price1Rule);
        }
 
        String price2Rule = entity.getPrice2Rule();
        if (price2Rule != null) {
            stmt.bindString(10, price2Rule);
        }
 
        String price3Rule = entity.getPrice3Rule();
        if (price3Rule != null) {
            stmt.bindString(11, price3Rule);
        }
 
        String price3Day = entity.getPrice3Day();
        if (price3Day != null) {
            stmt.bindString(12, price3Day);
        }
 
        String price4Day = entity.getPrice4Day();
        if (price4Day != null) {
            stmt.bindString(13, price4Day);
        }
 
        String price4Time = entity.getPrice4Time();
        if (price4Time != null) {
            stmt.bindString(14, price4Time);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(15, address);
        }
 
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(16, phone);
        }
 
        // holes has ordinal 16 and binds at 17, like the other ints.
        stmt.bindLong(17, entity.getHoles());
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(18, url);
        }
 
        String desp = entity.getDesp();
        if (desp != null) {
            stmt.bindString(19, desp);
        }
 
        String comment = entity.getComment();
        if (comment != null) {
            stmt.bindString(20, comment);
        }
 
        String enabled = entity.getEnabled();
        if (enabled != null) {
            stmt.bindString(21, enabled);
        }
 
        Date createdAt = entity.getCreatedAt();
        if (createdAt != null) {
            // Stored as a long through getTime; readEntity reverses this with new Date(long).
            stmt.bindLong(22, createdAt.getTime());
        }
 
        Date updatedAt = entity.getUpdatedAt();
        if (updatedAt != null) {
            stmt.bindLong(23, updatedAt.getTime());
        }
 
        String feedback = entity.getFeedback();
        if (feedback != null) {
            stmt.bindString(24, feedback);
        }
 
        // The last parameter, 25, matches the 25 columns in createTable.
        stmt.bindLong(25, entity.getPoint());
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at the given offset and returns null for a NULL _id rather
        // than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public GolfCourse readEntity(Cursor cursor, int offset) {
        // offset is where this entity's first column sits in the cursor; with offset 3, name is
        // read from column 4 and point from column 27. Nullable columns are checked with isNull,
        // while the six NOT NULL int columns are read directly.
        GolfCourse entity = new GolfCourse( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // zone
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // photo
            cursor.getInt(offset + 4), // price1
            cursor.getInt(offset + 5), // price2
            cursor.getInt(offset + 6), // price3
            cursor.getInt(offset + 7), // price4
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // price1Rule
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // price2Rule
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // price3Rule
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // price3Day
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // price4Day
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // price4Time
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // address
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // phone
            cursor.getInt(offset + 16), // holes
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // url
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // desp
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // comment
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // enabled
            cursor.isNull(offset + 21) ? null : new Date(cursor.getLong(offset + 21)), // createdAt
            cursor.isNull(offset + 22) ? null : new Date(cursor.getLong(offset + 22)), // updatedAt
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // feedback
            cursor.getInt(offset + 24) // point
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, GolfCourse entity, int offset) {
        // Fills an existing entity in place from the same columns and overwrites every field,
        // including the id, so all stale values in the object are replaced.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setZone(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPhoto(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        // Int columns are set straight from getInt because the schema forbids NULL there.
        entity.setPrice1(cursor.getInt(offset + 4));
        entity.setPrice2(cursor.getInt(offset + 5));
        entity.setPrice3(cursor.getInt(offset + 6));
        entity.setPrice4(cursor.getInt(offset + 7));
        entity.setPrice1Rule(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setPrice2Rule(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setPrice3Rule(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setPrice3Day(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setPrice4Day(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setPrice4Time(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setAddress(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setPhone(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setHoles(cursor.getInt(offset + 16));
        entity.setUrl(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setDesp(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setComment(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setEnabled(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        // A NULL date column gives a null Date, not the epoch.
        entity.setCreatedAt(cursor.isNull(offset + 21) ? null : new Date(cursor.getLong(offset + 21)));
        entity.setUpdatedAt(cursor.isNull(offset + 22) ? null : new Date(cursor.getLong(offset + 22)));
        entity.setFeedback(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setPoint(cursor.getInt(offset + 24));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(GolfCourse entity, long rowId) {
        // For an INTEGER PRIMARY KEY table the insert row id equals _id, so setting it here makes
        // the entity carry its stored key after insert.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(GolfCourse entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returns true for every GolfCourse, independent of the entity passed to any caller.
        return true;
    }
    
}
