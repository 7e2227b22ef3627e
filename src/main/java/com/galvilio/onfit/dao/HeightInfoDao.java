/*
 * Maps HeightInfo entities to rows of a SQLite table for the greenDAO base class, which calls
 * these hooks when it inserts, loads, updates or refreshes rows. createTable and dropTable manage
 * the schema. The two bindValues overloads copy an entity's fields into a prepared statement by
 * position, and the readEntity variants rebuild or refill an entity from a cursor row. Column
 * order is a shared contract: the CREATE TABLE list, the bind indexes (ordinal + 1), the cursor
 * offsets and the Properties ordinals must all agree, so adding or reordering a column means
 * changing every one of them together. The auto-incremented _id is the key, held in the entity's
 * id field.
 */
package com.galvilio.onfit.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.galvilio.onfit.mvp.model.entity.HeightInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "HEIGHT_INFO".
*/
public class HeightInfoDao extends AbstractDao<HeightInfo, Long> {

    /**
     * Table name as spelled in the SQL below; it has to stay equal to the quoted name in
     * createTable and dropTable.
     */
    public static final String TABLENAME = "HEIGHT_INFO";

    public HeightInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes "CREATE TABLE IF NOT EXISTS ..." and does
        // nothing when the table already exists; with false SQLite raises an error in that case.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The numeric columns are NOT NULL while the text columns accept NULL. DATA_ID is UNIQUE,
        // so inserting a second row with the same non-null data_id fails, though SQLite lets many
        // rows hold NULL there.
        db.execSQL("CREATE TABLE " + constraint + "\"HEIGHT_INFO\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"UID\" INTEGER NOT NULL ," + // 1: uid
                "\"SUID\" INTEGER NOT NULL ," + // 2: suid
                "\"HEIGHT\" INTEGER NOT NULL ," + // 3: height
                "\"HEIGHT_CM\" REAL NOT NULL ," + // 4: height_cm
                "\"HEIGHT_INCH\" REAL NOT NULL ," + // 5: height_inch
                "\"DEVICE_ID\" TEXT," + // 6: device_id
                "\"DATA_ID\" TEXT UNIQUE ," + // 7: data_id
                "\"MEASURED_TIME\" INTEGER NOT NULL ," + // 8: measured_time
                "\"IS_DELETED\" INTEGER NOT NULL ," + // 9: is_deleted
                "\"CREATED_AT\" TEXT," + // 10: created_at
                "\"UPDATED_AT\" TEXT," + // 11: updated_at
                "\"MONTH\" TEXT," + // 12: month
                "\"YEAR\" TEXT," + // 13: year
                "\"SYS\" INTEGER NOT NULL );"); // 14: sys
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true a missing table is a no-op instead of an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HEIGHT_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HeightInfo entity) {
        // Clearing first matters because a statement is reused across entities: a parameter
        // skipped below for a null field would otherwise keep the previous entity's value instead
        // of becoming NULL.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 unbound, so it is NULL and SQLite's AUTOINCREMENT assigns
        // the next _id on insert; updateKeyAfterInsert then stores that value back into the
        // entity.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Bind indexes are 1-based, one more than the column's ordinal: uid is ordinal 1 and
        // parameter 2. The primitive fields map to NOT NULL columns and are always bound.
        stmt.bindLong(2, entity.getUid());
        stmt.bindLong(3, entity.getSuid());
        stmt.bindLong(4, entity.getHeight());
        // The centimetre and inch heights are bound as doubles into REAL columns but read back
        // with getFloat, so they round-trip at float precision.
        stmt.bindDouble(5, entity.getHeight_cm());
        stmt.bindDouble(6, entity.getHeight_inch());
 
        // Nullable text fields are bound only when present; leaving the bind out relies on
        // clearBindings above to leave the parameter NULL.
        String device_id = entity.getDevice_id();
        if (device_id != null) {
            stmt.bindString(7, device_id);
        }
 
        String data_id = entity.getData_id();
        if (data_id != null) {
            stmt.bindString(8, data_id);
        }
        stmt.bindLong(9, entity.getMeasured_time());
        stmt.bindLong(10, entity.getIs_deleted());
 
        String created_at = entity.getCreated_at();
        if (created_at != null) {
            stmt.bindString(11, created_at);
        }
 
        String updated_at = entity.getUpdated_at();
        if (updated_at != null) {
            stmt.bindString(12, updated_at);
        }
 
        String month = entity.getMonth();
        if (month != null) {
            stmt.bindString(13, month);
        }
 
        String year = entity.getYear();
        if (year != null) {
            stmt.bindString(14, year);
        }
        // sys is the fifteenth and last column, so it takes parameter 15.
        stmt.bindLong(15, entity.getSys());
    }

    /**
     * Same binding as the DatabaseStatement overload above but on Android's SQLiteStatement; the
     * two have to stay identical in index order and null handling.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, HeightInfo entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUid());
        stmt.bindLong(3, entity.getSuid());
        stmt.bindLong(4, entity.getHeight());
        stmt.bindDouble(5, entity.getHeight_cm());
        stmt.bindDouble(6, entity.getHeight_inch());
 
        String device_id = entity.getDevice_id();
        if (device_id != null) {
            stmt.bindString(7, device_id);
        }
 
        String data_id = entity.getData_id();
        if (data_id != null) {
            stmt.bindString(8, data_id);
        }
        stmt.bindLong(9, entity.getMeasured_time());
        stmt.bindLong(10, entity.getIs_deleted());
 
        String created_at = entity.getCreated_at();
        if (created_at != null) {
            stmt.bindString(11, created_at);
        }
 
        String updated_at = entity.getUpdated_at();
        if (updated_at != null) {
            stmt.bindString(12, updated_at);
        }
 
        String month = entity.getMonth();
        if (month != null) {
            stmt.bindString(13, month);
        }
 
        String year = entity.getYear();
        if (year != null) {
            stmt.bindString(14, year);
        }
        stmt.bindLong(15, entity.getSys());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns, so it sits at offset itself. offset is
        // where the entity's columns begin in the cursor row, 0 for a plain select of this table.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public HeightInfo readEntity(Cursor cursor, int offset) {
        // Builds a new entity from the 15 columns starting at offset. With offset 5, uid comes
        // from cursor column 6 and sys from column 19. A NULL _id or text column becomes null,
        // while the NOT NULL numeric columns are read directly.
        HeightInfo entity = new HeightInfo(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // uid
            cursor.getLong(offset + 2), // suid
            cursor.getLong(offset + 3), // height
            cursor.getFloat(offset + 4), // height_cm
            cursor.getFloat(offset + 5), // height_inch
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // device_id
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // data_id
            cursor.getLong(offset + 8), // measured_time
            cursor.getLong(offset + 9), // is_deleted
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // created_at
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // updated_at
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // month
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // year
            cursor.getInt(offset + 14) // sys
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, HeightInfo entity, int offset) {
        // Refills an existing instance instead of allocating one, in the same column order as the
        // other readEntity; every field is overwritten, the id included.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUid(cursor.getLong(offset + 1));
        entity.setSuid(cursor.getLong(offset + 2));
        entity.setHeight(cursor.getLong(offset + 3));
        entity.setHeight_cm(cursor.getFloat(offset + 4));
        entity.setHeight_inch(cursor.getFloat(offset + 5));
        entity.setDevice_id(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setData_id(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setMeasured_time(cursor.getLong(offset + 8));
        entity.setIs_deleted(cursor.getLong(offset + 9));
        entity.setCreated_at(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setUpdated_at(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setMonth(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setYear(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setSys(cursor.getInt(offset + 14));
    }

    @Override
    public boolean hasKey(HeightInfo entity) {
        // An entity with a null id counts as not yet stored, so it has no key to update, delete or
        // look up by.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(HeightInfo entity, long rowId) {
        // rowId is SQLite's row id of the new row, which for an INTEGER PRIMARY KEY column equals
        // the _id value; storing it makes hasKey return true from now on.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(HeightInfo entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class refresh already loaded instances in place, which goes
        // through the three-argument readEntity.
        return true;
    }

    /** Properties of entity HeightInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property records ordinal, Java type, field name, whether it is the primary key, and
         * column name; the ordinals equal the cursor offsets used above and the bind indexes minus
         * one.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Uid = new Property(1, long.class, "uid", false, "UID");
        public final static Property Suid = new Property(2, long.class, "suid", false, "SUID");
        public final static Property Height = new Property(3, long.class, "height", false, "HEIGHT");
        /**
         * float.class matches the getFloat reads, even though the column is declared REAL.
         */
        public final static Property Height_cm = new Property(4, float.class, "height_cm", false, "HEIGHT_CM");
        public final static Property Height_inch = new Property(5, float.class, "height_inch", false, "HEIGHT_INCH");
        public final static Property Device_id = new Property(6, String.class, "device_id", false, "DEVICE_ID");
        public final static Property Data_id = new Property(7, String.class, "data_id", false, "DATA_ID");
        public final static Property Measured_time = new Property(8, long.class, "measured_time", false, "MEASURED_TIME");
        public final static Property Is_deleted = new Property(9, long.class, "is_deleted", false, "IS_DELETED");
        public final static Property Created_at = new Property(10, String.class, "created_at", false, "CREATED_AT");
        public final static Property Updated_at = new Property(11, String.class, "updated_at", false, "UPDATED_AT");
        public final static Property Month = new Property(12, String.class, "month", false, "MONTH");
        public final static Property Year = new Property(13, String.class, "year", false, "YEAR");
        /**
         * sys is the only int-typed property here, matching the getInt read; the other integer
         * fields are long.
         */
        public final static Property Sys = new Property(14, int.class, "sys", false, "SYS");
    }

}
