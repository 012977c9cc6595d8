/*
 * Implements GsmDao over a Room database, mapping Gsm objects to and from the nine-column gsm
 * table. Inserts go through an EntityInsertionAdapter built once in the constructor, whose
 * createQuery and bind must agree on column order. Each insert runs inside a transaction on a
 * coroutine via CoroutinesRoom.execute. Reads use a single pre-bound query whose Callable the
 * database's invalidation tracker wraps in LiveData, so it reruns whenever the gsm table changes
 * and each run rebuilds a Gsm from the first matching row.
 */
package app.sim.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import app.elrato.security.sim.Gsm;

import androidx.room.RoomDatabase;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

public final class GsmDaoImpl implements GsmDao {
    /**
     * Used for the insert transaction, for the invalidation tracker behind observeByDeviceId, and
     * for running the query itself.
     */
    public final RoomDatabase database;

    /**
     * Built once per DAO and reused for every insert; it prepares the SQL from createQuery and
     * fills each row through bind.
     */
    public final EntityInsertionAdapter insertionAdapter;

    public GsmDaoImpl(RoomDatabase database) {
        this.database = database;
        // The anonymous subclass supplies the two things the adapter needs: the SQL text, and how
        // one Gsm fills its placeholders.
        this.insertionAdapter = new EntityInsertionAdapter(database) {
            @Override
            public String createQuery() {
                // INSERT OR REPLACE deletes and rewrites a row whose key conflicts instead of
                // failing. The nine placeholders are bound by position in bind, so reordering columns
                // here means renumbering every index there.
                return "INSERT OR REPLACE INTO `gsm` (`device_id`,`remain_code`,`charge_code`,`is_report_enable`,`report_time`,`call_count`,`country_code`,`city_code`,`id`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement,
                    final Object value) {
                // The adapter passes an untyped Object, so anything other than a Gsm fails here
                // with ClassCastException.
                final Gsm entity = (Gsm) value;
                // Positions follow the column list in createQuery(): 1 is device_id, through 9 for id.
                statement.bindLong(1, entity.getDeviceId());
                // A null string field takes the bindNull branch and a present one goes through bindString;
                // positions 3, 7 and 8 repeat this pattern.
                if (entity.getRemainCode() == null) {
                    statement.bindNull(2);
                }
                else {
                    statement.bindString(2, entity.getRemainCode());
                }
                if (entity.getChargeCode() == null) {
                    statement.bindNull(3);
                }
                else {
                    statement.bindString(3, entity.getChargeCode());
                }
                // SQLite has no boolean type, so the flag is stored as 1 or 0; the reader in
                // observeByDeviceId treats any non-zero value as true.
                final int _tmp = entity.isReportEnable() ? 1 : 0;
                statement.bindLong(4, _tmp);
                statement.bindLong(5, entity.getReportTime());
                statement.bindLong(6, entity.getCallCount());
                if (entity.getCountryCode() == null) {
                    statement.bindNull(7);
                }
                else {
                    statement.bindString(7, entity.getCountryCode());
                }
                if (entity.getCityCode() == null) {
                    statement.bindNull(8);
                }
                else {
                    statement.bindString(8, entity.getCityCode());
                }
                // The id is a boxed Long, so an unsaved Gsm without one binds NULL here instead of
                // failing on unboxing.
                if (entity.getId() == null) {
                    statement.bindNull(9);
                }
                else {
                    statement.bindLong(9, entity.getId());
                }
            }
        };
    }

    @Override
    public Object insert(final Gsm gsm, final Continuation<? super Long> $completion) {
        // The true flag asks Room to run the Callable in a transaction context; the returned
        // Object follows the suspend convention, either the suspension marker or the row id, with
        // the result delivered through the continuation.
        return CoroutinesRoom.execute(database, true, new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                // assertNotSuspendingTransaction() and beginTransaction() run before the adapter, and setTransactionSuccessful() is reached only if insertAndReturnId returns; endTransaction() in
                // finally runs either way.
                database.assertNotSuspendingTransaction();
                database.beginTransaction();
                try {
                    // Yields the rowid of the row just written; with INSERT OR REPLACE, a
                    // conflicting old row is removed first, so the id belongs to the new row.
                    final long _result = insertionAdapter.insertAndReturnId(gsm);
                    database.setTransactionSuccessful();
                    return _result;
                } finally {
                    database.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public LiveData<Gsm> observeByDeviceId(final Long deviceId) {
        // The statement is acquired and bound once, here, and the same bound instance runs on
        // every LiveData refresh, so deviceId stays fixed for the life of the returned LiveData.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM gsm WHERE device_id=?", 1);
        // A null deviceId binds NULL, and device_id=NULL is never true in SQL, so in that case the
        // LiveData always emits null.
        if (deviceId == null) {
            _statement.bindNull(1);
        }
        else {
            _statement.bindLong(1, deviceId);
        }
        // The tracker watches only the gsm table, and the false flag runs the query outside a
        // transaction; the Callable runs while the LiveData is active and again after each change
        // to gsm.
        return database.getInvalidationTracker().createLiveData(new String[] {"gsm"}, false, new Callable<Gsm>() {
            @Override
            public Gsm call() throws Exception {
                // Runs the shared statement without copying the cursor and without a cancellation
                // signal.
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // Indices are looked up by name rather than assumed, so a missing column
                    // throws IllegalArgumentException instead of silently reading the wrong field.
                    final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
                    final int _cursorIndexOfRemainCode = CursorUtil.getColumnIndexOrThrow(_cursor, "remain_code");
                    final int _cursorIndexOfChargeCode = CursorUtil.getColumnIndexOrThrow(_cursor, "charge_code");
                    final int _cursorIndexOfIsReportEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "is_report_enable");
                    final int _cursorIndexOfReportTime = CursorUtil.getColumnIndexOrThrow(_cursor, "report_time");
                    final int _cursorIndexOfCallCount = CursorUtil.getColumnIndexOrThrow(_cursor, "call_count");
                    final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "country_code");
                    final int _cursorIndexOfCityCode = CursorUtil.getColumnIndexOrThrow(_cursor, "city_code");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final Gsm _result;
                    // Only the first row is mapped: extra rows with the same device_id are
                    // ignored, and no row gives null.
                    if (_cursor.moveToFirst()) {
                        final long _tmpDeviceId;
                        _tmpDeviceId = _cursor.getLong(_cursorIndexOfDeviceId);
                        final String _tmpRemainCode;
                        if (_cursor.isNull(_cursorIndexOfRemainCode)) {
                            _tmpRemainCode = null;
                        }
                        else {
                            _tmpRemainCode = _cursor.getString(_cursorIndexOfRemainCode);
                        }
                        final String _tmpChargeCode;
                        if (_cursor.isNull(_cursorIndexOfChargeCode)) {
                            _tmpChargeCode = null;
                        }
                        else {
                            _tmpChargeCode = _cursor.getString(_cursorIndexOfChargeCode);
                        }
                        final boolean _tmpIsReportEnable;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsReportEnable);
                        _tmpIsReportEnable = _tmp != 0;
                        final int _tmpReportTime;
                        _tmpReportTime = _cursor.getInt(_cursorIndexOfReportTime);
                        final int _tmpCallCount;
                        _tmpCallCount = _cursor.getInt(_cursorIndexOfCallCount);
                        final String _tmpCountryCode;
                        if (_cursor.isNull(_cursorIndexOfCountryCode)) {
                            _tmpCountryCode = null;
                        }
                        else {
                            _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
                        }
                        final String _tmpCityCode;
                        if (_cursor.isNull(_cursorIndexOfCityCode)) {
                            _tmpCityCode = null;
                        }
                        else {
                            _tmpCityCode = _cursor.getString(_cursorIndexOfCityCode);
                        }
                        // The constructor takes every column except id, which is filled in
                        // afterwards through setId.
                        _result = new Gsm(_tmpDeviceId,_tmpRemainCode,_tmpChargeCode,_tmpIsReportEnable,_tmpReportTime,_tmpCallCount,_tmpCountryCode,_tmpCityCode);
                        final Long _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        }
                        else {
                            _tmpId = _cursor.getLong(_cursorIndexOfId);
                        }
                        _result.setId(_tmpId);
                    }
                    else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // The cursor is closed on every path, including a throw while mapping, while
                    // the statement itself stays alive for the next refresh.
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                // The statement is built once and reused on every call, so release() is deferred until
                // this callable is finalized.
                _statement.release();
            }
        });
    }
}
