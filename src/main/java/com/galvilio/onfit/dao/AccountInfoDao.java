/*
 * Maps AccountInfo objects to rows of the ACCOUNT_INFO table for greenDAO: createTable and
 * dropTable manage the schema, the two bindValues write an entity's nine fields into an insert or
 * update statement, and the two readEntity methods build or refill an entity from a cursor row.
 * Adding a column means changing createTable, both bindValues, both readEntity methods and the
 * AccountInfo constructor together.
 */
package com.galvilio.onfit.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.galvilio.onfit.mvp.model.entity.AccountInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "ACCOUNT_INFO".
 *
 * The account's uid is the primary key, so saving an account again replaces its row.
 */
public class AccountInfoDao extends AbstractDao<AccountInfo, Long> {

    /**
     * Must match the table name quoted in createTable and dropTable.
     */
    public static final String TABLENAME = "ACCOUNT_INFO";

    /**
     * Properties of entity AccountInfo. Ordinal n is the column position in createTable, the bind
     * index n + 1 in bindValues and the cursor position offset + n in readEntity.
     */
    public static class Properties {
        /**
         * Uid is the only property flagged as primary key (fourth argument true), so greenDAO
         * loads, updates and deletes rows by it.
         */
        public final static Property Uid = new Property(0, Long.class, "uid", true, "UID");
        public final static Property Email = new Property(1, String.class, "email", false, "EMAIL");
        public final static Property Msuid = new Property(2, Long.class, "msuid", false, "MSUID");
        public final static Property Active_suid = new Property(3, Long.class, "active_suid", false, "ACTIVE_SUID");
        /**
         * This and the next three int properties, like the boolean below, map to NOT NULL columns,
         * so they are always bound and never read back as null.
         */
        public final static Property Weight_unit = new Property(4, int.class, "weight_unit", false, "WEIGHT_UNIT");
        public final static Property Ruler_unit = new Property(5, int.class, "ruler_unit", false, "RULER_UNIT");
        public final static Property Kitchen_unit = new Property(6, int.class, "kitchen_unit", false, "KITCHEN_UNIT");
        public final static Property Bfa_type = new Property(7, int.class, "bfa_type", false, "BFA_TYPE");
        /**
         * Stored as INTEGER 1 or 0, since SQLite has no boolean column type.
         */
        public final static Property FitbitBound = new Property(8, boolean.class, "fitbitBound", false, "FITBIT_BOUND");
    }


    public AccountInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, creating a table that already exists does nothing instead of
        // raising an SQL error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // UID is INTEGER PRIMARY KEY, so SQLite treats it as the rowid: inserting with no uid
        // bound lets SQLite pick one, which updateKeyAfterInsert then copies back.
        db.execSQL("CREATE TABLE " + constraint + "\"ACCOUNT_INFO\" (" + //
                "\"UID\" INTEGER PRIMARY KEY ," + // 0: uid
                "\"EMAIL\" TEXT," + // 1: email
                "\"MSUID\" INTEGER," + // 2: msuid
                "\"ACTIVE_SUID\" INTEGER," + // 3: active_suid
                "\"WEIGHT_UNIT\" INTEGER NOT NULL ," + // 4: weight_unit
                "\"RULER_UNIT\" INTEGER NOT NULL ," + // 5: ruler_unit
                "\"KITCHEN_UNIT\" INTEGER NOT NULL ," + // 6: kitchen_unit
                "\"BFA_TYPE\" INTEGER NOT NULL ," + // 7: bfa_type
                "\"FITBIT_BOUND\" INTEGER NOT NULL );"); // 8: fitbitBound
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table is an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ACCOUNT_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AccountInfo entity) {
        // Statements are reused, and a null field below skips its bind; clearing first makes that
        // index NULL instead of the previous entity's value.
        stmt.clearBindings();

        // A null uid leaves index 1 unbound, so on insert SQLite assigns the rowid as uid.
        Long uid = entity.getUid();
        if (uid != null) {
            stmt.bindLong(1, uid);
        }

        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(2, email);
        }

        Long msuid = entity.getMsuid();
        if (msuid != null) {
            stmt.bindLong(3, msuid);
        }

        Long active_suid = entity.getActive_suid();
        if (active_suid != null) {
            stmt.bindLong(4, active_suid);
        }
        // Primitive fields are bound every time, since their NOT NULL columns would reject a
        // missing value.
        stmt.bindLong(5, entity.getWeight_unit());
        stmt.bindLong(6, entity.getRuler_unit());
        stmt.bindLong(7, entity.getKitchen_unit());
        stmt.bindLong(8, entity.getBfa_type());
        // True becomes 1 and false 0, matching the != 0 test in readEntity.
        stmt.bindLong(9, entity.isFitbitBound() ? 1L : 0L);
    }

    /**
     * Same bindings as above for the platform SQLiteStatement; the two bodies must stay identical
     * or the two statement paths would write different rows.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, AccountInfo entity) {
        stmt.clearBindings();

        Long uid = entity.getUid();
        if (uid != null) {
            stmt.bindLong(1, uid);
        }

        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(2, email);
        }

        Long msuid = entity.getMsuid();
        if (msuid != null) {
            stmt.bindLong(3, msuid);
        }

        Long active_suid = entity.getActive_suid();
        if (active_suid != null) {
            stmt.bindLong(4, active_suid);
        }
        stmt.bindLong(5, entity.getWeight_unit());
        stmt.bindLong(6, entity.getRuler_unit());
        stmt.bindLong(7, entity.getKitchen_unit());
        stmt.bindLong(8, entity.getBfa_type());
        stmt.bindLong(9, entity.isFitbitBound() ? 1L : 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is this entity's first column at offset; a NULL uid gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public AccountInfo readEntity(Cursor cursor, int offset) {
        // Arguments follow the column order and the AccountInfo constructor's parameter order;
        // offset is where this entity's columns start in the cursor.
        AccountInfo entity = new AccountInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // uid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // email
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // msuid
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // active_suid
            cursor.getInt(offset + 4), // weight_unit
            cursor.getInt(offset + 5), // ruler_unit
            cursor.getInt(offset + 6), // kitchen_unit
            cursor.getInt(offset + 7), // bfa_type
            cursor.getShort(offset + 8) != 0 // fitbitBound
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, AccountInfo entity, int offset) {
        // Refills an existing instance in place, with the same null handling as the constructor
        // path above.
        entity.setUid(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setEmail(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMsuid(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setActive_suid(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setWeight_unit(cursor.getInt(offset + 4));
        entity.setRuler_unit(cursor.getInt(offset + 5));
        entity.setKitchen_unit(cursor.getInt(offset + 6));
        entity.setBfa_type(cursor.getInt(offset + 7));
        // Any nonzero stored value reads as true: 1 gives true, 0 gives false.
        entity.setFitbitBound(cursor.getShort(offset + 8) != 0);
    }

    @Override
    protected final Long updateKeyAfterInsert(AccountInfo entity, long rowId) {
        // UID is the rowid, so they are one number: an insert with uid null that gets rowId 7
        // leaves the entity with uid 7.
        entity.setUid(rowId);
        return rowId;
    }

    @Override
    public Long getKey(AccountInfo entity) {
        // A null entity yields a null key instead of an exception.
        if (entity != null) {
            return entity.getUid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(AccountInfo entity) {
        // Expects a non-null entity; true once uid is set, either by the caller or after an
        // insert.
        return entity.getUid() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Reports AccountInfo as updateable, so greenDAO accepts update calls for it.
        return true;
    }

}
