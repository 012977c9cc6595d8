/*
 * Exercises the Room DAOs against the database the app builds, including the seeding callback that
 * fills the timezone table on first open. Suspend DAO methods run to completion through run, and
 * LiveData queries are read through observe, with waitFor polling until the asynchronous query has
 * delivered. One test replays each per-device replace, including the two-step delete-then-insert
 * sequences, and checks that it touches only its own device. Another test shows that the
 * repository's delete and insert commit together by forcing the insert to fail with a trigger.
 */
package app.elrato.security;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.LiveData;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BiConsumer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import admin.tasks.AdminType;
import app.device.db.ActiveType;
import app.elrato.security.admin.Admin;
import app.elrato.security.call.Call;
import app.elrato.security.db.AppDatabase;
import app.elrato.security.device.Device;
import app.elrato.security.info.Timezone;
import app.elrato.security.ixledor.Ixledor;
import app.elrato.security.output.Output;
import app.elrato.security.remote.Remote;
import app.elrato.security.utils.G;
import app.elrato.security.zone.Zone;
import app.ixledor.ui.SecurityMode;
import b2.AppRepository;
import di.SingletonComponentImpl;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.FlowKt;
import l2.OutputType;
import r2.ZoneType;

/** The app's Room database (app.db, built by its Hilt component with the seeding callback), per DAO family. */
public class DatabaseTest extends AppTest {

    /**
     * Blocks the calling thread until the suspend block returns and turns an interrupt into an
     * AssertionError, so that lambdas with no throws clause, such as the BiConsumers below, can
     * call it.
     */
    private static <T> T run(Function2<CoroutineScope, Continuation<? super T>, Object> block) {
        try {
            return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, block);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** The latest value a LiveData query emitted. */
    private static <T> AtomicReference<T> observe(LiveData<T> data) {
        AtomicReference<T> latest = new AtomicReference<>();
        // observeForever makes the LiveData active without a lifecycle owner; the observer stays
        // attached, so the reference keeps updating for the rest of the test.
        data.observeForever(latest::set);
        return latest;
    }

    @Test
    public void deviceIsSavedFoundListedAndDeleted() {
        Device home = openPanel("CL-1");
        Device shop = openPanel("AP-1");
        AtomicReference<Device> found = observe(database().deviceDao().findById(shop.getId()));
        AtomicReference<List<Device>> all = observe(database().deviceDao().getAll());
        // Each LiveData delivers on its own, and the list may first show fewer devices, so all
        // three conditions are awaited together.
        waitFor(() -> found.get() != null && all.get() != null && all.get().size() == 2);
        assertEquals("AP-1", found.get().getModel());
        // delete returns the number of rows removed, which must be exactly one.
        assertEquals(1, (int) run((scope, c) -> database().deviceDao().delete(home, c)));
        waitFor(() -> all.get().size() == 1);
        assertEquals(shop.getId(), all.get().get(0).getId());
    }

    /** Each replace is done for B, then twice for A: A keeps only its newest rows, B its own. */
    @Test
    public void replaceForADeviceLeavesItsNewRowsAndNoOtherDevicesRows() {
        long a = openPanel("CL-1").getId(), b = openPanel("CL-1").getId();
        AppDatabase db = database();
        // Outputs are stored with an explicit id, so this counter gives each replace a new one: 1,
        // 2 and 3 across the three outputs calls.
        long[] outputId = {0};
        Map<String, BiConsumer<Long, String>> families = new LinkedHashMap<>();
        families.put("zone", (d, t) -> run((s, c) -> db.zoneDao().deleteAndUpdate(d,
                asList(new Zone(d, "z1", t, ZoneType.NC, SecurityMode.NORMAL, false, false)), c)));
        families.put("admins", (d, t) -> { // the steps of AppRepository.updateAllAdmins
            run((s, c) -> db.adminDao().deleteByDeviceId(d, c));
            run((s, c) -> db.adminDao().insertAdmins(asList(new Admin(d, AdminType.ADMIN, "ad0", t, "", "0000000", "00")), c));
        });
        families.put("calls", (d, t) -> { // the steps of AppRepository.updateAll
            run((s, c) -> db.callDao().deleteByDeviceId(d, c));
            run((s, c) -> db.callDao().insertCalls(asList(new Call(d, "", "c01", t, false, false)), c));
        });
        families.put("outputs", (d, t) -> {
            Output output = new Output(d, "o1", t, ActiveType.INACTIVE, OutputType.PERMANENT);
            output.setId(++outputId[0]);
            run((s, c) -> db.outputDao().replaceOutputs(d, asList(output), c));
        });
        families.put("remotes", (d, t) -> run((s, c) -> db.remoteDao().deleteAndUpdate(d,
                asList(new Remote(d, "r1", t, "", "0")), c)));
        families.put("bisims", (d, t) -> run((s, c) -> db.ixledorDao().deleteAndUpdate(d,
                asList(new Ixledor(d, "b1", t, SecurityMode.NORMAL, "00", ActiveType.ACTIVE)), c)));
        // For each family, b is replaced first, then a with "old", then a with "new". A replace
        // that removed another device's rows would lose b's row, and one that left a's earlier
        // rows would show "old"; either breaks the expected pair. The table name serves as the
        // assertion message.
        families.forEach((table, replace) -> {
            replace.accept(b, "b");
            replace.accept(a, "old");
            replace.accept(a, "new");
            assertEquals(table, asList(a + "|new", b + "|b"),
                    rows("SELECT device_id, title FROM " + table + " ORDER BY device_id, id"));
        });
        // The zone flow's first emission must also carry only the newest title.
        List<Zone> zones = run((s, c) -> FlowKt.first(db.zoneDao().observeByDeviceId(a), c));
        assertEquals(asList("new"), asList(zones.stream().map(Zone::getTitle).toArray()));
    }

    /** A reply's delete and insert commit together: an insert the database refuses leaves the stored rows. */
    @Test
    public void refusedCallsOrAdminsReplyKeepsTheStoredRows() {
        long d = openPanel("CL-1").getId();
        AppRepository repository = ((SingletonComponentImpl) ((G) RuntimeEnvironment.getApplication())
                .generatedComponent()).appRepositoryProvider.get();
        run((s, c) -> repository.updateAll(new ArrayList<>(asList(new Call(d, "", "c01", "old", false, false))), c));
        run((s, c) -> repository.updateAllAdmins(new ArrayList<>(asList(new Admin(d, AdminType.ADMIN, "ad0", "old", "", "0000000", "00"))), c));
        for (String table : asList("calls", "admins")) {
            // The trigger aborts only inserts titled 'refused', so in the next reply the delete
            // step succeeds and the insert after it fails.
            database().getOpenHelper().getWritableDatabase().execSQL("CREATE TRIGGER refuse_" + table
                    + " BEFORE INSERT ON " + table + " WHEN NEW.title = 'refused' BEGIN SELECT RAISE(ABORT, 'refused'); END");
        }
        // Each refused reply must raise its failure to the caller.
        assertThrows(Exception.class, () -> run((s, c) -> repository.updateAll(
                new ArrayList<>(asList(new Call(d, "", "c01", "refused", false, false))), c)));
        assertThrows(Exception.class, () -> run((s, c) -> repository.updateAllAdmins(
                new ArrayList<>(asList(new Admin(d, AdminType.ADMIN, "ad0", "refused", "", "0000000", "00"))), c)));
        // Had the delete committed without the insert, the device would have 0 rows here; a kept
        // 'refused' row would make max(title) 'refused', which sorts after 'old'.
        assertEquals(asList("10|old"), rows("SELECT count(*), max(title) FROM calls WHERE device_id = ?", d));
        assertEquals(asList("4|old"), rows("SELECT count(*), max(title) FROM admins WHERE device_id = ?", d));
    }

    @Test
    public void timezonesAreSeededOnFirstOpen() {
        AtomicReference<List<Timezone>> zones = observe(database().timezoneDao().observeTimezones());
        waitFor(() -> zones.get() != null && !zones.get().isEmpty());
        // Looks up one seeded entry by both value and offset, which shows the seed ran and that
        // offsets are stored as signed text.
        assertTrue(zones.get().stream().anyMatch(z -> z.getValue().equals("Asia/Tehran") && z.getOffset().equals("+3.5")));
    }
}
