package app.chirp;

import app.elrato.security.chirp.ChirpViewModel;
import app.elrato.security.utils.G;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import di.SmsSender;

import admin.tasks.PasswordHelper;

import di.SmsSenderKt;

@DebugMetadata(c = "app.elrato.security.chirp.ChirpViewModel$getDeviceSetting$1", f = "ChirpViewModel.kt", l = {}, m = "invokeSuspend")
public final class DeviceSettingContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ChirpViewModel viewModel;

    // Each call builds a new instance bound to the given continuation and runs it with Unit.
    @Override
    public Object invoke(Object o1, Object o2) {
        CoroutineScope p1 = (CoroutineScope) o1;
        Continuation<? super DeviceSettingContinuation> p2 = (Continuation<? super DeviceSettingContinuation>) o2;
        DeviceSettingContinuation create = new DeviceSettingContinuation(viewModel, p2);
        Unit unit = Unit.INSTANCE;
        create.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // If resumed with a failure, this rethrows before any command is sent.
        kotlin.ResultKt.throwOnFailure(obj);
        SmsSender smsHandler = viewModel.smsHandler;
        G.Companion companion = G.Companion;
        String readPassword = PasswordHelper.readPassword(companion, "password");
        String str = "*setting#";
        // Command asking the device for its current settings, built from the stored password.
        String setCommand = '*' + readPassword + str;
        SmsSenderKt.sendCommand(companion, smsHandler, setCommand);
        // Set to true as soon as send() returns, without waiting for any reply from the device.
        viewModel.submitStatus.postValue(true);
        return Unit.INSTANCE;
    }

    public DeviceSettingContinuation(ChirpViewModel viewModel, Continuation<? super DeviceSettingContinuation> continuation) {
        // Arity 2 matches Function2: the scope and the continuation.
        super(2, (Continuation) continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new DeviceSettingContinuation(viewModel, (Continuation) continuation);
    }
}
