/*
 * Lists the admins of the current device in a RecyclerView and lets the user request fresh admin
 * settings or confirm an action on one admin. onViewCreated wraps the update button and list in a
 * TwoViewBinding, attaches an AdminAdapter given this fragment as its AdminClickListener, and
 * observes two LiveData of AdminViewModel: the admin rows and requestSent. onAdminSelected stores
 * the admin in the view model and opens ConfirmDialogFragment, whose reply reaches onMessage.
 * binding exists only between onViewCreated and onDestroyView.
 */
package app.elrato.security.admin;

import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;
import android.view.View;

import admin.tasks.AdminAdapter;
import admin.tasks.AdminClickListener;
import admin.tasks.AdminUpdateJob;
import admin.tasks.BaseAdminFragment;
import admin.tasks.CreateInitAdminsJob;
import admin.tasks.GetAdminsSettingsCoroutine;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.os.BundleKt;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ListAdapter;
import androidx.viewbinding.ViewBindings;

import binding.TwoViewBinding;

import app.elrato.security.R;
import app.elrato.security.utils.G;
import app.ui.dialog.ConfirmDialogFragment;
import app.ui.dialog.DialogCallback;

import kotlin.jvm.internal.Reflection;

import com.google.android.material.button.MaterialButton;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import kotlin.reflect.KClass;

import kotlinx.coroutines.Dispatchers;

import java.util.List;
import java.util.Objects;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Pair;

import di.SettingsUtils;

public final class AdminFragment extends BaseAdminFragment
        implements AdminClickListener, app.ui.dialog.DialogCallback, View.OnClickListener {

    /**
     * Reading the lazy builds AdminViewModel on first use through the suppliers set up in the
     * constructor and returns the same instance afterwards; the fragment must be attached then,
     * since its view model store is read.
     */
    public final AdminViewModel getViewModel() {
        return (AdminViewModel) viewModelLazy.getValue();
    }

    public final Lazy viewModelLazy;
    public ConfirmDialogFragment confirmDialog;

    @Override
    public void onDismiss() {}

    @Override
    public void onAdminSelected(Admin admin) {

        // Returns before touching any state when G.Companion.checkWaitElapsed(false) is false, so
        // nothing is selected and no dialog opens.
        if (! G.Companion.checkWaitElapsed(false)) return;
        // The choice goes into the view model, the object AdminUpdateJob receives when the dialog
        // later replies via onMessage.
        getViewModel().selectedAdmin = admin;
        ConfirmDialogFragment confirmDialog = new ConfirmDialogFragment();
        // Pass the confirm type and title to the dialog as its arguments
        confirmDialog.setArguments(BundleKt.bundleOf(new Pair<>("CONFIRM_TYPE", "ADMIN"), new Pair<>("CONFIRM_TITLE", null)));

        confirmDialog.listener = this;
        this.confirmDialog = confirmDialog;

        confirmDialog.show(this.getChildFragmentManager(), "");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding stops the fragment holding the destroyed views; the LiveData
        // observers are tied to the view lifecycle owner and stop with it, and onViewCreated
        // builds a new binding.
        binding = null;
    }

    /**
     * Created in onViewCreated; each read checks for null and throws
     * UninitializedPropertyAccessException if used earlier, e.g. onMessage arriving before any
     * view exists.
     */
    public AdminAdapter adminAdapter;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        Intrinsics.checkNotNullParameter(view, "view");

        // Same pattern as the other screens: missingId names the view being looked up, so the exception
        // below cites the first missing one.
        int missingId = R.id.btnUpdateAdmins;
        MaterialButton button = ViewBindings.findChildViewById(view, R.id.btnUpdateAdmins);
        if (button != null) {
            missingId = R.id.rvManagers;
            RecyclerView recyclerViewAdmin = ViewBindings.findChildViewById(view, R.id.rvManagers);
            if (recyclerViewAdmin != null) {
                ConstraintLayout layout = (ConstraintLayout) view;
                binding = new TwoViewBinding(layout, button, recyclerViewAdmin);
                recyclerViewAdmin.setHasFixedSize(true);
                LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false);
                Intrinsics.checkNotNull(binding);
                ((RecyclerView) binding.list).setLayoutManager(layoutManager);
                adminAdapter = new AdminAdapter(requireContext(), this);
                Intrinsics.checkNotNull(binding);
                RecyclerView adminList = (RecyclerView) binding.list;
                AdminAdapter adminAdapter = this.adminAdapter;
                if (adminAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adminAdapter");
                    throw null;
                }
                adminList.setAdapter(adminAdapter);
                Intrinsics.checkNotNull(binding);
                binding.updateButton.setOnClickListener(this);

                // Observed with the view lifecycle owner, so updates stop when the view is
                // destroyed and never reach the adapter after binding is cleared.
                getViewModel().adminDao.getAdminsByDevice(G.Companion.getDevice().getId()).observe(this.getViewLifecycleOwner(), new Observer() {
                    @Override
                    public final void onChanged(Object rows) {
                        List list = (List) rows;
                        // An empty list starts CreateInitAdminsJob on the IO dispatcher in the
                        // view model scope, which outlives this view, and leaves the adapter
                        // unchanged; a non-empty list replaces its contents via submitList.
                        if (list.isEmpty()) {
                            AdminViewModel viewModel = getViewModel();
                            Objects.requireNonNull(viewModel);
                            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel),
                                    Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> new CreateInitAdminsJob(viewModel).invoke(continuation));
                        } else {
                            ListAdapter adapter = AdminFragment.this.adminAdapter;
                            if (adapter == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("adminAdapter");
                                throw null;
                            }
                            adapter.submitList(list);
                        }
                    }
                });

                getViewModel().requestSent.observe(this.getViewLifecycleOwner(), new Observer<Boolean>() {
                    @Override
                    public final void onChanged(Boolean requestSent) {
                        // A null value posted to requestSent fails this check; false is ignored,
                        // true shows the request_sent string as a toast.
                        Intrinsics.checkNotNullExpressionValue(requestSent, "it");
                        if (requestSent) {
                            SettingsUtils.showToast(AdminFragment.this, getString(R.string.request_sent));
                        }
                    }
                });
                return;
            }
        }
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public void onClick(View view) {
        // A null view maps to View.NO_ID, which matches no button, so the click is ignored.
        int id = view != null ? view.getId() : View.NO_ID;
        if (id == R.id.btnUpdateAdmins) {
            // Same gate as in onAdminSelected but called with true; when it returns false no
            // request is launched.
            if (! G.Companion.checkWaitElapsed(true)) return;
            AdminViewModel viewModel = getViewModel();
            Objects.requireNonNull(viewModel);
            // GetAdminsSettingsCoroutine is itself the coroutine block, run on IO in the view
            // model scope, so leaving the screen does not cancel it.
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel),
                    Dispatchers.getIO(), CoroutineStart.DEFAULT, new GetAdminsSettingsCoroutine(viewModel, null));
        }
    }

    public TwoViewBinding binding;

    /**
     * The constructor only wires suppliers: OwnerFragmentSupplier returns this fragment, ownerLazy
     * resolves it once, and the store, factory and extras suppliers all read that same ownerLazy.
     * ViewModelLazy calls none of them until getViewModel first runs.
     */
    public AdminFragment() {
        super(R.layout.fragment_admin);

        OwnerFragmentSupplier ownerSupplier = new OwnerFragmentSupplier(this);
        // NONE skips synchronization, so this lazy must only be read from one thread, the one
        // running the lifecycle callbacks.
        Lazy ownerLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelStoreOwnerSupplier(ownerSupplier));

        KClass viewModelClass = Reflection.getOrCreateKotlinClass(AdminViewModel.class);

        ViewModelStoreSupplier storeSupplier = new ViewModelStoreSupplier(ownerLazy);

        CreationExtrasSupplier extrasSupplier = new CreationExtrasSupplier(null, ownerLazy);

        ViewModelFactorySupplier factorySupplier = new ViewModelFactorySupplier(this, ownerLazy);

        this.viewModelLazy = new ViewModelLazy(viewModelClass, storeSupplier, factorySupplier, extrasSupplier);
    }

    @Override
    public void onMessage(String message) {

        // A reply from the confirm dialog launches the update job, then sets expandedPosition to
        // NO_POSITION so that no row stays expanded.
        AdminViewModel viewModel = getViewModel();
        Objects.requireNonNull(viewModel);
        // The job runs on IO while the adapter update below happens at once on the calling thread,
        // without waiting for it.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel),
                Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> new AdminUpdateJob(viewModel).invoke(continuation));
        AdminAdapter adminAdapter = this.adminAdapter;
        if (adminAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adminAdapter");
            throw null;
        } else {
            adminAdapter.expandedPosition = RecyclerView.NO_POSITION;
            // Rebinds the row at lastExpandedPosition so it is redrawn with the cleared
            // expandedPosition.
            adminAdapter.notifyItemChanged(adminAdapter.lastExpandedPosition);
        }
    }
}
