/*
 * Coroutine body that asks a device for its settings by SMS: it reads the stored password, sends
 * "*" + password + "*setting#" through the view model's sender, and posts true to requestSent.
 * invoke builds a fresh instance and runs invokeSuspend at once, while create gives the coroutine
 * machinery a copy bound to the same view model.
 */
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
    // Source of both the SMS sender and the requestSent LiveData used in invokeSuspend.
    public final ChirpViewModel viewModel;

    @Override
    public Object invoke(Object scopeObject, Object completionObject) {
        CoroutineScope scope = (CoroutineScope) scopeObject;
        Continuation<? super DeviceSettingContinuation> completion = (Continuation<? super DeviceSettingContinuation>) completionObject;
        DeviceSettingContinuation coroutine = new DeviceSettingContinuation(viewModel, completion);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the resumed result carries a failure, so nothing is sent after an error.
        kotlin.ResultKt.throwOnFailure(result);
        SmsSender smsSender = viewModel.smsSender;
        G.Companion companion = G.Companion;
        String password = PasswordHelper.readPassword(companion, "password");
        // Command asking the device for its current settings, built from the stored password.
        String command = '*' + password + "*setting#";
        SmsSenderKt.sendCommand(companion, smsSender, command);
        // postValue rather than setValue lets this run on a background thread.
        viewModel.requestSent.postValue(true);
        return Unit.INSTANCE;
    }

    public DeviceSettingContinuation(ChirpViewModel viewModel, Continuation<? super DeviceSettingContinuation> continuation) {
        // Arity 2 matches the two-argument Function2 that invoke implements.
        super(2, (Continuation) continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new DeviceSettingContinuation(viewModel, (Continuation) continuation);
    }
}
