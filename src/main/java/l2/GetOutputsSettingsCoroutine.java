/*
 * Coroutine body for the output view model: it sends one command asking for output settings, then
 * marks the request as sent. The command is '*' plus the stored "password" value plus
 * "*outsetting#", passed to the model's smsSender. requestSent then receives true through
 * postValue, so observers see the change on a later main-thread pass.
 */
package l2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import app.elrato.security.output.OutputViewModel;
import app.elrato.security.utils.G;

import di.SmsSenderKt;

import admin.tasks.PasswordHelper;

@DebugMetadata(
        c = "app.elrato.security.output.OutputViewModel$getOutputsSettings$1",
        f = "OutputViewModel.kt",
        l = {},
        m = "invokeSuspend"
)
public final class GetOutputsSettingsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final OutputViewModel viewModel;

    public GetOutputsSettingsCoroutine(OutputViewModel viewModel, Continuation<? super GetOutputsSettingsCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // If the coroutine was resumed with a failure, this rethrows it before any command is
        // sent.
        kotlin.ResultKt.throwOnFailure(result);
        SmsSenderKt.sendCommand(G.Companion, this.viewModel.smsSender, '*' + PasswordHelper.readPassword(G.Companion, "password") + "*outsetting#");
        this.viewModel.requestSent.postValue(Boolean.TRUE);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new GetOutputsSettingsCoroutine(this.viewModel, (Continuation) completion);
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        GetOutputsSettingsCoroutine coroutine = new GetOutputsSettingsCoroutine(this.viewModel, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        // invoke builds a fresh copy with the new completion, runs the body at once and returns
        // Unit.
        coroutine.invokeSuspend(unit);
        return unit;
    }
}
