/*
 * Database handle abstraction covering plain SQL execution, raw and SqliteQuery-based queries
 * (optionally with a CancellationSignal), compiled statements and explicit transaction control.
 * Closing comes from Closeable.
 */
package sqlite;

import android.database.Cursor;
import android.os.CancellationSignal;

import java.io.Closeable;

public interface SqliteDatabase extends Closeable {

    boolean isOpen();

    void execSQL(String sql);

    void beginTransaction();

    void endTransaction();

    Cursor rawQuery(String query);

    boolean inTransaction();

    Cursor query(SqliteQuery query);

    SqliteStatement compileStatement(String sql);

    void setTransactionSuccessful();

    void yieldIfContendedSafely();

    Cursor queryWithSignal(SqliteQuery query, CancellationSignal signal);

    boolean isDatabaseLocked();
}
