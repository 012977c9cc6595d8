package app.elrato.security.call;

import a7.v_2;

import androidx.lifecycle.f0_2;

import calls.CallDao;

import di.SmsSender;

/**
 * Both SmsSender and CallDao must be non-null. RemoteCallDialogFragment observes submitResult.
 */
public final class RemoteCallDialogViewModel extends f0_2 {
    public final CallDao callDao;
    public final SmsSender smsHandler;
    public final androidx.lifecycle.s_2<Boolean> submitResult;

    public RemoteCallDialogViewModel(SmsSender smsSender, CallDao callDao) {
        v_2.e(smsSender, "smsHandler");
        v_2.e(callDao, "callDao");
        this.smsHandler = smsSender;
        this.callDao = callDao;
        new androidx.lifecycle.s_2<>();
        this.submitResult = new androidx.lifecycle.s_2<>();
    }
}
