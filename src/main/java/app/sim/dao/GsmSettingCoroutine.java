package app.sim.dao;

import a6.p_2;

import admin.tasks.PasswordHelper;

import app.elrato.security.sim.SimViewModel;
import app.elrato.security.utils.G;

import j6.a0_2;

import messaging.SmsSenderKt;

import r5.k_2;

import di.SmsSender;

@v5.e_2(c = "app.elrato.security.sim.SimViewModel$getGsmSetting$1", f = "SimViewModel.kt", l = {}, m = "invokeSuspend")
public final class GsmSettingCoroutine extends v5.h_2 implements p_2 {
    public final SimViewModel viewModel;

    public GsmSettingCoroutine(SimViewModel simViewModel, t5.d_2<? super GsmSettingCoroutine> continuation) {
        super(2, (t5.d_2) continuation);
        this.viewModel = simViewModel;
    }

    @Override
    public final t5.d_2<k_2> e(Object value, t5.d_2<?> continuation) {
        return (t5.d_2<k_2>) (t5.d_2) new GsmSettingCoroutine(this.viewModel, (t5.d_2) continuation);
    }


    @Override
    public final Object p(Object $result) {
        d.b_2.i($result);
        SmsSender smsSender = viewModel.smsHandler;
        G.Companion app = G.Companion;
        // The message is the stored password between asterisks followed by gsmsetting#. For
        // example, password 1234 gives *1234*gsmsetting#.
        SmsSenderKt.changeGsmSettings(app, smsSender, '*' + PasswordHelper.readPassword(app, "password") + "*gsmsetting#");
        // chargeState becomes true right after the message is handed off, without waiting for any
        // reply.
        viewModel.chargeState.i(Boolean.TRUE);
        return k_2.a;
    }


    @Override
    public final Object k(Object scopeObject, Object completionObject) {
        final a0_2 scope = (a0_2) scopeObject;
        final t5.d_2 completion = (t5.d_2) completionObject;
        // Each call builds a fresh instance and runs p on it directly.
        final GsmSettingCoroutine continuation = new GsmSettingCoroutine(this.viewModel, completion);
        return continuation.p(k_2.a);
    }
}
