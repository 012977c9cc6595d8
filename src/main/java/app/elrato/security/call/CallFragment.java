/*
 * Shows the calls stored for the current device and drives their editing. The list is fed by a
 * LiveData query tied to the view lifecycle. The update button sends a request command by SMS on
 * the IO dispatcher and flags it in the view model. A row click stores the chosen call in the view
 * model before opening the chooser, whose answer returns through the back-stack saved state under
 * "result". The delete confirmation then runs CallDeleteJob against that same view model, so the
 * call has to be stored before either step.
 */
package app.elrato.security.call;

import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelLazy;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.elrato.security.R;
import app.elrato.security.utils.G;
import app.ixledor.ui.FragmentLiveDataObserver;
import app.ixledor.ui.FragmentObserver;
import app.ui.dialog.ConfirmDialogFragment;
import app.ui.dialog.DialogCallback;

import binding.TwoViewBinding;

import call.tasks.CallAdapter;
import call.tasks.CallDeleteJob;

import di.HiltFragmentBase;

import di.SettingsUtils;
import di.SmsSenderKt;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import v1.ChangeObserver;

/**
 * Lists the current device's calls. A row opens the edit/delete chooser; edit opens the call dialog
 * and delete asks for confirmation first. The update button requests the calls from the device.
 */
public final class CallFragment extends HiltFragmentBase implements CallAdapter.ActionListener, DialogCallback, View.OnClickListener {
    public final Lazy viewModelLazy;
    public TwoViewBinding binding;
    public CallAdapter adapter;
    public ConfirmDialogFragment confirmDialog;

    public CallFragment() {
        super(R.layout.fragment_call);
        FragmentOwnerProvider ownerProvider = new FragmentOwnerProvider(this);
        Lazy ownerLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelStoreOwnerProvider(ownerProvider));
        // The view model is created only on the first getViewModel call. LazyThreadSafetyMode.NONE
        // gives the owner lazy no locking, which holds up because every call here comes from
        // main-thread callbacks.
        this.viewModelLazy = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(CallViewModel.class), new ViewModelStoreProvider(ownerLazy), new DefaultViewModelFactoryProvider(this, ownerLazy), new DefaultCreationExtrasProvider(null, ownerLazy));
    }

    public final CallViewModel getViewModel() {
        return (CallViewModel) viewModelLazy.getValue();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Both lookups use findViewById without null checks, so a layout lacking btnUpdateCalls or
        // rvCalls fails at the first use below.
        binding = new TwoViewBinding((ConstraintLayout) view, view.findViewById(R.id.btnUpdateCalls), view.findViewById(R.id.rvCalls));
        RecyclerView recyclerView = (RecyclerView) binding.list;
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false));
        adapter = new CallAdapter(requireContext(), this);
        recyclerView.setAdapter(adapter);
        binding.updateButton.setOnClickListener(this);
        // Tying the observer to getViewLifecycleOwner stops delivery once the view is destroyed;
        // the next view registers afresh.
        getViewModel().callDao.getCallsByDevice(G.Companion.getDevice().getId()).observe(getViewLifecycleOwner(), new FragmentLiveDataObserver(this, 1));
        getViewModel().requestSent.observe(getViewLifecycleOwner(), new ChangeObserver(this, 3));
        // A result left over from an earlier view would fire again here, so it is dropped first.
        NavHostFragment.findNavController(this).getCurrentBackStackEntry().getSavedStateHandle().remove("result");
        SettingsUtils.getResultState(this, "result").observe(getViewLifecycleOwner(), new FragmentObserver(this, 1));
    }

    @Override
    public void onClick(View view) {
        // A null view or any other id is ignored, and nothing is sent when checkWaitElapsed(true)
        // returns false.
        if (view != null && view.getId() == R.id.btnUpdateCalls && G.Companion.checkWaitElapsed(true)) {
            CallViewModel viewModel = getViewModel();
            // The device replies with its calls under the header "contacts".
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> {
                // With a password of 1234, the text sent is *1234*contacts#; the leading char
                // joins the String into one String.
                SmsSenderKt.sendCommand(G.Companion, viewModel.smsSender, '*' + G.Companion.getDevice().getPassword() + "*contacts#");
                // This uses postValue because it runs on an IO thread, and setValue may only be
                // called on the main thread.
                viewModel.requestSent.postValue(true);
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * A row was clicked: keeps its call and opens the edit/delete chooser.
     */
    @Override
    public void onAction(Call call) {
        // The choice is kept in the view model, which outlives the dialogs, so the result handling
        // and CallDeleteJob can find it after the chooser closes.
        getViewModel().call = call;
        NavHostFragment.findNavController(this).navigate(R.id.action_call_to_operationDialog, null, null);
    }

    /**
     * The delete confirmation was accepted.
     */
    @Override
    public void onMessage(String message) {
        CallViewModel viewModel = getViewModel();
        // Launched in viewModelScope, so the deletion keeps running after this fragment's view is
        // destroyed and stops only when the view model is cleared.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> new CallDeleteJob(viewModel).invoke(continuation));
    }

    @Override
    public void onDismiss() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The fragment outlives its view, so dropping the binding releases the views; binding
        // stays null until the next onViewCreated.
        binding = null;
    }
}
