/*
 * Carries the views of one remote row as Object fields, filled from typed constructor parameters.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Binding of an item_remote row (RemoteListAdapter looks its views up and builds this). Fields are
 * typed Object, so callers cast them back to a view type.
 */
public final class ItemRemoteBinding
{
    public final Object root;
    public final Object dividerItemRemote;
    public final Object txtStatusItemRemote;
    public final Object txtMobileItemRemote;
    public final Object txtNameItemRemote;
    public final Object txtRowItemRemote;
    public final Object btnMoreItemRemote;
    public final Object txtSms;

    /**
     * Each field can only hold its parameter's type: btnMoreItemRemote is always an ImageView,
     * root always a ConstraintLayout, and the others a View or TextView. Those are the casts that
     * succeed. The parameter order differs from the field order, so match them by name.
     */
    public ItemRemoteBinding(ConstraintLayout root, ImageView btnMoreItemRemote, View dividerItemRemote, TextView txtMobileItemRemote, TextView txtNameItemRemote, TextView txtRowItemRemote, TextView txtSms, TextView txtStatusItemRemote)
    {
        this.root = root;
        this.btnMoreItemRemote = btnMoreItemRemote;
        this.dividerItemRemote = dividerItemRemote;
        this.txtMobileItemRemote = txtMobileItemRemote;
        this.txtNameItemRemote = txtNameItemRemote;
        this.txtRowItemRemote = txtRowItemRemote;
        this.txtSms = txtSms;
        this.txtStatusItemRemote = txtStatusItemRemote;
    }
}
