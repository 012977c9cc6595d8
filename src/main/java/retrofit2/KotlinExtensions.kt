/*
 * Delivers an exception to a suspended caller through Dispatchers.Default instead of throwing it
 * in the current frame.
 */
package retrofit2

import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.coroutines.resumeWithException

// Always suspends, then rethrows the exception from a dispatched resume
suspend fun suspendAndThrow(exception: Exception): Unit = suspendCoroutineUninterceptedOrReturn { cont ->
    Dispatchers.Default.dispatch(cont.context, Runnable {
        // intercepted() sends the resume through the caller's own dispatcher, not the Default
        // worker thread.
        cont.intercepted().resumeWithException(exception)
    })
    COROUTINE_SUSPENDED
}
