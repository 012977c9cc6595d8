/*
 * Exposes AdminDao's Java writes, which take a Continuation, as suspend extensions. Each passes
 * the caller's continuation straight in, and a COROUTINE_SUSPENDED return makes the caller wait
 * until the DAO resumes it.
 */
package admin.tasks

import app.elrato.security.admin.Admin
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

// AdminDao is a Java interface whose writes take the Continuation themselves; these are the same
// calls as suspend functions for Kotlin callers.

suspend fun AdminDao.insertAdmin(item: Admin): Unit =
    suspendCoroutineUninterceptedOrReturn { insertAdmin(item, it) }

suspend fun AdminDao.insertAdmins(items: List<Admin>): Unit =
    suspendCoroutineUninterceptedOrReturn { insertAdmins(items, it) }

suspend fun AdminDao.deleteByDeviceId(deviceId: Long): Unit =
    suspendCoroutineUninterceptedOrReturn { deleteByDeviceId(deviceId, it) }
