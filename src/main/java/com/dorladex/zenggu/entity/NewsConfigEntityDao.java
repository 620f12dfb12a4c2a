/*
 * Maps NewsConfigEntity to the NEWS_CONFIG_ENTITY SQLite table through greenDAO's AbstractDao.
 * Properties fixes each field's ordinal and column name, and the static methods create and drop
 * the table. The bindValues overloads write an entity into a statement, and the readEntity methods
 * rebuild one from a cursor. Ordinals 0, 1, 2 are the cursor offsets and map to bind indexes 1, 2,
 * 3, so all of these places must change together when a column is added.
 */
package com.dorladex.zenggu.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.Property;

public class NewsConfigEntityDao extends AbstractDao<NewsConfigEntity, Long> {

    public static final String TABLENAME = "NEWS_CONFIG_ENTITY";

    /**
     * Properties of entity NewsConfigEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Only this property is flagged as the primary key, and its column is "_id" rather than
         * upper case, matching the definition in createTable.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property LastSeePage = new Property(1, String.class, "lastSeePage", false, "LAST_SEE_PAGE");
        public final static Property CurrentContent = new Property(2, String.class, "currentContent", false, "CURRENT_CONTENT");
    }


    public NewsConfigEntityDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }
    
    public NewsConfigEntityDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement begins CREATE TABLE IF NOT EXISTS
        // "NEWS_CONFIG_ENTITY", so running it against an existing table does not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"NEWS_CONFIG_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"LAST_SEE_PAGE\" TEXT," + // 1: lastSeePage
                "\"CURRENT_CONTENT\" TEXT);"); // 2: currentContent
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NEWS_CONFIG_ENTITY\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, NewsConfigEntity entity) {
        // Clearing first means a null field stays unbound and is written as NULL, rather than
        // keeping the value left from the statement's previous use.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id is left unbound, so the AUTOINCREMENT key column gets its value from the
            // database on insert.
            stmt.bindLong(1, id.longValue());
        }
 
        String lastSeePage = entity.getLastSeePage();
        if (lastSeePage != null) {
            stmt.bindString(2, lastSeePage);
        }
 
        String currentContent = entity.getCurrentContent();
        if (currentContent != null) {
            stmt.bindString(3, currentContent);
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, NewsConfigEntity entity) {
        // Binds the same values as the DatabaseStatement overload, for the plain Android statement
        // type; the two must be kept in step.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String lastSeePage = entity.getLastSeePage();
        if (lastSeePage != null) {
            stmt.bindString(2, lastSeePage);
        }
 
        String currentContent = entity.getCurrentContent();
        if (currentContent != null) {
            stmt.bindString(3, currentContent);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public NewsConfigEntity readEntity(Cursor cursor, int offset) {
        // Offsets are relative to offset, so the three columns can start anywhere in a wider
        // cursor row; each null column becomes a null field.
        NewsConfigEntity entity = new NewsConfigEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // lastSeePage
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // currentContent
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, NewsConfigEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLastSeePage(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCurrentContent(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(NewsConfigEntity entity, long rowId) {
        // Copies the new row id into the entity, so after insert hasKey reports true and later
        // updates go to that row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(NewsConfigEntity entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(NewsConfigEntity entity) {
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
