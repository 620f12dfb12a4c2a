/*
 * Maps CacheDataBaseAnimalEntity objects to rows of a three-column SQLite table through greenDAO's
 * AbstractDao: an autoincrement id, a text type column and a text column holding JSON. createTable
 * and dropTable issue the DDL. bindValues copies an entity's fields into statement slots 1 to 3
 * for inserts and updates, and readKey and readEntity read the same columns back from a cursor
 * starting at a given offset. updateKeyAfterInsert writes the generated row id back into the
 * entity. The column order in Properties, the CREATE statement, the bind slots and the cursor
 * offsets must all stay in step.
 */
package com.dorladex.zenggu.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.Property;

/**
 * DAO for table "CACHE_DATA_BASE_ANIMAL_ENTITY".
*/
public class CacheDataBaseAnimalEntityDao extends AbstractDao<CacheDataBaseAnimalEntity, Long> {

    public static final String TABLENAME = "CACHE_DATA_BASE_ANIMAL_ENTITY";

    /**
     * Properties of entity CacheDataBaseAnimalEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 ties this property to cursor offset + 0 and to bind slot 1, and the true flag
         * makes it the primary key, stored in the "_id" column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property TypeAnimal = new Property(1, String.class, "typeAnimal", false, "TYPE_ANIMAL");
        public final static Property AnimalJsonObject = new Property(2, String.class, "animalJsonObject", false, "ANIMAL_JSON_OBJECT");
    }


    public CacheDataBaseAnimalEntityDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }
    
    public CacheDataBaseAnimalEntityDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists set, the prefix makes the statement a no-op when the table already
        // exists; otherwise creating an existing table fails.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"CACHE_DATA_BASE_ANIMAL_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TYPE_ANIMAL\" TEXT," + // 1: typeAnimal
                "\"ANIMAL_JSON_OBJECT\" TEXT);"); // 2: animalJsonObject
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CACHE_DATA_BASE_ANIMAL_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CacheDataBaseAnimalEntity entity) {
        // Null fields are skipped rather than bound, so clearing first stops a reused statement
        // from keeping the previous entity's value in that slot; a cleared slot binds as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves slot 1 unbound (NULL), so SQLite assigns the next autoincrement id on
        // insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String typeAnimal = entity.getTypeAnimal();
        if (typeAnimal != null) {
            stmt.bindString(2, typeAnimal);
        }
 
        String animalJsonObject = entity.getAnimalJsonObject();
        if (animalJsonObject != null) {
            stmt.bindString(3, animalJsonObject);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CacheDataBaseAnimalEntity entity) {
        // Same binding as the DatabaseStatement variant above, applied to a raw Android
        // SQLiteStatement; both must be changed together.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String typeAnimal = entity.getTypeAnimal();
        if (typeAnimal != null) {
            stmt.bindString(2, typeAnimal);
        }
 
        String animalJsonObject = entity.getAnimalJsonObject();
        if (animalJsonObject != null) {
            stmt.bindString(3, animalJsonObject);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CacheDataBaseAnimalEntity readEntity(Cursor cursor, int offset) {
        // Column offset + n feeds property n, and SQL NULL becomes a null field rather than 0 or
        // an empty string.
        CacheDataBaseAnimalEntity entity = new CacheDataBaseAnimalEntity(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // typeAnimal
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // animalJsonObject
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CacheDataBaseAnimalEntity entity, int offset) {
        // Overwrites all three fields of an existing instance in place, so stale values are
        // replaced, including by null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTypeAnimal(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAnimalJsonObject(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(CacheDataBaseAnimalEntity entity, long rowId) {
        // The rowId SQLite returned from the insert becomes the entity's id, so later updates and
        // deletes of the same object find its row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(CacheDataBaseAnimalEntity entity) {
        // Returns null both for a null entity and for an entity not yet inserted, because an
        // unsaved entity's id is null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(CacheDataBaseAnimalEntity entity) {
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao run update calls on this table.
        return true;
    }
    
}
