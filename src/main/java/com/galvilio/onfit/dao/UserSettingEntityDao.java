/*
 * Maps UserSettingEntity objects to rows of the USER_SETTING_ENTITY SQLite table for greenDAO.
 * bindValues fills parameters 1 to 9 in Properties order. It binds the primitive uid and
 * is_deleted every time and leaves null strings as NULL. readKey and both readEntity methods read
 * the same columns back from a cursor at an offset. SETTING_ID is UNIQUE, so two rows with the
 * same non-null setting_id cannot both be stored. After an insert without an id,
 * updateKeyAfterInsert copies SQLite's row id into the entity, which getKey and hasKey then
 * report.
 */
package com.galvilio.onfit.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.galvilio.onfit.mvp.model.entity.UserSettingEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "USER_SETTING_ENTITY".
 *
 * SETTING_ID is UNIQUE, so saving a setting again replaces its row.
 */
public class UserSettingEntityDao extends AbstractDao<UserSettingEntity, Long> {

    public static final String TABLENAME = "USER_SETTING_ENTITY";

    /**
     * Properties of entity UserSettingEntity. Ordinal n is the column position in createTable, the bind
     * index n + 1 in bindValues and the cursor position offset + n in readEntity.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * uid is a primitive long, so it is always bound and maps to a NOT NULL column.
         */
        public final static Property Uid = new Property(1, long.class, "uid", false, "UID");
        /**
         * Under UNIQUE, SQLite lets many rows keep SETTING_ID null. Only equal non-null values
         * collide.
         */
        public final static Property Setting_id = new Property(2, String.class, "setting_id", false, "SETTING_ID");
        public final static Property Cls_name = new Property(3, String.class, "cls_name", false, "CLS_NAME");
        /**
         * content is stored as plain TEXT, and this DAO neither parses nor encodes it.
         */
        public final static Property Content = new Property(4, String.class, "content", false, "CONTENT");
        public final static Property Created_at = new Property(5, String.class, "created_at", false, "CREATED_AT");
        public final static Property Updated_at = new Property(6, String.class, "updated_at", false, "UPDATED_AT");
        public final static Property Is_deleted = new Property(7, int.class, "is_deleted", false, "IS_DELETED");
        /**
         * SOURCE is the last column, so it uses bind index 9 and cursor position offset + 8.
         */
        public final static Property Source = new Property(8, String.class, "source", false, "SOURCE");
    }


    public UserSettingEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Only UID and IS_DELETED are NOT NULL, matching their primitive types. With ifNotExists
        // false, the call fails if the table already exists.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_SETTING_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"UID\" INTEGER NOT NULL ," + // 1: uid
                "\"SETTING_ID\" TEXT UNIQUE ," + // 2: setting_id
                "\"CLS_NAME\" TEXT," + // 3: cls_name
                "\"CONTENT\" TEXT," + // 4: content
                "\"CREATED_AT\" TEXT," + // 5: created_at
                "\"UPDATED_AT\" TEXT," + // 6: updated_at
                "\"IS_DELETED\" INTEGER NOT NULL ," + // 7: is_deleted
                "\"SOURCE\" TEXT);"); // 8: source
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is absent makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_SETTING_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserSettingEntity entity) {
        // Resetting every parameter to NULL first means the skipped null strings below are stored
        // as NULL rather than as values from an earlier bind on this statement.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // If id is null it stays unbound, and SQLite's AUTOINCREMENT picks the row id on
            // insert.
            stmt.bindLong(1, id);
        }
        // Bound on every call, so a zero uid is stored as 0, not NULL.
        stmt.bindLong(2, entity.getUid());

        String setting_id = entity.getSetting_id();
        if (setting_id != null) {
            stmt.bindString(3, setting_id);
        }

        String cls_name = entity.getCls_name();
        if (cls_name != null) {
            stmt.bindString(4, cls_name);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(5, content);
        }

        String created_at = entity.getCreated_at();
        if (created_at != null) {
            stmt.bindString(6, created_at);
        }

        String updated_at = entity.getUpdated_at();
        if (updated_at != null) {
            stmt.bindString(7, updated_at);
        }
        // is_deleted is an int widened to long and always bound, so the NOT NULL column always has
        // a value.
        stmt.bindLong(8, entity.getIs_deleted());

        String source = entity.getSource();
        if (source != null) {
            stmt.bindString(9, source);
        }
    }

    /**
     * Same bindings as the DatabaseStatement overload, for Android's SQLiteStatement. Indexes must
     * match between the two.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, UserSettingEntity entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUid());

        String setting_id = entity.getSetting_id();
        if (setting_id != null) {
            stmt.bindString(3, setting_id);
        }

        String cls_name = entity.getCls_name();
        if (cls_name != null) {
            stmt.bindString(4, cls_name);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(5, content);
        }

        String created_at = entity.getCreated_at();
        if (created_at != null) {
            stmt.bindString(6, created_at);
        }

        String updated_at = entity.getUpdated_at();
        if (updated_at != null) {
            stmt.bindString(7, updated_at);
        }
        stmt.bindLong(8, entity.getIs_deleted());

        String source = entity.getSource();
        if (source != null) {
            stmt.bindString(9, source);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is column offset + 0, where readEntity also reads id.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public UserSettingEntity readEntity(Cursor cursor, int offset) {
        // With offset 0, uid is column 1 and source column 8. uid and is_deleted are read without
        // isNull because their columns are NOT NULL and their fields primitive.
        UserSettingEntity entity = new UserSettingEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // uid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // setting_id
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // cls_name
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // content
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // created_at
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // updated_at
            cursor.getInt(offset + 7), // is_deleted
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // source
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, UserSettingEntity entity, int offset) {
        // Updates an existing object in place, overwriting all nine fields including id.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUid(cursor.getLong(offset + 1));
        entity.setSetting_id(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCls_name(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setContent(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCreated_at(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setUpdated_at(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setIs_deleted(cursor.getInt(offset + 7));
        entity.setSource(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
    }

    @Override
    protected final Long updateKeyAfterInsert(UserSettingEntity entity, long rowId) {
        // rowId is the id SQLite assigned. Storing it lets hasKey return true, so later saves
        // update this row instead of adding one.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(UserSettingEntity entity) {
        // Returns null for a null entity instead of throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UserSettingEntity entity) {
        // Needs a non-null entity, since it calls getId with no check.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True marks entities as mutable, which the setter-based readEntity and
        // updateKeyAfterInsert depend on.
        return true;
    }

}
