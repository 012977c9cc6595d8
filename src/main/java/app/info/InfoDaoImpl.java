/*
 * Implements InfoDao over Room for the info table. observeInfo binds the id into a one-parameter
 * query and hands it to the invalidation tracker, which reruns the Callable each time the info
 * table changes and maps the first row, if there is one, into an Info. insertInfo runs
 * insertionAdapter inside a transaction through CoroutinesRoom.execute, so the caller suspends
 * until the row id comes back. Both methods depend on the database and insertionAdapter fields
 * that the constructor sets.
 */
package app.info;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.lifecycle.LiveData;

import app.elrato.security.info.Info;

import kotlin.coroutines.Continuation;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityInsertionAdapter;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

public final class InfoDaoImpl implements InfoDao {
	
	
	@Override
	public LiveData<Info> observeInfo(final Long id) {
		final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM info WHERE id=?", 1);
		// A null id is bound as SQL NULL, and id=NULL never matches in SQL, so the LiveData then
		// yields null.
		if (id == null) {
			statement.bindNull(1);
		} else {
			statement.bindLong(1, id);
		}
		// The false argument runs the query outside a transaction, and the same Callable runs
		// again whenever the info table is invalidated.
		return database.getInvalidationTracker().createLiveData(new String[]{"info"}, false, new Callable<Info>() {
			@Override
			public Info call() throws Exception {
				final Cursor _cursor = DBUtil.query(database, statement, false, null);
				try {
					final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
					final int _cursorIndexOfAbbr = CursorUtil.getColumnIndexOrThrow(_cursor, "abbr");
					final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
					final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
					final int _cursorIndexOfTimezone = CursorUtil.getColumnIndexOrThrow(_cursor, "timezone");
					final Info _result;
					// Only the first row is read, and when the id matches nothing the observer
					// receives null.
					if (_cursor.moveToFirst()) {
						final Long _tmpId;
						if (_cursor.isNull(_cursorIndexOfId)) {
							_tmpId = null;
						} else {
							_tmpId = _cursor.getLong(_cursorIndexOfId);
						}
						final String _tmpAbbr;
						if (_cursor.isNull(_cursorIndexOfAbbr)) {
							_tmpAbbr = null;
						} else {
							_tmpAbbr = _cursor.getString(_cursorIndexOfAbbr);
						}
						final String _tmpDate;
						if (_cursor.isNull(_cursorIndexOfDate)) {
							_tmpDate = null;
						} else {
							_tmpDate = _cursor.getString(_cursorIndexOfDate);
						}
						final String _tmpTime;
						if (_cursor.isNull(_cursorIndexOfTime)) {
							_tmpTime = null;
						} else {
							_tmpTime = _cursor.getString(_cursorIndexOfTime);
						}
						final String _tmpTimezone;
						if (_cursor.isNull(_cursorIndexOfTimezone)) {
							_tmpTimezone = null;
						} else {
							_tmpTimezone = _cursor.getString(_cursorIndexOfTimezone);
						}
						_result = new Info(_tmpId,_tmpAbbr,_tmpDate,_tmpTime,_tmpTimezone);
					} else {
						_result = null;
					}
					return _result;
				} finally {
					_cursor.close();
				}
			}
	
			// Every rerun reuses the acquired statement, so it is released only when this Callable
			// is garbage-collected.
			@Override
			public void finalize() {
				statement.release();
			}
		});
	}
	
	@Override
	public Object insertInfo(final Info info,
			final Continuation<? super Long> continuation) {
		return CoroutinesRoom.execute(database, true, new Callable<Long>() {
			@Override
			public Long call() throws Exception {
				database.assertNotMainThread();
				database.beginTransaction();
				try {
					// Because the query is INSERT OR REPLACE, an existing row with the same key is
					// replaced rather than causing a conflict error.
					final Long _result = insertionAdapter.insertAndReturnId(info);
					database.setTransactionSuccessful();
					return _result;
				} finally {
					// endTransaction commits only if setTransactionSuccessful ran first, so an
					// exception from the insert rolls the write back.
					database.endTransaction();
				}
			}
		}, continuation);
	}
	
	public InfoDaoImpl(final RoomDatabase __db) {
		this.database = __db;
		this.insertionAdapter = new EntityInsertionAdapter(__db) {
			@Override
			public String createQuery() {
				return "INSERT OR REPLACE INTO `info` (`id`,`abbr`,`date`,`time`,`timezone`) VALUES (?,?,?,?,?)";
			}
	
			@Override
			public void bind(final SupportSQLiteStatement statement, final Object value) {
				final Info entity = (Info) value;
				// Each nullable field binds NULL in place of a value, and positions 1 to 5 follow
				// the column order in createQuery.
				if (entity.getId() == null) {
					statement.bindNull(1);
				} else {
					statement.bindLong(1, entity.getId());
				}
				if (entity.getAbbr() == null) {
					statement.bindNull(2);
				} else {
					statement.bindString(2, entity.getAbbr());
				}
				if (entity.getDate() == null) {
					statement.bindNull(3);
				} else {
					statement.bindString(3, entity.getDate());
				}
				if (entity.getTime() == null) {
					statement.bindNull(4);
				} else {
					statement.bindString(4, entity.getTime());
				}
				if (entity.getTimezone() == null) {
					statement.bindNull(5);
				} else {
					statement.bindString(5, entity.getTimezone());
				}
			}
		};
	}
	public final RoomDatabase database;
	public final EntityInsertionAdapter insertionAdapter;
}
