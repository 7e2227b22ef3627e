/*
 * Adapts an Android SQLiteStatement to the SqlStatement interface, forwarding every bind, execute
 * and lifecycle call to the single wrapped statement.
 */
package app.sqlite;

import android.database.sqlite.SQLiteStatement;

/**
 * Android-backed implementation of SqlStatement.
 * Wraps android.database.sqlite.SQLiteStatement.
 */
public class AndroidSqlStatement implements SqlStatement {

    private final SQLiteStatement statement;

    public AndroidSqlStatement(SQLiteStatement statement) {
        this.statement = statement;
    }

    @Override
    public long executeInsert() {
        return statement.executeInsert();
    }

    @Override
    public void execute() {
        statement.execute();
    }

    @Override
    public void bindString(int index, String value) {
        // Parameter indices start at 1, as in SQLite, and a bound value stays in place for later
        // executions until clearBindings is called.
        statement.bindString(index, value);
    }

    @Override
    public void bindDouble(int index, double value) {
        statement.bindDouble(index, value);
    }

    @Override
    public void bindLong(int index, long value) {
        statement.bindLong(index, value);
    }

    @Override
    public void clearBindings() {
        statement.clearBindings();
    }

    @Override
    public void close() {
        statement.close();
    }

    @Override
    public Object getNativeStatement() {
        // Returns the same platform statement this wrapper forwards to, so using it directly
        // shares that statement's bindings and state.
        return statement;
    }
}
