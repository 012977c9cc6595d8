package l2;

import i1.r_2;
import i1.z_2;

import java.util.concurrent.Callable;

/**
 * Deletes all outputs of one device. deleteOutputsByDevice creates it.
 */
public class DeleteOutputsByDeviceCallable implements Callable {
    public final OutputDaoImpl dao;
    public final long deviceId;

    public DeleteOutputsByDeviceCallable(OutputDaoImpl dao, long deviceId) {
        this.dao = dao;
        this.deviceId = deviceId;
    }

    @Override
    public Object call() {
        m1.e_2 stmt = this.dao.deleteAdapter.a();
        stmt.B(1, this.deviceId);
        r_2 database = this.dao.database;
        database.a();
        database.i();

        Object result;
        try {
            stmt.I();
            this.dao.database.m();
            result = r5.k_2.a;
        } finally {
            // Runs whether or not I() throws. m() above is skipped on failure.
            this.dao.database.j();
            z_2 adapter = this.dao.deleteAdapter;
            if (stmt == adapter.c) {
                adapter.a.set(false);
            }

        }

        return result;
    }
}
