/*
 * Lists the remotes stored for one device ID, mirrors that device's remote-report flag in a
 * checkbox, and offers a button that requests fresh remote settings. Toggling the checkbox or
 * deleting a remote goes through ConfirmDialogFragment; its answer reaches onMessage and its
 * dismissal reaches onDismiss. Selecting a row stores the remote in the view model and navigates
 * to an operation dialog. A Boolean result read from the back stack entry's saved state then
 * either opens the add or edit dialog or asks to confirm deletion. The binding exists only between
 * onViewCreated and onDestroyView.
 */
package app.elrato.security.remote;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.GravityCompat;
import androidx.fragment.app.DialogFragment;
import androidx.core.os.BundleKt;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.navigation.fragment.NavHostFragment;
import androidx.viewbinding.ViewBindings;

import app.elrato.security.R;
import app.elrato.security.device.Device;
import app.elrato.security.utils.G;

import app.binding.FragmentRemoteBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import di.SettingsUtils;

import app.ui.dialog.ConfirmDialogFragment;
import app.ui.dialog.DialogCallback;

import java.util.List;
import java.util.Objects;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import remote.data.GetRemoteSettingsCoroutine;
import remote.data.RemoteFragmentBase;
import remote.data.RemoteListAdapter;
import remote.data.RemoteSelectionListener;
import remote.data.RemoteViewModelDeleteKt;

public final class RemoteFragment extends RemoteFragmentBase implements View.OnClickListener, RemoteSelectionListener, DialogCallback {
	/**
	 * Set in onViewCreated and cleared in onDestroyView; each use is guarded by checkNotNull.
	 */
	public FragmentRemoteBinding binding;
	public ConfirmDialogFragment confirmDialog;
	public final Lazy viewModelLazy;
	public RemoteListAdapter remoteAdapter;

	public RemoteFragment() {
		super(R.layout.fragment_remote);
		final FragmentOwnerProvider fragmentOwnerProvider = new FragmentOwnerProvider(this);
		// An unsynchronized lazy owner shared by the store, extras and factory providers; the view
		// model itself is only built on the first getViewModel call.
		final Lazy ownerLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelStoreOwnerProvider(fragmentOwnerProvider));
		final KClass viewModelClass = Reflection.getOrCreateKotlinClass(RemoteViewModel.class);
		final ViewModelStoreProvider viewModelStoreProvider = new ViewModelStoreProvider(ownerLazy);
		final CreationExtrasProvider creationExtrasProvider = new CreationExtrasProvider(null, ownerLazy);
		final ViewModelFactoryProvider viewModelFactoryProvider = new ViewModelFactoryProvider(this, ownerLazy);
		this.viewModelLazy = new ViewModelLazy(viewModelClass, viewModelStoreProvider, viewModelFactoryProvider, creationExtrasProvider);
	}

	public final RemoteViewModel getViewModel() {
		return (RemoteViewModel)this.viewModelLazy.getValue();
	}

	public final void showConfirmDialog(String type, String title) {
		Intrinsics.checkNotNullParameter(type, "type");
		ConfirmDialogFragment dialog = new ConfirmDialogFragment();
		// onMessage matches the same strings that are passed here as CONFIRM_TYPE. The title may
		// be null, as it is for the report toggle.
		dialog.setArguments(BundleKt.bundleOf(new Pair<>("CONFIRM_TYPE", type), new Pair<>("CONFIRM_TITLE", title)));
		this.confirmDialog = dialog;
		// Registers this fragment as the DialogCallback, whose methods here are onMessage and
		// onDismiss.
		dialog.setListener(this);
		DialogFragment dialogFragment = this.confirmDialog;
		if (dialogFragment != null) {
			dialogFragment.show(this.getChildFragmentManager(), "");
		}
	}

	@Override
	public void onClick(final View view) {
		Integer id;
		if (view != null) {
			id = view.getId();
		}
		else {
			id = null;
		}
		// A null view or an unknown ID does nothing.
		if (id != null) {
			if (id == R.id.btnUpdateRemotes) {
				if (!G.Companion.checkWaitElapsed(true)) {
					return;
				}
				final RemoteViewModel viewModel = this.getViewModel();
				Objects.requireNonNull(viewModel);
				// The request runs in the view model's scope on the IO dispatcher, so it is not
				// tied to this view.
				BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, new GetRemoteSettingsCoroutine(viewModel, null));
				return;
			}
			if (id != R.id.chbIsReportEnableRemote) {
				return;
			}
			// The report checkbox is gated by checkWaitElapsed(false), unlike the update button's
			// true. When the check returns false, the box keeps its toggled state and no dialog
			// opens.
			if (!G.Companion.checkWaitElapsed(false)) {
				return;
			}
			final RemoteViewModel viewModel = this.getViewModel();
			final FragmentRemoteBinding binding = this.binding;
			Intrinsics.checkNotNull(binding);
			// The box has already toggled when onClick runs, so its inverse is the state before
			// the tap, and onDismiss restores it. For example, tapping an unchecked box reads as
			// checked, stores false and asks REMOTE_REPORT_ENABLE.
			viewModel.isReporting = !binding.checkBox.isChecked();
			final FragmentRemoteBinding binding2 = this.binding;
			Intrinsics.checkNotNull(binding2);
			String confirmType;
			if (binding2.checkBox.isChecked()) {
				confirmType = "REMOTE_REPORT_ENABLE";
			}
			else {
				confirmType = "REMOTE_REPORT_DISABLE";
			}
			this.showConfirmDialog(confirmType, null);
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Releases the binding; observers tied to the view lifecycle are removed along with the
		// view.
		this.binding = null;
	}

	/**
	 * Called after the view is created.
	 * Binds the views, initializes UI components and observes LiveData changes.
	 */
	@Override
	public void onViewCreated(final View view, final Bundle savedInstanceState) {
		Intrinsics.checkNotNullParameter(view, "view");
		// id tracks the view being looked up so the exception below names the first missing one,
		// for example rvRemote when only the list is absent.
		int id = R.id.btnUpdateRemotes;
		final MaterialButton button = ViewBindings.findChildViewById(view, R.id.btnUpdateRemotes);
		if (button != null) {
			id = R.id.cardView8;
			final MaterialCardView cardView = ViewBindings.findChildViewById(view, R.id.cardView8);
			if (cardView != null) {
				id = R.id.chbIsReportEnableRemote;
				final CheckBox checkBox = ViewBindings.findChildViewById(view, R.id.chbIsReportEnableRemote);
				if (checkBox != null) {
					id = R.id.rvRemote;
					final RecyclerView recyclerView = ViewBindings.findChildViewById(view, R.id.rvRemote);
					if (recyclerView != null) {
						final ConstraintLayout layout = (ConstraintLayout) view;
						this.binding = new FragmentRemoteBinding(layout, button, cardView, checkBox, recyclerView);
						SettingsUtils.getMainActivity(this).closeDrawer(GravityCompat.START);
						final FragmentRemoteBinding binding = this.binding;
						Intrinsics.checkNotNull(binding);
						// Tells the list that its own size does not depend on the adapter's
						// contents.
						binding.recyclerView.setHasFixedSize(true);
						final Context context = requireContext();
						final LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
						final FragmentRemoteBinding binding2 = this.binding;
						Intrinsics.checkNotNull(binding2);
						binding2.recyclerView.setLayoutManager(layoutManager);
						final Context adapterContext = requireContext();
						this.remoteAdapter = new RemoteListAdapter(adapterContext, this);
						final FragmentRemoteBinding binding3 = this.binding;
						Intrinsics.checkNotNull(binding3);
						final RecyclerView remoteList = binding3.recyclerView;
						final RemoteListAdapter remoteAdapter = this.remoteAdapter;
						if (remoteAdapter == null) {
							Intrinsics.throwUninitializedPropertyAccessException("remoteAdapter");
							throw null;
						}
						remoteList.setAdapter(remoteAdapter);
						final FragmentRemoteBinding binding4 = this.binding;
						Intrinsics.checkNotNull(binding4);
						binding4.actionButton.setOnClickListener(this);
						// The device row is read by the ID from getDevice(), and each change sets
						// the checkbox to the stored remote-report flag. setChecked does not
						// invoke the click listener, so this never opens a confirm dialog.
						this.getViewModel().deviceDao.findById(G.Companion.getDevice().getId()).observe(this.getViewLifecycleOwner(), new Observer() {
							@Override
							public final void onChanged(final Object device) {
								final boolean remoteReportEnable = ((Device)device).getRemoteReportEnable();
								final FragmentRemoteBinding binding = RemoteFragment.this.binding;
								Intrinsics.checkNotNull(binding);
								binding.checkBox.setChecked(remoteReportEnable);
							}
						});
						// Remotes are fetched with the same device ID, which is read again
						// here.
						this.getViewModel().remoteDao.observeByDeviceId(G.Companion.getDevice().getId()).observe(this.getViewLifecycleOwner(), new Observer() {
							@Override
							public final void onChanged(final Object rows) {
								final List list = (List)rows;
								final ListAdapter adapter = RemoteFragment.this.remoteAdapter;
								if (adapter != null) {
									// ListAdapter diffs the new list against the current one
									// before updating rows.
									adapter.submitList((List<Remote>)list);
									return;
								}
								Intrinsics.throwUninitializedPropertyAccessException("remoteAdapter");
								throw null;
							}
						});
						// When the value is true, the add/edit dialog opens through runDelayed.
						// When it is false, deletion is confirmed, throttled by
						// checkWaitElapsed(false).
						// A result left over from an earlier view would fire again here, so it is dropped first.
						NavHostFragment.findNavController(this).getCurrentBackStackEntry().getSavedStateHandle().remove("result");
						((MutableLiveData) SettingsUtils.getResultState(this, "result")).observe(this.getViewLifecycleOwner(), new Observer<Boolean>() {
							@Override
							public void onChanged(final Boolean edit) {
								// A null result would throw here, so only true or false is
								// expected.
								Intrinsics.checkNotNullExpressionValue(edit, "it");
								if (edit) {
									SettingsUtils.runDelayed(new RemoteOperationNavigator(RemoteFragment.this));
								}
								else if (G.Companion.checkWaitElapsed(false)) {
									final RemoteFragment fragment = RemoteFragment.this;
									final Object[] formatArgs = new Object[1];
									// The remote stored by onRemoteSelected supplies getMobile()
									// for the message; with no remote selected, the format
									// argument is null.
									final Remote remote = fragment.getViewModel().remote;
									Object mobile;
									if (remote != null) {
										mobile = remote.getMobile();
									}
									else {
										mobile = null;
									}
									formatArgs[0] = mobile;
									fragment.showConfirmDialog("REMOTE_DEL", fragment.getString(R.string.delete_remote_, formatArgs));
								}
							}
						});
						this.getViewModel().requestSent.observe(this.getViewLifecycleOwner(), new Observer<Boolean>() {
							@Override
							public void onChanged(final Boolean sent) {
								Intrinsics.checkNotNullExpressionValue(sent, "it");
								if (sent) {
									final RemoteFragment fragment = RemoteFragment.this;
									SettingsUtils.showToast(fragment, fragment.getString(R.string.request_sent));
									// Reset to false after the toast so that a later observer,
									// such as the next view, is not shown the same toast again,
									// since LiveData hands its latest value to new observers.
									RemoteFragment.this.getViewModel().requestSent.setValue(false);
								}
							}
						});
						final FragmentRemoteBinding binding5 = this.binding;
						Intrinsics.checkNotNull(binding5);
						// Taps on the checkbox are handled in onClick, which opens the report
						// confirm dialog.
						binding5.checkBox.setOnClickListener(this);
						return;
					}
				}
			}
		}
		final String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
		throw new NullPointerException(message);
	}

	@Override
	public void onDismiss() {
		final FragmentRemoteBinding binding = this.binding;
		Intrinsics.checkNotNull(binding);
		// Sets the checkbox to isReporting, the state that onClick recorded before the tap.
		binding.checkBox.setChecked(this.getViewModel().isReporting);
	}

	@Override
	public void onMessage(final String message) {
		if (message != null) {
			// Matches on hashCode first and confirms with equals in each branch, so a string with
			// a colliding hash is still ignored; a null or any other message does nothing.
			final int hashCode = message.hashCode();
			RemoteViewModel viewModel;
			boolean enabled;
			if (hashCode != -1765681194) {
				if (hashCode != -994077003) {
					if (hashCode != 1527681138 || !message.equals("REMOTE_DEL")) {
						return;
					}
					final RemoteViewModel deleteViewModel = this.getViewModel();
					Objects.requireNonNull(deleteViewModel);
					// Deletion runs in the view model's scope on the IO dispatcher.
					BuildersKt.launch(ViewModelKt.getViewModelScope(deleteViewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> RemoteViewModelDeleteKt.remoteViewModelDelete(deleteViewModel, continuation));
					return;
				}
				if (!message.equals("REMOTE_REPORT_ENABLE")) {
					return;
				}
				viewModel = this.getViewModel();
				enabled = true;
			}
			else {
				if (!message.equals("REMOTE_REPORT_DISABLE")) {
					return;
				}
				viewModel = this.getViewModel();
				enabled = false;
			}
			// Both report messages store the new flag through the view model and then set the box
			// to match; for example, REMOTE_REPORT_DISABLE gives false.
			viewModel.updateRemoteReport(enabled);
			final FragmentRemoteBinding binding = this.binding;
			Intrinsics.checkNotNull(binding);
			binding.checkBox.setChecked(enabled);
		}
	}

	/**
	* Called when a remote item is selected from the list.
	* Updates the selected {@link Remote} in the ViewModel and navigates to the dialog screen.
	*/
	@Override
	public void onRemoteSelected(final Remote remote) {
		// This stored remote is what RemoteOperationNavigator and the delete confirmation read
		// later.
		this.getViewModel().remote = remote;
		NavHostFragment.findNavController(this).navigate(R.id.action_remote_to_operationDialog, null, null);
	}
}
