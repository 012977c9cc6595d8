/*
 * Shows an alarm message from the fragment's arguments as a dialog that back presses and outside
 * touches don't close, with buttons to stop the alarm, the dial, or both, or to close it. The
 * constructor wires a chain of small Function0 providers into a ViewModelLazy, and all of them
 * resolve to this fragment as the ViewModelStoreOwner. onCreateView builds the binding,
 * onViewCreated wires the buttons and observes stopEvent, and onDestroyView clears the binding, so
 * binding is only usable between those calls. Each stop button reads the stored password, sends an
 * SMS command through the view model's sender, then sets stopEvent to true.
 */
package app.elrato.security.alarm;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelLazy;
import androidx.viewbinding.ViewBindings;

import app.elrato.security.R;
import app.elrato.security.utils.G;

import v1.ChangeObserver;
import v1.HiltBaseFragment;

import app.binding.ContentBinding;

import com.google.android.material.button.MaterialButton;

import app.ui.dialog.DialogCallback;

import di.SmsSenderKt;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import admin.tasks.PasswordHelper;

import di.SettingsUtils;

public final class AlarmFragment extends HiltBaseFragment implements View.OnClickListener, DialogCallback {
    /**
     * Null before onCreateView and after onDestroyView; the checkNotNull calls below rely on it
     * being read only while the view exists.
     */
    public ContentBinding binding;
    /**
     * Resolved on the first getViewModel call; ViewModelLazy then keeps returning that same
     * instance.
     */
    public final Lazy viewModelLazy;

    public AlarmFragment() {
        super(R.layout.fragment_alarm);
        // The owner producer is wrapped in a lazy shared by the store, extras and factory
        // providers, so they all see one owner; NONE skips locking, so this must only be resolved
        // on one thread.
        FragmentOwnerProvider ownerProvider = new FragmentOwnerProvider(this);
        Lazy ownerLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelStoreOwnerProvider(ownerProvider));
        KClass viewModelClass = Reflection.getOrCreateKotlinClass(AlarmViewModel.class);
        ViewModelStoreProvider storeProvider = new ViewModelStoreProvider(ownerLazy);
        // No extras producer is passed, so extras come from the owner's defaults.
        CreationExtrasProvider extrasProvider = new CreationExtrasProvider(null, ownerLazy);
        DefaultFactoryProvider factoryProvider = new DefaultFactoryProvider(this, ownerLazy);
        viewModelLazy = new ViewModelLazy<>(viewModelClass, storeProvider, factoryProvider, extrasProvider);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the returned view is attached by the fragment machinery,
        // not by this call.
        View view = inflater.inflate(R.layout.fragment_alarm, container, false);
        // missingId always holds the ID currently being looked up, so a failed lookup can name the
        // missing view.
        int missingId = R.id.btnCancel;
        // Lookups run in order and stop at the first null, leaving missingId on the view that is
        // absent.
        MaterialButton btnCancel = ViewBindings.findChildViewById(view, R.id.btnCancel);
        if (btnCancel != null) {
            missingId = R.id.btnStopAlarm;
            MaterialButton btnStopAlarm = ViewBindings.findChildViewById(view, R.id.btnStopAlarm);
            if (btnStopAlarm != null) {
                missingId = R.id.btnStopBoth;
                MaterialButton btnStopBoth = ViewBindings.findChildViewById(view, R.id.btnStopBoth);
                if (btnStopBoth != null) {
                    missingId = R.id.btnStopDial;
                    MaterialButton btnStopDial = ViewBindings.findChildViewById(view, R.id.btnStopDial);
                    if (btnStopDial != null) {
                        missingId = R.id.textView39;
                        TextView textView39 = ViewBindings.findChildViewById(view, R.id.textView39);
                        if (textView39 != null) {
                            missingId = R.id.txtMessage;
                            TextView txtMessage = ViewBindings.findChildViewById(view, R.id.txtMessage);
                            if (txtMessage != null) {
                                this.binding = new ContentBinding((ConstraintLayout) view, btnCancel, btnStopAlarm, btnStopBoth, btnStopDial, textView39, txtMessage, 0);
                                // The user must press a button: back presses and touches outside
                                // don't close the dialog.
                                setCancelable(false);
                                SettingsUtils.clearDialogBackground(this);
                                ContentBinding rootBinding = this.binding;
                                Intrinsics.checkNotNull(rootBinding);
                                ConstraintLayout root = rootBinding.getRoot();
                                Intrinsics.checkNotNullExpressionValue(root, "binding.root");
                                return root;
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup above returned null; the resource name makes the error point
        // at that view.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        ContentBinding cancelBinding = this.binding;
        Intrinsics.checkNotNull(cancelBinding);
        ((MaterialButton) cancelBinding.btnCancel).setOnClickListener(this);
        ContentBinding stopAlarmBinding = this.binding;
        Intrinsics.checkNotNull(stopAlarmBinding);
        ((MaterialButton) stopAlarmBinding.btnStopAlarm).setOnClickListener(this);
        ContentBinding stopBothBinding = this.binding;
        Intrinsics.checkNotNull(stopBothBinding);
        ((MaterialButton) stopBothBinding.btnStopBoth).setOnClickListener(this);
        ContentBinding stopDialBinding = this.binding;
        Intrinsics.checkNotNull(stopDialBinding);
        ((MaterialButton) stopDialBinding.btnStopDial).setOnClickListener(this);
        ContentBinding messageBinding = this.binding;
        Intrinsics.checkNotNull(messageBinding);
        TextView txtMessage = messageBinding.txtMessage;
        Bundle bundle = getArguments();
        // With no arguments or no "MESSAGE" key the text is set to null, which a TextView shows as
        // empty.
        txtMessage.setText(bundle != null ? bundle.getString("MESSAGE") : null);
        // Bound to the view lifecycle, so the observer is removed when the view is destroyed and
        // not leaked into a later view.
        getViewModel().stopEvent.observe(getViewLifecycleOwner(), new ChangeObserver(this, 0));
    }

    @Override
    public void onClick(View view) {
        // A null view gives a null id, which matches no branch, so the click is ignored.
        Integer id = view != null ? Integer.valueOf(view.getId()) : null;
        // Each stop button sends "*<password>*STOP*<target>#" to the device by SMS, then signals the stop event.
        if (id == null || id.intValue() != R.id.btnStopDial) {
            if (id == null || id.intValue() != R.id.btnStopAlarm) {
                if (id == null || id.intValue() != R.id.btnStopBoth) {
                    if (id != null && id.intValue() == R.id.btnCancel) {
                        dismiss();
                        return;
                    }
                    return;
                }
                AlarmViewModel viewModel = getViewModel();
                String password = PasswordHelper.readPassword(G.Companion, "password");
                // For example, a stored password "1234" gives "*1234*STOP*both#".
                SmsSenderKt.sendCommand(G.Companion, viewModel.smsSender, '*' + password + "*STOP*both#");
                // setValue requires the main thread, which is where click callbacks run.
                viewModel.stopEvent.setValue(Boolean.TRUE);
                return;
            }
            AlarmViewModel viewModel = getViewModel();
            String password = PasswordHelper.readPassword(G.Companion, "password");
            SmsSenderKt.sendCommand(G.Companion, viewModel.smsSender, '*' + password + "*STOP*alarm#");
            viewModel.stopEvent.setValue(Boolean.TRUE);
            return;
        }
        AlarmViewModel viewModel = getViewModel();
        String password = PasswordHelper.readPassword(G.Companion, "password");
        SmsSenderKt.sendCommand(G.Companion, viewModel.smsSender, '*' + password + "*STOP*dial#");
        viewModel.stopEvent.setValue(Boolean.TRUE);
    }

    @Override
    public void onMessage(String message) {
    }

    @Override
    public void onDismiss() {
    }

    public final AlarmViewModel getViewModel() {
        // The first call creates or fetches the view model from this fragment's store; the cast
        // holds because the lazy was built for AlarmViewModel.
        return (AlarmViewModel) this.viewModelLazy.getValue();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding releases the destroyed view's widgets while the fragment instance
        // lives on.
        this.binding = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reapplied on every start, sizing the dialog to 0.8 of the available width.
        SettingsUtils.setDialogWidthFraction(this, 0.8d);
    }
}
