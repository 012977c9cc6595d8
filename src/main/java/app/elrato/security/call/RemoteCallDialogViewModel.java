/*
 * Holds the SMS sender and call DAO, each checked non-null at construction. submitResult starts
 * with no value, and RemoteCallDialogFragment observes it over its view lifecycle.
 */
package app.elrato.security.call;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import call.CallDao;

import di.SmsSender;

public final class RemoteCallDialogViewModel extends ViewModel {
    public final CallDao callDao;
    public final SmsSender smsSender;
    public final MutableLiveData<Boolean> submitResult;

    public RemoteCallDialogViewModel(SmsSender smsSender, CallDao callDao) {
        Intrinsics.checkNotNullParameter(smsSender, "smsSender");
        Intrinsics.checkNotNullParameter(callDao, "callDao");
        this.smsSender = smsSender;
        this.callDao = callDao;
        this.submitResult = new MutableLiveData<>();
    }
}
