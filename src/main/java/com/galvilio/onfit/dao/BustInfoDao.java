/*
 * Maps BustInfo objects to 29-column rows of the BUST_INFO SQLite table through greenDAO's
 * AbstractDao, which calls these hooks when it inserts, updates, loads and refreshes rows. One
 * layout ties everything together: the column at Properties ordinal n sits at that position in
 * createTable, is bound at statement index n + 1 and is read from cursor column offset + n.
 * Wrapper-typed fields (Long, Integer, String) may be NULL and are null-checked on every write and
 * read, while primitive fields map to NOT NULL columns and are handled without checks. The _id key
 * is kept in girthId and written back after each insert.
 */
package com.galvilio.onfit.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.galvilio.onfit.mvp.model.entity.BustInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "BUST_INFO".
 */
public class BustInfoDao extends AbstractDao<BustInfo, Long> {

    /**
     * Table name for callers; createTable and dropTable spell the same name inside their SQL, so
     * renaming the table means changing all three.
     */
    public static final String TABLENAME = "BUST_INFO";

    /**
     * Properties of entity BustInfo.
     */
    public static class Properties {
        /**
         * Each Property holds ordinal, Java type, field name, primary-key flag and column name.
         * GirthId is the only key and maps to _id. The ordinals 0 to 28 must stay equal to the
         * column order in createTable and to the offsets used by both readEntity methods.
         */
        public final static Property GirthId = new Property(0, Long.class, "girthId", true, "_id");
        /**
         * Suid and Uid are Long rather than long, so their columns may hold NULL and both are
         * null-checked when bound and read.
         */
        public final static Property Suid = new Property(1, Long.class, "suid", false, "SUID");
        public final static Property Uid = new Property(2, Long.class, "uid", false, "UID");
        public final static Property CreateTime = new Property(3, long.class, "createTime", false, "CREATE_TIME");
        public final static Property UploadTime = new Property(4, long.class, "uploadTime", false, "UPLOAD_TIME");
        public final static Property Shoudler = new Property(5, int.class, "shoudler", false, "SHOUDLER");
        public final static Property Upperarmgirth = new Property(6, int.class, "upperarmgirth", false, "UPPERARMGIRTH");
        public final static Property Bust = new Property(7, int.class, "bust", false, "BUST");
        public final static Property Waistline = new Property(8, int.class, "waistline", false, "WAISTLINE");
        public final static Property Hipline = new Property(9, int.class, "hipline", false, "HIPLINE");
        public final static Property Thighgirth = new Property(10, int.class, "thighgirth", false, "THIGHGIRTH");
        public final static Property Calfgirth = new Property(11, int.class, "calfgirth", false, "CALFGIRTH");
        public final static Property Neck = new Property(12, int.class, "neck", false, "NECK");
        public final static Property Day = new Property(13, String.class, "day", false, "DAY");
        public final static Property Month = new Property(14, String.class, "month", false, "MONTH");
        public final static Property Year = new Property(15, String.class, "year", false, "YEAR");
        /**
         * Synchronize is Integer rather than int, so, unlike the other integer columns, it can be
         * NULL and takes the null-checked path on both write and read.
         */
        public final static Property Synchronize = new Property(16, Integer.class, "synchronize", false, "SYNCHRONIZE");
        public final static Property Key = new Property(17, String.class, "key", false, "KEY");
        public final static Property FromDevice = new Property(18, String.class, "fromDevice", false, "FROM_DEVICE");
        public final static Property AppVersion = new Property(19, String.class, "appVersion", false, "APP_VERSION");
        public final static Property Data_id = new Property(20, String.class, "data_id", false, "DATA_ID");
        public final static Property Device_id = new Property(21, String.class, "device_id", false, "DEVICE_ID");
        public final static Property Measured_time = new Property(22, long.class, "measured_time", false, "MEASURED_TIME");
        public final static Property Unit = new Property(23, int.class, "unit", false, "UNIT");
        /**
         * Is_deleted has type long here, so the bind and read code use the long forms, getLong
         * included.
         */
        public final static Property Is_deleted = new Property(24, long.class, "is_deleted", false, "IS_DELETED");
        public final static Property Measure_mode = new Property(25, int.class, "measure_mode", false, "MEASURE_MODE");
        public final static Property Precision_cm = new Property(26, int.class, "precision_cm", false, "PRECISION_CM");
        public final static Property Precision_in = new Property(27, int.class, "precision_in", false, "PRECISION_IN");
        public final static Property Ext_data = new Property(28, String.class, "ext_data", false, "EXT_DATA");
    }


    public BustInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, SQLite skips the statement when BUST_INFO already exists; with
        // false, a second call fails because the table is present.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // DATA_ID is UNIQUE, so a second row with the same non-null data_id is rejected, although
        // several rows may hold NULL there. The INTEGER columns for Long and Integer fields (SUID,
        // UID, SYNCHRONIZE) allow NULL, and those for primitive fields are NOT NULL. AUTOINCREMENT
        // keeps SQLite from reusing the _id of a deleted row.
        db.execSQL("CREATE TABLE " + constraint + "\"BUST_INFO\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: girthId
                "\"SUID\" INTEGER," + // 1: suid
                "\"UID\" INTEGER," + // 2: uid
                "\"CREATE_TIME\" INTEGER NOT NULL ," + // 3: createTime
                "\"UPLOAD_TIME\" INTEGER NOT NULL ," + // 4: uploadTime
                "\"SHOUDLER\" INTEGER NOT NULL ," + // 5: shoudler
                "\"UPPERARMGIRTH\" INTEGER NOT NULL ," + // 6: upperarmgirth
                "\"BUST\" INTEGER NOT NULL ," + // 7: bust
                "\"WAISTLINE\" INTEGER NOT NULL ," + // 8: waistline
                "\"HIPLINE\" INTEGER NOT NULL ," + // 9: hipline
                "\"THIGHGIRTH\" INTEGER NOT NULL ," + // 10: thighgirth
                "\"CALFGIRTH\" INTEGER NOT NULL ," + // 11: calfgirth
                "\"NECK\" INTEGER NOT NULL ," + // 12: neck
                "\"DAY\" TEXT," + // 13: day
                "\"MONTH\" TEXT," + // 14: month
                "\"YEAR\" TEXT," + // 15: year
                "\"SYNCHRONIZE\" INTEGER," + // 16: synchronize
                "\"KEY\" TEXT," + // 17: key
                "\"FROM_DEVICE\" TEXT," + // 18: fromDevice
                "\"APP_VERSION\" TEXT," + // 19: appVersion
                "\"DATA_ID\" TEXT UNIQUE ," + // 20: data_id
                "\"DEVICE_ID\" TEXT," + // 21: device_id
                "\"MEASURED_TIME\" INTEGER NOT NULL ," + // 22: measured_time
                "\"UNIT\" INTEGER NOT NULL ," + // 23: unit
                "\"IS_DELETED\" INTEGER NOT NULL ," + // 24: is_deleted
                "\"MEASURE_MODE\" INTEGER NOT NULL ," + // 25: measure_mode
                "\"PRECISION_CM\" INTEGER NOT NULL ," + // 26: precision_cm
                "\"PRECISION_IN\" INTEGER NOT NULL ," + // 27: precision_in
                "\"EXT_DATA\" TEXT);"); // 28: ext_data
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there raises an SQL error instead of
        // doing nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BUST_INFO\"";
        db.execSQL(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, BustInfo entity) {
        // Statements are reused across entities, and null fields are skipped rather than bound.
        // Without clearing, a null field would keep the value left by the previous entity instead
        // of becoming NULL.
        stmt.clearBindings();
        Long girthId = entity.getGirthId();
        // A null girthId leaves parameter 1 as NULL, so on insert SQLite assigns a fresh _id to
        // the INTEGER PRIMARY KEY column.
        if (girthId != null) {
            stmt.bindLong(1, girthId);
        }

        // Long wrappers are bound only when non-null; otherwise parameters 2 and 3 stay NULL after
        // clearBindings.
        Long suid = entity.getSuid();
        if (suid != null) {
            stmt.bindLong(2, suid);
        }

        Long uid = entity.getUid();
        if (uid != null) {
            stmt.bindLong(3, uid);
        }
        // Fields at ordinals 3 to 12 are primitives and are always bound at ordinal + 1; for
        // example, neck at ordinal 12 goes to index 13. The int values widen to long for bindLong.
        stmt.bindLong(4, entity.getCreateTime());
        stmt.bindLong(5, entity.getUploadTime());
        stmt.bindLong(6, entity.getShoudler());
        stmt.bindLong(7, entity.getUpperarmgirth());
        stmt.bindLong(8, entity.getBust());
        stmt.bindLong(9, entity.getWaistline());
        stmt.bindLong(10, entity.getHipline());
        stmt.bindLong(11, entity.getThighgirth());
        stmt.bindLong(12, entity.getCalfgirth());
        stmt.bindLong(13, entity.getNeck());

        String day = entity.getDay();
        if (day != null) {
            stmt.bindString(14, day);
        }

        String month = entity.getMonth();
        if (month != null) {
            stmt.bindString(15, month);
        }

        String year = entity.getYear();
        if (year != null) {
            stmt.bindString(16, year);
        }

        // The null check comes before bindLong because unboxing a null Integer would throw
        // NullPointerException.
        Integer synchronize = entity.getSynchronize();
        if (synchronize != null) {
            stmt.bindLong(17, synchronize);
        }

        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(18, key);
        }

        String fromDevice = entity.getFromDevice();
        if (fromDevice != null) {
            stmt.bindString(19, fromDevice);
        }

        String appVersion = entity.getAppVersion();
        if (appVersion != null) {
            stmt.bindString(20, appVersion);
        }

        // When data_id matches the value of an existing row, a plain insert fails on the UNIQUE
        // constraint of DATA_ID.
        String data_id = entity.getData_id();
        if (data_id != null) {
            stmt.bindString(21, data_id);
        }

        String device_id = entity.getDevice_id();
        if (device_id != null) {
            stmt.bindString(22, device_id);
        }
        // Ordinals 22 to 27 are primitives and are always bound; is_deleted is already a long,
        // while unit and the other int fields widen.
        stmt.bindLong(23, entity.getMeasured_time());
        stmt.bindLong(24, entity.getUnit());
        stmt.bindLong(25, entity.getIs_deleted());
        stmt.bindLong(26, entity.getMeasure_mode());
        stmt.bindLong(27, entity.getPrecision_cm());
        stmt.bindLong(28, entity.getPrecision_in());

        // ext_data is the last column, ordinal 28, so it binds at index 29, and every statement
        // using this method has 29 parameters.
        String ext_data = entity.getExt_data();
        if (ext_data != null) {
            stmt.bindString(29, ext_data);
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, BustInfo entity) {
        // Same binding sequence as the SQLiteStatement overload, but for greenDAO's Database
        // abstraction. The two must change together, or rows written through the two paths would
        // differ.
        stmt.clearBindings();
        Long girthId = entity.getGirthId();
        if (girthId != null) {
            stmt.bindLong(1, girthId);
        }

        Long suid = entity.getSuid();
        if (suid != null) {
            stmt.bindLong(2, suid);
        }

        Long uid = entity.getUid();
        if (uid != null) {
            stmt.bindLong(3, uid);
        }
        stmt.bindLong(4, entity.getCreateTime());
        stmt.bindLong(5, entity.getUploadTime());
        stmt.bindLong(6, entity.getShoudler());
        stmt.bindLong(7, entity.getUpperarmgirth());
        stmt.bindLong(8, entity.getBust());
        stmt.bindLong(9, entity.getWaistline());
        stmt.bindLong(10, entity.getHipline());
        stmt.bindLong(11, entity.getThighgirth());
        stmt.bindLong(12, entity.getCalfgirth());
        stmt.bindLong(13, entity.getNeck());

        String day = entity.getDay();
        if (day != null) {
            stmt.bindString(14, day);
        }

        String month = entity.getMonth();
        if (month != null) {
            stmt.bindString(15, month);
        }

        String year = entity.getYear();
        if (year != null) {
            stmt.bindString(16, year);
        }

        Integer synchronize = entity.getSynchronize();
        if (synchronize != null) {
            stmt.bindLong(17, synchronize);
        }

        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(18, key);
        }

        String fromDevice = entity.getFromDevice();
        if (fromDevice != null) {
            stmt.bindString(19, fromDevice);
        }

        String appVersion = entity.getAppVersion();
        if (appVersion != null) {
            stmt.bindString(20, appVersion);
        }

        String data_id = entity.getData_id();
        if (data_id != null) {
            stmt.bindString(21, data_id);
        }

        String device_id = entity.getDevice_id();
        if (device_id != null) {
            stmt.bindString(22, device_id);
        }
        stmt.bindLong(23, entity.getMeasured_time());
        stmt.bindLong(24, entity.getUnit());
        stmt.bindLong(25, entity.getIs_deleted());
        stmt.bindLong(26, entity.getMeasure_mode());
        stmt.bindLong(27, entity.getPrecision_cm());
        stmt.bindLong(28, entity.getPrecision_in());

        String ext_data = entity.getExt_data();
        if (ext_data != null) {
            stmt.bindString(29, ext_data);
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
    public BustInfo readEntity(Cursor cursor, int offset) {
        // Passes the 29 columns to the constructor in Properties order, reading cursor columns
        // offset through offset + 28; with offset 3, createTime comes from column 6. For
        // synchronize, the expression null : getInt(...) has type Integer, so a NULL column yields
        // null rather than 0 and nothing is unboxed.
        BustInfo entity = new BustInfo(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // girthId
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // suid
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // uid
            cursor.getLong(offset + 3), // createTime
            cursor.getLong(offset + 4), // uploadTime
            cursor.getInt(offset + 5), // shoudler
            cursor.getInt(offset + 6), // upperarmgirth
            cursor.getInt(offset + 7), // bust
            cursor.getInt(offset + 8), // waistline
            cursor.getInt(offset + 9), // hipline
            cursor.getInt(offset + 10), // thighgirth
            cursor.getInt(offset + 11), // calfgirth
            cursor.getInt(offset + 12), // neck
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // day
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // month
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // year
            cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16), // synchronize
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // key
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // fromDevice
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // appVersion
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // data_id
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // device_id
            cursor.getLong(offset + 22), // measured_time
            cursor.getInt(offset + 23), // unit
            cursor.getLong(offset + 24), // is_deleted
            cursor.getInt(offset + 25), // measure_mode
            cursor.getInt(offset + 26), // precision_cm
            cursor.getInt(offset + 27), // precision_in
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28) // ext_data
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, BustInfo entity, int offset) {
        // Refills an existing entity in place with the same layout and null handling as the
        // constructor-based readEntity, and overwrites every field, girthId included.
        entity.setGirthId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSuid(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setUid(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setCreateTime(cursor.getLong(offset + 3));
        entity.setUploadTime(cursor.getLong(offset + 4));
        entity.setShoudler(cursor.getInt(offset + 5));
        entity.setUpperarmgirth(cursor.getInt(offset + 6));
        entity.setBust(cursor.getInt(offset + 7));
        entity.setWaistline(cursor.getInt(offset + 8));
        entity.setHipline(cursor.getInt(offset + 9));
        entity.setThighgirth(cursor.getInt(offset + 10));
        entity.setCalfgirth(cursor.getInt(offset + 11));
        entity.setNeck(cursor.getInt(offset + 12));
        entity.setDay(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setMonth(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setYear(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setSynchronize(cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16));
        entity.setKey(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setFromDevice(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setAppVersion(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setData_id(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setDevice_id(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setMeasured_time(cursor.getLong(offset + 22));
        entity.setUnit(cursor.getInt(offset + 23));
        // getLong matches the long is_deleted field; getInt here would truncate values outside the
        // int range.
        entity.setIs_deleted(cursor.getLong(offset + 24));
        entity.setMeasure_mode(cursor.getInt(offset + 25));
        entity.setPrecision_cm(cursor.getInt(offset + 26));
        entity.setPrecision_in(cursor.getInt(offset + 27));
        entity.setExt_data(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
    }

    @Override
    public boolean hasKey(BustInfo entity) {
        // Dereferences entity, so the entity must not be null. An entity counts as keyed exactly
        // when girthId is set, whether the caller set it or updateKeyAfterInsert did.
        return entity.getGirthId() != null;
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final Long updateKeyAfterInsert(BustInfo entity, long rowId) {
        // Because _id is the INTEGER PRIMARY KEY, the rowId equals _id. Storing it in girthId lets
        // later updates and deletes address the row just inserted.
        entity.setGirthId(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(BustInfo entity) {
        // Unlike hasKey, this accepts a null entity and returns null for it.
        if(entity != null) {
            return entity.getGirthId();
        } else {
            return null;
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final boolean isEntityUpdateable() {
        // Tells AbstractDao that BustInfo entities may be updated; the answer is fixed and does
        // not depend on the entity.
        return true;
    }

}
