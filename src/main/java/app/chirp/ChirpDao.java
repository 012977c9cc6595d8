package app.chirp;

import androidx.lifecycle.LiveData;

import app.elrato.security.chirp.Chirp;

import kotlin.coroutines.Continuation;

public interface ChirpDao {
    /**
     * Emits the row with this id, or null when none exists.
     */
    LiveData<Chirp> observeChirp(long id);

    // Insert a chirp into the table.
    // If the chirp already exists, replace it.
    Object insert(Chirp chirp, Continuation<? super Long> continuation);
}
