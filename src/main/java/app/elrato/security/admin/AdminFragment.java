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
import androidx.fragment.app.Fragment;
import androidx.fragment.app.n0_2;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.w;

import binding.TwoViewBinding;

import app.elrato.security.R;
import app.elrato.security.utils.G;
import app.ui.dialog.ConfirmDialogFragment;
import app.ui.dialog.DialogCallback;

import kotlin.jvm.internal.Reflection;

import com.google.android.material.button.MaterialButton;

import common.CoroutineUtils;
import common.ViewBindingUtils;

import kotlin.reflect.KClass;

import kotlinx.coroutines.Dispatchers;

import java.util.List;
import java.util.Objects;

import kotlin.Lazy;

import di.SettingsUtils;

/**
 * Lists the admins of the current device. Picking one opens a confirm dialog, and the update
 * button requests the admin settings.
 */
public final class AdminFragment extends BaseAdminFragment
        implements AdminClickListener, app.ui.dialog.DialogCallback, View.OnClickListener {

    public static final int initialPage = 0;

    /**
     * Resolved through the ViewModelLazy built in the constructor. The first call creates the
     * AdminViewModel and later calls return that same instance.
     */
    public final AdminViewModel getViewModel() {
        return (AdminViewModel) viewModel.getValue();
    }

    public final Lazy viewModel;
    public ConfirmDialogFragment confirmDialog;

    @Override
    public void onDismiss() {}

    @Override
    public void onAdminSelected(Admin admin) {

        // Without access nothing changes: the previous selection stays and no dialog opens.
        if (! G.companion.checkAccess(false)) return;
        // Stored on the view model rather than in the fragment, and that view model is what the
        // AdminUpdateJob launched in onMessage receives.
        getViewModel().selectedAdmin = admin;
        ConfirmDialogFragment confirmDialog = new ConfirmDialogFragment();
        // Pass the confirm type and title to the dialog as its arguments
        androidx.activity.result.d_2.b("CONFIRM_TYPE", "ADMIN", "CONFIRM_TITLE", null, confirmDialog);

        // The fragment itself is the dialog's DialogCallback, so onMessage and onDismiss below
        // receive the dialog's reply.
        confirmDialog.listener = this;
        this.confirmDialog = confirmDialog;

        confirmDialog.E0(this.C(), "");
    }

    @Override
    public void c0() {
        H = true;
        binding = null;
    }

    public AdminAdapter adminAdapter;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        Intrinsics.e(view, "view");

        // Same pattern as the other screens: i names the view being looked up, so the exception
        // below cites the first missing one.
        int i = R.id.btnUpdateAdmins;
        MaterialButton button = (MaterialButton) ViewBindingUtils.findChildViewById(view, R.id.btnUpdateAdmins);
        if (button != null) {
            i = R.id.rvManagers;
            RecyclerView recyclerViewAdmin = (RecyclerView) ViewBindingUtils.findChildViewById(view, R.id.rvManagers);
            if (recyclerViewAdmin != null) {
                ConstraintLayout layout = (ConstraintLayout) view;
                binding = new TwoViewBinding(layout, button, recyclerViewAdmin);
                recyclerViewAdmin.setHasFixedSize(true);
                r0();
                // Orientation 1 is LinearLayoutManager.VERTICAL, so the admins are listed top to
                // bottom, not reversed.
                LinearLayoutManager layoutManager = new LinearLayoutManager(1, false);
                Intrinsics.c(binding);
                ((RecyclerView) binding.secondView).setLayoutManager(layoutManager);
                adminAdapter = new AdminAdapter(r0(), this);
                Intrinsics.c(binding);
                RecyclerView recyclerViewAdmin__1 = (RecyclerView) binding.secondView;
                AdminAdapter adminAdapter = this.adminAdapter;
                if (adminAdapter == null) {
                    Intrinsics.m("adminAdapter");
                    throw null;
                }
                recyclerViewAdmin__1.setAdapter(adminAdapter);
                Intrinsics.c(binding);
                ((MaterialButton) binding.firstView).setOnClickListener(this);

                // Rows are observed for the current device's id only. An empty list launches
                // CreateInitAdminsJob instead of updating the adapter, so the list keeps its
                // previous contents until a non-empty list arrives.
                getViewModel().adminDao.getAdmins(G.companion.getCurrentDevice().getId()).e(this.P(), new Observer() {
                    @Override
                    public final void onChanged(Object p0) {
                        List list = (List) p0;
                        if (list.isEmpty()) {
                            AdminViewModel viewModel = getViewModel();
                            Objects.requireNonNull(viewModel);
                            CoroutineUtils.launch(CoroutineUtils.scopeOf(viewModel),
                                    Dispatchers.b, 0, new CreateInitAdminsJob(viewModel, null), 2, null);
                        } else {
                            w adapter = AdminFragment.this.adminAdapter;
                            if (adapter == null) {
                                Intrinsics.m("adminAdapter");
                                throw null;
                            }
                            adapter.h(list);
                        }
                    }
                });

                getViewModel().requestSent.e(this.P(), new Observer<Boolean>() {
                    @Override
                    public final void onChanged(Boolean requestSent) {
                        Intrinsics.d(requestSent, "it");
                        // Only true shows the toast; false is ignored.
                        if (requestSent) {
                            Fragment fragmentTemp = AdminFragment.this;
                            SettingsUtils.showToast(fragmentTemp, fragmentTemp.N(R.string.request_sent));
                        }
                    }
                });
                return;
            }
        }
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(i));
        throw new NullPointerException(message);
    }

    @Override
    public void onClick(View view) {
        // A null view gives -1, which matches no button id, so nothing runs.
        int id = view != null ? view.getId() : -1;
        if (id == R.id.btnUpdateAdmins) {
            if (! G.companion.checkAccess(true)) return;
            AdminViewModel viewModel = getViewModel();
            Objects.requireNonNull(viewModel);
            CoroutineUtils.launch(CoroutineUtils.scopeOf(viewModel),
                    Dispatchers.b, 0, new GetAdminsSettingsCoroutine(viewModel, null), 2, null);
        }
    }

    public TwoViewBinding binding;

    /**
     * The view model is built lazily. This fragment is the owner, and the store, creation extras
     * and factory all come from it. The fragment's own factory is the fallback.
     */
    public AdminFragment() {
        super(R.layout.fragment_admin);

        OwnerFragmentSupplier ownerSupplier = new OwnerFragmentSupplier(this);
        Lazy ownerLazy = n0_2.b(3, new ViewModelStoreOwnerSupplier(ownerSupplier));

        KClass viewModelClass = Reflection.a(AdminViewModel.class);

        ViewModelStoreSupplier storeSupplier = new ViewModelStoreSupplier(ownerLazy);

        CreationExtrasSupplier extrasSupplier = new CreationExtrasSupplier(null, ownerLazy);

        ViewModelFactorySupplier factorySupplier = new ViewModelFactorySupplier(this, ownerLazy);

        this.viewModel = new ViewModelLazy(viewModelClass, storeSupplier, factorySupplier, extrasSupplier);
    }

    @Override
    public void onMessage(String message) {

        // A reply from the confirm dialog launches the update job, then sets expandedPosition to
        // -1 so that no row stays expanded.
        AdminViewModel viewModel = getViewModel();
        Objects.requireNonNull(viewModel);
        CoroutineUtils.launch(CoroutineUtils.scopeOf(viewModel),
                Dispatchers.b, 0, new AdminUpdateJob(viewModel, null), 2, null);
        AdminAdapter adminAdapter = this.adminAdapter;
        if (adminAdapter == null) {
            Intrinsics.m("adminAdapter");
            throw null;
        } else {
            adminAdapter.expandedPosition = -1;
            adminAdapter.d(adminAdapter.selectedPosition);
        }
    }
}
