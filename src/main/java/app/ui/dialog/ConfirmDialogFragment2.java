/*
 * Non-cancelable confirmation dialog whose message depends on the CONFIRM_TYPE argument: DELETE
 * formats the message with the Device name and SETTING_ENABLE with the IcSetting title, both taken
 * from CONFIRM_OBJ. Any other type keeps the layout's message. Clicks on both buttons go to
 * onClick, which hands CONFIRM_OBJ to the listener on submit and closes the dialog on cancel. The
 * binding lives only between onViewCreated and onDestroyView, and the window width is set in
 * onStart.
 */
package app.ui.dialog;

import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;
import android.view.View;

import app.elrato.security.R;
import app.elrato.security.device.Device;
import app.elrato.security.utils.IcSetting;

import di.SettingsUtils;

import databinding.ConfirmDialogBinding;

public final class ConfirmDialogFragment2 extends HiltFragment implements View.OnClickListener {
    public ConfirmDialogBinding binding;

    /**
     * Assigned by whoever shows the dialog and read on each submit click, so it can be set or
     * replaced after creation.
     */
    public ConfirmActionHandler listener;

    public ConfirmDialogFragment2() {
        super(R.layout.fragment_confirm_dialog);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        final Bundle args = getArguments();
        // The binding is set here and cleared in onDestroyView, so it is non-null only while the view exists.
        binding = ConfirmDialogBinding.bind(view);

        SettingsUtils.clearDialogBackground(this);
        // Back presses and outside taps no longer close the dialog, so the cancel button is the
        // only way out.
        setCancelable(false);

        final String confirmType = args != null
                ? args.getString("CONFIRM_TYPE")
                : null;

        // The guard matters because a switch on a null String throws a NullPointerException.
        if (confirmType != null) {
            switch (confirmType) {
                case "DELETE": {
                    Device device = args != null
                            ? (Device) args.getParcelable("CONFIRM_OBJ")
                            : null;

                    Intrinsics.checkNotNull(binding);
                    // A missing object passes null as the format argument instead of failing.
                    binding.messageText.setText(
                            getString(
                                    R.string.are_you_sure_delete_device,
                                    device != null ? device.getName() : null
                            )
                    );
                }

                // Without this break, a DELETE request would fall into the next case and cast the
                // Device argument to IcSetting.
                break;

                case "SETTING_ENABLE": {
                    IcSetting setting = args != null
                            ? (IcSetting) args.getParcelable("CONFIRM_OBJ")
                            : null;

                    Intrinsics.checkNotNull(binding);
                    binding.messageText.setText(
                            getString(
                                    R.string.are_you_sure_to_disable,
                                    setting != null ? setting.getTitle() : null
                            )
                    );
                }

                break;
            }
        }

        Intrinsics.checkNotNull(binding);
        binding.btnSubmit.setOnClickListener(this);
        Intrinsics.checkNotNull(binding);
        binding.btnCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        final Bundle args = getArguments();
        // A null view leaves id null, so neither branch runs.
        final Integer id = v != null ? v.getId() : null;

        // Confirm does not dismiss the dialog; only cancel calls dismiss. With no listener
        // set, confirm does nothing.
        if (id != null && id == R.id.btnSubmit) {
            // The untyped get hands the listener whatever object was stored, so for DELETE it
            // receives a Device and for SETTING_ENABLE an IcSetting.
            Object value = args != null ? args.get("CONFIRM_OBJ") : null;

            ConfirmActionHandler listener = this.listener;
            if (listener != null) listener.onConfirmed(value);

        } else if (id != null && id == R.id.btnCancel) {
            dismiss();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs after super.onStart, which shows the dialog, so its window exists when the width
        // fraction is applied.
        SettingsUtils.setDialogWidthFraction(this, 0.9);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding keeps the destroyed view hierarchy from being held by the fragment.
        binding = null;
    }
}
