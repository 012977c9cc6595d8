package app.info

import app.elrato.security.info.Info
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

// InfoDao is a Java interface whose writes take the Continuation themselves; this is the same
// call as a suspend function for Kotlin callers.

suspend fun InfoDao.insertInfo(info: Info): Long =
    suspendCoroutineUninterceptedOrReturn { insertInfo(info, it) }
