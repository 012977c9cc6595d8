package coroutines

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement
import kotlinx.coroutines.internal.Symbol
import kotlinx.coroutines.internal.ThreadState

@JvmField
val NO_THREAD_ELEMENTS = Symbol("NO_THREAD_ELEMENTS")

@Suppress("UNCHECKED_CAST")
fun restoreThreadElements(coroutineContext: CoroutineContext, oldState: Any?) {
    // oldState is the marker, a ThreadState for two or more elements, or the lone
    // element's own value.
    when {
        oldState === NO_THREAD_ELEMENTS -> return
        oldState is ThreadState -> {
            // restore in reverse order of the updates
            for (i in oldState.elements.size - 1 downTo 0) {
                oldState.elements[i]!!.restoreThreadContext(coroutineContext, oldState.values[i])
            }
        }
        else -> (coroutineContext.fold<ThreadContextElement<*>?>(null) { found, element ->
            found ?: (element as? ThreadContextElement<*>)
        } as ThreadContextElement<Any?>).restoreThreadContext(coroutineContext, oldState)
    }
}

@Suppress("UNCHECKED_CAST")
fun updateThreadElements(coroutineContext: CoroutineContext, countOrElement: Any?): Any? {
    // without a given state: a count of the thread elements, or the element itself when there is only one
    val counted = countOrElement ?: coroutineContext.fold<Any?>(0) { count, element ->
        if (element is ThreadContextElement<*>) {
            // A non-Int count is the single element found so far, so this one makes two.
            val inCount = count as? Int ?: 1
            if (inCount == 0) element else inCount + 1
        } else {
            count
        }
    }!!
    return when {
        // With no thread elements nothing is updated, and restore returns at once.
        counted == 0 -> NO_THREAD_ELEMENTS
        counted is Int -> coroutineContext.fold(
            ThreadState(coroutineContext, counted),
        ) { state, element ->
            if (element is ThreadContextElement<*>) {
                val threadElement = element as ThreadContextElement<Any?>
                val value = threadElement.updateThreadContext(state.context)
                // Slots fill in fold order, which the reverse loop in restoreThreadElements relies
                // on.
                val index = state.index
                state.values[index] = value
                state.index = index + 1
                state.elements[index] = threadElement
            }
            state
        }
        else -> (counted as ThreadContextElement<*>).updateThreadContext(coroutineContext)
    }
}
