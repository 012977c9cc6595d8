/*
 * RecyclerView list adapter that shows one row per Output. onCreateViewHolder inflates item_output
 * and binds its six child views into a ContentBinding held by OutputViewHolder. onBindViewHolder
 * fills in the row number, the title and the permanent/temporary radio choice, hides the divider
 * on the last row, and sets a click listener built from this adapter and the item. Diffing between
 * lists uses IxledorDiffCallback.
 */
package l2;

import kotlin.jvm.internal.Intrinsics;

import app.binding.ContentBinding;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ListAdapter;
import androidx.viewbinding.ViewBindings;

import app.elrato.security.R;
import app.elrato.security.output.Output;

import di.SettingsUtils;

import app.ixledor.ui.ActionClickListener;
import app.ixledor.ui.IxledorDiffCallback;

public final class OutputAdapter extends ListAdapter {
    /**
     * Used to format the row and title strings from resources.
     */
    public final Context context;
    public final OutputSelectListener listener;

    public OutputAdapter(Context context, OutputSelectListener listener) {
        super(new IxledorDiffCallback(1));
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders only come from onCreateViewHolder, so this cast to OutputViewHolder holds.
        OutputViewHolder viewHolder = (OutputViewHolder) holder;
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        // getItem reads from the list last submitted to the ListAdapter. The result is checked for
        // null, then cast to Output.
        Object current = this.getItem(position);
        Intrinsics.checkNotNullExpressionValue(current, "getItem(position)");
        Output item = (Output) current;
        ContentBinding binding = viewHolder.binding;
        // The number is the name after its first character: "o3" shows 3, and "o12" shows 12. A
        // name without digits there throws.
        binding.txtRowItemOutput.setText(this.context.getString(R.string.output_n, Integer.parseInt(item.getName().substring(1))));
        binding.txtTitleItemOutput.setText(this.context.getString(R.string.output_name_n, item.getTitle()));
        // Any other type, which can only be TEMPORARY, checks the temporary button.
        if (item.getOutputType() == OutputType.PERMANENT) {
            ((RadioGroup) binding.radioGpItemOutput).check(R.id.radioPermItemOutput);
        } else {
            ((RadioGroup) binding.radioGpItemOutput).check(R.id.radioTempItemOutput);
        }
        // Both branches are needed because holders are recycled: a divider hidden on the last row
        // must be shown again when that view is reused higher in the list.
        if (viewHolder.getAdapterPosition() == this.getItemCount() - 1) {
            View dividerItemOutline = (View) binding.dividerItemOutline;
            Intrinsics.checkNotNullExpressionValue(dividerItemOutline, "binding.dividerItemOutline");
            SettingsUtils.hideView(dividerItemOutline);
        } else {
            View dividerItemOutline = (View) binding.dividerItemOutline;
            Intrinsics.checkNotNullExpressionValue(dividerItemOutline, "binding.dividerItemOutline");
            SettingsUtils.showView(dividerItemOutline);
        }
        // A new listener is set on each bind, so a recycled row never keeps the previous row's
        // item.
        binding.getRoot().setOnClickListener((new ActionClickListener(this, item, 3)));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View itemView = inflater.inflate(R.layout.item_output, parent, false);
        // missingId tracks the id being looked up, so the exception names the first missing view.
        int missingId = R.id.dividerItemOutline;
        View divider = ViewBindings.findChildViewById(itemView, R.id.dividerItemOutline);
        if (divider != null) {
            missingId = R.id.radioGpItemOutput;
            RadioGroup radioGroup = ViewBindings.findChildViewById(itemView, R.id.radioGpItemOutput);
            if (radioGroup != null) {
                missingId = R.id.radioPermItemOutput;
                RadioButton radioPerm = ViewBindings.findChildViewById(itemView, R.id.radioPermItemOutput);
                if (radioPerm != null) {
                    missingId = R.id.radioTempItemOutput;
                    RadioButton radioTemp = ViewBindings.findChildViewById(itemView, R.id.radioTempItemOutput);
                    if (radioTemp != null) {
                        missingId = R.id.txtRowItemOutput;
                        TextView rowText = ViewBindings.findChildViewById(itemView, R.id.txtRowItemOutput);
                        if (rowText != null) {
                            missingId = R.id.txt_title_item_output;
                            TextView titleText = ViewBindings.findChildViewById(itemView, R.id.txt_title_item_output);
                            if (titleText != null) {
                                // All six views were found. The root is cast to ConstraintLayout,
                                // so item_output must have one as its root.
                                ContentBinding binding = new ContentBinding((ConstraintLayout) itemView, divider, radioGroup, radioPerm, radioTemp, rowText, titleText, 1);
                                return new OutputViewHolder(binding);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. For example, if the radio group is missing,
        // missingId is radioGpItemOutput and the message gives its resource name.
        String resName = itemView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resName));
    }

    /**
     * Holds the binding, so onBindViewHolder reaches the row's views without looking them up
     * again.
     */
    public final class OutputViewHolder extends RecyclerView.ViewHolder {
        public final ContentBinding binding;

        public OutputViewHolder(ContentBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

}
