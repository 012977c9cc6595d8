/*
 * Stores and reads chirp rows through Room, each row an id plus twelve boolean flags held as 0/1
 * integers. insert goes through the coroutine-aware executor, runs the adapter's INSERT OR REPLACE
 * inside a transaction and resumes the caller with the new row id. observeChirp builds one bound
 * query and hands it to Room's invalidation tracker, which reruns the read whenever the chirp
 * table changes and maps the first row, or null, into a Chirp. The column order in the insert SQL,
 * the bind positions and the constructor argument order must all stay aligned.
 */
package app.chirp;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.elrato.security.chirp.Chirp;

import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

public final class ChirpDaoImpl implements ChirpDao {
  /**
   * Database used by both operations: the insert transaction and the observed query both run
   * against it.
   */
  public final RoomDatabase __db;

  /**
   * Built once in the constructor and reused for every insert call.
   */
  public final EntityInsertionAdapter<Chirp> __insertionAdapterOfChirp;

  public ChirpDaoImpl(RoomDatabase database) {
    this.__db = database;
    // Room asks createQuery for the SQL and then calls bind once per Chirp to fill its
    // placeholders.
    this.__insertionAdapterOfChirp = new EntityInsertionAdapter<Chirp>(database) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row that conflicts on a unique or primary key is deleted and the new
        // row written in its place, so inserting an existing id overwrites all twelve flags
        // instead of failing.
        return "INSERT OR REPLACE INTO `chirp` (`id`,`is_inactive`,`is_external_speaker_enable`,`is_alarm_enable`,`is_internal_speaker_enable`,`is_inactive_semiactive`,`is_external_speaker_enable_semiactive`,`is_alarm_enable_semiactive`,`is_internal_speaker_enable_semiactive`,`is_inactive_inactive`,`is_external_speaker_enable_inactive`,`is_alarm_enable_inactive`,`is_internal_speaker_enable_inactive`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Placeholders are 1-based and follow the column list in createQuery: position 1 is id, 2 to
      // 13 are the flags. Each boolean is written as 1 or 0; for example a Chirp whose
      // isAlarmEnable is true binds 1 at position 4.
      @Override
      public void bind(SupportSQLiteStatement statement, Chirp value) {
        statement.bindLong(1, value.getId());
        final int _tmp = value.isInactive() ? 1 : 0;
        statement.bindLong(2, _tmp);
        final int _tmp_1 = value.isExternalSpeakerEnable() ? 1 : 0;
        statement.bindLong(3, _tmp_1);
        final int _tmp_2 = value.isAlarmEnable() ? 1 : 0;
        statement.bindLong(4, _tmp_2);
        final int _tmp_3 = value.isInternalSpeakerEnable() ? 1 : 0;
        statement.bindLong(5, _tmp_3);
        final int _tmp_4 = value.isInactiveSemiActive() ? 1 : 0;
        statement.bindLong(6, _tmp_4);
        final int _tmp_5 = value.isExternalSpeakerEnableSemiActive() ? 1 : 0;
        statement.bindLong(7, _tmp_5);
        final int _tmp_6 = value.isAlarmEnableSemiActive() ? 1 : 0;
        statement.bindLong(8, _tmp_6);
        final int _tmp_7 = value.isInternalSpeakerEnableSemiActive() ? 1 : 0;
        statement.bindLong(9, _tmp_7);
        final int _tmp_8 = value.isInactiveInActive() ? 1 : 0;
        statement.bindLong(10, _tmp_8);
        final int _tmp_9 = value.isExternalSpeakerEnableInActive() ? 1 : 0;
        statement.bindLong(11, _tmp_9);
        final int _tmp_10 = value.isAlarmEnableInActive() ? 1 : 0;
        statement.bindLong(12, _tmp_10);
        final int _tmp_11 = value.isInternalSpeakerEnableInActive() ? 1 : 0;
        statement.bindLong(13, _tmp_11);
      }
    };
  }

  /**
   * The block runs off the caller's thread; true tells CoroutinesRoom it is a transaction, and the
   * continuation is resumed with the inserted row id.
   */
  @Override
  public Object insert(final Chirp chirp, final Continuation<? super Long> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // If insertAndReturnId throws, setTransactionSuccessful is skipped and endTransaction in
        // finally rolls the insert back.
        __db.beginTransaction();
        try {
          // insertAndReturnId returns the SQLite rowid of the written row.
          final long _result = __insertionAdapterOfChirp.insertAndReturnId(chirp);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * The returned LiveData emits null while no row has the id, and a freshly built Chirp after each
   * change to the chirp table while it is observed.
   */
  @Override
  public LiveData<Chirp> observeChirp(final long id) {
    final String _sql = "SELECT * FROM chirp WHERE id=?";
    // The query comes from Room's pool, sized for one argument; it is kept for the life of the
    // LiveData and released only in finalize below.
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, 1);
    _stmt.bindLong(1, id);
    // The table name array tells the tracker which invalidations rerun the callable; false means
    // the reread is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"chirp"}, false, new Callable<Chirp>() {
      @Override
      public Chirp call() throws Exception {
        // Each rerun opens a new cursor on the same bound statement; null passes no cancellation
        // signal.
        final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
        try {
          // Indices are looked up by name, so the SELECT * column order does not matter; a missing
          // column throws IllegalArgumentException.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfIsInactive = CursorUtil.getColumnIndexOrThrow(_cursor, "is_inactive");
          final int _cursorIndexOfIsExternalSpeakerEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "is_external_speaker_enable");
          final int _cursorIndexOfIsAlarmEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "is_alarm_enable");
          final int _cursorIndexOfIsInternalSpeakerEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "is_internal_speaker_enable");
          final int _cursorIndexOfIsInactiveSemiActive = CursorUtil.getColumnIndexOrThrow(_cursor, "is_inactive_semiactive");
          final int _cursorIndexOfIsExternalSpeakerEnableSemiActive = CursorUtil.getColumnIndexOrThrow(_cursor, "is_external_speaker_enable_semiactive");
          final int _cursorIndexOfIsAlarmEnableSemiActive = CursorUtil.getColumnIndexOrThrow(_cursor, "is_alarm_enable_semiactive");
          final int _cursorIndexOfIsInternalSpeakerEnableSemiActive = CursorUtil.getColumnIndexOrThrow(_cursor, "is_internal_speaker_enable_semiactive");
          final int _cursorIndexOfIsInactiveInActive = CursorUtil.getColumnIndexOrThrow(_cursor, "is_inactive_inactive");
          final int _cursorIndexOfIsExternalSpeakerEnableInActive = CursorUtil.getColumnIndexOrThrow(_cursor, "is_external_speaker_enable_inactive");
          final int _cursorIndexOfIsAlarmEnableInActive = CursorUtil.getColumnIndexOrThrow(_cursor, "is_alarm_enable_inactive");
          final int _cursorIndexOfIsInternalSpeakerEnableInActive = CursorUtil.getColumnIndexOrThrow(_cursor, "is_internal_speaker_enable_inactive");
          final Chirp _result;
          // Only the first row is read; any further rows are ignored.
          if (_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final boolean _tmpIsInactive;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsInactive);
            // Any nonzero value counts as true, so a stored 2 reads as true and only 0 reads as
            // false.
            _tmpIsInactive = _tmp != 0;
            final boolean _tmpIsExternalSpeakerEnable;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsExternalSpeakerEnable);
            _tmpIsExternalSpeakerEnable = _tmp_1 != 0;
            final boolean _tmpIsAlarmEnable;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsAlarmEnable);
            _tmpIsAlarmEnable = _tmp_2 != 0;
            final boolean _tmpIsInternalSpeakerEnable;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsInternalSpeakerEnable);
            _tmpIsInternalSpeakerEnable = _tmp_3 != 0;
            final boolean _tmpIsInactiveSemiActive;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsInactiveSemiActive);
            _tmpIsInactiveSemiActive = _tmp_4 != 0;
            final boolean _tmpIsExternalSpeakerEnableSemiActive;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsExternalSpeakerEnableSemiActive);
            _tmpIsExternalSpeakerEnableSemiActive = _tmp_5 != 0;
            final boolean _tmpIsAlarmEnableSemiActive;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfIsAlarmEnableSemiActive);
            _tmpIsAlarmEnableSemiActive = _tmp_6 != 0;
            final boolean _tmpIsInternalSpeakerEnableSemiActive;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfIsInternalSpeakerEnableSemiActive);
            _tmpIsInternalSpeakerEnableSemiActive = _tmp_7 != 0;
            final boolean _tmpIsInactiveInActive;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfIsInactiveInActive);
            _tmpIsInactiveInActive = _tmp_8 != 0;
            final boolean _tmpIsExternalSpeakerEnableInActive;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfIsExternalSpeakerEnableInActive);
            _tmpIsExternalSpeakerEnableInActive = _tmp_9 != 0;
            final boolean _tmpIsAlarmEnableInActive;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfIsAlarmEnableInActive);
            _tmpIsAlarmEnableInActive = _tmp_10 != 0;
            final boolean _tmpIsInternalSpeakerEnableInActive;
            final int _tmp_11;
            _tmp_11 = _cursor.getInt(_cursorIndexOfIsInternalSpeakerEnableInActive);
            _tmpIsInternalSpeakerEnableInActive = _tmp_11 != 0;
            // Arguments follow the same order as bind positions 1 to 13 in the insertion adapter.
            _result = new Chirp(_tmpId,_tmpIsInactive,_tmpIsExternalSpeakerEnable,_tmpIsAlarmEnable,_tmpIsInternalSpeakerEnable,_tmpIsInactiveSemiActive,_tmpIsExternalSpeakerEnableSemiActive,_tmpIsAlarmEnableSemiActive,_tmpIsInternalSpeakerEnableSemiActive,_tmpIsInactiveInActive,_tmpIsExternalSpeakerEnableInActive,_tmpIsAlarmEnableInActive,_tmpIsInternalSpeakerEnableInActive);
          } else {
            // No row for the id, such as before the first insert, yields null.
            _result = null;
          }
          return _result;
        } finally {
          // Closed on every path, including when a column lookup throws.
          _cursor.close();
        }
      }

      // Runs when the callable is garbage collected and returns the pooled query; releasing it
      // after each call would break later reruns that still use _stmt.
      @Override
      public void finalize() {
        _stmt.release();
      }
    });
  }
}
