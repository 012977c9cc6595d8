/*
 * Holds the preferences editor and the result LiveData for the change-password dialog. The
 * fragment does the checking, writes through prefManager and posts SUCCESS or ERROR into result.
 */
package app.elrato.security.device.password;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import kotlin.jvm.internal.Intrinsics;

import di.PreferencesEditor;
import di.Resource;

public final class ChangePassDialogViewModel extends ViewModel {

    public final PreferencesEditor prefManager;
    public final MutableLiveData<Resource<Boolean>> result = new MutableLiveData<>();


    public ChangePassDialogViewModel(PreferencesEditor prefManager) {
        super();
        Intrinsics.checkNotNullParameter(prefManager, "prefManager");
        this.prefManager = prefManager;
    }

}
