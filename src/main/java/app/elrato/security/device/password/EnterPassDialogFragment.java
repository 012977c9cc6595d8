package app.elrato.security.device.password;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.n0_2;
import androidx.lifecycle.ViewModelLazy;
import androidx.navigation.NavArgsLazy;

import app.elrato.security.R;
import app.elrato.security.device.Device;

import app.binding.EnterPassBinding;

import com.google.android.material.button.MaterialButton;

import di.PreferencesEditor;
import di.SettingsUtils;

import dialog.BaseDialogFragment;
import dialog.PassDialogArgs;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import navigation.NavigationUtils;

import app.ixledor.ui.FragmentLiveDataObserver;
import app.ixledor.ui.FragmentObserver;

import views.ViewBindingUtils;

import java.util.Objects;

public final class EnterPassDialogFragment extends BaseDialogFragment implements View.OnClickListener {
    public static final int DEFAULT_VALUE = 0;
    public EnterPassBinding binding;
    public final NavArgsLazy argsLazy;
    public final Lazy viewModelLazy;

    public EnterPassDialogFragment() {
        super(R.layout.fragment_enter_pass_dialog);
        ViewModelStoreOwnerProvider ownerProducer = new ViewModelStoreOwnerProvider(new OwnerProvider(this));
        Lazy ownerLazy = n0_2.b(3, ownerProducer);
        viewModelLazy = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(DevicePassDialogViewModel.class), new ViewModelStoreProvider(ownerLazy), new ViewModelFactoryProvider(this, ownerLazy), new CreationExtrasProvider(null, ownerLazy));
        argsLazy = new NavArgsLazy<>(Reflection.getOrCreateKotlinClass(PassDialogArgs.class), new ArgumentsProvider(this));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        int missingId = R.id.btnCancelDevicePass;
        MaterialButton materialButton = (MaterialButton) ViewBindingUtils.findChildViewById(view, R.id.btnCancelDevicePass);
        if (materialButton != null) {
            missingId = R.id.btnSubmitDevicePass;
            MaterialButton materialButton2 = (MaterialButton) ViewBindingUtils.findChildViewById(view, R.id.btnSubmitDevicePass);
            if (materialButton2 != null) {
                missingId = R.id.edtDevicePass;
                EditText editText = (EditText) ViewBindingUtils.findChildViewById(view, R.id.edtDevicePass);
                if (editText != null) {
                    missingId = R.id.txtDescPassDialog;
                    TextView textView = (TextView) ViewBindingUtils.findChildViewById(view, R.id.txtDescPassDialog);
                    if (textView != null) {
                        missingId = R.id.txtTitlePassDialog;
                        TextView textView2 = (TextView) ViewBindingUtils.findChildViewById(view, R.id.txtTitlePassDialog);
                        if (textView2 != null) {
                            missingId = R.id.view;
                            View viewById = ViewBindingUtils.findChildViewById(view, R.id.view);
                            if (viewById != null) {
                                EnterPassBinding newBinding = new EnterPassBinding((ConstraintLayout) view, materialButton, materialButton2, editText, textView, textView2, viewById);

                                boolean showCancelBtn = true;
                                this.binding = newBinding;
                                SettingsUtils.clearDialogBackground(this);
                                EnterPassBinding submitBinding = this.binding;
                                Intrinsics.checkNotNull(submitBinding);
                                submitBinding.submitButton.setOnClickListener(this);
                                EnterPassBinding cancelBinding = this.binding;
                                Intrinsics.checkNotNull(cancelBinding);
                                cancelBinding.cancelButton.setOnClickListener(this);

                                if (Intrinsics.areEqual(getArgs().mode, "devicePass")) {
                                    EnterPassBinding titleBinding = this.binding;
                                    Intrinsics.checkNotNull(titleBinding);
                                    titleBinding.titleView.setText(N(R.string.device_password));
                                    EnterPassBinding descBinding = this.binding;
                                    Intrinsics.checkNotNull(descBinding);
                                    descBinding.descView.setText(N(R.string.enter_device_password));
                                    EnterPassBinding buttonBinding = this.binding;
                                    Intrinsics.checkNotNull(buttonBinding);
                                    MaterialButton cancelButton = buttonBinding.cancelButton;
                                    Intrinsics.checkNotNullExpressionValue(cancelButton, "binding.btnCancelDevicePass");
                                    SettingsUtils.showView(cancelButton);
                                } else {
                                    EnterPassBinding titleBinding = this.binding;
                                    Intrinsics.checkNotNull(titleBinding);
                                    titleBinding.titleView.setText(N(R.string.app_password));
                                    EnterPassBinding descBinding = this.binding;
                                    Intrinsics.checkNotNull(descBinding);
                                    descBinding.descView.setText(N(R.string.enter_app_password));
                                    EnterPassBinding buttonBinding = this.binding;
                                    Intrinsics.checkNotNull(buttonBinding);
                                    MaterialButton cancelButton = buttonBinding.cancelButton;
                                    Intrinsics.checkNotNullExpressionValue(cancelButton, "binding.btnCancelDevicePass");
                                    SettingsUtils.hideView(cancelButton);
                                    showCancelBtn = Intrinsics.areEqual(getArgs().mode, "AppPassDisable");
                                }
                                setCancelVisible(showCancelBtn);

                                getViewModel().appPassEnabled.e(P(), new FragmentLiveDataObserver(this, 3));
                                getViewModel().devicePassEnabled.e(P(), new FragmentObserver(this, 4));

                                return;
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public void onClick(View v) {
        Integer num;
        num = v != null ? Integer.valueOf(v.getId()) : null;
        if ((num != null && num.intValue() == R.id.btnSubmitDevicePass)) {
            EnterPassBinding submitBinding = this.binding;
            Intrinsics.checkNotNull(submitBinding);
            EditText etDevicePassword = submitBinding.passwordField;
            Intrinsics.checkNotNullExpressionValue(etDevicePassword, "binding.edtDevicePass");
            String password = SettingsUtils.getTrimmedText(etDevicePassword);
            if (Intrinsics.areEqual(getArgs().mode, "devicePass")) {
                DevicePassDialogViewModel viewModel = getViewModel();
                Objects.requireNonNull(viewModel);
                Intrinsics.checkNotNullParameter(password, "password");
                Device device = getArgs().device;
                viewModel.appPassEnabled.k(Intrinsics.areEqual(device != null ? device.getPassword() : null, password));
            } else {
                DevicePassDialogViewModel viewModel = getViewModel();
                Objects.requireNonNull(viewModel);
                Intrinsics.checkNotNullParameter(password, "password");
                PreferencesEditor preferencesEditor = viewModel.prefManager;
                Objects.requireNonNull(preferencesEditor);
                String savedPassword = preferencesEditor.prefs.getString("AppPass", "");
                Intrinsics.checkNotNull(savedPassword);
                viewModel.devicePassEnabled.k(Intrinsics.areEqual(savedPassword, password));
            }
        } else if ((num != null && num.intValue() == R.id.btnCancelDevicePass)) {
            EnterPassBinding cancelBinding = this.binding;
            Intrinsics.checkNotNull(cancelBinding);
            EditText etDevicePassword = cancelBinding.passwordField;
            Intrinsics.checkNotNullExpressionValue(etDevicePassword, "binding.edtDevicePass");
            SettingsUtils.hideKeyboard(etDevicePassword);
            NavigationUtils.findNavController(this).q();
        }
    }

    public final PassDialogArgs getArgs() {
        return (PassDialogArgs) argsLazy.getValue();
    }

    public final DevicePassDialogViewModel getViewModel() {
        return (DevicePassDialogViewModel) viewModelLazy.getValue();
    }

    @Override
    public void c0() {
        super.c0();
        this.binding = null;
    }

    @Override
    public void l0() {
        super.l0();
        SettingsUtils.setDialogWidth$default(this, 0.0d, 1);
        SettingsUtils.runDelayed(new ShowKeyboardAction());
    }

    private final class ShowKeyboardAction extends Lambda implements Function0<Unit> {
        ShowKeyboardAction() {
            super(0);
        }

        @Override
        public Unit invoke() {
            EnterPassBinding currentBinding = EnterPassDialogFragment.this.binding;
            Intrinsics.checkNotNull(currentBinding);
            EditText etDevicePassword = currentBinding.passwordField;
            Intrinsics.checkNotNullExpressionValue(etDevicePassword, "binding.edtDevicePass");
            SettingsUtils.showKeyboard(etDevicePassword);
            return Unit.INSTANCE;
        }
    }
}
