/*
 * Implements SettingDao against the settings table of a RoomDatabase. The constructor prepares one
 * insertion adapter, shared by both insert methods, and one reusable UPDATE statement per writable
 * column. Each write method binds its arguments, runs inside a database transaction, and hands the
 * work to CoroutinesRoom.execute so the caller's coroutine resumes with the result. findById binds
 * its query once and wraps it in LiveData that the invalidation tracker re-runs whenever the
 * settings table changes.
 */
package setting;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.elrato.security.setting.Setting;

import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room DAO over the `settings` table. Every write goes through CoroutinesRoom.execute with a Callable and the
 * caller's Continuation.
 */
public final class SettingDaoImpl implements SettingDao {
  /**
   * Every statement, transaction and query here runs against this database, and the adapter and
   * shared statements are built from it.
   */
  public final RoomDatabase __db;

  /**
   * Writes a whole Setting. INSERT OR REPLACE overwrites an existing row with the same id instead
   * of failing on the conflict.
   */
  public final EntityInsertionAdapter<Setting> __insertionAdapterOfSetting;

  /**
   * Each shared statement compiles its UPDATE once, is handed out by acquire and is taken back by
   * release, so repeated updates of the same column reuse it.
   */
  public final SharedSQLiteStatement __preparedStmtOfUpdateDingDongEnable;

  public final SharedSQLiteStatement __preparedStmtOfUpdateDelayTime;

  public final SharedSQLiteStatement __preparedStmtOfUpdateSpeakerEnable;

  public final SharedSQLiteStatement __preparedStmtOfUpdateDelayEnable;

  public final SharedSQLiteStatement __preparedStmtOfUpdateAlarmTime;

  public SettingDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSetting = new EntityInsertionAdapter<Setting>(__db) {
      @Override
      public String createQuery() {
        // The column order fixes the bind indexes below: id is 1, SPK 2, Ding 3, Delay 4, ALP 5
        // and DLP 6.
        return "INSERT OR REPLACE INTO `settings` (`id`,`SPK`,`Ding`,`Delay`,`ALP`,`DLP`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Setting value) {
        statement.bindLong(1, value.getId());
        // Booleans are stored as integers. A Setting with the speaker on and the delay off binds
        // SPK=1 and Delay=0.
        statement.bindLong(2, value.isSpeakerEnable() ? 1L : 0L);
        statement.bindLong(3, value.isDingDongEnable() ? 1L : 0L);
        statement.bindLong(4, value.isDelayEnable() ? 1L : 0L);
        // ALP holds the alarm time and DLP the delay time, matching the columns findById reads
        // them back from.
        statement.bindLong(5, value.getAlarmTime());
        statement.bindLong(6, value.getDelayTime());
      }
    };
    // Each UPDATE sets one column for the row whose id is bound second. The new value is always
    // bound first.
    this.__preparedStmtOfUpdateDingDongEnable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE settings SET Ding=? WHERE id=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateDelayTime = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE settings SET DLP=? WHERE id=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateSpeakerEnable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE settings SET SPK=? WHERE id=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateDelayEnable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE settings SET Delay=? WHERE id=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateAlarmTime = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE settings SET ALP=? WHERE id=?";
        return _query;
      }
    };
  }

  @Override
  public Object insertSetting(final Setting setting, final Continuation<? super Long> $completion) {
    // The true flag tells CoroutinesRoom the block is transactional, and the Callable's return
    // value becomes the suspend result.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // Room's check that this blocking transaction does not clash with a suspending one; it
        // throws if it does.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
          // Returns the row id SQLite reports for the insert.
          final Long _result = __insertionAdapterOfSetting.insertAndReturnId(setting);
          // Marking success before endTransaction commits the insert. If the insert throws,
          // endTransaction runs without the mark and rolls it back.
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object updateDingDongEnable(final Long id, final boolean isDingDongEnable,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Takes the shared statement, or a fresh one if another call holds it. The finally block
        // gives it back.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDingDongEnable.acquire();
        int _argIndex = 1;
        // The bind order follows the query: the Ding value goes at 1 (true becomes 1, false 0) and
        // the id at 2.
        _stmt.bindLong(_argIndex, isDingDongEnable ? 1L : 0L);
        _argIndex = 2;
        // A null id binds NULL. In SQL, id=NULL is never true, so the update changes no row and
        // raises no error.
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, id);
        }
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
          // The changed-row count is ignored, so an id with no matching row also completes
          // normally.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Released in the finally block, so a failed update still returns the statement for
          // reuse.
          __preparedStmtOfUpdateDingDongEnable.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object updateDelayTime(final Long id, final int delayTime,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDelayTime.acquire();
        int _argIndex = 1;
        // The delay time is bound to DLP without a range check, so a negative value is stored as
        // it is.
        _stmt.bindLong(_argIndex, delayTime);
        _argIndex = 2;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, id);
        }
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateDelayTime.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object updateSpeakerEnable(final Long id, final boolean isSpeakerEnable,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSpeakerEnable.acquire();
        int _argIndex = 1;
        // SPK gets 1 or 0 from the flag. The id and transaction handling match
        // updateDingDongEnable.
        _stmt.bindLong(_argIndex, isSpeakerEnable ? 1L : 0L);
        _argIndex = 2;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, id);
        }
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateSpeakerEnable.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object updateDelayEnable(final Long id, final boolean isDelayEnable,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDelayEnable.acquire();
        int _argIndex = 1;
        // The Delay flag is stored as 1 or 0, with the same binding and commit pattern as the
        // other updates.
        _stmt.bindLong(_argIndex, isDelayEnable ? 1L : 0L);
        _argIndex = 2;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, id);
        }
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateDelayEnable.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object updateAlarmTime(final Long id, final int alarmTime,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAlarmTime.acquire();
        int _argIndex = 1;
        // The alarm time goes into ALP unchecked, and then the same null-id and transaction rules
        // apply.
        _stmt.bindLong(_argIndex, alarmTime);
        _argIndex = 2;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, id);
        }
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateAlarmTime.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object insertSettingCopy(final Setting setting, final Continuation<? super Long> $completion) {
    // Does the same work as insertSetting through the same adapter, so it also replaces a row with
    // an equal id.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfSetting.insertAndReturnId(setting);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public LiveData<Setting> findById(final Long id) {
    final String _sql = "SELECT * FROM settings WHERE id=?";
    // The query has one argument slot. It is acquired and bound once here and reused by every
    // re-run of the Callable below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, id);
    }
    // While the LiveData is observed, the Callable re-runs whenever the settings table is
    // invalidated. The false argument means the query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"settings"}, false, new Callable<Setting>() {
      @Override
      public Setting call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up by name and throw if a column is missing, so a schema
          // mismatch fails here.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSPK = CursorUtil.getColumnIndexOrThrow(_cursor, "SPK");
          final int _cursorIndexOfDing = CursorUtil.getColumnIndexOrThrow(_cursor, "Ding");
          final int _cursorIndexOfDelay = CursorUtil.getColumnIndexOrThrow(_cursor, "Delay");
          final int _cursorIndexOfALP = CursorUtil.getColumnIndexOrThrow(_cursor, "ALP");
          final int _cursorIndexOfDLP = CursorUtil.getColumnIndexOrThrow(_cursor, "DLP");
          final Setting _result;
          // Only the first row is read. With no matching row, including when a null id was bound,
          // the LiveData gets null.
          if(_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final boolean _tmpIsSpeakerEnable;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfSPK);
            // Any nonzero stored value reads as true: 2 becomes true, and 0 becomes false.
            _tmpIsSpeakerEnable = _tmp != 0;
            final boolean _tmpIsDingDongEnable;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfDing);
            _tmpIsDingDongEnable = _tmp_1 != 0;
            final boolean _tmpIsDelayEnable;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfDelay);
            _tmpIsDelayEnable = _tmp_2 != 0;
            final int _tmpAlarmTime;
            _tmpAlarmTime = _cursor.getInt(_cursorIndexOfALP);
            final int _tmpDelayTime;
            _tmpDelayTime = _cursor.getInt(_cursorIndexOfDLP);
            // The constructor order is id, speaker, ding-dong, delay flag, alarm time, delay time,
            // matching the insert's column order.
            _result = new Setting(_tmpId,_tmpIsSpeakerEnable,_tmpIsDingDongEnable,_tmpIsDelayEnable,_tmpAlarmTime,_tmpDelayTime);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Closed in finally so a failed read does not leak the cursor.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Returns the bound query to RoomSQLiteQuery's pool once the Callable is finalized. Every
        // run reuses the query until then.
        _statement.release();
      }
    });
  }
}
