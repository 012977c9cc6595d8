/*
 * Deletes every row of the remotes table whose device_id matches, inside one transaction. The
 * DAO's shared statement is acquired, bound, executed and handed back in the finally block even if
 * the delete throws; a null id binds SQL NULL, which "=" never matches.
 */
package remote.data;

import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.Unit;

import java.util.concurrent.Callable;

public class DeleteRemoteCallable implements Callable<Unit> {
  public final Long deviceId;

  public final RemoteDaoImpl dao;

  public DeleteRemoteCallable(RemoteDaoImpl dao, Long deviceId) {
    this.dao = dao;
    this.deviceId = deviceId;
  }

  @Override
  public Unit call() {
    final SupportSQLiteStatement stmt = dao.__preparedStmtOfDeleteByDeviceId.acquire();
    if (deviceId == null) {
      stmt.bindNull(1);
    } else {
      stmt.bindLong(1, deviceId);
    }
    dao.__db.assertNotSuspendingTransaction();
    dao.__db.beginTransaction();
    try {
      stmt.executeUpdateDelete();
      dao.__db.setTransactionSuccessful();
      return Unit.INSTANCE;
    } finally {
      dao.__db.endTransaction();
      dao.__preparedStmtOfDeleteByDeviceId.release(stmt);
    }
  }
}
