/*
 * Shows and edits the current device's chirp settings as three groups of check boxes: active,
 * semiactive and inactive. Each group has an inactive, an out-speaker, an alarm and an in-speaker
 * box. onViewCreated builds the binding, observes the stored chirp for the device and the view
 * model's requestSent, and makes this fragment the change listener of each CheckBox directly
 * inside the three containers, so onCheckedChanged keeps every group consistent. The update button
 * launches DeviceSettingContinuation. The submit button opens a confirm dialog whose callback,
 * onMessage, packs all twelve box states into a Chirp and launches UpdateChirpCoroutine.
 */
package app.elrato.security.chirp;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.os.BundleKt;
import androidx.core.view.GravityCompat;
import androidx.core.view.ViewGroupKt;
import androidx.lifecycle.ViewModelKt;
import androidx.viewbinding.ViewBindings;
import androidx.lifecycle.ViewModelLazy;

import app.elrato.security.R;
import app.elrato.security.utils.G;
import app.elrato.security.utils.GKt;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import app.chirp.ChirpDao;
import app.chirp.HiltChirpFragment;
import app.chirp.DeviceSettingContinuation;
import app.chirp.UpdateChirpCoroutine;

import databinding.FragmentChirpBinding;

import app.ui.dialog.ConfirmDialogFragment;
import app.ui.dialog.DialogCallback;

import kotlinx.coroutines.Dispatchers;

import java.util.Iterator;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import app.ixledor.ui.FragmentLiveDataObserver;
import app.ixledor.ui.FragmentObserver;

import di.SettingsUtils;

/**
 * This one object is the click listener for both buttons, the check-change listener for the boxes
 * and the dialog callback, so each handler has to branch on the id of the view that called it.
 */
public final class ChirpFragment extends HiltChirpFragment implements View.OnClickListener, DialogCallback, CompoundButton.OnCheckedChangeListener {
    /**
     * Set in onViewCreated and cleared in onDestroyView. Every handler passes it through
     * Intrinsics.checkNotNull, so a handler that runs while it is null throws NullPointerException
     * instead of touching views that no longer exist.
     */
    public FragmentChirpBinding binding;
    /**
     * Holds the last dialog opened by the submit button; each accepted click replaces it with a
     * new instance.
     */
    public ConfirmDialogFragment confirmDialog;
    /**
     * When true, onMessage sends all three out-speaker flags as false, whatever those boxes show.
     */
    public boolean isOutSpeakerHidden;
    /**
     * Filled in the constructor, but it creates nothing until getViewModel first reads it.
     */
    public final Lazy viewModelLazy;

    /**
     * Only wires suppliers together; no store, factory or view model is touched yet, so
     * constructing the fragment before it is attached is fine.
     */
    public ChirpFragment() {
        super(R.layout.fragment_chirp);
        FragmentOwnerSupplier fragmentOwnerSupplier = new FragmentOwnerSupplier(this);
        // The owner supplier returns this fragment. LazyThreadSafetyMode.NONE takes no lock, so
        // this lazy must be read from one thread; here it is read only from the fragment's
        // callbacks.
        Lazy ownerLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelStoreOwnerSupplier(fragmentOwnerSupplier));
        KClass viewModelClass = Reflection.getOrCreateKotlinClass(ChirpViewModel.class);
        // The store, extras and factory suppliers all share ownerLazy, so all three resolve
        // against the same owner object.
        ViewModelStoreSupplier storeProducer = new ViewModelStoreSupplier(ownerLazy);
        CreationExtrasSupplier extrasProducer = new CreationExtrasSupplier(null, ownerLazy);
        ViewModelFactorySupplier factoryProducer = new ViewModelFactorySupplier(this, ownerLazy);
        // ViewModelLazy fetches the store on first getValue and reuses a ChirpViewModel already
        // kept there, so a recreated view gets the same instance and the same requestSent.
        viewModelLazy = new ViewModelLazy<>(viewModelClass, storeProducer, factoryProducer, extrasProducer);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropped so the fragment holds no views once its view is destroyed, because the fragment
        // object can outlive its view.
        binding = null;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        // id always names the view currently being looked up, so a failed lookup leaves it
        // pointing at the missing view. For example, if chbAlarmChirp is absent, the exception
        // reads "Missing required view with ID: " followed by that view's resource name.
        int id = R.id.ActiveChirpCardView;
        // Each required view is searched for under the root in a fixed order. The first lookup
        // that returns null skips every later one and falls through to the throw at the end.
        MaterialCardView activeChirpCardView = ViewBindings.findChildViewById(view, R.id.ActiveChirpCardView);
        if (activeChirpCardView != null) {
            id = R.id.InactiveChirpCardView;
            MaterialCardView inactiveChirpCardView = ViewBindings.findChildViewById(view, R.id.InactiveChirpCardView);
            if (inactiveChirpCardView != null) {
                id = R.id.SemiactiveChirpCardView;
                MaterialCardView semiactiveChirpCardView = ViewBindings.findChildViewById(view, R.id.SemiactiveChirpCardView);
                if (semiactiveChirpCardView != null) {
                    id = R.id.activeChirpSettingTitle;
                    TextView activeChirpSettingTitle = ViewBindings.findChildViewById(view, R.id.activeChirpSettingTitle);
                    if (activeChirpSettingTitle != null) {
                        id = R.id.btnSubmitChirpSetting;
                        Button btnSubmitChirpSetting = ViewBindings.findChildViewById(view, R.id.btnSubmitChirpSetting);
                        if (btnSubmitChirpSetting != null) {
                            id = R.id.btnUpdateChirps;
                            MaterialButton btnUpdateChirps = ViewBindings.findChildViewById(view, R.id.btnUpdateChirps);
                            if (btnUpdateChirps != null) {
                                id = R.id.chbAlarmChirp;
                                CheckBox chbAlarmChirp = ViewBindings.findChildViewById(view, R.id.chbAlarmChirp);
                                if (chbAlarmChirp != null) {
                                    id = R.id.chbAlarmChirpInactive;
                                    CheckBox chbAlarmChirpInactive = ViewBindings.findChildViewById(view, R.id.chbAlarmChirpInactive);
                                    if (chbAlarmChirpInactive != null) {
                                        id = R.id.chbAlarmChirpSemiActive;
                                        CheckBox chbAlarmChirpSemiActive = ViewBindings.findChildViewById(view, R.id.chbAlarmChirpSemiActive);
                                        if (chbAlarmChirpSemiActive != null) {
                                            id = R.id.chbInSpeakerChirp;
                                            CheckBox chbInSpeakerChirp = ViewBindings.findChildViewById(view, R.id.chbInSpeakerChirp);
                                            if (chbInSpeakerChirp != null) {
                                                id = R.id.chbInSpeakerChirpInactive;
                                                CheckBox chbInSpeakerChirpInactive = ViewBindings.findChildViewById(view, R.id.chbInSpeakerChirpInactive);
                                                if (chbInSpeakerChirpInactive != null) {
                                                    id = R.id.chbInSpeakerChirpSemiActive;
                                                    CheckBox chbInSpeakerChirpSemiActive = ViewBindings.findChildViewById(view, R.id.chbInSpeakerChirpSemiActive);
                                                    if (chbInSpeakerChirpSemiActive != null) {
                                                        id = R.id.chbInactiveChirp;
                                                        CheckBox chbInactiveChirp = ViewBindings.findChildViewById(view, R.id.chbInactiveChirp);
                                                        if (chbInactiveChirp != null) {
                                                            id = R.id.chbInactiveChirpInactive;
                                                            CheckBox chbInactiveChirpInactive = ViewBindings.findChildViewById(view, R.id.chbInactiveChirpInactive);
                                                            if (chbInactiveChirpInactive != null) {
                                                                id = R.id.chbInactiveChirpSemiActive;
                                                                CheckBox chbInactiveChirpSemiActive = ViewBindings.findChildViewById(view, R.id.chbInactiveChirpSemiActive);
                                                                if (chbInactiveChirpSemiActive != null) {
                                                                    id = R.id.chbOutSpeakerChirp;
                                                                    CheckBox chbOutSpeakerChirp = ViewBindings.findChildViewById(view, R.id.chbOutSpeakerChirp);
                                                                    if (chbOutSpeakerChirp != null) {
                                                                        id = R.id.chbOutSpeakerChirpInactive;
                                                                        CheckBox chbOutSpeakerChirpInactive = ViewBindings.findChildViewById(view, R.id.chbOutSpeakerChirpInactive);
                                                                        if (chbOutSpeakerChirpInactive != null) {
                                                                            id = R.id.chbOutSpeakerChirpSemiActive;
                                                                            CheckBox chbOutSpeakerChirpSemiActive = ViewBindings.findChildViewById(view, R.id.chbOutSpeakerChirpSemiActive);
                                                                            if (chbOutSpeakerChirpSemiActive != null) {
                                                                                id = R.id.containerChirps;
                                                                                LinearLayout containerChirps = ViewBindings.findChildViewById(view, R.id.containerChirps);
                                                                                if (containerChirps != null) {
                                                                                    id = R.id.containerChirpsInactive;
                                                                                    LinearLayout containerChirpsInactive = ViewBindings.findChildViewById(view, R.id.containerChirpsInactive);
                                                                                    if (containerChirpsInactive != null) {
                                                                                        id = R.id.containerChirpsSemiactive;
                                                                                        LinearLayout containerChirpsSemiactive = ViewBindings.findChildViewById(view, R.id.containerChirpsSemiactive);
                                                                                        if (containerChirpsSemiactive != null) {
                                                                                            id = R.id.inactiveChirpSettingTitle;
                                                                                            TextView inactiveChirpSettingTitle = ViewBindings.findChildViewById(view, R.id.inactiveChirpSettingTitle);
                                                                                            if (inactiveChirpSettingTitle != null) {
                                                                                                id = R.id.semiactiveChirpSettingTitle;
                                                                                                TextView semiactiveChirpSettingTitle = ViewBindings.findChildViewById(view, R.id.semiactiveChirpSettingTitle);
                                                                                                if (semiactiveChirpSettingTitle != null) {
                                                                                                    // The root must be a ScrollView, or the cast throws
                                                                                                    // ClassCastException. binding is assigned before any
                                                                                                    // listener is attached, because every handler below
                                                                                                    // reads it.
                                                                                                    this.binding = new FragmentChirpBinding((ScrollView) view, activeChirpCardView, inactiveChirpCardView, semiactiveChirpCardView, activeChirpSettingTitle, btnSubmitChirpSetting, btnUpdateChirps, chbAlarmChirp, chbAlarmChirpInactive, chbAlarmChirpSemiActive, chbInSpeakerChirp, chbInSpeakerChirpInactive, chbInSpeakerChirpSemiActive, chbInactiveChirp, chbInactiveChirpInactive, chbInactiveChirpSemiActive, chbOutSpeakerChirp, chbOutSpeakerChirpInactive, chbOutSpeakerChirpSemiActive, containerChirps, containerChirpsInactive, containerChirpsSemiactive, inactiveChirpSettingTitle, semiactiveChirpSettingTitle);
                                                                                                    btnSubmitChirpSetting.setOnClickListener(this);
                                                                                                    FragmentChirpBinding updateBinding = this.binding;
                                                                                                    Intrinsics.checkNotNull(updateBinding);
                                                                                                    updateBinding.btnUpdateChirps.setOnClickListener(this);
                                                                                                    SettingsUtils.getMainActivity(this).closeDrawer(GravityCompat.START);
                                                                                                    ChirpDao chirpDao = getViewModel().chirpDao;
                                                                                                    // The device must already have an id when this
                                                                                                    // screen opens. checkNotNull throws
                                                                                                    // NullPointerException otherwise, and the screen is
                                                                                                    // then left with no observers or box listeners.
                                                                                                    Long currentId = G.Companion.getDevice().getId();
                                                                                                    Intrinsics.checkNotNull(currentId);
                                                                                                    // Observed with the view lifecycle owner, so each
                                                                                                    // new view gets a fresh observer and the old one is
                                                                                                    // removed with the old view. LiveData delivers
                                                                                                    // nothing until that lifecycle is started, which is
                                                                                                    // after this method returns. So if the observer sets
                                                                                                    // any boxes, the listeners attached below are
                                                                                                    // already in place and their rules run.
                                                                                                    chirpDao.observeChirp(currentId).observe(getViewLifecycleOwner(), new FragmentLiveDataObserver(this, 2));
                                                                                                    FragmentChirpBinding activeBinding = this.binding;
                                                                                                    Intrinsics.checkNotNull(activeBinding);
                                                                                                    LinearLayout chirpsContainer = activeBinding.containerChirps;
                                                                                                    // Visits only the direct children of the container
                                                                                                    // and skips anything that is not a CheckBox. A box
                                                                                                    // nested inside another layout, or added after this
                                                                                                    // runs, gets no listener and none of the group
                                                                                                    // rules.
                                                                                                    Iterator<View> iterator = ViewGroupKt.iterator(chirpsContainer);
                                                                                                    while (iterator.hasNext()) {
                                                                                                        View child = iterator.next();
                                                                                                        // A CompoundButton keeps a single change listener,
                                                                                                        // so this replaces any listener set on the box
                                                                                                        // before.
                                                                                                        if (child instanceof CheckBox) {
                                                                                                            ((CheckBox) child).setOnCheckedChangeListener(this);
                                                                                                        }
                                                                                                    }
                                                                                                    // Same registration for the semiactive container;
                                                                                                    // the three loops differ only in which container
                                                                                                    // they walk.
                                                                                                    FragmentChirpBinding semiactiveBinding = this.binding;
                                                                                                    Intrinsics.checkNotNull(semiactiveBinding);
                                                                                                    LinearLayout semiactiveContainer = semiactiveBinding.containerChirpsSemiactive;
                                                                                                    Iterator<View> semiactiveIterator = ViewGroupKt.iterator(semiactiveContainer);
                                                                                                    while (semiactiveIterator.hasNext()) {
                                                                                                        View child = semiactiveIterator.next();
                                                                                                        if (child instanceof CheckBox) {
                                                                                                            ((CheckBox) child).setOnCheckedChangeListener(this);
                                                                                                        }
                                                                                                    }
                                                                                                    FragmentChirpBinding inactiveBinding = this.binding;
                                                                                                    Intrinsics.checkNotNull(inactiveBinding);
                                                                                                    LinearLayout inactiveContainer = inactiveBinding.containerChirpsInactive;
                                                                                                    Iterator<View> inactiveIterator = ViewGroupKt.iterator(inactiveContainer);
                                                                                                    while (inactiveIterator.hasNext()) {
                                                                                                        View child = inactiveIterator.next();
                                                                                                        if (child instanceof CheckBox) {
                                                                                                            ((CheckBox) child).setOnCheckedChangeListener(this);
                                                                                                        }
                                                                                                    }
                                                                                                    // Tied to the view lifecycle like the chirp
                                                                                                    // observation, so values reach FragmentObserver only
                                                                                                    // while this view exists.
                                                                                                    getViewModel().requestSent.observe(getViewLifecycleOwner(), new FragmentObserver(this, 2));
                                                                                                    // Normal exit once every view was found; reaching
                                                                                                    // the throw below means some lookup failed.
                                                                                                    return;
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null, and the message uses that view's resource
        // name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Every state change reaches this method, including setChecked calls made inside it, so the
     * rules chain together. For example, checking chbInactiveChirp unchecks chbAlarmChirp, whose
     * branch then unchecks chbOutSpeakerChirp if it is still checked. The chain always stops
     * because each rule moves a box only to the state that box's own branch ignores: alarm is only
     * ever set on, and out-speaker only ever set off.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // A null button leaves id null, so no branch matches. The in-speaker boxes also match no
        // branch, so toggling them changes nothing else.
        Integer id;
        if (compoundButton != null) {
            id = Integer.valueOf(compoundButton.getId());
        } else {
            id = null;
        }
        // In the active group, out-speaker requires alarm. Checking out-speaker checks
        // chbAlarmChirp, and unchecking it leaves alarm as it was.
        if (id != null && id.intValue() == R.id.chbOutSpeakerChirp) {
            if (isChecked) {
                FragmentChirpBinding chirpBinding = this.binding;
                Intrinsics.checkNotNull(chirpBinding);
                chirpBinding.chbAlarmChirp.setChecked(true);
            }
        } else if (id != null && id.intValue() == R.id.chbAlarmChirp) {
            // The reverse half of the same rule: turning alarm off turns out-speaker off. Turning
            // alarm on alone never turns out-speaker on.
            if (!isChecked) {
                FragmentChirpBinding chirpBinding = this.binding;
                Intrinsics.checkNotNull(chirpBinding);
                if (chirpBinding.chbOutSpeakerChirp.isChecked()) {
                    FragmentChirpBinding outSpeakerBinding = this.binding;
                    Intrinsics.checkNotNull(outSpeakerBinding);
                    outSpeakerBinding.chbOutSpeakerChirp.setChecked(false);
                }
            }
        } else if (id != null && id.intValue() == R.id.chbInactiveChirp) {
            // The inactive box excludes the rest of its group. Each other CheckBox in the active
            // container is unchecked and then disabled, so the user cannot check it again while
            // inactive stays on.
            if (isChecked) {
                FragmentChirpBinding chirpBinding = this.binding;
                Intrinsics.checkNotNull(chirpBinding);
                LinearLayout container = chirpBinding.containerChirps;
                for (Iterator<View> iterator = ViewGroupKt.getChildren(container).iterator(); iterator.hasNext();) {
                    View view = iterator.next();
                    if (view instanceof CheckBox) {
                        CheckBox checkBox = (CheckBox) view;
                        if (checkBox.getId() != R.id.chbInactiveChirp) {
                            // Unchecking runs before disabling and still fires this listener.
                            // Out-speaker is therefore cleared either by this loop or by the alarm
                            // branch, whichever comes first in the layout.
                            checkBox.setChecked(false);
                            checkBox.setEnabled(false);
                        }
                    }
                }
            } else {
                // Turning inactive off re-enables the other children but restores no checked
                // state. For example, alarm on, then inactive on, then inactive off ends with
                // alarm off but enabled again.
                FragmentChirpBinding chirpBinding = this.binding;
                Intrinsics.checkNotNull(chirpBinding);
                LinearLayout container = chirpBinding.containerChirps;
                for (Iterator<View> iterator = ViewGroupKt.getChildren(container).iterator(); iterator.hasNext();) {
                    View view = iterator.next();
                    // There is no CheckBox check here, so every other child view of the container
                    // is enabled, not only the boxes.
                    if (view.getId() != R.id.chbInactiveChirp) {
                        view.setEnabled(true);
                    }
                }
            }
        } else if (id != null && id.intValue() == R.id.chbOutSpeakerChirpSemiActive) {
            if (isChecked) {
                FragmentChirpBinding chirpBinding = this.binding;
                Intrinsics.checkNotNull(chirpBinding);
                chirpBinding.chbAlarmChirpSemiActive.setChecked(true);
            }
        } else if (id != null && id.intValue() == R.id.chbAlarmChirpSemiActive) {
            if (!isChecked) {
                FragmentChirpBinding chirpBinding = this.binding;
                Intrinsics.checkNotNull(chirpBinding);
                if (chirpBinding.chbOutSpeakerChirpSemiActive.isChecked()) {
                    FragmentChirpBinding outSpeakerBinding = this.binding;
                    Intrinsics.checkNotNull(outSpeakerBinding);
                    outSpeakerBinding.chbOutSpeakerChirpSemiActive.setChecked(false);
                }
            }
        } else if (id != null && id.intValue() == R.id.chbInactiveChirpSemiActive) {
            // Same exclusion for the semiactive group: its inactive box clears and disables the
            // other semiactive boxes, and unchecking it only re-enables them.
            if (isChecked) {
                FragmentChirpBinding chirpBinding = this.binding;
                Intrinsics.checkNotNull(chirpBinding);
                LinearLayout container = chirpBinding.containerChirpsSemiactive;
                for (Iterator<View> iterator = ViewGroupKt.getChildren(container).iterator(); iterator.hasNext();) {
                    View view = iterator.next();
                    if (view instanceof CheckBox) {
                        CheckBox checkBox = (CheckBox) view;
                        if (checkBox.getId() != R.id.chbInactiveChirpSemiActive) {
                            checkBox.setChecked(false);
                            checkBox.setEnabled(false);
                        }
                    }
                }
            } else {
                FragmentChirpBinding chirpBinding = this.binding;
                Intrinsics.checkNotNull(chirpBinding);
                LinearLayout container = chirpBinding.containerChirpsSemiactive;
                for (Iterator<View> iterator = ViewGroupKt.getChildren(container).iterator(); iterator.hasNext();) {
                    View view = iterator.next();
                    if (view.getId() != R.id.chbInactiveChirpSemiActive) {
                        view.setEnabled(true);
                    }
                }
            }
        } else if (id != null && id.intValue() == R.id.chbOutSpeakerChirpInactive) {
            if (isChecked) {
                FragmentChirpBinding chirpBinding = this.binding;
                Intrinsics.checkNotNull(chirpBinding);
                chirpBinding.chbAlarmChirpInactive.setChecked(true);
            }
        } else if (id != null && id.intValue() == R.id.chbAlarmChirpInactive) {
            if (!isChecked) {
                FragmentChirpBinding chirpBinding = this.binding;
                Intrinsics.checkNotNull(chirpBinding);
                if (chirpBinding.chbOutSpeakerChirpInactive.isChecked()) {
                    FragmentChirpBinding outSpeakerBinding = this.binding;
                    Intrinsics.checkNotNull(outSpeakerBinding);
                    outSpeakerBinding.chbOutSpeakerChirpInactive.setChecked(false);
                }
            }
        } else if (id != null && id.intValue() == R.id.chbInactiveChirpInactive) {
            // Checking the inactive group's inactive box clears and disables the rest of
            // containerChirpsInactive. Clearing its alarm box also clears its out-speaker box
            // through the branch above.
            if (isChecked) {
                FragmentChirpBinding chirpBinding = this.binding;
                Intrinsics.checkNotNull(chirpBinding);
                LinearLayout container = chirpBinding.containerChirpsInactive;
                for (Iterator<View> iterator = ViewGroupKt.getChildren(container).iterator(); iterator.hasNext();) {
                    View view = iterator.next();
                    if (view instanceof CheckBox) {
                        CheckBox checkBox = (CheckBox) view;
                        if (checkBox.getId() != R.id.chbInactiveChirpInactive) {
                            checkBox.setChecked(false);
                            checkBox.setEnabled(false);
                        }
                    }
                }
            } else {
                FragmentChirpBinding chirpBinding = this.binding;
                Intrinsics.checkNotNull(chirpBinding);
                LinearLayout container = chirpBinding.containerChirpsInactive;
                for (Iterator<View> iterator = ViewGroupKt.getChildren(container).iterator(); iterator.hasNext();) {
                    View view = iterator.next();
                    if (view.getId() != R.id.chbInactiveChirpInactive) {
                        view.setEnabled(true);
                    }
                }
            }
        }
    }

    /**
     * Handles only the two buttons registered in onViewCreated; a null view or any other id does
     * nothing.
     */
    @Override
    public void onClick(View v) {
        Integer id;
        if (v != null) {
            id = Integer.valueOf(v.getId());
        } else {
            id = null;
        }
        if (id != null && id.intValue() == R.id.btnUpdateChirps) {
            // checkWaitElapsed is asked with true for refresh and with false for submit. If it refuses,
            // nothing is started.
            if (!G.Companion.checkWaitElapsed(true)) {
                return;
            }
            // The coroutine runs in viewModelScope on the IO dispatcher, so it survives this view
            // being destroyed and is cancelled only when the view model is cleared.
            ChirpViewModel viewModel = getViewModel();
            // Starts DeviceSettingContinuation for the view model. The fragment does not wait for the
            // result here.
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, new DeviceSettingContinuation(viewModel, null));
        } else if (id != null && id.intValue() == R.id.btnSubmitChirpSetting) {
            if (!G.Companion.checkWaitElapsed(false)) {
                return;
            }
            // Each accepted submit click builds and shows a new dialog. The chirp-setting type and
            // a null title go into its arguments bundle.
            ConfirmDialogFragment confirmDialogFragment = new ConfirmDialogFragment();
            confirmDialogFragment.setArguments(BundleKt.bundleOf(new Pair<>("CONFIRM_TYPE", "CHIRP_SETTING"), new Pair<>("CONFIRM_TITLE", null)));
            confirmDialog = confirmDialogFragment;
            // The listener is a plain field on this dialog instance, not part of its arguments, so
            // this fragment is the callback only for the dialog object created here.
            confirmDialogFragment.listener = this;
            // Shown through the child fragment manager, so the dialog belongs to this fragment
            // rather than to the activity.
            confirmDialogFragment.show(this.getChildFragmentManager(), "");
        }
    }

    // Called by the confirm dialog; submits the chirp settings currently selected.
    @Override
    public void onMessage(String message) {
        // Every flag is read from its box at the moment this runs, not when submit was clicked.
        // Boxes cleared by an inactive box are already false here, because the listener unchecked
        // them when inactive was checked.
        FragmentChirpBinding inSpeakerBinding = this.binding;
        Intrinsics.checkNotNull(inSpeakerBinding);
        boolean inSpeaker = inSpeakerBinding.chbInSpeakerChirp.isChecked();
        boolean outSpeaker;
        // Hiding changes only the out-speaker flags. Alarm is still read from its box, so
        // out-speaker never ends up true without alarm. For example, with both boxes checked and
        // isOutSpeakerHidden set, the sent values are out=false and alarm=true.
        if (isOutSpeakerHidden) {
            outSpeaker = false;
        } else {
            FragmentChirpBinding outSpeakerBinding = this.binding;
            Intrinsics.checkNotNull(outSpeakerBinding);
            outSpeaker = outSpeakerBinding.chbOutSpeakerChirp.isChecked();
        }
        FragmentChirpBinding alarmBinding = this.binding;
        Intrinsics.checkNotNull(alarmBinding);
        boolean alarm = alarmBinding.chbAlarmChirp.isChecked();
        FragmentChirpBinding inactiveBinding = this.binding;
        Intrinsics.checkNotNull(inactiveBinding);
        boolean inactive = inactiveBinding.chbInactiveChirp.isChecked();
        FragmentChirpBinding inSpeakerSemiActiveBinding = this.binding;
        Intrinsics.checkNotNull(inSpeakerSemiActiveBinding);
        boolean inSpeakerSemiActive = inSpeakerSemiActiveBinding.chbInSpeakerChirpSemiActive.isChecked();
        boolean outSpeakerSemiActive;
        if (isOutSpeakerHidden) {
            outSpeakerSemiActive = false;
        } else {
            FragmentChirpBinding outSpeakerSemiActiveBinding = this.binding;
            Intrinsics.checkNotNull(outSpeakerSemiActiveBinding);
            outSpeakerSemiActive = outSpeakerSemiActiveBinding.chbOutSpeakerChirpSemiActive.isChecked();
        }
        FragmentChirpBinding alarmSemiActiveBinding = this.binding;
        Intrinsics.checkNotNull(alarmSemiActiveBinding);
        boolean alarmSemiActive = alarmSemiActiveBinding.chbAlarmChirpSemiActive.isChecked();
        FragmentChirpBinding inactiveSemiActiveBinding = this.binding;
        Intrinsics.checkNotNull(inactiveSemiActiveBinding);
        boolean inactiveSemiActive = inactiveSemiActiveBinding.chbInactiveChirpSemiActive.isChecked();
        FragmentChirpBinding inSpeakerInactiveBinding = this.binding;
        Intrinsics.checkNotNull(inSpeakerInactiveBinding);
        boolean inSpeakerInactive = inSpeakerInactiveBinding.chbInSpeakerChirpInactive.isChecked();
        boolean outSpeakerInactive;
        if (isOutSpeakerHidden) {
            outSpeakerInactive = false;
        } else {
            FragmentChirpBinding outSpeakerInactiveBinding = this.binding;
            Intrinsics.checkNotNull(outSpeakerInactiveBinding);
            outSpeakerInactive = outSpeakerInactiveBinding.chbOutSpeakerChirpInactive.isChecked();
        }
        FragmentChirpBinding alarmInactiveBinding = this.binding;
        Intrinsics.checkNotNull(alarmInactiveBinding);
        boolean alarmInactive = alarmInactiveBinding.chbAlarmChirpInactive.isChecked();
        FragmentChirpBinding inactiveInactiveBinding = this.binding;
        Intrinsics.checkNotNull(inactiveInactiveBinding);
        boolean inactiveInactive = inactiveInactiveBinding.chbInactiveChirpInactive.isChecked();
        // The constructor takes the device id first. It then takes the groups in the order active,
        // semiactive, inactive, and within each group the flags in the order inactive,
        // out-speaker, alarm, in-speaker. This is not the order the flags are read above. For
        // example, with only chbAlarmChirp checked, the arguments are the id, then false, false,
        // true, false, then eight more false values.
        Chirp chirp = new Chirp(GKt.getDeviceId(G.Companion), inactive, outSpeaker, alarm, inSpeaker, inactiveSemiActive, outSpeakerSemiActive, alarmSemiActive, inSpeakerSemiActive, inactiveInactive, outSpeakerInactive, alarmInactive, inSpeakerInactive);

        // Like the update button, this launches on IO in viewModelScope and returns at once; the
        // dialog callback does not wait for the send to finish.
        ChirpViewModel viewModel = getViewModel();
        // The settings are handed to UpdateChirpCoroutine, which sends and stores them. It does not
        // set requestSent; only the refresh request does.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, new UpdateChirpCoroutine(viewModel, chirp, null));
    }

    /**
     * The first call creates ChirpViewModel, or fetches an existing one, from the fragment's
     * ViewModelStore. Fragment throws IllegalStateException if that store is asked for while the
     * fragment is detached.
     */
    public final ChirpViewModel getViewModel() {
        return (ChirpViewModel) viewModelLazy.getValue();
    }

    /**
     * Dismissing the dialog triggers nothing; from this fragment, settings are sent only through
     * onMessage.
     */
    @Override
    public void onDismiss() {
    }
}
