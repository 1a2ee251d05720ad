/*
 * greenDAO data-access class that maps EnvironmentVo to the ENVIRONMENT_VO table, with columns _id
 * (integer primary key) and ENVIRONMENT (text, not null). The static createTable and dropTable run
 * the schema SQL. bindValues writes an entity into an insert/update statement, and readEntity and
 * readKey read it back from a cursor. updateKeyAfterInsert then puts the new row id into the
 * entity. The ordinals in Properties, the 1-based bind indexes and the cursor offsets all refer to
 * the same column order.
 */
package com.selralin.chezhanggui.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "ENVIRONMENT_VO".
*/
public class EnvironmentVoDao extends AbstractDao<EnvironmentVo, Long> {

    public static final String TABLENAME = "ENVIRONMENT_VO";

    /**
     * Properties of entity EnvironmentVo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is bound at index 1 and read at offset + 0; changing the order means changing
         * bindValues and both readEntity methods too.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Environment = new Property(1, String.class, "environment", false, "ENVIRONMENT");
    }


    public EnvironmentVoDao(DaoConfig config) {
        super(config);
    }
    
    public EnvironmentVoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // on an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"ENVIRONMENT_VO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"ENVIRONMENT\" TEXT NOT NULL );"); // 1: environment
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ENVIRONMENT_VO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, EnvironmentVo entity) {
        // Clears earlier bindings so a reused statement does not carry the previous entity's id
        // into a row whose id is null.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // When id is null, slot 1 stays unbound, so SQLite sees NULL and assigns a new rowid to
        // the INTEGER PRIMARY KEY column.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // The column is NOT NULL, so the entity's environment must be non-null before insert or
        // update.
        stmt.bindString(2, entity.getEnvironment());
    }

    /**
     * Same binding as the DatabaseStatement overload, for a raw Android SQLiteStatement; keep the
     * two in step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, EnvironmentVo entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindString(2, entity.getEnvironment());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The isNull check keeps a missing key as null instead of a number read from a NULL
        // column.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public EnvironmentVo readEntity(Cursor cursor, int offset) {
        // The offset lets this read an entity whose columns start mid-row; with offset 3, id comes
        // from column 3 and environment from column 4.
        EnvironmentVo entity = new EnvironmentVo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1) // environment
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, EnvironmentVo entity, int offset) {
        // Fills an existing instance in place, using the same column layout as the
        // constructor-based readEntity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setEnvironment(cursor.getString(offset + 1));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(EnvironmentVo entity, long rowId) {
        // Writes the database-assigned rowid back into the entity, so later updates or deletes by
        // key reach that row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(EnvironmentVo entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(EnvironmentVo entity) {
        // Unlike getKey, this reads entity.getId() directly, so callers must pass a non-null
        // entity.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets update calls on this table go ahead.
        return true;
    }
    
}
