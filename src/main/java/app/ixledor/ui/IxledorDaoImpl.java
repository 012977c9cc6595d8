/*
 * Stores and reads Ixledor objects in the bisims table, one device at a time. observeByDevice maps
 * rows back to objects with the same columns and converters that the insertion adapter writes
 * with, so the two must change together. Every write suspends through CoroutinesRoom or
 * withTransaction. insertAll and update share the one INSERT OR REPLACE adapter, while each of the
 * two deletes reuses its own shared prepared statement, acquired and released per call.
 */
package app.ixledor.ui;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import app.elrato.security.ixledor.Ixledor;
import db.Converters;
import app.device.db.ActiveType;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * DAO for the bisims table. Every write below runs between begin and end calls inside a finally
 * block.
 */
public final class IxledorDaoImpl implements IxledorDao {

    public final RoomDatabase __db;
    /**
     * Shared by insertAll and update; it holds one compiled INSERT statement and binds each entity
     * into it in turn.
     */
    public final EntityInsertionAdapter __insertionAdapterOfIxledor;
    /**
     * A shared statement hands out one compiled statement while it is free; every acquire must be
     * paired with a release, as in deleteByDeviceAndId.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteByDeviceAndId;
    public final SharedSQLiteStatement __preparedStmtOfDeleteByDevice;
    /**
     * One converter instance serves both fromActiveType on write and toActiveType on read.
     */
    public final Converters __ixledorConverters = new Converters();

    /**
     * The statements are only described here; each one keeps its SQL and is prepared when it is
     * first acquired.
     */
    public IxledorDaoImpl(@NonNull final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfIxledor = new EntityInsertionAdapter(__db) {
            @NonNull
            @Override
            public String createQuery() {
                // INSERT OR REPLACE overwrites a row that conflicts on a key, so insertAll and
                // update both behave as upserts. Values are bound in this column order, with id
                // last at index 7.
                return "INSERT OR REPLACE INTO `bisims` (`device_id`,`name`,`title`,`zone_state`,`ixledor_option`,`active_type`,`id`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(@NonNull SupportSQLiteStatement statement, Object object) {
                Ixledor value = (Ixledor) object;
                // The device id is bound without a null check, unlike the text columns and the id.
                statement.bindLong(1, value.getDeviceId());
                if (value.getName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getName());
                }
                if (value.getTitle() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getTitle());
                }
                // The state is stored as its enum ordinal and read back with values()[ordinal].
                // Reordering or removing SecurityMode constants changes the meaning of stored
                // rows.
                statement.bindLong(4, value.getIxledorState().ordinal());
                if (value.getIxledorOption() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getIxledorOption());
                }
                // Stored through the converter. toActiveType reverses it on read, so the two must
                // stay in step.
                statement.bindLong(6, __ixledorConverters.fromActiveType(value.getActiveType()));
                if (value.getId() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, value.getId());
                }
            }
        };
        this.__preparedStmtOfDeleteByDeviceAndId = new SharedSQLiteStatement(__db) {
            @NonNull
            @Override
            public String createQuery() {
                // A row is deleted only when both id and device match. A null argument binds NULL,
                // which never matches under SQL equality.
                return "DELETE FROM bisims WHERE id=? AND device_id=?";
            }
        };
        this.__preparedStmtOfDeleteByDevice = new SharedSQLiteStatement(__db) {
            @NonNull
            @Override
            public String createQuery() {
                // Removes every ixledor of one device. It is run by DeleteBisimsByDeviceCallable.
                return "DELETE FROM bisims WHERE device_id=?";
            }
        };
    }

    @Override
    public LiveData<List<Ixledor>> observeByDevice(final Long deviceId) {
        // Ordering by id keeps the list order stable for the adapter. A null deviceId binds NULL
        // and yields an empty list.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM bisims WHERE device_id=? ORDER BY id ASC", 1);
        // The pooled query above is kept for the whole life of the LiveData, because every
        // invalidation runs it again; it goes back to the pool only in finalize.
        if (deviceId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindLong(1, deviceId);
        }
        // The query is tied to the bisims table, so changes there produce a fresh result.
        return __db.getInvalidationTracker().createLiveData(new String[]{"bisims"}, false, new Callable<List<Ixledor>>() {
            // Runs on the first observation and again after each invalidation of bisims. The false
            // passed to createLiveData means it runs outside a transaction.
            @Override
            public List<Ixledor> call() {
                // No cancellation signal is passed, and false means the cursor is used as returned
                // rather than copied.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Column positions are looked up by name once, before the loop; a missing
                    // column throws IllegalArgumentException rather than reading the wrong field.
                    final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfIxledorState = CursorUtil.getColumnIndexOrThrow(_cursor, "zone_state");
                    final int _cursorIndexOfIxledorOption = CursorUtil.getColumnIndexOrThrow(_cursor, "ixledor_option");
                    final int _cursorIndexOfActiveType = CursorUtil.getColumnIndexOrThrow(_cursor, "active_type");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    // Sized from the row count so the list does not have to grow while rows are
                    // added.
                    final List<Ixledor> _result = new ArrayList<>(_cursor.getCount());
                    // The cursor starts before the first row, so an empty result leaves the loop
                    // at once and returns an empty list.
                    while (_cursor.moveToNext()) {
                        final Ixledor _item;
                        final long _tmpDeviceId;
                        _tmpDeviceId = _cursor.getLong(_cursorIndexOfDeviceId);
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        final String _tmpTitle;
                        if (_cursor.isNull(_cursorIndexOfTitle)) {
                            _tmpTitle = null;
                        } else {
                            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        }
                        final SecurityMode _tmpIxledorState;
                        final int _tmp;
                        // zone_state is the column behind ixledorState, and this int is the
                        // ordinal that bind wrote. For example, 2 maps to the third SecurityMode
                        // constant.
                        _tmp = _cursor.getInt(_cursorIndexOfIxledorState);
                        // A stored ordinal outside SecurityMode.values() throws
                        // ArrayIndexOutOfBoundsException here.
                        _tmpIxledorState = SecurityMode.values()[_tmp];
                        final String _tmpIxledorOption;
                        if (_cursor.isNull(_cursorIndexOfIxledorOption)) {
                            _tmpIxledorOption = null;
                        } else {
                            _tmpIxledorOption = _cursor.getString(_cursorIndexOfIxledorOption);
                        }
                        final ActiveType _tmpActiveType;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfActiveType);
                        // The int goes back through the same converter instance that bind used.
                        _tmpActiveType = __ixledorConverters.toActiveType(_tmp_1);
                        // id is not a constructor argument, so it is set after construction.
                        _item = new Ixledor(_tmpDeviceId,_tmpName,_tmpTitle,_tmpIxledorState,_tmpIxledorOption,_tmpActiveType);
                        final Long _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getLong(_cursorIndexOfId);
                        }
                        // A NULL id column leaves the object's id null.
                        _item.setId(_tmpId);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // The cursor is closed even when mapping a row throws.
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public Object insertAll(final List<Ixledor> bisims, Continuation<? super Unit> $completion) {
        // true tells Room this work is a transaction, so it runs on Room's transaction executor
        // and the coroutine suspends until it finishes.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // If the insert throws, the success step is skipped and the finally block still
                // ends the transaction.
                __db.assertNotSuspendingTransaction();
                __db.beginTransaction();
                try {
                    // All rows go through one statement in one transaction, so either every row is
                    // written or none is; an empty list commits without writing anything.
                    __insertionAdapterOfIxledor.insert(bisims);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    /**
     * withTransaction suspends while its block runs and commits only if the block completes, so
     * the delete and the inserts land together or not at all.
     */
    @Override
    public Object deleteAndUpdate(final long deviceId, final List<Ixledor> bisims,
                                 Continuation<? super Unit> $completion) {
        // Type 0 sends the delete-and-insert work to the ixledor DAO defaults.
        return RoomDatabaseKt.withTransaction(__db, new ReplaceBisimsFunction(this, deviceId, bisims, 0), $completion);
    }

    @Override
    public Object deleteByDevice(final Long deviceId, Continuation<? super Unit> $completion) {
        // Like the other writes, this is marked as a transaction for CoroutinesRoom.
        return CoroutinesRoom.execute(__db, true, new DeleteBisimsByDeviceCallable(this, deviceId), $completion);
    }

    @Override
    public Object deleteByDeviceAndId(final Long deviceId, final Long ixledorId,
                                    Continuation<? super Unit> $completion) {
        // Both ids are captured from the call and bound inside the callable, on Room's executor.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // The statement is taken from the shared prepared statement and handed back in
                // finally, even on failure.
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByDeviceAndId.acquire();
                // Bind order follows the SQL: id is the first parameter and device the second.
                if (ixledorId == null) {
                    _stmt.bindNull(1);
                } else {
                    _stmt.bindLong(1, ixledorId);
                }
                if (deviceId == null) {
                    _stmt.bindNull(2);
                } else {
                    _stmt.bindLong(2, deviceId);
                }
                // Room's check that this blocking transaction is not being started from a
                // coroutine context inherited from a suspending transaction on another thread.
                __db.assertNotSuspendingTransaction();
                __db.beginTransaction();
                try {
                    // The count of changed rows is ignored; deleting a row that does not exist
                    // completes normally.
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    // The transaction ends before the statement is released, so the statement is
                    // not handed to another caller while it is still in use.
                    __db.endTransaction();
                    __preparedStmtOfDeleteByDeviceAndId.release(_stmt);
                }
            }
        }, $completion);
    }

    @Override
    public Object update(final Ixledor ixledor, Continuation<? super Unit> $completion) {
        // Writes one entity through the shared adapter in its own transaction, with the same
        // effect as insertAll given a one-element list.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                __db.assertNotSuspendingTransaction();
                __db.beginTransaction();
                try {
                    // update goes through the INSERT OR REPLACE adapter, so a ixledor whose row is
                    // absent gets inserted.
                    __insertionAdapterOfIxledor.insert(ixledor);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }
}
