/*
 * Binds one call row's five text views to its ConstraintLayout root, either by inflating item_call
 * and then binding it, or by binding a row that already exists. bind checks the children in order
 * and stops at the first absent one, so a binding it returns always has all six references set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.elrato.security.R;

/**
 * Binding for item_call (CallAdapter): the row number, title, phone number and the SMS and call
 * flags of one call.
 */
public final class ItemCallBinding
{
    public final ConstraintLayout root;
    public final TextView txtRowItemCall;
    public final TextView txtTitleItemCall;
    public final TextView txtNumberItemCall;
    public final TextView txtSmsItemCall;
    public final TextView txtCallItemCall;

    /**
     * Plain assignment with no checks; bind is the path that guarantees non-null views.
     */
    public ItemCallBinding(ConstraintLayout root, TextView txtRowItemCall, TextView txtTitleItemCall, TextView txtNumberItemCall, TextView txtSmsItemCall, TextView txtCallItemCall)
    {
        this.root = root;
        this.txtRowItemCall = txtRowItemCall;
        this.txtTitleItemCall = txtTitleItemCall;
        this.txtNumberItemCall = txtNumberItemCall;
        this.txtSmsItemCall = txtSmsItemCall;
        this.txtCallItemCall = txtCallItemCall;
    }

    /**
     * parent supplies the row's layout parameters. With attachToParent true,
     * LayoutInflater.inflate returns parent itself rather than the new row, so bind would then
     * search and cast parent; list adapters pass false and let the list attach the row.
     */
    public static ItemCallBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent)
    {
        return bind(inflater.inflate(R.layout.item_call, parent, attachToParent));
    }

    /**
     * Looks up the children; the first missing one throws NullPointerException carrying its
     * resource name.
     */
    public static ItemCallBinding bind(View view)
    {
        int id;
        missingId:
        {
            // Order matters only for the error: if txtSmsItemCall is missing, the first three
            // lookups pass, the exception names txtSmsItemCall, and txtCallItemCall is never
            // checked.
            id = R.id.txtRowItemCall;
            TextView txtRowItemCall = ViewBindings.findChildViewById(view, id);
            if (txtRowItemCall == null) break missingId;
            id = R.id.txtTitleItemCall;
            TextView txtTitleItemCall = ViewBindings.findChildViewById(view, id);
            if (txtTitleItemCall == null) break missingId;
            id = R.id.txtNumberItemCall;
            TextView txtNumberItemCall = ViewBindings.findChildViewById(view, id);
            if (txtNumberItemCall == null) break missingId;
            id = R.id.txtSmsItemCall;
            TextView txtSmsItemCall = ViewBindings.findChildViewById(view, id);
            if (txtSmsItemCall == null) break missingId;
            id = R.id.txtCallItemCall;
            TextView txtCallItemCall = ViewBindings.findChildViewById(view, id);
            if (txtCallItemCall == null) break missingId;
            // The cast requires item_call's root to be a ConstraintLayout, otherwise it throws
            // ClassCastException.
            return new ItemCallBinding((ConstraintLayout) view, txtRowItemCall, txtTitleItemCall, txtNumberItemCall, txtSmsItemCall, txtCallItemCall);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
