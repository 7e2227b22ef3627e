/*
 * Maps ProductInfo entities to a SQLite table through the greenDAO base class, which calls these
 * hooks for inserts, loads, updates and refreshes. The entity carries two identifiers: keyId, a
 * Long mapped to the auto-incremented _id column and used as the DAO key, and id, a String stored
 * in a separate UNIQUE ID column. createTable and dropTable manage the schema, the bindValues
 * overloads write the 21 fields into statement parameters by position, and the readEntity variants
 * rebuild or refill an entity from a cursor row. Column order in CREATE TABLE, the bind indexes,
 * the cursor offsets and the Properties ordinals must all line up, so a column change touches
 * every one of them.
 */
package com.galvilio.onfit.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.galvilio.onfit.mvp.model.entity.ProductInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "PRODUCT_INFO".
*/
public class ProductInfoDao extends AbstractDao<ProductInfo, Long> {

    /**
     * Table name as spelled in the SQL below; it has to stay equal to the quoted name in
     * createTable and dropTable.
     */
    public static final String TABLENAME = "PRODUCT_INFO";

    public ProductInfoDao(DaoConfig config, DaoSession daoSession) {
        // The config and session go straight to the base class, which does the statement handling
        // that calls the hooks below.
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true an existing table is left untouched; with false SQLite raises an
        // error if the table is already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only the integer columns are NOT NULL; every text column, the string ID included,
        // accepts NULL. ID is UNIQUE, so inserting a second row with an existing non-null id
        // fails, while rows whose id is NULL do not conflict.
        db.execSQL("CREATE TABLE " + constraint + "\"PRODUCT_INFO\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: keyId
                "\"ID\" TEXT UNIQUE ," + // 1: id
                "\"NAME\" TEXT," + // 2: name
                "\"MODEL\" TEXT," + // 3: model
                "\"SALE_MODEL\" TEXT," + // 4: sale_model
                "\"SALE_NAME\" TEXT," + // 5: sale_name
                "\"DEVICE_TYPE\" INTEGER NOT NULL ," + // 6: device_type
                "\"COMMUNICATION_TYPE\" INTEGER NOT NULL ," + // 7: communication_type
                "\"COMMUNICATION_SUB_TYPE\" INTEGER NOT NULL ," + // 8: communication_sub_type
                "\"ALGORITHM_TYPE\" INTEGER NOT NULL ," + // 9: algorithm_type
                "\"ELECTRODE\" INTEGER NOT NULL ," + // 10: electrode
                "\"MEASUREMENT_MODE\" INTEGER NOT NULL ," + // 11: measurement_mode
                "\"KG_DIVISION\" INTEGER NOT NULL ," + // 12: kg_division
                "\"LB_DIVISION\" INTEGER NOT NULL ," + // 13: lb_division
                "\"IS_DELETED\" INTEGER NOT NULL ," + // 14: is_deleted
                "\"UNITS\" TEXT," + // 15: units
                "\"IMGS\" TEXT," + // 16: imgs
                "\"REMARK\" TEXT," + // 17: remark
                "\"DOMAIN\" TEXT," + // 18: domain
                "\"CREATED_AT\" TEXT," + // 19: created_at
                "\"UPDATED_AT\" TEXT);"); // 20: updated_at
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true a missing table is a no-op instead of an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PRODUCT_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ProductInfo entity) {
        // Clearing first matters because the statement is reused: a parameter skipped below for a
        // null field would otherwise keep the previous entity's value instead of becoming NULL.
        stmt.clearBindings();
 
        // A null keyId leaves parameter 1 NULL, so SQLite's AUTOINCREMENT picks the _id on insert
        // and updateKeyAfterInsert copies it back.
        Long keyId = entity.getKeyId();
        if (keyId != null) {
            stmt.bindLong(1, keyId);
        }
 
        // The string id goes into parameter 2, the ID column, not the primary key; when null the
        // ID column stays NULL.
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(2, id);
        }
 
        // Each nullable text field is bound only when present, at its ordinal plus one: name is
        // ordinal 2 and parameter 3.
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String model = entity.getModel();
        if (model != null) {
            stmt.bindString(4, model);
        }
 
        String sale_model = entity.getSale_model();
        if (sale_model != null) {
            stmt.bindString(5, sale_model);
        }
 
        String sale_name = entity.getSale_name();
        if (sale_name != null) {
            stmt.bindString(6, sale_name);
        }
        // The nine int fields from device_type to is_deleted fill parameters 7 through 15 and are
        // always bound, since their columns are NOT NULL.
        stmt.bindLong(7, entity.getDevice_type());
        stmt.bindLong(8, entity.getCommunication_type());
        stmt.bindLong(9, entity.getCommunication_sub_type());
        stmt.bindLong(10, entity.getAlgorithm_type());
        stmt.bindLong(11, entity.getElectrode());
        stmt.bindLong(12, entity.getMeasurement_mode());
        stmt.bindLong(13, entity.getKg_division());
        stmt.bindLong(14, entity.getLb_division());
        stmt.bindLong(15, entity.getIs_deleted());
 
        // The six trailing text fields, units to updated_at, fill parameters 16 through 21 under
        // the same null rule as the leading text fields.
        String units = entity.getUnits();
        if (units != null) {
            stmt.bindString(16, units);
        }
 
        String imgs = entity.getImgs();
        if (imgs != null) {
            stmt.bindString(17, imgs);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(18, remark);
        }
 
        String domain = entity.getDomain();
        if (domain != null) {
            stmt.bindString(19, domain);
        }
 
        String created_at = entity.getCreated_at();
        if (created_at != null) {
            stmt.bindString(20, created_at);
        }
 
        String updated_at = entity.getUpdated_at();
        if (updated_at != null) {
            stmt.bindString(21, updated_at);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ProductInfo entity) {
        // Same binding as the DatabaseStatement overload above but on Android's SQLiteStatement;
        // the two have to stay identical in index order and null handling.
        stmt.clearBindings();
 
        Long keyId = entity.getKeyId();
        if (keyId != null) {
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
 
        String model = entity.getModel();
        if (model != null) {
            stmt.bindString(4, model);
        }
 
        String sale_model = entity.getSale_model();
        if (sale_model != null) {
            stmt.bindString(5, sale_model);
        }
 
        String sale_name = entity.getSale_name();
        if (sale_name != null) {
            stmt.bindString(6, sale_name);
        }
        stmt.bindLong(7, entity.getDevice_type());
        stmt.bindLong(8, entity.getCommunication_type());
        stmt.bindLong(9, entity.getCommunication_sub_type());
        stmt.bindLong(10, entity.getAlgorithm_type());
        stmt.bindLong(11, entity.getElectrode());
        stmt.bindLong(12, entity.getMeasurement_mode());
        stmt.bindLong(13, entity.getKg_division());
        stmt.bindLong(14, entity.getLb_division());
        stmt.bindLong(15, entity.getIs_deleted());
 
        String units = entity.getUnits();
        if (units != null) {
            stmt.bindString(16, units);
        }
 
        String imgs = entity.getImgs();
        if (imgs != null) {
            stmt.bindString(17, imgs);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(18, remark);
        }
 
        String domain = entity.getDomain();
        if (domain != null) {
            stmt.bindString(19, domain);
        }
 
        String created_at = entity.getCreated_at();
        if (created_at != null) {
            stmt.bindString(20, created_at);
        }
 
        String updated_at = entity.getUpdated_at();
        if (updated_at != null) {
            stmt.bindString(21, updated_at);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is keyId, the first of this entity's columns, so it is read at offset itself;
        // offset is 0 for a plain select of this table and larger when these columns follow others
        // in the row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ProductInfo readEntity(Cursor cursor, int offset) {
        // Builds a new entity from the 21 columns starting at offset. With offset 2, name comes
        // from cursor column 4 and updated_at from column 22. NULL text columns become null, and
        // the NOT NULL int columns are read directly.
        ProductInfo entity = new ProductInfo(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // keyId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // model
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // sale_model
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // sale_name
            cursor.getInt(offset + 6), // device_type
            cursor.getInt(offset + 7), // communication_type
            cursor.getInt(offset + 8), // communication_sub_type
            cursor.getInt(offset + 9), // algorithm_type
            cursor.getInt(offset + 10), // electrode
            cursor.getInt(offset + 11), // measurement_mode
            cursor.getInt(offset + 12), // kg_division
            cursor.getInt(offset + 13), // lb_division
            cursor.getInt(offset + 14), // is_deleted
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // units
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // imgs
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // remark
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // domain
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // created_at
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20) // updated_at
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ProductInfo entity, int offset) {
        // Refills an existing instance instead of allocating one, column for column in the same
        // order as the other readEntity; every field is overwritten, keyId included.
        entity.setKeyId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setModel(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSale_model(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSale_name(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDevice_type(cursor.getInt(offset + 6));
        entity.setCommunication_type(cursor.getInt(offset + 7));
        entity.setCommunication_sub_type(cursor.getInt(offset + 8));
        entity.setAlgorithm_type(cursor.getInt(offset + 9));
        entity.setElectrode(cursor.getInt(offset + 10));
        entity.setMeasurement_mode(cursor.getInt(offset + 11));
        entity.setKg_division(cursor.getInt(offset + 12));
        entity.setLb_division(cursor.getInt(offset + 13));
        entity.setIs_deleted(cursor.getInt(offset + 14));
        entity.setUnits(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setImgs(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setRemark(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setDomain(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setCreated_at(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setUpdated_at(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
    }

    @Override
    public boolean hasKey(ProductInfo entity) {
        // Only keyId decides whether the entity is stored: one with a string id but a null keyId
        // still counts as having no key.
        return entity.getKeyId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(ProductInfo entity, long rowId) {
        // The new row id is the _id value and goes into keyId; the string id is left as it was
        // bound.
        entity.setKeyId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(ProductInfo entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getKeyId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class refresh already loaded instances in place through the
        // three-argument readEntity.
        return true;
    }

    /** Properties of entity ProductInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * KeyId is the only property flagged as primary key and maps to _id; the Id property below
         * is an ordinary column named ID. Ordinals equal the cursor offsets and the bind indexes
         * minus one.
         */
        public final static Property KeyId = new Property(0, Long.class, "keyId", true, "_id");
        public final static Property Id = new Property(1, String.class, "id", false, "ID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Model = new Property(3, String.class, "model", false, "MODEL");
        public final static Property Sale_model = new Property(4, String.class, "sale_model", false, "SALE_MODEL");
        public final static Property Sale_name = new Property(5, String.class, "sale_name", false, "SALE_NAME");
        public final static Property Device_type = new Property(6, int.class, "device_type", false, "DEVICE_TYPE");
        public final static Property Communication_type = new Property(7, int.class, "communication_type", false, "COMMUNICATION_TYPE");
        public final static Property Communication_sub_type = new Property(8, int.class, "communication_sub_type", false, "COMMUNICATION_SUB_TYPE");
        public final static Property Algorithm_type = new Property(9, int.class, "algorithm_type", false, "ALGORITHM_TYPE");
        public final static Property Electrode = new Property(10, int.class, "electrode", false, "ELECTRODE");
        public final static Property Measurement_mode = new Property(11, int.class, "measurement_mode", false, "MEASUREMENT_MODE");
        public final static Property Kg_division = new Property(12, int.class, "kg_division", false, "KG_DIVISION");
        public final static Property Lb_division = new Property(13, int.class, "lb_division", false, "LB_DIVISION");
        /**
         * Is_deleted is int-typed here, matching the getInt read and the int bind above.
         */
        public final static Property Is_deleted = new Property(14, int.class, "is_deleted", false, "IS_DELETED");
        public final static Property Units = new Property(15, String.class, "units", false, "UNITS");
        public final static Property Imgs = new Property(16, String.class, "imgs", false, "IMGS");
        public final static Property Remark = new Property(17, String.class, "remark", false, "REMARK");
        public final static Property Domain = new Property(18, String.class, "domain", false, "DOMAIN");
        public final static Property Created_at = new Property(19, String.class, "created_at", false, "CREATED_AT");
        public final static Property Updated_at = new Property(20, String.class, "updated_at", false, "UPDATED_AT");
    }

}
