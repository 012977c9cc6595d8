/*
 * Holds the fourteen views of the device-info screen and builds them from an inflated root. bind
 * looks up the expected ids in a fixed order and keeps the id it is checking in a local, so the
 * first miss leaves the labeled block and the exception can name that view. The constructor is
 * reached only when every lookup succeeds, so a binding from bind has no null view fields.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.viewbinding.ViewBindings;

import app.elrato.security.R;

import com.google.android.material.button.MaterialButton;

/**
 * Views of fragment_info (InfoFragment): the device's details, the date, time and timezone to send,
 * and the buttons.
 */
public final class InfoBinding
{
    /**
     * This is the same object passed to bind, cast; bind throws ClassCastException if the layout's
     * root is anything other than a ScrollView.
     */
    public final ScrollView rootView;
    public final MaterialButton btnBackupSettings;
    public final MaterialButton btnDownloadPDFUserGuide;
    public final MaterialButton btnRestoreSettings;
    public final MaterialButton btnSendSettingInfo;
    public final MaterialButton btnUpdateInfo;
    public final EditText edtDateInfo;
    public final EditText edtTimeInfo;
    public final AppCompatSpinner spinnerTimezone;
    public final TextView txtFirmwareDevice;
    public final TextView txtIMEIDevice;
    public final TextView txtModelDevice;
    public final TextView txtSerialDevice;
    public final TextView txtSimNoDevice;

    /**
     * Stores the references as given, with no checks, so a binding made here directly rather than
     * through bind can carry nulls.
     */
    public InfoBinding(ScrollView rootView, MaterialButton btnBackupSettings, MaterialButton btnDownloadPDFUserGuide,
            MaterialButton btnRestoreSettings, MaterialButton btnSendSettingInfo, MaterialButton btnUpdateInfo,
            EditText edtDateInfo, EditText edtTimeInfo, AppCompatSpinner spinnerTimezone, TextView txtFirmwareDevice,
            TextView txtIMEIDevice, TextView txtModelDevice, TextView txtSerialDevice, TextView txtSimNoDevice)
    {
        this.rootView = rootView;
        this.btnBackupSettings = btnBackupSettings;
        this.btnDownloadPDFUserGuide = btnDownloadPDFUserGuide;
        this.btnRestoreSettings = btnRestoreSettings;
        this.btnSendSettingInfo = btnSendSettingInfo;
        this.btnUpdateInfo = btnUpdateInfo;
        this.edtDateInfo = edtDateInfo;
        this.edtTimeInfo = edtTimeInfo;
        this.spinnerTimezone = spinnerTimezone;
        this.txtFirmwareDevice = txtFirmwareDevice;
        this.txtIMEIDevice = txtIMEIDevice;
        this.txtModelDevice = txtModelDevice;
        this.txtSerialDevice = txtSerialDevice;
        this.txtSimNoDevice = txtSimNoDevice;
    }

    /**
     * ViewBindings.findChildViewById searches the views below rootView and not rootView itself, so
     * rootView must be the inflated layout root, not a view inside it.
     */
    public static InfoBinding bind(View rootView)
    {
        int id;
        // Each failed lookup breaks out of this block while id still holds the missing view's id.
        // For example, if edtTimeInfo is absent, the six lookups before it succeed, id is
        // R.id.edtTimeInfo at the break, and the message ends with a resource name like
        // ...:id/edtTimeInfo; the views after it are never looked up.
        missingId:
        {
            id = R.id.btnBackupSettings;
            MaterialButton btnBackupSettings = ViewBindings.findChildViewById(rootView, id);
            if (btnBackupSettings == null) break missingId;
            id = R.id.btnDownloadPDFUserGuide;
            MaterialButton btnDownloadPDFUserGuide = ViewBindings.findChildViewById(rootView, id);
            if (btnDownloadPDFUserGuide == null) break missingId;
            id = R.id.btnRestoreSettings;
            MaterialButton btnRestoreSettings = ViewBindings.findChildViewById(rootView, id);
            if (btnRestoreSettings == null) break missingId;
            id = R.id.btnSendSettingInfo;
            MaterialButton btnSendSettingInfo = ViewBindings.findChildViewById(rootView, id);
            if (btnSendSettingInfo == null) break missingId;
            id = R.id.btnUpdateInfo;
            MaterialButton btnUpdateInfo = ViewBindings.findChildViewById(rootView, id);
            if (btnUpdateInfo == null) break missingId;
            id = R.id.edtDateInfo;
            EditText edtDateInfo = ViewBindings.findChildViewById(rootView, id);
            if (edtDateInfo == null) break missingId;
            id = R.id.edtTimeInfo;
            EditText edtTimeInfo = ViewBindings.findChildViewById(rootView, id);
            if (edtTimeInfo == null) break missingId;
            id = R.id.spinnerTimezone;
            AppCompatSpinner spinnerTimezone = ViewBindings.findChildViewById(rootView, id);
            if (spinnerTimezone == null) break missingId;
            id = R.id.txtFirmwareDevice;
            TextView txtFirmwareDevice = ViewBindings.findChildViewById(rootView, id);
            if (txtFirmwareDevice == null) break missingId;
            id = R.id.txtIMEIDevice;
            TextView txtIMEIDevice = ViewBindings.findChildViewById(rootView, id);
            if (txtIMEIDevice == null) break missingId;
            id = R.id.txtModelDevice;
            TextView txtModelDevice = ViewBindings.findChildViewById(rootView, id);
            if (txtModelDevice == null) break missingId;
            id = R.id.txtSerialDevice;
            TextView txtSerialDevice = ViewBindings.findChildViewById(rootView, id);
            if (txtSerialDevice == null) break missingId;
            id = R.id.txtSimNoDevice;
            TextView txtSimNoDevice = ViewBindings.findChildViewById(rootView, id);
            if (txtSimNoDevice == null) break missingId;
            // Reached only after all thirteen child lookups have returned non-null views.
            return new InfoBinding((ScrollView) rootView, btnBackupSettings, btnDownloadPDFUserGuide, btnRestoreSettings,
                    btnSendSettingInfo, btnUpdateInfo, edtDateInfo, edtTimeInfo, spinnerTimezone, txtFirmwareDevice,
                    txtIMEIDevice, txtModelDevice, txtSerialDevice, txtSimNoDevice);
        }
        // Only the first missing view is reported; if a later one is also absent, it surfaces on
        // the next run after the first is restored.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
