/*
 * Open helper that keeps existing data across schema upgrades by handing all fourteen DAO classes,
 * plus callbacks that drop and recreate every table, to MigrationHelper.migrate. Fresh databases
 * are built through the inherited onCreate, and downgrades go to the inherited handling.
 */
package com.galvilio.onfit.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.database.Database;

public class GreendaoUpgradeHelper extends DaoMaster.OpenHelper {
    public GreendaoUpgradeHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        // Migration runs only for a real upgrade; an equal or lower new version leaves the
        // database untouched here.
        if(newVersion > oldVersion) {
            // ProductInfoDao, TranslationInfoDao and UserSettingEntityDao are among the DAO
            // classes passed to migrate.
            MigrationHelper.migrate(db, new MigrationHelper.ReCreateAllTableListener() {
                // The callbacks route table rebuilding through DaoMaster's full create and drop
                // lists, so every entity table is covered.
                @Override
                public void onCreateAllTables(Database db, boolean ifNotExists) {
                    DaoMaster.createAllTables(db, ifNotExists);
                }

                @Override
                public void onDropAllTables(Database db, boolean ifExists) {
                    DaoMaster.dropAllTables(db, ifExists);
                }

            }, UserDao.class,
                    BindInfoDao.class,
                    BustInfoDao.class,
                    DeviceInfoDao.class,
                    WeightInfoDao.class,
                    AvgInfoDao.class,
                    HeightInfoDao.class,
                    BalanceDao.class,
                    AccountInfoDao.class,
                    ElectrodeInfoDao.class,
                    GravityInoDao.class,
                    ProductInfoDao.class,
                    TranslationInfoDao.class,
                    UserSettingEntityDao.class);
        }
    }

    @Override
    public void onCreate(Database db) {
        super.onCreate(db);
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        super.onDowngrade(db, oldVersion, newVersion);
    }
}
