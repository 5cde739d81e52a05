/*
 * Maps GolfSpecial entities to and from rows of the GOLF_SPECIAL SQLite table for greenDAO's
 * AbstractDao, keyed by a Long id. Each Property ordinal is used three ways: as the column's
 * position in createTable, as the cursor offset in readEntity, and, plus one, as the bind position
 * in bindValues. Changing one of these without the others shifts every later column. Date fields
 * are stored as INTEGER epoch milliseconds. On insert, the base class binds values through
 * bindValues and then passes SQLite's new row id to updateKeyAfterInsert.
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
 * DAO for table GOLF_SPECIAL.
*/
public class GolfSpecialDao extends AbstractDao<GolfSpecial, Long> {

    /**
     * Used unchanged by createTable and dropTable, which both wrap it in single quotes.
     */
    public static final String TABLENAME = "GOLF_SPECIAL";

    /**
     * Properties of entity GolfSpecial.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The fourth argument marks the primary key, and only Id sets it. Ordinal n is read at
         * cursor column offset + n and bound at statement position n + 1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property GolfCourseId = new Property(1, Long.class, "golfCourseId", false, "GOLF_COURSE_ID");
        /**
         * Declared as Date but stored as INTEGER milliseconds, converted through Date.getTime()
         * and new Date(long).
         */
        public final static Property OnShelfAt = new Property(2, Date.class, "onShelfAt", false, "ON_SHELF_AT");
        public final static Property OffShelfAt = new Property(3, Date.class, "offShelfAt", false, "OFF_SHELF_AT");
        /**
         * Primitive int properties can never be null in the entity, so their columns are declared
         * NOT NULL and are bound and read without null checks.
         */
        public final static Property Price1 = new Property(4, int.class, "price1", false, "PRICE1");
        public final static Property Price2 = new Property(5, int.class, "price2", false, "PRICE2");
        public final static Property Total = new Property(6, int.class, "total", false, "TOTAL");
        public final static Property Used = new Property(7, int.class, "used", false, "USED");
        public final static Property CreatedAt = new Property(8, Date.class, "createdAt", false, "CREATED_AT");
        public final static Property UpdatedAt = new Property(9, Date.class, "updatedAt", false, "UPDATED_AT");
        public final static Property Point1 = new Property(10, int.class, "point1", false, "POINT1");
        public final static Property Point2 = new Property(11, int.class, "point2", false, "POINT2");
    };


    public GolfSpecialDao(DaoConfig config) {
        super(config);
    }
    
    public GolfSpecialDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement is a no-op on an existing table. With false, SQLite
        // fails when the table is already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must match the Property ordinals. Besides _id, only GOLF_COURSE_ID and
        // UPDATED_AT accept NULL, which mirrors the nullable checks in bindValues and readEntity.
        db.execSQL("CREATE TABLE " + constraint + "'" + TABLENAME + "' (" + 
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'GOLF_COURSE_ID' INTEGER," + // 1: golfCourseId
                "'ON_SHELF_AT' INTEGER NOT NULL ," + // 2: onShelfAt
                "'OFF_SHELF_AT' INTEGER NOT NULL ," + // 3: offShelfAt
                "'PRICE1' INTEGER NOT NULL ," + // 4: price1
                "'PRICE2' INTEGER NOT NULL ," + // 5: price2
                "'TOTAL' INTEGER NOT NULL ," + // 6: total
                "'USED' INTEGER NOT NULL ," + // 7: used
                "'CREATED_AT' INTEGER NOT NULL ," + // 8: createdAt
                "'UPDATED_AT' INTEGER," + // 9: updatedAt
                "'POINT1' INTEGER NOT NULL ," + // 10: point1
                "'POINT2' INTEGER NOT NULL );"); // 11: point2
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Without IF EXISTS, SQLite raises an error when the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'" + TABLENAME + "'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, GolfSpecial entity) {
        // Nullable fields below are skipped when null rather than bound, so clearing first makes
        // them NULL. If the statement is reused, this also keeps a value bound for an earlier
        // entity from being written into this row.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves the _id column NULL, so SQLite assigns one from AUTOINCREMENT on
        // insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long golfCourseId = entity.getGolfCourseId();
        if (golfCourseId != null) {
            stmt.bindLong(2, golfCourseId);
        }
 
        // Assumes onShelfAt is set. A null value throws NullPointerException here, matching the
        // column's NOT NULL rule.
        stmt.bindLong(3, entity.getOnShelfAt().getTime());
 
        stmt.bindLong(4, entity.getOffShelfAt().getTime());
 
        stmt.bindLong(5, entity.getPrice1());
 
        stmt.bindLong(6, entity.getPrice2());
 
        stmt.bindLong(7, entity.getTotal());
 
        stmt.bindLong(8, entity.getUsed());
 
        // Like the shelf dates, createdAt must be non-null or getTime() throws.
        stmt.bindLong(9, entity.getCreatedAt().getTime());
 
        // UPDATED_AT is nullable, so a null date leaves position 10 unbound and stored as NULL.
        Date updatedAt = entity.getUpdatedAt();
        if (updatedAt != null) {
            stmt.bindLong(10, updatedAt.getTime());
        }
 
        stmt.bindLong(11, entity.getPoint1());
 
        // Position 12 is ordinal 11, POINT2, the last column of the table.
        stmt.bindLong(12, entity.getPoint2());
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset lets the base class read this entity from any starting column of a wider
        // cursor. For example, with offset 3 the key is taken from column 3.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public GolfSpecial readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow ordinal order. Only id, golfCourseId and updatedAt are
        // tested with isNull, so a NULL there becomes null instead of a number.
        GolfSpecial entity = new GolfSpecial( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // golfCourseId
            new Date(cursor.getLong(offset + 2)), // onShelfAt
            new Date(cursor.getLong(offset + 3)), // offShelfAt
            cursor.getInt(offset + 4), // price1
            cursor.getInt(offset + 5), // price2
            cursor.getInt(offset + 6), // total
            cursor.getInt(offset + 7), // used
            new Date(cursor.getLong(offset + 8)), // createdAt
            cursor.isNull(offset + 9) ? null : new Date(cursor.getLong(offset + 9)), // updatedAt
            cursor.getInt(offset + 10), // point1
            cursor.getInt(offset + 11) // point2
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, GolfSpecial entity, int offset) {
        // Overwrites every field of an existing instance with the same column mapping as the
        // constructing readEntity above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGolfCourseId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setOnShelfAt(new Date(cursor.getLong(offset + 2)));
        entity.setOffShelfAt(new Date(cursor.getLong(offset + 3)));
        entity.setPrice1(cursor.getInt(offset + 4));
        entity.setPrice2(cursor.getInt(offset + 5));
        entity.setTotal(cursor.getInt(offset + 6));
        entity.setUsed(cursor.getInt(offset + 7));
        entity.setCreatedAt(new Date(cursor.getLong(offset + 8)));
        entity.setUpdatedAt(cursor.isNull(offset + 9) ? null : new Date(cursor.getLong(offset + 9)));
        entity.setPoint1(cursor.getInt(offset + 10));
        entity.setPoint2(cursor.getInt(offset + 11));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(GolfSpecial entity, long rowId) {
        // Because _id is an INTEGER PRIMARY KEY, SQLite's rowid is the _id value, so writing it
        // back keeps the entity in step with its row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(GolfSpecial entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true lets the base class run UPDATE statements for entities of this table.
        return true;
    }
    
}
