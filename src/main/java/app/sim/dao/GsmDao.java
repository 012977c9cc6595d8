/*
 * Declares gsm row access: a suspending insert that yields the row id, and observation of a row by
 * device id.
 */
package app.sim.dao;

import androidx.lifecycle.LiveData;

import app.elrato.security.sim.Gsm;

import kotlin.coroutines.Continuation;

public interface GsmDao {
    Object insert(Gsm gsm, Continuation<? super Long> continuation);

    LiveData<Gsm> observeByDeviceId(Long deviceId);
}
