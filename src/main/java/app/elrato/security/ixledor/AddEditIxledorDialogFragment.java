/*
 * Runs a dialog form that adds or edits one Ixledor entry. onViewCreated binds the views, prefills
 * them from the navigation argument, attaches the listeners and observes the view model's result.
 * A submit click opens a confirmation dialog with this fragment as its DialogCallback, and
 * onMessage then reads the form into a new Ixledor and starts IxledorUpdateJob in the view model's
 * scope. The view model and the arguments are resolved lazily through the provider lambdas built
 * in the constructor. The binding field is set in onViewCreated and cleared in onDestroyView, so
 * the view callbacks depend on running between those two.
 */
package app.elrato.security.ixledor;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.os.BundleKt;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelLazy;

import app.elrato.security.R;
import app.elrato.security.utils.G;
import app.elrato.security.utils.RelativeRadioGroup;

import app.binding.FragmentAddEditIxledorDialogBinding;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.material.button.MaterialButton;

import di.SettingsUtils;

import kotlinx.coroutines.Dispatchers;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Pair;
import kotlin.Unit;

import app.ui.dialog.ConfirmDialogFragment;
import app.ui.dialog.DialogCallback;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import androidx.viewbinding.ViewBindings;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import app.device.db.ActiveType;

import androidx.navigation.NavArgsLazy;

import v1.ChangeObserver;

import app.ixledor.ui.AddEditIxledorDialogFragmentArgs;
import app.ixledor.ui.IxledorUpdateJob;
import app.elrato.security.utils.GKt;
import app.ixledor.ui.HiltAddEditIxledorDialogBase;
import app.ixledor.ui.SecurityMode;

import java.util.Objects;

/**
 * Add/edit dialog for a Ixledor entry. A non-null ixledor argument means editing: the form is
 * prefilled from it, and its id and name are carried into the saved object.
 */
public final class AddEditIxledorDialogFragment extends HiltAddEditIxledorDialogBase
  implements View.OnClickListener, DialogCallback, RelativeRadioGroup.CheckedCallback {

  /**
   * Non-null only from onViewCreated until onDestroyView; onCheckedChanged, onClick and onMessage
   * read it without a null check.
   */
  public FragmentAddEditIxledorDialogBinding binding;
  /**
   * Replaced by a new instance on every accepted submit click.
   */
  public ConfirmDialogFragment confirmDialog;

  /**
   * Reads the arguments bundle through ArgsProvider on first use, so a fragment started without
   * arguments fails on the first getArgs call.
   */
  public final NavArgsLazy argsLazy;

  /**
   * Resolves to a view model held in this fragment's own ViewModelStore, because FragmentProvider
   * hands back the fragment itself as the owner.
   */
  public final Lazy viewModelLazy;

  public AddEditIxledorDialogFragment() {
    super(R.layout.fragment_add_edit_ixledor_dialog);
    final FragmentProvider ownerProducer = new FragmentProvider(this);
    // The same unsynchronized owner lazy is shared by the store, factory and extras providers, so
    // all three resolve one owner object.
    Lazy ownerLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelStoreOwnerProvider(ownerProducer));

    // The view model is fetched or created on the first getValue; the null extras producer passed
    // here is not read by DefaultCreationExtrasProvider, which always takes the owner's default
    // extras.
    viewModelLazy = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(AddEditIxledorDialogViewModel.class),
      new ViewModelStoreProvider(ownerLazy), new DefaultFactoryProvider(this, ownerLazy),
      new DefaultCreationExtrasProvider(null, ownerLazy));
    argsLazy = new NavArgsLazy<>(Reflection.getOrCreateKotlinClass(AddEditIxledorDialogFragmentArgs.class),
      new ArgsProvider(this));
  }

  /**
   * Throws IllegalStateException from ArgsProvider when the fragment has no arguments bundle.
   */
  public final AddEditIxledorDialogFragmentArgs getArgs() {
    return (AddEditIxledorDialogFragmentArgs)argsLazy.getValue();
  }

  @Override
  public void onCheckedChanged(RelativeRadioGroup relativeRadioGroup, int checkedId) {
    // Both checkboxes are enabled only for the Normal and Arm-stay buttons; disabling one leaves
    // its checked state unchanged, and onMessage still reads that state.
    binding.chbIsDingDongEnableIxledor.setEnabled(checkedId == R.id.sensorStateNormal || checkedId == R.id.sensorStateAmrstay);
    binding.chbIsDelayEnableIxledor.setEnabled(checkedId == R.id.sensorStateNormal || checkedId == R.id.sensorStateAmrstay);
  }

  @Override
  public void onClick(View view) {
    // The id is boxed so that a null view matches neither button and the click does nothing.
    Integer id;
    if (view != null) {
      id = view.getId();
    } else {
      id = null;
    }
    if (id != null && id == R.id.btnCancelIxledor) {
      EditText edtTitleIxledor = binding.edtTitleIxledor;
      Intrinsics.checkNotNullExpressionValue(edtTitleIxledor, "binding.edtTitleIxledor");
      // The keyboard is hidden through the title field before dismissing, while that view is still
      // attached.
      SettingsUtils.hideKeyboard(edtTitleIxledor);
      dismiss();
    } else {
      if (id != null && id == R.id.btnSubmitIxledor) {

        // When G.Companion.checkWaitElapsed returns false, the click ends here and no confirmation
        // dialog is shown.
        if (!G.Companion.checkWaitElapsed(false)) {
          return;
        }

        this.confirmDialog = new ConfirmDialogFragment();
        confirmDialog.setArguments(BundleKt.bundleOf(new Pair<>("CONFIRM_TYPE", "IXLEDOR"), new Pair<>("CONFIRM_TITLE", null)));
        // The dialog gets this fragment as its DialogCallback; the form is saved in onMessage, not
        // here.
        confirmDialog.setListener(this);
        ConfirmDialogFragment dialog = this.confirmDialog;
        if (dialog != null) {
          // Shown through the child fragment manager with an empty tag, so its lifetime follows
          // this dialog's.
          dialog.show(getChildFragmentManager(), "");
        }
      }
    }
  }

  /**
   * Dismissing the confirmation dialog needs no action here.
   */
  @Override
  public void onDismiss() {
  }

  /**
   * Builds a Ixledor from the current form and saves it on the IO dispatcher in the view model's
   * scope.
   */
  @Override
  public void onMessage(String message) {
    EditText edtTitleIxledor = binding.edtTitleIxledor;
    Intrinsics.checkNotNullExpressionValue(edtTitleIxledor, "binding.edtTitleIxledor");
    String title = SettingsUtils.getTrimmedText(edtTitleIxledor);
    // Example: with the active box unchecked, the entry is saved as INACTIVE.
    ActiveType activeType = binding.chbActiveIxledor.isChecked() ? ActiveType.ACTIVE : ActiveType.INACTIVE;
    SecurityMode securityMode;
    // Any id not listed, including sensorStatePedal, falls to the default and becomes PEDAL.
    switch (binding.radioGpSensorStateIxledor.getCheckedRadioButtonId()) {
      case R.id.sensorStateAmrstay:
        securityMode = SecurityMode.ARM_STAY;
        break;
      case R.id.sensorStateDeactive:
        securityMode = SecurityMode.DEACTIVE;
        break;
      case R.id.sensorStateHour24:
        securityMode = SecurityMode.HOUR_24;
        break;
      case R.id.sensorStateNormal:
        securityMode = SecurityMode.NORMAL;
        break;
      default:
        securityMode = SecurityMode.PEDAL;
        break;
    }
    // two-character option flags, '1' for each checked box
    String ixledorOption = (binding.chbIsDingDongEnableIxledor.isChecked() ? "1" : "0") + (!binding.chbIsDelayEnableIxledor.isChecked() ? "0" : "1");

    // For a new entry, the id and name stay as the constructor leaves them; they are replaced
    // below only when an ixledor argument was passed.
    final Ixledor ixledor = new Ixledor(GKt.getDeviceId(G.Companion), null, title, securityMode, ixledorOption, activeType);
    if (getArgs().ixledor != null) {
      ixledor.setId(getArgs().ixledor.getId());
      ixledor.setName(getArgs().ixledor.getName());
    }

    // The first call creates the view model through the lazy if it does not exist yet.
    final AddEditIxledorDialogViewModel viewModel = (AddEditIxledorDialogViewModel) viewModelLazy.getValue();
    Objects.requireNonNull(viewModel);
    // The job runs on the IO dispatcher in viewModelScope rather than the view's scope, so
    // dismissing the dialog does not cancel it; it is cancelled only when the view model is
    // cleared.
    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, cont) -> new IxledorUpdateJob(viewModel, ixledor).invoke(cont));
  }

  /**
   * Binds every child view by id, prefills from the ixledor argument, then wires the listeners and
   * observes the save result.
   */
  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(view, "view");
    // Holds the id currently being looked up, so the exception below names the first view that is
    // missing.
    int id;
    // every required child view must exist; a missing one ends in the throw below
    missingId: {
      id = R.id.btnCancelIxledor;
      MaterialButton btnCancelIxledor = ViewBindings.findChildViewById(view, R.id.btnCancelIxledor);
      if (btnCancelIxledor == null) {
        break missingId;
      }

      id = R.id.btnSubmitIxledor;
      MaterialButton btnSubmitIxledor = ViewBindings.findChildViewById(view, R.id.btnSubmitIxledor);
      if (btnSubmitIxledor == null) {
        break missingId;
      }

      id = R.id.chbActiveIxledor;
      CheckBox chbActiveIxledor = ViewBindings.findChildViewById(view, R.id.chbActiveIxledor);
      if (chbActiveIxledor == null) {
        break missingId;
      }

      id = R.id.chbIsDelayEnableIxledor;
      CheckBox chbIsDelayEnableIxledor = ViewBindings.findChildViewById(view, R.id.chbIsDelayEnableIxledor);
      if (chbIsDelayEnableIxledor == null) {
        break missingId;
      }

      id = R.id.chbIsDingDongEnableIxledor;
      CheckBox chbIsDingDongEnableIxledor = ViewBindings.findChildViewById(view, R.id.chbIsDingDongEnableIxledor);
      if (chbIsDingDongEnableIxledor == null) {
        break missingId;
      }

      id = R.id.edtTitleIxledor;
      EditText edtTitleIxledor = ViewBindings.findChildViewById(view, R.id.edtTitleIxledor);
      if (edtTitleIxledor == null) {
        break missingId;
      }

      id = R.id.guideline3;
      Guideline guideline3 = ViewBindings.findChildViewById(view, R.id.guideline3);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.radioGpSensorStateIxledor;
      RelativeRadioGroup radioGpSensorStateIxledor = ViewBindings.findChildViewById(view, R.id.radioGpSensorStateIxledor);
      if (radioGpSensorStateIxledor == null) {
        break missingId;
      }

      id = R.id.sensorStateAmrstay;
      RadioButton sensorStateAmrstay = ViewBindings.findChildViewById(view, R.id.sensorStateAmrstay);
      if (sensorStateAmrstay == null) {
        break missingId;
      }

      id = R.id.sensorStateDeactive;
      RadioButton sensorStateDeactive = ViewBindings.findChildViewById(view, R.id.sensorStateDeactive);
      if (sensorStateDeactive == null) {
        break missingId;
      }

      id = R.id.sensorStateHour24;
      RadioButton sensorStateHour24 = ViewBindings.findChildViewById(view, R.id.sensorStateHour24);
      if (sensorStateHour24 == null) {
        break missingId;
      }

      id = R.id.sensorStateNormal;
      RadioButton sensorStateNormal = ViewBindings.findChildViewById(view, R.id.sensorStateNormal);
      if (sensorStateNormal == null) {
        break missingId;
      }

      id = R.id.sensorStatePedal;
      RadioButton sensorStatePedal = ViewBindings.findChildViewById(view, R.id.sensorStatePedal);
      if (sensorStatePedal == null) {
        break missingId;
      }

      id = R.id.textView37;
      TextView textView37 = ViewBindings.findChildViewById(view, R.id.textView37);
      if (textView37 == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(view, R.id.textView5);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(view, R.id.textView6);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.view;
      View viewLine = ViewBindings.findChildViewById(view, R.id.view);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.view3;
      View view3 = ViewBindings.findChildViewById(view, R.id.view3);
      if (view3 == null) {
        break missingId;
      }

      id = R.id.view9;
      View view9 = ViewBindings.findChildViewById(view, R.id.view9);
      if (view9 == null) {
        break missingId;
      }

      // The root view is cast to ConstraintLayout, so a layout with another root type throws
      // ClassCastException here.
      binding = new FragmentAddEditIxledorDialogBinding((ConstraintLayout) view, btnCancelIxledor, btnSubmitIxledor, chbActiveIxledor, chbIsDelayEnableIxledor, chbIsDingDongEnableIxledor, edtTitleIxledor, guideline3, radioGpSensorStateIxledor, sensorStateAmrstay, sensorStateDeactive, sensorStateHour24, sensorStateNormal, sensorStatePedal, textView37, textView5, textView6, viewLine, view3, view9);

      SettingsUtils.clearDialogBackground(this);

      Ixledor ixledor = getArgs().ixledor;
      if (ixledor != null) {
        binding.edtTitleIxledor.setText(ixledor.getTitle());
        // The option string must have at least two characters, or charAt throws
        // StringIndexOutOfBoundsException; for example, "01" leaves ding-dong unchecked and checks
        // delay.
        binding.chbIsDingDongEnableIxledor.setChecked(ixledor.getIxledorOption().charAt(0) == '1');
        binding.chbIsDelayEnableIxledor.setChecked(ixledor.getIxledorOption().charAt(1) == '1');
        binding.chbActiveIxledor.setChecked(ixledor.getActiveType() == ActiveType.ACTIVE);

        // selects the radio button matching the state
        switch (ixledor.getIxledorState()) {
          case DEACTIVE: {
            binding.radioGpSensorStateIxledor.check(R.id.sensorStateDeactive);
            break;
          }
          case NORMAL: {
            binding.radioGpSensorStateIxledor.check(R.id.sensorStateNormal);
            break;
          }
          case ARM_STAY: {
            binding.radioGpSensorStateIxledor.check(R.id.sensorStateAmrstay);
            break;
          }
          case HOUR_24: {
            binding.radioGpSensorStateIxledor.check(R.id.sensorStateHour24);
            break;
          }
          case PEDAL: {
            binding.radioGpSensorStateIxledor.check(R.id.sensorStatePedal);
            break;
          }
        }
      }

      // Listeners are attached after the prefill, so the check() calls above never reach
      // onCheckedChanged.
      binding.btnSubmitIxledor.setOnClickListener(this);
      binding.btnCancelIxledor.setOnClickListener(this);
      binding.radioGpSensorStateIxledor.setOnCheckedChangeListener(this);

      final AddEditIxledorDialogViewModel viewModel = (AddEditIxledorDialogViewModel) viewModelLazy.getValue();
      // Observing with the view lifecycle owner removes the observer when the view is destroyed,
      // so a result that arrives later never reaches the cleared binding.
      viewModel.result.observe(getViewLifecycleOwner(), new ChangeObserver(this, 1));
      return;
    }
    // Turns the numeric id into its resource name for the error message.
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Cleared so the destroyed view hierarchy is not held; any later access through binding would
    // throw, which is why ShowKeyboardAction checks it first.
    this.binding = null;
  }

  @Override
  public void onStart() {
    super.onStart();
    // Runs on every onStart, so the width is applied again each time the dialog becomes visible.
    SettingsUtils.setDialogWidthFraction(this, 0.9);

    // shows the keyboard for the title field
    final class ShowKeyboardAction extends Lambda implements Function0 {

      /**
       * Arity 0 matches Function0's no-argument invoke.
       */
      ShowKeyboardAction() {
        super(0);
      }

      @Override
      public Object invoke() {
        // The delayed action can run after onDestroyView has cleared the binding; in that case it
        // returns without touching the keyboard.
        if (AddEditIxledorDialogFragment.this.binding == null) return Unit.INSTANCE;
        EditText edtTitleIxledor = AddEditIxledorDialogFragment.this.binding.edtTitleIxledor;
        Intrinsics.checkNotNullExpressionValue(edtTitleIxledor, "binding.edtTitleIxledor");
        SettingsUtils.showKeyboard(edtTitleIxledor);
        return Unit.INSTANCE;
      }
    }

    // The keyboard request is deferred through SettingsUtils.runDelayed instead of being made
    // directly in onStart.
    SettingsUtils.runDelayed(new ShowKeyboardAction());
  }
}
