package app.sim.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import app.elrato.security.sim.Gsm;

import i1.r_2;

import java.util.concurrent.Callable;

/**
 * Maps Gsm to the gsm table by hand; the column names used for writing and reading must stay in
 * step with the entity.
 */
public final class GsmDaoImpl implements GsmDao {
    public final r_2 database;

    public final i1.i_2 insertionAdapter;

    public GsmDaoImpl(r_2 database) {
        this.database = database;
        this.insertionAdapter = new i1.i_2(database) {
            @Override
            public String c() {
                // INSERT OR REPLACE deletes and rewrites a row whose key conflicts instead of
                // failing. The nine placeholders are bound by position in e, so reordering columns
                // here means renumbering every index there.
                return "INSERT OR REPLACE INTO `gsm` (`device_id`,`remain_code`,`charge_code`,`is_report_enable`,`report_time`,`call_count`,`country_code`,`city_code`,`id`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void e(final m1.e_2 statement,
                    final Object value) {
                final Gsm entity = (Gsm) value;
                // Positions follow the column list in c(): 1 is device_id, through 9 for id.
                statement.B(1, entity.getDeviceId());
                // A null string field takes the O branch and a present one goes through z;
                // positions 3, 7 and 8 repeat this pattern.
                if (entity.getRemainCode() == null) {
                    statement.O(2);
                }
                else {
                    statement.z(2, entity.getRemainCode());
                }
                if (entity.getChargeCode() == null) {
                    statement.O(3);
                }
                else {
                    statement.z(3, entity.getChargeCode());
                }
                // The flag is stored as 1 or 0; the reader treats any non-zero value as true.
                final int _tmp = entity.isReportEnable() ? 1 : 0;
                statement.B(4, _tmp);
                statement.B(5, entity.getReportTime());
                statement.B(6, entity.getCallCount());
                if (entity.getCountryCode() == null) {
                    statement.O(7);
                }
                else {
                    statement.z(7, entity.getCountryCode());
                }
                if (entity.getCityCode() == null) {
                    statement.O(8);
                }
                else {
                    statement.z(8, entity.getCityCode());
                }
                // id comes last even though it is the key, matching its place in the column list.
                if (entity.getId() == null) {
                    statement.O(9);
                }
                else {
                    statement.B(9, entity.getId());
                }
            }
        };
    }

    @Override
    public Object insert(final Gsm gsm, final t5.d_2<? super Long> $completion) {
        return androidx.activity.l_2.c(database, true, new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                // a() and i() run before the adapter, and m() is reached only if h returns; j() in
                // finally runs either way.
                database.a();
                database.i();
                try {
                    final long _result = insertionAdapter.h(gsm);
                    database.m();
                    return _result;
                } finally {
                    database.j();
                }
            }
        }, $completion);
    }

    @Override
    public LiveData<Gsm> observeByDeviceId(final Long deviceId) {
        // The count 1 matches the single placeholder in the query.
        final i1.w _statement = i1.w.c("SELECT * FROM gsm WHERE device_id=?", 1);
        // A null device id is handled separately from a present one.
        if (deviceId == null) {
            _statement.O(1);
        }
        else {
            _statement.B(1, deviceId);
        }
        // The table array names gsm, the only table this query reads.
        return database.e.b(new String[] {"gsm"}, false, new Callable<Gsm>() {
            @Override
            public Gsm call() throws Exception {
                final Cursor _cursor = k1.c_2.a(database, _statement, false, null);
                try {
                    // Columns are looked up by name, so the column order of SELECT * does not
                    // matter.
                    final int _cursorIndexOfDeviceId = k1.b_2.a(_cursor, "device_id");
                    final int _cursorIndexOfRemainCode = k1.b_2.a(_cursor, "remain_code");
                    final int _cursorIndexOfChargeCode = k1.b_2.a(_cursor, "charge_code");
                    final int _cursorIndexOfIsReportEnable = k1.b_2.a(_cursor, "is_report_enable");
                    final int _cursorIndexOfReportTime = k1.b_2.a(_cursor, "report_time");
                    final int _cursorIndexOfCallCount = k1.b_2.a(_cursor, "call_count");
                    final int _cursorIndexOfCountryCode = k1.b_2.a(_cursor, "country_code");
                    final int _cursorIndexOfCityCode = k1.b_2.a(_cursor, "city_code");
                    final int _cursorIndexOfId = k1.b_2.a(_cursor, "id");
                    final Gsm _result;
                    // Only the first row is read; further rows with the same device_id are
                    // ignored, and no row gives null.
                    if (_cursor.moveToFirst()) {
                        final long _tmpDeviceId;
                        // device_id, is_report_enable, report_time and call_count are read without
                        // isNull checks, unlike the string columns.
                        _tmpDeviceId = _cursor.getLong(_cursorIndexOfDeviceId);
                        final String _tmpRemainCode;
                        if (_cursor.isNull(_cursorIndexOfRemainCode)) {
                            _tmpRemainCode = null;
                        }
                        else {
                            _tmpRemainCode = _cursor.getString(_cursorIndexOfRemainCode);
                        }
                        final String _tmpChargeCode;
                        if (_cursor.isNull(_cursorIndexOfChargeCode)) {
                            _tmpChargeCode = null;
                        }
                        else {
                            _tmpChargeCode = _cursor.getString(_cursorIndexOfChargeCode);
                        }
                        final boolean _tmpIsReportEnable;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsReportEnable);
                        _tmpIsReportEnable = _tmp != 0;
                        final int _tmpReportTime;
                        _tmpReportTime = _cursor.getInt(_cursorIndexOfReportTime);
                        final int _tmpCallCount;
                        _tmpCallCount = _cursor.getInt(_cursorIndexOfCallCount);
                        final String _tmpCountryCode;
                        if (_cursor.isNull(_cursorIndexOfCountryCode)) {
                            _tmpCountryCode = null;
                        }
                        else {
                            _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
                        }
                        final String _tmpCityCode;
                        if (_cursor.isNull(_cursorIndexOfCityCode)) {
                            _tmpCityCode = null;
                        }
                        else {
                            _tmpCityCode = _cursor.getString(_cursorIndexOfCityCode);
                        }
                        // id is not a constructor argument, so it is set after construction.
                        _result = new Gsm(_tmpDeviceId,_tmpRemainCode,_tmpChargeCode,_tmpIsReportEnable,_tmpReportTime,_tmpCallCount,_tmpCountryCode,_tmpCityCode);
                        final Long _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        }
                        else {
                            _tmpId = _cursor.getLong(_cursorIndexOfId);
                        }
                        _result.setId(_tmpId);
                    }
                    else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // Closing in finally keeps an exception while mapping from leaking the cursor.
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                // The statement is built once and reused on every call, so k() is deferred until
                // this callable is finalized.
                _statement.k();
            }
        });
    }
}
