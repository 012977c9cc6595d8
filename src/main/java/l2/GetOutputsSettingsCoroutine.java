package l2;

import a6.p_2;

import app.elrato.security.output.OutputViewModel;
import app.elrato.security.utils.G;

import di.SmsSender;

import admin.tasks.PasswordHelper;

/**
 * Body of OutputViewModel.getOutputsSettings, per the metadata.
 */
@v5.e_2(
        c = "app.elrato.security.output.OutputViewModel$getOutputsSettings$1",
        f = "OutputViewModel.kt",
        l = {},
        m = "invokeSuspend"
)
public final class GetOutputsSettingsCoroutine extends v5.h_2 implements p_2 {

    public final OutputViewModel viewModel;

    public GetOutputsSettingsCoroutine(OutputViewModel viewModel, t5.d_2<? super GetOutputsSettingsCoroutine> continuation) {
        super(2, (t5.d_2) continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object p(Object result) {
        d.b_2.i(result);
        SmsSender smsHandler = this.viewModel.smsHandler;
        G.SecurityApp app = G.companion;
        // The password is read on every run, so a changed password applies to the next command.
        d.SmsUtils.sendCommand(app, smsHandler, androidx.recyclerview.widget.g_2.a('*', PasswordHelper.readPassword(app, "password"), "*outsetting#"));
        // Set once sendCommand returns. No reply is awaited here.
        this.viewModel.updateSucceeded.i(Boolean.TRUE);
        return r5.k_2.a;
    }

    @Override
    public final t5.d_2<r5.k_2> e(Object value, t5.d_2<?> completion) {
        return (t5.d_2<r5.k_2>) (t5.d_2) new GetOutputsSettingsCoroutine(this.viewModel, (t5.d_2) completion);
    }

    @Override
    public Object k(Object scope, Object completion) {
        // Runs the body directly on a fresh instance and returns Unit.
        GetOutputsSettingsCoroutine coroutine = new GetOutputsSettingsCoroutine(this.viewModel, (t5.d_2) completion);
        r5.k_2 unit = r5.k_2.a;
        coroutine.p(unit);
        return unit;
    }
}
