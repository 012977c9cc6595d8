/*
 * Runs the body of a SimViewModel coroutine that asks a device for its GSM settings by SMS. It
 * builds a command from the stored password, sends it through the view model's SmsSender, and then
 * posts true to requestSent. create and invoke follow the suspend-lambda contract, each building a
 * fresh instance bound to the same view model.
 */
package app.sim.dao;

import kotlin.jvm.functions.Function2;

import admin.tasks.PasswordHelper;

import app.elrato.security.sim.SimViewModel;
import app.elrato.security.utils.G;

import kotlinx.coroutines.CoroutineScope;

import di.SmsSenderKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import di.SmsSender;

@DebugMetadata(c = "app.elrato.security.sim.SimViewModel$getGsmSetting$1", f = "SimViewModel.kt", l = {}, m = "invokeSuspend")
public final class GsmSettingCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SimViewModel viewModel;

    public GsmSettingCoroutine(SimViewModel simViewModel, Continuation<? super GsmSettingCoroutine> continuation) {
        // Arity 2 matches Function2, whose arguments are the coroutine scope and the completion
        // continuation.
        super(2, (Continuation) continuation);
        this.viewModel = simViewModel;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new GsmSettingCoroutine(this.viewModel, (Continuation) continuation);
    }


    @Override
    public final Object invokeSuspend(Object $result) {
        // Rethrows if the resumed result carries a failure, so nothing is sent in that case.
        kotlin.ResultKt.throwOnFailure($result);
        SmsSender smsSender = viewModel.smsSender;
        G.Companion app = G.Companion;
        // The command wraps the stored password as *password*gsmsetting#, so a password abc gives
        // *abc*gsmsetting#; the postValue that follows may be called off the main thread.
        SmsSenderKt.sendCommand(app, smsSender, '*' + PasswordHelper.readPassword(app, "password") + "*gsmsetting#");
        // requestSent becomes true right after the message is handed off, without waiting for any
        // reply.
        viewModel.requestSent.postValue(Boolean.TRUE);
        return Unit.INSTANCE;
    }


    @Override
    public final Object invoke(Object scopeObject, Object completionObject) {
        final CoroutineScope scope = (CoroutineScope) scopeObject;
        final Continuation completion = (Continuation) completionObject;
        // Each call builds a fresh instance and runs invokeSuspend on it directly.
        final GsmSettingCoroutine coroutine = new GsmSettingCoroutine(this.viewModel, completion);
        return coroutine.invokeSuspend(Unit.INSTANCE);
    }
}
