/*
 * Compiled statement that runs either as an update or delete returning a count, or as an insert
 * returning a long.
 */
package sqlite;

public interface SqliteStatement extends SqliteProgram {

    int executeUpdateDelete();

    long executeInsert();
}
