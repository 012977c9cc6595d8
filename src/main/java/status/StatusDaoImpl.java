/*
 * Implements StatusDao on a RoomDatabase. Writes go through an insertion adapter whose bind step
 * maps each Status field to one placeholder, and reads map a cursor row back into a Status.
 * Inserts run in a transaction off the main thread through Room's coroutine helper. observeById
 * builds its query once and returns LiveData that reruns it whenever the status table changes,
 * releasing the query when the callable is finalized.
 */
package status;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.lifecycle.LiveData;

import app.elrato.security.status.Status;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RoomDatabase;

public final class StatusDaoImpl implements StatusDao {
    public final RoomDatabase database;
    public final EntityInsertionAdapter insertionAdapter;
    public StatusDaoImpl(final RoomDatabase database) {
        this.database = database;
        // The adapter compiles the SQL from createQuery and calls bind for each entity before
        // running it.
        this.insertionAdapter = new EntityInsertionAdapter(database) {
            @Override
            public String createQuery() {
                // On a conflict with an existing row, OR REPLACE deletes that row and inserts this
                // one, so saving the same id again overwrites it rather than failing.
                return "INSERT OR REPLACE INTO `status` (`id`,`Arm`,`Tel`,`AC`,`SPK`,`BAT`,`out`,`OT`,`T`,`H`,`S`,`updated_at`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final Object value) {
                // Placeholder positions 1 to 12 follow the column list in createQuery; moving a
                // column there means renumbering here.
                final Status entity = (Status) value;
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, entity.getId());
                }
                if (entity.getArm() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getArm());
                }
                // Booleans are stored as integers, true as 1 and false as 0. The reader turns any
                // nonzero value back into true, so a stored 2 also reads as true.
                final int _tmp = entity.getTel() ? 1 : 0;
                statement.bindLong(3, _tmp);
                final int _tmp_1 = entity.getAC() ? 1 : 0;
                statement.bindLong(4, _tmp_1);
                final int _tmp_2 = entity.getSPK() ? 1 : 0;
                statement.bindLong(5, _tmp_2);
                // BAT and updatedAt are bound as plain numbers with no null branch.
                statement.bindLong(6, entity.getBAT());
                if (entity.getOut() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getOut());
                }
                if (entity.getOT() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getOT());
                }
                if (entity.getTemp() == null) {
                    statement.bindNull(9);
                } else {
                    // Temperature and humidity are written as doubles but read back with getFloat
                    // into Float values.
                    statement.bindDouble(9, entity.getTemp());
                }
                if (entity.getHumidity() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindDouble(10, entity.getHumidity());
                }
                if (entity.getSignal() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindLong(11, entity.getSignal());
                }
                statement.bindLong(12, entity.getUpdatedAt());
            }
        };
    }

    @Override
    public Object insert(final Status status, final Continuation<? super Long> continuation) {
        // The true flag marks the work as transactional, so Room runs the callable on its
        // transaction executor and resumes the continuation with the row id.
        return CoroutinesRoom.execute(database, true, new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                // Throws if this runs on the main thread.
                database.assertNotMainThread();
                database.beginTransaction();
                try {
                    final long _result = insertionAdapter.insertAndReturnId(status);
                    // Reached only if the insert did not throw; endTransaction in the finally
                    // block then commits, and otherwise it rolls back.
                    database.setTransactionSuccessful();
                    return _result;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public LiveData<Status> observeById(final Long id) {
        // The statement is acquired and bound once, outside the callable, and every rerun queries
        // with that same bound id.
        final String _sql = "SELECT * FROM status WHERE id=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null id binds NULL, and in SQL id=NULL matches no row, so the LiveData then emits
        // null.
        if (id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, id);
        }
        // Watches the status table: any write to it invalidates the LiveData and reruns call, so
        // observers get the current row after each insert. The false flag means the query is not
        // run inside a transaction.
        return database.getInvalidationTracker().createLiveData(new String[]{"status"}, false, new Callable<Status>() {
            @Override
            public Status call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // Columns are found by name, so the column order of SELECT * does not matter;
                    // a missing column throws.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfArm = CursorUtil.getColumnIndexOrThrow(_cursor, "Arm");
                    final int _cursorIndexOfTel = CursorUtil.getColumnIndexOrThrow(_cursor, "Tel");
                    final int _cursorIndexOfAC = CursorUtil.getColumnIndexOrThrow(_cursor, "AC");
                    final int _cursorIndexOfSPK = CursorUtil.getColumnIndexOrThrow(_cursor, "SPK");
                    final int _cursorIndexOfBAT = CursorUtil.getColumnIndexOrThrow(_cursor, "BAT");
                    final int _cursorIndexOfOut = CursorUtil.getColumnIndexOrThrow(_cursor, "out");
                    final int _cursorIndexOfOT = CursorUtil.getColumnIndexOrThrow(_cursor, "OT");
                    final int _cursorIndexOfTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "T");
                    final int _cursorIndexOfHumidity = CursorUtil.getColumnIndexOrThrow(_cursor, "H");
                    final int _cursorIndexOfSignal = CursorUtil.getColumnIndexOrThrow(_cursor, "S");
                    final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
                    final Status _result;
                    // Only the first row is read, and an empty result gives null rather than an
                    // exception.
                    if (_cursor.moveToFirst()) {
                        final Long _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getLong(_cursorIndexOfId);
                        }
                        final String _tmpArm;
                        if (_cursor.isNull(_cursorIndexOfArm)) {
                            _tmpArm = null;
                        } else {
                            _tmpArm = _cursor.getString(_cursorIndexOfArm);
                        }
                        final boolean _tmpTel;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfTel);
                        _tmpTel = _tmp != 0;
                        final boolean _tmpAC;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfAC);
                        _tmpAC = _tmp_1 != 0;
                        final boolean _tmpSPK;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfSPK);
                        _tmpSPK = _tmp_2 != 0;
                        final int _tmpBAT;
                        _tmpBAT = _cursor.getInt(_cursorIndexOfBAT);
                        final String _tmpOut;
                        if (_cursor.isNull(_cursorIndexOfOut)) {
                            _tmpOut = null;
                        } else {
                            _tmpOut = _cursor.getString(_cursorIndexOfOut);
                        }
                        final String _tmpOT;
                        if (_cursor.isNull(_cursorIndexOfOT)) {
                            _tmpOT = null;
                        } else {
                            _tmpOT = _cursor.getString(_cursorIndexOfOT);
                        }
                        final Float _tmpTemp;
                        if (_cursor.isNull(_cursorIndexOfTemp)) {
                            _tmpTemp = null;
                        } else {
                            _tmpTemp = _cursor.getFloat(_cursorIndexOfTemp);
                        }
                        final Float _tmpHumidity;
                        if (_cursor.isNull(_cursorIndexOfHumidity)) {
                            _tmpHumidity = null;
                        } else {
                            _tmpHumidity = _cursor.getFloat(_cursorIndexOfHumidity);
                        }
                        final Integer _tmpSignal;
                        if (_cursor.isNull(_cursorIndexOfSignal)) {
                            _tmpSignal = null;
                        } else {
                            _tmpSignal = _cursor.getInt(_cursorIndexOfSignal);
                        }
                        final long _tmpUpdatedAt;
                        _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
                        _result = new Status(_tmpId,_tmpArm,_tmpTel,_tmpAC,_tmpSPK,_tmpBAT,_tmpOut,_tmpOT,_tmpTemp,_tmpHumidity,_tmpSignal,_tmpUpdatedAt);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // The cursor is closed on every rerun, including when mapping a row throws.
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                // Returns the shared query to Room's pool once the callable is collected, since
                // the query stays in use for as long as the LiveData can rerun.
                _statement.release();
            }
        });
    }
}
