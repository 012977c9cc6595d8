/*
 * Implements TimezoneDao over Room for the timezones table. saveTimezones writes a list
 * synchronously inside one transaction, using the insertionAdapter built in the constructor.
 * observeTimezones returns LiveData whose Callable reloads every row whenever the table is
 * invalidated. Both directions store the utc list as a single comma-joined string: bind joins it
 * and the read path splits it again. The converter field is only checked for non-null around those
 * steps.
 */
package app.info;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import app.elrato.security.info.Timezone;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.CollectionsKt;
import androidx.room.EntityInsertionAdapter;

import db.Converters;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;

public final class TimezoneDaoImpl implements TimezoneDao {
	
	@Override
	public void saveTimezones(final List<Timezone> timezones) {
		// This is a blocking call, so it must run off the main thread and outside a suspending
		// Room transaction, or these asserts throw.
		database.assertNotSuspendingTransaction();
		database.assertNotMainThread();
		database.beginTransaction();
		try {
			// Each Timezone becomes one INSERT OR REPLACE. If a row fails partway through, nothing
			// is committed, because setTransactionSuccessful was never reached.
			insertionAdapter.insert(timezones);
			database.setTransactionSuccessful();
		} finally {
			database.endTransaction();
		}
	}
	
	@Override
	public LiveData<List<Timezone>> observeTimezones() {
		final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM timezones", 0);
		return database.getInvalidationTracker().createLiveData(new String[]{"timezones"}, false, new Callable<List<Timezone>>() {
			@Override
			public List<Timezone> call() {
				final Cursor cursor = DBUtil.query(database, statement, false, null);
				try {
					final int abbrIndex = CursorUtil.getColumnIndexOrThrow(cursor, "abbr");
					final int valueIndex = CursorUtil.getColumnIndexOrThrow(cursor, "value");
					final int offsetIndex = CursorUtil.getColumnIndexOrThrow(cursor, "offset");
					final int isdstIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isdst");
					final int textIndex = CursorUtil.getColumnIndexOrThrow(cursor, "text");
					final int utcIndex = CursorUtil.getColumnIndexOrThrow(cursor, "utc");
					// The list is presized to the row count, so an empty table yields an empty
					// list, not null.
					final ArrayList<Timezone> destination = new ArrayList<>(cursor.getCount());
					while (cursor.moveToNext()) {
						final String abbr;
						if (cursor.isNull(abbrIndex)) {
							abbr = null;
						} else {
							abbr = cursor.getString(abbrIndex);
						}
						final String value;
						if (cursor.isNull(valueIndex)) {
							value = null;
						} else {
							value = cursor.getString(valueIndex);
						}
						final String offsetVal;
						if (cursor.isNull(offsetIndex)) {
							offsetVal = null;
						} else {
							offsetVal = cursor.getString(offsetIndex);
						}
						// isdst is stored as an integer, and any nonzero value reads as true,
						// which matches the 1 or 0 that bind writes.
						final boolean isdst = cursor.getInt(isdstIndex) != 0;
						final String text;
						if (cursor.isNull(textIndex)) {
							text = null;
						} else {
							text = cursor.getString(textIndex);
						}
						final String stringListString;
						if (cursor.isNull(utcIndex)) {
							stringListString = null;
						} else {
							stringListString = cursor.getString(utcIndex);
						}
						Objects.requireNonNull(converter);
						// A NULL utc column makes this check throw, so every stored row needs a
						// utc string.
						Intrinsics.checkNotNullParameter(stringListString, "stringListString");
						// The split uses every comma with no limit. For example, "a,b" gives two
						// items, an empty string gives one empty item, and an entry that itself
						// held a comma comes back as two entries.
						final List<String> split = StringsKt.split(stringListString, new String[]{","}, false, 0);
						// collectionSizeOrDefault returns the split list's size, which serves only
						// as the initial capacity of the copy.
						final ArrayList<String> utcList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(split, 10));
						for (final String item : split) {
							utcList.add(item);
						}
						destination.add(new Timezone(abbr,value,offsetVal,isdst,text,utcList));
					}
					return destination;
				} finally {
					cursor.close();
				}
			}
			@Override
			public void finalize() {
				statement.release();
			}
		});
	}
	
	public TimezoneDaoImpl(final RoomDatabase __db) {
		this.converter = new Converters();
		this.database = __db;
		this.insertionAdapter = new EntityInsertionAdapter(__db) {
			@Override
			public String createQuery() {
				return "INSERT OR REPLACE INTO `timezones` (`abbr`,`value`,`offset`,`isdst`,`text`,`utc`) VALUES (?,?,?,?,?,?)";
			}
			@Override
			public void bind(SupportSQLiteStatement statement, final Object value) {
				final Timezone entity = (Timezone) value;
				if (entity.getAbbr() == null) {
					statement.bindNull(1);
				} else {
					statement.bindString(1, entity.getAbbr());
				}
				if (entity.getValue() == null) {
					statement.bindNull(2);
				} else {
					statement.bindString(2, entity.getValue());
				}
				if (entity.getOffset() == null) {
					statement.bindNull(3);
				} else {
					statement.bindString(3, entity.getOffset());
				}
				final int isdst = (entity.getIsdst() ? 1 : 0);
				statement.bindLong(4, isdst);
				if (entity.getText() == null) {
					statement.bindNull(5);
				} else {
					statement.bindString(5, entity.getText());
				}
				final List<String> utc = entity.getUtc();
				Objects.requireNonNull(converter);
				// A null utc list throws here, before the sixth parameter is bound.
				Intrinsics.checkNotNullParameter(utc, "stringList");
				// The list is joined with commas and no prefix, suffix or limit (-1). So ["a","b"]
				// is stored as "a,b", and an empty list is stored as an empty string, which reads
				// back as one empty item.
				statement.bindString(6, CollectionsKt.joinToString(utc, ",", "", "", -1, "...", null));
			}
		};
	}
	public final RoomDatabase database;
	public final Converters converter;
	public final EntityInsertionAdapter insertionAdapter;
}
