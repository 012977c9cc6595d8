/*
 * Counts the users that share an event loop and holds a queue of unconfined tasks, which it runs
 * one at a time on the calling thread. shutdown fires when the count drops to zero after a
 * non-unconfined use.
 */
package coroutines

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.DispatchedTask
import kotlinx.coroutines.internal.ArrayQueue

internal abstract class EventLoop : CoroutineDispatcher() {

    var useCount = 0L
    var shared = false
    var unconfinedQueue: ArrayQueue<DispatchedTask<*>>? = null

    /**
     * The queue is created on the first task, and tasks run in first-in, first-out order.
     */
    fun dispatchUnconfined(task: DispatchedTask<*>) {
        (unconfinedQueue ?: ArrayQueue<DispatchedTask<*>>().also { unconfinedQueue = it }).addLast(task)
    }

    fun processUnconfinedEvent(): Boolean = unconfinedQueue?.removeFirstOrNull()?.run { run(); true } ?: false

    fun decrementUseCount(unconfined: Boolean) {
        // Example: one unconfined and one plain use give (1 shl 32) + 1; releasing the unconfined
        // one leaves 1, so shutdown waits for the plain one.
        useCount -= delta(unconfined)
        if (useCount > 0) return
        // Shutdown happens only once a non-unconfined use has been registered.
        if (shared) shutdown()
    }

    fun incrementUseCount(unconfined: Boolean) {
        useCount += delta(unconfined)
        if (!unconfined) shared = true
    }

    /**
     * Unconfined uses occupy the upper 32 bits, so any such use makes the count at least 1 shl 32.
     */
    fun isUnconfinedLoopActive(): Boolean = (useCount >= delta(true))

    open fun shutdown() {}

    /**
     * Returns 0 after running a task, or Long.MAX_VALUE when none is queued.
     */
    open fun processNextEvent(): Long = if (processUnconfinedEvent()) 0L else Long.MAX_VALUE

    // Unconfined uses are counted in the upper 32 bits, all others in the lower bits.
    fun delta(unconfined: Boolean): Long = if (unconfined) 1L shl 32 else 1L
}
