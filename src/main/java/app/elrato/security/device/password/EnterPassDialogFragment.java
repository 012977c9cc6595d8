/*
 * Shows a password dialog that checks the typed text against one of two values, chosen by the type
 * in the navigation args: the password of the Device passed in those args, or the app password
 * saved in preferences. The view model and the PassDialogArgs are resolved lazily through this
 * package's provider classes, so neither may be read before the fragment is attached and has
 * arguments. onViewCreated builds the binding, wires both buttons to onClick and observes two
 * LiveData fields of the view model. onClick writes the match result into one of those fields,
 * which triggers the matching observer.
 */
package app.elrato.security.device.password;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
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

import androidx.navigation.fragment.NavHostFragment;

import app.ixledor.ui.FragmentLiveDataObserver;
import app.ixledor.ui.FragmentObserver;

import androidx.viewbinding.ViewBindings;

import java.util.Objects;

public final class EnterPassDialogFragment extends BaseDialogFragment implements View.OnClickListener {
    /**
     * Set in onViewCreated and cleared in onDestroyView. Callers assert it is non-null, except the
     * delayed keyboard action, which returns early once it is gone.
     */
    public EnterPassBinding binding;
    public final NavArgsLazy argsLazy;
    public final Lazy viewModelLazy;

    public EnterPassDialogFragment() {
        super(R.layout.fragment_enter_pass_dialog);
        // The owner producer returns this fragment, so the view model's store, and therefore its
        // lifetime, is this dialog's own.
        ViewModelStoreOwnerProvider ownerProducer = new ViewModelStoreOwnerProvider(new OwnerProvider(this));
        // NONE mode gives the lazy no synchronisation, so it must only be read from one thread.
        Lazy ownerLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, ownerProducer);
        // The store, factory and extras providers all read the same ownerLazy, so the owner is
        // resolved once and reused by all three.
        viewModelLazy = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(DevicePassDialogViewModel.class), new ViewModelStoreProvider(ownerLazy), new ViewModelFactoryProvider(this, ownerLazy), new CreationExtrasProvider(null, ownerLazy));
        // Arguments are not read until getArgs is first called, which then throws if the fragment
        // has no argument Bundle.
        argsLazy = new NavArgsLazy<>(Reflection.getOrCreateKotlinClass(PassDialogArgs.class), new ArgumentsProvider(this));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // missingId always holds the ID currently being looked up, and each successful lookup
        // advances it to the next ID. If any lookup returns null, the exception at the end names
        // exactly that view.
        int missingId = R.id.btnCancelDevicePass;
        MaterialButton btnCancelDevicePass = ViewBindings.findChildViewById(view, R.id.btnCancelDevicePass);
        if (btnCancelDevicePass != null) {
            missingId = R.id.btnSubmitDevicePass;
            MaterialButton btnSubmitDevicePass = ViewBindings.findChildViewById(view, R.id.btnSubmitDevicePass);
            if (btnSubmitDevicePass != null) {
                missingId = R.id.edtDevicePass;
                EditText edtDevicePass = ViewBindings.findChildViewById(view, R.id.edtDevicePass);
                if (edtDevicePass != null) {
                    missingId = R.id.txtDescPassDialog;
                    TextView txtDescPassDialog = ViewBindings.findChildViewById(view, R.id.txtDescPassDialog);
                    if (txtDescPassDialog != null) {
                        missingId = R.id.txtTitlePassDialog;
                        TextView txtTitlePassDialog = ViewBindings.findChildViewById(view, R.id.txtTitlePassDialog);
                        if (txtTitlePassDialog != null) {
                            missingId = R.id.view;
                            View lineView = ViewBindings.findChildViewById(view, R.id.view);
                            if (lineView != null) {
                                // The root view is cast to ConstraintLayout, so a layout with a
                                // different root type fails here with ClassCastException.
                                this.binding = new EnterPassBinding((ConstraintLayout) view, btnCancelDevicePass, btnSubmitDevicePass, edtDevicePass, txtDescPassDialog, txtTitlePassDialog, lineView);

                                // Stays true in device mode; only the app-password branch can turn
                                // it off.
                                boolean cancelable = true;
                                SettingsUtils.clearDialogBackground(this);
                                EnterPassBinding submitBinding = this.binding;
                                Intrinsics.checkNotNull(submitBinding);
                                submitBinding.submitButton.setOnClickListener(this);
                                EnterPassBinding cancelBinding = this.binding;
                                Intrinsics.checkNotNull(cancelBinding);
                                cancelBinding.cancelButton.setOnClickListener(this);

                                // In device mode the cancel button is shown. Any other type value
                                // hides the cancel button, and leaves the dialog dismissable by
                                // back or outside touch only when the type is exactly
                                // "AppPassDisable".
                                if (Intrinsics.areEqual(getArgs().type, "devicePass")) {
                                    EnterPassBinding titleBinding = this.binding;
                                    Intrinsics.checkNotNull(titleBinding);
                                    titleBinding.titleView.setText(getString(R.string.device_password));
                                    EnterPassBinding descBinding = this.binding;
                                    Intrinsics.checkNotNull(descBinding);
                                    descBinding.descView.setText(getString(R.string.enter_device_password));
                                    EnterPassBinding buttonBinding = this.binding;
                                    Intrinsics.checkNotNull(buttonBinding);
                                    MaterialButton cancelButton = buttonBinding.cancelButton;
                                    Intrinsics.checkNotNullExpressionValue(cancelButton, "binding.btnCancelDevicePass");
                                    SettingsUtils.showView(cancelButton);
                                } else {
                                    EnterPassBinding titleBinding = this.binding;
                                    Intrinsics.checkNotNull(titleBinding);
                                    titleBinding.titleView.setText(getString(R.string.app_password));
                                    EnterPassBinding descBinding = this.binding;
                                    Intrinsics.checkNotNull(descBinding);
                                    descBinding.descView.setText(getString(R.string.enter_app_password));
                                    EnterPassBinding buttonBinding = this.binding;
                                    Intrinsics.checkNotNull(buttonBinding);
                                    MaterialButton cancelButton = buttonBinding.cancelButton;
                                    Intrinsics.checkNotNullExpressionValue(cancelButton, "binding.btnCancelDevicePass");
                                    SettingsUtils.hideView(cancelButton);
                                    cancelable = Intrinsics.areEqual(getArgs().type, "AppPassDisable");
                                }
                                setCancelable(cancelable);

                                // Both observers are bound to the view lifecycle, so they stop
                                // receiving results after onDestroyView. Each result set in
                                // onClick is delivered to the matching observer class, which
                                // defines what happens next.
                                getViewModel().devicePassMatches.observe(getViewLifecycleOwner(), new FragmentLiveDataObserver(this, 3));
                                getViewModel().appPassMatches.observe(getViewLifecycleOwner(), new FragmentObserver(this, 4));

                                return;
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the nested lookups returned null; missingId identifies which
        // one.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public void onClick(View v) {
        Integer id;
        // A null view gives a null id, which matches neither button, so the click is ignored.
        id = v != null ? Integer.valueOf(v.getId()) : null;
        if ((id != null && id.intValue() == R.id.btnSubmitDevicePass)) {
            EnterPassBinding submitBinding = this.binding;
            Intrinsics.checkNotNull(submitBinding);
            EditText etDevicePassword = submitBinding.edtDevicePass;
            Intrinsics.checkNotNullExpressionValue(etDevicePassword, "binding.edtDevicePass");
            String password = SettingsUtils.getTrimmedText(etDevicePassword);
            if (Intrinsics.areEqual(getArgs().type, "devicePass")) {
                DevicePassDialogViewModel viewModel = getViewModel();
                Objects.requireNonNull(viewModel);
                Intrinsics.checkNotNullParameter(password, "password");
                Device device = getArgs().device;
                // With no device in the args, the expected value is null, so the result is false
                // for any entered text. Otherwise the result is true only when equals holds
                // between the device password and the entered text.
                viewModel.devicePassMatches.setValue(Intrinsics.areEqual(device != null ? device.getPassword() : null, password));
            } else {
                DevicePassDialogViewModel viewModel = getViewModel();
                Objects.requireNonNull(viewModel);
                Intrinsics.checkNotNullParameter(password, "password");
                PreferencesEditor preferencesEditor = viewModel.prefManager;
                Objects.requireNonNull(preferencesEditor);
                // A missing "AppPass" entry falls back to the default given here, so the
                // comparison still produces a Boolean rather than failing.
                String savedPassword = preferencesEditor.preferences.getString("AppPass", "");
                Intrinsics.checkNotNull(savedPassword);
                // setValue must run on the main thread, which holds for a click callback. It
                // immediately notifies the appPassMatches observer.
                viewModel.appPassMatches.setValue(Intrinsics.areEqual(savedPassword, password));
            }
        } else if ((id != null && id.intValue() == R.id.btnCancelDevicePass)) {
            EnterPassBinding cancelBinding = this.binding;
            Intrinsics.checkNotNull(cancelBinding);
            EditText etDevicePassword = cancelBinding.edtDevicePass;
            Intrinsics.checkNotNullExpressionValue(etDevicePassword, "binding.edtDevicePass");
            // The keyboard is hidden before navigating up, so it is not left open once the dialog
            // is gone.
            SettingsUtils.hideKeyboard(etDevicePassword);
            NavHostFragment.findNavController(this).navigateUp();
        }
    }

    /**
     * The first call reads and parses the argument Bundle, and later calls reuse the cached
     * PassDialogArgs.
     */
    public final PassDialogArgs getArgs() {
        return (PassDialogArgs) argsLazy.getValue();
    }

    /**
     * The first call creates or fetches the view model from this fragment's store, and later calls
     * return the same instance.
     */
    public final DevicePassDialogViewModel getViewModel() {
        return (DevicePassDialogViewModel) viewModelLazy.getValue();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding releases the destroyed view hierarchy. Any later use that asserts
        // non-null will throw.
        this.binding = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        SettingsUtils.setDialogWidthFraction(this, 0.9d);
        // The keyboard request is deferred rather than made directly in onStart, and the action
        // checks the binding because the view may be destroyed before it runs.
        SettingsUtils.runDelayed(new ShowKeyboardAction());
    }

    /**
     * Deferred action that focuses the password field's keyboard only while the view still exists.
     */
    private final class ShowKeyboardAction extends Lambda<Unit> implements Function0<Unit> {
        ShowKeyboardAction() {
            super(0);
        }

        @Override
        public Unit invoke() {
            EnterPassBinding currentBinding = EnterPassDialogFragment.this.binding;
            if (currentBinding == null) return Unit.INSTANCE; // the dialog's view went first
            EditText etDevicePassword = currentBinding.edtDevicePass;
            Intrinsics.checkNotNullExpressionValue(etDevicePassword, "binding.edtDevicePass");
            SettingsUtils.showKeyboard(etDevicePassword);
            return Unit.INSTANCE;
        }
    }
}
