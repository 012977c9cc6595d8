/*
 * Holds the chirp DAO, an SMS sender and requestSent, which the fragment observes. Kept in the
 * fragment's ViewModelStore, it outlives each fragment view.
 */
package app.elrato.security.chirp;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.chirp.ChirpDao;

import di.SmsSender;

public final class ChirpViewModel extends ViewModel {
    public final ChirpDao chirpDao;
    public final SmsSender smsSender;
    public final MutableLiveData<Boolean> requestSent;

    public ChirpViewModel(ChirpDao chirpDao, SmsSender smsSender) {
        this.chirpDao = chirpDao;
        this.smsSender = smsSender;
        this.requestSent = new MutableLiveData<>();
    }
}
