/*
 * Adapts an Android SQLiteDatabase to the SqlDatabase interface by forwarding each call to the
 * wrapped instance and wrapping each compiled statement in AndroidSqlStatement.
 */
package app.sqlite;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * Android-backed implementation of SqlDatabase.
 */
public class AndroidSqlDatabase implements SqlDatabase {

    private final SQLiteDatabase database;

    public AndroidSqlDatabase(SQLiteDatabase database) {
        this.database = database;
    }

    @Override
    public SqlStatement compileStatement(String sql) {
        // Creates a new wrapper around a freshly compiled platform statement on every call.
        return new AndroidSqlStatement(database.compileStatement(sql));
    }

    @Override
    public Cursor rawQuery(String sql, String[] selectionArgs) {
        return database.rawQuery(sql, selectionArgs);
    }

    @Override
    public void execSql(String sql) {
        database.execSQL(sql);
    }

    @Override
    public void beginTransaction() {
        // Under the platform contract, changes commit at endTransaction only if
        // setTransactionSuccessful was called first; otherwise they roll back.
        database.beginTransaction();
    }

    @Override
    public void setTransactionSuccessful() {
        database.setTransactionSuccessful();
    }

    @Override
    public void endTransaction() {
        database.endTransaction();
    }

    @Override
    public boolean isLocked() {
        // Reports whether the calling thread holds the lock, not whether any thread does.
        return database.isDbLockedByCurrentThread();
    }

    @Override
    public Object getRawDatabase() {
        return database;
    }
}
