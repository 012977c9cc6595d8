package app.ixledor.ui;

import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Deletes all bisims of one device. A null deviceId binds NULL and deletes nothing.
 */
public class DeleteBisimsByDeviceCallable implements Callable<Unit> {
  public final IxledorDao2 dao;
  public final Long deviceId;

  public DeleteBisimsByDeviceCallable(IxledorDao2 dao, Long deviceId) {
    this.dao = dao;
    this.deviceId = deviceId;
  }

  @Override
  public Unit call() {
      final m1.e_2 _stmt = dao.__preparedStmtOfDeleteByDeviceWithLegacy.a();
      if (deviceId == null) {
        _stmt.O(1);
      } else {
        _stmt.B(1, deviceId);
      }
      dao.__db.a();
      dao.__db.i();
     try {
       _stmt.I();
       dao.__db.m();
       return Unit.INSTANCE;
     } finally {
      dao.__db.j();
      // The statement is handed back even when the delete throws.
      dao.__preparedStmtOfDeleteByDeviceWithLegacy.d(_stmt);
     }
  }
}
