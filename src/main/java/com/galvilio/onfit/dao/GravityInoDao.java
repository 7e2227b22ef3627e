/*
 * Maps GravityIno objects to rows of the GRAVITY_INO SQLite table for greenDAO, which calls these
 * methods itself. Writes go through bindValues, which fills statement parameters 1 to 7 in
 * Properties order. Reads go through readKey and the two readEntity methods, which take the same
 * columns from a cursor starting at an offset. After an insert without an id, updateKeyAfterInsert
 * copies SQLite's new row id into the entity, and getKey and hasKey then report it. Every field is
 * a wrapper or String, so a null field is stored as SQL NULL and read back as null.
 */
package com.galvilio.onfit.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.galvilio.onfit.mvp.model.entity.GravityIno;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "GRAVITY_INO".
 *
 * DATA_ID is UNIQUE, so saving a record with a known data_id replaces its row.
 */
public class GravityInoDao extends AbstractDao<GravityIno, Long> {

    /**
     * The SQL strings in createTable and dropTable spell the table name out rather than using this
     * constant, so a rename must change all three.
     */
    public static final String TABLENAME = "GRAVITY_INO";

    /**
     * Properties of entity GravityIno. Ordinal n is the column position in createTable, the bind
     * index n + 1 in bindValues and the cursor position offset + n in readEntity.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Uid = new Property(1, Long.class, "uid", false, "UID");
        public final static Property Suid = new Property(2, Long.class, "suid", false, "SUID");
        public final static Property Is_deleted = new Property(3, Long.class, "is_deleted", false, "IS_DELETED");
        /**
         * X and Y values are kept as text exactly as the entity holds them, and this DAO does no
         * numeric conversion.
         */
        public final static Property Gravity_x = new Property(4, String.class, "gravity_x", false, "GRAVITY_X");
        public final static Property Gravity_y = new Property(5, String.class, "gravity_y", false, "GRAVITY_Y");
        /**
         * DATA_ID is TEXT UNIQUE, but SQLite never treats NULLs as equal under UNIQUE, so any
         * number of rows may leave it null.
         */
        public final static Property Data_id = new Property(6, String.class, "data_id", false, "DATA_ID");
    }


    public GravityInoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false, execSQL fails when the table already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Because _id is INTEGER PRIMARY KEY AUTOINCREMENT, an insert with no bound id gets a new
        // row id from SQLite, and that id is not reused after deletes.
        db.execSQL("CREATE TABLE " + constraint + "\"GRAVITY_INO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"UID\" INTEGER," + // 1: uid
                "\"SUID\" INTEGER," + // 2: suid
                "\"IS_DELETED\" INTEGER," + // 3: is_deleted
                "\"GRAVITY_X\" TEXT," + // 4: gravity_x
                "\"GRAVITY_Y\" TEXT," + // 5: gravity_y
                "\"DATA_ID\" TEXT UNIQUE );"); // 6: data_id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GRAVITY_INO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GravityIno entity) {
        // Clearing first sets every parameter to NULL. A field skipped below for being null is
        // then written as NULL, not as a value left over from an earlier entity bound to the same
        // statement.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // A bound id makes the insert use that row id. An unbound one lets SQLite choose, and
            // updateKeyAfterInsert copies the result back.
            stmt.bindLong(1, id);
        }

        Long uid = entity.getUid();
        if (uid != null) {
            stmt.bindLong(2, uid);
        }

        Long suid = entity.getSuid();
        if (suid != null) {
            stmt.bindLong(3, suid);
        }

        Long is_deleted = entity.getIs_deleted();
        if (is_deleted != null) {
            stmt.bindLong(4, is_deleted);
        }

        String gravity_x = entity.getGravity_x();
        if (gravity_x != null) {
            stmt.bindString(5, gravity_x);
        }

        String gravity_y = entity.getGravity_y();
        if (gravity_y != null) {
            stmt.bindString(6, gravity_y);
        }

        String data_id = entity.getData_id();
        if (data_id != null) {
            stmt.bindString(7, data_id);
        }
    }

    /**
     * Binds the same values as the DatabaseStatement overload, but to Android's own statement
     * type. Both must keep identical indexes, or the two write paths would put fields in different
     * columns.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, GravityIno entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long uid = entity.getUid();
        if (uid != null) {
            stmt.bindLong(2, uid);
        }

        Long suid = entity.getSuid();
        if (suid != null) {
            stmt.bindLong(3, suid);
        }

        Long is_deleted = entity.getIs_deleted();
        if (is_deleted != null) {
            stmt.bindLong(4, is_deleted);
        }

        String gravity_x = entity.getGravity_x();
        if (gravity_x != null) {
            stmt.bindString(5, gravity_x);
        }

        String gravity_y = entity.getGravity_y();
        if (gravity_y != null) {
            stmt.bindString(6, gravity_y);
        }

        String data_id = entity.getData_id();
        if (data_id != null) {
            stmt.bindString(7, data_id);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public GravityIno readEntity(Cursor cursor, int offset) {
        // The offset lets the entity's columns start later in the row. With offset 3, id comes
        // from column 3 and data_id from column 9. Each column is checked with isNull first, so
        // SQL NULL becomes Java null.
        GravityIno entity = new GravityIno( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // uid
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // suid
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // is_deleted
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // gravity_x
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // gravity_y
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // data_id
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, GravityIno entity, int offset) {
        // Overwrites every field of an existing object, id included, instead of allocating a new
        // one.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUid(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setSuid(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setIs_deleted(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setGravity_x(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setGravity_y(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setData_id(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
    }

    @Override
    protected final Long updateKeyAfterInsert(GravityIno entity, long rowId) {
        // rowId is the id SQLite gave the new row. Storing it makes hasKey true, so a later save
        // updates this row instead of inserting another.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(GravityIno entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(GravityIno entity) {
        // Unlike getKey, this reads the id with no null check, so the entity must be non-null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True marks entities as changeable in place, which the setter-based readEntity and
        // updateKeyAfterInsert depend on.
        return true;
    }

}
