/*
 * Maps GolfHoliday entities to the GOLF_HOLIDAY table for the greenDAO base class. The Properties
 * ordinals, the column order in createTable, the statement indexes in bindValues (ordinal plus
 * one) and the cursor offsets in the read methods all follow the same order. Adding or moving a
 * column therefore means changing all of them together. Dates are stored as epoch milliseconds.
 * The base class calls bindValues for writes, readKey and readEntity for loads, and
 * updateKeyAfterInsert after an insert.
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
 * DAO for table GOLF_HOLIDAY.
*/
public class GolfHolidayDao extends AbstractDao<GolfHoliday, Long> {

    public static final String TABLENAME = "GOLF_HOLIDAY";
    /**
     * Properties of entity GolfHoliday.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The key column is named _id, the name Android cursor adapters require for row ids.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Holiday = new Property(1, String.class, "holiday", false, "HOLIDAY");
        public final static Property Desp = new Property(2, String.class, "desp", false, "DESP");
        public final static Property CreatedAt = new Property(3, Date.class, "createdAt", false, "CREATED_AT");
        public final static Property UpdatedAt = new Property(4, Date.class, "updatedAt", false, "UPDATED_AT");
    };


    public GolfHolidayDao(DaoConfig config) {
        super(config);
    }
    
    public GolfHolidayDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, the statement leaves an existing table unchanged instead of
        // failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'" + TABLENAME + "' (" + 
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'HOLIDAY' TEXT NOT NULL ," + // 1: holiday
                "'DESP' TEXT NOT NULL ," + // 2: desp
                "'CREATED_AT' INTEGER NOT NULL ," + // 3: createdAt
                "'UPDATED_AT' INTEGER);"); // 4: updatedAt
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'" + TABLENAME + "'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, GolfHoliday entity) {
        // Clearing first stops a value bound for an earlier entity from staying on an index that
        // is skipped here, such as a null id or updatedAt; a skipped index then binds as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves the key unbound, so SQLite assigns the next autoincrement value on
        // insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // holiday, desp and createdAt are NOT NULL columns and are bound without null checks, so
        // the entity must carry them; a null in any of them throws here.
        stmt.bindString(2, entity.getHoliday());
        stmt.bindString(3, entity.getDesp());
        stmt.bindLong(4, entity.getCreatedAt().getTime());
 
        Date updatedAt = entity.getUpdatedAt();
        if (updatedAt != null) {
            stmt.bindLong(5, updatedAt.getTime());
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the index of this entity's first column in the cursor, so the same code reads
        // rows whose columns start later, for example after another table's columns.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public GolfHoliday readEntity(Cursor cursor, int offset) {
        // The nullable columns, id and updatedAt, are checked with isNull so they become null
        // fields; the NOT NULL columns are read directly.
        GolfHoliday entity = new GolfHoliday( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // holiday
            cursor.getString(offset + 2), // desp
            new Date(cursor.getLong(offset + 3)), // createdAt
            cursor.isNull(offset + 4) ? null : new Date(cursor.getLong(offset + 4)) // updatedAt
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, GolfHoliday entity, int offset) {
        // Fills an existing entity in place, using the same column mapping as the constructor form
        // above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setHoliday(cursor.getString(offset + 1));
        entity.setDesp(cursor.getString(offset + 2));
        entity.setCreatedAt(new Date(cursor.getLong(offset + 3)));
        entity.setUpdatedAt(cursor.isNull(offset + 4) ? null : new Date(cursor.getLong(offset + 4)));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(GolfHoliday entity, long rowId) {
        // Copies the row id SQLite assigned back into the entity, so it can be found by key after
        // the insert.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(GolfHoliday entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true allows existing rows to be updated through this DAO.
        return true;
    }
    
 
}
