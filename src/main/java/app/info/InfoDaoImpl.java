package app.info;

import android.database.Cursor;

import androidx.activity.l_2;
import androidx.lifecycle.LiveData;

import app.elrato.security.info.Info;

import kotlin.coroutines.Continuation;

import persistence.Database;
import persistence.Query;

import sqlite.SqliteStatement;

import java.util.concurrent.Callable;

public final class InfoDaoImpl implements InfoDao {
	
	
	@Override
	public LiveData<Info> observeInfo(final Long id) {
		// The query is acquired once per LiveData and released only when the callable is
		// finalized.
		final Query statement = Query.acquire("SELECT * FROM info WHERE id=?", 1);
		// Comparing id = NULL matches no row in SQL, so a null id always produces a null result.
		if (id == null) {
			statement.bindNull(1);
		} else {
			statement.bindLong(1, id);
		}
		// The query re-runs whenever the info table is invalidated.
		return database.invalidationTracker.createLiveData(new String[]{"info"}, false, new Callable<Info>() {
			@Override
			public Info call() throws Exception {
				final Cursor _cursor = dbutil.QueryUtils.query(database, statement, false, null);
				try {
					final int _cursorIndexOfId = dbutil.CursorUtils.getColumnIndexOrThrow(_cursor, "id");
					final int _cursorIndexOfAbbr = dbutil.CursorUtils.getColumnIndexOrThrow(_cursor, "abbr");
					final int _cursorIndexOfDate = dbutil.CursorUtils.getColumnIndexOrThrow(_cursor, "date");
					final int _cursorIndexOfTime = dbutil.CursorUtils.getColumnIndexOrThrow(_cursor, "time");
					final int _cursorIndexOfTimezone = dbutil.CursorUtils.getColumnIndexOrThrow(_cursor, "timezone");
					final Info _result;
					// Only the first row is read; an empty result yields null.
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
					// The cursor is closed even when reading a column throws.
					_cursor.close();
				}
			}
	
			@Override
			public void finalize() {
				statement.release();
			}
		});
	}
	
	@Override
	public Object insertInfo(final Info info,
			final Continuation<? super Long> continuation) {
		return l_2.c(database, true, new Callable<Long>() {
			@Override
			public Long call() throws Exception {
				// If the insert throws, setTransactionSuccessful is skipped and endTransaction
				// still runs in finally.
				database.assertNotMainThread();
				database.beginTransaction();
				try {
					final Long _result = insertionAdapter.insertAndReturnId(info);
					database.setTransactionSuccessful();
					return _result;
				} finally {
					database.endTransaction();
				}
			}
		}, continuation);
	}
	
	public InfoDaoImpl(final Database __db) {
		this.database = __db;
		this.insertionAdapter = new persistence.InsertAdapter(__db) {
			@Override
			public String createQuery() {
				// A row that conflicts on a key is replaced rather than rejected.
				return "INSERT OR REPLACE INTO `info` (`id`,`abbr`,`date`,`time`,`timezone`) VALUES (?,?,?,?,?)";
			}
	
			@Override
			public void bind(final SqliteStatement statement, final Object value) {
				// Bind indexes 1 to 5 must follow the column order in the INSERT text.
				final Info entity = (Info) value;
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
	public final Database database;
	public final persistence.InsertAdapter insertionAdapter;
}
