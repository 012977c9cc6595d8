/*
 * Deletes all output rows of one device inside a Room transaction, using the DAO's shared delete
 * statement. OutputDaoImpl.deleteOutputsByDevice runs it through CoroutinesRoom.execute, and it
 * returns Unit once the transaction ends.
 */
package l2;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

public class DeleteOutputsByDeviceCallable implements Callable {
    public final OutputDaoImpl dao;
    public final long deviceId;

    public DeleteOutputsByDeviceCallable(OutputDaoImpl dao, long deviceId) {
        this.dao = dao;
        this.deviceId = deviceId;
    }

    @Override
    public Object call() {
        // The shared statement is taken from the DAO here and handed back in finally, so it
        // returns to the DAO whether or not the delete succeeds.
        SupportSQLiteStatement stmt = this.dao.deleteByDeviceStatement.acquire();
        stmt.bindLong(1, this.deviceId);
        RoomDatabase database = this.dao.database;
        database.assertNotSuspendingTransaction();
        database.beginTransaction();

        Object result;
        try {
            stmt.executeUpdateDelete();
            this.dao.database.setTransactionSuccessful();
            result = kotlin.Unit.INSTANCE;
        } finally {
            // Runs whether or not executeUpdateDelete() throws. setTransactionSuccessful() above is skipped on failure.
            this.dao.database.endTransaction();
            this.dao.deleteByDeviceStatement.release(stmt);

        }

        return result;
    }
}
