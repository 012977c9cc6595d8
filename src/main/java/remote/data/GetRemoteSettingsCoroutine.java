/*
 * A coroutine body that asks for the remote's settings by SMS. It reads the value
 * PasswordHelper.readPassword returns for the key "password", sends a command built from it
 * through the view model's smsSender, then posts true to requestSent. create builds a new instance
 * bound to the same view model, and invoke creates one and runs its body at once; the body has no
 * suspension point, so it completes within that single call.
 */
package remote.data;

import app.elrato.security.remote.RemoteViewModel;
import app.elrato.security.utils.G;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;
import di.SmsSenderKt;

import admin.tasks.PasswordHelper;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(
    c = "app.elrato.security.remote.RemoteViewModel$getRemoteSettings$1",
    f = "RemoteViewModel.kt",
    l = {},
    m = "invokeSuspend")
public final class GetRemoteSettingsCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
      public final RemoteViewModel viewModel;

    public GetRemoteSettingsCoroutine(RemoteViewModel viewModel,
        Continuation<? super GetRemoteSettingsCoroutine> $completion) {
      // Arity 2 matches the Function2 shape of a scope plus a continuation.
      super(2, (Continuation) $completion);
      this.viewModel = viewModel;
    }

    @Override
  public final Object invokeSuspend(Object $result) {
        // A failed resume rethrows here, before the password is read or any SMS is sent.
        ResultKt.throwOnFailure($result);
        String password = PasswordHelper.readPassword(G.Companion, "password");
        // The character '*' joined to the String concatenates as text, so a password of 1234
        // yields *1234*rmtsetting#.
        SmsSenderKt.sendCommand(G.Companion, viewModel.smsSender, '*' + password + "*rmtsetting#");
        // requestSent turns true as soon as the send call returns, not when any reply arrives.
        viewModel.requestSent.postValue(true);
        return Unit.INSTANCE;
      }

    @Override
    public final Continuation create(Object value,
        Continuation<?> $completion) {
      return new GetRemoteSettingsCoroutine(viewModel, (Continuation<? super GetRemoteSettingsCoroutine>) $completion);
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
      // Unit.INSTANCE stands in as the normal start result that throwOnFailure accepts.
      return ((GetRemoteSettingsCoroutine)create(scope, completion)).invokeSuspend(Unit.INSTANCE);
    }
  }
