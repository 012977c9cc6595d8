/*
 * Holds the root and three child views of the outputs screen, passed in once and kept as final
 * fields; getRoot returns the root the constructor received.
 */
package layouts;

import android.widget.CheckBox;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

/**
 * Binding for fragment_output (OutputFragment): button is btnUpdateOutputs, checkBox is
 * chbEnableOutput and recyclerView is rvOutputs.
 */
public final class FragmentOutputBinding
{
    public final ConstraintLayout root;
    public final MaterialButton button;
    public final CheckBox checkBox;
    public final RecyclerView recyclerView;

    public FragmentOutputBinding(ConstraintLayout root, MaterialButton button, CheckBox checkBox, RecyclerView recyclerView)
    {
        this.root = root;
        this.button = button;
        this.checkBox = checkBox;
        this.recyclerView = recyclerView;
    }

    /**
     * The view the fragment shows as its content.
     */
    public ConstraintLayout getRoot()
    {
        return root;
    }
}
