/*
 * Toggles which admin row is expanded when its header is clicked, by rewriting the adapter's
 * expandedPosition and rebinding the previously open row and the clicked row.
 */
package admin.tasks;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class AdminExpandListener implements View.OnClickListener {
    /**
     * The state the row had when it was bound.
     */
    public final boolean expanded;
    public final AdminAdapter adapter;
    public final AdminAdapter.AdminViewHolder holder;

    public AdminExpandListener(boolean expanded, AdminAdapter adminAdapter, AdminAdapter.AdminViewHolder adminViewHolder) {
        this.expanded = expanded;
        this.adapter = adminAdapter;
        this.holder = adminViewHolder;
    }

    @Override
    public final void onClick(View view) {
        // Clicking the open row collapses every row (NO_POSITION). Otherwise this row becomes the only
        // expanded one.
        adapter.expandedPosition = expanded ? RecyclerView.NO_POSITION : holder.getAdapterPosition();
        // Rebinds the previously open row so it collapses. For example, with row 2 open, a click
        // on row 5 sets expandedPosition to 5 and rebinds rows 2 and 5.
        adapter.notifyItemChanged(adapter.lastExpandedPosition);
        adapter.notifyItemChanged(holder.getAdapterPosition());
    }
}
