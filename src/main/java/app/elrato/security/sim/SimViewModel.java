package app.elrato.security.sim;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.sim.dao.GsmDao;
import app.sim.dao.SimDao;

import di.SmsSender;

/**
 * Holds the SMS sender and the SIM and GSM DAOs used by SimFragment. All three are required at
 * construction.
 */
public final class SimViewModel extends ViewModel {
    public final SmsSender smsSender;
    public final SimDao simDao;
    public final GsmDao gsmDao;
    /**
     * Holds no value until a charge query, a charge code or a GSM request is sent, then true.
     */
    public final MutableLiveData<Boolean> requestSent = new MutableLiveData<>();

    public SimViewModel(SmsSender smsSender, SimDao simDao, GsmDao gsmDao) {
        Intrinsics.checkNotNullParameter(smsSender, "smsSender");
        Intrinsics.checkNotNullParameter(simDao, "simDao");
        Intrinsics.checkNotNullParameter(gsmDao, "gsmDao");
        this.smsSender = smsSender;
        this.simDao = simDao;
        this.gsmDao = gsmDao;
    }
}
