/*
 * Binds the status layout, feeds it from the device, status and output observers, and turns taps
 * into SMS commands through StatusViewModel. onClick maps a button to a confirm type, plus an
 * output index and title for output buttons, then shows the confirm dialog; onMessage maps the
 * type back to a command. Output taps read the outputs field, so it must already hold enough
 * outputs. binding is valid only between onViewCreated and onDestroyView.
 */
package app.elrato.security.status;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import app.binding.StatusBinding;
import app.device.db.ActiveType;
import app.elrato.security.R;
import app.elrato.security.output.Output;
import app.elrato.security.utils.G;
import app.elrato.security.utils.GKt;

import app.ixledor.ui.FragmentObserver;

import app.ui.dialog.ConfirmDialogFragment;
import app.ui.dialog.DialogCallback;

import di.PreferencesEditor;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import status.HiltBaseFragment;
import status.StatusObserver;

import v1.ChangeObserver;

/**
 * The current device: its header (role, name, state), the last readings it reported, its outputs
 * and the arm, disarm, arm-stay and status-request commands. Each command except the status
 * request is confirmed first.
 */
public final class StatusFragment extends HiltBaseFragment implements View.OnClickListener, DialogCallback {

  public StatusBinding binding;
  public List<Output> outputs;
  public PreferencesEditor prefManager;
  public ConfirmDialogFragment confirmDialog;

  public StatusFragment() {
    super(R.layout.fragment_status);
  }

  public final StatusViewModel getViewModel() {
    // ViewModelProvider returns the same instance for this fragment on every call, so observers
    // and commands share one view model.
    return new ViewModelProvider(this).get(StatusViewModel.class);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(view, "view");
    binding = StatusBinding.bind(view);
    binding.btnArm.setOnClickListener(this);
    binding.btnDisarm.setOnClickListener(this);
    binding.btnArmStay.setOnClickListener(this);
    binding.btnUpdateStatus.setOnClickListener(this);

    StatusViewModel viewModel = getViewModel();
    // Read once; the observers stay on this device for the view's life.
    long deviceId = GKt.getDeviceId(G.Companion);
    viewModel.deviceDao.findById(deviceId).observe(getViewLifecycleOwner(), new FragmentObserver(this, 10));
    viewModel.statusDao.observeById(deviceId).observe(getViewLifecycleOwner(), new StatusObserver(this, 0));
    viewModel.requestSent.observe(getViewLifecycleOwner(), new StatusObserver(this, 1));
    viewModel.outputs.observe(getViewLifecycleOwner(), new ChangeObserver(this, 11));
  }

  @Override
  public void onClick(View view) {
    int id = view.getId();
    if (id == R.id.btnUpdateStatus) {
      // The status request skips confirmation and goes out at once when the wait check passes.
      if (G.Companion.checkWaitElapsed(true)) {
        getViewModel().sendRequest("stat");
      }
      return;
    }
    String type;
    // -1 marks a command that is not about an output.
    int output = -1;
    if (id == R.id.btnArm) {
      type = "ARM";
    } else if (id == R.id.btnDisarm) {
      type = "DISARM";
    } else if (id == R.id.btnArmStay) {
      type = "ARMSTAY";
    } else if (id == R.id.output1Button || id == R.id.containerOut21) {
      output = 0;
      type = "OUT_1";
    } else if (id == R.id.output2Button) {
      output = 1;
      type = "OUT_2";
    } else if (id == R.id.output3Button) {
      output = 2;
      type = "OUT_3";
    } else if (id == R.id.output4Button) {
      output = 3;
      type = "OUT_4";
    } else {
      return;
    }
    // The check runs before the dialog, so a refused check shows nothing.
    if (!G.Companion.checkWaitElapsed(false)) {
      return;
    }
    String title = null;
    // Example: output2Button gives index 1; with an empty title, the name is output_ formatted
    // with 2. Arm commands keep a null title.
    if (output >= 0) {
      // "Turn <output> on?" for an inactive output, "off" for an active one.
      Output item = outputs.get(output);
      String name = (item.getTitle() == null || item.getTitle().length() == 0) ? getString(R.string.output_, output + 1) : item.getTitle();
      title = getString(item.getActiveType() == ActiveType.ACTIVE ? R.string.output_off_ : R.string.output_on_, name);
    }
    confirmDialog = new ConfirmDialogFragment();
    Bundle bundle = new Bundle();
    // These type strings are the ones onMessage matches.
    bundle.putString("CONFIRM_TYPE", type);
    bundle.putString("CONFIRM_TITLE", title);
    confirmDialog.setArguments(bundle);
    confirmDialog.listener = this;
    confirmDialog.show(getChildFragmentManager(), "");
  }

  /**
   * ARM, DISARM and ARMSTAY send "arm", "disarm" and "armstay" (the device answers with the same
   * word); OUT_n switches output n: "out*o<n>=1" turns it on, "=0" off (the device answers
   * "out o<n>=<state>").
   */
  @Override
  public void onMessage(String message) {
    if ("ARM".equals(message)) {
      getViewModel().sendRequest("arm");
    } else if ("DISARM".equals(message)) {
      getViewModel().sendRequest("disarm");
    } else if ("ARMSTAY".equals(message)) {
      getViewModel().sendRequest("armstay");
    } else if (message != null && message.startsWith("OUT_")) {
      // The digit after "OUT_" picks the row: "OUT_3" gives '3' - '1' = 2, the third output, so
      // outputs must hold at least that many.
      Output item = outputs.get(message.charAt(4) - '1');
      // On or off follows the output's state at confirm time; for an active output named o2 the
      // command is "out*o2=0".
      getViewModel().sendRequest("out*" + item.getName() + '=' + (item.getActiveType() == ActiveType.ACTIVE ? '0' : '1'));
    }
  }

  @Override
  public void onDismiss() {
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // The views are gone, so binding must not be used after this.
    binding = null;
  }
}
