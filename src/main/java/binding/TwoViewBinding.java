package binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Binding of a screen made of two views under a ConstraintLayout (fragment_admin: the update button
 * and the list).
 */
public final class TwoViewBinding
{
    public final ConstraintLayout root;
    public final View firstView;
    public final View secondView;

    public TwoViewBinding(ConstraintLayout root, View firstView, View secondView)
    {
        this.root = root;
        this.firstView = firstView;
        this.secondView = secondView;
    }
}
