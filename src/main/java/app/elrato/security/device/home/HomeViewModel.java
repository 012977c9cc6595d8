package app.elrato.security.device.home;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import checks.Intrinsics;

import di.Resource;
import di.SmsSender;

import app.device.db.DeviceDao;

import l2.OutputDao;

public final class HomeViewModel extends ViewModel {
    public final DeviceDao deviceDao;
    public final OutputDao outputDao;
    public final SmsSender smsHandler;

    public final MutableLiveData<Resource<Integer>> statusResult = new MutableLiveData<>();

    public HomeViewModel(DeviceDao deviceDao, OutputDao outputDao, SmsSender smsHandler) {
        super();
        Intrinsics.checkNotNullParameter(deviceDao, "deviceDao");
        Intrinsics.checkNotNullParameter(outputDao, "outputDao");
        Intrinsics.checkNotNullParameter(smsHandler, "smsHandler");
        this.deviceDao = deviceDao;
        this.outputDao = outputDao;
        this.smsHandler = smsHandler;
    }
}
