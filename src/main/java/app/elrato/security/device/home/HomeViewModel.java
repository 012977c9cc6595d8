/*
 * Backs the home screen with the device and output DAOs and an SMS sender. It exposes the stored
 * device list straight from the DAO and a status result that observers watch.
 */
package app.elrato.security.device.home;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import kotlin.jvm.internal.Intrinsics;

import di.Resource;
import di.SmsSender;

import app.device.db.DeviceDao;

import l2.OutputDao;

import app.elrato.security.device.Device;

import java.util.List;

public final class HomeViewModel extends ViewModel {
    public final DeviceDao deviceDao;
    public final OutputDao outputDao;
    public final SmsSender smsSender;

    public final MutableLiveData<Resource<Integer>> statusResult = new MutableLiveData<>();

    /** Every stored device, refreshed when the devices table changes. */
    public final LiveData<List<Device>> dbDeviceList;

    public HomeViewModel(DeviceDao deviceDao, OutputDao outputDao, SmsSender smsSender) {
        super();
        Intrinsics.checkNotNullParameter(deviceDao, "deviceDao");
        Intrinsics.checkNotNullParameter(outputDao, "outputDao");
        Intrinsics.checkNotNullParameter(smsSender, "smsSender");
        this.deviceDao = deviceDao;
        this.outputDao = outputDao;
        this.smsSender = smsSender;
        // Read once at construction, so every observer shares this same LiveData. The DAO, not
        // this class, decides when it emits again.
        this.dbDeviceList = deviceDao.getAll();
    }
}
