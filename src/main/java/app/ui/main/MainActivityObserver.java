/*
 * Lifecycle observer whose behaviour depends on kind. Kind 0 takes an app-password enabled flag:
 * it updates the activity state, and when a password is enabled and not just changed, it either
 * opens the device password dialog for the "password" type or calls requestAppPass with a no-op
 * callback. Any other kind takes a firmware-check pair of flags. The first flag shows an update
 * confirmation dialog, and otherwise the second flag shows an "update not available" toast.
 */
package app.ui.main;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.lifecycle.Observer;

import app.elrato.security.R;
import app.elrato.security.device.Device;
import app.elrato.security.main.MainActivity;
import app.ui.dialog.ConfirmDialogFragment;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

import androidx.navigation.NavController;

import kotlin.Pair;

import di.SettingsUtils;

public final class MainActivityObserver implements Observer {
    public final MainActivity activity;
    /**
     * Picks the branch in onChanged: 0 for the Boolean password flag, and anything else for the
     * Pair. A value of the wrong type fails the cast.
     */
    public final int kind;

    public MainActivityObserver(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object it) {
        switch (kind) {
            case 0: {
                MainActivity activity = this.activity;
                Boolean isEnable = (Boolean) it;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.updateState(1);
                Intrinsics.checkNotNullExpressionValue(isEnable, "appPassIsEnable");
                // The null check above throws a named error before the unboxing of a null isEnable
                // could.
                if (isEnable && !activity.getViewModel().appPassChanged) {
                    if (Intrinsics.areEqual(activity.getViewModel().getAppPassType(), "password")) {
                        NavController navController = activity.navController;
                        if (navController != null) {
                            Bundle bundle = new Bundle();
                            // "device" is always stored as null. The type check only chooses
                            // between putParcelable and putSerializable, and it throws when Device
                            // is neither Parcelable nor Serializable.
                            if (Parcelable.class.isAssignableFrom(Device.class)) {
                                bundle.putParcelable("device", null);
                            } else {
                                if (!Serializable.class.isAssignableFrom(Device.class)) {
                                    throw new UnsupportedOperationException(Device.class.getName()
                                            + " must implement Parcelable or Serializable or must be an Enum.");
                                }
                                bundle.putSerializable("device", null);
                            }
                            bundle.putString("type", "AppPassEnable");
                            navController.navigate(R.id.action_global_devicePassDialogFragment, bundle, null);
                        }
                        else {
                            // The navController field was never set. The helper always throws, so
                            // throw null is never reached.
                            Intrinsics.throwUninitializedPropertyAccessException("navController");
                            throw null;
                        }
                    }
                    else {
                        // Any app-password type other than "password" is handled by requestAppPass
                        // with the do-nothing callback.
                        activity.requestAppPass(true, EmptyProvider.instance);
                    }
                }
            }
            // Ends kind 0 here so it does not fall through into the firmware branch.
            return;
            default:
                MainActivity activity = this.activity;
                Pair<Boolean, Boolean> firmwareState =(Pair<Boolean, Boolean>) it;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Boolean showUpdate = firmwareState.getFirst();
                Boolean toastIfNone = firmwareState.getSecond();

                // Example: (true, anything) shows the dialog, (false, true) shows the toast, and
                // (false, false) does nothing.
                if (showUpdate.booleanValue()) {
                    ConfirmDialogFragment dialog = ConfirmDialogFragment.companion.create("UPDATE_FIRMWARE\u064e", null);
                    // The activity receives the dialog's answer through this listener.
                    dialog.listener = activity;
                    dialog.show(activity.getSupportFragmentManager(), "ConfirmDialogFragment2");
                }
                else if (toastIfNone.booleanValue()) {
                    SettingsUtils.showActivityToast(activity, activity.getString(R.string.update_not_available));
                }
        }
    }
}
