/*
 * Holds what the alarm dialog needs: a device DAO, the SMS sender used for stop commands, and
 * stopEvent, which the fragment sets to true after sending a command and also observes.
 */
package app.elrato.security.alarm;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.device.db.DeviceDao;

import kotlin.jvm.internal.Intrinsics;

import di.SmsSender;

public final class AlarmViewModel extends ViewModel {
    public final DeviceDao deviceDao;
    public final SmsSender smsSender;
    public final MutableLiveData<Boolean> stopEvent;

    public AlarmViewModel(DeviceDao deviceDao, SmsSender smsSender) {
        Intrinsics.checkNotNullParameter(deviceDao, "deviceDao");
        Intrinsics.checkNotNullParameter(smsSender, "smsSender");
        this.deviceDao = deviceDao;
        this.smsSender = smsSender;
        // Starts with no value, so observers get no callback until the first setValue.
        this.stopEvent = new MutableLiveData<>();
    }
}
