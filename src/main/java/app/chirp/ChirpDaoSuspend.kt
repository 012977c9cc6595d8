package app.chirp

import app.elrato.security.chirp.Chirp
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

// ChirpDao is a Java interface whose writes take the Continuation themselves; this is the same
// call as a suspend function for Kotlin callers.

suspend fun ChirpDao.insert(chirp: Chirp): Long =
    suspendCoroutineUninterceptedOrReturn { insert(chirp, it) }
