/*
 * Coroutine body, started with an IxledorViewModel, that builds a settings request command from
 * the stored password, sends it through the model's smsSender, then posts true to the model's
 * requestSent LiveData. create and invoke each build a fresh instance for the same model, and
 * invoke runs that body at once.
 */
package app.ixledor.ui;

import app.elrato.security.ixledor.IxledorViewModel;
import app.elrato.security.utils.G;

import admin.tasks.PasswordHelper;
import di.SmsSenderKt;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * This coroutine body sends the settings request command, then marks the request sent.
 */
@DebugMetadata(c = "app.elrato.security.ixledor.IxledorViewModel$getIxledorSettings$1", f = "IxledorViewModel.kt", l = {}, m = "invokeSuspend")
public final class IxledorSettingsLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final IxledorViewModel model;

    public IxledorSettingsLoader(IxledorViewModel model, Continuation<? super IxledorSettingsLoader> continuation) {
        super(2, (Continuation) continuation);
        this.model = model;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new IxledorSettingsLoader(this.model, (Continuation) continuation);
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        // invoke does not suspend: the body runs to completion on the calling thread before Unit
        // is returned.
        IxledorSettingsLoader ixledorSettingsLoader = new IxledorSettingsLoader(this.model, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        ixledorSettingsLoader.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed result passed in is rethrown here, before any command is sent.
        ResultKt.throwOnFailure(result);
        // The command is '*', then the password read under the key "password", then
        // "*rfzsetting#". Because a String operand is present, the char is concatenated, not added
        // numerically.
        SmsSenderKt.sendCommand(G.Companion, this.model.smsSender, '*' + PasswordHelper.readPassword(G.Companion, "password") + "*rfzsetting#");
        // postValue works off the main thread. requestSent is set only after the send call
        // returns.
        this.model.requestSent.postValue(Boolean.TRUE);
        return Unit.INSTANCE;
    }
}
