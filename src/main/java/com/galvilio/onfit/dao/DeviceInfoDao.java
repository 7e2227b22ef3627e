/*
 * Maps DeviceInfo entities to the DEVICE_INFO table through greenDAO's AbstractDao. createTable
 * and dropTable manage the schema. The two bindValues overloads copy an entity's 24 stored fields
 * into statement parameters 1 to 24 for inserts and updates, while readKey and the two readEntity
 * methods turn a cursor row back into an entity. The key is keyId on the _id column, not the
 * separate text field id. The column order 0 to 23 in Properties is shared by the schema string,
 * both binders and both readers, so any change must be made in all of them at once.
 */
package com.galvilio.onfit.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.galvilio.onfit.mvp.model.entity.DeviceInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "DEVICE_INFO".
 *
 * DEVICE_ID is UNIQUE, so saving a device again replaces its row. model is not stored.
 */
public class DeviceInfoDao extends AbstractDao<DeviceInfo, Long> {

    /**
     * Table name; it must match the quoted name in createTable and dropTable.
     */
    public static final String TABLENAME = "DEVICE_INFO";

    /**
     * Properties of entity DeviceInfo. Ordinal n is the column position in createTable, the bind
     * index n + 1 in bindValues and the cursor position offset + n in readEntity.
     */
    public static class Properties {
        /**
         * Primary-key property (fourth argument true), mapping keyId to _id. getKey, hasKey and
         * updateKeyAfterInsert all read or write keyId.
         */
        public final static Property KeyId = new Property(0, Long.class, "keyId", true, "_id");
        /**
         * Despite its name this is an ordinary nullable TEXT column, ID, with no key role; the
         * primary key is KeyId above.
         */
        public final static Property Id = new Property(1, String.class, "id", false, "ID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Mac = new Property(3, String.class, "mac", false, "MAC");
        /**
         * The first int property. Its column is NOT NULL and it is bound without a null check, as
         * are device_type, communication_type, burn_flag, source and ext_data_ver.
         */
        public final static Property Rssi = new Property(4, int.class, "rssi", false, "RSSI");
        public final static Property Device_type = new Property(5, int.class, "device_type", false, "DEVICE_TYPE");
        public final static Property Communication_type = new Property(6, int.class, "communication_type", false, "COMMUNICATION_TYPE");
        /**
         * Stored as TEXT, not as a date type, so values are written and read back exactly as the
         * entity's strings.
         */
        public final static Property Created_at = new Property(7, String.class, "created_at", false, "CREATED_AT");
        public final static Property Updated_at = new Property(8, String.class, "updated_at", false, "UPDATED_AT");
        /**
         * The column declared UNIQUE in createTable, so two rows cannot hold the same non-null
         * device_id.
         */
        public final static Property Device_id = new Property(9, String.class, "device_id", false, "DEVICE_ID");
        public final static Property Remark_name = new Property(10, String.class, "remark_name", false, "REMARK_NAME");
        public final static Property Product_id = new Property(11, String.class, "product_id", false, "PRODUCT_ID");
        public final static Property Mac_wifi = new Property(12, String.class, "mac_wifi", false, "MAC_WIFI");
        public final static Property Mac_ble = new Property(13, String.class, "mac_ble", false, "MAC_BLE");
        public final static Property Sn = new Property(14, String.class, "sn", false, "SN");
        public final static Property Firmware_ver = new Property(15, String.class, "firmware_ver", false, "FIRMWARE_VER");
        public final static Property Hardware_ver = new Property(16, String.class, "hardware_ver", false, "HARDWARE_VER");
        /**
         * After the run of version strings the int properties resume here; an ordinal change in
         * this group shifts every later bind index.
         */
        public final static Property Burn_flag = new Property(17, int.class, "burn_flag", false, "BURN_FLAG");
        public final static Property Source = new Property(18, int.class, "source", false, "SOURCE");
        public final static Property Ext_data_ver = new Property(19, int.class, "ext_data_ver", false, "EXT_DATA_VER");
        /**
         * The last int property sits just before this field, so from here to ordinal 23 every
         * column is a nullable String again.
         */
        public final static Property Ext_data = new Property(20, String.class, "ext_data", false, "EXT_DATA");
        public final static Property Last_remote_firmware = new Property(21, String.class, "last_remote_firmware", false, "LAST_REMOTE_FIRMWARE");
        public final static Property Last_remote_hardware = new Property(22, String.class, "last_remote_hardware", false, "LAST_REMOTE_HARDWARE");
        /**
         * The last column. Its ordinal 23 is bind index 24 and cursor position offset + 23, the
         * highest used anywhere in this class.
         */
        public final static Property Last_ota_path = new Property(23, String.class, "last_ota_path", false, "LAST_OTA_PATH");
    }


    /**
     * Hands the config and the owning session to AbstractDao, which runs all statements for this
     * table.
     */
    public DeviceInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With true the call succeeds on a database that already has the table. With false a
        // second call fails with an SQL error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // INTEGER PRIMARY KEY makes _id the SQLite row id, and AUTOINCREMENT keeps ids from
        // deleted rows from being reused. Java int fields become NOT NULL columns; Long and String
        // fields become nullable columns.
        db.execSQL("CREATE TABLE " + constraint + "\"DEVICE_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: keyId
                "\"ID\" TEXT," + // 1: id
                "\"NAME\" TEXT," + // 2: name
                "\"MAC\" TEXT," + // 3: mac
                "\"RSSI\" INTEGER NOT NULL ," + // 4: rssi
                "\"DEVICE_TYPE\" INTEGER NOT NULL ," + // 5: device_type
                "\"COMMUNICATION_TYPE\" INTEGER NOT NULL ," + // 6: communication_type
                "\"CREATED_AT\" TEXT," + // 7: created_at
                "\"UPDATED_AT\" TEXT," + // 8: updated_at
                "\"DEVICE_ID\" TEXT UNIQUE ," + // 9: device_id
                "\"REMARK_NAME\" TEXT," + // 10: remark_name
                "\"PRODUCT_ID\" TEXT," + // 11: product_id
                "\"MAC_WIFI\" TEXT," + // 12: mac_wifi
                "\"MAC_BLE\" TEXT," + // 13: mac_ble
                "\"SN\" TEXT," + // 14: sn
                "\"FIRMWARE_VER\" TEXT," + // 15: firmware_ver
                "\"HARDWARE_VER\" TEXT," + // 16: hardware_ver
                "\"BURN_FLAG\" INTEGER NOT NULL ," + // 17: burn_flag
                "\"SOURCE\" INTEGER NOT NULL ," + // 18: source
                "\"EXT_DATA_VER\" INTEGER NOT NULL ," + // 19: ext_data_ver
                "\"EXT_DATA\" TEXT," + // 20: ext_data
                "\"LAST_REMOTE_FIRMWARE\" TEXT," + // 21: last_remote_firmware
                "\"LAST_REMOTE_HARDWARE\" TEXT," + // 22: last_remote_hardware
                "\"LAST_OTA_PATH\" TEXT);"); // 23: last_ota_path
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is absent raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DEVICE_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DeviceInfo entity) {
        // Resets every parameter to NULL first. Each null String skipped below is then stored as
        // NULL, not as a value left from an earlier entity bound on the same statement.
        stmt.clearBindings();

        Long keyId = entity.getKeyId();
        // A null keyId leaves parameter 1 NULL, so SQLite picks the next row id; a set keyId
        // writes that exact key.
        if (keyId != null) {
            stmt.bindLong(1, keyId);
        }

        String id = entity.getId();
        if (id != null) {
            // Binds the text id field to parameter 2, the ID column; it is unrelated to the
            // primary key bound above.
            stmt.bindString(2, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }

        String mac = entity.getMac();
        if (mac != null) {
            stmt.bindString(4, mac);
        }
        // The ints at ordinals 4 to 6 go to parameters 5 to 7 unconditionally, because a primitive
        // cannot be null.
        stmt.bindLong(5, entity.getRssi());
        stmt.bindLong(6, entity.getDevice_type());
        stmt.bindLong(7, entity.getCommunication_type());

        // Timestamps are bound as plain strings; whatever format the entity holds is stored
        // unchanged.
        String created_at = entity.getCreated_at();
        if (created_at != null) {
            stmt.bindString(8, created_at);
        }

        String updated_at = entity.getUpdated_at();
        if (updated_at != null) {
            stmt.bindString(9, updated_at);
        }

        String device_id = entity.getDevice_id();
        if (device_id != null) {
            // A non-null value already present in another row breaks the UNIQUE constraint on
            // DEVICE_ID, and the statement fails.
            stmt.bindString(10, device_id);
        }

        String remark_name = entity.getRemark_name();
        if (remark_name != null) {
            stmt.bindString(11, remark_name);
        }

        String product_id = entity.getProduct_id();
        if (product_id != null) {
            stmt.bindString(12, product_id);
        }

        String mac_wifi = entity.getMac_wifi();
        if (mac_wifi != null) {
            stmt.bindString(13, mac_wifi);
        }

        String mac_ble = entity.getMac_ble();
        if (mac_ble != null) {
            stmt.bindString(14, mac_ble);
        }

        String sn = entity.getSn();
        if (sn != null) {
            stmt.bindString(15, sn);
        }

        String firmware_ver = entity.getFirmware_ver();
        if (firmware_ver != null) {
            stmt.bindString(16, firmware_ver);
        }

        String hardware_ver = entity.getHardware_ver();
        if (hardware_ver != null) {
            stmt.bindString(17, hardware_ver);
        }
        // Ordinals 17 to 19 go to parameters 18 to 20 with no null check, since these getters
        // return int.
        stmt.bindLong(18, entity.getBurn_flag());
        stmt.bindLong(19, entity.getSource());
        stmt.bindLong(20, entity.getExt_data_ver());

        // From parameter 21 onward every field is a String and is bound only when non-null.
        String ext_data = entity.getExt_data();
        if (ext_data != null) {
            stmt.bindString(21, ext_data);
        }

        String last_remote_firmware = entity.getLast_remote_firmware();
        if (last_remote_firmware != null) {
            stmt.bindString(22, last_remote_firmware);
        }

        String last_remote_hardware = entity.getLast_remote_hardware();
        if (last_remote_hardware != null) {
            stmt.bindString(23, last_remote_hardware);
        }

        String last_ota_path = entity.getLast_ota_path();
        if (last_ota_path != null) {
            // Parameter 24 is the last; the placeholder count in the statement must match the 24
            // properties.
            stmt.bindString(24, last_ota_path);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DeviceInfo entity) {
        // Does the same binding as the DatabaseStatement overload, but for Android's own statement
        // type; the two bodies must stay identical.
        stmt.clearBindings();

        Long keyId = entity.getKeyId();
        if (keyId != null) {
            // Same key handling as the other overload: a null keyId lets SQLite assign the row id.
            stmt.bindLong(1, keyId);
        }

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(2, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }

        String mac = entity.getMac();
        if (mac != null) {
            stmt.bindString(4, mac);
        }
        // Same unconditional int binding as the other overload, with the same parameter numbers.
        stmt.bindLong(5, entity.getRssi());
        stmt.bindLong(6, entity.getDevice_type());
        stmt.bindLong(7, entity.getCommunication_type());

        String created_at = entity.getCreated_at();
        if (created_at != null) {
            stmt.bindString(8, created_at);
        }

        String updated_at = entity.getUpdated_at();
        if (updated_at != null) {
            stmt.bindString(9, updated_at);
        }

        String device_id = entity.getDevice_id();
        if (device_id != null) {
            stmt.bindString(10, device_id);
        }

        String remark_name = entity.getRemark_name();
        if (remark_name != null) {
            stmt.bindString(11, remark_name);
        }

        String product_id = entity.getProduct_id();
        if (product_id != null) {
            stmt.bindString(12, product_id);
        }

        String mac_wifi = entity.getMac_wifi();
        if (mac_wifi != null) {
            stmt.bindString(13, mac_wifi);
        }

        String mac_ble = entity.getMac_ble();
        if (mac_ble != null) {
            stmt.bindString(14, mac_ble);
        }

        String sn = entity.getSn();
        if (sn != null) {
            stmt.bindString(15, sn);
        }

        String firmware_ver = entity.getFirmware_ver();
        if (firmware_ver != null) {
            stmt.bindString(16, firmware_ver);
        }

        String hardware_ver = entity.getHardware_ver();
        if (hardware_ver != null) {
            stmt.bindString(17, hardware_ver);
        }
        stmt.bindLong(18, entity.getBurn_flag());
        stmt.bindLong(19, entity.getSource());
        // Mirrors the other overload: parameters 18 to 20 carry burn_flag, source and
        // ext_data_ver.
        stmt.bindLong(20, entity.getExt_data_ver());

        String ext_data = entity.getExt_data();
        if (ext_data != null) {
            stmt.bindString(21, ext_data);
        }

        String last_remote_firmware = entity.getLast_remote_firmware();
        if (last_remote_firmware != null) {
            stmt.bindString(22, last_remote_firmware);
        }

        String last_remote_hardware = entity.getLast_remote_hardware();
        if (last_remote_hardware != null) {
            stmt.bindString(23, last_remote_hardware);
        }

        String last_ota_path = entity.getLast_ota_path();
        if (last_ota_path != null) {
            stmt.bindString(24, last_ota_path);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The _id column sits at offset + 0. The offset is non-zero when this table's columns
        // follow another table's in the same row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public DeviceInfo readEntity(Cursor cursor, int offset) {
        // Passes columns offset to offset + 23 to the constructor in column order. For example,
        // with offset 10, device_id comes from column 19 and last_ota_path from column 33. Text
        // and key columns go through isNull so they come back as null; int columns are read
        // directly.
        DeviceInfo entity = new DeviceInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // keyId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // mac
            cursor.getInt(offset + 4), // rssi
            cursor.getInt(offset + 5), // device_type
            cursor.getInt(offset + 6), // communication_type
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // created_at
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // updated_at
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // device_id
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // remark_name
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // product_id
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // mac_wifi
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // mac_ble
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // sn
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // firmware_ver
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // hardware_ver
            cursor.getInt(offset + 17), // burn_flag
            cursor.getInt(offset + 18), // source
            cursor.getInt(offset + 19), // ext_data_ver
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // ext_data
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // last_remote_firmware
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // last_remote_hardware
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23) // last_ota_path
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DeviceInfo entity, int offset) {
        // Overwrites every stored field of an existing instance from the row, in the same column
        // order as the constructor call above.
        entity.setKeyId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMac(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        // NOT NULL columns, so reading them with getInt and no isNull check matches the schema.
        entity.setRssi(cursor.getInt(offset + 4));
        entity.setDevice_type(cursor.getInt(offset + 5));
        entity.setCommunication_type(cursor.getInt(offset + 6));
        entity.setCreated_at(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setUpdated_at(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setDevice_id(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setRemark_name(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setProduct_id(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setMac_wifi(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setMac_ble(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setSn(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setFirmware_ver(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setHardware_ver(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        // Same direct reads for the second group of NOT NULL int columns, ordinals 17 to 19.
        entity.setBurn_flag(cursor.getInt(offset + 17));
        entity.setSource(cursor.getInt(offset + 18));
        entity.setExt_data_ver(cursor.getInt(offset + 19));
        entity.setExt_data(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setLast_remote_firmware(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setLast_remote_hardware(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        // Each field is refreshed, including ones that are null in the row, so no value from
        // before the refresh survives.
        entity.setLast_ota_path(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
    }

    @Override
    protected final Long updateKeyAfterInsert(DeviceInfo entity, long rowId) {
        // rowId equals the new row's _id because _id is an INTEGER PRIMARY KEY. It is written into
        // keyId, not into the text id field.
        entity.setKeyId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DeviceInfo entity) {
        // Returns null for a null entity instead of dereferencing it.
        if (entity != null) {
            return entity.getKeyId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DeviceInfo entity) {
        // Keyed on keyId: an entity with only the text id set still counts as not yet stored.
        return entity.getKeyId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class refresh existing instances through the in-place
        // readEntity.
        return true;
    }

}
