/*
 * Maps WeightInfo entities to rows of the WEIGHT_INFO SQLite table for the greenDAO AbstractDao
 * base class, which calls these overrides when it inserts, updates, loads and refreshes entities.
 * Each of the 54 mapped fields has one Property ordinal, and that ordinal is used in three places
 * that must stay aligned: as the column position in createTable, as the cursor offset in
 * readEntity and readKey, and, plus one, as the 1-based parameter index in both bindValues
 * overloads. Nullable columns pair with Long or String fields and are left unbound when null,
 * while NOT NULL columns pair with primitives and are bound unconditionally. The _id primary key
 * is assigned by SQLite on insert and copied back into the entity by updateKeyAfterInsert.
 */
package com.galvilio.onfit.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.galvilio.onfit.mvp.model.entity.WeightInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "WEIGHT_INFO".
*/
public class WeightInfoDao extends AbstractDao<WeightInfo, Long> {

    /**
     * Must match the quoted table name written out literally in createTable and dropTable; those
     * SQL strings do not read this constant, so renaming the table means editing all three places.
     */
    public static final String TABLENAME = "WEIGHT_INFO";

    /**
     * Properties of entity WeightInfo.
     */
    public static class Properties {
        /**
         * Property arguments are ordinal, Java type, entity field name, primary-key flag and
         * column name; Id is the only property flagged as primary key, and it maps to the _id
         * column rather than an upper-case name. Conditions built from these constants name
         * columns by the last argument, so it must equal the column name used in createTable.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Suid, Uid, Id and Is_deleted use boxed Long, so their INTEGER columns accept NULL; every
         * other numeric or boolean property is a primitive backed by a NOT NULL column.
         */
        public final static Property Suid = new Property(1, Long.class, "suid", false, "SUID");
        public final static Property Uid = new Property(2, Long.class, "uid", false, "UID");
        /**
         * Weight_kg, Weight_lb and Weight_g are three independent columns; nothing in this DAO
         * derives one from another, so whatever values the entity holds are saved as they are.
         */
        public final static Property Weight_kg = new Property(3, double.class, "weight_kg", false, "WEIGHT_KG");
        public final static Property Weight_lb = new Property(4, double.class, "weight_lb", false, "WEIGHT_LB");
        public final static Property Bmi = new Property(5, double.class, "bmi", false, "BMI");
        public final static Property Bfr = new Property(6, double.class, "bfr", false, "BFR");
        public final static Property Sfr = new Property(7, double.class, "sfr", false, "SFR");
        /**
         * Uvi, Bmr, Bodyage and Adc are float properties: they are written through bindDouble and
         * read back with getFloat, so a value such as 0.1f is stored as the double
         * 0.10000000149011612 and narrowed back to 0.1f on load.
         */
        public final static Property Uvi = new Property(8, float.class, "uvi", false, "UVI");
        public final static Property Rom = new Property(9, double.class, "rom", false, "ROM");
        public final static Property Bmr = new Property(10, float.class, "bmr", false, "BMR");
        public final static Property Bm = new Property(11, double.class, "bm", false, "BM");
        public final static Property Vwc = new Property(12, double.class, "vwc", false, "VWC");
        public final static Property Bodyage = new Property(13, float.class, "bodyage", false, "BODYAGE");
        public final static Property Pp = new Property(14, double.class, "pp", false, "PP");
        public final static Property Adc = new Property(15, float.class, "adc", false, "ADC");
        /**
         * Measured_time is bound with bindLong and read with getLong, so its full 64-bit range
         * survives the round trip.
         */
        public final static Property Measured_time = new Property(16, long.class, "measured_time", false, "MEASURED_TIME");
        public final static Property Rosm = new Property(17, double.class, "rosm", false, "ROSM");
        public final static Property Hr = new Property(18, int.class, "hr", false, "HR");
        /**
         * Device_id and the other String properties map to nullable TEXT columns; a null string
         * leaves its parameter unbound, is stored as NULL and reads back as null.
         */
        public final static Property Device_id = new Property(19, String.class, "device_id", false, "DEVICE_ID");
        public final static Property Weight_g = new Property(20, double.class, "weight_g", false, "WEIGHT_G");
        /**
         * Data_id is the only column with a UNIQUE constraint, so inserting a second row with the
         * same non-null data_id fails in SQLite, while any number of rows may hold NULL there.
         */
        public final static Property Data_id = new Property(21, String.class, "data_id", false, "DATA_ID");
        /**
         * Is_deleted is a nullable Long rather than a boolean, so a stored NULL is kept apart from
         * 0 when the row is read back.
         */
        public final static Property Is_deleted = new Property(22, Long.class, "is_deleted", false, "IS_DELETED");
        public final static Property Kg_scale_division = new Property(23, int.class, "kg_scale_division", false, "KG_SCALE_DIVISION");
        public final static Property Lb_scale_division = new Property(24, int.class, "lb_scale_division", false, "LB_SCALE_DIVISION");
        public final static Property Synchronize = new Property(25, int.class, "synchronize", false, "SYNCHRONIZE");
        public final static Property Type = new Property(26, long.class, "type", false, "TYPE");
        public final static Property Key = new Property(27, String.class, "key", false, "KEY");
        /**
         * IsChoose, IsSupportHR and HasReCal are booleans kept in NOT NULL INTEGER columns.
         */
        public final static Property IsChoose = new Property(28, boolean.class, "isChoose", false, "IS_CHOOSE");
        public final static Property IsSupportHR = new Property(29, boolean.class, "isSupportHR", false, "IS_SUPPORT_HR");
        public final static Property Electrode = new Property(30, int.class, "electrode", false, "ELECTRODE");
        public final static Property Balance_data_id = new Property(31, String.class, "balance_data_id", false, "BALANCE_DATA_ID");
        public final static Property Imp_data_id = new Property(32, String.class, "imp_data_id", false, "IMP_DATA_ID");
        public final static Property Gravity_data_id = new Property(33, String.class, "gravity_data_id", false, "GRAVITY_DATA_ID");
        public final static Property Data_calc_type = new Property(34, int.class, "data_calc_type", false, "DATA_CALC_TYPE");
        /**
         * Week, Month and Year are TEXT columns, so SQL comparisons and ORDER BY on them follow
         * string order, in which "10" sorts before "9".
         */
        public final static Property Week = new Property(35, String.class, "week", false, "WEEK");
        public final static Property Month = new Property(36, String.class, "month", false, "MONTH");
        public final static Property Year = new Property(37, String.class, "year", false, "YEAR");
        public final static Property DataStatus = new Property(38, int.class, "dataStatus", false, "DATA_STATUS");
        public final static Property Bfa_type = new Property(39, int.class, "bfa_type", false, "BFA_TYPE");
        public final static Property Adc_list = new Property(40, String.class, "adc_list", false, "ADC_LIST");
        public final static Property App_ver = new Property(41, String.class, "app_ver", false, "APP_VER");
        public final static Property Ext_data = new Property(42, String.class, "ext_data", false, "EXT_DATA");
        public final static Property BodyType = new Property(43, int.class, "bodyType", false, "BODY_TYPE");
        public final static Property Ext_support = new Property(44, String.class, "ext_support", false, "EXT_SUPPORT");
        /**
         * BfrKg through HasReCal hold ordinals 45 to 53; a new property must take ordinal 54 and
         * be added at the same position in createTable, in both bindValues overloads at index 55
         * and in both readEntity methods. createTable with ifNotExists leaves an already existing
         * table without the new column.
         */
        public final static Property BfrKg = new Property(45, double.class, "bfrKg", false, "BFR_KG");
        public final static Property HealthWeight = new Property(46, double.class, "healthWeight", false, "HEALTH_WEIGHT");
        public final static Property RosmKg = new Property(47, double.class, "rosmKg", false, "ROSM_KG");
        public final static Property VwcKg = new Property(48, double.class, "vwcKg", false, "VWC_KG");
        public final static Property PpKg = new Property(49, double.class, "ppKg", false, "PP_KG");
        public final static Property Whr = new Property(50, double.class, "whr", false, "WHR");
        public final static Property Mt = new Property(51, double.class, "mt", false, "MT");
        public final static Property BodyTypeValue = new Property(52, double.class, "bodyTypeValue", false, "BODY_TYPE_VALUE");
        public final static Property HasReCal = new Property(53, boolean.class, "hasReCal", false, "HAS_RE_CAL");
    }


    /**
     * The DaoConfig handed to the AbstractDao base carries this table's metadata, and the
     * DaoSession ties the DAO to the session that owns it.
     */
    public WeightInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement does nothing when the table already exists; with
        // false, SQLite raises an error for an existing table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns are listed in Property ordinal order, matching the offsets readEntity reads.
        // AUTOINCREMENT on _id makes SQLite never hand out the rowid of a deleted row again to a
        // new insert.
        db.execSQL("CREATE TABLE " + constraint + "\"WEIGHT_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"SUID\" INTEGER," + // 1: suid
                "\"UID\" INTEGER," + // 2: uid
                "\"WEIGHT_KG\" REAL NOT NULL ," + // 3: weight_kg
                "\"WEIGHT_LB\" REAL NOT NULL ," + // 4: weight_lb
                "\"BMI\" REAL NOT NULL ," + // 5: bmi
                "\"BFR\" REAL NOT NULL ," + // 6: bfr
                "\"SFR\" REAL NOT NULL ," + // 7: sfr
                "\"UVI\" REAL NOT NULL ," + // 8: uvi
                "\"ROM\" REAL NOT NULL ," + // 9: rom
                "\"BMR\" REAL NOT NULL ," + // 10: bmr
                "\"BM\" REAL NOT NULL ," + // 11: bm
                "\"VWC\" REAL NOT NULL ," + // 12: vwc
                "\"BODYAGE\" REAL NOT NULL ," + // 13: bodyage
                "\"PP\" REAL NOT NULL ," + // 14: pp
                "\"ADC\" REAL NOT NULL ," + // 15: adc
                "\"MEASURED_TIME\" INTEGER NOT NULL ," + // 16: measured_time
                "\"ROSM\" REAL NOT NULL ," + // 17: rosm
                "\"HR\" INTEGER NOT NULL ," + // 18: hr
                "\"DEVICE_ID\" TEXT," + // 19: device_id
                "\"WEIGHT_G\" REAL NOT NULL ," + // 20: weight_g
                "\"DATA_ID\" TEXT UNIQUE ," + // 21: data_id
                "\"IS_DELETED\" INTEGER," + // 22: is_deleted
                "\"KG_SCALE_DIVISION\" INTEGER NOT NULL ," + // 23: kg_scale_division
                "\"LB_SCALE_DIVISION\" INTEGER NOT NULL ," + // 24: lb_scale_division
                "\"SYNCHRONIZE\" INTEGER NOT NULL ," + // 25: synchronize
                "\"TYPE\" INTEGER NOT NULL ," + // 26: type
                "\"KEY\" TEXT," + // 27: key
                "\"IS_CHOOSE\" INTEGER NOT NULL ," + // 28: isChoose
                "\"IS_SUPPORT_HR\" INTEGER NOT NULL ," + // 29: isSupportHR
                "\"ELECTRODE\" INTEGER NOT NULL ," + // 30: electrode
                "\"BALANCE_DATA_ID\" TEXT," + // 31: balance_data_id
                "\"IMP_DATA_ID\" TEXT," + // 32: imp_data_id
                "\"GRAVITY_DATA_ID\" TEXT," + // 33: gravity_data_id
                "\"DATA_CALC_TYPE\" INTEGER NOT NULL ," + // 34: data_calc_type
                "\"WEEK\" TEXT," + // 35: week
                "\"MONTH\" TEXT," + // 36: month
                "\"YEAR\" TEXT," + // 37: year
                "\"DATA_STATUS\" INTEGER NOT NULL ," + // 38: dataStatus
                "\"BFA_TYPE\" INTEGER NOT NULL ," + // 39: bfa_type
                "\"ADC_LIST\" TEXT," + // 40: adc_list
                "\"APP_VER\" TEXT," + // 41: app_ver
                "\"EXT_DATA\" TEXT," + // 42: ext_data
                "\"BODY_TYPE\" INTEGER NOT NULL ," + // 43: bodyType
                "\"EXT_SUPPORT\" TEXT," + // 44: ext_support
                "\"BFR_KG\" REAL NOT NULL ," + // 45: bfrKg
                "\"HEALTH_WEIGHT\" REAL NOT NULL ," + // 46: healthWeight
                "\"ROSM_KG\" REAL NOT NULL ," + // 47: rosmKg
                "\"VWC_KG\" REAL NOT NULL ," + // 48: vwcKg
                "\"PP_KG\" REAL NOT NULL ," + // 49: ppKg
                "\"WHR\" REAL NOT NULL ," + // 50: whr
                "\"MT\" REAL NOT NULL ," + // 51: mt
                "\"BODY_TYPE_VALUE\" REAL NOT NULL ," + // 52: bodyTypeValue
                "\"HAS_RE_CAL\" INTEGER NOT NULL );"); // 53: hasReCal
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false SQLite raises an error when the table is absent; with true the drop
        // does nothing then. Dropping an existing table removes every stored WeightInfo row along
        // with it.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WEIGHT_INFO\"";
        db.execSQL(sql);
    }

    /**
     * Fills an insert or update statement from the entity. The parameter index is always the
     * Property ordinal plus one because SQLite binding is 1-based; for example Data_id has ordinal
     * 21 and is bound at index 22.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, WeightInfo entity) {
        // Prepared statements can be reused across entities, and a null field is skipped rather
        // than bound, so without this reset it would keep the previous entity's value instead of
        // becoming NULL.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 as NULL, so on insert SQLite assigns the next rowid, which
        // updateKeyAfterInsert then copies back into the entity.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long suid = entity.getSuid();
        if (suid != null) {
            stmt.bindLong(2, suid);
        }
 
        Long uid = entity.getUid();
        if (uid != null) {
            stmt.bindLong(3, uid);
        }
        // Primitive fields are bound with no null check, which matches their NOT NULL columns.
        stmt.bindDouble(4, entity.getWeight_kg());
        stmt.bindDouble(5, entity.getWeight_lb());
        stmt.bindDouble(6, entity.getBmi());
        stmt.bindDouble(7, entity.getBfr());
        stmt.bindDouble(8, entity.getSfr());
        stmt.bindDouble(9, entity.getUvi());
        stmt.bindDouble(10, entity.getRom());
        stmt.bindDouble(11, entity.getBmr());
        stmt.bindDouble(12, entity.getBm());
        stmt.bindDouble(13, entity.getVwc());
        stmt.bindDouble(14, entity.getBodyage());
        stmt.bindDouble(15, entity.getPp());
        stmt.bindDouble(16, entity.getAdc());
        stmt.bindLong(17, entity.getMeasured_time());
        stmt.bindDouble(18, entity.getRosm());
        stmt.bindLong(19, entity.getHr());
 
        String device_id = entity.getDevice_id();
        if (device_id != null) {
            stmt.bindString(20, device_id);
        }
        stmt.bindDouble(21, entity.getWeight_g());
 
        String data_id = entity.getData_id();
        if (data_id != null) {
            stmt.bindString(22, data_id);
        }
 
        Long is_deleted = entity.getIs_deleted();
        if (is_deleted != null) {
            stmt.bindLong(23, is_deleted);
        }
        // Kg_scale_division and Lb_scale_division are ints widened to long for binding; readEntity
        // reads them back with getInt.
        stmt.bindLong(24, entity.getKg_scale_division());
        stmt.bindLong(25, entity.getLb_scale_division());
        stmt.bindLong(26, entity.getSynchronize());
        // Type is already a long, so it is bound without widening and read back with getLong.
        stmt.bindLong(27, entity.getType());
 
        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(28, key);
        }
        // SQLite has no boolean type, so true is written as 1 and false as 0 through bindLong.
        stmt.bindLong(29, entity.getIsChoose() ? 1L: 0L);
        stmt.bindLong(30, entity.getIsSupportHR() ? 1L: 0L);
        stmt.bindLong(31, entity.getElectrode());
 
        String balance_data_id = entity.getBalance_data_id();
        if (balance_data_id != null) {
            stmt.bindString(32, balance_data_id);
        }
 
        String imp_data_id = entity.getImp_data_id();
        if (imp_data_id != null) {
            stmt.bindString(33, imp_data_id);
        }
 
        String gravity_data_id = entity.getGravity_data_id();
        if (gravity_data_id != null) {
            stmt.bindString(34, gravity_data_id);
        }
        stmt.bindLong(35, entity.getData_calc_type());
 
        String week = entity.getWeek();
        if (week != null) {
            stmt.bindString(36, week);
        }
 
        String month = entity.getMonth();
        if (month != null) {
            stmt.bindString(37, month);
        }
 
        String year = entity.getYear();
        if (year != null) {
            stmt.bindString(38, year);
        }
        stmt.bindLong(39, entity.getDataStatus());
        stmt.bindLong(40, entity.getBfa_type());
 
        String adc_list = entity.getAdc_list();
        if (adc_list != null) {
            stmt.bindString(41, adc_list);
        }
 
        String app_ver = entity.getApp_ver();
        if (app_ver != null) {
            stmt.bindString(42, app_ver);
        }
 
        String ext_data = entity.getExt_data();
        if (ext_data != null) {
            stmt.bindString(43, ext_data);
        }
        stmt.bindLong(44, entity.getBodyType());
 
        String ext_support = entity.getExt_support();
        if (ext_support != null) {
            stmt.bindString(45, ext_support);
        }
        // The trailing double fields are bound in ordinal order up to index 53, and HasReCal
        // follows at index 54.
        stmt.bindDouble(46, entity.getBfrKg());
        stmt.bindDouble(47, entity.getHealthWeight());
        stmt.bindDouble(48, entity.getRosmKg());
        stmt.bindDouble(49, entity.getVwcKg());
        stmt.bindDouble(50, entity.getPpKg());
        stmt.bindDouble(51, entity.getWhr());
        stmt.bindDouble(52, entity.getMt());
        stmt.bindDouble(53, entity.getBodyTypeValue());
        // Index 54 is the last parameter and equals the number of columns in WEIGHT_INFO.
        stmt.bindLong(54, entity.getHasReCal() ? 1L: 0L);
    }

    /**
     * Same mapping as the DatabaseStatement overload, written against the Android SQLiteStatement
     * type; the base class picks between them by statement type, so any change to one overload has
     * to be made identically in the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, WeightInfo entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long suid = entity.getSuid();
        if (suid != null) {
            stmt.bindLong(2, suid);
        }
 
        Long uid = entity.getUid();
        if (uid != null) {
            stmt.bindLong(3, uid);
        }
        stmt.bindDouble(4, entity.getWeight_kg());
        stmt.bindDouble(5, entity.getWeight_lb());
        stmt.bindDouble(6, entity.getBmi());
        stmt.bindDouble(7, entity.getBfr());
        stmt.bindDouble(8, entity.getSfr());
        stmt.bindDouble(9, entity.getUvi());
        stmt.bindDouble(10, entity.getRom());
        stmt.bindDouble(11, entity.getBmr());
        stmt.bindDouble(12, entity.getBm());
        stmt.bindDouble(13, entity.getVwc());
        stmt.bindDouble(14, entity.getBodyage());
        stmt.bindDouble(15, entity.getPp());
        stmt.bindDouble(16, entity.getAdc());
        stmt.bindLong(17, entity.getMeasured_time());
        stmt.bindDouble(18, entity.getRosm());
        stmt.bindLong(19, entity.getHr());
 
        String device_id = entity.getDevice_id();
        if (device_id != null) {
            stmt.bindString(20, device_id);
        }
        stmt.bindDouble(21, entity.getWeight_g());
 
        String data_id = entity.getData_id();
        if (data_id != null) {
            stmt.bindString(22, data_id);
        }
 
        Long is_deleted = entity.getIs_deleted();
        if (is_deleted != null) {
            stmt.bindLong(23, is_deleted);
        }
        stmt.bindLong(24, entity.getKg_scale_division());
        stmt.bindLong(25, entity.getLb_scale_division());
        stmt.bindLong(26, entity.getSynchronize());
        stmt.bindLong(27, entity.getType());
 
        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(28, key);
        }
        stmt.bindLong(29, entity.getIsChoose() ? 1L: 0L);
        stmt.bindLong(30, entity.getIsSupportHR() ? 1L: 0L);
        stmt.bindLong(31, entity.getElectrode());
 
        String balance_data_id = entity.getBalance_data_id();
        if (balance_data_id != null) {
            stmt.bindString(32, balance_data_id);
        }
 
        String imp_data_id = entity.getImp_data_id();
        if (imp_data_id != null) {
            stmt.bindString(33, imp_data_id);
        }
 
        String gravity_data_id = entity.getGravity_data_id();
        if (gravity_data_id != null) {
            stmt.bindString(34, gravity_data_id);
        }
        stmt.bindLong(35, entity.getData_calc_type());
 
        String week = entity.getWeek();
        if (week != null) {
            stmt.bindString(36, week);
        }
 
        String month = entity.getMonth();
        if (month != null) {
            stmt.bindString(37, month);
        }
 
        String year = entity.getYear();
        if (year != null) {
            stmt.bindString(38, year);
        }
        stmt.bindLong(39, entity.getDataStatus());
        stmt.bindLong(40, entity.getBfa_type());
 
        String adc_list = entity.getAdc_list();
        if (adc_list != null) {
            stmt.bindString(41, adc_list);
        }
 
        String app_ver = entity.getApp_ver();
        if (app_ver != null) {
            stmt.bindString(42, app_ver);
        }
 
        String ext_data = entity.getExt_data();
        if (ext_data != null) {
            stmt.bindString(43, ext_data);
        }
        stmt.bindLong(44, entity.getBodyType());
 
        String ext_support = entity.getExt_support();
        if (ext_support != null) {
            stmt.bindString(45, ext_support);
        }
        stmt.bindDouble(46, entity.getBfrKg());
        stmt.bindDouble(47, entity.getHealthWeight());
        stmt.bindDouble(48, entity.getRosmKg());
        stmt.bindDouble(49, entity.getVwcKg());
        stmt.bindDouble(50, entity.getPpKg());
        stmt.bindDouble(51, entity.getWhr());
        stmt.bindDouble(52, entity.getMt());
        stmt.bindDouble(53, entity.getBodyTypeValue());
        stmt.bindLong(54, entity.getHasReCal() ? 1L: 0L);
    }

    /**
     * Returns null for a null entity instead of throwing, and also null for an entity whose id is
     * null, such as one that has not been inserted yet.
     */
    @Override
    public Long getKey(WeightInfo entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Builds a new entity from one cursor row, reading each column at offset plus its Property
     * ordinal. Offset is non-zero when WeightInfo columns follow other columns in the same row;
     * with offset 5, _id is read from column 5 and HAS_RE_CAL from column 58.
     */
    @SuppressWarnings("Duplicates")
    @Override
    public WeightInfo readEntity(Cursor cursor, int offset) {
        // Constructor arguments must follow ordinal order exactly; many neighbours share a type,
        // such as the runs of doubles and Strings, so a swapped pair would still compile and
        // quietly mix up the values.
        WeightInfo entity = new WeightInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // suid
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // uid
            cursor.getDouble(offset + 3), // weight_kg
            cursor.getDouble(offset + 4), // weight_lb
            cursor.getDouble(offset + 5), // bmi
            cursor.getDouble(offset + 6), // bfr
            cursor.getDouble(offset + 7), // sfr
            cursor.getFloat(offset + 8), // uvi
            cursor.getDouble(offset + 9), // rom
            cursor.getFloat(offset + 10), // bmr
            cursor.getDouble(offset + 11), // bm
            cursor.getDouble(offset + 12), // vwc
            cursor.getFloat(offset + 13), // bodyage
            cursor.getDouble(offset + 14), // pp
            cursor.getFloat(offset + 15), // adc
            cursor.getLong(offset + 16), // measured_time
            cursor.getDouble(offset + 17), // rosm
            cursor.getInt(offset + 18), // hr
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // device_id
            cursor.getDouble(offset + 20), // weight_g
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // data_id
            cursor.isNull(offset + 22) ? null : cursor.getLong(offset + 22), // is_deleted
            cursor.getInt(offset + 23), // kg_scale_division
            cursor.getInt(offset + 24), // lb_scale_division
            cursor.getInt(offset + 25), // synchronize
            cursor.getLong(offset + 26), // type
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // key
            cursor.getShort(offset + 28) != 0, // isChoose
            cursor.getShort(offset + 29) != 0, // isSupportHR
            cursor.getInt(offset + 30), // electrode
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // balance_data_id
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // imp_data_id
            cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // gravity_data_id
            cursor.getInt(offset + 34), // data_calc_type
            cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35), // week
            cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36), // month
            cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37), // year
            cursor.getInt(offset + 38), // dataStatus
            cursor.getInt(offset + 39), // bfa_type
            cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40), // adc_list
            cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41), // app_ver
            cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42), // ext_data
            cursor.getInt(offset + 43), // bodyType
            cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44), // ext_support
            cursor.getDouble(offset + 45), // bfrKg
            cursor.getDouble(offset + 46), // healthWeight
            cursor.getDouble(offset + 47), // rosmKg
            cursor.getDouble(offset + 48), // vwcKg
            cursor.getDouble(offset + 49), // ppKg
            cursor.getDouble(offset + 50), // whr
            cursor.getDouble(offset + 51), // mt
            cursor.getDouble(offset + 52), // bodyTypeValue
            cursor.getShort(offset + 53) != 0 // hasReCal
        );
        return entity;
    }

    /**
     * Overwrites every mapped field of an existing entity from the row, so after the call no
     * earlier field value remains on the instance.
     */
    @Override
    public void readEntity(Cursor cursor, WeightInfo entity, int offset) {
        // isNull is tested first because getLong returns a primitive; without the check a NULL _id
        // would not come back as null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSuid(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setUid(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setWeight_kg(cursor.getDouble(offset + 3));
        entity.setWeight_lb(cursor.getDouble(offset + 4));
        entity.setBmi(cursor.getDouble(offset + 5));
        entity.setBfr(cursor.getDouble(offset + 6));
        entity.setSfr(cursor.getDouble(offset + 7));
        entity.setUvi(cursor.getFloat(offset + 8));
        entity.setRom(cursor.getDouble(offset + 9));
        entity.setBmr(cursor.getFloat(offset + 10));
        entity.setBm(cursor.getDouble(offset + 11));
        entity.setVwc(cursor.getDouble(offset + 12));
        entity.setBodyage(cursor.getFloat(offset + 13));
        entity.setPp(cursor.getDouble(offset + 14));
        entity.setAdc(cursor.getFloat(offset + 15));
        entity.setMeasured_time(cursor.getLong(offset + 16));
        entity.setRosm(cursor.getDouble(offset + 17));
        entity.setHr(cursor.getInt(offset + 18));
        entity.setDevice_id(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setWeight_g(cursor.getDouble(offset + 20));
        entity.setData_id(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setIs_deleted(cursor.isNull(offset + 22) ? null : cursor.getLong(offset + 22));
        entity.setKg_scale_division(cursor.getInt(offset + 23));
        entity.setLb_scale_division(cursor.getInt(offset + 24));
        entity.setSynchronize(cursor.getInt(offset + 25));
        entity.setType(cursor.getLong(offset + 26));
        entity.setKey(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        // Any nonzero stored integer reads back as true, not only the 1 that bindValues writes.
        entity.setIsChoose(cursor.getShort(offset + 28) != 0);
        entity.setIsSupportHR(cursor.getShort(offset + 29) != 0);
        entity.setElectrode(cursor.getInt(offset + 30));
        entity.setBalance_data_id(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setImp_data_id(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setGravity_data_id(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        entity.setData_calc_type(cursor.getInt(offset + 34));
        entity.setWeek(cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35));
        entity.setMonth(cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36));
        entity.setYear(cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37));
        entity.setDataStatus(cursor.getInt(offset + 38));
        entity.setBfa_type(cursor.getInt(offset + 39));
        entity.setAdc_list(cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40));
        entity.setApp_ver(cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41));
        entity.setExt_data(cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42));
        entity.setBodyType(cursor.getInt(offset + 43));
        entity.setExt_support(cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44));
        entity.setBfrKg(cursor.getDouble(offset + 45));
        entity.setHealthWeight(cursor.getDouble(offset + 46));
        entity.setRosmKg(cursor.getDouble(offset + 47));
        entity.setVwcKg(cursor.getDouble(offset + 48));
        entity.setPpKg(cursor.getDouble(offset + 49));
        entity.setWhr(cursor.getDouble(offset + 50));
        entity.setMt(cursor.getDouble(offset + 51));
        entity.setBodyTypeValue(cursor.getDouble(offset + 52));
        entity.setHasReCal(cursor.getShort(offset + 53) != 0);
    }

    /**
     * Unlike getKey this expects a non-null entity. An id of 0 still counts as a key, because only
     * null is tested.
     */
    @Override
    public boolean hasKey(WeightInfo entity) {
        return entity.getId() != null;
    }
    
    /**
     * Called after an insert with the rowid SQLite assigned; storing it in the entity makes a
     * later update or delete through getKey target that same row.
     */
    @Override
    protected final Long updateKeyAfterInsert(WeightInfo entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * Reads only the primary key at offset, the same column position readEntity uses for id, so
     * key-only reads and full loads agree on which column holds _id.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
    
    /**
     * Returns true, matching the fact that this DAO writes into existing WeightInfo instances
     * through setters in updateKeyAfterInsert and in the in-place readEntity.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
