/*
 * Navigates from the held fragment along action_home_to_addDevice with no argument bundle and no
 * options; the fragment must sit in a NavHostFragment, or the controller lookup throws.
 */
package base;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import app.elrato.security.R;

/**
 * The add button of the device list: opens the add-device screen with no device.
 */
public final class AddDeviceClickListener implements View.OnClickListener {
    public final Fragment fragment;

    public AddDeviceClickListener(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        NavHostFragment.findNavController(fragment).navigate(R.id.action_home_to_addDevice, null, null);
    }
}
