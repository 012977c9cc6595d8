/*
 * Holds the preferences editor and two Boolean LiveData flags, devicePassMatches and
 * appPassMatches, that observers can watch. Nothing in this class sets either flag.
 */
package app.elrato.security.device.password;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import kotlin.jvm.internal.Intrinsics;

import di.PreferencesEditor;

public final class DevicePassDialogViewModel extends ViewModel {
    public final PreferencesEditor prefManager;

    public final MutableLiveData<Boolean> devicePassMatches = new MutableLiveData<>();

    public final MutableLiveData<Boolean> appPassMatches = new MutableLiveData<>();

    public DevicePassDialogViewModel(PreferencesEditor prefManager) {
        super();
        Intrinsics.checkNotNullParameter(prefManager, "prefManager");
        this.prefManager = prefManager;
    }
}
