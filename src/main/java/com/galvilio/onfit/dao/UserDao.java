/*
 * Maps User objects to rows of the USER SQLite table for greenDAO, mixing nullable wrapper and
 * text fields with primitive ones. bindValues fills statement parameters 1 to 13 in Properties
 * order. It binds primitives every time and skips null references, which stay NULL. readKey and
 * both readEntity methods read the same columns back from a cursor at a given offset. Primitive
 * fields sit in NOT NULL columns and are read without null checks. After an insert without an id,
 * updateKeyAfterInsert puts SQLite's row id into the entity, and getKey and hasKey report it for
 * later saves.
 */
package com.galvilio.onfit.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.galvilio.onfit.mvp.model.entity.User;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "USER".
 *
 * id is the local key; the server's answer carries it, so saving a member again replaces its row.
 */
public class UserDao extends AbstractDao<User, Long> {

    public static final String TABLENAME = "USER";

    /**
     * Properties of entity User. Ordinal n is the column position in createTable, the bind
     * index n + 1 in bindValues and the cursor position offset + n in readEntity.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Suid = new Property(1, Long.class, "suid", false, "SUID");
        /**
         * uid is a primitive long while suid is a nullable Long. So uid always has a value and
         * maps to a NOT NULL column, whereas suid may be NULL.
         */
        public final static Property Uid = new Property(2, long.class, "uid", false, "UID");
        public final static Property Nickname = new Property(3, String.class, "nickname", false, "NICKNAME");
        public final static Property Sex = new Property(4, int.class, "sex", false, "SEX");
        public final static Property Birthday = new Property(5, String.class, "birthday", false, "BIRTHDAY");
        public final static Property Height = new Property(6, int.class, "height", false, "HEIGHT");
        public final static Property People_type = new Property(7, int.class, "people_type", false, "PEOPLE_TYPE");
        /**
         * target_weight is a float in the entity but a REAL column. It is bound as a double and
         * read back with getFloat.
         */
        public final static Property Target_weight = new Property(8, float.class, "target_weight", false, "TARGET_WEIGHT");
        public final static Property Photo = new Property(9, String.class, "photo", false, "PHOTO");
        public final static Property Created_at = new Property(10, String.class, "created_at", false, "CREATED_AT");
        public final static Property Updated_at = new Property(11, String.class, "updated_at", false, "UPDATED_AT");
        public final static Property Is_deleted = new Property(12, int.class, "is_deleted", false, "IS_DELETED");
    }


    public UserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // NOT NULL on UID, SEX, HEIGHT, PEOPLE_TYPE, TARGET_WEIGHT and IS_DELETED matches their
        // primitive types. The remaining columns accept NULL. With ifNotExists false, this fails
        // if USER already exists.
        db.execSQL("CREATE TABLE " + constraint + "\"USER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"SUID\" INTEGER," + // 1: suid
                "\"UID\" INTEGER NOT NULL ," + // 2: uid
                "\"NICKNAME\" TEXT," + // 3: nickname
                "\"SEX\" INTEGER NOT NULL ," + // 4: sex
                "\"BIRTHDAY\" TEXT," + // 5: birthday
                "\"HEIGHT\" INTEGER NOT NULL ," + // 6: height
                "\"PEOPLE_TYPE\" INTEGER NOT NULL ," + // 7: people_type
                "\"TARGET_WEIGHT\" REAL NOT NULL ," + // 8: target_weight
                "\"PHOTO\" TEXT," + // 9: photo
                "\"CREATED_AT\" TEXT," + // 10: created_at
                "\"UPDATED_AT\" TEXT," + // 11: updated_at
                "\"IS_DELETED\" INTEGER NOT NULL );"); // 12: is_deleted
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, execSQL fails when there is no USER table to drop.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, User entity) {
        // Clearing resets every parameter to NULL. Null references skipped below therefore store
        // NULL, not a value bound for a previous entity on the same statement.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // A bound id makes the insert use that row id. Leaving it unbound lets SQLite's
            // AUTOINCREMENT choose one, which updateKeyAfterInsert then writes into the entity.
            stmt.bindLong(1, id);
        }

        Long suid = entity.getSuid();
        if (suid != null) {
            stmt.bindLong(2, suid);
        }
        // uid is primitive, so it is bound on every call. A zero uid is stored as 0, never as
        // NULL.
        stmt.bindLong(3, entity.getUid());

        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(4, nickname);
        }
        // sex, height and people_type are ints widened to long for bindLong, and readEntity
        // narrows them back with getInt.
        stmt.bindLong(5, entity.getSex());

        String birthday = entity.getBirthday();
        if (birthday != null) {
            stmt.bindString(6, birthday);
        }
        stmt.bindLong(7, entity.getHeight());
        stmt.bindLong(8, entity.getPeople_type());
        // Widening float to double is exact, so 65.5f is stored as 65.5 and getFloat returns 65.5f
        // again.
        stmt.bindDouble(9, entity.getTarget_weight());

        String photo = entity.getPhoto();
        if (photo != null) {
            stmt.bindString(10, photo);
        }

        String created_at = entity.getCreated_at();
        if (created_at != null) {
            stmt.bindString(11, created_at);
        }

        String updated_at = entity.getUpdated_at();
        if (updated_at != null) {
            stmt.bindString(12, updated_at);
        }
        // is_deleted is bound unconditionally, so the NOT NULL column always receives a value.
        stmt.bindLong(13, entity.getIs_deleted());
    }

    /**
     * Mirrors the DatabaseStatement overload for Android's SQLiteStatement. Parameter indexes in
     * the two must stay the same, or rows written through each would disagree.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, User entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long suid = entity.getSuid();
        if (suid != null) {
            stmt.bindLong(2, suid);
        }
        stmt.bindLong(3, entity.getUid());

        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(4, nickname);
        }
        stmt.bindLong(5, entity.getSex());

        String birthday = entity.getBirthday();
        if (birthday != null) {
            stmt.bindString(6, birthday);
        }
        stmt.bindLong(7, entity.getHeight());
        stmt.bindLong(8, entity.getPeople_type());
        stmt.bindDouble(9, entity.getTarget_weight());

        String photo = entity.getPhoto();
        if (photo != null) {
            stmt.bindString(10, photo);
        }

        String created_at = entity.getCreated_at();
        if (created_at != null) {
            stmt.bindString(11, created_at);
        }

        String updated_at = entity.getUpdated_at();
        if (updated_at != null) {
            stmt.bindString(12, updated_at);
        }
        stmt.bindLong(13, entity.getIs_deleted());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is at column offset + 0, the same column readEntity uses for id.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public User readEntity(Cursor cursor, int offset) {
        // With offset 2, id is read from column 2 and is_deleted from column 14. Positions 2, 4,
        // 6, 7, 8 and 12 skip the isNull test because those columns are NOT NULL and the fields
        // are primitives.
        User entity = new User( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // suid
            cursor.getLong(offset + 2), // uid
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // nickname
            cursor.getInt(offset + 4), // sex
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // birthday
            cursor.getInt(offset + 6), // height
            cursor.getInt(offset + 7), // people_type
            cursor.getFloat(offset + 8), // target_weight
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // photo
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // created_at
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // updated_at
            cursor.getInt(offset + 12) // is_deleted
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, User entity, int offset) {
        // Refreshes an existing User in place, overwriting all thirteen fields including id.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSuid(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setUid(cursor.getLong(offset + 2));
        entity.setNickname(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSex(cursor.getInt(offset + 4));
        entity.setBirthday(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setHeight(cursor.getInt(offset + 6));
        entity.setPeople_type(cursor.getInt(offset + 7));
        entity.setTarget_weight(cursor.getFloat(offset + 8));
        entity.setPhoto(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setCreated_at(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setUpdated_at(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setIs_deleted(cursor.getInt(offset + 12));
    }

    @Override
    protected final Long updateKeyAfterInsert(User entity, long rowId) {
        // Copies the id SQLite assigned to the new row into the entity. After that, hasKey returns
        // true and a later save updates this row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(User entity) {
        // Returns null for a null entity instead of throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(User entity) {
        // Reads the id without checking the entity itself, so callers must pass a non-null User.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True marks User objects as mutable, which the setter-based readEntity and
        // updateKeyAfterInsert rely on.
        return true;
    }

}
