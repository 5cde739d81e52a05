package tw.calravo.golf.dao.v1;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Date;

/** 
 * DAO for table "GOLF_HOLIDAY".
*/
public class GolfHolidayDao extends AbstractDao<GolfHoliday, Long> {

    public static final String TABLENAME = "GOLF_HOLIDAY";


    public GolfHolidayDao(DaoConfig config) {
        super(config);
    }
    
    public GolfHolidayDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'GOLF_HOLIDAY' (" +
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'HOLIDAY' TEXT NOT NULL ," + // 1: holiday
                "'DESP' TEXT NOT NULL ," + // 2: desp
                "'CREATED_AT' INTEGER NOT NULL ," + // 3: createdAt
                "'UPDATED_AT' INTEGER);"); // 4: updatedAt
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'GOLF_HOLIDAY'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, GolfHoliday entity) {
        // The statement is reused, so clearing it keeps a previous entity's id or updatedAt from
        // staying bound when this entity has null there.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves the parameter NULL, so SQLite assigns the next AUTOINCREMENT key.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // holiday, desp and createdAt must be non-null: their columns are NOT NULL, and createdAt
        // is dereferenced here.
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
        // offset is the index of this entity's first column in the row, so the same reader works
        // when the entity follows other columns.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public GolfHoliday readEntity(Cursor cursor, int offset) {
        GolfHoliday entity = new GolfHoliday(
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
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setHoliday(cursor.getString(offset + 1));
        entity.setDesp(cursor.getString(offset + 2));
        entity.setCreatedAt(new Date(cursor.getLong(offset + 3)));
        entity.setUpdatedAt(cursor.isNull(offset + 4) ? null : new Date(cursor.getLong(offset + 4)));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(GolfHoliday entity, long rowId) {
        // The new row id is written back into the entity, so it carries its key after insert.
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
        return true;
    }
    
}
