package app.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Engine-agnostic base for SQLite database helpers.
 * Implement {@link #createTables} and {@link #upgradeTables} in subclasses;
 * this base wires those callbacks to the underlying SQLiteOpenHelper lifecycle.
 */
public abstract class DatabaseHelper extends SQLiteOpenHelper {

    private final String name;
    private final int version;
    private final Context context;
    private boolean enabled = true;

    public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
        this.context = context;
        this.name = name;
        this.version = version;
    }

    /**
     * Open and return the database, wrapping it in a SqlDatabase interface.
     *
     * @return a ready-to-use SqlDatabase
     */
    public SqlDatabase openDatabase() {
        // getWritableDatabase creates or upgrades the file on first open and then calls onOpen, so
        // createTables, upgradeTables and onDatabaseOpened have all run before this returns.
        SQLiteDatabase database = getWritableDatabase();
        return wrapDatabase(database);
    }

    /**
     * Called every time the database is opened.
     *
     * @param db the opened database
     */
    public void onDatabaseOpened(SqlDatabase db) {}

    /**
     * Wrap a platform SQLiteDatabase into a SqlDatabase.
     *
     * @param database the platform database
     * @return a SqlDatabase wrapper
     */
    protected SqlDatabase wrapDatabase(SQLiteDatabase database) {
        // Every lifecycle callback goes through here, and each call builds a new wrapper around
        // the same platform database; overriding this changes what all of them receive.
        return new AndroidSqlDatabase(database);
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        createTables(wrapDatabase(database));
    }

    public abstract void createTables(SqlDatabase db);

    @Override
    public void onOpen(SQLiteDatabase database) {
        onDatabaseOpened(wrapDatabase(database));
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        // SQLiteOpenHelper calls this inside the transaction it opens for the version change.
        upgradeTables(wrapDatabase(database), oldVersion, newVersion);
    }

    public abstract void upgradeTables(SqlDatabase db, int oldVersion, int newVersion);

}
