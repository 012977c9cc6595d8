/*
 * Lists the current device's ixledors from the database and passes row and button actions to
 * IxledorViewModel. A row action first stores the ixledor in the view model, then sets isEdit,
 * whose observer reacts to it. A confirmed delete comes back through onMessage. The update button
 * sends a new request only when G.Companion.checkWaitElapsed(true) allows it.
 */
package app.elrato.security.ixledor;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.elrato.security.R;
import app.elrato.security.utils.G;
import app.elrato.security.utils.GKt;

import app.ixledor.ui.FragmentLiveDataObserver;
import app.ixledor.ui.FragmentObserver;
import app.ixledor.ui.HiltIxledorFragmentBase;
import app.ixledor.ui.IxledorActionListener;
import app.ixledor.ui.IxledorAdapter;

import app.ui.dialog.ConfirmDialogFragment;
import app.ui.dialog.DialogCallback;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import v1.ChangeObserver;

/**
 * The device's ixledors (wireless zones). A tap on a row opens it in the add/edit dialog, its more
 * button asks to delete it, and the update button asks the device for its list again.
 */
public final class IxledorFragment extends HiltIxledorFragmentBase
  implements View.OnClickListener, DialogCallback, IxledorActionListener {

  public IxledorAdapter adapter;
  public ConfirmDialogFragment confirmDialog;

  public final Lazy viewModelLazy;

  public IxledorFragment() {
    super(R.layout.fragment_ixledor);
    final FragmentProvider ownerProducer = new FragmentProvider(this);
    // LazyThreadSafetyMode.NONE skips locking, and ViewModelLazy creates the view model only on
    // the first getViewModel call, not in this constructor.
    Lazy ownerLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelStoreOwnerProvider(ownerProducer));

    viewModelLazy = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(IxledorViewModel.class),
      new ViewModelStoreProvider(ownerLazy), new DefaultFactoryProvider(this, ownerLazy),
      new DefaultCreationExtrasProvider(null, ownerLazy));
  }

  public final IxledorViewModel getViewModel() {
    // Later calls return the cached instance, so every caller shares one view model and its
    // ixledor field.
    return (IxledorViewModel) viewModelLazy.getValue();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(view, "view");
    RecyclerView rvIxledor = view.findViewById(R.id.rvIxledor);
    rvIxledor.setLayoutManager(new LinearLayoutManager(requireContext()));
    adapter = new IxledorAdapter(requireContext(), this);
    rvIxledor.setAdapter(adapter);
    view.findViewById(R.id.btnUpdateIxledor).setOnClickListener(this);

    IxledorViewModel viewModel = getViewModel();
    // The device id is read once here; if it changes while this view lives, the list keeps the old
    // device's rows.
    viewModel.ixledorDao.observeByDevice(GKt.getDeviceId(G.Companion)).observe(getViewLifecycleOwner(), new FragmentObserver(this, 0));
    viewModel.isEdit.observe(getViewLifecycleOwner(), new FragmentLiveDataObserver(this, 0));
    viewModel.requestSent.observe(getViewLifecycleOwner(), new ChangeObserver(this, 2));
  }

  @Override
  public void onClick(View view) {
    // A null view or any other view id is ignored.
    if (view != null && view.getId() == R.id.btnUpdateIxledor && G.Companion.checkWaitElapsed(true)) {
      getViewModel().getIxledorSettings();
    }
  }

  @Override
  public void onEdit(Ixledor ixledor) {
    // ixledor is set first because setValue dispatches to active observers at once, so it already
    // holds this row when they run.
    getViewModel().ixledor = ixledor;
    getViewModel().isEdit.setValue(Boolean.TRUE);
  }

  @Override
  public void onDelete(Ixledor ixledor) {
    getViewModel().ixledor = ixledor;
    getViewModel().isEdit.setValue(Boolean.FALSE);
  }

  @Override
  public void onMessage(String message) {
    // Only this message starts deleteIxledor; any other message is ignored.
    if ("IXLEDOR_DEL".equals(message)) {
      getViewModel().deleteIxledor();
    }
  }

  @Override
  public void onDismiss() {
  }
}
