/*
 * Declares sim row access: a suspending insert that yields the row id, and observation of a row by
 * id.
 */
package app.sim.dao;

import androidx.lifecycle.LiveData;

import app.elrato.security.sim.Sim;

import kotlin.coroutines.Continuation;

public interface SimDao {

    Object insert(Sim sim, Continuation<? super Long> $completion);

    LiveData<Sim> observeById(long id);
}
