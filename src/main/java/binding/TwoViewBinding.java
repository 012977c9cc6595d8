/*
 * Groups the root layout, update button and list of a two-view screen; the constructor stores the
 * three views as given, with no lookup or null check.
 */
package binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Binding of a screen made of two views under a ConstraintLayout, the update button and the list
 * (fragment_admin and fragment_call).
 */
public final class TwoViewBinding
{
    public final ConstraintLayout root;
    public final View updateButton;
    public final View list;

    public TwoViewBinding(ConstraintLayout root, View updateButton, View list)
    {
        this.root = root;
        this.updateButton = updateButton;
        this.list = list;
    }
}
