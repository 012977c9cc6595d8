/*
 * Pairs SQL text with a bindTo step that fills in its parameters on a program.
 */
package sqlite;

public interface SqliteQuery {

    String getSql();

    void bindTo(SqliteProgram program);
}
