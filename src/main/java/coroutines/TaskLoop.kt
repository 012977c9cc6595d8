package coroutines

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.DispatchedTask
import kotlinx.coroutines.internal.ArrayQueue

internal abstract class TaskLoop : CoroutineDispatcher() {

    var useCount = 0L
    var hasNonUnconfined = false
    var unconfinedQueue: ArrayQueue<DispatchedTask<*>>? = null

    fun dispatchUnconfined(task: DispatchedTask<*>) {
        (unconfinedQueue ?: ArrayQueue<DispatchedTask<*>>().also { unconfinedQueue = it }).addLast(task)
    }

    fun runUnconfinedTask(): Boolean = unconfinedQueue?.removeFirstOrNull()?.run { run(); true } ?: false

    fun decrementUseCount(unconfined: Boolean) {
        useCount -= countUnit(unconfined)
        if (useCount > 0) return
        // Shutdown happens only once a non-unconfined use has been registered.
        if (hasNonUnconfined) shutdown()
    }

    fun incrementUseCount(unconfined: Boolean) {
        useCount += countUnit(unconfined)
        if (!unconfined) hasNonUnconfined = true
    }

    /**
     * Unconfined uses occupy the upper 32 bits, so any such use makes the count at least 1 shl 32.
     */
    fun hasUnconfinedUse(): Boolean = (useCount >= countUnit(true))

    open fun shutdown() {}

    /**
     * Returns 0 after running a task, or Long.MAX_VALUE when none is queued.
     */
    open fun processNextEvent(): Long = if (runUnconfinedTask()) 0L else Long.MAX_VALUE

    // Unconfined uses are counted in the upper 32 bits, all others in the lower bits.
    fun countUnit(unconfined: Boolean): Long = if (unconfined) 1L shl 32 else 1L
}
