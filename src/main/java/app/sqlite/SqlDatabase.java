package app.sqlite;

import android.database.Cursor;

/**
 * Engine-agnostic subset of the SQLite database API used in this project.
 */
public interface SqlDatabase {

    /**
     * Prepare a SQL statement for execution.
     *
     * @param sql SQL statement text
     * @return a compiled SqlStatement
     */
    SqlStatement compileStatement(String sql);

    /**
     * Execute a SELECT query and return the result cursor.
     *
     * @param sql           SQL statement
     * @param selectionArgs bind parameters
     * @return a Cursor
     */
    Cursor rawQuery(String sql, String[] selectionArgs);

    /**
     * Execute a statement that does not return results.
     *
     * @param sql SQL statement
     */
    void execSql(String sql);

    /**
     * Begin a database transaction.
     */
    void beginTransaction();

    /**
     * Mark the current transaction as successful.
     */
    void setTransactionSuccessful();

    /**
     * End the current transaction.
     */
    void endTransaction();

    /**
     * Returns true if the current thread holds the database lock.
     *
     * @return whether the current thread holds the database lock
     */
    boolean isLocked();

    /**
     * Get the raw underlying platform database object.
     * Use sparingly for engine-specific operations.
     *
     * @return the underlying database
     */
    Object getRawDatabase();
}
