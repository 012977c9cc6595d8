/*
 * Gathers a row's edited values into its Admin when the change button is clicked, then passes that
 * Admin to the adapter's callback. The checkbox states are written into copies of the stored flag
 * strings, and the title and phone are trimmed.
 */
package admin.tasks;

import android.view.View;
import android.widget.EditText;

import app.elrato.security.admin.Admin;

import di.SettingsUtils;

public final class AdminSaveListener implements View.OnClickListener {
    public final AdminAdapter adapter;
    public final AdminAdapter.AdminViewHolder holder;
    public final Admin admin;

    public AdminSaveListener(AdminAdapter adminAdapter, AdminAdapter.AdminViewHolder adminViewHolder, Admin admin) {
        this.adapter = adminAdapter;
        this.holder = adminViewHolder;
        this.admin = admin;
    }

    @Override
    public final void onClick(View view) {
        AdminClickListener callback = adapter.callback;
        // Starting from the stored string keeps any character not written below. For example,
        // stored "00000001" with boxes 1 and 2 checked becomes "11000001".
        char[] outputReports = admin.getOutputReports().toCharArray();
        outputReports[0] = holder.binding.chb1ReportItemAdmin.isChecked() ? '1' : '0';
        outputReports[1] = holder.binding.chb2ReportItemAdmin.isChecked() ? '1' : '0';
        outputReports[2] = holder.binding.chb3ReportItemAdmin.isChecked() ? '1' : '0';
        outputReports[3] = holder.binding.chb4ReportItemAdmin.isChecked() ? '1' : '0';
        outputReports[4] = holder.binding.chb5ReportItemAdmin.isChecked() ? '1' : '0';
        outputReports[5] = holder.binding.chb6ReportItemAdmin.isChecked() ? '1' : '0';
        outputReports[6] = holder.binding.chb7ReportItemAdmin.isChecked() ? '1' : '0';
        // Index 0 is the SMS box and index 1 the call box, matching how onBindViewHolder reads
        // them.
        char[] alarmType = admin.getAlarmType().toCharArray();
        alarmType[0] = holder.binding.chbAlarmTypeSmsItemAdmin.isChecked() ? '1' : '0';
        alarmType[1] = holder.binding.chbAlarmTypeCallItemAdmin.isChecked() ? '1' : '0';
        // The displayed Admin object itself is changed before it is handed to onAdminSelected.
        admin.setOutputReports(new String(outputReports));
        admin.setAlarmType(new String(alarmType));
        EditText title = holder.binding.edtTitleItemAdmin;
        // Title and phone are trimmed before they are stored on the Admin.
        admin.setTitle(SettingsUtils.getTrimmedText(title));
        EditText phone = holder.binding.edtPhoneItemAdmin;
        admin.setNumber(SettingsUtils.getTrimmedText(phone));
        callback.onAdminSelected(admin);
    }
}
