package app.elrato.security.device.add;

import adddevice.GetSimListCoroutine;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import checks.Intrinsics;

import di.Resource;
import di.SmsSender;

import j6.Dispatchers;

import app.device.db.DeviceDao;

import helpers.ViewModelScopes;

import java.util.List;

public final class AddDeviceViewModel extends AndroidViewModel {
    public final DeviceDao deviceDao;
    public final Application application;
    public final SmsSender smsHandler;
    public final MutableLiveData<List<PhoneSim>> phoneSims = new MutableLiveData<>();

    public final MutableLiveData<Resource<Long>> insertResult = new MutableLiveData<>();

    public AddDeviceViewModel(DeviceDao deviceDao, Application application, SmsSender smsHandler) {
        super(application);
        Intrinsics.checkNotNullParameter(deviceDao, "deviceDao");
        Intrinsics.checkNotNullParameter(smsHandler, "smsHandler");

        this.deviceDao = deviceDao;
        this.application = application;
        this.smsHandler = smsHandler;

        ViewModelScopes.launch(
                ViewModelScopes.getViewModelScope(this),
                Dispatchers.IO,
                0,
                new GetSimListCoroutine(this, null),
                2,
                null);
    }
}
