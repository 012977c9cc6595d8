/*
 * Deletes the rows tied to one device id by running the DAO's shared prepared delete statement
 * inside a database transaction, then returns Unit.
 */
package app.ixledor.ui;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

public class DeleteBisimsByDeviceCallable implements Callable<Unit> {
  public final IxledorDaoImpl dao;
  public final Long deviceId;

  public DeleteBisimsByDeviceCallable(IxledorDaoImpl dao, Long deviceId) {
    this.dao = dao;
    this.deviceId = deviceId;
  }

  @Override
  public Unit call() {
      final SupportSQLiteStatement _stmt = dao.__preparedStmtOfDeleteByDevice.acquire();
      // A null id is bound as SQL NULL, not skipped.
      if (deviceId == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindLong(1, deviceId);
      }
      dao.__db.assertNotSuspendingTransaction();
      dao.__db.beginTransaction();
     try {
       _stmt.executeUpdateDelete();
       // The transaction is marked successful only after the delete returns. If it throws,
       // endTransaction rolls the delete back.
       dao.__db.setTransactionSuccessful();
       return Unit.INSTANCE;
     } finally {
      dao.__db.endTransaction();
      // The statement goes back to the DAO's shared holder even on failure, so later calls can
      // acquire it again.
      dao.__preparedStmtOfDeleteByDevice.release(_stmt);
     }
  }
}
