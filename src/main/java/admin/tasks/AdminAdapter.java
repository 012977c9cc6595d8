/*
 * Shows admin records as expandable cards, each with a settings panel of report and alarm
 * checkboxes plus title and phone fields. onCreateViewHolder inflates item_admin and builds an
 * AdminItemBinding. onBindViewHolder fills it from the current list item and wires
 * AdminExpandListener on the header and AdminSaveListener on the change button;
 * SelectAllCheckedListener is attached once per holder. The expand state lives in expandedPosition
 * and lastExpandedPosition, which the adapter shares with AdminExpandListener: the listener
 * rewrites them and asks for rebinds, so at most one row shows its panel.
 */
package admin.tasks;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.elrato.security.R;
import app.elrato.security.admin.Admin;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import app.binding.AdminItemBinding;

import di.SettingsUtils;

/**
 * Rows are diffed by AdminDiffCallback in its Admin mode, so a new list only rebinds rows whose id
 * or content changed.
 */
public final class AdminAdapter extends ListAdapter<Admin, AdminAdapter.AdminViewHolder> {

    /**
     * Used only to load the arrow drawables shown on the header.
     */
    public final Context context;
    /**
     * Receives the edited Admin; AdminSaveListener reads it through the adapter when the change
     * button is clicked.
     */
    public final AdminClickListener callback;

    /**
     * NO_POSITION means no row is expanded.
     */
    public int expandedPosition = RecyclerView.NO_POSITION;

    /**
     * Last position bound while expanded. The expand listener rebinds it so the old open row
     * collapses. A collapse does not reset it to NO_POSITION.
     */
    public int lastExpandedPosition = RecyclerView.NO_POSITION;

    public AdminAdapter(Context context, AdminClickListener callback) {
        // Type 0 selects the Admin branch of AdminDiffCallback; any other value would make it cast
        // items to Call.
        super(new AdminDiffCallback(0));
        this.context = context;
        this.callback = callback;
    }

    @Override
    public AdminAdapter.AdminViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_admin, parent, false);
        // Holds the id of the lookup in progress, so after a break it names exactly the view that
        // was not found.
        int id;
        // Every view of item_admin must be present; the first missing one is reported below.
        missingId:
        {
            id = R.id.btnChangeAdminSetting;
            MaterialButton btnChangeAdminSetting = ViewBindings.findChildViewById(view, id);
            if (btnChangeAdminSetting == null) {
                break missingId;
            }
            id = R.id.chb1ReportItemAdmin;
            CheckBox chb1ReportItemAdmin = ViewBindings.findChildViewById(view, id);
            if (chb1ReportItemAdmin == null) {
                break missingId;
            }
            id = R.id.chb2ReportItemAdmin;
            CheckBox chb2ReportItemAdmin = ViewBindings.findChildViewById(view, id);
            if (chb2ReportItemAdmin == null) {
                break missingId;
            }
            id = R.id.chb3ReportItemAdmin;
            CheckBox chb3ReportItemAdmin = ViewBindings.findChildViewById(view, id);
            if (chb3ReportItemAdmin == null) {
                break missingId;
            }
            id = R.id.chb4ReportItemAdmin;
            CheckBox chb4ReportItemAdmin = ViewBindings.findChildViewById(view, id);
            if (chb4ReportItemAdmin == null) {
                break missingId;
            }
            id = R.id.chb5ReportItemAdmin;
            CheckBox chb5ReportItemAdmin = ViewBindings.findChildViewById(view, id);
            if (chb5ReportItemAdmin == null) {
                break missingId;
            }
            id = R.id.chb6ReportItemAdmin;
            CheckBox chb6ReportItemAdmin = ViewBindings.findChildViewById(view, id);
            if (chb6ReportItemAdmin == null) {
                break missingId;
            }
            id = R.id.chb7ReportItemAdmin;
            CheckBox chb7ReportItemAdmin = ViewBindings.findChildViewById(view, id);
            if (chb7ReportItemAdmin == null) {
                break missingId;
            }
            id = R.id.chb8ReportItemAdmin;
            CheckBox chb8ReportItemAdmin = ViewBindings.findChildViewById(view, id);
            if (chb8ReportItemAdmin == null) {
                break missingId;
            }
            id = R.id.chbAlarmTypeCallItemAdmin;
            CheckBox chbAlarmTypeCallItemAdmin = ViewBindings.findChildViewById(view, id);
            if (chbAlarmTypeCallItemAdmin == null) {
                break missingId;
            }
            id = R.id.chbAlarmTypeSmsItemAdmin;
            CheckBox chbAlarmTypeSmsItemAdmin = ViewBindings.findChildViewById(view, id);
            if (chbAlarmTypeSmsItemAdmin == null) {
                break missingId;
            }
            id = R.id.containerSettingsItemAdmin;
            ConstraintLayout containerSettingsItemAdmin = ViewBindings.findChildViewById(view, id);
            if (containerSettingsItemAdmin == null) {
                break missingId;
            }
            id = R.id.edtPhoneItemAdmin;
            EditText edtPhoneItemAdmin = ViewBindings.findChildViewById(view, id);
            if (edtPhoneItemAdmin == null) {
                break missingId;
            }
            id = R.id.edt_title_item_admin;
            EditText edtTitleItemAdmin = ViewBindings.findChildViewById(view, id);
            if (edtTitleItemAdmin == null) {
                break missingId;
            }
            id = R.id.guideline2;
            Guideline guideline2 = ViewBindings.findChildViewById(view, id);
            if (guideline2 == null) {
                break missingId;
            }
            id = R.id.textView;
            TextView textView = ViewBindings.findChildViewById(view, id);
            if (textView == null) {
                break missingId;
            }
            id = R.id.textView24;
            TextView textView24 = ViewBindings.findChildViewById(view, id);
            if (textView24 == null) {
                break missingId;
            }
            id = R.id.textView25;
            TextView textView25 = ViewBindings.findChildViewById(view, id);
            if (textView25 == null) {
                break missingId;
            }
            id = R.id.textView26;
            TextView textView26 = ViewBindings.findChildViewById(view, id);
            if (textView26 == null) {
                break missingId;
            }
            id = R.id.txtTypeItemAdmin;
            TextView txtTypeItemAdmin = ViewBindings.findChildViewById(view, id);
            if (txtTypeItemAdmin == null) {
                break missingId;
            }
            id = R.id.view7;
            View view7 = ViewBindings.findChildViewById(view, id);
            if (view7 == null) {
                break missingId;
            }
            id = R.id.view8;
            View view8 = ViewBindings.findChildViewById(view, id);
            if (view8 == null) {
                break missingId;
            }
            // The layout's root must be a MaterialCardView, or this cast throws
            // ClassCastException.
            AdminItemBinding binding = new AdminItemBinding((MaterialCardView) view,
                    btnChangeAdminSetting, chb1ReportItemAdmin, chb2ReportItemAdmin, chb3ReportItemAdmin,
                    chb4ReportItemAdmin, chb5ReportItemAdmin, chb6ReportItemAdmin, chb7ReportItemAdmin,
                    chb8ReportItemAdmin, chbAlarmTypeCallItemAdmin, chbAlarmTypeSmsItemAdmin,
                    containerSettingsItemAdmin, edtPhoneItemAdmin, edtTitleItemAdmin, guideline2,
                    textView, textView24, textView25, textView26, txtTypeItemAdmin, view7, view8);
            return new AdminViewHolder(binding);
        }
        // Reached only through a break, so id is the first lookup that returned null.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onBindViewHolder(AdminAdapter.AdminViewHolder holder, int position) {

        // A row is open only when its position equals expandedPosition. For example, with
        // expandedPosition 3, row 3 shows the panel with an up arrow and every other row hides it
        // with a down arrow.
        boolean isExpanded = position == expandedPosition;
        if (isExpanded) {
            SettingsUtils.showView(holder.binding.containerSettingsItemAdmin);
            holder.binding.txtTypeItemAdmin.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(
                    context, R.drawable.ic_arrow_up_outline
            )
                    , null, null, null);
            // Remembers the open row so the next header click can rebind it and collapse it.
            lastExpandedPosition = position;
        } else {
            SettingsUtils.hideView(holder.binding.containerSettingsItemAdmin);
            holder.binding.txtTypeItemAdmin.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(
                    context, R.drawable.ic_arrow_down_outline
            )
                    , null, null, null);
        }

        // Every row is marked activated, whether it is expanded or not.
        holder.itemView.setActivated(true);

        // The listener keeps this bind's expanded flag; each click rebinds the rows involved,
        // which installs fresh listeners with the new state.
        holder.binding.txtTypeItemAdmin
                .setOnClickListener(new AdminExpandListener(isExpanded, this, holder));

        Admin admin = getCurrentList().get(position);

        holder.binding.edtPhoneItemAdmin.setText(admin.getNumber());
        holder.binding.edtTitleItemAdmin.setText(admin.getTitle());
        // The label comes from getAdapterPosition(), not the bound position. The row at adapter
        // position 0 gets a fixed label, and every other row gets a prefix followed by the trimmed
        // name.
        holder.binding.txtTypeItemAdmin.
                setText(holder.getAdapterPosition() == 0 ? "مدیر ارشد" : "مدیر " + SettingsUtils.extractTrimmedValue(admin.getName()));

        // output_reports must hold at least 7 characters, and '1' means checked. For example,
        // "1010000" checks boxes 1 and 3. A shorter string throws ArrayIndexOutOfBoundsException,
        // and a null one throws NullPointerException.
        char[] outputReports = admin.getOutputReports().toCharArray();

        holder.binding.chb1ReportItemAdmin.setChecked(outputReports[0] == '1');
        // Only ADMIN rows can be edited; SUPER_ADMIN rows show their values read-only.
        holder.binding.chb1ReportItemAdmin.setEnabled(admin.getType() == AdminType.ADMIN);
        holder.binding.chb2ReportItemAdmin.setChecked(outputReports[1] == '1');
        holder.binding.chb2ReportItemAdmin.setEnabled(admin.getType() == AdminType.ADMIN);
        holder.binding.chb3ReportItemAdmin.setChecked(outputReports[2] == '1');
        holder.binding.chb3ReportItemAdmin.setEnabled(admin.getType() == AdminType.ADMIN);
        holder.binding.chb4ReportItemAdmin.setChecked(outputReports[3] == '1');
        holder.binding.chb4ReportItemAdmin.setEnabled(admin.getType() == AdminType.ADMIN);
        holder.binding.chb5ReportItemAdmin.setChecked(outputReports[4] == '1');
        holder.binding.chb5ReportItemAdmin.setEnabled(admin.getType() == AdminType.ADMIN);
        holder.binding.chb6ReportItemAdmin.setChecked(outputReports[5] == '1');
        holder.binding.chb6ReportItemAdmin.setEnabled(admin.getType() == AdminType.ADMIN);
        holder.binding.chb7ReportItemAdmin.setChecked(outputReports[6] == '1');
        holder.binding.chb7ReportItemAdmin.setEnabled(admin.getType() == AdminType.ADMIN);

        // alarm_type needs at least 2 characters: index 0 drives the SMS box and index 1 the call
        // box.
        char[] alarmType = admin.getAlarmType().toCharArray();

        holder.binding.chbAlarmTypeSmsItemAdmin.setChecked(alarmType[0] == '1');
        holder.binding.chbAlarmTypeSmsItemAdmin.setEnabled(admin.getType() == AdminType.ADMIN);
        holder.binding.chbAlarmTypeCallItemAdmin.setChecked(alarmType[1] == '1');
        holder.binding.chbAlarmTypeCallItemAdmin.setEnabled(admin.getType() == AdminType.ADMIN);
        holder.binding.edtTitleItemAdmin.setEnabled(admin.getType() == AdminType.ADMIN);
        holder.binding.edtPhoneItemAdmin.setEnabled(admin.getType() == AdminType.ADMIN);

        // A new listener is made on each bind so that it holds this row's current Admin.
        holder.binding.btnChangeAdminSetting
                .setOnClickListener(new AdminSaveListener(this, holder, admin));

    }

    /**
     * Keeps the row's binding. The select-all listener is attached here, once per holder, because
     * it touches only this holder's own views.
     */
    public final class AdminViewHolder extends RecyclerView.ViewHolder {

        public final AdminItemBinding binding;

        public AdminViewHolder(AdminItemBinding binding) {
            super(binding.root);
            this.binding = binding;
            this.binding.chb8ReportItemAdmin.setOnCheckedChangeListener(new SelectAllCheckedListener(this));
        }
    }

}
