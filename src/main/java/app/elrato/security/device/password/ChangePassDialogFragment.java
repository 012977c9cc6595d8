/*
 * Shows a dialog where the user types an app password twice. Submitting checks the length and that
 * both entries match, stores the password in preferences through the ViewModel, and posts a
 * Resource that a FragmentObserver reacts to. The ViewModel is resolved lazily by ViewModelLazy,
 * whose store, factory and creation extras all come from this fragment through the getter classes
 * in this package. onViewCreated must bind the views before onClick or the delayed keyboard task
 * read binding, and onDestroyView clears it again.
 */
package app.elrato.security.device.password;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelLazy;

import app.elrato.security.R;

import kotlin.Lazy;
import kotlin.Unit;

import app.binding.ChangePassBinding;

import app.ixledor.ui.FragmentObserver;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.material.button.MaterialButton;

import common.Status;

import di.Resource;
import di.SettingsUtils;

import dialog.BaseDialogFragment;

import androidx.viewbinding.ViewBindings;

import kotlin.jvm.internal.Reflection;

public final class ChangePassDialogFragment extends BaseDialogFragment implements View.OnClickListener {
    /**
     * Non-null only between onViewCreated and onDestroyView. Handlers check it with
     * Intrinsics.checkNotNull, which throws if it is read outside that window.
     */
    public ChangePassBinding binding;

    /**
     * Creates ChangePassDialogViewModel on the first getValue and keeps it in this fragment's
     * ViewModelStore, so the result LiveData survives configuration changes.
     */
    public final Lazy viewModelLazy;

    public ChangePassDialogFragment() {
        super(R.layout.fragment_change_pass);

        // The owner producer returns this fragment itself, so the ViewModel is scoped to the
        // fragment rather than to its activity.
        OwnerFragmentGetter ownerProducer = new OwnerFragmentGetter(this);
        // NONE mode adds no locking, so the owner must be resolved from one thread; here every
        // read comes from fragment callbacks.
        Lazy ownerLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new OwnerGetter(ownerProducer));
        // All three getters share ownerLazy, so the store, the factory and the extras come from
        // the same owner. CreationExtrasGetter ignores the null passed as its first argument.
        this.viewModelLazy = new ViewModelLazy(
                Reflection.getOrCreateKotlinClass(ChangePassDialogViewModel.class),
                new ViewModelStoreGetter(ownerLazy),
                new FactoryGetter(this, ownerLazy),

                new CreationExtrasGetter(null, ownerLazy));
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // missingId is moved forward before each lookup, so a lookup that returns null leaves that
        // view's id for the throw below. For example, a missing edtAppPass2 leaves missingId at
        // R.id.edtAppPass2.
        int missingId = R.id.btnCancelAppPass;
        MaterialButton btnCancelAppPass = ViewBindings.findChildViewById(view, R.id.btnCancelAppPass);
        if (btnCancelAppPass != null) {
            missingId = R.id.btnSubmitAppPass;
            MaterialButton btnSubmitAppPass = ViewBindings.findChildViewById(view, R.id.btnSubmitAppPass);
            if (btnSubmitAppPass != null) {
                missingId = R.id.edtAppPass;
                EditText edtAppPass = ViewBindings.findChildViewById(view, R.id.edtAppPass);
                if (edtAppPass != null) {
                    missingId = R.id.edtAppPass2;
                    EditText edtAppPass2 = ViewBindings.findChildViewById(view, R.id.edtAppPass2);
                    if (edtAppPass2 != null) {
                        missingId = R.id.textView37;
                        TextView textView37 = ViewBindings.findChildViewById(view, R.id.textView37);
                        if (textView37 != null) {
                            missingId = R.id.textView5;
                            TextView textView5 = ViewBindings.findChildViewById(view, R.id.textView5);
                            if (textView5 != null) {
                                missingId = R.id.textView6;
                                TextView textView6 = ViewBindings.findChildViewById(view, R.id.textView6);
                                if (textView6 != null) {
                                    missingId = R.id.view;
                                    View lineView = ViewBindings.findChildViewById(view, R.id.view);
                                    if (lineView != null) {
                                        this.binding = new ChangePassBinding(
                                                    (ConstraintLayout) view,
                                                    btnCancelAppPass,
                                                    btnSubmitAppPass,
                                                    edtAppPass,
                                                    edtAppPass2,
                                                    textView37,
                                                    textView5,
                                                    textView6,
                                                    lineView);
                                        // Reached only when every view was found. The listeners
                                        // are attached after binding is assigned because onClick
                                        // reads binding.
                                        SettingsUtils.clearDialogBackground(this);
                                        ChangePassBinding cancelBinding = this.binding;
                                        Intrinsics.checkNotNull(cancelBinding);
                                        // Both buttons send clicks to this fragment's onClick,
                                        // which tells them apart by view id.
                                        cancelBinding.btnCancelAppPass.setOnClickListener(this);
                                        // After the submit listener, the ViewModel result is
                                        // observed with getViewLifecycleOwner, so delivery stops
                                        // when the view is destroyed. The FragmentObserver is
                                        // given this fragment and the value 3.
                                        ChangePassBinding submitBinding = this.binding;
                                        Intrinsics.checkNotNull(submitBinding);
                                        submitBinding.btnSubmitAppPass.setOnClickListener(this);
                                        ((ChangePassDialogViewModel) this.viewModelLazy.getValue()).result.observe(
                                                getViewLifecycleOwner(),
                                                new FragmentObserver(
                                                        this,
                                                        3));
                                        // Returning here skips the throw below, which is reached
                                        // only when a lookup failed.
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the id held in missingId into a readable name for the exception
        // message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        // A null view gives a null id, which matches neither button and ends at the plain return
        // below.
        Integer id = v != null ? Integer.valueOf(v.getId()) : null;
        // Any id other than cancel goes into this branch, and the cancel handling sits after it.
        if (id == null || id.intValue() != R.id.btnCancelAppPass) {
            if (id != null && id.intValue() == R.id.btnSubmitAppPass) {
                ChangePassBinding passBinding = this.binding;
                Intrinsics.checkNotNull(passBinding);
                EditText edtAppPass = passBinding.edtAppPass;
                Intrinsics.checkNotNullExpressionValue(edtAppPass, "edtAppPass");
                // Both entries are trimmed first, so leading and trailing spaces neither count
                // toward the length nor spoil a match.
                String password = SettingsUtils.getTrimmedText(edtAppPass);
                ChangePassBinding repeatBinding = this.binding;
                Intrinsics.checkNotNull(repeatBinding);
                EditText edtAppPass2 = repeatBinding.edtAppPass2;
                Intrinsics.checkNotNullExpressionValue(edtAppPass2, "edtAppPass2");
                String repeatedPassword = SettingsUtils.getTrimmedText(edtAppPass2);
                ChangePassDialogViewModel viewModel = (ChangePassDialogViewModel) this.viewModelLazy.getValue();
                MutableLiveData<Resource<Boolean>> result;
                Resource<Boolean> resource;
                // Password needs at least 4 characters and both entries must match
                if (password.length() < 4) {
                    // With fewer than 4 characters the repeat field is never compared. For
                    // example, "abc" typed in both fields still posts the length error.
                    result = viewModel.result;
                    resource = new Resource<>(Status.ERROR, null,
                            "\u0637\u0648\u0644 \u0631\u0645\u0632 \u0639\u0628\u0648\u0631 \u062d\u062f\u0627\u0642\u0644 4 \u06a9\u0627\u0631\u0627\u06a9\u062a\u0631 \u0628\u0627\u0634\u062f");
                } else {
                    // Matching entries of at least 4 characters, such as "1234" twice, are saved
                    // and SUCCESS is posted here, returning before the shared setValue below.
                    if (Intrinsics.areEqual(password, repeatedPassword)) {
                        // Writes the password, the type "password" and the enabled flag as three
                        // separate edits under AppPass, AppPassType and AppPassEnable, each
                        // committed with apply().
                        viewModel.prefManager.preferences.edit().putString("AppPass", password).apply();
                        viewModel.prefManager.preferences.edit().putString("AppPassType", "password").apply();
                        viewModel.prefManager.preferences.edit().putBoolean("AppPassEnable", true).apply();
                        viewModel.result.setValue(new Resource<>(Status.SUCCESS, Boolean.TRUE, null));
                        return;
                    }
                    // Entries that don't match fall through and post the mismatch error message
                    // through the same setValue as the length error.
                    result = viewModel.result;
                    resource = new Resource<>(Status.ERROR, null,
                            "\u0631\u0645\u0632\u0647\u0627\u06cc \u0639\u0628\u0648\u0631 \u06cc\u06a9\u0633\u0627\u0646 \u0646\u06cc\u0633\u062a\u0646\u062f");
                }
                // setValue needs the main thread, which a click handler runs on. The observer
                // registered in onViewCreated then receives the error.
                result.setValue(resource);
                return;
            }
            return;
        }
        // Cancel hides the keyboard through the first password field and then dismisses the
        // dialog.
        ChangePassBinding cancelBinding = this.binding;
        Intrinsics.checkNotNull(cancelBinding);
        EditText edtAppPass = cancelBinding.edtAppPass;
        Intrinsics.checkNotNullExpressionValue(edtAppPass, "edtAppPass");
        SettingsUtils.hideKeyboard(edtAppPass);
        dismiss();
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing binding releases the destroyed views. Later readers see null, which the delayed
        // keyboard task checks for.
        this.binding = null;
    }

    @Override // androidx.fragment.app.Fragment
    public void onResume() {
        super.onResume();
        // Applies the width fraction 0.9 on every resume.
        SettingsUtils.setDialogWidthFraction(this, 0.9d);
        // The keyboard opens after a delay, and only if binding still exists, because the view may
        // be destroyed before the callback runs.
        SettingsUtils.runDelayed(() -> {
            ChangePassBinding changePassBinding = this.binding;
            if (changePassBinding == null) return Unit.INSTANCE; // the dialog's view went first
            EditText edtAppPass = changePassBinding.edtAppPass;
            Intrinsics.checkNotNullExpressionValue(edtAppPass, "edtAppPass");
            SettingsUtils.showKeyboard(edtAppPass);
            return Unit.INSTANCE;
        });
    }
}
