/*
 * Maps BindInfo objects to rows of the BIND_INFO SQLite table through greenDAO's AbstractDao,
 * which calls these hooks when it inserts, updates, loads and refreshes rows. The Properties
 * ordinals, the column order in createTable, the 1-based bind indexes and the 0-based cursor
 * offsets all describe one layout: the column at ordinal n is bound at index n + 1 and read from
 * cursor column offset + n. The _id key is held in keyId, which is separate from the id field, and
 * it is written back into the entity after each insert.
 */
package com.galvilio.onfit.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.galvilio.onfit.mvp.model.entity.BindInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "BIND_INFO".
 */
public class BindInfoDao extends AbstractDao<BindInfo, Long> {

    /**
     * Table name for callers; createTable and dropTable spell the same name inside their SQL, so
     * renaming the table means changing all three.
     */
    public static final String TABLENAME = "BIND_INFO";

    /**
     * Properties of entity BindInfo.
     */
    public static class Properties {
        /**
         * Each Property holds ordinal, Java type, field name, primary-key flag and column name.
         * The ordinal must equal the column's position in createTable and the offset readEntity
         * uses. Only KeyId is flagged as the key, and it maps to _id.
         */
        public final static Property KeyId = new Property(0, Long.class, "keyId", true, "_id");
        public final static Property Device_id = new Property(1, String.class, "device_id", false, "DEVICE_ID");
        public final static Property Uid = new Property(2, long.class, "uid", false, "UID");
        public final static Property Remark_name = new Property(3, String.class, "remark_name", false, "REMARK_NAME");
        public final static Property Id = new Property(4, long.class, "id", false, "ID");
        public final static Property Created_at = new Property(5, String.class, "created_at", false, "CREATED_AT");
        public final static Property Updated_at = new Property(6, String.class, "updated_at", false, "UPDATED_AT");
        public final static Property Name = new Property(7, String.class, "name", false, "NAME");
        public final static Property Is_deleted = new Property(8, int.class, "is_deleted", false, "IS_DELETED");
        public final static Property Type = new Property(9, int.class, "type", false, "TYPE");
        public final static Property CommunicationType = new Property(10, int.class, "communicationType", false, "COMMUNICATION_TYPE");
        public final static Property Mac = new Property(11, String.class, "mac", false, "MAC");
        public final static Property Source = new Property(12, int.class, "source", false, "SOURCE");
        public final static Property Data_id = new Property(13, String.class, "data_id", false, "DATA_ID");
    }


    public BindInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, SQLite skips the statement when BIND_INFO already exists; with
        // false, a second call fails because the table is present.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // DEVICE_ID is UNIQUE, so inserting a second row with the same non-null device_id fails,
        // although SQLite still lets several rows hold NULL there. Columns backed by Java
        // primitives are NOT NULL, which matches the bind code that always binds them.
        // AUTOINCREMENT keeps SQLite from reusing the _id of a deleted row.
        db.execSQL("CREATE TABLE " + constraint + "\"BIND_INFO\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: keyId
                "\"DEVICE_ID\" TEXT UNIQUE ," + // 1: device_id
                "\"UID\" INTEGER NOT NULL ," + // 2: uid
                "\"REMARK_NAME\" TEXT," + // 3: remark_name
                "\"ID\" INTEGER NOT NULL ," + // 4: id
                "\"CREATED_AT\" TEXT," + // 5: created_at
                "\"UPDATED_AT\" TEXT," + // 6: updated_at
                "\"NAME\" TEXT," + // 7: name
                "\"IS_DELETED\" INTEGER NOT NULL ," + // 8: is_deleted
                "\"TYPE\" INTEGER NOT NULL ," + // 9: type
                "\"COMMUNICATION_TYPE\" INTEGER NOT NULL ," + // 10: communicationType
                "\"MAC\" TEXT," + // 11: mac
                "\"SOURCE\" INTEGER NOT NULL ," + // 12: source
                "\"DATA_ID\" TEXT);"); // 13: data_id
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there raises an SQL error instead of
        // doing nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BIND_INFO\"";
        db.execSQL(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, BindInfo entity) {
        // Statements are reused across entities, and null fields are skipped rather than bound.
        // Without clearing, a null field would keep the previous entity's value instead of
        // becoming NULL.
        stmt.clearBindings();
        Long keyId = entity.getKeyId();
        // A null keyId leaves parameter 1 as NULL, so on insert SQLite assigns a fresh _id to the
        // INTEGER PRIMARY KEY column.
        if (keyId != null) {
            stmt.bindLong(1, keyId);
        }
        String device_id = entity.getDevice_id();
        if (device_id != null) {
            stmt.bindString(2, device_id);
        }
        // Primitive getters cannot yield null, so uid, id, is_deleted, type, communicationType and
        // source are always bound. Their int values widen to long for bindLong.
        stmt.bindLong(3, entity.getUid());
        String remark_name = entity.getRemark_name();
        if (remark_name != null) {
            stmt.bindString(4, remark_name);
        }
        stmt.bindLong(5, entity.getId());
        String created_at = entity.getCreated_at();
        if (created_at != null) {
            stmt.bindString(6, created_at);
        }
        String updated_at = entity.getUpdated_at();
        if (updated_at != null) {
            stmt.bindString(7, updated_at);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(8, name);
        }
        stmt.bindLong(9, entity.getIs_deleted());
        stmt.bindLong(10, entity.getType());
        stmt.bindLong(11, entity.getCommunicationType());
        String mac = entity.getMac();
        if (mac != null) {
            stmt.bindString(12, mac);
        }
        stmt.bindLong(13, entity.getSource());
        String data_id = entity.getData_id();
        if (data_id != null) {
            stmt.bindString(14, data_id);
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, BindInfo entity) {
        // Same binding sequence as the SQLiteStatement overload, but for greenDAO's Database
        // abstraction. The two must change together, or rows written through the two paths would
        // differ.
        stmt.clearBindings();
        Long keyId = entity.getKeyId();
        if (keyId != null) {
            stmt.bindLong(1, keyId);
        }
        String device_id = entity.getDevice_id();
        if (device_id != null) {
            stmt.bindString(2, device_id);
        }
        stmt.bindLong(3, entity.getUid());
        String remark_name = entity.getRemark_name();
        if (remark_name != null) {
            stmt.bindString(4, remark_name);
        }
        stmt.bindLong(5, entity.getId());
        String created_at = entity.getCreated_at();
        if (created_at != null) {
            stmt.bindString(6, created_at);
        }
        String updated_at = entity.getUpdated_at();
        if (updated_at != null) {
            stmt.bindString(7, updated_at);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(8, name);
        }
        stmt.bindLong(9, entity.getIs_deleted());
        stmt.bindLong(10, entity.getType());
        stmt.bindLong(11, entity.getCommunicationType());
        String mac = entity.getMac();
        if (mac != null) {
            stmt.bindString(12, mac);
        }
        stmt.bindLong(13, entity.getSource());
        String data_id = entity.getData_id();
        if (data_id != null) {
            stmt.bindString(14, data_id);
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Cursor column offset + 0 is _id; a NULL there yields null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public BindInfo readEntity(Cursor cursor, int offset) {
        // Builds a new entity from cursor columns offset through offset + 13, in Properties order;
        // with offset 5, device_id comes from cursor column 6. Nullable columns go through isNull
        // so that NULL becomes Java null, while NOT NULL columns are read directly.
        BindInfo entity = new BindInfo(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // keyId
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // device_id
                cursor.getLong(offset + 2), // uid
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // remark_name
                cursor.getLong(offset + 4), // id
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // created_at
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // updated_at
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // name
                cursor.getInt(offset + 8), // is_deleted
                cursor.getInt(offset + 9), // type
                cursor.getInt(offset + 10), // communicationType
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // mac
                cursor.getInt(offset + 12), // source
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13) // data_id
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, BindInfo entity, int offset) {
        // Refills an existing entity in place from the same column layout as the constructor-based
        // readEntity, and overwrites every field, keyId included.
        entity.setKeyId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDevice_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUid(cursor.getLong(offset + 2));
        entity.setRemark_name(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setId(cursor.getLong(offset + 4));
        entity.setCreated_at(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setUpdated_at(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setIs_deleted(cursor.getInt(offset + 8));
        entity.setType(cursor.getInt(offset + 9));
        entity.setCommunicationType(cursor.getInt(offset + 10));
        entity.setMac(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setSource(cursor.getInt(offset + 12));
        entity.setData_id(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
    }

    @Override
    public boolean hasKey(BindInfo entity) {
        // Dereferences entity, so the entity must not be null. An entity counts as keyed exactly
        // when keyId is set, whether the caller set it or updateKeyAfterInsert did.
        return entity.getKeyId() != null;
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final Long updateKeyAfterInsert(BindInfo entity, long rowId) {
        // Because _id is the INTEGER PRIMARY KEY, the rowId equals _id. Storing it in keyId lets
        // later updates and deletes address the row just inserted.
        entity.setKeyId(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(BindInfo entity) {
        // Unlike hasKey, this accepts a null entity and returns null for it.
        if (entity != null) {
            return entity.getKeyId();
        } else {
            return null;
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final boolean isEntityUpdateable() {
        // Tells AbstractDao that BindInfo entities may be updated; the answer is fixed and does
        // not depend on the entity.
        return true;
    }

}
