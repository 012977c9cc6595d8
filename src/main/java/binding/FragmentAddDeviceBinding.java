/*
 * Holds typed references to the eight views of an inflated fragment_add_device layout under one
 * root. bind looks each view up under that root in a fixed order and calls the constructor only
 * when all of them are found. The constructor itself checks nothing, so a binding built directly
 * keeps whatever values it is given.
 */
package binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.viewbinding.ViewBindings;

import app.elrato.security.R;

import com.google.android.material.button.MaterialButton;

/**
 * Binding for fragment_add_device (AddDeviceFragment).
 */
public final class FragmentAddDeviceBinding
{
    /**
     * The view given to bind; the other fields are views found below it.
     */
    public final View root;
    public final MaterialButton btnAddDevice;
    public final MaterialButton btnEditDevice;
    public final CheckBox chbSavePassDevice;
    public final LinearLayout containerIcons;
    public final EditText edtNameDevice;
    public final EditText edtPassDevice;
    public final EditText edtSimNumber;
    public final Spinner spinnerSimTypeDevice;

    public FragmentAddDeviceBinding(View root, MaterialButton btnAddDevice, MaterialButton btnEditDevice, CheckBox chbSavePassDevice, LinearLayout containerIcons, EditText edtNameDevice, EditText edtPassDevice, EditText edtSimNumber, Spinner spinnerSimTypeDevice)
    {
        this.root = root;
        this.btnAddDevice = btnAddDevice;
        this.btnEditDevice = btnEditDevice;
        this.chbSavePassDevice = chbSavePassDevice;
        this.containerIcons = containerIcons;
        this.edtNameDevice = edtNameDevice;
        this.edtPassDevice = edtPassDevice;
        this.edtSimNumber = edtSimNumber;
        this.spinnerSimTypeDevice = spinnerSimTypeDevice;
    }

    /**
     * Looks up every child; the first missing one throws NullPointerException carrying its
     * resource name.
     */
    public static FragmentAddDeviceBinding bind(View view)
    {
        // id is reassigned before every lookup, so when a lookup fails it still names the missing
        // view for the exception below.
        int id = R.id.btnAddDevice;
        // findChildViewById searches the descendants of view, not view itself, and returns null
        // when the id is absent.
        MaterialButton btnAddDevice = ViewBindings.findChildViewById(view, id);
        if (btnAddDevice != null)
        {
            id = R.id.btnEditDevice;
            MaterialButton btnEditDevice = ViewBindings.findChildViewById(view, id);
            if (btnEditDevice != null)
            {
                id = R.id.chbSavePassDevice;
                CheckBox chbSavePassDevice = ViewBindings.findChildViewById(view, id);
                if (chbSavePassDevice != null)
                {
                    id = R.id.containerIcons;
                    LinearLayout containerIcons = ViewBindings.findChildViewById(view, id);
                    if (containerIcons != null)
                    {
                        id = R.id.edtNameDevice;
                        EditText edtNameDevice = ViewBindings.findChildViewById(view, id);
                        if (edtNameDevice != null)
                        {
                            id = R.id.edtPassDevice;
                            EditText edtPassDevice = ViewBindings.findChildViewById(view, id);
                            if (edtPassDevice != null)
                            {
                                id = R.id.edtSimNumber;
                                EditText edtSimNumber = ViewBindings.findChildViewById(view, id);
                                if (edtSimNumber != null)
                                {
                                    id = R.id.spinnerSimTypeDevice;
                                    Spinner spinnerSimTypeDevice = ViewBindings.findChildViewById(view, id);
                                    if (spinnerSimTypeDevice != null)
                                    {
                                        // Reached only when every lookup succeeded; the first
                                        // failure skips the remaining lookups and falls through to
                                        // the throw.
                                        return new FragmentAddDeviceBinding(view, btnAddDevice, btnEditDevice, chbSavePassDevice, containerIcons, edtNameDevice, edtPassDevice, edtSimNumber, spinnerSimTypeDevice);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if edtPassDevice is missing, id still holds R.id.edtPassDevice, and the message
        // ends with its resource name, id/edtPassDevice.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
