package app.elrato.security.chirp;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.chirp.ChirpDao;

import di.SmsSender;

/**
 * Holds the DAO and sender the chirp screen uses.
 */
public final class ChirpViewModel extends ViewModel {
    public final ChirpDao chirpDao;
    public final SmsSender smsHandler;
    /**
     * Has no value until something posts to it, so observers get nothing at first.
     */
    public final MutableLiveData<Boolean> requestSent;

    public ChirpViewModel(ChirpDao chirpDao, SmsSender smsHandler) {
        this.chirpDao = chirpDao;
        this.smsHandler = smsHandler;
        this.requestSent = new MutableLiveData<>();
    }
}
