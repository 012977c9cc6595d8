/*
 * Binds values to the positional parameters of a compiled program before it runs; it is also
 * Closeable.
 */
package sqlite;

import java.io.Closeable;

public interface SqliteProgram extends Closeable {
    void bindLong(int index, long value);

    void bindNull(int index);

    void bindDouble(int index, double value);

    void bindString(int index, String value);
}
