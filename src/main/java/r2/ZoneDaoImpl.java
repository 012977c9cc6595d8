/*
 * The constructor prepares an insertion adapter, an update adapter and five shared statements, all
 * on one database. Each suspend method passes a Callable to CoroutinesRoom.execute, so the work
 * leaves the caller's thread and runs in its own transaction. Insert and update share bindZone for
 * the first seven parameters and bind the id themselves. observeByDeviceId reads zone_type and
 * zone_state back as indexes into ZoneType.values() and SecurityMode.values(), so reordering
 * either enum changes what stored rows mean.
 */
package r2;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.elrato.security.zone.Zone;
import app.ixledor.ui.SecurityMode;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

import remote.data.DispatchingFunction;

/**
 * Reads and writes Zone rows in the `zone` table. The type and the state are stored as their
 * ordinals, the two flags as 1 or 0.
 */
public final class ZoneDaoImpl implements ZoneDao {
  /**
   * Every adapter and statement below is tied to this database, and every transaction is opened on
   * it.
   */
  public final RoomDatabase __db;

  /**
   * Writes with INSERT OR REPLACE, so a zone whose key already exists overwrites that row.
   */
  public final EntityInsertionAdapter<Zone> __insertionAdapterOfZone;

  /**
   * UPDATE OR ABORT matched by id; a Zone with a null id binds NULL in the WHERE clause and
   * updates nothing.
   */
  public final EntityDeletionOrUpdateAdapter<Zone> __updateAdapterOfZone;

  /**
   * A SharedSQLiteStatement reuses one compiled statement; execute brackets each use with acquire
   * and release.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteByDeviceId;

  public final SharedSQLiteStatement __preparedStmtOfClearDelayState;

  public final SharedSQLiteStatement __preparedStmtOfSetDelayState;

  public final SharedSQLiteStatement __preparedStmtOfSetDingState;

  public final SharedSQLiteStatement __preparedStmtOfClearDingState;

  public ZoneDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfZone = new EntityInsertionAdapter<Zone>(__db) {
      @Override
      public String createQuery() {
        // Eight placeholders: bindZone fills seven, and the eighth gets the id or NULL when the
        // zone has none.
        return "INSERT OR REPLACE INTO `zone` (`device_id`,`name`,`title`,`zone_type`,`zone_state`,`delay_enable`,`ding_enable`,`id`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Zone value) {
        bindZone(stmt, value);
        if (value.getId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getId());
        }
      }
    };
    this.__updateAdapterOfZone = new EntityDeletionOrUpdateAdapter<Zone>(__db) {
      @Override
      public String createQuery() {
        // Parameter 9 repeats the id for the WHERE clause, so the row is found by its current id
        // and keeps it.
        return "UPDATE OR ABORT `zone` SET `device_id` = ?,`name` = ?,`title` = ?,`zone_type` = ?,`zone_state` = ?,`delay_enable` = ?,`ding_enable` = ?,`id` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Zone value) {
        bindZone(stmt, value);
        // With a null id both the SET and the WHERE get NULL, and id = NULL matches no row.
        if (value.getId() == null) {
          stmt.bindNull(8);
          stmt.bindNull(9);
        } else {
          stmt.bindLong(8, value.getId());
          stmt.bindLong(9, value.getId());
        }
      }
    };
    this.__preparedStmtOfDeleteByDeviceId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every zone of one device, whatever its name.
        return "DELETE FROM zone WHERE device_id = ?";
      }
    };
    this.__preparedStmtOfClearDelayState = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Clears the delay flag on all of a device's zones at once; setDelayState marks single
        // zones.
        return "UPDATE zone SET delay_enable = 0 WHERE device_id = ?";
      }
    };
    this.__preparedStmtOfSetDelayState = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The zone number picks the zone by name: 2 is "z2".
        return "UPDATE zone SET delay_enable = 1 WHERE device_id = ? AND name = 'z' || ?";
      }
    };
    this.__preparedStmtOfSetDingState = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Uses the same name match as the delay statement; a number with no matching zone name
        // leaves every row as it was.
        return "UPDATE zone SET ding_enable = 1 WHERE device_id = ? AND name = 'z' || ?";
      }
    };
    this.__preparedStmtOfClearDingState = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE zone SET ding_enable = 0 WHERE device_id = ?";
      }
    };
  }

  /**
   * Binds the seven columns before id, in the order of the column lists above.
   */
  static void bindZone(SupportSQLiteStatement stmt, Zone value) {
    // Parameter positions 1 to 7 must follow the column lists in both queries; moving one here
    // moves data into the wrong column.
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
    // Ordinals, not names, are stored; values()[ordinal] in observeByDeviceId reverses this.
    stmt.bindLong(4, value.getZoneType().ordinal());
    stmt.bindLong(5, value.getZoneState().ordinal());
    // Booleans become 1 or 0, which the != 0 test in observeByDeviceId turns back into booleans.
    stmt.bindLong(6, value.getDelayEnable() ? 1 : 0);
    stmt.bindLong(7, value.getDingEnable() ? 1 : 0);
  }

  /**
   * Inserts the whole list in one transaction, so a failure on any item rolls back all of them.
   */
  @Override
  public Object insertAll(final List<Zone> items, final Continuation<? super Unit> $completion) {
    // true asks Room to run the Callable as a transaction; the Object result follows the
    // suspend-function convention of Unit or a suspension marker.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfZone.insert(items);
          // An exception skips this line, so endTransaction rolls the work back.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * handle runs the UPDATE for one zone; a zone whose id matches no row changes nothing and does
   * not throw.
   */
  @Override
  public Object updateZone(final Zone zone, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfZone.handle(zone);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Any DAO calls the body makes join the outer transaction, so a failure part-way rolls back
   * every change made through it.
   */
  @Override
  public Object deleteAndUpdate(final long deviceId, final List<Zone> zones,
      final Continuation<? super Unit> $completion) {
    // Runs the interface's default deleteAndUpdate body in one transaction.
    return RoomDatabaseKt.withTransaction(__db, new DispatchingFunction(this, deviceId, zones, 1), $completion);
  }

  /**
   * Shares execute with the four flag updates; only the statement and the bound values differ.
   */
  @Override
  public Object deleteByDeviceId(final long deviceId, final Continuation<? super Unit> $completion) {
    return execute(__preparedStmtOfDeleteByDeviceId, deviceId, null, $completion);
  }

  /**
   * The boxed Long lets a null id through, and execute then binds NULL.
   */
  @Override
  public Object clearDelayState(final Long deviceId, final Continuation<? super Unit> $completion) {
    return execute(__preparedStmtOfClearDelayState, deviceId, null, $completion);
  }

  /**
   * zoneNumber becomes parameter 2, the part of the name after "z".
   */
  @Override
  public Object setDelayState(final Long deviceId, final int zoneNumber,
      final Continuation<? super Unit> $completion) {
    return execute(__preparedStmtOfSetDelayState, deviceId, zoneNumber, $completion);
  }

  @Override
  public Object setDingState(final Long deviceId, final int zoneNumber,
      final Continuation<? super Unit> $completion) {
    return execute(__preparedStmtOfSetDingState, deviceId, zoneNumber, $completion);
  }

  @Override
  public Object clearDingState(final Long deviceId, final Continuation<? super Unit> $completion) {
    return execute(__preparedStmtOfClearDingState, deviceId, null, $completion);
  }

  /**
   * Runs one of the shared statements with the device id as parameter 1 and, when given, the zone
   * number as parameter 2. A null device id binds NULL and changes no row.
   */
  private Object execute(final SharedSQLiteStatement statement, final Long deviceId,
      final Integer zoneNumber, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // acquire lends the shared compiled statement when it is free, otherwise a fresh one; the
        // release in finally gives it back even when the update throws.
        final SupportSQLiteStatement _stmt = statement.acquire();
        if (deviceId == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindLong(1, deviceId);
        }
        // The delete and clear statements have one placeholder, so their callers pass null and
        // parameter 2 stays unbound.
        if (zoneNumber != null) {
          _stmt.bindLong(2, zoneNumber);
        }
        // Binding happens before the transaction opens; only the update itself runs inside it.
        __db.beginTransaction();
        try {
          // The count of changed rows is dropped, so matching zero rows is not an error.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Released after endTransaction, so the statement is not lent out again while the
          // transaction is still open.
          statement.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * The Flow re-runs the query each time the zone table is invalidated and emits the full list
   * every time.
   */
  @Override
  public Flow<List<Zone>> observeByDeviceId(final Long deviceId) {
    final String _sql = "SELECT * FROM zone WHERE device_id = ?";
    // Acquired once, outside the Callable, and reused by every re-run until finalize releases it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (deviceId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindLong(1, deviceId);
    }
    // false means the query runs without a transaction; the array names the table whose changes
    // trigger a re-run.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"zone"}, new Callable<List<Zone>>() {
      @Override
      public List<Zone> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name, so the table's column order does not matter, but a
          // missing column throws.
          final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfZoneType = CursorUtil.getColumnIndexOrThrow(_cursor, "zone_type");
          final int _cursorIndexOfZoneState = CursorUtil.getColumnIndexOrThrow(_cursor, "zone_state");
          final int _cursorIndexOfDelayEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "delay_enable");
          final int _cursorIndexOfDingEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "ding_enable");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          // Sized from the row count so the list never has to grow.
          final List<Zone> _result = new ArrayList<Zone>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final String _tmpName = _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName);
            final String _tmpTitle = _cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle);
            // A stored ordinal outside an enum's range throws ArrayIndexOutOfBoundsException for
            // that emission.
            final Zone _item = new Zone(_cursor.getLong(_cursorIndexOfDeviceId), _tmpName, _tmpTitle,
                ZoneType.values()[_cursor.getInt(_cursorIndexOfZoneType)],
                SecurityMode.values()[_cursor.getInt(_cursorIndexOfZoneState)],
                _cursor.getInt(_cursorIndexOfDelayEnable) != 0, _cursor.getInt(_cursorIndexOfDingEnable) != 0);
            // The id is set after construction because the constructor does not take it.
            _item.setId(_cursor.isNull(_cursorIndexOfId) ? null : _cursor.getLong(_cursorIndexOfId));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Returns the query to Room's pool when the Callable is garbage-collected, not when
        // collection of the flow stops.
        _statement.release();
      }
    });
  }
}
