/*
 * Shows outputs in a RecyclerView, with a checkbox that stores an on/off flag and a button that
 * requests fresh output settings. The view model is built lazily with the fragment itself as its
 * owner. onCreateView builds the binding, onViewCreated wires the adapter, listeners and LiveData
 * observers, and onDestroyView drops the binding. Clicks are handled in onClick, while a picked
 * output arrives in onOutputSelected and opens the edit dialog with that output.
 */
package app.elrato.security.output;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.GravityCompat;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelLazy;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.elrato.security.R;
import app.elrato.security.utils.G;

import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import di.SettingsUtils;

import java.io.Serializable;
import java.util.Objects;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import layouts.FragmentOutputBinding;

import app.ixledor.ui.FragmentObserver;

import l2.GetOutputsSettingsCoroutine;
import l2.HiltOutputFragment;
import l2.OutputAdapter;
import l2.OutputSelectListener;


import v1.ChangeObserver;

public final class OutputFragment extends HiltOutputFragment implements View.OnClickListener, OutputSelectListener {
	/**
	 * Set in onCreateView and cleared in onDestroyView; each use goes through checkNotNull, so
	 * touching it after the view is gone throws.
	 */
	public FragmentOutputBinding binding;
	public final Lazy viewModelLazy;
	public OutputAdapter outputAdapter;

	public OutputFragment() {
		super(R.layout.fragment_output);
		final FragmentOwnerProvider fragmentOwnerProvider = new FragmentOwnerProvider(this);
		// LazyThreadSafetyMode.NONE skips locking, so the owner must be resolved on a single
		// thread. One lazy owner is shared by the store, extras and factory providers, so all
		// three see the same fragment.
		final Lazy ownerLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelStoreOwnerProvider(fragmentOwnerProvider));
		final KClass viewModelClass = Reflection.getOrCreateKotlinClass(OutputViewModel.class);
		final ViewModelStoreProvider viewModelStoreProvider = new ViewModelStoreProvider(ownerLazy);
		final CreationExtrasProvider creationExtrasProvider = new CreationExtrasProvider(null, ownerLazy);
		final ViewModelFactoryProvider viewModelFactoryProvider = new ViewModelFactoryProvider(this, ownerLazy);

		// Nothing is built yet: the view model is looked up or created on the first getViewModel
		// call rather than during construction, and later calls return the same instance.
		this.viewModelLazy = new ViewModelLazy(viewModelClass, viewModelStoreProvider, viewModelFactoryProvider, creationExtrasProvider);
	}

	public final OutputViewModel getViewModel() {
		return (OutputViewModel)this.viewModelLazy.getValue();
	}

	/**
	 * Called to create the fragment's view hierarchy.
	 * Inflates the fragment's layout and initializes the binding.
	 */
	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		Intrinsics.checkNotNullParameter(inflater, "inflater");
		// The view is inflated without attaching to container, because the fragment adds the
		// returned root itself.
		final View view = inflater.inflate(R.layout.fragment_output, container, false);
		// id always holds the view being looked up, so the exception below names the first missing
		// one; for example, if the button exists but the checkbox does not, the message names
		// chbEnableOutput.
		int id = R.id.btnUpdateOutputs;
		final MaterialButton button = ViewBindings.findChildViewById(view, R.id.btnUpdateOutputs);
		if (button != null) {
			id = R.id.chbEnableOutput;
			final CheckBox checkBox = ViewBindings.findChildViewById(view, R.id.chbEnableOutput);
			if (checkBox != null) {
				id = R.id.rvOutputs;
				final RecyclerView recyclerView = ViewBindings.findChildViewById(view, R.id.rvOutputs);
				if (recyclerView != null) {
					this.binding = new FragmentOutputBinding((ConstraintLayout) view, button, checkBox, recyclerView);
					this.setHasOptionsMenu(true);
					final FragmentOutputBinding binding = this.binding;
					Intrinsics.checkNotNull(binding);
					final ConstraintLayout root = binding.root;
					Intrinsics.checkNotNullExpressionValue(root, "binding.root");
					return root;
				}
			}
		}
		final String resourceName = view.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}

	/**
	 * Called during view creation after the view hierarchy has been created.
	 * Initializes RecyclerView and handles UI interactions.
	 */
	@Override
	public void onViewCreated(final View view, final Bundle savedInstanceState) {
		Intrinsics.checkNotNullParameter(view, "view");
		// Closes the drawer at the start edge when this screen's view is set up.
		SettingsUtils.getMainActivity(this).closeDrawer(GravityCompat.START);
		final Context context = requireContext();
		final LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
		FragmentOutputBinding binding = this.binding;
		Intrinsics.checkNotNull(binding);
		RecyclerView recyclerView = binding.recyclerView;
		recyclerView.setLayoutManager(layoutManager);
		final Context adapterContext = requireContext();
		// The fragment passes itself as the adapter's OutputSelectListener, whose callback is
		// onOutputSelected.
		this.outputAdapter = new OutputAdapter(adapterContext, this);
		binding = this.binding;
		Intrinsics.checkNotNull(binding);
		recyclerView = binding.recyclerView;
		final OutputAdapter outputAdapter = this.outputAdapter;
		if (outputAdapter != null) {
			recyclerView.setAdapter(outputAdapter);
			binding = this.binding;
			Intrinsics.checkNotNull(binding);
			final MaterialButton updateButton = binding.button;
			// The button and the checkbox both use this fragment's onClick, which tells them apart
			// by view ID.
			updateButton.setOnClickListener(this);
			binding = this.binding;
			Intrinsics.checkNotNull(binding);
			final CheckBox enableCheckBox = binding.checkBox;
			enableCheckBox.setOnClickListener(this);
			binding = this.binding;
			Intrinsics.checkNotNull(binding);
			// The checkbox starts from the stored OUTPUT_STATUS flag, which is false when unset;
			// setChecked does not fire the click listener, so this does not write the flag back.
			enableCheckBox.setChecked(this.getViewModel().prefManager.preferences.getBoolean("OUTPUT_STATUS", false));
			// Observers are bound to the view lifecycle, so they stop when the view is destroyed
			// and are registered again for the next view.
			this.getViewModel().exposedOutputs.observe(this.getViewLifecycleOwner(), new FragmentObserver(this, 6));
			this.getViewModel().requestSent.observe(this.getViewLifecycleOwner(), new ChangeObserver(this, 7));
			return;
		}
		Intrinsics.throwUninitializedPropertyAccessException("outputAdapter");
		throw null;
	}

	@Override
	public void onOutputSelected(final Output output) {
		final NavController navController = NavHostFragment.findNavController(this);
		final Bundle bundle = new Bundle();
		// A runtime check on the class decides how the output is stored under the key output: as a
		// Parcelable if Output implements it, otherwise as a Serializable. It throws if Output
		// implements neither.
		if (Parcelable.class.isAssignableFrom(Output.class)) {
			bundle.putParcelable("output", (Parcelable) output);
		}
		else {
			if (!Serializable.class.isAssignableFrom(Output.class)) {
				throw new UnsupportedOperationException(Output.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
			}
			bundle.putSerializable("output", (Serializable) (Object) output);
		}
		navController.navigate(R.id.action_output_to_editOutputDialog, bundle, null);
	}

	/**
	 * Handles click events from the UI.
	 * Stores the output status or requests an update of the outputs.
	 */
	@Override
	public void onClick(final View view) {
		Integer id;
		if (view != null) {
			id = view.getId();
		}
		else {
			id = null;
		}
		// A null view leaves id null and the click is ignored, as is any view other than the two
		// known IDs.
		if ((id != null && id == R.id.chbEnableOutput)) {
			final OutputViewModel viewModel = this.getViewModel();
			final FragmentOutputBinding binding = this.binding;
			Intrinsics.checkNotNull(binding);
			// The checkbox has already toggled by the time onClick runs, so the stored value is
			// the box's new state.
			final boolean checked = binding.checkBox.isChecked();
			viewModel.prefManager.preferences.edit().putBoolean("OUTPUT_STATUS", checked).apply();
		}
		else if (id != null) {
			if (id == R.id.btnUpdateOutputs) {
				// When checkWaitElapsed(true) returns false, the click does nothing and no request
				// starts.
				if (!G.Companion.checkWaitElapsed(true)) {
					return;
				}
				OutputViewModel viewModel = this.getViewModel();
				Objects.requireNonNull(viewModel);
				// The request runs in the view model's scope, not the fragment's. Its result is
				// reported through requestSent, which onViewCreated observes.
				BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, new GetOutputsSettingsCoroutine(viewModel, null));
			}
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Drops the binding so the fragment, which can outlive its view, does not keep the
		// destroyed view hierarchy.
		this.binding = null;
	}
}
