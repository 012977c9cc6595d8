/*
 * Implements AdminDao on a Room database. Both insert methods share one EntityInsertionAdapter
 * that writes with INSERT OR REPLACE, and the delete reuses one shared prepared statement. Each
 * write runs in its own transaction through CoroutinesRoom.execute. getAdminsByDevice returns
 * LiveData that reruns its select whenever the admins table is invalidated, and maps each cursor
 * row to an Admin, converting the stored type through Converters.
 */
package admin.tasks;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.elrato.security.admin.Admin;

import db.Converters;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class AdminDaoImpl implements AdminDao {
  /**
   * Every statement, transaction and invalidation-tracked query runs against this database.
   */
  public final RoomDatabase __db;

  /**
   * Built once and used for both single and list inserts.
   */
  public final EntityInsertionAdapter<Admin> __insertionAdapterOfAdmin;

  /**
   * Turns the stored integer in the type column back into an AdminType.
   */
  public final Converters __converters = new Converters();

  public final SharedSQLiteStatement __preparedStmtOfDeleteByDeviceId;

  public AdminDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAdmin = new EntityInsertionAdapter<Admin>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a conflicting row replace the existing one instead of failing the
        // insert.
        return "INSERT OR REPLACE INTO `admins` (`device_id`,`type`,`name`,`title`,`number`,`output_reports`,`alarm_type`,`id`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Admin value) {
        stmt.bindLong(1, value.getDeviceId());
        // The type is stored by ordinal (ADMIN 0, SUPER_ADMIN 1), so reordering the enum constants
        // would change what existing rows mean.
        stmt.bindLong(2, value.getType().ordinal());
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTitle());
        }
        if (value.getNumber() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getNumber());
        }
        if (value.getOutputReports() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getOutputReports());
        }
        if (value.getAlarmType() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getAlarmType());
        }
        if (value.getId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getId());
        }
      }
    };
    this.__preparedStmtOfDeleteByDeviceId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every admin row of the device.
        return "DELETE FROM admins WHERE device_id=?";
      }
    };
  }

  @Override
  public Object insertAdmin(final Admin item, final Continuation<? super Unit> continuation) {
    // The true flag runs the Callable inside a transaction. The returned Object is the suspend
    // result that the Continuation receives.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfAdmin.insert(item);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object insertAdmins(final List<Admin> items, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The whole list goes in one transaction. If any row throws, setTransactionSuccessful is
          // skipped and endTransaction rolls back every row.
          __insertionAdapterOfAdmin.insert(items);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteByDeviceId(final long deviceId, final Continuation<? super Unit> completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The shared statement is bound on each call and released in finally, so it can be reused
        // even after a failure.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByDeviceId.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, deviceId);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteByDeviceId.release(_stmt);
        }
      }
    }, completion);
  }

  @Override
  public LiveData<List<Admin>> getAdminsByDevice(final Long deviceId) {
    // Rows are sorted by name, and SQLite places NULL names first in ascending order.
    final String _sql = "SELECT * FROM admins WHERE device_id=? ORDER BY name ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null deviceId binds NULL, and "device_id = NULL" matches no rows in SQL, so the list comes
    // back empty.
    if (deviceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, deviceId);
    }
    // false means the query is not wrapped in a transaction. The Callable runs again each time the
    // admins table changes, and each run produces a fresh list.
    return __db.getInvalidationTracker().createLiveData(new String[]{"admins"}, false, new Callable<List<Admin>>() {
      @Override
      public List<Admin> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
          final int _cursorIndexOfOutputReports = CursorUtil.getColumnIndexOrThrow(_cursor, "output_reports");
          final int _cursorIndexOfAlarmType = CursorUtil.getColumnIndexOrThrow(_cursor, "alarm_type");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          // The list is sized up front to the cursor's row count.
          final List<Admin> _result = new ArrayList<Admin>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Admin _item;
            final long _tmpDeviceId;
            _tmpDeviceId = _cursor.getLong(_cursorIndexOfDeviceId);
            final AdminType _tmpType;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfType);
            _tmpType = __converters.toAdminType(_tmp);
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
            final String _tmpNumber;
            if (_cursor.isNull(_cursorIndexOfNumber)) {
              _tmpNumber = null;
            } else {
              _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
            }
            final String _tmpOutputReports;
            if (_cursor.isNull(_cursorIndexOfOutputReports)) {
              _tmpOutputReports = null;
            } else {
              _tmpOutputReports = _cursor.getString(_cursorIndexOfOutputReports);
            }
            final String _tmpAlarmType;
            if (_cursor.isNull(_cursorIndexOfAlarmType)) {
              _tmpAlarmType = null;
            } else {
              _tmpAlarmType = _cursor.getString(_cursorIndexOfAlarmType);
            }
            // The constructor has no id, so the id is read separately and set afterwards; it may
            // be null.
            _item = new Admin(_tmpDeviceId,_tmpType,_tmpName,_tmpTitle,_tmpNumber,_tmpOutputReports,_tmpAlarmType);
            final Long _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            _item.setId(_tmpId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query object is reused by every rerun and is only given back to Room's pool
      // when this Callable is finalized.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }
}
