/*
 * Binds each Call of the list held by ListAdapter to one item_call row. Each row's click listener
 * is rebuilt on every bind with that row's Call.
 */
package call.tasks;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import admin.tasks.AdminDiffCallback;

import app.binding.ItemCallBinding;
import app.elrato.security.R;
import app.elrato.security.call.Call;
import app.ixledor.ui.ActionClickListener;

import di.SettingsUtils;

/**
 * Lists the calls of the current device; a row click hands its call to the listener.
 */
public final class CallAdapter extends ListAdapter<Call, CallAdapter.CallViewHolder> {

    /**
     * Receives the call whose row was clicked.
     */
    public interface ActionListener {
        void onAction(Call call);
    }

    public final Context context;
    public final ActionListener listener;

    public CallAdapter(Context context, ActionListener listener) {
        // Any type other than 0 makes the diff callback compare Call items.
        super(new AdminDiffCallback(1));
        this.context = context;
        this.listener = listener;
    }

    @Override
    public CallViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with the parent's context and is not attached; RecyclerView attaches
        // it itself.
        return new CallViewHolder(ItemCallBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(CallViewHolder holder, int position) {
        Call call = getItem(position);
        // The name is trimmed by extractTrimmedValue before it is placed in the number_n string;
        // the phone number below goes into phone_n.
        holder.binding.txtRowItemCall.setText(context.getString(R.string.number_n, SettingsUtils.extractTrimmedValue(call.getName())));
        holder.binding.txtTitleItemCall.setText(call.getTitle());
        holder.binding.txtNumberItemCall.setText(context.getString(R.string.phone_n, call.getNumber()));
        // The SMS and call labels stay visible; only their enabled state follows the two flags.
        holder.binding.txtSmsItemCall.setEnabled(call.getSmsIsEnable());
        holder.binding.txtCallItemCall.setEnabled(call.getCallIsEnable());
        // A new listener per bind keeps a recycled row from reporting the call it showed before.
        holder.binding.root.setOnClickListener(new ActionClickListener(this, call, 1));
    }

    public static final class CallViewHolder extends RecyclerView.ViewHolder {
        public final ItemCallBinding binding;

        public CallViewHolder(ItemCallBinding binding) {
            super(binding.root);
            this.binding = binding;
        }
    }
}
