/*
 * Saves a status row, returning its id, and observes one row by id.
 */
package status;

import androidx.lifecycle.LiveData;

import app.elrato.security.status.Status;

import kotlin.coroutines.Continuation;

public interface StatusDao {
    Object insert(Status status, Continuation<? super Long> continuation);

    LiveData<Status> observeById(Long id);
}
