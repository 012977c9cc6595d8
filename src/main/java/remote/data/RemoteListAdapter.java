/*
 * Shows Remote items in a RecyclerView list. onCreateViewHolder inflates the item layout and looks
 * up its seven child views one by one, failing with the resource name of the first one missing.
 * onBindViewHolder fills in the row texts, derives the active or inactive status from the last
 * binary digit of the value, hides the divider on the last row, and sets a click listener for the
 * row. Item diffing uses an ItemDiffCallback created with argument 1.
 */
package remote.data;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.elrato.security.R;
import app.elrato.security.remote.Remote;
import app.binding.ItemRemoteBinding;
import app.device.db.ItemDiffCallback;
import app.device.db.RemoteClickListener;

import androidx.viewbinding.ViewBindings;
import kotlin.text.StringsKt;
import di.SettingsUtils;

import java.util.NoSuchElementException;

public final class RemoteListAdapter extends ListAdapter<Remote, RemoteListAdapter.RemoteViewHolder> {

    public final Context context;
    public final RemoteSelectionListener listener;

    public RemoteListAdapter(Context context, RemoteSelectionListener listener) {
        super(new ItemDiffCallback(1));
        this.context = context;
        this.listener = listener;
    }

    @Override
    public RemoteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView adds the view itself; parent only supplies
        // the layout params.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_remote, parent, false);
        // missingId always holds the ID being looked up, so the error names the first view that is
        // missing.
        int missingId = R.id.btnMoreItemRemote;
        ImageView btnMore = ViewBindings.findChildViewById(itemView, R.id.btnMoreItemRemote);
        if (btnMore != null) {
            missingId = R.id.dividerItemRemote;
            View divider = ViewBindings.findChildViewById(itemView, R.id.dividerItemRemote);
            if (divider != null) {
                missingId = R.id.txt_mobile_item_remote;
                TextView mobile = ViewBindings.findChildViewById(itemView, R.id.txt_mobile_item_remote);
                if (mobile != null) {
                    missingId = R.id.txtNameItemRemote;
                    TextView name = ViewBindings.findChildViewById(itemView, R.id.txtNameItemRemote);
                    if (name != null) {
                        missingId = R.id.txtRowItemRemote;
                        TextView row = ViewBindings.findChildViewById(itemView, R.id.txtRowItemRemote);
                        if (row != null) {
                            missingId = R.id.txtSms;
                            TextView smsText = ViewBindings.findChildViewById(itemView, R.id.txtSms);
                            if (smsText != null) {
                                missingId = R.id.txtStatusItemRemote;
                                TextView statusText = ViewBindings.findChildViewById(itemView, R.id.txtStatusItemRemote);
                                if (statusText != null) {
                                    // The root is cast to ConstraintLayout, so the layout's root
                                    // view must be one.
                                    ItemRemoteBinding binding = new ItemRemoteBinding((ConstraintLayout) itemView, btnMore, divider, mobile, name, row, smsText, statusText);
                                    return new RemoteViewHolder(binding);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if only txtNameItemRemote is absent, missingId is that ID and the message gives its
        // resource name.
        String resName = itemView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: " + resName);
    }

    @Override
    public void onBindViewHolder(RemoteViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Remote remote = getItem(position);
        // Throws if the submitted list holds null at this position.
        Intrinsics.checkNotNullExpressionValue(remote, "getItem(position)");

        ((TextView) holder.binding.txtRowItemRemote).setText(context.getString(R.string.number_n, SettingsUtils.extractTrimmedValue(remote.getName())));
        ((TextView) holder.binding.txtNameItemRemote).setText(context.getString(R.string.remote_name_n, remote.getTitle()));
        ((TextView) holder.binding.txtMobileItemRemote).setText(context.getString(R.string.phone_n, remote.getMobile()));

        // Status comes from the last character of toPaddedBinary(value, 4): for example "0101"
        // ends in '1' and shows as active, while "0110" shows as inactive; a null value also shows
        // as inactive.
        String value = remote.getValue();
        Character valueResult = null;
        if (value != null) {
            String binary = SettingsUtils.toPaddedBinary(value, 4);
            // An empty string throws NoSuchElementException instead of reading index -1.
            if (binary.isEmpty()) {
                throw new NoSuchElementException("Char sequence is empty.");
            }
            // getLastIndex is length minus 1, so this reads the final character.
            valueResult = binary.charAt(StringsKt.getLastIndex(binary));
        }

        ((TextView) holder.binding.txtStatusItemRemote).setActivated(valueResult != null && valueResult == '1');
        ((TextView) holder.binding.txtStatusItemRemote).setText(valueResult != null && valueResult == '1' ? context.getString(R.string.active) : context.getString(R.string.inactive));

        // Only the last adapter position hides the divider, and every other row shows it again,
        // because a recycled holder may still carry a divider hidden by an earlier bind.
        if (holder.getAdapterPosition() == getItemCount() - 1) {
            View divider = (View) holder.binding.dividerItemRemote;
            Intrinsics.checkNotNullExpressionValue(divider, "binding.dividerItemRemote");
            SettingsUtils.hideView(divider);
        } else {
            View divider = (View) holder.binding.dividerItemRemote;
            Intrinsics.checkNotNullExpressionValue(divider, "binding.dividerItemRemote");
            SettingsUtils.showView(divider);
        }

        ((ConstraintLayout) holder.binding.root).setOnClickListener(new RemoteClickListener(this, remote, 1));
    }

    /**
     * Keeps the binding so onBindViewHolder reaches the child views without looking them up again.
     */
    public final class RemoteViewHolder extends RecyclerView.ViewHolder {
        public final ItemRemoteBinding binding;

        public RemoteViewHolder(ItemRemoteBinding binding) {
            // The binding's root is the view RecyclerView manages for this row.
            super((ConstraintLayout) binding.root);
            this.binding = binding;
        }
    }
}
