/*
 * Room data access for the remotes table. An insert-or-replace adapter and two shared delete
 * statements are built once in the constructor; each suspend method wraps its work in a write
 * transaction run by CoroutinesRoom.execute, except deleteAndUpdate, which hands
 * DispatchingFunction to withTransaction. deleteByDeviceId delegates to DeleteRemoteCallable,
 * which reads the public __db and __preparedStmtOfDeleteByDeviceId fields. observeByDeviceId
 * returns LiveData that re-runs its query whenever the remotes table is invalidated, mapping each
 * row into a Remote.
 */
package remote.data;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import app.elrato.security.remote.Remote;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RoomDatabaseKt;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RemoteDaoImpl implements RemoteDao {
  public final RoomDatabase __db;

  // Shared by insertAll and update, so both write through the same INSERT OR REPLACE statement.
  public final EntityInsertionAdapter<Remote> __insertionAdapterOfRemote;

  public final SharedSQLiteStatement __preparedStmtOfDeleteByIds;

  public final SharedSQLiteStatement __preparedStmtOfDeleteByDeviceId;

  public RemoteDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // With INSERT OR REPLACE, a row that conflicts on a unique or primary key is deleted and the
    // new one written, which is how update works without an UPDATE statement.
    this.__insertionAdapterOfRemote = new EntityInsertionAdapter<Remote>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `remotes` (`device_id`,`name`,`title`,`mobile`,`value`,`id`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt,
          Remote value) {
        // The index order follows the column list in createQuery, with id last at 6; device_id is
        // bound as a primitive long and never as NULL.
        stmt.bindLong(1, value.getDeviceId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        if (value.getMobile() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getMobile());
        }
        if (value.getValue() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getValue());
        }
        if (value.getId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getId());
        }
      }
    };
    this.__preparedStmtOfDeleteByIds = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholder 1 is id and 2 is device_id, the reverse of deleteByIds' parameter order; the
        // binding below follows the query, not the signature.
        final String _query = "DELETE FROM remotes WHERE id=? AND device_id=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByDeviceId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM remotes WHERE device_id=?";
        return _query;
      }
    };
  }

  @Override
  public Object insertAll(final List<Remote> remotes, Continuation<? super Unit> $completion) {
    // The true flag tells CoroutinesRoom.execute that the callable writes inside a transaction.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.assertNotSuspendingTransaction();
        // All rows of the list share one transaction, so if one insert throws, endTransaction runs
        // without setTransactionSuccessful and none of the rows are kept.
        __db.beginTransaction();
        try {
          __insertionAdapterOfRemote.insert(remotes);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteAndUpdate(final long deviceId, final List<Remote> remotes, Continuation<? super Unit> $completion) {
    // Runs the interface's default deleteAndUpdate body through RoomDatabaseKt.withTransaction
    // rather than step by step on its own.
    return RoomDatabaseKt.withTransaction(__db, new DispatchingFunction(this, deviceId, remotes, 0), $completion);
  }

  @Override
  public Object deleteByDeviceId(final long deviceId, Continuation<? super Unit> $completion) {
    // The device id is boxed into a Long here; the callable still checks it for null before
    // binding.
    return CoroutinesRoom.execute(__db, true, new DeleteRemoteCallable(this, deviceId), $completion);
  }

  @Override
  public Object deleteByIds(final Long deviceId, final Long id, Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The shared statement is borrowed for this call and returned in the finally block below,
        // after the transaction ends, so the next caller can reuse it.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByIds.acquire();
        if (id == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindLong(1, id);
        }
        if (deviceId == null) {
          _stmt.bindNull(2);
        } else {
          _stmt.bindLong(2, deviceId);
        }
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteByIds.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object update(final Remote remote, Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
          // A single row is written through the replace adapter, so a Remote whose key matches an
          // existing row overwrites it.
          __insertionAdapterOfRemote.insert(remote);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public LiveData<List<Remote>> observeByDeviceId(final Long deviceId) {
    // Rows come back sorted by id ascending; a null deviceId binds NULL and so yields an empty
    // list.
    final String _sql = "SELECT * FROM remotes WHERE device_id=? ORDER BY id ASC";
    // The 1 is the number of bind arguments in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (deviceId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindLong(1, deviceId);
    }
    // The query reruns on each invalidation of the remotes table; false means it is not run inside
    // a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"remotes"}, false, new Callable<List<Remote>>() {
      @Override
      public List<Remote> call() throws Exception {
        // false skips copying the cursor into memory, and the finally block closes it even when
        // mapping throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are located by name, so SELECT * column order does not affect the mapping.
          final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndex(_cursor, "device_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndex(_cursor, "title");
          final int _cursorIndexOfMobile = CursorUtil.getColumnIndex(_cursor, "mobile");
          final int _cursorIndexOfValue = CursorUtil.getColumnIndex(_cursor, "value");
          final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
          // The list is presized to the row count, so adding rows does not grow it.
          final List<Remote> _result = new ArrayList<Remote>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Remote _item;
            final long _tmpDeviceId;
            // device_id is read without a null check, in line with its primitive binding on
            // insert.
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
            final String _tmpMobile;
            if (_cursor.isNull(_cursorIndexOfMobile)) {
              _tmpMobile = null;
            } else {
              _tmpMobile = _cursor.getString(_cursorIndexOfMobile);
            }
            final String _tmpValue;
            if (_cursor.isNull(_cursorIndexOfValue)) {
              _tmpValue = null;
            } else {
              _tmpValue = _cursor.getString(_cursorIndexOfValue);
            }
            // id is not a constructor argument, so it is filled in afterwards through setId.
            _item = new Remote(_tmpDeviceId,_tmpName,_tmpTitle,_tmpMobile,_tmpValue);
            final Long _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            // A row with id 7 ends up as a Remote whose id is 7L; a NULL id column leaves it null.
            _item.setId(_tmpId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The RoomSQLiteQuery is released only when this callable is finalized, because every re-run of the
      // LiveData needs it.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }
}
