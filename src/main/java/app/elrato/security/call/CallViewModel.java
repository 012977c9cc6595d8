/*
 * Shares state between the call list and its dialogs: call is set on a row click and read
 * afterwards, and requestSent becomes true once the request command has been sent.
 */
package app.elrato.security.call;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import call.CallDao;

import di.SmsSender;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds the SMS sender, the call DAO, the call picked in the list, and whether a request was sent.
 */
public final class CallViewModel extends ViewModel {
    public final SmsSender smsSender;
    public final CallDao callDao;
    public Call call;
    public final MutableLiveData<Boolean> requestSent;

    public CallViewModel(SmsSender smsSender, CallDao callDao) {
        super();
        // Null arguments fail here at construction rather than later at first use.
        Intrinsics.checkNotNullParameter(smsSender, "smsSender");
        Intrinsics.checkNotNullParameter(callDao, "callDao");
        this.smsSender = smsSender;
        this.callDao = callDao;
        this.requestSent = new MutableLiveData<>();
    }
}
