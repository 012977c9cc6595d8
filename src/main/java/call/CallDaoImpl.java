/*
 * Implements the calls DAO on Room's statement helpers. The constructor prepares an
 * insert-or-replace adapter, a delete-by-id adapter and a shared delete-by-device statement, all
 * tied to __db. insertCalls and update share the insert adapter, delete uses the delete adapter,
 * and deleteByDeviceId borrows the shared statement and hands it back afterwards. getCallsByDevice
 * builds a LiveData whose query reruns each time Room reports that the calls table changed,
 * mapping every cursor row back to a Call.
 */
package call;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.elrato.security.call.Call;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Each write runs inside its own transaction through CoroutinesRoom with inTransaction set to
 * true.
 */
public final class CallDaoImpl implements CallDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<Call> __insertionAdapterOfCall;

  public final EntityDeletionOrUpdateAdapter<Call> __deletionAdapterOfCall;

  public final SharedSQLiteStatement __preparedStmtOfDeleteByDeviceId;

  public CallDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCall = new EntityInsertionAdapter<Call>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes insertCalls and update overwrite the row with the same id.
        return "INSERT OR REPLACE INTO `calls` (`device_id`,`number`,`name`,`title`,`sms_is_enable`,`call_is_enable`,`id`) VALUES (?,?,?,?,?,?,?)";
      }

      // Placeholder positions must follow the column list above, device_id as 1 through id as 7.
      // Only name and id are checked for null, and the two booleans go in as 1 or 0.
      @Override
      public void bind(SupportSQLiteStatement stmt, Call value) {
        stmt.bindLong(1, value.getDeviceId());
        stmt.bindString(2, value.getNumber());
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        stmt.bindString(4, value.getTitle());
        final int _tmp = value.getSmsIsEnable() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        final int _tmp_1 = value.getCallIsEnable() ? 1 : 0;
        stmt.bindLong(6, _tmp_1);
        if (value.getId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getId());
        }
      }
    };
    this.__deletionAdapterOfCall = new EntityDeletionOrUpdateAdapter<Call>(__db) {
      @Override
      public String createQuery() {
        // Only the id is used.
        return "DELETE FROM `calls` WHERE `id` = ?";
      }

      // Binds only the id; a null id binds NULL, and id = NULL matches no row in SQL, so such a
      // call deletes nothing.
      @Override
      public void bind(SupportSQLiteStatement stmt, Call value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
    // One statement object is reused across calls; acquire hands it out and release gives it back
    // for the next deleteByDeviceId.
    this.__preparedStmtOfDeleteByDeviceId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM calls WHERE device_id=?";
      }
    };
  }

  @Override
  public Object insertCalls(final List<Call> calls, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // endTransaction in the finally block commits only if setTransactionSuccessful was
        // reached; if any row of the list throws, the whole batch is rolled back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfCall.insert(calls);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object update(final Call call, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // update writes through the same INSERT OR REPLACE adapter, so a call whose id is not
          // yet stored is inserted rather than skipped.
          __insertionAdapterOfCall.insert(call);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object delete(final Call call, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle deletes the row whose id equals this call's id.
          __deletionAdapterOfCall.handle(call);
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
        // The shared statement is acquired and bound before the transaction starts; release runs
        // in the finally block after endTransaction, so the statement is returned even when the
        // delete throws.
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
  public LiveData<List<Call>> getCallsByDevice(final Long deviceId) {
    // Sorted by name, so c01 to c10 come in order.
    final String _sql = "SELECT * FROM calls WHERE device_id=? ORDER BY name ASC";
    // The second argument is the number of placeholders, here the single device_id.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null deviceId binds NULL, and device_id = NULL is never true in SQL, so the LiveData then
    // always holds an empty list.
    if (deviceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, deviceId);
    }
    // Room reruns the callable whenever the calls table is invalidated, for example after
    // insertCalls or deleteByDeviceId; false means the query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"calls"}, false, new Callable<List<Call>>() {
      @Override
      public List<Call> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are found by name, so their order in the table does not matter; a missing
          // column throws IllegalArgumentException.
          final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
          final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfSmsIsEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "sms_is_enable");
          final int _cursorIndexOfCallIsEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "call_is_enable");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final List<Call> _result = new ArrayList<Call>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Call _item;
            final long _tmpDeviceId;
            _tmpDeviceId = _cursor.getLong(_cursorIndexOfDeviceId);
            final String _tmpNumber;
            _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final boolean _tmpSmsIsEnable;
            // Any non-zero stored value reads back as true, matching the 1 or 0 written by the
            // insert adapter.
            _tmpSmsIsEnable = _cursor.getInt(_cursorIndexOfSmsIsEnable) != 0;
            final boolean _tmpCallIsEnable;
            _tmpCallIsEnable = _cursor.getInt(_cursorIndexOfCallIsEnable) != 0;
            // id is not a constructor argument, so it is set on the built Call just below.
            _item = new Call(_tmpDeviceId,_tmpNumber,_tmpName,_tmpTitle,_tmpSmsIsEnable,_tmpCallIsEnable);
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

      @Override
      public void finalize() {
        // The pooled query object goes back to the pool only when this callable is finalized, so
        // it stays bound for as long as the LiveData can rerun it.
        _statement.release();
      }
    });
  }
}
