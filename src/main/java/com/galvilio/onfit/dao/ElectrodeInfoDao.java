/*
 * Maps ElectrodeInfo entities to the ELECTRODE_INFO table through greenDAO's AbstractDao.
 * createTable and dropTable manage the schema. The two bindValues overloads copy an entity's 31
 * fields into statement parameters 1 to 31 for inserts and updates, and readKey and the two
 * readEntity methods turn a cursor row back into an entity. Most columns are NOT NULL doubles. The
 * nullable ones are the key, uid and suid at the start and data_id and is_deleted in the middle,
 * which is where every null check sits. All of these methods share the column order 0 to 30 in
 * Properties and must change together.
 */
package com.galvilio.onfit.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.galvilio.onfit.mvp.model.entity.ElectrodeInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "ELECTRODE_INFO".
 *
 * DATA_ID is UNIQUE, so saving a record with a known data_id replaces its row.
 */
public class ElectrodeInfoDao extends AbstractDao<ElectrodeInfo, Long> {

    /**
     * Table name; it must match the quoted name in createTable and dropTable.
     */
    public static final String TABLENAME = "ELECTRODE_INFO";

    /**
     * Properties of entity ElectrodeInfo. Ordinal n is the column position in createTable, the bind
     * index n + 1 in bindValues and the cursor position offset + n in readEntity.
     */
    public static class Properties {
        /**
         * Primary-key property (fourth argument true), mapping id to _id. getKey, hasKey and
         * updateKeyAfterInsert work on this field.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Boxed Long, so its column accepts NULL and it is bound only when non-null; suid below
         * works the same way.
         */
        public final static Property Uid = new Property(1, Long.class, "uid", false, "UID");
        public final static Property Suid = new Property(2, Long.class, "suid", false, "SUID");
        /**
         * The first of sixteen double properties, ordinals 3 to 18. Each is stored in a NOT NULL
         * REAL column and bound without a null check.
         */
        public final static Property Imp = new Property(3, double.class, "imp", false, "IMP");
        public final static Property Imp2 = new Property(4, double.class, "imp2", false, "IMP2");
        public final static Property Imp3 = new Property(5, double.class, "imp3", false, "IMP3");
        public final static Property Imp4 = new Property(6, double.class, "imp4", false, "IMP4");
        public final static Property Imp5 = new Property(7, double.class, "imp5", false, "IMP5");
        /**
         * Stored like the other doubles; its bind index is 9 and its cursor position is offset +
         * 8.
         */
        public final static Property Imp_property = new Property(8, double.class, "imp_property", false, "IMP_PROPERTY");
        /**
         * The five _bfr properties run from ordinal 9 to 13, followed by the five _rom properties
         * from 14 to 18.
         */
        public final static Property Lh_bfr = new Property(9, double.class, "lh_bfr", false, "LH_BFR");
        public final static Property Rh_bfr = new Property(10, double.class, "rh_bfr", false, "RH_BFR");
        public final static Property Lf_bfr = new Property(11, double.class, "lf_bfr", false, "LF_BFR");
        public final static Property Rf_bfr = new Property(12, double.class, "rf_bfr", false, "RF_BFR");
        public final static Property Torso_bfr = new Property(13, double.class, "torso_bfr", false, "TORSO_BFR");
        public final static Property Lh_rom = new Property(14, double.class, "lh_rom", false, "LH_ROM");
        public final static Property Rh_rom = new Property(15, double.class, "rh_rom", false, "RH_ROM");
        public final static Property Lf_rom = new Property(16, double.class, "lf_rom", false, "LF_ROM");
        public final static Property Rf_rom = new Property(17, double.class, "rf_rom", false, "RF_ROM");
        public final static Property Torso_rom = new Property(18, double.class, "torso_rom", false, "TORSO_ROM");
        /**
         * Sits between two runs of doubles, so the nullable group resumes here at ordinal 19 and
         * bind index 20.
         */
        public final static Property Data_id = new Property(19, String.class, "data_id", false, "DATA_ID");
        /**
         * Boxed Long, stored in a nullable INTEGER column and bound only when non-null.
         */
        public final static Property Is_deleted = new Property(20, Long.class, "is_deleted", false, "IS_DELETED");
        /**
         * The doubles resume here and run to the end, ordinals 21 to 30, with bind indexes 22 to
         * 31.
         */
        public final static Property Left_arm_kg = new Property(21, double.class, "left_arm_kg", false, "LEFT_ARM_KG");
        public final static Property Right_arm_kg = new Property(22, double.class, "right_arm_kg", false, "RIGHT_ARM_KG");
        public final static Property Left_leg_kg = new Property(23, double.class, "left_leg_kg", false, "LEFT_LEG_KG");
        public final static Property Right_leg_kg = new Property(24, double.class, "right_leg_kg", false, "RIGHT_LEG_KG");
        public final static Property All_body_kg = new Property(25, double.class, "all_body_kg", false, "ALL_BODY_KG");
        /**
         * The five _muscle_kg properties follow the five _kg ones in the same order, so paired
         * fields differ by five ordinals.
         */
        public final static Property Left_arm_muscle_kg = new Property(26, double.class, "left_arm_muscle_kg", false, "LEFT_ARM_MUSCLE_KG");
        public final static Property Right_arm_muscle_kg = new Property(27, double.class, "right_arm_muscle_kg", false, "RIGHT_ARM_MUSCLE_KG");
        public final static Property Left_leg_muscle_kg = new Property(28, double.class, "left_leg_muscle_kg", false, "LEFT_LEG_MUSCLE_KG");
        public final static Property Right_leg_muscle_kg = new Property(29, double.class, "right_leg_muscle_kg", false, "RIGHT_LEG_MUSCLE_KG");
        /**
         * The last column: ordinal 30, bind index 31 and cursor position offset + 30.
         */
        public final static Property All_body_muscle_kg = new Property(30, double.class, "all_body_muscle_kg", false, "ALL_BODY_MUSCLE_KG");
    }


    /**
     * Hands the config and the owning session to AbstractDao, which runs all statements for this
     * table.
     */
    public ElectrodeInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With true the call succeeds on a database that already has the table. With false a
        // second call fails with an SQL error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // INTEGER PRIMARY KEY makes _id the SQLite row id, and AUTOINCREMENT keeps ids from
        // deleted rows from being reused. Double fields become NOT NULL REAL columns; Long and
        // String fields become nullable columns.
        db.execSQL("CREATE TABLE " + constraint + "\"ELECTRODE_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"UID\" INTEGER," + // 1: uid
                "\"SUID\" INTEGER," + // 2: suid
                "\"IMP\" REAL NOT NULL ," + // 3: imp
                "\"IMP2\" REAL NOT NULL ," + // 4: imp2
                "\"IMP3\" REAL NOT NULL ," + // 5: imp3
                "\"IMP4\" REAL NOT NULL ," + // 6: imp4
                "\"IMP5\" REAL NOT NULL ," + // 7: imp5
                "\"IMP_PROPERTY\" REAL NOT NULL ," + // 8: imp_property
                "\"LH_BFR\" REAL NOT NULL ," + // 9: lh_bfr
                "\"RH_BFR\" REAL NOT NULL ," + // 10: rh_bfr
                "\"LF_BFR\" REAL NOT NULL ," + // 11: lf_bfr
                "\"RF_BFR\" REAL NOT NULL ," + // 12: rf_bfr
                "\"TORSO_BFR\" REAL NOT NULL ," + // 13: torso_bfr
                "\"LH_ROM\" REAL NOT NULL ," + // 14: lh_rom
                "\"RH_ROM\" REAL NOT NULL ," + // 15: rh_rom
                "\"LF_ROM\" REAL NOT NULL ," + // 16: lf_rom
                "\"RF_ROM\" REAL NOT NULL ," + // 17: rf_rom
                "\"TORSO_ROM\" REAL NOT NULL ," + // 18: torso_rom
                "\"DATA_ID\" TEXT UNIQUE ," + // 19: data_id
                "\"IS_DELETED\" INTEGER," + // 20: is_deleted
                "\"LEFT_ARM_KG\" REAL NOT NULL ," + // 21: left_arm_kg
                "\"RIGHT_ARM_KG\" REAL NOT NULL ," + // 22: right_arm_kg
                "\"LEFT_LEG_KG\" REAL NOT NULL ," + // 23: left_leg_kg
                "\"RIGHT_LEG_KG\" REAL NOT NULL ," + // 24: right_leg_kg
                "\"ALL_BODY_KG\" REAL NOT NULL ," + // 25: all_body_kg
                "\"LEFT_ARM_MUSCLE_KG\" REAL NOT NULL ," + // 26: left_arm_muscle_kg
                "\"RIGHT_ARM_MUSCLE_KG\" REAL NOT NULL ," + // 27: right_arm_muscle_kg
                "\"LEFT_LEG_MUSCLE_KG\" REAL NOT NULL ," + // 28: left_leg_muscle_kg
                "\"RIGHT_LEG_MUSCLE_KG\" REAL NOT NULL ," + // 29: right_leg_muscle_kg
                "\"ALL_BODY_MUSCLE_KG\" REAL NOT NULL );"); // 30: all_body_muscle_kg
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is absent raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ELECTRODE_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ElectrodeInfo entity) {
        // Resets every parameter to NULL first. A null id, uid, suid, data_id or is_deleted
        // skipped below is then stored as NULL, not as a value from an earlier entity bound on the
        // same statement.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, so SQLite picks the next row id; a set id writes that
        // exact key.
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
        // The doubles at ordinals 3 to 18 go to parameters 4 to 19 unconditionally; imp, for
        // example, is ordinal 3 and parameter 4.
        stmt.bindDouble(4, entity.getImp());
        stmt.bindDouble(5, entity.getImp2());
        stmt.bindDouble(6, entity.getImp3());
        stmt.bindDouble(7, entity.getImp4());
        stmt.bindDouble(8, entity.getImp5());
        stmt.bindDouble(9, entity.getImp_property());
        stmt.bindDouble(10, entity.getLh_bfr());
        stmt.bindDouble(11, entity.getRh_bfr());
        stmt.bindDouble(12, entity.getLf_bfr());
        stmt.bindDouble(13, entity.getRf_bfr());
        stmt.bindDouble(14, entity.getTorso_bfr());
        stmt.bindDouble(15, entity.getLh_rom());
        stmt.bindDouble(16, entity.getRh_rom());
        stmt.bindDouble(17, entity.getLf_rom());
        stmt.bindDouble(18, entity.getRf_rom());
        stmt.bindDouble(19, entity.getTorso_rom());

        // The only String field, bound with bindString. A non-null value already stored in another
        // row breaks the UNIQUE constraint on DATA_ID.
        String data_id = entity.getData_id();
        if (data_id != null) {
            stmt.bindString(20, data_id);
        }

        Long is_deleted = entity.getIs_deleted();
        if (is_deleted != null) {
            // Parameter 21 is is_deleted, ordinal 20; a null value leaves the column NULL.
            stmt.bindLong(21, is_deleted);
        }
        // The remaining doubles, ordinals 21 to 30, go to parameters 22 to 31.
        stmt.bindDouble(22, entity.getLeft_arm_kg());
        stmt.bindDouble(23, entity.getRight_arm_kg());
        stmt.bindDouble(24, entity.getLeft_leg_kg());
        stmt.bindDouble(25, entity.getRight_leg_kg());
        stmt.bindDouble(26, entity.getAll_body_kg());
        stmt.bindDouble(27, entity.getLeft_arm_muscle_kg());
        stmt.bindDouble(28, entity.getRight_arm_muscle_kg());
        stmt.bindDouble(29, entity.getLeft_leg_muscle_kg());
        stmt.bindDouble(30, entity.getRight_leg_muscle_kg());
        // Parameter 31 is the last; the placeholder count in the statement must match the 31
        // properties.
        stmt.bindDouble(31, entity.getAll_body_muscle_kg());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ElectrodeInfo entity) {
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
        // Same unconditional double binding as the other overload, parameters 4 to 19.
        stmt.bindDouble(4, entity.getImp());
        stmt.bindDouble(5, entity.getImp2());
        stmt.bindDouble(6, entity.getImp3());
        stmt.bindDouble(7, entity.getImp4());
        stmt.bindDouble(8, entity.getImp5());
        stmt.bindDouble(9, entity.getImp_property());
        stmt.bindDouble(10, entity.getLh_bfr());
        stmt.bindDouble(11, entity.getRh_bfr());
        stmt.bindDouble(12, entity.getLf_bfr());
        stmt.bindDouble(13, entity.getRf_bfr());
        stmt.bindDouble(14, entity.getTorso_bfr());
        stmt.bindDouble(15, entity.getLh_rom());
        stmt.bindDouble(16, entity.getRh_rom());
        stmt.bindDouble(17, entity.getLf_rom());
        stmt.bindDouble(18, entity.getRf_rom());
        stmt.bindDouble(19, entity.getTorso_rom());

        String data_id = entity.getData_id();
        if (data_id != null) {
            stmt.bindString(20, data_id);
        }

        Long is_deleted = entity.getIs_deleted();
        if (is_deleted != null) {
            stmt.bindLong(21, is_deleted);
        }
        // Mirrors the other overload for parameters 22 to 31.
        stmt.bindDouble(22, entity.getLeft_arm_kg());
        stmt.bindDouble(23, entity.getRight_arm_kg());
        stmt.bindDouble(24, entity.getLeft_leg_kg());
        stmt.bindDouble(25, entity.getRight_leg_kg());
        stmt.bindDouble(26, entity.getAll_body_kg());
        stmt.bindDouble(27, entity.getLeft_arm_muscle_kg());
        stmt.bindDouble(28, entity.getRight_arm_muscle_kg());
        stmt.bindDouble(29, entity.getLeft_leg_muscle_kg());
        stmt.bindDouble(30, entity.getRight_leg_muscle_kg());
        stmt.bindDouble(31, entity.getAll_body_muscle_kg());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The _id column sits at offset + 0. The offset is non-zero when this table's columns
        // follow another table's in the same row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ElectrodeInfo readEntity(Cursor cursor, int offset) {
        // Passes columns offset to offset + 30 to the constructor in column order. For example,
        // with offset 5, data_id comes from column 24 and all_body_muscle_kg from column 35. Only
        // the five nullable columns go through isNull; every REAL column is NOT NULL and is read
        // with getDouble directly.
        ElectrodeInfo entity = new ElectrodeInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // uid
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // suid
            cursor.getDouble(offset + 3), // imp
            cursor.getDouble(offset + 4), // imp2
            cursor.getDouble(offset + 5), // imp3
            cursor.getDouble(offset + 6), // imp4
            cursor.getDouble(offset + 7), // imp5
            cursor.getDouble(offset + 8), // imp_property
            cursor.getDouble(offset + 9), // lh_bfr
            cursor.getDouble(offset + 10), // rh_bfr
            cursor.getDouble(offset + 11), // lf_bfr
            cursor.getDouble(offset + 12), // rf_bfr
            cursor.getDouble(offset + 13), // torso_bfr
            cursor.getDouble(offset + 14), // lh_rom
            cursor.getDouble(offset + 15), // rh_rom
            cursor.getDouble(offset + 16), // lf_rom
            cursor.getDouble(offset + 17), // rf_rom
            cursor.getDouble(offset + 18), // torso_rom
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // data_id
            cursor.isNull(offset + 20) ? null : cursor.getLong(offset + 20), // is_deleted
            cursor.getDouble(offset + 21), // left_arm_kg
            cursor.getDouble(offset + 22), // right_arm_kg
            cursor.getDouble(offset + 23), // left_leg_kg
            cursor.getDouble(offset + 24), // right_leg_kg
            cursor.getDouble(offset + 25), // all_body_kg
            cursor.getDouble(offset + 26), // left_arm_muscle_kg
            cursor.getDouble(offset + 27), // right_arm_muscle_kg
            cursor.getDouble(offset + 28), // left_leg_muscle_kg
            cursor.getDouble(offset + 29), // right_leg_muscle_kg
            cursor.getDouble(offset + 30) // all_body_muscle_kg
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ElectrodeInfo entity, int offset) {
        // Overwrites every field of an existing instance from the row, in the same column order as
        // the constructor call above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUid(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setSuid(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        // NOT NULL REAL columns, so getDouble with no isNull check matches the schema for ordinals
        // 3 to 18.
        entity.setImp(cursor.getDouble(offset + 3));
        entity.setImp2(cursor.getDouble(offset + 4));
        entity.setImp3(cursor.getDouble(offset + 5));
        entity.setImp4(cursor.getDouble(offset + 6));
        entity.setImp5(cursor.getDouble(offset + 7));
        entity.setImp_property(cursor.getDouble(offset + 8));
        entity.setLh_bfr(cursor.getDouble(offset + 9));
        entity.setRh_bfr(cursor.getDouble(offset + 10));
        entity.setLf_bfr(cursor.getDouble(offset + 11));
        entity.setRf_bfr(cursor.getDouble(offset + 12));
        entity.setTorso_bfr(cursor.getDouble(offset + 13));
        entity.setLh_rom(cursor.getDouble(offset + 14));
        entity.setRh_rom(cursor.getDouble(offset + 15));
        entity.setLf_rom(cursor.getDouble(offset + 16));
        entity.setRf_rom(cursor.getDouble(offset + 17));
        entity.setTorso_rom(cursor.getDouble(offset + 18));
        // The two nullable columns in the middle of the row; a NULL here sets the field to null
        // instead of keeping its old value.
        entity.setData_id(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setIs_deleted(cursor.isNull(offset + 20) ? null : cursor.getLong(offset + 20));
        entity.setLeft_arm_kg(cursor.getDouble(offset + 21));
        entity.setRight_arm_kg(cursor.getDouble(offset + 22));
        entity.setLeft_leg_kg(cursor.getDouble(offset + 23));
        entity.setRight_leg_kg(cursor.getDouble(offset + 24));
        entity.setAll_body_kg(cursor.getDouble(offset + 25));
        entity.setLeft_arm_muscle_kg(cursor.getDouble(offset + 26));
        entity.setRight_arm_muscle_kg(cursor.getDouble(offset + 27));
        entity.setLeft_leg_muscle_kg(cursor.getDouble(offset + 28));
        entity.setRight_leg_muscle_kg(cursor.getDouble(offset + 29));
        // The last column read is offset + 30, so the cursor must expose at least 31 columns from
        // the offset.
        entity.setAll_body_muscle_kg(cursor.getDouble(offset + 30));
    }

    @Override
    protected final Long updateKeyAfterInsert(ElectrodeInfo entity, long rowId) {
        // rowId equals the new row's _id because _id is an INTEGER PRIMARY KEY. Writing it back
        // gives the entity the key of the row just created.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ElectrodeInfo entity) {
        // Returns null for a null entity instead of dereferencing it.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ElectrodeInfo entity) {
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
