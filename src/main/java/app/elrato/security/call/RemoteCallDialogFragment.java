/*
 * Shows a form for one remote call entry, with number, title, and call and SMS check boxes, filled
 * from the navigation args when they carry a call. Submit opens a confirmation dialog with this
 * fragment as its listener. onMessage then reads the form, builds a Call for the current device
 * and launches RemoteCallUpdateJob on the IO dispatcher in the view model's scope. The binding
 * exists only between onViewCreated and onDestroyView. The view model and the args are both
 * resolved lazily on first use.
 */
package app.elrato.security.call;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.os.BundleKt;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelLazy;
import androidx.navigation.NavArgsLazy;
import androidx.viewbinding.ViewBindings;

import app.elrato.security.R;
import app.elrato.security.utils.G;
import app.elrato.security.utils.GKt;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import app.binding.FormBinding;

import calls.BaseCallDialogFragment;
import calls.RemoteCallArgs;
import call.tasks.RemoteCallUpdateJob;

import com.google.android.material.button.MaterialButton;

import app.ui.dialog.ConfirmDialogFragment;
import app.ui.dialog.DialogCallback;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.reflect.KClass;

import di.SettingsUtils;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import java.util.Objects;

import v1.ChangeObserver;

public final class RemoteCallDialogFragment extends BaseCallDialogFragment implements DialogCallback, View.OnClickListener {
    /**
     * Set in onViewCreated and cleared in onDestroyView. Uses go through Intrinsics.checkNotNull,
     * which throws NullPointerException if one runs while the view is gone; FocusNumberInput
     * checks first instead.
     */
    public FormBinding binding;
    /**
     * Replaced each time Submit passes the wait check, so it refers to the most recent
     * confirmation.
     */
    public ConfirmDialogFragment confirmDialog;
    public final NavArgsLazy argsLazy;
    public final Lazy viewModelLazy;

    public RemoteCallDialogFragment() {
        super(R.layout.fragment_remote_call_dialog);
        // The store, the factory and the creation extras all come from one ownerLazy, and its
        // supplier chain ends at this fragment.
        FragmentOwnerProvider ownerProvider = new FragmentOwnerProvider(this);
        // NONE skips locking, so the owner chain must be read from one thread. The chain ends at
        // this fragment, so the view model lives in this fragment's own store.
        Lazy ownerLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelStoreOwnerProvider(ownerProvider));
        KClass viewModelClass = Reflection.getOrCreateKotlinClass(RemoteCallDialogViewModel.class);
        ViewModelStoreProvider storeProvider = new ViewModelStoreProvider(ownerLazy);
        DefaultCreationExtrasProvider extrasProvider = new DefaultCreationExtrasProvider(null, ownerLazy);
        DefaultViewModelFactoryProvider factoryProvider = new DefaultViewModelFactoryProvider(this, ownerLazy);
        // Nothing is created here: ViewModelLazy consults the store, factory and extras providers
        // on the first getValue and returns the same instance while the store holds it.
        this.viewModelLazy = new ViewModelLazy<>(viewModelClass, storeProvider, factoryProvider, extrasProvider);
        // Args are parsed on the first getArgs. A fragment without arguments makes
        // FragmentArgumentsProvider throw IllegalStateException at that point, not during
        // construction.
        this.argsLazy = new NavArgsLazy<>(Reflection.getOrCreateKotlinClass(RemoteCallArgs.class), new FragmentArgumentsProvider(this));
    }

    /**
     * NavArgsLazy reuses its parsed object while the arguments bundle is the same instance, so the
     * repeated calls below do not re-parse.
     */
    public final RemoteCallArgs getArgs() {
        return (RemoteCallArgs) this.argsLazy.getValue();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        // id is set to each view's resource id just before its lookup, so when a lookup returns
        // null the nested ifs fall out with id naming that view. For example, a layout without
        // edtNumberCall ends with id equal to R.id.edtNumberCall, and the exception names that
        // resource.
        int id = R.id.btnCancellCall;
        MaterialButton btnCancellCall = ViewBindings.findChildViewById(view, R.id.btnCancellCall);
        if (btnCancellCall != null) {
            id = R.id.btnSubmitCall;
            MaterialButton btnSubmitCall = ViewBindings.findChildViewById(view, R.id.btnSubmitCall);
            if (btnSubmitCall != null) {
                id = R.id.chbCallIsEnableCall;
                CheckBox chbCallIsEnableCall = ViewBindings.findChildViewById(view, R.id.chbCallIsEnableCall);
                if (chbCallIsEnableCall != null) {
                    id = R.id.chbSmsIsEnableCall;
                    CheckBox chbSmsIsEnableCall = ViewBindings.findChildViewById(view, R.id.chbSmsIsEnableCall);
                    if (chbSmsIsEnableCall != null) {
                        id = R.id.edtNumberCall;
                        EditText edtNumberCall = ViewBindings.findChildViewById(view, R.id.edtNumberCall);
                        if (edtNumberCall != null) {
                            id = R.id.edt_title_call;
                            EditText edtTitleCall = ViewBindings.findChildViewById(view, R.id.edt_title_call);
                            if (edtTitleCall != null) {
                                id = R.id.textView37;
                                TextView textView37 = ViewBindings.findChildViewById(view, R.id.textView37);
                                if (textView37 != null) {
                                    id = R.id.textView4;
                                    TextView textView4 = ViewBindings.findChildViewById(view, R.id.textView4);
                                    if (textView4 != null) {
                                        id = R.id.textView5;
                                        TextView textView5 = ViewBindings.findChildViewById(view, R.id.textView5);
                                        if (textView5 != null) {
                                            id = R.id.textView6;
                                            TextView textView6 = ViewBindings.findChildViewById(view, R.id.textView6);
                                            if (textView6 != null) {
                                                id = R.id.view;
                                                View lineView = ViewBindings.findChildViewById(view, R.id.view);
                                                if (lineView != null) {
                                                    // The root is cast to ConstraintLayout, so a layout
                                                    // with another root type fails here with
                                                    // ClassCastException.
                                                    this.binding = new FormBinding((ConstraintLayout) view, btnCancellCall, btnSubmitCall, chbCallIsEnableCall, chbSmsIsEnableCall, edtNumberCall, edtTitleCall, textView37, textView4, textView5, textView6, lineView);
                                                    SettingsUtils.clearDialogBackground(this);
                                                    FormBinding cancelBinding = this.binding;
                                                    Intrinsics.checkNotNull(cancelBinding);
                                                    // Both buttons share this fragment as listener;
                                                    // onClick tells them apart by view id.
                                                    cancelBinding.cancelButton.setOnClickListener(this);
                                                    FormBinding submitBinding = this.binding;
                                                    Intrinsics.checkNotNull(submitBinding);
                                                    submitBinding.submitButton.setOnClickListener(this);
                                                    // numberInput holds the number and titleInput the
                                                    // title. callCheckBox is call-enable and
                                                    // smsCheckBox is SMS-enable.
                                                    RemoteCallArgs args = getArgs();
                                                    // Only an existing call fills the form. With a null
                                                    // call the fields keep their layout values, and
                                                    // onMessage copies no id or name.
                                                    if (args.call != null) {
                                                        Call call = args.call;
                                                        FormBinding titleBinding = this.binding;
                                                        Intrinsics.checkNotNull(titleBinding);
                                                        titleBinding.titleInput.setText(call.getTitle());
                                                        FormBinding numberBinding = this.binding;
                                                        Intrinsics.checkNotNull(numberBinding);
                                                        numberBinding.numberInput.setText(call.getNumber());
                                                        FormBinding smsBinding = this.binding;
                                                        Intrinsics.checkNotNull(smsBinding);
                                                        smsBinding.smsCheckBox.setChecked(call.getSmsIsEnable());
                                                        FormBinding callBinding = this.binding;
                                                        Intrinsics.checkNotNull(callBinding);
                                                        callBinding.callCheckBox.setChecked(call.getCallIsEnable());
                                                    }
                                                    ((RemoteCallDialogViewModel) this.viewModelLazy.getValue()).submitResult.observe(getViewLifecycleOwner(), new ChangeObserver(this, 4));
                                                    return;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns id into its full
        // resource name for the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * DialogCallback method; onClick registers this fragment as the confirmation dialog's
     * listener. It needs a live binding, so a call after onDestroyView throws NullPointerException
     * at the first checkNotNull.
     */
    @Override
    public void onMessage(String message) {
        FormBinding numberBinding = this.binding;
        Intrinsics.checkNotNull(numberBinding);
        EditText numberInput = numberBinding.numberInput;
        Intrinsics.checkNotNullExpressionValue(numberInput, "binding.edtNumberCall");
        String number = SettingsUtils.getTrimmedText(numberInput);
        FormBinding titleBinding = this.binding;
        Intrinsics.checkNotNull(titleBinding);
        EditText titleInput = titleBinding.titleInput;
        Intrinsics.checkNotNullExpressionValue(titleInput, "binding.edtTitleCall");
        String title = SettingsUtils.getTrimmedText(titleInput);
        FormBinding smsBinding = this.binding;
        Intrinsics.checkNotNull(smsBinding);
        boolean smsIsEnable = smsBinding.smsCheckBox.isChecked();
        FormBinding callBinding = this.binding;
        Intrinsics.checkNotNull(callBinding);
        // The device id comes from the G companion, not from the args, and the third argument is
        // null. For an edited entry, id and name are copied below from the args call, so the new
        // object carries that entry's identity.
        Call call = new Call(GKt.getDeviceId(G.Companion), number, null, title, smsIsEnable, callBinding.callCheckBox.isChecked());
        RemoteCallArgs args = getArgs();
        if (args.call != null) {
            RemoteCallArgs idArgs = getArgs();
            Intrinsics.checkNotNull(idArgs.call);
            call.setId(idArgs.call.getId());
            RemoteCallArgs nameArgs = getArgs();
            Intrinsics.checkNotNull(nameArgs.call);
            call.setName(nameArgs.call.getName());
        }
        RemoteCallDialogViewModel remoteCallDialogViewModel = (RemoteCallDialogViewModel) this.viewModelLazy.getValue();
        Objects.requireNonNull(remoteCallDialogViewModel);
        // The job runs on the IO dispatcher in viewModelScope, so dismissing this dialog does not
        // stop it; viewModelScope cancels it when the view model is cleared.
        BuildersKt.launch(ViewModelKt.getViewModelScope(remoteCallDialogViewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> new RemoteCallUpdateJob(remoteCallDialogViewModel, call).invoke(continuation));
    }

    /**
     * Cancel hides the keyboard and then dismisses. Submit opens the confirmation only when
     * checkWaitElapsed(false) passes. A null view or any other id does nothing.
     */
    @Override
    public void onClick(View view) {
        Integer id = view != null ? Integer.valueOf(view.getId()) : null;
        // The test is inverted: every id except Cancel enters this branch and returns, so only
        // Cancel reaches the code after it.
        if (id == null || id.intValue() != R.id.btnCancellCall) {
            // When checkWaitElapsed(false) returns false, Submit does nothing and no dialog is
            // made.
            if (id != null && id.intValue() == R.id.btnSubmitCall && G.Companion.checkWaitElapsed(false)) {
                ConfirmDialogFragment dialog = new ConfirmDialogFragment();
                dialog.setArguments(BundleKt.bundleOf(new Pair<>("CONFIRM_TYPE", "CONTACT"), new Pair<>("CONFIRM_TITLE", null)));
                this.confirmDialog = dialog;
                // The listener is set before show, so the confirmation can reach this fragment's
                // DialogCallback methods.
                dialog.setListener(this);
                ConfirmDialogFragment confirmDialogFragment = this.confirmDialog;
                if (confirmDialogFragment != null) {
                    // The child fragment manager ties the confirmation to this dialog's lifecycle.
                    confirmDialogFragment.show(getChildFragmentManager(), "");
                    return;
                }
                return;
            }
            return;
        }
        FormBinding formBinding = this.binding;
        Intrinsics.checkNotNull(formBinding);
        EditText numberInput = formBinding.numberInput;
        Intrinsics.checkNotNullExpressionValue(numberInput, "binding.edtNumberCall");
        // The keyboard is hidden through the number field before dismiss, while the view still
        // exists.
        SettingsUtils.hideKeyboard(numberInput);
        dismiss();
    }

    /**
     * A dismissed confirmation changes nothing here, so the form keeps what was typed.
     */
    @Override
    public void onDismiss() {
    }

    @Override
    public void onDestroyView() {
        // binding is cleared after super.onDestroyView, so later code sees null.
        super.onDestroyView();
        this.binding = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so the width is applied again whenever the dialog returns.
        SettingsUtils.setDialogWidthFraction(this, 0.9d);
        // Brings up the keyboard for the number field.
        final class FocusNumberInput extends Lambda implements Function0 {
            FocusNumberInput() {
                super(0);
            }

            @Override
            public Object invoke() {
                FormBinding formBinding = RemoteCallDialogFragment.this.binding;
                if (formBinding == null) return Unit.INSTANCE; // the dialog's view went first
                EditText numberInput = formBinding.numberInput;
                Intrinsics.checkNotNullExpressionValue(numberInput, "binding.edtNumberCall");
                SettingsUtils.showKeyboard(numberInput);
                return Unit.INSTANCE;
            }
        }
        // Each onStart queues one more FocusNumberInput, so coming back to the dialog shows the
        // keyboard again.
        SettingsUtils.runDelayed(new FocusNumberInput());
    }
}
