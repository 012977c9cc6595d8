/*
 * Dialog that edits an output's title and whether it is permanent or temporary. The constructor
 * sets up the lazy view model and the nav args. onViewCreated binds each view by id, throws if one
 * is missing, loads the Output from the args and fills the form. Submit opens a confirm dialog
 * whose onMessage callback writes the form back into output and launches SaveOutputCoroutine. The
 * dialog closes only when the view model posts true to dismissEvent, or when Cancel is pressed.
 * binding is valid from onViewCreated until onDestroyView.
 */
package app.elrato.security.output;

import app.binding.EditOutputDialogBinding;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.os.BundleKt;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelKt;
import androidx.navigation.NavArgsLazy;
import androidx.viewbinding.ViewBindings;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.Observer;

import app.elrato.security.R;
import app.elrato.security.utils.G;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import com.google.android.material.button.MaterialButton;

import app.ui.dialog.ConfirmDialogFragment;
import app.ui.dialog.DialogCallback;

import kotlin.reflect.KClass;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import java.util.Objects;

import l2.EditOutputDialogFragmentArgs;
import l2.HiltEditOutputDialogFragment;
import l2.OutputType;
import l2.SaveOutputCoroutine;

import di.SettingsUtils;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Pair;
import kotlin.Unit;

public final class EditOutputDialogFragment extends HiltEditOutputDialogFragment
        implements View.OnClickListener, DialogCallback {

  /**
   * Resolved on first getValue(); because the owner producer returns this fragment, the view model
   * lives in this fragment's store.
   */
  public final Lazy viewModelLazy;
  /**
   * Set in onViewCreated from the nav args and changed in place by onMessage before it is saved.
   */
  public Output output;
  /**
   * Reads the arguments Bundle through FragmentArgumentsProvider on first access, which throws if
   * the fragment has no arguments.
   */
  public final NavArgsLazy argsLazy;
  public EditOutputDialogBinding binding;
  /**
   * Replaced each time submit passes the wait check; this fragment is its listener.
   */
  public ConfirmDialogFragment confirmDialog;

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(view, "view");
    // Id of the first required view that could not be found
    int missingId = R.id.btnCancelOutput;
    MaterialButton btnCancelOutput = ViewBindings.findChildViewById(view, R.id.btnCancelOutput);
    if (btnCancelOutput != null) {
      missingId = R.id.btnSubmitOutput;
      MaterialButton btnSubmitOutput = ViewBindings.findChildViewById(view, R.id.btnSubmitOutput);
      if (btnSubmitOutput != null) {
        missingId = R.id.edt_title_output;
        EditText edtTitleOutput = ViewBindings.findChildViewById(view, R.id.edt_title_output);
        if (edtTitleOutput != null) {
          missingId = R.id.radioGpActiveOutput;
          RadioGroup radioGpActiveOutput = ViewBindings.findChildViewById(view, R.id.radioGpActiveOutput);
          if (radioGpActiveOutput != null) {
            // For the two radio buttons, missingId is set in the else branches below instead of
            // before the lookup.
            RadioButton radioPermanentOutput = ViewBindings.findChildViewById(view, R.id.radioPermanentOutput);
            if (radioPermanentOutput != null) {
              RadioButton radioTemporaryOutput = ViewBindings.findChildViewById(view, R.id.radioTemporaryOutput);
              if (radioTemporaryOutput != null) {
                missingId = R.id.textView37;
                TextView textView37 = ViewBindings.findChildViewById(view, R.id.textView37);
                if (textView37 != null) {
                  missingId = R.id.textView6;
                  TextView textView6 = ViewBindings.findChildViewById(view, R.id.textView6);
                  if (textView6 != null) {
                    missingId = R.id.view;
                    View separator = ViewBindings.findChildViewById(view, R.id.view);
                    if (separator != null) {
                      // All ten views were found; the root view must be a ConstraintLayout or this
                      // cast throws.
                      this.binding = new EditOutputDialogBinding((ConstraintLayout) view, btnCancelOutput,
                          btnSubmitOutput, edtTitleOutput, radioGpActiveOutput, radioPermanentOutput,
                          radioTemporaryOutput, textView37, textView6, separator);
                      SettingsUtils.clearDialogBackground(this);
                      EditOutputDialogBinding binding = this.binding;
                      Intrinsics.checkNotNull(binding);
                      binding.btnSubmitOutput.setOnClickListener(this);
                      binding = this.binding;
                      Intrinsics.checkNotNull(binding);
                      binding.btnCancelOutput.setOnClickListener(this);
                      ((EditOutputDialogViewModel) this.viewModelLazy.getValue()).dismissEvent.observe(this.getViewLifecycleOwner(), new Observer() {
                        @Override
                        public final void onChanged(Object value) {
                          Boolean it = (Boolean) value;
                          // A null value fails this check instead of being ignored.
                          Intrinsics.checkNotNullExpressionValue(it, "it");
                          if (it) {
                            EditOutputDialogBinding binding = EditOutputDialogFragment.this.binding;
                            Intrinsics.checkNotNull(binding);
                            EditText edtTitle = binding.edtTitleOutput;
                            Intrinsics.checkNotNullExpressionValue(edtTitle, "binding.edtTitleOutput");
                            SettingsUtils.hideKeyboard(edtTitle);
                            EditOutputDialogFragment.this.dismiss();
                          }
                        }
                      });
                      // Reloaded from the args every time the view is created, so a recreated view
                      // starts from the original output again.
                      this.output = ((EditOutputDialogFragmentArgs) this.argsLazy.getValue()).output;
                      binding = this.binding;
                      Intrinsics.checkNotNull(binding);
                      binding.edtTitleOutput.setText(this.output.getTitle());
                      // PERMANENT checks the permanent radio and TEMPORARY the temporary one.
                      OutputType outputType = this.output.getOutputType();
                      // A type other than these two leaves the radio group as the layout sets it.
                      if (outputType != OutputType.PERMANENT) {
                        if (outputType == OutputType.TEMPORARY) {
                          binding = this.binding;
                          Intrinsics.checkNotNull(binding);
                          binding.radioGpActiveOutput.check(R.id.radioTemporaryOutput);
                        }
                      } else {
                        binding = this.binding;
                        Intrinsics.checkNotNull(binding);
                        binding.radioGpActiveOutput.check(R.id.radioPermanentOutput);
                      }
                      // Leaves the method on success; the throw below is reached only when a
                      // lookup failed.
                      return;
                    }
                  }
                }
              } else {
                missingId = R.id.radioTemporaryOutput;
              }
            } else {
              missingId = R.id.radioPermanentOutput;
            }
          }
        }
      }
    }
    // The full resource name of the missing id goes into the exception message.
    String resourceName = view.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @Override
  public void onClick(View view) {
    // A null view gives a null id, so neither branch runs.
    Integer id = view != null ? view.getId() : null;
    // Cancel hides the keyboard and dismisses without saving anything.
    if (id != null && id == R.id.btnCancelOutput) {
      EditOutputDialogBinding binding = this.binding;
      Intrinsics.checkNotNull(binding);
      EditText edtTitle = binding.edtTitleOutput;
      Intrinsics.checkNotNullExpressionValue(edtTitle, "binding.edtTitleOutput");
      SettingsUtils.hideKeyboard(edtTitle);
      this.dismiss();
    } else if (id != null && id == R.id.btnSubmitOutput) {
      // When checkWaitElapsed(false) is false, no confirm dialog appears and nothing is saved.
      if (G.Companion.checkWaitElapsed(false)) {
        ConfirmDialogFragment dialog = new ConfirmDialogFragment();
        // Tells the confirm dialog it is for an OUTPUT with no title; because this fragment is its
        // listener, confirming calls onMessage.
        dialog.setArguments(BundleKt.bundleOf(new Pair<>("CONFIRM_TYPE", "OUTPUT"), new Pair<>("CONFIRM_TITLE", null)));
        this.confirmDialog = dialog;
        dialog.setListener(this);
        DialogFragment shownDialog = this.confirmDialog;
        if (shownDialog != null) {
          // Shown in the child fragment manager with an empty tag, so it is bound to this dialog's
          // lifecycle.
          shownDialog.show(this.getChildFragmentManager(), "");
        }
      }
    }

  }

  @Override
  public void onMessage(String message) {
    // The message argument is not used; the values come from the form.
    EditOutputDialogBinding binding = this.binding;
    Intrinsics.checkNotNull(binding);
    EditText edtTitle = binding.edtTitleOutput;
    Intrinsics.checkNotNullExpressionValue(edtTitle, "binding.edtTitleOutput");
    String title = SettingsUtils.getTrimmedText(edtTitle);
    binding = this.binding;
    Intrinsics.checkNotNull(binding);
    OutputType outputType;
    // Any other checked id maps to TEMPORARY, including -1 when no button is checked.
    if (binding.radioGpActiveOutput.getCheckedRadioButtonId() == R.id.radioPermanentOutput) {
      outputType = OutputType.PERMANENT;
    } else {
      outputType = OutputType.TEMPORARY;
    }

    // The output from the args is changed in place, so the coroutine saves these edited values.
    this.output.setTitle(title);
    this.output.setOutputType(outputType);
    EditOutputDialogViewModel outputViewModel = (EditOutputDialogViewModel) this.viewModelLazy.getValue();
    Objects.requireNonNull(outputViewModel);
    // Runs on IO in the view model's scope, so the save can outlive this dialog's view; this call
    // does not dismiss the dialog.
    BuildersKt.launch(
        ViewModelKt.getViewModelScope(outputViewModel),
        Dispatchers.getIO(),
        CoroutineStart.DEFAULT,
        new SaveOutputCoroutine(outputViewModel, this.output, null));
  }

  /**
   * Closing the confirm dialog needs no action here.
   */
  @Override
  public void onDismiss() {
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // The binding is released here. Anything that reads binding after this point gets null.
    this.binding = null;
  }

  @Override
  public void onStart() {
    super.onStart();
    final class ShowKeyboardAction extends Lambda implements Function0 {
      @Override
      public Object invoke() {
        EditOutputDialogBinding binding = EditOutputDialogFragment.this.binding;
        if (binding == null) return Unit.INSTANCE; // the dialog's view went first
        EditText edtTitle = binding.edtTitleOutput;
        Intrinsics.checkNotNullExpressionValue(edtTitle, "binding.edtTitleOutput");
        SettingsUtils.showKeyboard(edtTitle);
        return Unit.INSTANCE;
      }

      public ShowKeyboardAction() {
        super(0);
      }
    }

    // Sets the dialog width to 0.9, meaning 90 percent.
    SettingsUtils.setDialogWidthFraction(this, 0.9);
    // Runs on every start, so the keyboard is requested again each time the dialog becomes
    // visible; runDelayed decides the delay.
    SettingsUtils.runDelayed(new ShowKeyboardAction());
  }

  public EditOutputDialogFragment() {
    // Passes the layout to the superclass, which inflates it; onViewCreated then binds to that
    // view.
    super(R.layout.fragment_edit_output_dialog);
    FragmentProvider ownerProducer = new FragmentProvider(this);
    // With LazyThreadSafetyMode.NONE the owner lazy is not synchronized; the store, extras and
    // factory producers all read this same lazy, so they resolve to the same fragment.
    Lazy ownerLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelStoreOwnerProvider(ownerProducer));
    KClass viewModelClass = Reflection.getOrCreateKotlinClass(EditOutputDialogViewModel.class);
    ViewModelStoreProvider storeProducer = new ViewModelStoreProvider(ownerLazy);
    DefaultExtrasProvider extrasProducer = new DefaultExtrasProvider(null, ownerLazy);
    ViewModelFactoryProvider factoryProducer = new ViewModelFactoryProvider(this, ownerLazy);
    this.viewModelLazy = new ViewModelLazy<>(viewModelClass, storeProducer, factoryProducer, extrasProducer);
    // The arguments Bundle is parsed into EditOutputDialogFragmentArgs only on first access, in
    // onViewCreated.
    this.argsLazy = new NavArgsLazy<>(Reflection.getOrCreateKotlinClass(EditOutputDialogFragmentArgs.class), new FragmentArgumentsProvider(this));
  }
}
