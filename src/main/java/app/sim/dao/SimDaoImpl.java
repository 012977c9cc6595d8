/*
 * Implements SimDao over Room for the two-column sim table, in the same pattern as GsmDaoImpl.
 * Writes use one reused insertion adapter inside a coroutine transaction. Reads use a query bound
 * once and wrapped in LiveData that the invalidation tracker refreshes.
 */
package app.sim.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import app.elrato.security.sim.Sim;

import androidx.room.RoomDatabase;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

public final class SimDaoImpl implements SimDao {
  public final RoomDatabase database;

  public final EntityInsertionAdapter insertionAdapter;

  public SimDaoImpl(final RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter(database) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE, so inserting a Sim whose id already exists replaces that row instead
        // of failing; id and charge bind to positions 1 and 2.
        return "INSERT OR REPLACE INTO `sim` (`id`,`charge`) VALUES (?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final Object value) {
        final Sim entity = (Sim) value;
        // There is no null branch here, so id and charge are always bound as numbers, and the id
        // is always sent explicitly.
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getCharge());
      }
    };
  }

  @Override
  public Object insert(final Sim sim, final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // Same order as the gsm insert: setTransactionSuccessful() is reached only if insertAndReturnId returns, and endTransaction() in finally
        // always runs.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
          final long _result = insertionAdapter.insertAndReturnId(sim);
          database.setTransactionSuccessful();
          return _result;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public LiveData<Sim> observeById(final long id) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM sim WHERE id=?", 1);
    // Bound once, so every refresh reruns the query for this same id.
    _statement.bindLong(1, id);
    // The LiveData recomputes whenever the sim table changes, emitting the first matching Sim, or
    // null when none matches.
    return database.getInvalidationTracker().createLiveData(new String[] {"sim"}, false, new Callable<Sim>() {
      @Override
      public Sim call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCharge = CursorUtil.getColumnIndexOrThrow(_cursor, "charge");
          final Sim _result;
          if (_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpCharge;
            _tmpCharge = _cursor.getLong(_cursorIndexOfCharge);
            _result = new Sim(_tmpId,_tmpCharge);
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
        // The statement is reused on every call, so release() waits until this callable is finalized.
        _statement.release();
      }
    });
  }
}
