/*
 * Shows a list of Ixledor items in a RecyclerView. onCreateViewHolder inflates the row layout and
 * checks that all seven child views exist. onBindViewHolder fills those views from the item at a
 * position. Clicks go back out through listener: a tap on the row reaches onEdit through
 * ItemClickListener type 0, and the more button reaches onDelete through ActionClickListener type
 * 0. context is used only to look up strings.
 */
package app.ixledor.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.elrato.security.R;
import app.elrato.security.ixledor.Ixledor;
import app.binding.ItemIxledorBinding;
import app.device.db.ActiveType;
import di.SettingsUtils;

public final class IxledorAdapter extends androidx.recyclerview.widget.ListAdapter {

    public final Context context;
    /**
     * Receives the edit and delete callbacks that the click listeners attached in onBindViewHolder
     * fire.
     */
    public final IxledorActionListener listener;

    public IxledorAdapter(Context context, IxledorActionListener listener) {
        // Type 0 makes the diff callback compare Ixledor items. Any other value would cast these
        // items to Output.
        super(new IxledorDiffCallback(0));
        this.context = context;
        this.listener = listener;
    }

    public final class IxledorViewHolder extends RecyclerView.ViewHolder {
        public final ItemIxledorBinding binding;

        public IxledorViewHolder(ItemIxledorBinding binding) {
            super(binding.rootView);
            this.binding = binding;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ixledor, parent, false);
        // missingId always holds the ID being looked up at the moment. When a lookup returns null,
        // the exception names that exact view. For example, if txtSms is absent, the code reaches
        // the throw with missingId set to R.id.txtSms.
        int missingId = R.id.btnMoreItemIxledor;
        ImageView btnMore = ViewBindings.findChildViewById(view, R.id.btnMoreItemIxledor);
        if (btnMore != null) {
            missingId = R.id.dividerItemIxledor;
            View divider = ViewBindings.findChildViewById(view, R.id.dividerItemIxledor);
            if (divider != null) {
                missingId = R.id.txtNameItemIxledor;
                TextView txtName = ViewBindings.findChildViewById(view, R.id.txtNameItemIxledor);
                if (txtName != null) {
                    missingId = R.id.txtRowItemIxledor;
                    TextView txtRow = ViewBindings.findChildViewById(view, R.id.txtRowItemIxledor);
                    if (txtRow != null) {
                        missingId = R.id.txtSms;
                        TextView txtSms = ViewBindings.findChildViewById(view, R.id.txtSms);
                        if (txtSms != null) {
                            missingId = R.id.txtStateItemIxledor;
                            TextView txtState = ViewBindings.findChildViewById(view, R.id.txtStateItemIxledor);
                            if (txtState != null) {
                                missingId = R.id.txtStatusItemIxledor;
                                TextView txtStatus = ViewBindings.findChildViewById(view, R.id.txtStatusItemIxledor);
                                if (txtStatus != null) {
                                    // The root is cast to ConstraintLayout, so item_ixledor must
                                    // have a ConstraintLayout as its root.
                                    ItemIxledorBinding binding = new ItemIxledorBinding((ConstraintLayout) view, btnMore,
                                            divider, txtName, txtRow, txtSms, txtState, txtStatus);
                                    return new IxledorViewHolder(binding);
                                }
                            }
                        }
                    }
                }
            }
        }
        // This point is reached only when some required child view was missing, and the error
        // names it through missingId.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        IxledorViewHolder ixledorHolder = (IxledorViewHolder)holder;
        Ixledor item = (Ixledor) getCurrentList().get(position);
        // The row text is the item's name passed through SettingsUtils.extractTrimmedValue and
        // formatted with the number_n string.
        ixledorHolder.binding.txtRowItemIxledor.setText(context.getString(R.string.number_n, SettingsUtils.extractTrimmedValue(item.getName())));
        ixledorHolder.binding.txtNameItemIxledor.setText(context.getString(R.string.ixledor_name_n, item.getTitle()));
        StringBuilder mode = new StringBuilder();
        mode.append(item.getIxledorState().label);
        // ixledorOption is read as a flag string. A '1' first adds ding dong and a '1' second adds
        // delay, e.g. "11" gives "<state> - ding dong - delay". It must be non-null and at least
        // two characters long, or this line throws.
        if (item.getIxledorOption().toCharArray()[0] == '1') {
            mode.append(" - ").append(context.getString(R.string.ding_dong));
        }
        if (item.getIxledorOption().toCharArray()[1] == '1') {
            mode.append(" - ").append(context.getString(R.string.delay));
        }
        ixledorHolder.binding.txtSms.setText(context.getString(R.string.ixledor_state_n, mode.toString()));
        // Only ActiveType.ACTIVE shows the active label. Every other value shows the temporarily
        // inactive label.
        ixledorHolder.binding.txtStateItemIxledor.setText(item.getActiveType() == ActiveType.ACTIVE ? context.getString(R.string.active) : context.getString(R.string.temp_inactive));
        // The activated flag follows the same test, so state-based styling on this view matches
        // the label.
        ixledorHolder.binding.txtStateItemIxledor.setActivated(item.getActiveType() == ActiveType.ACTIVE);
        // The divider is hidden only on the last row. With three items, the row at position 2
        // hides it and rows 0 and 1 show it.
        if (ixledorHolder.getAdapterPosition() == getItemCount() - 1) {
            SettingsUtils.hideView(ixledorHolder.binding.dividerItemIxledor);
        } else {
            SettingsUtils.showView(ixledorHolder.binding.dividerItemIxledor);
        }
        // New listeners are made on each bind so that a recycled holder reports the item it shows
        // now, not one it showed before.
        ixledorHolder.binding.rootView.setOnClickListener(new ItemClickListener(this, item, 0));
        ixledorHolder.binding.btnMoreItemIxledor.setOnClickListener(new ActionClickListener(this, item, 0));
    }
}
