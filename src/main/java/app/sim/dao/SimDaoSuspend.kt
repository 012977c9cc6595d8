/*
 * Lets Kotlin code await GsmDao and SimDao inserts: each passes the caller's continuation to the
 * DAO and returns the Long the DAO produces, either directly or when the coroutine resumes.
 */
package app.sim.dao

import app.elrato.security.sim.Gsm
import app.elrato.security.sim.Sim
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

// GsmDao and SimDao are Java interfaces whose writes take the Continuation themselves; these are
// the same calls as suspend functions for Kotlin callers.

suspend fun GsmDao.insert(gsm: Gsm): Long =
    suspendCoroutineUninterceptedOrReturn { insert(gsm, it) }

suspend fun SimDao.insert(sim: Sim): Long =
    suspendCoroutineUninterceptedOrReturn { insert(sim, it) }
