package l2;

import android.database.Cursor;

import app.elrato.security.output.Output;

import app.device.db.ActiveType;

import d6.Converters;

import i1.r_2;
import i1.u_2;
import i1.w;
import i1.z_2;

import app.ixledor.ui.ReplaceItemsFunction;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Persists Output rows in the outputs table. Every write runs a Callable through l_2.c.
 */
public final class OutputDaoImpl implements OutputDao {
    /**
     * Converts ActiveType to and from its int column. output_type uses the enum ordinal directly.
     */
    public final Converters outputTypeConverter = new Converters();
    public final r_2 database;
    public final i1.i_2 insertAdapter;
    public final z_2 deleteAdapter;
    public final z_2 updateActiveTypeAdapter;
    public final z_2 updateOutputTypeAdapter;

    public OutputDaoImpl(r_2 database) {
        this.database = database;
        this.insertAdapter = new i1.i_2(database) {
            @Override
            public void e(m1.e_2 statement, Object value) {
                Output entity = (Output) value;
                // Indexes follow the column list in c(), from 1 for device_id to 6 for id.
                statement.B(1, entity.getDeviceId());
                // A null name or title is bound through O rather than z.
                if (entity.getName() == null) {
                    statement.O(2);
                } else {
                    statement.z(2, entity.getName());
                }
                if (entity.getTitle() == null) {
                    statement.O(3);
                } else {
                    statement.z(3, entity.getTitle());
                }
                statement.B(4, OutputDaoImpl.this.outputTypeConverter.fromActiveType(entity.getActiveType()));
                OutputType outputType = entity.getOutputType();
                // Stored as an ordinal (PERMANENT 0, TEMPORARY 1). A null type throws here.
                statement.B(5, outputType.ordinal());
                statement.B(6, entity.getId());
            }

            @Override
            public String c() {
                // A row whose key collides with an existing one replaces it instead of failing.
                return "INSERT OR REPLACE INTO `outputs` (`device_id`,`name`,`title`,`active_type`,`output_type`,`id`) VALUES (?,?,?,?,?,?)";
            }
        };
        this.deleteAdapter = new z_2(database) {
            @Override
            public String c() {
                // Removes every output of the given device in one statement.
                return "DELETE FROM outputs WHERE id in (SELECT id from outputs WHERE device_id=?)";
            }
        };
        this.updateActiveTypeAdapter = new z_2(database) {
            @Override
            public String c() {
                // Rows match on device and name. A null for either matches nothing, since NULL
                // never equals anything in SQL.
                return "UPDATE outputs SET active_type=? WHERE device_id=? AND name=?";
            }
        };
        this.updateOutputTypeAdapter = new z_2(database) {
            @Override
            public String c() {
                return "UPDATE outputs SET output_type=? WHERE device_id=? AND name=?";
            }
        };
    }

    @Override
    public Object insertOutputs(List<Output> outputs, t5.d_2<? super r5.k_2> continuation) {
        return androidx.activity.l_2.c(this.database, true, new Callable() {
            @Override
            public Object call() {
                r_2 database = OutputDaoImpl.this.database;
                database.a();
                database.i();
                try {
                    // m() is reached only if every insert succeeds. j() runs in finally either
                    // way.
                    OutputDaoImpl.this.insertAdapter.f(outputs);
                    OutputDaoImpl.this.database.m();
                    return r5.k_2.a;
                } finally {
                    OutputDaoImpl.this.database.j();
                }
            }
        }, continuation);
    }

    @Override
    public m6.b_2<List<Output>> observeOutputsByDevice(Long deviceId) {
        // Names sort as text, so "o10" comes before "o2".
        final w statement = w.c("SELECT * FROM outputs WHERE device_id=? ORDER by name ASC", 1);
        // A null deviceId yields an empty list because device_id=NULL matches no row.
        if (deviceId == null) {
            statement.O(1);
        } else {
            statement.B(1, deviceId.longValue());
        }

        return androidx.activity.l_2.b(this.database, false, new String[]{"outputs"}, new Callable() {
            @Override
            public Object call() {
                Cursor cursor = k1.c_2.a(OutputDaoImpl.this.database, statement, false, null);

                List outputs;
                try {
                    // Columns are found by name, so their order in the table does not matter.
                    int deviceIdIdx = k1.b_2.a(cursor, "device_id");
                    int nameIdx = k1.b_2.a(cursor, "name");
                    int titleIdx = k1.b_2.a(cursor, "title");
                    int activeTypeIdx = k1.b_2.a(cursor, "active_type");
                    int outputTypeIdx = k1.b_2.a(cursor, "output_type");
                    int idIdx = k1.b_2.a(cursor, "id");
                    ArrayList result = new ArrayList(cursor.getCount());

                    while(cursor.moveToNext()) {
                        long deviceId = cursor.getLong(deviceIdIdx);
                        String name;
                        if (cursor.isNull(nameIdx)) {
                            name = null;
                        } else {
                            name = cursor.getString(nameIdx);
                        }

                        String title;
                        if (cursor.isNull(titleIdx)) {
                            title = null;
                        } else {
                            title = cursor.getString(titleIdx);
                        }

                        ActiveType activeType = OutputDaoImpl.this.outputTypeConverter.toActiveType(cursor.getInt(activeTypeIdx));
                        // A stored value outside 0..1 throws ArrayIndexOutOfBoundsException.
                        OutputType outputType = OutputType.values()[cursor.getInt(outputTypeIdx)];
                        Output item = new Output(deviceId, name, title, activeType, outputType);
                        // id is not a constructor argument, so it is set after construction.
                        item.setId(cursor.getLong(idIdx));
                        result.add(item);
                    }

                    outputs = result;
                } finally {
                    // Closed even when reading a row throws.
                    cursor.close();
                }

                return outputs;
            }

            @Override
            public void finalize() {
                // The same statement serves every call(), so it is handled only when the Callable
                // is garbage collected.
                statement.k();
            }
        });
    }

    @Override
    public Object replaceOutputs(long deviceId, List<Output> outputs, t5.d_2<? super r5.k_2> continuation) {
        return u_2.b(this.database, new ReplaceItemsFunction(this, deviceId, outputs, 1), continuation);
    }

    @Override
    public Object deleteOutputsByDevice(long deviceId, t5.d_2<? super r5.k_2> continuation) {
        return androidx.activity.l_2.c(this.database, true, new DeleteOutputsByDeviceCallable(this, deviceId), continuation);
    }

    @Override
    public Object updateActiveType(Long deviceId, String name, int activeType, t5.d_2<? super r5.k_2> continuation) {
        return androidx.activity.l_2.c(this.database, true, new Callable() {
            @Override
            public Object call() {
                m1.e_2 stmt = OutputDaoImpl.this.updateActiveTypeAdapter.a();
                stmt.B(1, activeType);
                // Placeholder order is 1 for the value, 2 for the device and 3 for the name.
                if (deviceId == null) {
                    stmt.O(2);
                } else {
                    stmt.B(2, deviceId);
                }

                if (name == null) {
                    stmt.O(3);
                } else {
                    stmt.z(3, name);
                }

                r_2 database = OutputDaoImpl.this.database;
                database.a();
                database.i();

                r5.k_2 result;
                try {
                    // On success m() runs before j(). If I() throws, only j() runs and the
                    // exception propagates.
                    stmt.I();
                    OutputDaoImpl.this.database.m();
                    result = r5.k_2.a;
                } finally {
                    OutputDaoImpl.this.database.j();
                    z_2 adapter = OutputDaoImpl.this.updateActiveTypeAdapter;
                    // adapter.a is reset only when stmt is the adapter's cached statement.
                    if (stmt == adapter.c) {
                        adapter.a.set(false);
                    }

                }

                return result;
            }
        }, continuation);
    }

    @Override
    public Object insertOutput(Output output, t5.d_2<? super r5.k_2> continuation) {
        return androidx.activity.l_2.c(this.database, true, new Callable() {
            @Override
            public Object call() {
                r_2 database = OutputDaoImpl.this.database;
                database.a();
                database.i();

                try {
                    OutputDaoImpl.this.insertAdapter.g(output);
                    OutputDaoImpl.this.database.m();
                    return r5.k_2.a;
                } finally {
                    OutputDaoImpl.this.database.j();
                }
            }
        }, continuation);
    }

    @Override
    public Object updateOutputType(Long deviceId, String name, int outputType, t5.d_2<? super r5.k_2> continuation) {
        return androidx.activity.l_2.c(this.database, true, new Callable() {
            @Override
            public Object call() {
                m1.e_2 stmt = OutputDaoImpl.this.updateOutputTypeAdapter.a();
                stmt.B(1, outputType);
                // Placeholder order is 1 for the value, 2 for the device and 3 for the name.
                if (deviceId == null) {
                    stmt.O(2);
                } else {
                    stmt.B(2, deviceId);
                }

                if (name == null) {
                    stmt.O(3);
                } else {
                    stmt.z(3, name);
                }

                r_2 database = OutputDaoImpl.this.database;
                database.a();
                database.i();

                r5.k_2 result;
                try {
                    stmt.I();
                    OutputDaoImpl.this.database.m();
                    result = r5.k_2.a;
                } finally {
                    OutputDaoImpl.this.database.j();
                    z_2 adapter = OutputDaoImpl.this.updateOutputTypeAdapter;
                    if (stmt == adapter.c) {
                        adapter.a.set(false);
                    }

                }

                return result;
            }
        }, continuation);
    }
}
