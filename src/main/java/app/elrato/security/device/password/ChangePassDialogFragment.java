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

import di.Resource;
import di.SettingsUtils;

import dialog.BaseDialogFragment;

import androidx.viewbinding.ViewBindings;

import kotlin.jvm.internal.Reflection;

public final class ChangePassDialogFragment extends BaseDialogFragment implements View.OnClickListener {
    public ChangePassBinding binding;

    public final Lazy viewModel$delegate;

    public ChangePassDialogFragment() {
        super(R.layout.fragment_change_pass);

        OwnerFragmentGetter ownerProducer = new OwnerFragmentGetter(this);
        Lazy ownerLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new OwnerGetter(ownerProducer));
        this.viewModel$delegate = new ViewModelLazy(
                Reflection.getOrCreateKotlinClass(ChangePassDialogViewModel.class),
                new ViewModelStoreGetter(ownerLazy),
                new FactoryGetter(this, ownerLazy),

                new CreationExtrasGetter(null, ownerLazy));
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        int i = R.id.btnCancelAppPass;
        MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(view, R.id.btnCancelAppPass);
        if (materialButton != null) {
            i = R.id.btnSubmitAppPass;
            MaterialButton materialButton2 = (MaterialButton) ViewBindings.findChildViewById(view, R.id.btnSubmitAppPass);
            if (materialButton2 != null) {
                i = R.id.edtAppPass;
                EditText editText = (EditText) ViewBindings.findChildViewById(view, R.id.edtAppPass);
                if (editText != null) {
                    i = R.id.edtAppPass2;
                    EditText editText2 = (EditText) ViewBindings.findChildViewById(view, R.id.edtAppPass2);
                    if (editText2 != null) {
                        i = R.id.textView37;
                        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.textView37);
                        if (textView != null) {
                            i = R.id.textView5;
                            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.textView5);
                            if (textView2 != null) {
                                i = R.id.textView6;
                                TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.textView6);
                                if (textView3 != null) {
                                    i = R.id.view;
                                    View viewFindChildViewById = ViewBindings.findChildViewById(view, R.id.view);
                                    if (viewFindChildViewById != null) {
                                        this.binding = new ChangePassBinding(
                                                    (ConstraintLayout) view,
                                                    materialButton,
                                                    materialButton2,
                                                    editText,
                                                    editText2,
                                                    textView,
                                                    textView2,
                                                    textView3,
                                                    viewFindChildViewById);
                                        SettingsUtils.clearDialogBackground(this);
                                        ChangePassBinding changePassBinding = this.binding;
                                        Intrinsics.checkNotNull(changePassBinding);
                                        ((MaterialButton) changePassBinding.btnCancelAppPass).setOnClickListener(this);
                                        ChangePassBinding changePassBinding2 = this.binding;
                                        Intrinsics.checkNotNull(changePassBinding2);
                                        ((MaterialButton) changePassBinding2.btnSubmitAppPass).setOnClickListener(this);
                                        ((ChangePassDialogViewModel) this.viewModel$delegate.getValue()).result.observe(
                                                getViewLifecycleOwner(),
                                                new FragmentObserver(
                                                        this,
                                                        3));
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        Integer numValueOf = v != null ? Integer.valueOf(v.getId()) : null;
        if (numValueOf == null || numValueOf.intValue() != R.id.btnCancelAppPass) {
            if (numValueOf != null && numValueOf.intValue() == R.id.btnSubmitAppPass) {
                ChangePassBinding changePassBinding = this.binding;
                Intrinsics.checkNotNull(changePassBinding);
                EditText edtAppPass = (EditText) changePassBinding.edtAppPass;
                Intrinsics.checkNotNullExpressionValue(edtAppPass, "edtAppPass");
                String trimmedText = SettingsUtils.getTrimmedText(edtAppPass);
                ChangePassBinding changePassBinding2 = this.binding;
                Intrinsics.checkNotNull(changePassBinding2);
                EditText edtAppPass2 = (EditText) changePassBinding2.edtAppPass2;
                Intrinsics.checkNotNullExpressionValue(edtAppPass2, "edtAppPass2");
                String trimmedText2 = SettingsUtils.getTrimmedText(edtAppPass2);
                ChangePassDialogViewModel viewModel = (ChangePassDialogViewModel) this.viewModel$delegate.getValue();
                MutableLiveData<Resource<Boolean>> result;
                Resource<Boolean> resource;
                // Password needs at least 4 characters and both entries must match
                if (trimmedText.length() < 4) {
                    result = viewModel.result;
                    resource = new Resource<>(3, null,
                            "\u0637\u0648\u0644 \u0631\u0645\u0632 \u0639\u0628\u0648\u0631 \u062d\u062f\u0627\u0642\u0644 4 \u06a9\u0627\u0631\u0627\u06a9\u062a\u0631 \u0628\u0627\u0634\u062f");
                } else {
                    if (Intrinsics.areEqual(trimmedText, trimmedText2)) {
                        viewModel.prefManager.preferences.edit().putString("AppPass", trimmedText).apply();
                        viewModel.prefManager.preferences.edit().putString("AppPassType", "password").apply();
                        viewModel.prefManager.preferences.edit().putBoolean("AppPassEnable", true).apply();
                        viewModel.result.setValue(new Resource<>(2, Boolean.TRUE, null));
                        return;
                    }
                    result = viewModel.result;
                    resource = new Resource<>(3, null,
                            "\u0631\u0645\u0632\u0647\u0627\u06cc \u0639\u0628\u0648\u0631 \u06cc\u06a9\u0633\u0627\u0646 \u0646\u06cc\u0633\u062a\u0646\u062f");
                }
                result.setValue(resource);
                return;
            }
            return;
        }
        ChangePassBinding changePassBinding3 = this.binding;
        Intrinsics.checkNotNull(changePassBinding3);
        EditText edtAppPass3 = (EditText) changePassBinding3.edtAppPass;
        Intrinsics.checkNotNullExpressionValue(edtAppPass3, "edtAppPass");
        SettingsUtils.hideKeyboard(edtAppPass3);
        dismiss();
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroyView() {
        super.onDestroyView();
        this.binding = null;
    }

    @Override // androidx.fragment.app.Fragment
    public void onResume() {
        super.onResume();
        SettingsUtils.setDialogWidthFraction(this, 0.9d);
        SettingsUtils.runDelayed(() -> {
            ChangePassBinding changePassBinding = this.binding;
            if (changePassBinding == null) return Unit.INSTANCE; // the dialog's view went first
            EditText edtAppPass = (EditText) changePassBinding.edtAppPass;
            Intrinsics.checkNotNullExpressionValue(edtAppPass, "edtAppPass");
            SettingsUtils.showKeyboard(edtAppPass);
            return Unit.INSTANCE;
        });
    }

    public static final int INIT_VALUE = 0;
}
