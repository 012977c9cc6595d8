/*
 * Stores its two dependencies after Intrinsics null checks, which throw on a null argument, and
 * creates the isSaved flag.
 */
package app.elrato.security.remote;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import di.SmsSender;

import kotlin.jvm.internal.Intrinsics;

import remote.data.RemoteDao;

/**
 * ViewModel for AddEditRemoteDialog.
 * Holds the SMS handler and the remote DAO.
 */
public final class AddEditRemoteDialogViewModel extends ViewModel {
    public final SmsSender smsSender;
    public final RemoteDao remoteDao;
    /**
     * Has no value until set, so an observer attached before that receives nothing.
     */
    public final MutableLiveData<Boolean> isSaved;
    
    public AddEditRemoteDialogViewModel(final SmsSender smsSender, final RemoteDao remoteDao) {
        super();
        Intrinsics.checkNotNullParameter(smsSender, "smsSender");
        Intrinsics.checkNotNullParameter(remoteDao, "remoteDao");
        this.smsSender = smsSender;
        this.remoteDao = remoteDao;
        this.isSaved = new MutableLiveData<Boolean>();
    }
}
