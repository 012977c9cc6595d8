/*
 * Holds state for the add-device screen: the DAO, application and SMS sender it is given, plus a
 * SIM list and an insert outcome exposed as LiveData. Construction at once starts a background
 * load for the SIM list, so observers of phoneSims may see no value at first.
 */
package app.elrato.security.device.add;

import adddevice.GetSimListCoroutine;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.internal.Intrinsics;

import di.Resource;
import di.SmsSender;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import app.device.db.DeviceDao;

import androidx.lifecycle.ViewModelKt;

import java.util.List;

public final class AddDeviceViewModel extends AndroidViewModel {
    public final DeviceDao deviceDao;
    public final Application application;
    public final SmsSender smsSender;
    public final MutableLiveData<List<PhoneSim>> phoneSims = new MutableLiveData<>();

    public final MutableLiveData<Resource<Long>> insertResult = new MutableLiveData<>();

    public AddDeviceViewModel(DeviceDao deviceDao, Application application, SmsSender smsSender) {
        super(application);
        Intrinsics.checkNotNullParameter(deviceDao, "deviceDao");
        Intrinsics.checkNotNullParameter(smsSender, "smsSender");

        this.deviceDao = deviceDao;
        this.application = application;
        this.smsSender = smsSender;

        // Launches GetSimListCoroutine in viewModelScope on the IO dispatcher, so the work is
        // cancelled when the ViewModel is cleared. The coroutine is given this ViewModel as its
        // target.
        BuildersKt.launch(
                ViewModelKt.getViewModelScope(this),
                Dispatchers.getIO(),
                CoroutineStart.DEFAULT,
                new GetSimListCoroutine(this, null));
    }
}
