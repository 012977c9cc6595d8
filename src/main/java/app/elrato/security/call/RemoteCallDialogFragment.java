package app.elrato.security.call;

import a6.a_2;

import a7.v_2;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.n0_2;
import androidx.fragment.app.u0_2;
import androidx.lifecycle.g0_2;

import app.elrato.security.R;
import app.elrato.security.utils.SecurityApp;

import b6.k_2;
import b6.r_2;

import app.binding.FormBinding;

import calls.BaseCallDialogFragment;
import calls.RemoteCallArgs;
import call.tasks.RemoteCallUpdateJob;

import com.google.android.material.button.MaterialButton;

import app.ui.dialog.ConfirmDialogFragment;
import app.ui.dialog.DialogCallback;

import g6.b_2;

import di.SettingsUtils;

import j6.k0_2;

import java.util.Objects;

import v1.ChangeObserver;

/**
 * Dialog for creating or editing a call entry with a number, a title and two enable flags. Submit
 * opens a confirmation and registers this fragment as its listener; onMessage then builds and
 * saves the entry.
 */
public final class RemoteCallDialogFragment extends BaseCallDialogFragment implements DialogCallback, View.OnClickListener {
    public FormBinding binding;
    public ConfirmDialogFragment confirmDialog;
    public static final int INITIAL_STATE = 0;
    public final c1.f_2 argsDelegate;
    public final r5.d_2 viewModel;

    public RemoteCallDialogFragment() {
        super(R.layout.fragment_remote_call_dialog);
        // The store, the factory and the creation extras all come from one storeOwner, and its
        // supplier chain ends at this fragment.
        FragmentOwnerProvider ownerProvider = new FragmentOwnerProvider(this);
        r5.d_2 storeOwner = n0_2.b(3, new ViewModelStoreOwnerProvider(ownerProvider));
        b_2 viewModelClass = r_2.a(RemoteCallDialogViewModel.class);
        ViewModelStoreProvider storeProvider = new ViewModelStoreProvider(storeOwner);
        DefaultCreationExtrasProvider extrasProvider = new DefaultCreationExtrasProvider(null, storeOwner);
        DefaultViewModelFactoryProvider factoryProvider = new DefaultViewModelFactoryProvider(this, storeOwner);
        this.viewModel = new g0_2<>(viewModelClass, storeProvider, factoryProvider, extrasProvider);
        // The arguments come from the fragment's bundle, and FragmentArgumentsProvider throws if
        // none were set. The dialog must therefore be opened with RemoteCallArgs.
        this.argsDelegate = new c1.f_2<>(r_2.a(RemoteCallArgs.class), new FragmentArgumentsProvider(this));
    }

    public final RemoteCallArgs getArgs() {
        return (RemoteCallArgs) this.argsDelegate.getValue();
    }

    @Override
    public void n0(View view, Bundle bundle) {
        v_2.e(view, "view");
        // id is set before each lookup. When a view is missing from the layout, the exception
        // below names the first missing one.
        int id = R.id.btnCancellCall;
        MaterialButton materialButton = (MaterialButton) d.b_2.d(view, R.id.btnCancellCall);
        if (materialButton != null) {
            id = R.id.btnSubmitCall;
            MaterialButton materialButton2 = (MaterialButton) d.b_2.d(view, R.id.btnSubmitCall);
            if (materialButton2 != null) {
                id = R.id.chbCallIsEnableCall;
                CheckBox checkBox = (CheckBox) d.b_2.d(view, R.id.chbCallIsEnableCall);
                if (checkBox != null) {
                    id = R.id.chbSmsIsEnableCall;
                    CheckBox checkBox2 = (CheckBox) d.b_2.d(view, R.id.chbSmsIsEnableCall);
                    if (checkBox2 != null) {
                        id = R.id.edtNumberCall;
                        EditText editText = (EditText) d.b_2.d(view, R.id.edtNumberCall);
                        if (editText != null) {
                            id = R.id.edt_title_call;
                            EditText editText2 = (EditText) d.b_2.d(view, R.id.edt_title_call);
                            if (editText2 != null) {
                                id = R.id.textView37;
                                TextView textView = (TextView) d.b_2.d(view, R.id.textView37);
                                if (textView != null) {
                                    id = R.id.textView4;
                                    TextView textView2 = (TextView) d.b_2.d(view, R.id.textView4);
                                    if (textView2 != null) {
                                        id = R.id.textView5;
                                        TextView textView3 = (TextView) d.b_2.d(view, R.id.textView5);
                                        if (textView3 != null) {
                                            id = R.id.textView6;
                                            TextView textView4 = (TextView) d.b_2.d(view, R.id.textView6);
                                            if (textView4 != null) {
                                                id = R.id.view;
                                                View lineView = d.b_2.d(view, R.id.view);
                                                if (lineView != null) {
                                                    // The binding is built only after every view has
                                                    // been found.
                                                    this.binding = new FormBinding((ConstraintLayout) view, materialButton, materialButton2, checkBox, checkBox2, editText, editText2, textView, textView2, textView3, textView4, lineView);
                                                    SettingsUtils.clearDialogBackground(this);
                                                    FormBinding formBinding = this.binding;
                                                    v_2.c(formBinding);
                                                    formBinding.firstButton.setOnClickListener(this);
                                                    FormBinding formBinding2 = this.binding;
                                                    v_2.c(formBinding2);
                                                    formBinding2.secondButton.setOnClickListener(this);
                                                    // firstInput holds the number and secondInput the
                                                    // title. firstCheckBox is call-enable and
                                                    // secondCheckBox is SMS-enable.
                                                    RemoteCallArgs args = getArgs();
                                                    // A null call means a new entry. Otherwise the form
                                                    // starts with the stored values.
                                                    if (args.call != null) {
                                                        Call call = args.call;
                                                        FormBinding formBinding3 = this.binding;
                                                        v_2.c(formBinding3);
                                                        formBinding3.secondInput.setText(call.getTitle());
                                                        FormBinding formBinding4 = this.binding;
                                                        v_2.c(formBinding4);
                                                        formBinding4.firstInput.setText(call.getNumber());
                                                        FormBinding formBinding5 = this.binding;
                                                        v_2.c(formBinding5);
                                                        formBinding5.secondCheckBox.setChecked(call.getSmsIsEnable());
                                                        FormBinding formBinding6 = this.binding;
                                                        v_2.c(formBinding6);
                                                        formBinding6.firstCheckBox.setChecked(call.getCallIsEnable());
                                                    }
                                                    ((RemoteCallDialogViewModel) this.viewModel.getValue()).submitResult.e(P(), new ChangeObserver(this, 4));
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
        // This is reached only when a lookup returned null.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Builds a Call from the trimmed number and title and the two checkboxes, then hands it to
     * RemoteCallUpdateJob on the view model.
     */
    @Override
    public void onMessage(String message) {
        FormBinding formBinding = this.binding;
        v_2.c(formBinding);
        EditText editText = formBinding.firstInput;
        v_2.d(editText, "binding.edtNumberCall");
        String trimmedText = SettingsUtils.getTrimmedText(editText);
        FormBinding formBinding2 = this.binding;
        v_2.c(formBinding2);
        EditText editText2 = formBinding2.secondInput;
        v_2.d(editText2, "binding.edtTitleCall");
        String trimmedText2 = SettingsUtils.getTrimmedText(editText2);
        FormBinding formBinding3 = this.binding;
        v_2.c(formBinding3);
        boolean isChecked = formBinding3.secondCheckBox.isChecked();
        FormBinding formBinding4 = this.binding;
        v_2.c(formBinding4);
        Call call = new Call(u0_2.g(SecurityApp.instance), trimmedText, null, trimmedText2, isChecked, formBinding4.firstCheckBox.isChecked(), 4, null);
        RemoteCallArgs args = getArgs();
        // When editing, the new Call takes the id and name of the entry being edited. For a new
        // entry they stay as the constructor leaves them.
        if (args.call != null) {
            RemoteCallArgs args2 = getArgs();
            v_2.c(args2.call);
            call.setId(args2.call.getId());
            RemoteCallArgs args3 = getArgs();
            v_2.c(args3.call);
            call.setName(args3.call.getName());
        }
        RemoteCallDialogViewModel remoteCallDialogViewModel = (RemoteCallDialogViewModel) this.viewModel.getValue();
        RemoteCallArgs args4 = getArgs();
        Objects.requireNonNull(remoteCallDialogViewModel);
        d.a_2.k(d.a_2.j(remoteCallDialogViewModel), k0_2.b, 0, new RemoteCallUpdateJob(remoteCallDialogViewModel, call, null), 2, null);
    }

    /**
     * Cancel hides the keyboard and then calls z0. Submit opens the confirmation only when
     * checkAccess(false) passes. A null view or any other id does nothing.
     */
    @Override
    public void onClick(View view) {
        Integer valueOf = view != null ? Integer.valueOf(view.getId()) : null;
        if (valueOf == null || valueOf.intValue() != R.id.btnCancellCall) {
            if (valueOf != null && valueOf.intValue() == R.id.btnSubmitCall && SecurityApp.instance.checkAccess(false)) {
                ConfirmDialogFragment dialog = new ConfirmDialogFragment();
                androidx.activity.result.d_2.b("CONFIRM_TYPE", "CONTACT", "CONFIRM_TITLE", null, dialog);
                this.confirmDialog = dialog;
                dialog.setListener(this);
                ConfirmDialogFragment confirmDialogFragment = this.confirmDialog;
                if (confirmDialogFragment != null) {
                    confirmDialogFragment.E0(C(), "");
                    return;
                }
                return;
            }
            return;
        }
        FormBinding formBinding = this.binding;
        v_2.c(formBinding);
        EditText editText = formBinding.firstInput;
        v_2.d(editText, "binding.edtNumberCall");
        SettingsUtils.hideKeyboard(editText);
        z0(false, false, false);
    }

    @Override
    public void onDismiss() {
    }

    /**
     * binding is null from here on, so the handlers above that read it must not run after this
     * point.
     */
    @Override
    public void c0() {
        super.c0();
        this.binding = null;
    }

    @Override
    public void l0() {
        super.l0();
        SettingsUtils.setDialogWidth(this, 0.0d, 1);
        // Brings up the keyboard for the number field.
        final class FocusNumberInput extends k_2 implements a_2 {
            FocusNumberInput() {
                super(0);
            }

            @Override
            public Object a() {
                FormBinding formBinding = RemoteCallDialogFragment.this.binding;
                v_2.c(formBinding);
                EditText editText = formBinding.firstInput;
                v_2.d(editText, "binding.edtNumberCall");
                SettingsUtils.showKeyboard(editText);
                return r5.k_2.a;
            }
        }
        // The keyboard request runs later through runDelayed. FocusNumberInput reads binding when
        // it runs, not when it is scheduled.
        SettingsUtils.runDelayed(new FocusNumberInput());
    }
}
