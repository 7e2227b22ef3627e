package app.sqlite;

/**
 * Engine-agnostic subset of the compiled SQL statement API used in this project.
 */
public interface SqlStatement {

    /**
     * Execute an INSERT statement and return the row ID.
     *
     * @return the row ID of the inserted row
     */
    long executeInsert();

    /**
     * Execute the statement without returning the row ID.
     */
    void execute();

    /**
     * Bind a string parameter; index is 1-based.
     *
     * @param index 1-based parameter index
     * @param value string value to bind
     */
    void bindString(int index, String value);

    /**
     * Bind a double parameter; index is 1-based.
     *
     * @param index 1-based parameter index
     * @param value double value to bind
     */
    void bindDouble(int index, double value);

    /**
     * Bind a long parameter; index is 1-based.
     *
     * @param index 1-based parameter index
     * @param value long value to bind
     */
    void bindLong(int index, long value);

    /**
     * Clear all bindings from this statement.
     */
    void clearBindings();

    /**
     * Close the statement and release resources.
     */
    void close();

    /**
     * Get the raw platform statement object.
     * Use sparingly for engine-specific operations.
     *
     * @return the underlying statement object
     */
    Object getNativeStatement();
}
