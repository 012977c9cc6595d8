package app.ixledor.ui;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import app.elrato.security.ixledor.Ixledor;
import app.data.IxledorConverters;
import app.device.db.ActiveType;

import i1.z_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * DAO for the bisims table. Every write below runs between begin and end calls inside a finally
 * block.
 */
public final class IxledorDao2 implements IxledorDao {

    public final i1.r_2 __db;
    public final i1.i_2 __insertionAdapterOfIxledor;
    public final z_2 __preparedStmtOfDeleteByIdWithLegacy;
    public final z_2 __preparedStmtOfDeleteByDeviceWithLegacy;
    public final IxledorConverters __ixledorConverters = new IxledorConverters();

    public IxledorDao2(@NonNull final i1.r_2 __db) {
        this.__db = __db;
        this.__insertionAdapterOfIxledor = new i1.i_2(__db) {
            @NonNull
            @Override
            public String c() {
                // INSERT OR REPLACE overwrites a row that conflicts on a key, so insertAll and
                // update both behave as upserts. Values are bound in this column order, with id
                // last at index 7.
                return "INSERT OR REPLACE INTO `bisims` (`device_id`,`name`,`title`,`zone_state`,`ixledor_option`,`active_type`,`id`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public void e(@NonNull m1.e_2 statement, Object object) {
                Ixledor value = (Ixledor) object;
                statement.B(1, value.getDeviceId());
                if (value.getName() == null) {
                    statement.O(2);
                } else {
                    statement.z(2, value.getName());
                }
                if (value.getTitle() == null) {
                    statement.O(3);
                } else {
                    statement.z(3, value.getTitle());
                }
                // The state is stored as its enum ordinal and read back with values()[ordinal].
                // Reordering or removing SecurityMode constants changes the meaning of stored
                // rows.
                statement.B(4, value.getIxledorState().ordinal());
                if (value.getIxledorOption() == null) {
                    statement.O(5);
                } else {
                    statement.z(5, value.getIxledorOption());
                }
                // Stored through the converter. toActiveType reverses it on read, so the two must
                // stay in step.
                statement.B(6, __ixledorConverters.fromActiveType(value.getActiveType()));
                if (value.getId() == null) {
                    statement.O(7);
                } else {
                    statement.B(7, value.getId());
                }
            }
        };
        this.__preparedStmtOfDeleteByIdWithLegacy = new z_2(__db) {
            @NonNull
            @Override
            public String c() {
                // A row is deleted only when both id and device match. A null argument binds NULL,
                // which never matches under SQL equality.
                return "DELETE FROM bisims WHERE id=? AND device_id=?";
            }
        };
        this.__preparedStmtOfDeleteByDeviceWithLegacy = new z_2(__db) {
            @NonNull
            @Override
            public String c() {
                // Removes every ixledor of one device. It is run by DeleteBisimsByDeviceCallable.
                return "DELETE FROM bisims WHERE device_id=?";
            }
        };
    }

    @Override
    public LiveData<List<Ixledor>> observeByCall(final Long deviceId) {
        // Ordering by id keeps the list order stable for the adapter. A null deviceId binds NULL
        // and yields an empty list.
        final i1.w __sql = i1.w.c("SELECT * FROM bisims WHERE device_id=? ORDER BY id ASC", 1);
        if (deviceId == null) {
            __sql.O(1);
        } else {
            __sql.B(1, deviceId);
        }
        // The query is tied to the bisims table, so changes there produce a fresh result.
        return __db.e.b(new String[]{"bisims"}, false, new Callable<List<Ixledor>>() {
            @Override
            public List<Ixledor> call() {
                final Cursor c = k1.c_2.a(__db, __sql, false, null);
                try {
                    final int _cursorIndexOfDeviceId = k1.b_2.a(c, "device_id");
                    final int _cursorIndexOfName = k1.b_2.a(c, "name");
                    final int _cursorIndexOfTitle = k1.b_2.a(c, "title");
                    final int _cursorIndexOfIxledorState = k1.b_2.a(c, "zone_state");
                    final int _cursorIndexOfIxledorOption = k1.b_2.a(c, "ixledor_option");
                    final int _cursorIndexOfActiveType = k1.b_2.a(c, "active_type");
                    final int _cursorIndexOfId = k1.b_2.a(c, "id");
                    final List<Ixledor> _result = new ArrayList<>(c.getCount());
                    while (c.moveToNext()) {
                        final Ixledor _item;
                        final long _tmpDeviceId;
                        _tmpDeviceId = c.getLong(_cursorIndexOfDeviceId);
                        final String _tmpName;
                        if (c.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = c.getString(_cursorIndexOfName);
                        }
                        final String _tmpTitle;
                        if (c.isNull(_cursorIndexOfTitle)) {
                            _tmpTitle = null;
                        } else {
                            _tmpTitle = c.getString(_cursorIndexOfTitle);
                        }
                        final SecurityMode _tmpIxledorState;
                        final int _tmp;
                        _tmp = c.getInt(_cursorIndexOfIxledorState);
                        // A stored ordinal outside SecurityMode.values() throws
                        // ArrayIndexOutOfBoundsException here.
                        _tmpIxledorState = SecurityMode.values()[_tmp];
                        final String _tmpIxledorOption;
                        if (c.isNull(_cursorIndexOfIxledorOption)) {
                            _tmpIxledorOption = null;
                        } else {
                            _tmpIxledorOption = c.getString(_cursorIndexOfIxledorOption);
                        }
                        final ActiveType _tmpActiveType;
                        final int _tmp_1;
                        _tmp_1 = c.getInt(_cursorIndexOfActiveType);
                        _tmpActiveType = __ixledorConverters.toActiveType(_tmp_1);
                        // id is not a constructor argument, so it is set after construction.
                        _item = new Ixledor(_tmpDeviceId,_tmpName,_tmpTitle,_tmpIxledorState,_tmpIxledorOption,_tmpActiveType);
                        final Long _tmpId;
                        if (c.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = c.getLong(_cursorIndexOfId);
                        }
                        _item.setId(_tmpId);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // The cursor is closed even when mapping a row throws.
                    c.close();
                }
            }

            @Override
            public void finalize() {
                __sql.k();
            }
        });
    }

    @Override
    public Object insertAll(final List<Ixledor> bisims, Continuation<? super Unit> $completion) {
        return androidx.activity.l_2.c(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // If the insert throws, the success step is skipped and the finally block still
                // ends the transaction.
                __db.a();
                __db.i();
                try {
                    __insertionAdapterOfIxledor.f(bisims);
                    __db.m();
                    return Unit.INSTANCE;
                } finally {
                    __db.j();
                }
            }
        }, $completion);
    }

    @Override
    public Object replaceForCall(final long deviceId, final List<Ixledor> bisims,
                                 Continuation<? super Unit> $completion) {
        // Type 0 sends the delete-and-insert work to the ixledor DAO defaults.
        return i1.u_2.b(__db, new ReplaceBisimsFunction(this, deviceId, bisims, 0), $completion);
    }

    @Override
    public Object deleteByCallAndId(final Long deviceId, final Long ixledor_id,
                                    Continuation<? super Unit> $completion) {
        return androidx.activity.l_2.c(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // The statement is taken from the shared prepared statement and handed back in
                // finally, even on failure.
                final m1.e_2 _stmt = __preparedStmtOfDeleteByIdWithLegacy.a();
                // Bind order follows the SQL: id is the first parameter and device the second.
                if (ixledor_id == null) {
                    _stmt.O(1);
                } else {
                    _stmt.B(1, ixledor_id);
                }
                if (deviceId == null) {
                    _stmt.O(2);
                } else {
                    _stmt.B(2, deviceId);
                }
                __db.a();
                __db.i();
                try {
                    _stmt.I();
                    __db.m();
                    return Unit.INSTANCE;
                } finally {
                    __db.j();
                    __preparedStmtOfDeleteByIdWithLegacy.d(_stmt);
                }
            }
        }, $completion);
    }

    @Override
    public Object update(final Ixledor ixledor, Continuation<? super Unit> $completion) {
        return androidx.activity.l_2.c(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                __db.a();
                __db.i();
                try {
                    // update goes through the INSERT OR REPLACE adapter, so a ixledor whose row is
                    // absent gets inserted.
                    __insertionAdapterOfIxledor.g(ixledor);
                    __db.m();
                    return Unit.INSTANCE;
                } finally {
                    __db.j();
                }
            }
        }, $completion);
    }
}
