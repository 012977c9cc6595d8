/*
 * Coroutine body, started through invoke, that sends one command string and then marks the view
 * model busy. invokeSuspend rethrows any failure carried in the incoming result. It then builds
 * '*' plus the value PasswordHelper.readPassword returns for "password" plus "*datesetting#". It
 * passes that string with the view model's smsSender to SmsSenderKt.sendCommand. create copies the
 * view model into a fresh instance, and invoke runs that instance.
 */
package app.info;

import admin.tasks.PasswordHelper;

import app.elrato.security.info.InfoViewModel;
import app.elrato.security.utils.G;

import di.SmsSenderKt;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import di.SmsSender;

@DebugMetadata(c = "app.elrato.security.info.InfoViewModel$getInfoSetting$1", f = "InfoViewModel.kt", l = {}, m = "invokeSuspend")
public final class InfoSettingCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
	public final InfoViewModel viewModel;
	
	@Override
	public final Object invoke(Object scope, Object completion) {
		return ((InfoSettingCoroutine) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
	}
	
	@Override
	public final Object invokeSuspend(Object result) {
		ResultKt.throwOnFailure(result);
		SmsSender smsSender = viewModel.smsSender;
		G.Companion companion = G.Companion;
		SmsSenderKt.sendCommand(companion, smsSender, '*' + PasswordHelper.readPassword(companion, "password") + "*datesetting#");
		// postValue is used because this may run off the main thread, and observers receive the
		// value on the main thread.
		viewModel.busy.postValue(Boolean.TRUE);
		return Unit.INSTANCE;
	}
	
	@Override
	public final Continuation create(Object value, Continuation continuation) {
		return new InfoSettingCoroutine(viewModel, continuation);
	}
	
	public InfoSettingCoroutine(InfoViewModel viewModel, Continuation<? super InfoSettingCoroutine> continuation) {
		// An arity of 2 matches the Function2 (scope, completion) shape that invoke uses.
		super(2, (Continuation) continuation);
		this.viewModel = viewModel;
	}
}
