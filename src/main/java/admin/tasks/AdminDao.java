/*
 * Room data-access contract for the admins table: a per-device live query, plus insert and delete
 * calls that suspend through a Kotlin Continuation.
 */
package admin.tasks;

import androidx.lifecycle.LiveData;

import app.elrato.security.admin.Admin;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface AdminDao {
    LiveData<List<Admin>> getAdminsByDevice(Long deviceId);

    Object insertAdmin(Admin item, Continuation<? super Unit> continuation);

    Object insertAdmins(List<Admin> items, Continuation<? super Unit> continuation);

    Object deleteByDeviceId(long deviceId, Continuation<? super Unit> completion);

}
