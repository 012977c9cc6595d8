/*
 * Room data-access code for Device rows in the devices table. The constructor builds three
 * statements over the shared RoomDatabase: an INSERT OR REPLACE adapter that both insert() and
 * update() use, a DELETE-by-id adapter for delete(), and a shared UPDATE for
 * setRemoteReportEnable(). Those writes run through CoroutinesRoom.execute inside a transaction
 * and hand back their result through the Continuation. findById() and getAll() instead return
 * LiveData whose query reruns when the invalidation tracker reports a change to the devices table.
 * Device fields map to columns by fixed bind positions on write and by column name on read.
 */
package app.device.db;

import admin.tasks.AdminType;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.lifecycle.LiveData;

import app.elrato.security.device.Device;

import db.Converters;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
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
 * Implements DeviceDao; every field is final and set once in the constructor, so each call reuses
 * the same adapters and converters for this database.
 */
@SuppressWarnings({"all"})
public final class DeviceDaoImpl implements DeviceDao {
    // Maps ActiveType to and from the int kept in active_type, and turns the stored adt int back
    // into an AdminType on reads.
    public final Converters converters = new Converters();

    // Database that every statement and query here runs against; it also supplies the transactions
    // and the invalidation tracker that the LiveData queries use.
    public final RoomDatabase __db;

    // Writes a whole Device with INSERT OR REPLACE; insert() and update() share it, so both send
    // all sixteen columns.
    public final EntityInsertionAdapter __insertionAdapterOfDevice;

    // Deletes by id alone; no other Device field is bound, so two Device objects with the same id
    // delete the same row.
    public final EntityDeletionOrUpdateAdapter __deletionAdapterOfDevice;

    // Compiled UPDATE that setRemoteReportEnable() borrows with acquire() and hands back with
    // release() on each call.
    public final SharedSQLiteStatement __preparedStmtOfRemoteReportEnable;

    public DeviceDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfDevice = new EntityInsertionAdapter(__db) {
            @Override
            public String createQuery() {
                // When a row with a conflicting key already exists, SQLite deletes it and inserts
                // this one instead. The column order here fixes the bind positions in bind(): name
                // is 1, model is 8 and id is last at 16.
                return "INSERT OR REPLACE INTO `devices` (`name`,`sim_number`,`type`,`password`,`is_save_password`,`sim_id`,`active_type`,`model`,`serial`,`firmware`,`IMEI`,`adt`,`by`,`is_enable`,`remote_report_enable`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final Object object) {
                // The adapter is untyped, so the argument is cast; passing anything but a Device
                // throws ClassCastException.
                final Device entity = (Device) object;
                // Each nullable text column binds NULL explicitly instead of passing null to
                // bindString().
                if (entity.getName() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getName());
                }
                if (entity.getSimNumber() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getSimNumber());
                }
                // type and sim_id are primitive ints, so they bind directly with no null check.
                statement.bindLong(3, entity.getType());
                if (entity.getPassword() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getPassword());
                }
                // Booleans are stored as 1 or 0; for example isSavePassword() true binds 1 at
                // position 5.
                final int _tmp = entity.isSavePassword() ? 1 : 0;
                statement.bindLong(5, _tmp);
                statement.bindLong(6, entity.getSimId());
                // ActiveType goes through converters, the same mapping that findById() and
                // getAll() reverse with toActiveType().
                final int _tmp_1 = converters.fromActiveType(entity.getActiveType());
                statement.bindLong(7, _tmp_1);
                if (entity.getModel() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getModel());
                }
                if (entity.getSerial() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.getSerial());
                }
                if (entity.getFirmware() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, entity.getFirmware());
                }
                if (entity.getIMEI() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, entity.getIMEI());
                }
                // the admin type is stored as its ordinal
                final AdminType _tmpAdminType = entity.getAdminType();
                // ordinal() is called directly, so getAdminType() must not return null here; reads
                // turn adt back into an AdminType with converters.toAdminType() rather than by
                // ordinal.
                statement.bindLong(12, _tmpAdminType.ordinal());
                if (entity.getControlledBy() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, entity.getControlledBy());
                }
                final int _tmp_3 = entity.isEnable() ? 1 : 0;
                statement.bindLong(14, _tmp_3);
                // This is the same column that setRemoteReportEnable() later changes on its own
                // without rewriting the rest of the row.
                final int _tmp_4 = entity.getRemoteReportEnable() ? 1 : 0;
                statement.bindLong(15, _tmp_4);
                // getId() is a boxed Long and may be null; it binds at 16, the last column of the
                // INSERT.
                if (entity.getId() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindLong(16, entity.getId());
                }
            }
        };
        this.__deletionAdapterOfDevice = new EntityDeletionOrUpdateAdapter(__db) {
            @Override
            public String createQuery() {
                // Only the id picks the row, so the other Device fields play no part in a delete.
                return "DELETE FROM `devices` WHERE `id` = ?";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final Object object) {
                final Device entity = (Device) object;
                // A null id turns the condition into id = NULL, which matches no row in SQL, so
                // nothing is deleted and handle() reports 0.
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, entity.getId());
                }
            }
        };
        // createQuery() supplies only the SQL; setRemoteReportEnable() binds the values on each
        // call.
        this.__preparedStmtOfRemoteReportEnable = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Parameter 1 is the new flag and parameter 2 is the id, the order in which
                // setRemoteReportEnable() binds them.
                final String _query = "UPDATE devices SET remote_report_enable=? WHERE id=?";
                return _query;
            }
        };
    }

    // Suspend entry point: the Object returned is either the new row id or the coroutine
    // suspension marker, following Kotlin's suspend calling convention.
    @Override
    public Object insert(final Device item, final Continuation<? super Long> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                // endTransaction() sits in finally, so it runs whether insertAndReturnId() returns or throws. setTransactionSuccessful() is reached
                // only when insertAndReturnId() returns.
                __db.assertNotSuspendingTransaction();
                __db.beginTransaction();
                try {
                    // insertAndReturnId() returns the rowid that SQLite reports for the inserted
                    // row; after a REPLACE, that is the row that took the old one's place.
                    final Long _result = __insertionAdapterOfDevice.insertAndReturnId(item);
                    __db.setTransactionSuccessful();
                    return _result;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    // Takes the same write path as insert() but drops the row id and completes with Unit.
    @Override
    public Object update(final Device item, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.assertNotSuspendingTransaction();
                __db.beginTransaction();
                try {
                    // update goes through the INSERT OR REPLACE adapter, so the row with the
                    // device's id is replaced.
                    __insertionAdapterOfDevice.insert(item);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    // Completes with the number of rows removed, which is 0 when no row has the device's id.
    @Override
    public Object delete(final Device device, final Continuation<? super Integer> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                // _total starts at 0 and takes the affected-row count that handle() returns for
                // this one entity.
                int _total = 0;
                __db.assertNotSuspendingTransaction();
                __db.beginTransaction();
                try {
                    _total += __deletionAdapterOfDevice.handle(device);
                    __db.setTransactionSuccessful();
                    return _total;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    // Returns LiveData instead of suspending. The query runs when the LiveData is observed and
    // runs again whenever the devices table is invalidated by a write such as insert() or
    // delete().
    @Override
    public LiveData<Device> findById(final Long id) {
        final String _sql = "SELECT * FROM devices WHERE id=?";
        // Acquired once per findById() call and reused for every rerun of the Callable below; its
        // single argument slot holds the id.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null id binds NULL, and id=NULL matches no row in SQL, so the LiveData yields null.
        if (id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, id);
        }
        // Watches only the devices table; false means the query is not wrapped in a transaction.
        return __db.getInvalidationTracker().createLiveData(new String[]{"devices"}, false, new Callable<Device>() {
            @Override
            public Device call() throws Exception {
                // The cursor is closed in finally, whether mapping the row succeeds or throws.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Columns are looked up by name, not position, so the column order of SELECT *
                    // does not matter, and a missing column throws before any row is read.
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfSimNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "sim_number");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
                    final int _cursorIndexOfIsSavePassword = CursorUtil.getColumnIndexOrThrow(_cursor, "is_save_password");
                    final int _cursorIndexOfSimId = CursorUtil.getColumnIndexOrThrow(_cursor, "sim_id");
                    final int _cursorIndexOfActiveType = CursorUtil.getColumnIndexOrThrow(_cursor, "active_type");
                    final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
                    final int _cursorIndexOfSerial = CursorUtil.getColumnIndexOrThrow(_cursor, "serial");
                    final int _cursorIndexOfFirmware = CursorUtil.getColumnIndexOrThrow(_cursor, "firmware");
                    final int _cursorIndexOfIMEI = CursorUtil.getColumnIndexOrThrow(_cursor, "IMEI");
                    // adt and by are the short column names the INSERT uses for the admin type and
                    // the controlled-by text.
                    final int _cursorIndexOfAdminType = CursorUtil.getColumnIndexOrThrow(_cursor, "adt");
                    final int _cursorIndexOfControlledBy = CursorUtil.getColumnIndexOrThrow(_cursor, "by");
                    final int _cursorIndexOfIsEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "is_enable");
                    final int _cursorIndexOfRemoteReportEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "remote_report_enable");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final Device _result;
                    // Only the first row is read; when the query returns no rows, the result is
                    // null.
                    if (_cursor.moveToFirst()) {
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        final String _tmpSimNumber;
                        if (_cursor.isNull(_cursorIndexOfSimNumber)) {
                            _tmpSimNumber = null;
                        } else {
                            _tmpSimNumber = _cursor.getString(_cursorIndexOfSimNumber);
                        }
                        final int _tmpType;
                        // Primitive columns are read with getInt() and no null check, so a stored
                        // NULL reads as 0.
                        _tmpType = _cursor.getInt(_cursorIndexOfType);
                        final String _tmpPassword;
                        if (_cursor.isNull(_cursorIndexOfPassword)) {
                            _tmpPassword = null;
                        } else {
                            _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
                        }
                        final boolean _tmpIsSavePassword;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsSavePassword);
                        // Any nonzero stored value reads as true; for example 1 or 2 gives true
                        // and only 0 gives false.
                        _tmpIsSavePassword = _tmp != 0;
                        final int _tmpSimId;
                        _tmpSimId = _cursor.getInt(_cursorIndexOfSimId);
                        final ActiveType _tmpActiveType;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfActiveType);
                        // Reverses the fromActiveType() mapping that the insert adapter applies.
                        _tmpActiveType = converters.toActiveType(_tmp_1);
                        final String _tmpModel;
                        if (_cursor.isNull(_cursorIndexOfModel)) {
                            _tmpModel = null;
                        } else {
                            _tmpModel = _cursor.getString(_cursorIndexOfModel);
                        }
                        final String _tmpSerial;
                        if (_cursor.isNull(_cursorIndexOfSerial)) {
                            _tmpSerial = null;
                        } else {
                            _tmpSerial = _cursor.getString(_cursorIndexOfSerial);
                        }
                        final String _tmpFirmware;
                        if (_cursor.isNull(_cursorIndexOfFirmware)) {
                            _tmpFirmware = null;
                        } else {
                            _tmpFirmware = _cursor.getString(_cursorIndexOfFirmware);
                        }
                        final String _tmpIMEI;
                        if (_cursor.isNull(_cursorIndexOfIMEI)) {
                            _tmpIMEI = null;
                        } else {
                            _tmpIMEI = _cursor.getString(_cursorIndexOfIMEI);
                        }
                        final AdminType _tmpAdminType;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfAdminType);
                        // Converted with converters.toAdminType(), while the insert adapter writes
                        // ordinal().
                        _tmpAdminType = converters.toAdminType(_tmp_2);
                        final String _tmpControlledBy;
                        if (_cursor.isNull(_cursorIndexOfControlledBy)) {
                            _tmpControlledBy = null;
                        } else {
                            _tmpControlledBy = _cursor.getString(_cursorIndexOfControlledBy);
                        }
                        final boolean _tmpIsEnable;
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfIsEnable);
                        _tmpIsEnable = _tmp_3 != 0;
                        final boolean _tmpRemoteReportEnable;
                        final int _tmp_4;
                        _tmp_4 = _cursor.getInt(_cursorIndexOfRemoteReportEnable);
                        _tmpRemoteReportEnable = _tmp_4 != 0;
                        // The constructor takes the fifteen non-id fields in the same order as the
                        // INSERT columns; the id is set afterwards.
                        _result = new Device(_tmpName,_tmpSimNumber,_tmpType,_tmpPassword,_tmpIsSavePassword,_tmpSimId,_tmpActiveType,_tmpModel,_tmpSerial,_tmpFirmware,_tmpIMEI,_tmpAdminType,_tmpControlledBy,_tmpIsEnable,_tmpRemoteReportEnable);
                        final Long _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getLong(_cursorIndexOfId);
                        }
                        // The id goes in through setId() because the constructor has no id
                        // parameter; a NULL id column leaves it null.
                        _result.setId(_tmpId);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                // _statement is created outside the callable, so release() is called here when the
                // callable is finalized, not after each query.
                _statement.release();
            }
        });
    }

    // Maps every row the same way findById() maps one, and reruns whenever the devices table is
    // invalidated.
    @Override
    public LiveData<List<Device>> getAll() {
        final String _sql = "SELECT * FROM devices";
        // Zero argument slots, because this query has no parameters.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return __db.getInvalidationTracker().createLiveData(new String[]{"devices"}, false, new Callable<List<Device>>() {
            @Override
            public List<Device> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfSimNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "sim_number");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
                    final int _cursorIndexOfIsSavePassword = CursorUtil.getColumnIndexOrThrow(_cursor, "is_save_password");
                    final int _cursorIndexOfSimId = CursorUtil.getColumnIndexOrThrow(_cursor, "sim_id");
                    final int _cursorIndexOfActiveType = CursorUtil.getColumnIndexOrThrow(_cursor, "active_type");
                    final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
                    final int _cursorIndexOfSerial = CursorUtil.getColumnIndexOrThrow(_cursor, "serial");
                    final int _cursorIndexOfFirmware = CursorUtil.getColumnIndexOrThrow(_cursor, "firmware");
                    final int _cursorIndexOfIMEI = CursorUtil.getColumnIndexOrThrow(_cursor, "IMEI");
                    final int _cursorIndexOfAdminType = CursorUtil.getColumnIndexOrThrow(_cursor, "adt");
                    final int _cursorIndexOfControlledBy = CursorUtil.getColumnIndexOrThrow(_cursor, "by");
                    final int _cursorIndexOfIsEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "is_enable");
                    final int _cursorIndexOfRemoteReportEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "remote_report_enable");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    // Sized to the row count up front; an empty table gives an empty list, never
                    // null.
                    final List<Device> _result = new ArrayList<Device>(_cursor.getCount());
                    // moveToNext() from the starting position visits each row once, in whatever
                    // order SQLite returns them, since the query has no ORDER BY.
                    while (_cursor.moveToNext()) {
                        final Device _item;
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        final String _tmpSimNumber;
                        if (_cursor.isNull(_cursorIndexOfSimNumber)) {
                            _tmpSimNumber = null;
                        } else {
                            _tmpSimNumber = _cursor.getString(_cursorIndexOfSimNumber);
                        }
                        final int _tmpType;
                        _tmpType = _cursor.getInt(_cursorIndexOfType);
                        final String _tmpPassword;
                        if (_cursor.isNull(_cursorIndexOfPassword)) {
                            _tmpPassword = null;
                        } else {
                            _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
                        }
                        final boolean _tmpIsSavePassword;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsSavePassword);
                        _tmpIsSavePassword = _tmp != 0;
                        final int _tmpSimId;
                        _tmpSimId = _cursor.getInt(_cursorIndexOfSimId);
                        final ActiveType _tmpActiveType;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfActiveType);
                        _tmpActiveType = converters.toActiveType(_tmp_1);
                        final String _tmpModel;
                        if (_cursor.isNull(_cursorIndexOfModel)) {
                            _tmpModel = null;
                        } else {
                            _tmpModel = _cursor.getString(_cursorIndexOfModel);
                        }
                        final String _tmpSerial;
                        if (_cursor.isNull(_cursorIndexOfSerial)) {
                            _tmpSerial = null;
                        } else {
                            _tmpSerial = _cursor.getString(_cursorIndexOfSerial);
                        }
                        final String _tmpFirmware;
                        if (_cursor.isNull(_cursorIndexOfFirmware)) {
                            _tmpFirmware = null;
                        } else {
                            _tmpFirmware = _cursor.getString(_cursorIndexOfFirmware);
                        }
                        final String _tmpIMEI;
                        if (_cursor.isNull(_cursorIndexOfIMEI)) {
                            _tmpIMEI = null;
                        } else {
                            _tmpIMEI = _cursor.getString(_cursorIndexOfIMEI);
                        }
                        final AdminType _tmpAdminType;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfAdminType);
                        _tmpAdminType = converters.toAdminType(_tmp_2);
                        final String _tmpControlledBy;
                        if (_cursor.isNull(_cursorIndexOfControlledBy)) {
                            _tmpControlledBy = null;
                        } else {
                            _tmpControlledBy = _cursor.getString(_cursorIndexOfControlledBy);
                        }
                        final boolean _tmpIsEnable;
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfIsEnable);
                        _tmpIsEnable = _tmp_3 != 0;
                        final boolean _tmpRemoteReportEnable;
                        final int _tmp_4;
                        _tmp_4 = _cursor.getInt(_cursorIndexOfRemoteReportEnable);
                        _tmpRemoteReportEnable = _tmp_4 != 0;
                        // Built exactly as in findById(), with the id applied after construction.
                        _item = new Device(_tmpName,_tmpSimNumber,_tmpType,_tmpPassword,_tmpIsSavePassword,_tmpSimId,_tmpActiveType,_tmpModel,_tmpSerial,_tmpFirmware,_tmpIMEI,_tmpAdminType,_tmpControlledBy,_tmpIsEnable,_tmpRemoteReportEnable);
                        final Long _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getLong(_cursorIndexOfId);
                        }
                        _item.setId(_tmpId);
                        // Rows are appended in cursor order, so the list index follows the row
                        // order SQLite returned.
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    // Changes only remote_report_enable on the row with the given id and leaves every other column
    // as it is, unlike update(), which rewrites the whole row.
    @Override
    public Object setRemoteReportEnable(final long id, final boolean enable,
                                        final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The result of executeUpdateDelete() is discarded. An id that matches no row returns normally, just
                // as one that was updated.
                final SupportSQLiteStatement _stmt = __preparedStmtOfRemoteReportEnable.acquire();
                int _argIndex = 1;
                // The flag is written as 1 or 0, as the insert adapter stores it; for example
                // enable=false binds 0 at position 1 and id binds at position 2.
                final int _tmp = enable ? 1 : 0;
                _stmt.bindLong(_argIndex, _tmp);
                _argIndex = 2;
                _stmt.bindLong(_argIndex, id);
                // Binding happens before the transaction opens; the transaction wraps only
                // executeUpdateDelete().
                __db.assertNotSuspendingTransaction();
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    // endTransaction() and the release below are both in finally, so the statement is released
                    // whether executeUpdateDelete() succeeded or threw.
                    __db.endTransaction();
                    __preparedStmtOfRemoteReportEnable.release(_stmt);
                }
            }
        }, $completion);
    }
}
