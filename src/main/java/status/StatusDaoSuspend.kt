package status

import app.elrato.security.status.Status
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

// StatusDao is a Java interface whose writes take the Continuation themselves; this is the same
// call as a suspend function for Kotlin callers.

suspend fun StatusDao.insert(status: Status): Long =
    suspendCoroutineUninterceptedOrReturn { insert(status, it) }
