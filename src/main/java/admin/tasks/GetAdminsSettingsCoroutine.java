/*
 * A coroutine body that sends an SMS command asking the device for its admin list, then posts true
 * to the view model's requestSent. The command is built from the stored device password. create
 * and invoke follow Kotlin's suspend-lambda pattern: each invoke creates a fresh instance and runs
 * invokeSuspend on it. invokeSuspend has no suspension points and finishes in one step.
 */
package admin.tasks;

import app.elrato.security.admin.AdminViewModel;
import app.elrato.security.utils.G;

import di.SmsSenderKt;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "app.elrato.security.admin.AdminViewModel$getAdminsSettings$1", f = "AdminViewModel.kt", l = {}, m = "invokeSuspend")
public final class GetAdminsSettingsCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final AdminViewModel viewModel;


    public GetAdminsSettingsCoroutine(AdminViewModel viewModel,
                                      Continuation<? super GetAdminsSettingsCoroutine> continuation) {
        // 2 is the arity, matching Function2's scope and continuation parameters.
        super(2, (Continuation) continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation<?> completion) {
        return new GetAdminsSettingsCoroutine(viewModel, (Continuation) completion);
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        return ((GetAdminsSettingsCoroutine) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // If the coroutine was resumed with a failure, this rethrows it before any command is
        // sent.
        ResultKt.throwOnFailure(result);

        // The command has the form "*" + password + "*admins#"; for example, password 1234 gives
        // "*1234*admins#".
        SmsSenderKt.sendCommand(G.Companion, viewModel.smsSender,
                '*' + PasswordHelper.readPassword(G.Companion, "password") + "*admins#");

        // postValue allows the flag to be set from a background thread.
        viewModel.requestSent.postValue(true);

        return Unit.INSTANCE;
    }

}
