package app.elrato.security.alarm;

import androidx.lifecycle.f0_2;
import androidx.lifecycle.s_2;

import app.device.db.DeviceDao;

import kotlin.jvm.internal.Intrinsics;

import di.SmsSender;

/**
 * Holds the SMS sender used by the stop buttons and stopEvent, which each stop button sets to TRUE
 * after sending.
 */
public final class AlarmViewModel extends f0_2 {
    public final DeviceDao deviceDao;
    public final SmsSender smsHandler;
    public final s_2<Boolean> stopEvent;

    public AlarmViewModel(DeviceDao deviceDao, SmsSender smsHandler) {
        Intrinsics.checkNotNullParameter(deviceDao, "deviceDao");
        Intrinsics.checkNotNullParameter(smsHandler, "smsHandler");
        this.deviceDao = deviceDao;
        this.smsHandler = smsHandler;
        this.stopEvent = new s_2<>();
    }
}
