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
import di.SmsSender;

/**
 * Dialog-style alarm screen with buttons that stop the alarm, the dial-out or both, each by an SMS
 * command to the device.
 */
public final class AlarmFragment extends HiltBaseFragment implements View.OnClickListener, DialogCallback {
    public static final int $stable;

    public ContentBinding binding;
    public final Lazy viewModel$delegate;

    static {
        $stable = 0;
    }

    public AlarmFragment() {
        super(R.layout.fragment_alarm);
        // Store, extras and factory providers all share one lazily resolved owner, which is this
        // fragment. The view model itself is fetched only when getViewModel() first reads the
        // delegate.
        FragmentOwnerProvider ownerProvider = new FragmentOwnerProvider(this);
        Lazy owner$delegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelStoreOwnerProvider(ownerProvider));
        KClass viewModelClass = Reflection.getOrCreateKotlinClass(AlarmViewModel.class);
        ViewModelStoreProvider storeProvider = new ViewModelStoreProvider(owner$delegate);
        CreationExtrasProvider extrasProvider = new CreationExtrasProvider(null, owner$delegate);
        DefaultFactoryProvider factoryProvider = new DefaultFactoryProvider(this, owner$delegate);
        viewModel$delegate = new ViewModelLazy<>(viewModelClass, storeProvider, factoryProvider, extrasProvider);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view = inflater.inflate(R.layout.fragment_alarm, container, false);
        // i10 always holds the ID currently being looked up, so a failed lookup can name the
        // missing view.
        int i10 = R.id.btnCancel;
        MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(view, R.id.btnCancel);
        if (materialButton != null) {
            i10 = R.id.btnStopAlarm;
            MaterialButton materialButton2 = (MaterialButton) ViewBindings.findChildViewById(view, R.id.btnStopAlarm);
            if (materialButton2 != null) {
                i10 = R.id.btnStopBoth;
                MaterialButton materialButton3 = (MaterialButton) ViewBindings.findChildViewById(view, R.id.btnStopBoth);
                if (materialButton3 != null) {
                    i10 = R.id.btnStopDial;
                    MaterialButton materialButton4 = (MaterialButton) ViewBindings.findChildViewById(view, R.id.btnStopDial);
                    if (materialButton4 != null) {
                        i10 = R.id.textView39;
                        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.textView39);
                        if (textView != null) {
                            i10 = R.id.txtMessage;
                            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.txtMessage);
                            if (textView2 != null) {
                                ContentBinding contentBinding = new ContentBinding((ConstraintLayout) view, materialButton, materialButton2, materialButton3, materialButton4, textView, textView2, 0);
                                this.binding = contentBinding;
                                setCancelable(false);
                                SettingsUtils.clearDialogBackground(this);
                                ContentBinding contentBinding2 = this.binding;
                                Intrinsics.checkNotNull(contentBinding2);
                                ConstraintLayout root = contentBinding2.getRoot();
                                Intrinsics.checkNotNullExpressionValue(root, "binding.root");
                                return root;
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the message names the first view not found,
        // such as txtMessage.
        String resourceName = view.getResources().getResourceName(i10);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        ContentBinding contentBinding = this.binding;
        Intrinsics.checkNotNull(contentBinding);
        ((MaterialButton) contentBinding.btnCancel).setOnClickListener(this);
        ContentBinding contentBinding2 = this.binding;
        Intrinsics.checkNotNull(contentBinding2);
        ((MaterialButton) contentBinding2.btnStopAlarm).setOnClickListener(this);
        ContentBinding contentBinding3 = this.binding;
        Intrinsics.checkNotNull(contentBinding3);
        ((MaterialButton) contentBinding3.btnStopBoth).setOnClickListener(this);
        ContentBinding contentBinding4 = this.binding;
        Intrinsics.checkNotNull(contentBinding4);
        ((MaterialButton) contentBinding4.btnStopDial).setOnClickListener(this);
        ContentBinding contentBinding5 = this.binding;
        Intrinsics.checkNotNull(contentBinding5);
        TextView textView = contentBinding5.txtMessage;
        Bundle bundle = getArguments();
        textView.setText(bundle != null ? bundle.getString("MESSAGE") : null);
        // stopEvent is set to TRUE by each stop button after its SMS is sent.
        getViewModel().stopEvent.observe(getViewLifecycleOwner(), new ChangeObserver(this, 0));
    }

    @Override
    public void onClick(View view) {
        // A null view gives a null ID, which matches no branch, so nothing is sent.
        Integer id = view != null ? Integer.valueOf(view.getId()) : null;
        // Each stop button sends "*<password>*STOP*<target>#" to the device by SMS, then signals the stop event.
        if (id == null || id.intValue() != R.id.btnStopDial) {
            if (id == null || id.intValue() != R.id.btnStopAlarm) {
                if (id == null || id.intValue() != R.id.btnStopBoth) {
                    // Cancel sends no SMS and leaves stopEvent unset.
                    if (id != null && id.intValue() == R.id.btnCancel) {
                        dismiss();
                        return;
                    }
                    return;
                }
                AlarmViewModel viewModel = getViewModel();
                SmsSender smsSender = viewModel.smsHandler;
                G.Companion companion = G.Companion;
                // The password is read on every click and is not kept in the fragment.
                String value = PasswordHelper.readPassword(companion, "password");
                SmsSenderKt.sendCommand(companion, smsSender, '*' + value + "*STOP*both#");
                // Set only after the send call returns; if sending throws, observers are never
                // signalled.
                viewModel.stopEvent.setValue(Boolean.TRUE);
                return;
            }
            AlarmViewModel viewModel2 = getViewModel();
            SmsSender smsSender2 = viewModel2.smsHandler;
            G.Companion companion2 = G.Companion;
            String value2 = PasswordHelper.readPassword(companion2, "password");
            SmsSenderKt.sendCommand(companion2, smsSender2, '*' + value2 + "*STOP*alarm#");
            viewModel2.stopEvent.setValue(Boolean.TRUE);
            return;
        }
        AlarmViewModel viewModel3 = getViewModel();
        SmsSender smsSender3 = viewModel3.smsHandler;
        G.Companion companion3 = G.Companion;
        String value3 = PasswordHelper.readPassword(companion3, "password");
        SmsSenderKt.sendCommand(companion3, smsSender3, '*' + value3 + "*STOP*dial#");
        viewModel3.stopEvent.setValue(Boolean.TRUE);
    }

    @Override
    public void onMessage(String str) {
    }

    @Override
    public void onDismiss() {
    }

    /**
     * The first call creates or fetches the AlarmViewModel through the lazy delegate; later calls
     * reuse it.
     */
    public final AlarmViewModel getViewModel() {
        return (AlarmViewModel) this.viewModel$delegate.getValue();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Once binding is cleared, later access through checkNotNull throws rather than touching
        // stale views.
        this.binding = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The 0.8 fraction is applied after the superclass step, each time this runs.
        SettingsUtils.setDialogWidthFraction(this, 0.8d);
    }
}
