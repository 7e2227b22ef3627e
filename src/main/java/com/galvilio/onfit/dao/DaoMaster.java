/*
 * Defines the database schema at version 121 and wires the fourteen entity DAOs into greenDAO.
 * createAllTables and dropAllTables run each table's create or drop in the same order. The
 * constructor registers every DAO class so that its config lands in daoConfigMap, and newSession
 * hands that map to a DaoSession. OpenHelper builds the tables on first open, while DevOpenHelper
 * wipes and rebuilds them whenever the stored version is older.
 */
package com.galvilio.onfit.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 121): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
	/**
	 * Passed to the open helpers and the base class; raising it sends an existing database through
	 * onUpgrade.
	 */
	public static final int SCHEMA_VERSION = 121;

	/** Creates underlying database table using DAOs. */
	public static void createAllTables(Database db, boolean ifNotExists) {
		// Each DAO creates its own table; a new entity needs a line here, in dropAllTables and in
		// the constructor, or it will be missing from fresh databases or from sessions.
		AccountInfoDao.createTable(db, ifNotExists);
		AvgInfoDao.createTable(db, ifNotExists);
		BalanceDao.createTable(db, ifNotExists);
		BindInfoDao.createTable(db, ifNotExists);
		BustInfoDao.createTable(db, ifNotExists);
		DeviceInfoDao.createTable(db, ifNotExists);
		ElectrodeInfoDao.createTable(db, ifNotExists);
		GravityInoDao.createTable(db, ifNotExists);
		HeightInfoDao.createTable(db, ifNotExists);
		ProductInfoDao.createTable(db, ifNotExists);
		TranslationInfoDao.createTable(db, ifNotExists);
		UserDao.createTable(db, ifNotExists);
		UserSettingEntityDao.createTable(db, ifNotExists);
		WeightInfoDao.createTable(db, ifNotExists);
	}

	/** Drops underlying database table using DAOs. */
	public static void dropAllTables(Database db, boolean ifExists) {
		// Mirrors the create list; DevOpenHelper's onUpgrade calls this with ifExists true before
		// rebuilding.
		AccountInfoDao.dropTable(db, ifExists);
		AvgInfoDao.dropTable(db, ifExists);
		BalanceDao.dropTable(db, ifExists);
		BindInfoDao.dropTable(db, ifExists);
		BustInfoDao.dropTable(db, ifExists);
		DeviceInfoDao.dropTable(db, ifExists);
		ElectrodeInfoDao.dropTable(db, ifExists);
		GravityInoDao.dropTable(db, ifExists);
		HeightInfoDao.dropTable(db, ifExists);
		ProductInfoDao.dropTable(db, ifExists);
		TranslationInfoDao.dropTable(db, ifExists);
		UserDao.dropTable(db, ifExists);
		UserSettingEntityDao.dropTable(db, ifExists);
		WeightInfoDao.dropTable(db, ifExists);
	}
	
	/**
	 * WARNING: Drops all table on Upgrade! Use only during development.
	 * Convenience method using a {@link DevOpenHelper}.
	 */
	public static DaoSession newDevSession(Context context, String name) {
		// Opening a writable database through DevOpenHelper first runs onCreate or its
		// drop-and-rebuild onUpgrade, so data stored under an older schema version is lost.
		Database db = new DevOpenHelper(context, name).getWritableDb();
		DaoMaster daoMaster = new DaoMaster(db);
		return daoMaster.newSession();
	}

	public DaoMaster(SQLiteDatabase db) {
		// Wraps a plain Android database so the rest of the class works against greenDAO's
		// Database interface.
		this(new StandardDatabase(db));
	}

	public DaoMaster(Database db) {
		super(db, SCHEMA_VERSION);
		// Registration fills daoConfigMap, which DaoSession reads by DAO class; a DAO left out
		// here makes the session constructor fail.
		registerDaoClass(AccountInfoDao.class);
		registerDaoClass(AvgInfoDao.class);
		registerDaoClass(BalanceDao.class);
		registerDaoClass(BindInfoDao.class);
		registerDaoClass(BustInfoDao.class);
		registerDaoClass(DeviceInfoDao.class);
		registerDaoClass(ElectrodeInfoDao.class);
		registerDaoClass(GravityInoDao.class);
		registerDaoClass(HeightInfoDao.class);
		registerDaoClass(ProductInfoDao.class);
		registerDaoClass(TranslationInfoDao.class);
		registerDaoClass(UserDao.class);
		registerDaoClass(UserSettingEntityDao.class);
		registerDaoClass(WeightInfoDao.class);
	}
	
	public DaoSession newSession() {
		// The default Session scope caches loaded entities per session, so two loads of the same
		// key in one session return the same object.
		return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
	}
	
	/**
	 * Lets the caller pick the caching scope for the new session instead of the default.
	 */
	public DaoSession newSession(IdentityScopeType type) {
		return new DaoSession(db, type, daoConfigMap);
	}
	
	/**
	 * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)} -
	 */
	public static abstract class OpenHelper extends DatabaseOpenHelper {
		public OpenHelper(Context context, String name) {
			super(context, name, SCHEMA_VERSION);
		}

		public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
			super(context, name, factory, SCHEMA_VERSION);
		}

		@Override
		public void onCreate(Database db) {
			Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
			// ifNotExists is false here, so creation assumes the database has none of these tables
			// yet.
			createAllTables(db, false);
		}
	}
	
	/** WARNING: Drops all table on Upgrade! Use only during development. */
	public static class DevOpenHelper extends OpenHelper {
		public DevOpenHelper(Context context, String name) {
			super(context, name);
		}

		public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
			super(context, name, factory);
		}

		@Override
		public void onUpgrade(Database db, int oldVersion, int newVersion) {
			// Runs for any older stored version; every row is lost because all tables are dropped
			// and then recreated through onCreate.
			Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
			dropAllTables(db, true);
			onCreate(db);
		}
	}

}
