/*
 * Room data access for the outputs table. The updates find a row by device id and name. Writes run
 * on Room's coroutine executor, each inside a transaction, while observeOutputsByDevice returns a
 * Flow that re-runs its query whenever the outputs table changes. Active type is stored through a
 * Converters instance, and output type is stored as its enum ordinal and read back the same way.
 * The delete and the two update statements are shared, so each use acquires a statement and
 * releases it afterwards.
 */
package l2;

import android.database.Cursor;

import app.elrato.security.output.Output;

import app.device.db.ActiveType;

import db.Converters;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.ixledor.ui.ReplaceBisimsFunction;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Persists Output rows in the outputs table. Every write runs a Callable through CoroutinesRoom.execute.
 */
public final class OutputDaoImpl implements OutputDao {
    /**
     * Maps ActiveType to and from the integer kept in active_type.
     */
    public final Converters activeTypeConverter = new Converters();
    public final RoomDatabase database;
    /**
     * Its query is INSERT OR REPLACE, so a conflicting row is replaced rather than rejected.
     */
    public final EntityInsertionAdapter insertAdapter;
    /**
     * Removes all rows of one device. DeleteOutputsByDeviceCallable uses it.
     */
    public final SharedSQLiteStatement deleteByDeviceStatement;
    public final SharedSQLiteStatement updateActiveTypeStatement;
    public final SharedSQLiteStatement updateOutputTypeStatement;

    public OutputDaoImpl(RoomDatabase database) {
        this.database = database;
        // Binds one Output into the insert statement. insert(List) calls bind once for each
        // element.
        this.insertAdapter = new EntityInsertionAdapter(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, Object value) {
                Output entity = (Output) value;
                // Indexes follow the column list in createQuery(), from 1 for device_id to 6 for id.
                statement.bindLong(1, entity.getDeviceId());
                // A null name or title is bound through bindNull rather than bindString.
                if (entity.getName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getName());
                }
                if (entity.getTitle() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getTitle());
                }
                statement.bindLong(4, OutputDaoImpl.this.activeTypeConverter.fromActiveType(entity.getActiveType()));
                OutputType outputType = entity.getOutputType();
                // Stored as the ordinal, with PERMANENT as 0 and TEMPORARY as 1, so reordering the
                // enum changes the meaning of stored rows.
                statement.bindLong(5, outputType.ordinal());
                statement.bindLong(6, entity.getId());
            }

            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `outputs` (`device_id`,`name`,`title`,`active_type`,`output_type`,`id`) VALUES (?,?,?,?,?,?)";
            }
        };
        this.deleteByDeviceStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Rows are chosen by the ids that the subquery finds for the given device.
                return "DELETE FROM outputs WHERE id in (SELECT id from outputs WHERE device_id=?)";
            }
        };
        this.updateActiveTypeStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Parameter order is active_type, device_id, name, matching the binds in
                // updateActiveType.
                return "UPDATE outputs SET active_type=? WHERE device_id=? AND name=?";
            }
        };
        this.updateOutputTypeStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Same shape as updateActiveTypeStatement, but it sets output_type.
                return "UPDATE outputs SET output_type=? WHERE device_id=? AND name=?";
            }
        };
    }

    @Override
    public Object insertOutputs(List<Output> outputs, Continuation<? super Unit> continuation) {
        // true asks Room to run this in a transaction on its transaction executor.
        return CoroutinesRoom.execute(this.database, true, new Callable() {
            @Override
            public Object call() {
                RoomDatabase database = OutputDaoImpl.this.database;
                database.assertNotSuspendingTransaction();
                // An empty list inserts nothing, and the empty transaction still commits.
                database.beginTransaction();
                try {
                    // setTransactionSuccessful() is reached only if every insert succeeds. endTransaction() runs in finally either
                    // way.
                    OutputDaoImpl.this.insertAdapter.insert(outputs);
                    OutputDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    OutputDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Flow<List<Output>> observeOutputsByDevice(Long deviceId) {
        // Acquired from Room's query pool with one argument. It is released in the Callable's
        // finalize, not after each run, because the Flow re-runs the query on every change.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM outputs WHERE device_id=? ORDER by name ASC", 1);
        // A null id binds NULL, and device_id=NULL is never true in SQL, so the Flow then emits
        // empty lists.
        if (deviceId == null) {
            statement.bindNull(1);
        } else {
            statement.bindLong(1, deviceId.longValue());
        }

        // false because reads need no transaction. The table list tells Room which changes re-run
        // this Callable.
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"outputs"}, new Callable() {
            @Override
            public Object call() {
                // false skips copying the cursor into memory first, and null passes no
                // cancellation signal.
                Cursor cursor = DBUtil.query(OutputDaoImpl.this.database, statement, false, null);

                List outputs;
                try {
                    // Column indexes are looked up by name once per run. A missing column throws
                    // IllegalArgumentException before any row is read.
                    int deviceIdIdx = CursorUtil.getColumnIndexOrThrow(cursor, "device_id");
                    int nameIdx = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int titleIdx = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                    int activeTypeIdx = CursorUtil.getColumnIndexOrThrow(cursor, "active_type");
                    int outputTypeIdx = CursorUtil.getColumnIndexOrThrow(cursor, "output_type");
                    int idIdx = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    // Sized to the row count, so the list never has to grow while it fills.
                    ArrayList result = new ArrayList(cursor.getCount());

                    while(cursor.moveToNext()) {
                        long deviceId = cursor.getLong(deviceIdIdx);
                        String name;
                        // isNull is checked first, so a NULL name stays null instead of being read
                        // as a string.
                        if (cursor.isNull(nameIdx)) {
                            name = null;
                        } else {
                            name = cursor.getString(nameIdx);
                        }

                        String title;
                        if (cursor.isNull(titleIdx)) {
                            title = null;
                        } else {
                            title = cursor.getString(titleIdx);
                        }

                        ActiveType activeType = OutputDaoImpl.this.activeTypeConverter.toActiveType(cursor.getInt(activeTypeIdx));
                        // Reverses the ordinal written in bind: 0 gives PERMANENT and 1 gives
                        // TEMPORARY. Any other stored number throws
                        // ArrayIndexOutOfBoundsException.
                        OutputType outputType = OutputType.values()[cursor.getInt(outputTypeIdx)];
                        Output item = new Output(deviceId, name, title, activeType, outputType);
                        // id is not a constructor argument, so it is set after the Output is
                        // built.
                        item.setId(cursor.getLong(idIdx));
                        result.add(item);
                    }

                    outputs = result;
                } finally {
                    // Closed in finally, so a failed column lookup or row read still frees the
                    // cursor.
                    cursor.close();
                }

                return outputs;
            }

            @Override
            public void finalize() {
                // Runs when the Callable is garbage collected, and only then returns the query to
                // Room's pool.
                statement.release();
            }
        });
    }

    @Override
    public Object replaceOutputs(long deviceId, List<Output> outputs, Continuation<? super Unit> continuation) {
        // Hands the work to ReplaceBisimsFunction inside Room's withTransaction, so all of it runs
        // as one transaction.
        return RoomDatabaseKt.withTransaction(this.database, new ReplaceBisimsFunction(this, deviceId, outputs, 1), continuation);
    }

    @Override
    public Object deleteOutputsByDevice(long deviceId, Continuation<? super Unit> continuation) {
        // Uses the same write path as the other methods. The transaction handling is in
        // DeleteOutputsByDeviceCallable.
        return CoroutinesRoom.execute(this.database, true, new DeleteOutputsByDeviceCallable(this, deviceId), continuation);
    }

    @Override
    public Object updateActiveType(Long deviceId, String name, int activeType, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable() {
            @Override
            public Object call() {
                SupportSQLiteStatement stmt = OutputDaoImpl.this.updateActiveTypeStatement.acquire();
                // activeType is bound as given, with no trip through activeTypeConverter, so
                // callers pass the stored integer.
                stmt.bindLong(1, activeType);
                // A null deviceId or name binds NULL, and "= NULL" matches no row, so the update
                // then changes nothing.
                if (deviceId == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindLong(2, deviceId);
                }

                if (name == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, name);
                }

                // Binding happens before the transaction starts. The statement is released in
                // finally, together with endTransaction.
                RoomDatabase database = OutputDaoImpl.this.database;
                database.assertNotSuspendingTransaction();
                database.beginTransaction();

                Unit result;
                try {
                    // On success setTransactionSuccessful() runs before endTransaction(). If executeUpdateDelete() throws, only endTransaction() runs and the
                    // exception propagates.
                    stmt.executeUpdateDelete();
                    OutputDaoImpl.this.database.setTransactionSuccessful();
                    result = Unit.INSTANCE;
                } finally {
                    OutputDaoImpl.this.database.endTransaction();
                    OutputDaoImpl.this.updateActiveTypeStatement.release(stmt);

                }

                return result;
            }
        }, continuation);
    }

    @Override
    public Object insertOutput(Output output, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable() {
            @Override
            public Object call() {
                RoomDatabase database = OutputDaoImpl.this.database;
                database.assertNotSuspendingTransaction();
                database.beginTransaction();

                try {
                    // A single Output goes through the same INSERT OR REPLACE adapter as
                    // insertOutputs.
                    OutputDaoImpl.this.insertAdapter.insert(output);
                    OutputDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    OutputDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object updateOutputType(Long deviceId, String name, int outputType, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable() {
            @Override
            public Object call() {
                SupportSQLiteStatement stmt = OutputDaoImpl.this.updateOutputTypeStatement.acquire();
                // outputType is the stored ordinal, 0 for PERMANENT and 1 for TEMPORARY, matching
                // how bind writes it.
                stmt.bindLong(1, outputType);
                if (deviceId == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindLong(2, deviceId);
                }

                if (name == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, name);
                }

                RoomDatabase database = OutputDaoImpl.this.database;
                database.assertNotSuspendingTransaction();
                database.beginTransaction();

                Unit result;
                try {
                    stmt.executeUpdateDelete();
                    OutputDaoImpl.this.database.setTransactionSuccessful();
                    result = Unit.INSTANCE;
                } finally {
                    OutputDaoImpl.this.database.endTransaction();
                    // Released after endTransaction, so the shared statement goes back whether the
                    // update succeeded or threw.
                    OutputDaoImpl.this.updateOutputTypeStatement.release(stmt);

                }

                return result;
            }
        }, continuation);
    }
}
