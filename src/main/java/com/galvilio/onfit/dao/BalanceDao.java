/*
 * Maps Balance entities to rows of the BALANCE table through greenDAO's AbstractDao. createTable
 * and dropTable manage the schema. The two bindValues overloads copy an entity's fields into
 * statement parameters for inserts and updates, and the two readEntity methods build or refresh an
 * entity from a cursor row. Every one of these depends on the same column order, 0 to 14, listed
 * in Properties, so the schema string, both binders and both readers must change together. The key
 * is the _id column, and updateKeyAfterInsert copies SQLite's new row id back into the entity
 * after an insert.
 */
package com.galvilio.onfit.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.galvilio.onfit.mvp.model.entity.Balance;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "BALANCE".
 *
 * DATA_ID is UNIQUE, so saving a record with a known data_id replaces its row.
 */
public class BalanceDao extends AbstractDao<Balance, Long> {

    /**
     * Table name; it must match the quoted name in createTable and dropTable.
     */
    public static final String TABLENAME = "BALANCE";

    /**
     * Properties of entity Balance. Ordinal n is the column position in createTable, the bind
     * index n + 1 in bindValues and the cursor position offset + n in readEntity.
     */
    public static class Properties {
        /**
         * The only property whose primary-key flag (fourth argument) is true. It ties the id field
         * to the _id column that getKey, hasKey and updateKeyAfterInsert work on.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Uid = new Property(1, Long.class, "uid", false, "UID");
        public final static Property Suid = new Property(2, Long.class, "suid", false, "SUID");
        /**
         * The only String property, so it is the only one bound with bindString and read with
         * getString.
         */
        public final static Property Data_id = new Property(3, String.class, "data_id", false, "DATA_ID");
        /**
         * Boxed Long, so unlike the int and double properties after it, its column accepts NULL
         * and is bound only when the value is non-null.
         */
        public final static Property Is_deleted = new Property(4, Long.class, "is_deleted", false, "IS_DELETED");
        /**
         * From here to the end each type is a primitive int or double, so each column is declared
         * NOT NULL and bound without a null check.
         */
        public final static Property Kg_scale_division = new Property(5, int.class, "kg_scale_division", false, "KG_SCALE_DIVISION");
        public final static Property Lb_scale_division = new Property(6, int.class, "lb_scale_division", false, "LB_SCALE_DIVISION");
        public final static Property Left_percent = new Property(7, double.class, "left_percent", false, "LEFT_PERCENT");
        public final static Property Right_percent = new Property(8, double.class, "right_percent", false, "RIGHT_PERCENT");
        public final static Property Left_weight_kg = new Property(9, double.class, "left_weight_kg", false, "LEFT_WEIGHT_KG");
        public final static Property Right_weight_kg = new Property(10, double.class, "right_weight_kg", false, "RIGHT_WEIGHT_KG");
        public final static Property Left_weight_lb = new Property(11, double.class, "left_weight_lb", false, "LEFT_WEIGHT_LB");
        public final static Property Right_weight_lb = new Property(12, double.class, "right_weight_lb", false, "RIGHT_WEIGHT_LB");
        public final static Property Left_weight_g = new Property(13, double.class, "left_weight_g", false, "LEFT_WEIGHT_G");
        public final static Property Right_weight_g = new Property(14, double.class, "right_weight_g", false, "RIGHT_WEIGHT_G");
    }


    /**
     * Hands the config and the owning session to AbstractDao, which runs all statements for this
     * table.
     */
    public BalanceDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With true the call succeeds on a database that already has the table. With false a
        // second call fails with an SQL error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // INTEGER PRIMARY KEY makes _id the SQLite row id, and AUTOINCREMENT keeps the ids of
        // deleted rows from being handed out again. Boxed Java fields become nullable columns;
        // primitive fields become NOT NULL columns.
        db.execSQL("CREATE TABLE " + constraint + "\"BALANCE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"UID\" INTEGER," + // 1: uid
                "\"SUID\" INTEGER," + // 2: suid
                "\"DATA_ID\" TEXT UNIQUE ," + // 3: data_id
                "\"IS_DELETED\" INTEGER," + // 4: is_deleted
                "\"KG_SCALE_DIVISION\" INTEGER NOT NULL ," + // 5: kg_scale_division
                "\"LB_SCALE_DIVISION\" INTEGER NOT NULL ," + // 6: lb_scale_division
                "\"LEFT_PERCENT\" REAL NOT NULL ," + // 7: left_percent
                "\"RIGHT_PERCENT\" REAL NOT NULL ," + // 8: right_percent
                "\"LEFT_WEIGHT_KG\" REAL NOT NULL ," + // 9: left_weight_kg
                "\"RIGHT_WEIGHT_KG\" REAL NOT NULL ," + // 10: right_weight_kg
                "\"LEFT_WEIGHT_LB\" REAL NOT NULL ," + // 11: left_weight_lb
                "\"RIGHT_WEIGHT_LB\" REAL NOT NULL ," + // 12: right_weight_lb
                "\"LEFT_WEIGHT_G\" REAL NOT NULL ," + // 13: left_weight_g
                "\"RIGHT_WEIGHT_G\" REAL NOT NULL );"); // 14: right_weight_g
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is absent raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BALANCE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Balance entity) {
        // Resets every parameter to NULL first. A null field skipped below is then stored as NULL,
        // rather than as a value bound for an earlier entity on the same statement.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, so SQLite assigns the next row id; a set id writes
        // that exact key.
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

        String data_id = entity.getData_id();
        if (data_id != null) {
            stmt.bindString(4, data_id);
        }

        Long is_deleted = entity.getIs_deleted();
        if (is_deleted != null) {
            stmt.bindLong(5, is_deleted);
        }
        // Primitive getters cannot return null, so these bind unconditionally. Parameters 6 to 15
        // line up with column ordinals 5 to 14.
        stmt.bindLong(6, entity.getKg_scale_division());
        stmt.bindLong(7, entity.getLb_scale_division());
        stmt.bindDouble(8, entity.getLeft_percent());
        stmt.bindDouble(9, entity.getRight_percent());
        stmt.bindDouble(10, entity.getLeft_weight_kg());
        stmt.bindDouble(11, entity.getRight_weight_kg());
        stmt.bindDouble(12, entity.getLeft_weight_lb());
        stmt.bindDouble(13, entity.getRight_weight_lb());
        stmt.bindDouble(14, entity.getLeft_weight_g());
        stmt.bindDouble(15, entity.getRight_weight_g());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Balance entity) {
        // Does the same binding as the DatabaseStatement overload, but for Android's own statement
        // type; the two bodies must stay identical.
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

        String data_id = entity.getData_id();
        if (data_id != null) {
            stmt.bindString(4, data_id);
        }

        Long is_deleted = entity.getIs_deleted();
        if (is_deleted != null) {
            stmt.bindLong(5, is_deleted);
        }
        stmt.bindLong(6, entity.getKg_scale_division());
        stmt.bindLong(7, entity.getLb_scale_division());
        stmt.bindDouble(8, entity.getLeft_percent());
        stmt.bindDouble(9, entity.getRight_percent());
        stmt.bindDouble(10, entity.getLeft_weight_kg());
        stmt.bindDouble(11, entity.getRight_weight_kg());
        stmt.bindDouble(12, entity.getLeft_weight_lb());
        stmt.bindDouble(13, entity.getRight_weight_lb());
        stmt.bindDouble(14, entity.getLeft_weight_g());
        stmt.bindDouble(15, entity.getRight_weight_g());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The _id column sits at offset + 0. The offset is non-zero when this table's columns
        // follow another table's columns in the same row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Balance readEntity(Cursor cursor, int offset) {
        // Passes columns offset to offset + 14 to the constructor in column order; for example,
        // with offset 15 the last argument, right_weight_g, comes from column 29. Only the five
        // nullable columns go through isNull, so they come back as null rather than as a number.
        Balance entity = new Balance( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // uid
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // suid
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // data_id
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // is_deleted
            cursor.getInt(offset + 5), // kg_scale_division
            cursor.getInt(offset + 6), // lb_scale_division
            cursor.getDouble(offset + 7), // left_percent
            cursor.getDouble(offset + 8), // right_percent
            cursor.getDouble(offset + 9), // left_weight_kg
            cursor.getDouble(offset + 10), // right_weight_kg
            cursor.getDouble(offset + 11), // left_weight_lb
            cursor.getDouble(offset + 12), // right_weight_lb
            cursor.getDouble(offset + 13), // left_weight_g
            cursor.getDouble(offset + 14) // right_weight_g
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Balance entity, int offset) {
        // Overwrites every field of an existing instance from the row, in the same column order as
        // the constructor call above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUid(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setSuid(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setData_id(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setIs_deleted(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setKg_scale_division(cursor.getInt(offset + 5));
        entity.setLb_scale_division(cursor.getInt(offset + 6));
        entity.setLeft_percent(cursor.getDouble(offset + 7));
        entity.setRight_percent(cursor.getDouble(offset + 8));
        entity.setLeft_weight_kg(cursor.getDouble(offset + 9));
        entity.setRight_weight_kg(cursor.getDouble(offset + 10));
        entity.setLeft_weight_lb(cursor.getDouble(offset + 11));
        entity.setRight_weight_lb(cursor.getDouble(offset + 12));
        entity.setLeft_weight_g(cursor.getDouble(offset + 13));
        entity.setRight_weight_g(cursor.getDouble(offset + 14));
    }

    @Override
    protected final Long updateKeyAfterInsert(Balance entity, long rowId) {
        // rowId equals the new row's _id because _id is an INTEGER PRIMARY KEY. Writing it back
        // gives the entity the key of the row just created.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Balance entity) {
        // Returns null for a null entity instead of dereferencing it.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Balance entity) {
        // An entity whose id is still null is treated as not yet stored.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class refresh existing instances through the in-place
        // readEntity.
        return true;
    }

}
