package app.sim.dao;

import androidx.lifecycle.LiveData;

import app.elrato.security.sim.Sim;

public interface SimDao {

    Object insert(Sim sim, t5.d_2<? super Long> $completion);

    /**
     * The implementation yields null while no row has this id.
     */
    LiveData<Sim> observeById(long id);
}
