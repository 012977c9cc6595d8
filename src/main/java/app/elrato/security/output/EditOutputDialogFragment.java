package app.elrato.security.output;

import app.binding.EditOutputDialogBinding;

import a6.a_2;

import a7.v_2;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.m_2;
import androidx.fragment.app.n0_2;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.t_2;

import app.elrato.security.R;
import app.elrato.security.utils.G;

import b6.k_2;
import b6.r_2;

import com.google.android.material.button.MaterialButton;

import app.ui.dialog.ConfirmDialogFragment;
import app.ui.dialog.DialogCallback;

import g6.b_2;

import j6.k0_2;

import java.util.Objects;

import l2.EditOutputDialogFragmentArgs;
import l2.Hilt_EditOutputDialogFragment;
import l2.OutputType;
import l2.SaveOutputCoroutine;

import di.SettingsUtils;

import r5.d_2;

/**
 * Dialog for editing an output's title and type. A confirm dialog must answer before the change is
 * saved through the view model.
 */
public final class EditOutputDialogFragment extends Hilt_EditOutputDialogFragment
        implements View.OnClickListener, DialogCallback {

  public final d_2 viewModel;
  public Output output;
  public final c1.f_2 args;
  public EditOutputDialogBinding _binding;
  public ConfirmDialogFragment confirmDialog;

  @Override
  public void n0(View view, Bundle savedInstanceState) {
    v_2.e(view, "view");
    // Id of the first required view that could not be found
    int missingId = R.id.btnCancelOutput;
    // Each lookup sets missingId before it runs, so the exception at the end names the first view
    // that was not found.
    MaterialButton btnCancelOutput = (MaterialButton) d.b_2.d(view, R.id.btnCancelOutput);
    if (btnCancelOutput != null) {
      missingId = R.id.btnSubmitOutput;
      MaterialButton btnSubmitOutput = (MaterialButton) d.b_2.d(view, R.id.btnSubmitOutput);
      if (btnSubmitOutput != null) {
        missingId = R.id.edt_title_output;
        EditText edtTitleOutput = (EditText) d.b_2.d(view, R.id.edt_title_output);
        if (edtTitleOutput != null) {
          missingId = R.id.radioGpActiveOutput;
          RadioGroup radioGpActiveOutput = (RadioGroup) d.b_2.d(view, R.id.radioGpActiveOutput);
          if (radioGpActiveOutput != null) {
            // The two radio lookups set missingId in their else branches instead, with the same
            // result.
            RadioButton radioPermanentOutput = (RadioButton) d.b_2.d(view, R.id.radioPermanentOutput);
            if (radioPermanentOutput != null) {
              RadioButton radioTemporaryOutput = (RadioButton) d.b_2.d(view, R.id.radioTemporaryOutput);
              if (radioTemporaryOutput != null) {
                missingId = R.id.textView37;
                TextView textView37 = (TextView) d.b_2.d(view, R.id.textView37);
                if (textView37 != null) {
                  missingId = R.id.textView6;
                  TextView textView6 = (TextView) d.b_2.d(view, R.id.textView6);
                  if (textView6 != null) {
                    missingId = R.id.view;
                    View separator = d.b_2.d(view, R.id.view);
                    if (separator != null) {
                      // The binding is built only when all ten views exist. Any missing view falls
                      // through to the exception below.
                      this._binding = new EditOutputDialogBinding((ConstraintLayout) view, btnCancelOutput,
                          btnSubmitOutput, edtTitleOutput, radioGpActiveOutput, radioPermanentOutput,
                          radioTemporaryOutput, textView37, textView6, separator);
                      SettingsUtils.clearDialogBackground(this);
                      EditOutputDialogBinding binding = this._binding;
                      v_2.c(binding);
                      ((MaterialButton) binding.btnSubmitOutput).setOnClickListener(this);
                      binding = this._binding;
                      v_2.c(binding);
                      binding.btnCancelOutput.setOnClickListener(this);
                      ((EditOutputDialogViewModel) this.viewModel.getValue()).dismissEvent.e(this.P(), new t_2() {
                        @Override
                        public final void a(Object value) {
                          Boolean it = (Boolean) value;
                          v_2.d(it, "it");
                          if (it) {
                            EditOutputDialogBinding binding = EditOutputDialogFragment.this._binding;
                            v_2.c(binding);
                            EditText edtTitle = (EditText) binding.edtTitleOutput;
                            v_2.d(edtTitle, "binding.edtTitleOutput");
                            SettingsUtils.hideKeyboard(edtTitle);
                            EditOutputDialogFragment.this.z0(false, false, false);
                          }
                        }
                      });
                      // The output comes from the fragment arguments. FragmentArgumentsProvider
                      // throws if there are none.
                      this.output = ((EditOutputDialogFragmentArgs) this.args.getValue()).output;
                      binding = this._binding;
                      v_2.c(binding);
                      ((EditText) binding.edtTitleOutput).setText(this.output.getTitle());
                      // Ordinal 0 checks the permanent radio and 1 the temporary one. Any other
                      // ordinal leaves the group unchecked, and onMessage then saves it as
                      // TEMPORARY.
                      int ordinal = this.output.getOutputType().ordinal();
                      if (ordinal != 0) {
                        if (ordinal == 1) {
                          binding = this._binding;
                          v_2.c(binding);
                          ((RadioGroup) binding.radioGpActiveOutput).check(R.id.radioTemporaryOutput);
                        }
                      } else {
                        binding = this._binding;
                        v_2.c(binding);
                        ((RadioGroup) binding.radioGpActiveOutput).check(R.id.radioPermanentOutput);
                      }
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
    // Reached only when a lookup returned null. The message carries the resource name of
    // missingId.
    String resourceName = view.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @Override
  public void onClick(View view) {
    // A null view gives a null id, which matches neither button, so the click is ignored.
    Integer id = view != null ? view.getId() : null;
    if (id != null && id == R.id.btnCancelOutput) {
      EditOutputDialogBinding binding = this._binding;
      v_2.c(binding);
      EditText edtTitle = (EditText) binding.edtTitleOutput;
      v_2.d(edtTitle, "binding.edtTitleOutput");
      SettingsUtils.hideKeyboard(edtTitle);
      this.z0(false, false, false);
    } else if (id != null && id == R.id.btnSubmitOutput) {
      // When canSend(false) is false, no confirm dialog appears and nothing is saved.
      if (G.Companion.canSend(false)) {
        ConfirmDialogFragment dialog = new ConfirmDialogFragment();
        androidx.activity.result.d_2.b("CONFIRM_TYPE", "OUTPUT", "CONFIRM_TITLE", null, dialog);
        this.confirmDialog = dialog;
        dialog.setListener(this);
        m_2 shownDialog = this.confirmDialog;
        if (shownDialog != null) {
          shownDialog.E0(this.C(), "");
        }
      }
    }

  }

  @Override
  public void onMessage(String message) {
    EditOutputDialogBinding binding = this._binding;
    v_2.c(binding);
    EditText edtTitle = (EditText) binding.edtTitleOutput;
    v_2.d(edtTitle, "binding.edtTitleOutput");
    String title = SettingsUtils.getTrimmedText(edtTitle);
    binding = this._binding;
    v_2.c(binding);
    OutputType outputType;
    // Any other checked id maps to TEMPORARY, including -1 when no radio is checked.
    if (((RadioGroup) binding.radioGpActiveOutput).getCheckedRadioButtonId() == R.id.radioPermanentOutput) {
      outputType = OutputType.PERMANENT;
    } else {
      outputType = OutputType.TEMPORARY;
    }

    // The Output taken from the arguments is changed in place before the coroutine receives it.
    this.output.setTitle(title);
    this.output.setOutputType(outputType);
    EditOutputDialogViewModel outputViewModel = (EditOutputDialogViewModel) this.viewModel.getValue();
    Output updatedOutput = this.output;
    Objects.requireNonNull(outputViewModel);
    // Starts SaveOutputCoroutine with this view model and the updated output.
    d.a_2.k(
        d.a_2.j(outputViewModel),
        k0_2.b,
        0,
        new SaveOutputCoroutine(outputViewModel, updatedOutput, null),
        2,
        null);
  }

  @Override
  public void onDismiss() {
  }

  @Override
  public void c0() {
    super.c0();
    // The binding is released here. Anything that reads _binding after this point gets null.
    this._binding = null;
  }

  @Override
  public void l0() {
    super.l0();
    final class ShowKeyboardAction extends k_2 implements a_2 {
      @Override
      public Object a() {
        EditOutputDialogBinding binding = EditOutputDialogFragment.this._binding;
        v_2.c(binding);
        EditText edtTitle = (EditText) binding.edtTitleOutput;
        v_2.d(edtTitle, "binding.edtTitleOutput");
        SettingsUtils.showKeyboard(edtTitle);
        return r5.k_2.a;
      }

      public ShowKeyboardAction() {
        super(0);
      }
    }

    // Sets the dialog width first, then shows the keyboard on the title field through runDelayed.
    SettingsUtils.setDialogWidth(this, 0.0, 1);
    SettingsUtils.runDelayed(new ShowKeyboardAction());
  }

  public EditOutputDialogFragment() {
    super(R.layout.fragment_edit_output_dialog);
    // The view model is created lazily on first getValue(). Store, factory and extras all come
    // from the same owner, which is this fragment. args is resolved lazily from the arguments
    // bundle in the same way.
    FragmentProvider ownerProducer = new FragmentProvider(this);
    d_2 owner = n0_2.b(3, new ViewModelStoreOwnerProvider(ownerProducer));
    b_2 viewModelClass = r_2.a(EditOutputDialogViewModel.class);
    ViewModelStoreProvider storeProducer = new ViewModelStoreProvider(owner);
    DefaultExtrasProvider extrasProducer = new DefaultExtrasProvider(null, owner);
    ViewModelFactoryProvider factoryProducer = new ViewModelFactoryProvider(this, owner);
    this.viewModel = new ViewModelLazy<>(viewModelClass, storeProducer, factoryProducer, extrasProducer);
    this.args = new c1.f_2<>(r_2.a(EditOutputDialogFragmentArgs.class), new FragmentArgumentsProvider(this));
  }
}
