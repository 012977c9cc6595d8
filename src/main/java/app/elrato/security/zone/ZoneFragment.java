/*
 * Drives the zone settings screen: a RecyclerView of editable zones and two spinners, all with
 * this fragment as listener. An edit or a new spinner choice is stored in ZoneViewModel and opens
 * a ConfirmDialogFragment with this fragment as its listener. onMessage sends the matching command
 * when the wait between commands has passed, and onDismiss puts the spinners back from their tags.
 * The view model outlives the view, so the saved indices survive a configuration change.
 */
package app.elrato.security.zone;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.elrato.security.R;
import app.elrato.security.utils.G;

import app.ixledor.ui.FragmentLiveDataObserver;
import app.ixledor.ui.SecurityMode;

import app.ui.dialog.ConfirmDialogFragment;
import app.ui.dialog.DialogCallback;

import binding.ZoneBinding;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import di.HiltFragmentBase;
import r2.ZoneAdapter;
import r2.ZoneEditListener;

import v1.ChangeObserver;

/**
 * The device's zones. Each row edits one zone; the first spinner picks the delay zone and the
 * second the ding-dong zone (position 0 = none, n = zone n). Every change is confirmed first and
 * then sent to the device; the update button asks the device for its zones again.
 */
public final class ZoneFragment extends HiltFragmentBase
  implements DialogCallback, ZoneEditListener, AdapterView.OnItemSelectedListener, View.OnClickListener {

  public ZoneBinding binding;
  public ZoneAdapter zoneAdapter;
  /** The spinners' entries: a "none" placeholder, then the zones. */
  public List<Zone> zones;
  public ConfirmDialogFragment confirmDialog;

  public ZoneFragment() {
    super(R.layout.fragment_zone);
  }

  public final ZoneViewModel getViewModel() {
    // ViewModelProvider returns the same instance from this fragment's ViewModelStore on every
    // call, so the saved indices and pendingZone are shared by all these methods.
    return new ViewModelProvider(this).get(ZoneViewModel.class);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(view, "view");
    binding = ZoneBinding.bind(view);
    zoneAdapter = new ZoneAdapter(requireContext(), this);
    binding.rvZones.setLayoutManager(new LinearLayoutManager(requireContext()));
    binding.rvZones.setAdapter(zoneAdapter);
    binding.firstSpinner.setOnItemSelectedListener(this);
    binding.secondSpinner.setOnItemSelectedListener(this);
    view.findViewById(R.id.btnUpdateZones).setOnClickListener(this);

    // The observers are bound to the view lifecycle, so they stop at onDestroyView and are not
    // doubled when the view is created again.
    getViewModel().zones.observe(getViewLifecycleOwner(), new ChangeObserver(this, 12));
    getViewModel().requestSent.observe(getViewLifecycleOwner(), new FragmentLiveDataObserver(this, 8));
  }

  @Override
  public void onClick(View view) {
    if (view != null && view.getId() == R.id.btnUpdateZones && G.Companion.checkWaitElapsed(true)) {
      getViewModel().getZoneSettings();
    }
  }

  @Override
  public void onZoneEdited(Zone zone, int position) {
    getViewModel().pendingZone = zone;
    showConfirm("ZONE");
  }

  /**
   * A selection equal to the saved index is the observer's own (or one already asked about) and is
   * ignored; the spinners' tags keep the positions the device has. Delay and ding dong apply only
   * to Normal and Arm Stay zones.
   */
  @Override
  public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
    boolean delay = parent.getId() == R.id.firstSpinner;
    if (position == (delay ? getViewModel().savedDelayIndex : getViewModel().savedDingDongIndex)) {
      return;
    }
    // zones must already hold the spinner entries. The check below tests position 0 first, so the
    // placeholder's state is never read.
    Zone zone = zones.get(position);
    boolean allowed = position == 0 || zone.getZoneState() == SecurityMode.NORMAL || zone.getZoneState() == SecurityMode.ARM_STAY;
    if (delay) {
      // Saving the position first means a repeated callback for the same position returns early
      // instead of opening a second dialog.
      getViewModel().savedDelayIndex = position;
      // Example: picking position 3 for a zone in ARM_STAY asks ZONE_DELAY. Any other state asks
      // ZONE_DELAY_IGNORE, for which onMessage sends nothing and puts the spinners back instead.
      showConfirm(allowed ? "ZONE_DELAY" : "ZONE_DELAY_IGNORE");
    } else {
      getViewModel().savedDingDongIndex = position;
      showConfirm(allowed ? "ZONE_DING" : "ZONE_DING_IGNORE");
    }
  }

  @Override
  public void onNothingSelected(AdapterView<?> parent) {
  }

  public final void showConfirm(String type) {
    confirmDialog = new ConfirmDialogFragment();
    Bundle bundle = new Bundle();
    bundle.putString("CONFIRM_TYPE", type);
    confirmDialog.setArguments(bundle);
    confirmDialog.listener = this;
    confirmDialog.show(getChildFragmentManager(), "");
  }

  /**
   * Zone confirmations do not start the wait between commands (ConfirmDialogFragment skips them),
   * so the wait is checked here, when the command goes out.
   */
  @Override
  public void onMessage(String message) {
    // If the wait has not passed, checkWaitElapsed shows its toast and no branch sends, so the
    // else branch puts the spinners back; ignore types end there too.
    if ("ZONE".equals(message) && G.Companion.checkWaitElapsed(true)) {
      getViewModel().saveZone();
    } else if ("ZONE_DELAY".equals(message) && G.Companion.checkWaitElapsed(true)) {
      getViewModel().saveDelayZone();
    } else if ("ZONE_DING".equals(message) && G.Companion.checkWaitElapsed(true)) {
      getViewModel().saveDingZone();
    } else {
      onDismiss();
    }
  }

  /** Puts both spinners back on the positions the device has. */
  @Override
  public void onDismiss() {
    // Nothing is put back once the view is gone, or before the spinners have a tag to return to.
    if (binding == null || binding.firstSpinner.getTag() == null) {
      return;
    }
    getViewModel().savedDelayIndex = (Integer) binding.firstSpinner.getTag();
    // The saved index is set before setSelection, so the selection callback this causes equals it
    // and is ignored.
    binding.firstSpinner.setSelection(getViewModel().savedDelayIndex);
    getViewModel().savedDingDongIndex = (Integer) binding.secondSpinner.getTag();
    binding.secondSpinner.setSelection(getViewModel().savedDingDongIndex);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // onDismiss checks for this null before touching the spinners.
    binding = null;
  }
}
