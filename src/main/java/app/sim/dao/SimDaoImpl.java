package app.sim.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import app.elrato.security.sim.Sim;

import i1.r_2;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

public final class SimDaoImpl implements SimDao {
  public final r_2 database;

  public final i1.i_2 insertionAdapter;

  public SimDaoImpl(final r_2 database) {
    this.database = database;
    this.insertionAdapter = new i1.i_2(database) {
      @Override
      public String c() {
        // INSERT OR REPLACE rewrites a row whose id already exists. Positions 1 and 2 below follow
        // this column order.
        return "INSERT OR REPLACE INTO `sim` (`id`,`charge`) VALUES (?,?)";
      }

      @Override
      public void e(final m1.e_2 statement, final Object value) {
        final Sim entity = (Sim) value;
        statement.B(1, entity.getId());
        statement.B(2, entity.getCharge());
      }
    };
    new AtomicBoolean(false);
  }

  @Override
  public Object insert(final Sim sim, final t5.d_2<? super Long> $completion) {
    return androidx.activity.l_2.c(database, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // Same order as the gsm insert: m() is reached only if h returns, and j() in finally
        // always runs.
        database.a();
        database.i();
        try {
          final long _result = insertionAdapter.h(sim);
          database.m();
          return _result;
        } finally {
          database.j();
        }
      }
    }, $completion);
  }

  @Override
  public LiveData<Sim> observeById(final long id) {
    final i1.w _statement = i1.w.c("SELECT * FROM sim WHERE id=?", 1);
    // id is a primitive long, so unlike the gsm query there is no null branch.
    _statement.B(1, id);
    return database.e.b(new String[] {"sim"}, false, new Callable<Sim>() {
      @Override
      public Sim call() throws Exception {
        final Cursor _cursor = k1.c_2.a(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = k1.b_2.a(_cursor, "id");
          final int _cursorIndexOfCharge = k1.b_2.a(_cursor, "charge");
          final Sim _result;
          // Only the first row is read; with no row the result is null.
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
        // The statement is reused on every call, so k() waits until this callable is finalized.
        _statement.k();
      }
    });
  }
}
