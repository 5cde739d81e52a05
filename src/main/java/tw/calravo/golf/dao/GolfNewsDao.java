/*
 * Maps GolfNews objects to rows of the GOLF_NEWS SQLite table for the greenDAO AbstractDao base
 * class, which calls these overrides when it inserts, updates and loads. Three index schemes must
 * stay in step: the Property ordinal, the 1-based statement bind index (ordinal plus one) and the
 * cursor column (offset plus ordinal), all following the column order of createTable. Dates cross
 * as epoch milliseconds in INTEGER columns, and every column except ON_TOP_RANKING may be NULL.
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
 * DAO for table GOLF_NEWS.
*/
public class GolfNewsDao extends AbstractDao<GolfNews, Long> {

    public static final String TABLENAME = "GOLF_NEWS";

    /**
     * Properties of entity GolfNews.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 with the primary-key flag set; the column is named _id rather than ID, and
         * readKey and getKey work on this property.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Type = new Property(1, String.class, "type", false, "TYPE");
        public final static Property Photo = new Property(2, String.class, "photo", false, "PHOTO");
        public final static Property Title = new Property(3, String.class, "title", false, "TITLE");
        public final static Property Content = new Property(4, String.class, "content", false, "CONTENT");
        public final static Property CreatedAt = new Property(5, Date.class, "createdAt", false, "CREATED_AT");
        public final static Property UpdatedAt = new Property(6, Date.class, "updatedAt", false, "UPDATED_AT");
        public final static Property PublishedAt = new Property(7, Date.class, "publishedAt", false, "PUBLISHED_AT");
        public final static Property OnTop = new Property(8, String.class, "onTop", false, "ON_TOP");
        /**
         * Primitive int type, matching the NOT NULL column and the unconditional bind and read
         * below.
         */
        public final static Property OnTopRanking = new Property(9, int.class, "onTopRanking", false, "ON_TOP_RANKING");
    };


    public GolfNewsDao(DaoConfig config) {
        super(config);
    }
    
    public GolfNewsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true this builds CREATE TABLE IF NOT EXISTS 'GOLF_NEWS' (...), so
        // calling it against an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'" + TABLENAME + "' (" + 
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'TYPE' TEXT," + // 1: type
                "'PHOTO' TEXT," + // 2: photo
                "'TITLE' TEXT," + // 3: title
                "'CONTENT' TEXT," + // 4: content
                "'CREATED_AT' INTEGER," + // 5: createdAt
                "'UPDATED_AT' INTEGER," + // 6: updatedAt
                "'PUBLISHED_AT' INTEGER," + // 7: publishedAt
                "'ON_TOP' TEXT," + // 8: onTop
                "'ON_TOP_RANKING' INTEGER NOT NULL );"); // 9: onTopRanking
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // For example, ifExists false gives DROP TABLE 'GOLF_NEWS', which fails when the table is
        // absent; true adds IF EXISTS to avoid that.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'" + TABLENAME + "'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, GolfNews entity) {
        // The statement is reused across entities, so clearing first makes every parameter skipped
        // below for a null field bind as NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id leaves parameter 1 NULL, which lets SQLite pick the AUTOINCREMENT key on
            // insert.
            stmt.bindLong(1, id);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(2, type);
        }
 
        String photo = entity.getPhoto();
        if (photo != null) {
            stmt.bindString(3, photo);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(5, content);
        }
 
        Date createdAt = entity.getCreatedAt();
        if (createdAt != null) {
            // Stored as milliseconds since the epoch; readEntity turns the number back into a
            // Date.
            stmt.bindLong(6, createdAt.getTime());
        }
 
        Date updatedAt = entity.getUpdatedAt();
        if (updatedAt != null) {
            stmt.bindLong(7, updatedAt.getTime());
        }
 
        Date publishedAt = entity.getPublishedAt();
        if (publishedAt != null) {
            stmt.bindLong(8, publishedAt.getTime());
        }
 
        String onTop = entity.getOnTop();
        if (onTop != null) {
            stmt.bindString(9, onTop);
        }
 
        // Always bound, since the primitive cannot be null and the column is NOT NULL.
        stmt.bindLong(10, entity.getOnTopRanking());
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the index of this entity's first column in the cursor, so the key is read from
        // that column itself.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public GolfNews readEntity(Cursor cursor, int offset) {
        // Each nullable column is tested with isNull first, because getLong on a NULL column
        // returns 0 rather than null, which would turn an absent date into the epoch; column
        // offset + 9 is read without a test because it is NOT NULL.
        GolfNews entity = new GolfNews( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // type
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // photo
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // title
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // content
            cursor.isNull(offset + 5) ? null : new Date(cursor.getLong(offset + 5)), // createdAt
            cursor.isNull(offset + 6) ? null : new Date(cursor.getLong(offset + 6)), // updatedAt
            cursor.isNull(offset + 7) ? null : new Date(cursor.getLong(offset + 7)), // publishedAt
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // onTop
            cursor.getInt(offset + 9) // onTopRanking
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, GolfNews entity, int offset) {
        // Fills an existing instance in place, using the same column layout and null rules as the
        // constructor form above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setType(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPhoto(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setContent(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCreatedAt(cursor.isNull(offset + 5) ? null : new Date(cursor.getLong(offset + 5)));
        entity.setUpdatedAt(cursor.isNull(offset + 6) ? null : new Date(cursor.getLong(offset + 6)));
        entity.setPublishedAt(cursor.isNull(offset + 7) ? null : new Date(cursor.getLong(offset + 7)));
        entity.setOnTop(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setOnTopRanking(cursor.getInt(offset + 9));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(GolfNews entity, long rowId) {
        // rowId is the value SQLite returned for the insert; storing it on the entity lets later
        // updates and deletes find the row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(GolfNews entity) {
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
        // Reported as true to AbstractDao; GolfNews has setters for every column, so an instance
        // can be refreshed in place by the second readEntity.
        return true;
    }
    
}
