/*
 * When the eighth report checkbox becomes checked, the first seven are checked too. Unchecking it
 * leaves the other boxes unchanged.
 */
package admin.tasks;

import android.widget.CompoundButton;

public final class SelectAllCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final AdminAdapter.AdminViewHolder holder;

    public SelectAllCheckedListener(AdminAdapter.AdminViewHolder adminViewHolder) {
        this.holder = adminViewHolder;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Only a change to checked acts, so turning the box off does not clear the others.
        if (isChecked) {
            holder.binding.chb1ReportItemAdmin.setChecked(true);
            holder.binding.chb2ReportItemAdmin.setChecked(true);
            holder.binding.chb3ReportItemAdmin.setChecked(true);
            holder.binding.chb4ReportItemAdmin.setChecked(true);
            holder.binding.chb5ReportItemAdmin.setChecked(true);
            holder.binding.chb6ReportItemAdmin.setChecked(true);
            holder.binding.chb7ReportItemAdmin.setChecked(true);
        }
    }
}
