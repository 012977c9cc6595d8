/*
 * Holds fixed references to the views of one row so the adapter can reuse them across binds.
 * Nothing here looks views up or checks them, so a null passed in stays null until a caller uses
 * it.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Keeps the views of one item_ixledor row (IxledorAdapter looks them up and builds this).
 */
public final class ItemIxledorBinding
{
    public final ConstraintLayout rootView;
    public final ImageView btnMoreItemIxledor;
    /**
     * Typed as a plain View, so any View subclass in the layout fits here.
     */
    public final View dividerItemIxledor;
    public final TextView txtNameItemIxledor;
    public final TextView txtRowItemIxledor;
    public final TextView txtSms;
    public final TextView txtStateItemIxledor;
    public final TextView txtStatusItemIxledor;

    public ItemIxledorBinding(ConstraintLayout rootView, ImageView btnMoreItemIxledor, View dividerItemIxledor, TextView txtNameItemIxledor, TextView txtRowItemIxledor, TextView txtSms, TextView txtStateItemIxledor, TextView txtStatusItemIxledor)
    {
        this.rootView = rootView;
        this.btnMoreItemIxledor = btnMoreItemIxledor;
        this.dividerItemIxledor = dividerItemIxledor;
        this.txtNameItemIxledor = txtNameItemIxledor;
        this.txtRowItemIxledor = txtRowItemIxledor;
        this.txtSms = txtSms;
        this.txtStateItemIxledor = txtStateItemIxledor;
        this.txtStatusItemIxledor = txtStatusItemIxledor;
    }
}
