/*
 * Drives the SIM screen: it binds four buttons, watches the SIM data for the current device id,
 * the request flag and the GSM settings, and turns clicks into SMS commands or view-model
 * coroutines. The charge query is sent at once. Sending a charge code or GSM settings first opens
 * a confirmation dialog, and onMessage then branches on the same type string. The view model is
 * created lazily through a chain of small providers that all resolve this fragment as the owner.
 * The gsm field must already be set when a GSM confirmation is handled, or onMessage throws.
 */
package app.elrato.security.sim;

import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.core.os.BundleKt;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelKt;

import app.elrato.security.R;
import app.elrato.security.utils.CustomNumberPicker;
import app.elrato.security.utils.G;

import kotlin.jvm.internal.Reflection;

import app.sim.dao.GsmSettingCoroutine;
import app.sim.dao.HiltFragmentBase;
import app.sim.dao.SendGsmSettingContinuation;

import kotlinx.coroutines.BuildersKt;
import di.SmsSenderKt;

import app.binding.FragmentSimBinding;

import app.ui.dialog.ConfirmDialogFragment;
import app.ui.dialog.DialogCallback;

import kotlin.reflect.KClass;

import di.SettingsUtils;

import kotlin.text.StringsKt;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineStart;

import v1.ChangeObserver;

import app.ixledor.ui.FragmentLiveDataObserver;
import app.ixledor.ui.FragmentObserver;

import admin.tasks.PasswordHelper;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Pair;
import kotlin.jvm.functions.Function0;

public final class SimFragment extends HiltFragmentBase implements View.OnClickListener, DialogCallback {
    /**
     * onMessage writes the form values into this same object and then sends it. Each read there
     * throws UninitializedPropertyAccessException while it is unset.
     */
    public Gsm gsm;
    /**
     * Non-null only between onViewCreated and onDestroyView. The handlers assert it non-null, so
     * they must run while the view exists.
     */
    public FragmentSimBinding binding;
    /**
     * Holds the dialog opened by the latest showConfirmDialog call and is replaced on each call.
     */
    public ConfirmDialogFragment confirmDialog;
    /**
     * Resolves SimViewModel on the first getValue, not in the constructor, because the owner's
     * store and default factory are read at that point.
     */
    public final Lazy viewModelLazy;

    public SimFragment() {
        super(R.layout.fragment_sim);
        // The fragment itself is the owner. FragmentProvider returns this, OwnerProvider casts it,
        // and one lazy shares that owner across the store, factory and extras providers.
        Function0 ownerProducer = new FragmentProvider(this);
        // LazyThreadSafetyMode.NONE adds no synchronization around the first computation of the
        // owner.
        Lazy ownerLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new OwnerProvider(ownerProducer));
        KClass viewModelClass = Reflection.getOrCreateKotlinClass(SimViewModel.class);
        ViewModelStoreProvider viewModelStoreProvider = new ViewModelStoreProvider(ownerLazy);
        CreationExtrasProvider creationExtrasProvider = new CreationExtrasProvider(null, ownerLazy);
        ViewModelFactoryProvider viewModelFactoryProvider = new ViewModelFactoryProvider(this, ownerLazy);
        // Argument order is the class, the store producer, the factory producer and the extras
        // producer.
        this.viewModelLazy = new ViewModelLazy<>(viewModelClass, viewModelStoreProvider, viewModelFactoryProvider, creationExtrasProvider);
    }

    /**
     * The first call must come after the fragment is attached, since the store and the default
     * factory are taken from the fragment.
     */
    public final SimViewModel getViewModel() {
        return (SimViewModel)this.viewModelLazy.getValue();
    }

    /**
     * Opens a confirmation dialog tagged with the given type and registers this fragment as its
     * listener. onMessage compares against the same strings, "SIM_CHARGE_CODE" and "GSM".
     */
    public final void showConfirmDialog(String type) {
        ConfirmDialogFragment dialog = new ConfirmDialogFragment();
        // Only the type varies per call; the title is always passed as null.
        dialog.setArguments(BundleKt.bundleOf(new Pair<>("CONFIRM_TYPE", type), new Pair<>("CONFIRM_TITLE", null)));
        this.confirmDialog = dialog;
        dialog.listener = this;
        dialog.show(getChildFragmentManager(), "");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding releases view references. A handler running after this would fail
        // its non-null check.
        this.binding = null;
    }

    /**
     * Dismissal needs no action here; only onMessage acts on the dialog.
     */
    @Override
    public void onDismiss() {
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");

        // Must be set before any click can reach the handlers, which assert the binding non-null.
        binding = FragmentSimBinding.bind(view);
        binding.btnGetSimCharge.setOnClickListener(this);
        binding.btnSendChargeCode.setOnClickListener(this);
        binding.btnUpdateGsmSettings.setOnClickListener(this);
        binding.btnSendGsmSetting.setOnClickListener(this);
        // The current device id must be non-null. Otherwise checkNotNull throws before any
        // observer is registered.
        Long id = G.Companion.getDevice().getId();
        Intrinsics.checkNotNull(id);
        // Observing with the view lifecycle owner stops delivery when the view is destroyed, and
        // avoids duplicate observers when the view is recreated.
        getViewModel().simDao.observeById(id).observe(getViewLifecycleOwner(), new FragmentLiveDataObserver(this, 7));
        getViewModel().requestSent.observe(getViewLifecycleOwner(), new FragmentObserver(this, 9));
        LiveData<Gsm> gsmLiveData = getViewModel().gsmDao.observeByDeviceId(G.Companion.getDevice().getId());
        gsmLiveData.observe(getViewLifecycleOwner(),  new ChangeObserver(this, 10));
    }

    @Override
    public void onClick(View view) {
        // A null view gives a null id, which fails every id test and returns without action.
        Integer id = view != null ? Integer.valueOf(view.getId()) : null;

        // Branches are nested by negation. btnGetSimCharge goes to the final else,
        // btnSendChargeCode to the inner else, and btnUpdateGsmSettings and btnSendGsmSetting are
        // tested inside. Any other id returns.
        if (id == null || id != R.id.btnGetSimCharge) {
            String confirmType;

            if (id == null || id != R.id.btnSendChargeCode) {
                if (id != null && id == R.id.btnUpdateGsmSettings) {
                    // A false result ignores the click. The update and charge-query paths pass
                    // true; the two confirm paths pass false.
                    if (!G.Companion.checkWaitElapsed(true)) {
                        return;
                    }

                    SimViewModel viewModel = getViewModel();
                    // The settings update runs on the IO dispatcher in the view model's scope, so
                    // it is tied to the view model rather than to this view.
                    BuildersKt.launch(
                            ViewModelKt.getViewModelScope(viewModel),
                            Dispatchers.getIO(),
                            CoroutineStart.DEFAULT,
                            new GsmSettingCoroutine(viewModel, null)
                    );
                    return;
                }

                if (id == null || id != R.id.btnSendGsmSetting) {
                    return;
                }

                if (!G.Companion.checkWaitElapsed(false)) {
                    return;
                }

                // Only the type is chosen here. The form values are read when the confirmation
                // comes back in onMessage.
                confirmType = "GSM";
            } else {
                FragmentSimBinding binding = this.binding;
                Intrinsics.checkNotNull(binding);
                EditText edtChargeCode = binding.edtChargeCode;
                Intrinsics.checkNotNullExpressionValue(edtChargeCode, "binding.edtChargeCode");
                // If the trimmed charge code is empty, the click ends before the wait check, so no
                // dialog opens.
                if (SettingsUtils.getTrimmedText(edtChargeCode).length() == 0) {
                    return;
                }
                if (!G.Companion.checkWaitElapsed(false)) {
                    return;
                }

                confirmType = "SIM_CHARGE_CODE";
            }

            // Both confirm paths meet here with their type string.
            showConfirmDialog(confirmType);
        } else {

            // The charge query skips confirmation and is sent directly.
            if (!G.Companion.checkWaitElapsed(true)) {
                return;
            }

            SimViewModel viewModel = getViewModel();

            // Sends the "*<password>*charge#" command by SMS
            SmsSenderKt.sendCommand(
                    G.Companion,
                    viewModel.smsSender,
                    '*' + PasswordHelper.readPassword(G.Companion, "password") +
                    "*charge#"
            );

            // requestSent is observed in onViewCreated.
            viewModel.requestSent.postValue(Boolean.TRUE);
        }
    }

    @Override
    public void onMessage(String message) {
        // The code is read from the field again here, so whatever the field holds at confirmation
        // time is sent.
        if (Intrinsics.areEqual(message, "SIM_CHARGE_CODE")) {
            FragmentSimBinding binding = this.binding;
            Intrinsics.checkNotNull(binding);
            EditText edtChargeCode = binding.edtChargeCode;
            Intrinsics.checkNotNullExpressionValue(edtChargeCode, "binding.edtChargeCode");
            String code = SettingsUtils.getTrimmedText(edtChargeCode);

            SimViewModel viewModel = getViewModel();

            // Example: with password 1234 and code 5678, the command is *1234*addcharge*5678#.
            String command = "*" + PasswordHelper.readPassword(G.Companion, "password") + "*addcharge*" + code + "#";

            SmsSenderKt.sendCommand(G.Companion, viewModel.smsSender, command);

            viewModel.requestSent.postValue(Boolean.TRUE);
            // The field is cleared only after the command has been handed to the sender and the
            // flag posted.
            binding.edtChargeCode.getText().clear();
        } else if (Intrinsics.areEqual(message, "GSM")) {
            FragmentSimBinding binding2 = this.binding;
            Intrinsics.checkNotNull(binding2);
            EditText edtCountryCod = binding2.edtCountryCod;
            Intrinsics.checkNotNullExpressionValue(edtCountryCod, "binding.edtCountryCod");
            // Kept in a local so that the setter and the prefix check below use the same value.
            String countryCode = SettingsUtils.getTrimmedText(edtCountryCod);

            Gsm gsm = this.gsm;
            // An unset gsm throws here, so the first check already aborts the whole branch before
            // any value is written.
            if (gsm == null) {
                Intrinsics.throwUninitializedPropertyAccessException("gsm");
                throw null;
            }
            FragmentSimBinding binding3 = this.binding;
            Intrinsics.checkNotNull(binding3);
            // Picker and field values are copied into gsm one setter at a time.
            gsm.setReportTime(binding3.numPickerRepotTime.getValue());

            Gsm gsm2 = this.gsm;
            if (gsm2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("gsm");
                throw null;
            }
            FragmentSimBinding binding4 = this.binding;
            Intrinsics.checkNotNull(binding4);
            gsm2.setCallCount(binding4.numPickerCallCount.getValue());

            Gsm gsm3 = this.gsm;
            if (gsm3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("gsm");
                throw null;
            }
            FragmentSimBinding binding5 = this.binding;
            Intrinsics.checkNotNull(binding5);
            EditText edtCityCod = binding5.edtCityCod;
            Intrinsics.checkNotNullExpressionValue(edtCityCod, "binding.edtCityCod");

            String trimmedCityCode = SettingsUtils.getTrimmedText(edtCityCod);
            gsm3.setCityCode(trimmedCityCode);

            Gsm gsm4 = this.gsm;
            if (gsm4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("gsm");
                throw null;
            }

            gsm4.setCountryCode(countryCode);

            Gsm gsm5 = this.gsm;
            if (gsm5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("gsm");
                throw null;
            }
            FragmentSimBinding binding6 = this.binding;
            Intrinsics.checkNotNull(binding6);
            EditText edtChargeSimCod = binding6.edtChargeSimCod;
            Intrinsics.checkNotNullExpressionValue(edtChargeSimCod, "binding.edtChargeSimCod");

            String trimmedChargeCode = SettingsUtils.getTrimmedText(edtChargeSimCod);

            gsm5.setChargeCode(trimmedChargeCode);

            Gsm gsm6 = this.gsm;
            if (gsm6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("gsm");
                throw null;
            }
            FragmentSimBinding binding7 = this.binding;
            Intrinsics.checkNotNull(binding7);
            EditText edtRemainSimCod = binding7.edtRemainSimCod;
            Intrinsics.checkNotNullExpressionValue(edtRemainSimCod, "binding.edtRemainSimCod");

            String trimmedRemainCode = SettingsUtils.getTrimmedText(edtRemainSimCod);
            gsm6.setRemainCode(trimmedRemainCode);

            Gsm gsm7 = this.gsm;
            if (gsm7 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("gsm");
                throw null;
            }
            FragmentSimBinding binding8 = this.binding;
            Intrinsics.checkNotNull(binding8);
            // All values are written into gsm before the country code is checked. An invalid code
            // therefore still leaves the object changed, although nothing is sent.
            gsm7.setReportEnable(binding8.chbReportEnable.isChecked());

            // The country code has to be given in international form ("+" or "00" prefix)
            if (StringsKt.startsWith(countryCode, "+", true) || StringsKt.startsWith(countryCode, "00", true)) {
                // Example: "+44" or "0044" reaches this branch, while "44" goes to the toast. The
                // ignore-case flag makes no difference for these prefixes.
                SimViewModel viewModel = getViewModel();

                Gsm gsm8 = this.gsm;
                if (gsm8 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("gsm");
                    throw null;
                }
                // The same gsm object, now holding the form values, is handed to the coroutine on
                // the IO dispatcher.
                BuildersKt.launch(
                        ViewModelKt.getViewModelScope(viewModel),
                        Dispatchers.getIO(),
                        CoroutineStart.DEFAULT,
                        new SendGsmSettingContinuation(viewModel, gsm8, null)
                );
            } else {
                // An invalid country code only shows a toast; no coroutine is launched.
                SettingsUtils.showToast(this, getString(R.string.invalid_country_code));
            }
        }
    }
}
